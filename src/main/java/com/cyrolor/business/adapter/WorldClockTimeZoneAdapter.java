/*
 * Lists world-clock entries, with each row showing only the city name. Declaring DraggableModule
 * makes the library's drag-to-reorder module available for this list.
 */
package com.cyrolor.business.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.bo.DeviceWorldClockBean;

import java.util.List;

public class WorldClockTimeZoneAdapter extends BaseQuickAdapter<DeviceWorldClockBean, BaseViewHolder> implements DraggableModule {

    private Context mContext;

    public WorldClockTimeZoneAdapter(Context context, List<DeviceWorldClockBean> datas) {
        super(R.layout.item_world_clock_time_zone, datas);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceWorldClockBean item) {
        // Only city_name is bound; no other field of the entry is shown.
        helper.setText(R.id.tv_item_world_clock_zone, item.city_name);
    }
}
