/*
 * Lists the supported device types so the user can open the operating guide for one of them.
 * initEvent sets the title and builds the list. The adapter and the click listener share the same
 * list from the presenter, so a clicked position maps straight to the item whose model is passed
 * to DeviceGuideActivity.
 */
package com.cyrolor.business.module.device.bind.activity;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityDeviceGuideTypeBinding;
import com.cyrolor.business.module.device.bind.presenter.DeviceBindPresenter;
import com.cyrolor.business.module.device.function.activity.DeviceGuideActivity;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.DeviceType;

import java.util.List;

public class DeviceGuideTypeActivity extends BaseCommTitleActivity<ActivityDeviceGuideTypeBinding, DeviceBindPresenter> {
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_guide_type;
    }

    @Override
    protected ActivityDeviceGuideTypeBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceGuideTypeBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.operating_guide));
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Read once. This screen has no search, so every supported type is shown.
        List<DeviceType> list = mPresenter.getSupportDeviceList();
        CommonRecyclerViewAdapter<DeviceType> adapter = new CommonRecyclerViewAdapter<DeviceType>(this, R.layout.item_device_type, list) {

            @Override
            protected void convert(BaseRecyclerViewHolder holder, DeviceType item, int position) {
                GlideUtil.loadImage((ImageView)holder.getView(R.id.iv),item.imgRes,R.mipmap.ic_device_default_circle_240);
                holder.setText(R.id.tv,item.device.getDeviceDisplayName());
            }
        };
        adapter.setOnItemClickListener((view, holder, position) -> {
            // Looks up the item in the captured list rather than through the adapter; this works
            // because the adapter was given that same list and it is never replaced.
            DeviceGuideActivity.jumpWithDeviceType(this,list.get(position).device.getDeviceModel());
        });
        recyclerView.setAdapter(adapter);
    }

}
