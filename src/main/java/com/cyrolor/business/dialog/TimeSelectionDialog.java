/*
 * getInstance stores hour, minute and the 12/24-hour flag in the arguments. initView finds the
 * three wheels and the footer buttons, and initData clamps the arguments into mHour and mMinute.
 * initEvent fills the wheels from those values, so it must run after both. Wheel listeners keep
 * mHour (0-23) and mMinute current, and the right button reports them and closes. setCyclic
 * applies immediately when the wheels exist and again when initEvent fills them.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom picker of a time of day (layout dialog_time_selection with the comm footer). In 12-hour
 * mode the hour wheel shows 12, 1 ... 11 and a third wheel AM/PM; the listener always gets the hour
 * 0-23 and the minute.
 */
public class TimeSelectionDialog extends BaseDialogFragment {

    private static final String KEY_HOUR = "key_hour";
    private static final String KEY_MINUTE = "key_minute";
    private static final String KEY_IS_24 = "key_is_24";

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }

    private WheelView mWvHour;
    private WheelView mWvMin;
    private WheelView mWvAmPm;
    private int mHour;
    private int mMinute;
    private boolean mIs24;
    /**
     * Both default to false; initEvent reads them after resetting every wheel to non-cyclic, so a
     * setCyclic call made before display still takes effect.
     */
    private boolean mHourCyclic;
    private boolean mMinuteCyclic;
    private OnTimeSelectedListener mListener;

    public static TimeSelectionDialog getInstance(int hour, int minute, boolean is24Hour, boolean cancelable) {
        TimeSelectionDialog dialog = new TimeSelectionDialog();
        dialog.setCancelable(cancelable);
        Bundle args = new Bundle();
        args.putInt(KEY_HOUR, hour);
        args.putInt(KEY_MINUTE, minute);
        args.putBoolean(KEY_IS_24, is24Hour);
        dialog.setArguments(args);
        return dialog;
    }

    public TimeSelectionDialog setOnItemSelectedListener(OnTimeSelectedListener listener) {
        mListener = listener;
        return this;
    }

    /** Whether the hour and the minute wheels wrap around; may be called before the dialog's views exist. */
    public void setCyclic(boolean hourCyclic, boolean minuteCyclic) {
        mHourCyclic = hourCyclic;
        mMinuteCyclic = minuteCyclic;
        if (mWvHour != null) mWvHour.setCyclic(hourCyclic);
        if (mWvMin != null) mWvMin.setCyclic(minuteCyclic);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_time_selection;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mWvHour = rootView.findViewById(R.id.wv_hour);
        mWvMin = rootView.findViewById(R.id.wv_min);
        mWvAmPm = rootView.findViewById(R.id.wv_ime_quantum);
        View tvLeft = rootView.findViewById(R.id.tv_left);
        View tvRight = rootView.findViewById(R.id.tv_right);
        if (tvLeft != null) {
            tvLeft.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        if (tvRight != null) {
            tvRight.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onTimeSelected(mHour, mMinute);
                }
                dismissAllowingStateLoss();
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        if (args == null) return;
        // Out-of-range inputs are pinned, e.g. hour 25 becomes 23 and minute -5 becomes 0; missing
        // keys read as 0.
        mHour = Math.max(0, Math.min(23, args.getInt(KEY_HOUR)));
        mMinute = Math.max(0, Math.min(59, args.getInt(KEY_MINUTE)));
        // Without the key the dialog uses 24-hour mode.
        mIs24 = args.getBoolean(KEY_IS_24, true);
    }

    /**
     * Two-digit labels from `from` to `to` inclusive, so in numbers(0, 59) minute m sits at index
     * m; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return list;
    }

    @Override
    protected void initEvent(View rootView) {
        super.initEvent(rootView);
        // Resets all three wheels, including the AM/PM one that is hidden in 24-hour mode.
        for (WheelView wv : new WheelView[]{mWvHour, mWvMin, mWvAmPm}) {
            wv.setCyclic(false);
            wv.setItemsVisibleCount(3);
        }
        mWvMin.setCyclic(mMinuteCyclic);
        mWvMin.setAdapter(new ArrayWheelAdapter<>(numbers(0, 59)));
        mWvMin.setCurrentItem(mMinute);
        mWvMin.setOnItemSelectedListener(index -> mMinute = index);
        mWvHour.setCyclic(mHourCyclic);
        if (mIs24) {
            mWvAmPm.setVisibility(View.GONE);
            mWvHour.setAdapter(new ArrayWheelAdapter<>(numbers(0, 23)));
            mWvHour.setCurrentItem(mHour);
            mWvHour.setOnItemSelectedListener(index -> mHour = index);
        } else {
            List<String> hours = new ArrayList<>();
            // "12" comes first so that a wheel index equals hour % 12: 12 AM is hour 0 and 12 PM
            // is hour 12.
            hours.add("12");
            hours.addAll(numbers(1, 11));
            List<String> amPm = new ArrayList<>();
            amPm.add("AM");
            amPm.add("PM");
            mWvAmPm.setVisibility(View.VISIBLE);
            mWvHour.setAdapter(new ArrayWheelAdapter<>(hours));
            // For hour 15, index 15 % 12 = 3 shows "03", and the AM/PM wheel below selects PM.
            mWvHour.setCurrentItem(mHour % 12);
            mWvAmPm.setAdapter(new ArrayWheelAdapter<>(amPm));
            mWvAmPm.setCurrentItem(mHour < 12 ? 0 : 1);
            // Keeps the half of the day from the current mHour and adds the new index, e.g. PM
            // with index 0 ("12") gives 12, while AM with index 0 gives 0.
            mWvHour.setOnItemSelectedListener(index -> mHour = (mHour < 12 ? 0 : 12) + index);
            // Keeps the hour within its half and switches halves, e.g. 15 becomes 3 when AM is
            // picked, and 3 becomes 15 with PM.
            mWvAmPm.setOnItemSelectedListener(index -> mHour = mHour % 12 + (index == 0 ? 0 : 12));
        }
    }
}
