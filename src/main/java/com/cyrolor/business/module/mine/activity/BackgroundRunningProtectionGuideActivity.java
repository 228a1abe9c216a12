/*
 * Drives a two-level guide picker with one screen class. Opened without a GuideEntity, it lists
 * phone brands; opened with one, it lists guide entries for that brand's id. Tapping a brand row
 * starts this activity again with that brand, and tapping a row at the second level opens
 * GuideDetailActivity. requestData hides the content and shows the loading view before asking the
 * presenter, and then onGetDataList, onGetDataFailed or onNetError chooses between the list, empty
 * and error layouts. The header text also depends on the level: a prompt at the brand level, and
 * the brand's name below it.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityBackgroundRunningProtectionGuideBinding;
import com.cyrolor.business.module.mine.entity.GuideEntity;
import com.cyrolor.business.module.mine.presenter.BackgroundRunningProtectionGuidePresenter;
import com.cyrolor.business.module.mine.view.BackgroundRunningProtectionGuideView;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;

import java.util.List;

/**
 * 后台保活指引
 */
public class BackgroundRunningProtectionGuideActivity extends BaseCommTitleActivity<ActivityBackgroundRunningProtectionGuideBinding,
        BackgroundRunningProtectionGuidePresenter> implements BackgroundRunningProtectionGuideView, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Intent extra key that carries the selected brand. Whether it is present decides which level
     * the screen shows.
     */
    public static final String MOBILE_BRAND = "key_mobile_brand";
    private AppCompatTextView mTvTop;
    private RecyclerView mRvMobileBrand;
    private CommonRecyclerViewAdapter<GuideEntity> mAdapter;
    /**
     * Null at the brand level; otherwise the brand chosen on the previous screen.
     */
    private GuideEntity mMobileBrand;
    protected CommLoadingView mCommLoadingView;
    private View mLayoutNetworkUnavailable;
    private AppCompatTextView mTvNetworkUnavailable;
    private View mLayoutNoData;

    /**
     * A null context is ignored. A null brand leaves the extra out, which opens the brand list.
     */
    public static void jumpWithPhoneModel(Context context, GuideEntity mobileBrand) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BackgroundRunningProtectionGuideActivity.class);
        if (mobileBrand != null) {
            intent.putExtra(MOBILE_BRAND, mobileBrand);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_background_running_protection_guide;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mTvTop = findViewById(R.id.tv_top);
        mRvMobileBrand = findViewById(R.id.rv_phone_model);
        mLayoutNetworkUnavailable = findViewById(R.id.layout_network_unavailable);
        mTvNetworkUnavailable = contentView.findViewById(R.id.tv_network_unavailable);
        mLayoutNoData = contentView.findViewById(R.id.layout_no_data);
        mCommLoadingView = findViewById(R.id.comm_loading_view);
    }

    @Override
    protected ActivityBackgroundRunningProtectionGuideBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityBackgroundRunningProtectionGuideBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Read back as a Serializable, so GuideEntity must stay Serializable for the brand to pass
        // through the Intent.
        mMobileBrand = (GuideEntity) intent.getSerializableExtra(MOBILE_BRAND);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.user_background_running_protection_guide));
        if (mMobileBrand == null) {
            mTvTop.setText(R.string.pls_select_phone_model);
        } else {
            mTvTop.setText(mMobileBrand.name);
        }
        initRecyclerView();
        requestData();
    }

    private void initRecyclerView() {
        mRvMobileBrand.setLayoutManager(new LinearLayoutManager(this));
        // Created with no list; rows appear once onGetDataList hands the data to setData.
        mAdapter = new CommonRecyclerViewAdapter<GuideEntity>(this,
                R.layout.item_background_running_protection_guide, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, GuideEntity guideEntity, int position) {
                CommItemView itemView = holder.getView(R.id.item_view);
                itemView.setTitle(guideEntity.name);
                // Uses the adapter's count rather than a field, so the last row drops its divider
                // for whatever list setData installed. With four rows, only row 3 has no divider.
                itemView.setShowBottomDivider(position != mAdapter.getItemCount() - 1);
            }
        };
        mAdapter.setOnItemClickListener(this);
        mRvMobileBrand.setAdapter(mAdapter);
    }

    private void requestData() {
        mLayoutNetworkUnavailable.setVisibility(View.GONE);
        mTvTop.setVisibility(View.GONE);
        mRvMobileBrand.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.VISIBLE);
        // The level picks the request: the brand list when no brand was passed, otherwise guide
        // entries keyed by the brand's id.
        if (mMobileBrand == null) {
            mPresenter.requestMobileBrandList();
        } else {
            mPresenter.requestGuideTypeList(mMobileBrand.id);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_reload) {
            return;
        }
        requestData();
    }

    @Override
    public void onNetError() {
        mCommLoadingView.setVisibility(View.GONE);
        mTvTop.setVisibility(View.GONE);
        mRvMobileBrand.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
        mTvNetworkUnavailable.setText(R.string.network_error);
        mLayoutNoData.setVisibility(View.GONE);
    }

    @Override
    public void onGetDataList(List<GuideEntity> dataList) {
        mCommLoadingView.setVisibility(View.GONE);
        // Null and empty lists both show the no-data layout, with the header and list hidden. The
        // network error layout is not touched here, so a successful reload relies on requestData
        // having hidden it beforehand.
        boolean isNoData = dataList == null || dataList.isEmpty();
        mAdapter.setData(dataList);
        mTvTop.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        mRvMobileBrand.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        mLayoutNoData.setVisibility(isNoData ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetDataFailed() {
        mCommLoadingView.setVisibility(View.GONE);
        mTvTop.setVisibility(View.GONE);
        mRvMobileBrand.setVisibility(View.GONE);
        mLayoutNetworkUnavailable.setVisibility(View.VISIBLE);
        // Same layout as onNetError; only the message tells a failed load apart from a network
        // error.
        mTvNetworkUnavailable.setText(R.string.load_failed);
        mLayoutNoData.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // mMobileBrand tells which level the tapped row belongs to. At the brand level, the row is
        // a brand and reopens this screen with it; otherwise it is a guide entry for the detail
        // screen.
        if (mMobileBrand == null) {
            jumpWithPhoneModel(this, mAdapter.getItem(position));
        } else {
            GuideDetailActivity.jumpWithData(this, mAdapter.getItem(position));
        }
    }
}
