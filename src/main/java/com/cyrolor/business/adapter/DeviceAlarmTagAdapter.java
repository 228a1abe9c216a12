/*
 * Shows alarm label choices as icons, with each icon picked by the bean's label type and selection
 * shown by a hook and a selected background. getSelectedItem returns the first flagged bean, so if
 * several are flagged only the earliest counts.
 */
package com.cyrolor.business.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.bo.AlarmBean;

import java.util.List;

/**
 * Alarm label choices (one AlarmBean per label type); the selected one carries a hook.
 */
public class DeviceAlarmTagAdapter extends BaseQuickAdapter<AlarmBean, BaseViewHolder> {

    private final Context mContext;
    /** Each label type's own placeholder, in AlarmEnum's order. */
    private static final int[] TAG_ICONS = {R.mipmap.ic_alarm_customize, R.mipmap.ic_alarm_getup,
            R.mipmap.ic_alarm_meeting, R.mipmap.ic_alarm_dating, R.mipmap.ic_alarm_dinner};

    public DeviceAlarmTagAdapter(Context context, @Nullable List<AlarmBean> data) {
        super(R.layout.item_alarm_tag, data);
        mContext = context;
    }

    /** The selected label, or null. */
    public AlarmBean getSelectedItem() {
        for (AlarmBean bean : getData()) {
            if (bean.isSelected) return bean;
        }
        return null;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AlarmBean item) {
        helper.setImageResource(R.id.iv_item_alarm_tag, TAG_ICONS[item.type.ordinal()]);
        helper.setVisible(R.id.iv_item_alarm_tag_hook, item.isSelected);
        helper.getView(R.id.tv_bg).setSelected(item.isSelected);
    }
}
