/*
 * Shows AlarmBean rows through BaseQuickAdapter. Selection is kept on the beans themselves, so it
 * survives rebinding and getAllSelectedItems reads it back. setSelected, setAllSelected and
 * setEdit each refresh rows and resync the select-all box. The first two also tell the listener. A
 * switch toggle writes onOff straight into the bean and reports through onAlarmChange.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CenterCheckBox;
import com.cyrolor.devices.bo.AlarmBean;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Alarm list. Outside edit mode each row has an on/off switch; in edit mode a check box selects
 * rows for deletion, and the "select all" box follows the selection.
 */
public class DeviceAlarmAdapter extends BaseQuickAdapter<AlarmBean, BaseViewHolder> {

    public interface SelectedListener {
        /** The set of selected rows changed (edit mode). */
        void onSelectedChange();

        /** An alarm was switched on or off. */
        void onAlarmChange();
    }

    private final Context mContext;
    private final CheckBox mAllCheckBox;
    private boolean isEdit;
    private SelectedListener mSelectedListener;

    public DeviceAlarmAdapter(Context context, @Nullable List<AlarmBean> data, CheckBox allCheckBox) {
        // The list is copied, so the adapter's changes do not alter the caller's list.
        super(R.layout.item_device_alarm, data == null ? new ArrayList<>() : new ArrayList<>(data));
        mContext = context;
        mAllCheckBox = allCheckBox;
        if (mAllCheckBox != null) {
            // By the time the click listener runs, the box has already toggled, so its new state
            // is pushed to every row.
            mAllCheckBox.setOnClickListener(v -> setAllSelected(mAllCheckBox.isChecked()));
        }
    }

    public void setSelectedListener(SelectedListener listener) {
        mSelectedListener = listener;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /** Turns edit mode on or off; leaving it clears the selection. */
    public void setEdit(boolean edit) {
        isEdit = edit;
        // Entering edit mode keeps any earlier selection; only leaving clears it.
        if (!edit) {
            for (AlarmBean bean : getData()) bean.isSelected = false;
        }
        notifyDataSetChanged();
        updateAllCheckBox();
    }

    /** Toggles the selection of the row at position. */
    public void setSelected(int position) {
        // position must index an existing row.
        AlarmBean bean = getItem(position);
        bean.isSelected = !bean.isSelected;
        notifyItemChanged(position);
        updateAllCheckBox();
        if (mSelectedListener != null) mSelectedListener.onSelectedChange();
    }

    public void setAllSelected(boolean selected) {
        for (AlarmBean bean : getData()) bean.isSelected = selected;
        notifyDataSetChanged();
        updateAllCheckBox();
        if (mSelectedListener != null) mSelectedListener.onSelectedChange();
    }

    public List<AlarmBean> getAllSelectedItems() {
        List<AlarmBean> selected = new ArrayList<>();
        for (AlarmBean bean : getData()) {
            if (bean.isSelected) selected.add(bean);
        }
        return selected;
    }

    private void updateAllCheckBox() {
        if (mAllCheckBox == null) return;
        // With no rows the box stays unchecked. For example, 3 of 3 selected gives checked, and 2
        // of 3 gives unchecked.
        mAllCheckBox.setChecked(!getData().isEmpty() && getAllSelectedItems().size() == getData().size());
    }

    /** Repeat days as text: "once", "everyday" or the weekday names (Monday first). */
    private String repeatText(AlarmBean item) {
        // Index 0 is Monday and index 6 is Sunday. A null weekRepeat, or one with no true entry,
        // gives the "once" text; entries past the seventh are ignored.
        int[] names = {R.string.week_mon, R.string.week_tue, R.string.week_wed, R.string.week_thu,
                R.string.week_fri, R.string.week_sat, R.string.week_sun};
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (int i = 0; item.weekRepeat != null && i < item.weekRepeat.length && i < 7; i++) {
            if (!item.weekRepeat[i]) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(mContext.getString(names[i]));
            count++;
        }
        // For example, true at indexes 0 and 4 gives the Monday and Friday names joined by a
        // space. All seven true gives the "everyday" text.
        if (count == 0) return mContext.getString(R.string.once);
        if (count == 7) return mContext.getString(R.string.everyday);
        return sb.toString();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AlarmBean item) {
        int hour = item.alarmHour;
        boolean is24 = android.text.format.DateFormat.is24HourFormat(mContext);
        // In 12-hour mode, hour 0 shows as 12 AM, 12 as 12 PM and 13 as 01 PM.
        int shownHour = is24 ? hour : (hour % 12 == 0 ? 12 : hour % 12);
        helper.setText(R.id.tv_item_alarm_time, String.format(Locale.ENGLISH, "%02d:%02d", shownHour, item.alarmMinute));
        helper.setText(R.id.tv_item_alarm_am_or_pm, hour < 12 ? "AM" : "PM");
        helper.setGone(R.id.tv_item_alarm_am_or_pm, is24);
        helper.setGone(R.id.tv_item_alarm_am_or_pm_zh, true);
        helper.setText(R.id.tv_item_alarm_repeat, repeatText(item));
        helper.setText(R.id.tv_item_alarm_remark, item.title == null ? "" : item.title);
        helper.setGone(R.id.tv_item_alarm_remark, item.title == null || item.title.isEmpty());
        // The divider is hidden on the last row only.
        helper.setGone(R.id.divider, getItemPosition(item) == getData().size() - 1);

        CenterCheckBox cb = helper.getView(R.id.cb_selected);
        cb.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        cb.setChecked(item.isSelected);
        // The box is not clickable, so it only mirrors isSelected and never changes the selection
        // by itself.
        cb.setClickable(false);

        SwitchButton sb = helper.getView(R.id.sb_device_alarm);
        sb.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        // A reused switch still carries the previous row's listener. Removing it before setting
        // the state stops that listener from firing for this bind, and setCheckedImmediately sets
        // the state without animation.
        sb.setOnCheckedChangeListener(null);
        sb.setCheckedImmediately(item.onOff);
        sb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.onOff = isChecked;
            if (mSelectedListener != null) mSelectedListener.onAlarmChange();
        });
    }
}
