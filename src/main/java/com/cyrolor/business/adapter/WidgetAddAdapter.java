/*
 * Lists widgets that can still be added, each with a title and an add button. The button icon
 * depends on whether the linked display adapter reports room for one more. addData and removeAt
 * keep the list in DeviceWidgetBean's natural order and refresh every row, which also updates each
 * add icon and the divider on the last row.
 */
package com.cyrolor.business.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.bo.DeviceWidgetBean;

import java.util.Collections;
import java.util.List;

public class WidgetAddAdapter extends BaseQuickAdapter<DeviceWidgetBean, BaseViewHolder> {

    private Context mContext;
    private WidgetDisplayAdapter widgetDisplayAdapter;

    public WidgetAddAdapter(Context context, List<DeviceWidgetBean> data, WidgetDisplayAdapter widgetDisplayAdapter) {
        super(R.layout.item_hide_sport_type, data);
        mContext = context;
        // Taps on the add button reach callers through the library's child-click listener.
        addChildClickViewIds(R.id.iv_sport_type_hide);
        this.widgetDisplayAdapter = widgetDisplayAdapter;
    }


    @Override
    protected void convert(BaseViewHolder helper, final DeviceWidgetBean item) {
        helper.setText(R.id.tv_sport_type_name, item.title);
        // The divider is hidden on the last row only.
        helper.setGone(R.id.divider, getItemPosition(item) >= getItemCount() - 1);
        // canAddItem is checked only when a row binds, so a change in the display adapter shows
        // here only after this adapter is refreshed.
        helper.setImageResource(R.id.iv_sport_type_hide, widgetDisplayAdapter.canAddItem() ? R.mipmap.ic_components_add_24 : R.mipmap.ic_components_add_off_24);
    }

    public void addData(DeviceWidgetBean data) {
        List<DeviceWidgetBean> widgetBeanList = getData();
        widgetBeanList.add(data);
        // Sorting needs DeviceWidgetBean to be Comparable. Because the new item's final position
        // is not tracked, the whole list is refreshed.
        Collections.sort(widgetBeanList);
        notifyDataSetChanged();
    }

    public void removeAt(int i) {
        List<DeviceWidgetBean> widgetBeanList = getData();
        // i is the index before removal; an index out of range throws IndexOutOfBoundsException.
        widgetBeanList.remove(i);
        Collections.sort(widgetBeanList);
        notifyDataSetChanged();
    }
}
