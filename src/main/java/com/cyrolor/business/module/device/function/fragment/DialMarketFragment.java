/*
 * Shows the dial categories as a vertical list, with each row holding a three-column grid of that
 * category's dials. initView attaches the outer adapter, and initData asks the presenter for the
 * market data. onGetDialMarketSuccess replaces the whole list with what arrives. A failed load
 * leaves the list as it was, and a network error only shows a toast.
 */
package com.cyrolor.business.module.device.function.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.FragmentDialMarketBinding;
import com.cyrolor.business.databinding.ItemDialMarketBinding;
import com.cyrolor.business.module.device.function.presenter.DialMarketPresenter;
import com.cyrolor.business.module.device.function.view.DialMarketView;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.data.model.entity.DialCategoryEntity;
import com.cyrolor.data.model.entity.DialInfoEntity;

import java.util.List;

/**
 * Market tab of the dial centre: the dial categories bundled in the assets, each with its dials.
 */
public class DialMarketFragment extends BaseFragment<FragmentDialMarketBinding, DialMarketPresenter> implements DialMarketView {

    /**
     * The adapter is created with the fragment and kept for its whole life, while each row's
     * contents are rebuilt from its category on every bind.
     */
    private final BaseQuickAdapter<DialCategoryEntity, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<DialCategoryEntity, BaseViewHolder>(R.layout.item_dial_market) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, DialCategoryEntity category) {
                    // The row binding is made again from the holder's item view on each bind, so
                    // no binding is stored per holder.
                    ItemDialMarketBinding item = ItemDialMarketBinding.bind(helper.itemView);
                    item.itemTitle.setTitle(category.getCategoryName());
                    // A new grid layout manager and inner adapter are made every time a row binds,
                    // so a recycled row always shows the current category's dials.
                    item.rvItem.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    item.rvItem.setAdapter(new BaseQuickAdapter<DialInfoEntity, BaseViewHolder>(R.layout.item_dial_my, category.getDialList()) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder holder, DialInfoEntity dial) {
                            // R.mipmap.ic_dial_default is passed to GlideUtil as the default
                            // image, along with the picture URL.
                            GlideUtil.loadImage(holder.getView(R.id.iv_dial), dial.getPicUrl(), R.mipmap.ic_dial_default);
                            holder.setText(R.id.tv_dial_name, dial.getName());
                        }
                    });
                }
            };

    @Override
    protected FragmentDialMarketBinding initBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentDialMarketBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dial_market;
    }

    @Override
    protected void initView() {
        binding.rvMarket.setLayoutManager(new LinearLayoutManager(getContext()));
        // Until the presenter answers, the outer adapter is empty.
        binding.rvMarket.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.requestDialMarket();
    }

    @Override
    public void onGetDialMarketSuccess(List<DialCategoryEntity> dialList) {
        // setList replaces the whole list, so a second answer shows only the latest categories.
        mAdapter.setList(dialList);
    }

    @Override
    public void onGetDialMarketFailed() {
    }

    @Override
    public void onNetError() {
        // The error shows as a toast and the list is left unchanged.
        CustomToast.showToast(getString(R.string.network_error));
    }
}
