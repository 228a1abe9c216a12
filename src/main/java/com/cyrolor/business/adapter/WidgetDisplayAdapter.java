/*
 * Shows a list of DeviceWidgetBean rows, each with a title, a divider and an icon. Taps on the
 * icon are reported as child clicks. After each add or remove, the backing list is re-sorted by
 * the bean's own Comparable order and redrawn in full. A limit on how many items may be added
 * depends on whether a type 1 entry is present.
 */
package com.cyrolor.business.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.bo.DeviceWidgetBean;

import java.util.Collections;
import java.util.List;

public class WidgetDisplayAdapter extends BaseQuickAdapter<DeviceWidgetBean, BaseViewHolder> {

    private Context mContext;

    public WidgetDisplayAdapter(Context context, List<DeviceWidgetBean> datas) {
        super(R.layout.item_more_sport_type, datas);
        mContext = context;
        addChildClickViewIds(R.id.iv_sport_type_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceWidgetBean item) {
        helper.setText(R.id.tv_sport_type_name, item.title);
        // The divider is hidden only on the last row: with 3 items, the item at index 2 gives 2 >=
        // 2, so it is hidden.
        helper.setGone(R.id.divider,getItemPosition(item) >= getItemCount() - 1);
        // With a single item left, the row shows the "off" icon variant; with two or more items,
        // every row shows the normal icon.
        helper.setImageResource(R.id.iv_sport_type_more, getItemCount() > 1 ? R.mipmap.ic_photo_select_24 : R.mipmap.ic_photo_select_off_24);
    }


    @Override
    public void addData(DeviceWidgetBean item) {
        List<DeviceWidgetBean> data = getData();
        data.add(item);
        Collections.sort(data);//重新排序
        // A sort can move any row, so the whole list is refreshed rather than a single inserted
        // position.
        notifyDataSetChanged();
    }

    @Override
    public void removeAt(int position) {
        List<DeviceWidgetBean> data = getData();
        data.remove(position);
        Collections.sort(data);
        notifyDataSetChanged();
    }
    public boolean canAddItem(){
        List<DeviceWidgetBean> data = getData();
        // Adding is allowed while there are fewer than 9 items, or fewer than 4 once a type 1
        // entry exists. For example, 3 items including type 1 still allow an add; 4 do not.
        return !containMusic() ? data.size() < 9 : data.size() < 4;
    }
    public boolean containMusic() {
        List<DeviceWidgetBean> data = getData();
        boolean flag = false;
        for (int i = 0; i < data.size(); i++) {
            // type 1 is the music widget
            if (data.get(i).type == 1) {
                flag = true;
                break;
            }
        }
        return flag;
    }

}
