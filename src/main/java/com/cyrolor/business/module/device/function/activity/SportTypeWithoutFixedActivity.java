/*
 * Lists every sport type of the watch in one list, with each row showing its on/off state, and
 * flips that state on a tap. initEvent shows the loading view and asks the presenter for the list.
 * onGetSportTypeList hides the loading view and binds the SortBean items; their isSelected flags
 * are the only state edited here. On save, the selected items are collected in adapter order and
 * handed to the presenter, which reports back through onSetCompleted.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivitySportTypeWithoutFixedBinding;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.device.function.presenter.SportTypePresenter;
import com.cyrolor.business.module.device.function.view.SportTypeView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.sort.SortBean;
import com.cyrolor.devices.bo.SportTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport types of a watch without fixed sports: a tap shows or hides a type on the watch; the
 * shown types are sent, in list order, from the save button.
 */
public class SportTypeWithoutFixedActivity extends DeviceConnectResultActivity<ActivitySportTypeWithoutFixedBinding, SportTypePresenter> implements SportTypeView {

    /**
     * Each item is a SortBean wrapper: name is shown as is, data.id picks the icon, and isSelected
     * is the flag that taps toggle.
     */
    private CommonRecyclerViewAdapter<SortBean<SportTypeBean.SportTypeBeanItem>> mAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sport_type_without_fixed;
    }

    @Override
    protected ActivitySportTypeWithoutFixedBinding initBinding(LayoutInflater inflater) {
        return ActivitySportTypeWithoutFixedBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.sport), getString(R.string.save));
        binding.rvSportType.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonRecyclerViewAdapter<SortBean<SportTypeBean.SportTypeBeanItem>>(this, R.layout.item_sport_type, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SortBean<SportTypeBean.SportTypeBeanItem> item, int position) {
                holder.setImageResource(R.id.iv_icon, ObtainImageOrNameUtil.getSportIconResByType(item.data.id));
                holder.setText(R.id.mtv_name, item.name);
                holder.setText(R.id.tv_show_status, item.isSelected ? R.string.on : R.string.off);
            }
        };
        mAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            SortBean<SportTypeBean.SportTypeBeanItem> item = mAdapter.getItem(position);
            // The bound object is changed in place and only this row is rebound, so the other rows
            // and the scroll position stay as they are.
            item.isSelected = !item.isSelected;
            mAdapter.notifyItemChanged(position);
            // onRightClicked reads this flag to decide whether to send the list or null.
            isModified.postValue(true);
        });
        binding.rvSportType.setAdapter(mAdapter);
        binding.commLoadingView.setVisibility(View.VISIBLE);
        mPresenter.getSportTypeList();
    }

    @Override
    public void onGetSportTypeList(List<SortBean<SportTypeBean.SportTypeBeanItem>> sprotTypeList) {
        binding.commLoadingView.setVisibility(View.GONE);
        mAdapter.setData(sprotTypeList);
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // Without Bluetooth on and the watch connected, nothing is sent and the loading view stays
        // hidden.
        if (!isBleOpen() || !isDeviceConnected()) return;
        List<SortBean<SportTypeBean.SportTypeBeanItem>> shown = new ArrayList<>();
        for (SortBean<SportTypeBean.SportTypeBeanItem> item : mAdapter.getDataList()) {
            // The list keeps adapter order; for example, rows A(on), B(off), C(on) give [A, C].
            if (item.isSelected) shown.add(item);
        }
        binding.commLoadingView.setVisibility(View.VISIBLE);
        // When no tap has changed anything, null is sent instead of the list. A flag that was
        // never posted reads as null, which also counts as unchanged.
        mPresenter.sendSportType2Device(Boolean.TRUE.equals(isModified.getValue()) ? shown : null);
    }

    @Override
    public void onSetCompleted(boolean success) {
        // The loading view shown on save is hidden before finish receives the result.
        binding.commLoadingView.setVisibility(View.GONE);
        finish(success);
    }
}
