/*
 * Lists WeekDay chips whose selection flags are set elsewhere and shows each by text colour and
 * the view's selected state. getSelectedItems turns those flags into the Monday-first array that
 * alarms use.
 */
package com.cyrolor.business.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.List;

/**
 * Weekday chips of the alarm repeat setting. Day indexes run Sunday = 1 ... Saturday = 7.
 */
public class DeviceAlarmRepeatAdapter extends BaseQuickAdapter<DateTimeUtil.WeekDay, BaseViewHolder> {

    private final Context mContext;

    public DeviceAlarmRepeatAdapter(Context context, @Nullable List<DateTimeUtil.WeekDay> data) {
        super(R.layout.item_alarm_repeat, data);
        mContext = context;
    }

    /** The selected days in AlarmBean.weekRepeat order: Monday ... Sunday. */
    public boolean[] getSelectedItems() {
        boolean[] weekRepeat = new boolean[7];
        for (DateTimeUtil.WeekDay day : getData()) {
            if (day.isSelected && day.index >= 1 && day.index <= 7) {
                // (index + 5) % 7 maps Monday 2 to 0, Saturday 7 to 5 and Sunday 1 to 6. Indexes
                // outside 1 to 7 are ignored.
                weekRepeat[(day.index + 5) % 7] = true;
            }
        }
        return weekRepeat;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DateTimeUtil.WeekDay item) {
        helper.setText(R.id.tv_item_alarm_repeat, item.name);
        helper.setTextColor(R.id.tv_item_alarm_repeat, ContextCompat.getColor(mContext,
                item.isSelected ? R.color.primary : R.color.primary_gray_9));
        helper.itemView.setSelected(item.isSelected);
    }
}
