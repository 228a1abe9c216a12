/*
 * Shows a watch's sport types in three lists and lets the user move the non-fixed ones between the
 * shown and hidden lists before saving. initEvent builds the three adapters, wires the taps and
 * then asks the presenter for the list. onGetSportTypeList fills all three adapters from the
 * SportTypeBean returned by DeviceSetActions.getWatchFunctions(). After that, the movable adapters
 * are the only state that changes. onRightClicked sends copies of both movable lists to the watch,
 * and the answer is moved back to the UI thread before the screen finishes.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivitySportTypeBinding;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.device.function.presenter.SportTypePresenter;
import com.cyrolor.business.module.device.function.view.SportTypeView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.sort.SortBean;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.SportTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport types of a watch with fixed sports: the fixed ones stay; the other shown ("more") ones can
 * be hidden and the hidden ones shown by a tap; the shown list is sent from the save button.
 */
public class SportTypeActivity extends DeviceConnectResultActivity<ActivitySportTypeBinding, SportTypePresenter> implements SportTypeView {

    /**
     * mMoreAdapter and mHideAdapter together hold what is sent on save; mFixedAdapter is only
     * displayed.
     */
    private CommonRecyclerViewAdapter<SportTypeBean.SportTypeBeanItem> mFixedAdapter, mMoreAdapter, mHideAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sport_type;
    }

    @Override
    protected ActivitySportTypeBinding initBinding(LayoutInflater inflater) {
        return ActivitySportTypeBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.sport), getString(R.string.save));
        mFixedAdapter = new CommonRecyclerViewAdapter<SportTypeBean.SportTypeBeanItem>(this, R.layout.item_fixed_sport_type, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SportTypeBean.SportTypeBeanItem item, int position) {
                holder.setText(R.id.tv_sport_type_name, ObtainImageOrNameUtil.getSportTypeNameBySportType(SportTypeActivity.this, item.id));
                // A divider is drawn between rows only; the last row (position == itemCount - 1)
                // gets none, so with 3 fixed types only rows 0 and 1 show one.
                holder.setVisible(R.id.divider, position < getItemCount() - 1);
                // a fixed type stays on the watch: no control to move it (the widget list puts its remove button here)
                holder.setVisible(R.id.iv_sport_type_more, false);
            }
        };
        // Both movable lists use the same row layout, and the flag only chooses the on/off status
        // text. A type moved across is therefore rebound with the other list's text.
        mMoreAdapter = typeAdapter(true);
        mHideAdapter = typeAdapter(false);
        // The two listeners mirror each other, so a type can go back and forth any number of times
        // before saving.
        mMoreAdapter.setOnItemClickListener((view, holder, position) -> move(mMoreAdapter, mHideAdapter, position));
        mHideAdapter.setOnItemClickListener((view, holder, position) -> move(mHideAdapter, mMoreAdapter, position));
        setUp(binding.recyclerList, mFixedAdapter);
        setUp(binding.recyclerMoreList, mMoreAdapter);
        setUp(binding.recyclerHideList, mHideAdapter);
        // The answer comes in onGetSportTypeList; until then all three lists are empty and
        // refreshTitles has not yet run.
        mPresenter.getSportTypeList();
    }

    private CommonRecyclerViewAdapter<SportTypeBean.SportTypeBeanItem> typeAdapter(boolean shown) {
        return new CommonRecyclerViewAdapter<SportTypeBean.SportTypeBeanItem>(this, R.layout.item_sport_type, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SportTypeBean.SportTypeBeanItem item, int position) {
                holder.setImageResource(R.id.iv_icon, ObtainImageOrNameUtil.getSportIconResByType(item.id));
                holder.setText(R.id.mtv_name, ObtainImageOrNameUtil.getSportTypeNameBySportType(SportTypeActivity.this, item.id));
                // The shown flag is fixed when the adapter is created, so every row of one adapter
                // shows the same status.
                holder.setText(R.id.tv_show_status, shown ? R.string.on : R.string.off);
            }
        };
    }

    private void setUp(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not take scroll gestures for itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void move(CommonRecyclerViewAdapter<SportTypeBean.SportTypeBeanItem> from,
                      CommonRecyclerViewAdapter<SportTypeBean.SportTypeBeanItem> to, int position) {
        // The item is read before remove, because remove shifts the positions that follow it.
        SportTypeBean.SportTypeBeanItem item = from.getItem(position);
        from.remove(position);
        to.addMore(item);
        // A list that the move leaves empty hides its title, and a list that gains its first item
        // shows its title again.
        refreshTitles();
        // postValue delivers the change on the main thread later, so observers see it after this
        // tap has been handled.
        isModified.postValue(true);
    }

    private void refreshTitles() {
        binding.tvMoreTitle.setVisibility(mMoreAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.tvSportTypeHide.setVisibility(mHideAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetSportTypeList(List<SortBean<SportTypeBean.SportTypeBeanItem>> sprotTypeList) {
        // the watch answers on its own thread, as for the save below
        runOnUiThread(() -> {
            // When the bean is null the adapters keep what they had, and only the titles are
            // refreshed.
            SportTypeBean bean = DeviceSetActions.getWatchFunctions().getSportTypeBean();
            if (bean != null) {
                mFixedAdapter.setData(bean.fixedList);
                mMoreAdapter.setData(bean.moreList);
                mHideAdapter.setData(bean.allOtherList);
            }
            // This runs outside the null check, so the title visibility always matches the current
            // adapter contents.
            refreshTitles();
        });
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // The base class's handling runs first. Without Bluetooth on and the watch connected,
        // nothing is sent and the screen stays open.
        if (!isBleOpen() || !isDeviceConnected()) return;
        // Copies of the adapters' lists are sent, so later taps cannot change the data in flight.
        // A result code of 1 counts as success.
        DeviceSetActions.setSportTypeOtherList(new ArrayList<>(mMoreAdapter.getDataList()),
                new ArrayList<>(mHideAdapter.getDataList()), (code, msg) -> runOnUiThread(() -> onSetCompleted(code == 1)));
    }

    @Override
    public void onSetCompleted(boolean success) {
        // The answer may arrive after the screen is gone; in that case finishing is skipped.
        if (!isDestroyed()) finish(success);
    }
}
