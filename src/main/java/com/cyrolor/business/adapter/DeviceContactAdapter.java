/*
 * Lists device contacts, with selection flags kept on each DeviceContactBean. setEdit redraws all
 * rows so the check marks appear or disappear, and getSelectedDatas collects the flagged beans in
 * list order.
 */
package com.cyrolor.business.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.bo.DeviceContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list; in edit mode each row shows whether it is selected.
 */
public class DeviceContactAdapter extends BaseQuickAdapter<DeviceContactBean, BaseViewHolder> {

    private final Context mContext;
    private boolean isEdit;

    public DeviceContactAdapter(Context context, @Nullable List<DeviceContactBean> data) {
        super(R.layout.item_device_contact, data);
        mContext = context;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        // Leaving edit mode does not clear isSelected, so the next edit session shows the earlier
        // selection.
        isEdit = edit;
        notifyDataSetChanged();
    }

    public List<DeviceContactBean> getSelectedDatas() {
        List<DeviceContactBean> selected = new ArrayList<>();
        for (DeviceContactBean bean : getData()) {
            if (bean.isSelected) selected.add(bean);
        }
        return selected;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeviceContactBean item) {
        // A contact with a null or empty name shows its number instead.
        String name = item.contacts_name == null || item.contacts_name.isEmpty() ? item.contacts_number : item.contacts_name;
        helper.setText(R.id.tv_item_contact_name, name);
        helper.setImageResource(R.id.iv_item_contact_check, item.isSelected ? R.mipmap.ic_check_on_18 : R.mipmap.ic_check_off_18);
        helper.setGone(R.id.iv_item_contact_check, !isEdit);
        // The separator line is hidden on the last row only.
        helper.setGone(R.id.view_line, getItemPosition(item) == getData().size() - 1);
    }
}
