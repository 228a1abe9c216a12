/*
 * Shows a three-wheel year, month and day picker limited to a start and end date, and reports the
 * chosen date to a listener when the right button is tapped. The dates arrive as serialized
 * Calendar arguments and are read in initData, which must run before initEvent builds the wheels
 * from them. A single working Calendar, mSelectedDate, is the shared state. Each wheel's listener
 * edits it, clamps its day to what the month allows, then rebuilds the wheels after it so their
 * ranges and positions match. The left button only dismisses.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.widget.textview.MediumTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectionDialog extends BaseDialogFragment {

    private static final String KEY_END_DATE = "key_end_date";
    private static final String KEY_SELECTED_DATE = "key_selected_date";
    private static final String KEY_START_DATE = "key_start_date";
    private Calendar mEndDate;
    /**
     * Month labels from R.array.month_array, indexed by Calendar's 0-based month.
     */
    private String[] mMonthArr;
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * Working selection that the wheel listeners mutate in place; the confirm button reads it.
     */
    private Calendar mSelectedDate;
    private Calendar mStartDate;
    WheelView mWvDay;
    WheelView mWvMonth;
    WheelView mWvYear;
    /**
     * Number of rows each wheel shows. It is read only in initWheelView, so a change after the
     * wheels are built has no effect.
     */
    private int mVisibleCount = 3;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_date_selection;
    }

    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        mWvYear = (WheelView) inflate.findViewById(R.id.wv_year);
        mWvMonth = (WheelView) inflate.findViewById(R.id.wv_month);
        mWvDay = (WheelView) inflate.findViewById(R.id.wv_day);
        MediumTextView leftTv = (MediumTextView) inflate.findViewById(R.id.tv_left);
        MediumTextView rightTv = (MediumTextView) inflate.findViewById(R.id.tv_right);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectionDialog.this.dismissAllowingStateLoss();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSelectListener != null) {
                    // Calendar months are 0-based, so one is added: a selection in March reaches
                    // the listener as month 3.
                    mOnItemSelectListener.onDateSelected(mSelectedDate.get(Calendar.YEAR), mSelectedDate.get(Calendar.MONTH) + 1, mSelectedDate.get(Calendar.DAY_OF_MONTH));
                }
                DateSelectionDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    public static DateSelectionDialog getInstance(Calendar selectedDate, boolean cancelable) {
        int[] yearMonthDay = DateUtil.getYearMonthDay(System.currentTimeMillis());
        // The default upper bound is built by DateUtil from today's year minus 13 and today's
        // month and day. It is then moved back one day with Calendar.add, which also rolls the
        // month and year back when the day is the first.
        Calendar endDate = DateUtil.getDate(yearMonthDay[0] - 13, yearMonthDay[1], yearMonthDay[2]);
        endDate.add(Calendar.DATE, -1);
        // The default lower bound uses the year 120 before the current one, with 1 and 1 as the
        // month and day arguments.
        Calendar startDate = DateUtil.getDate(yearMonthDay[0] - 120, 1, 1);
        return getInstance(startDate, endDate, selectedDate, cancelable);
    }

    /**
     * Stores the three dates in the arguments so they come back when the fragment is re-created.
     * The selected date may be null, in which case initData falls back to the current date.
     */
    public static DateSelectionDialog getInstance(Calendar startDate, Calendar endDate, Calendar selectedDate, boolean cancelable) {
        DateSelectionDialog dialog = new DateSelectionDialog();
        dialog.setCancelable(cancelable);
        Bundle args = new Bundle();
        args.putSerializable(KEY_START_DATE, startDate);
        args.putSerializable(KEY_END_DATE, endDate);
        args.putSerializable(KEY_SELECTED_DATE, selectedDate);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initData() {
        super.initData();
        mMonthArr = getResources().getStringArray(R.array.month_array);
        Bundle args = getArguments();
        // Stays null when there are no arguments, so the selection falls back to the current date.
        Calendar minDate = null;
        if (args == null) {
            // Without arguments the range ends at the current date and starts 120 years earlier.
            mEndDate = DateUtil.getCurrentData();
            mStartDate = DateUtil.getDate(mEndDate.get(Calendar.YEAR) - 120, 1, 1);
        } else {
            mStartDate = (Calendar) args.getSerializable(KEY_START_DATE);
            mEndDate = (Calendar) args.getSerializable(KEY_END_DATE);
            minDate = (Calendar) args.getSerializable(KEY_SELECTED_DATE);
        }
        if (null == minDate) {
            mSelectedDate = DateUtil.getCurrentData();
        } else {
            // Cloned so that the listeners' edits do not change the Calendar the caller passed in.
            mSelectedDate = (Calendar) minDate.clone();
        }
    }

    @Override
    protected void initEvent(View inflate) {
        super.initEvent(inflate);
        // The wheels read mStartDate, mEndDate and mSelectedDate, so this depends on initData
        // having set them.
        initWheelView();
    }

    /**
     * @param visibleCount 默认3
     */
    public DateSelectionDialog setVisibleCount(int visibleCount) {
        // Returns this for chaining. The value takes effect only if it is set before initWheelView
        // runs.
        this.mVisibleCount = visibleCount;
        return this;
    }

    /**
     * Sets up the wheels in the order year, month, day, because the month list depends on the
     * selected year and the day range depends on both. Each listener then refreshes only the
     * wheels after it.
     */
    private void initWheelView() {
        // 初始化年
        mWvYear.setCyclic(false);
        mWvYear.setItemsVisibleCount(mVisibleCount);
        mWvYear.setAdapter(new NumericWheelAdapter(mStartDate.get(Calendar.YEAR), mEndDate.get(Calendar.YEAR)));
        // A selection later than the end date is pulled back to a copy of the end date before any
        // wheel position is computed.
        if (mSelectedDate.after(mEndDate)) {
            mSelectedDate = (Calendar) mEndDate.clone();
        }
        // Year items start at the start year, so the index is the year offset: for start 1904 and
        // selection 1990 it is 86. A selection before the start year gives a negative offset,
        // which is clamped to 0.
        mWvYear.setCurrentItem(Math.max(0, mSelectedDate.get(Calendar.YEAR) - mStartDate.get(Calendar.YEAR)));
        mWvYear.setOnItemSelectedListener(index -> {
            // The day is clamped to the new year's month length before the year is set. Otherwise
            // the lenient Calendar would move 29 February 2000 to 2001 and roll over into March.
            int maxDay = DateUtil.getMonthDayCount(mStartDate.get(Calendar.YEAR) + index, mSelectedDate.get(Calendar.MONTH));
            if (mSelectedDate.get(Calendar.DATE) > maxDay) {
                mSelectedDate.set(Calendar.DATE, maxDay);
            }
            mSelectedDate.set(Calendar.YEAR, mStartDate.get(Calendar.YEAR) + index);
            // The month list and the day range depend on the year, so both are rebuilt and the
            // selection is re-clamped into them.
            setMonthAdapter();
            setCurrentMonthItem();
            setDayAdapterAndCurrentItem();
        });
        // 初始化月
        mWvMonth.setCyclic(false);
        mWvMonth.setItemsVisibleCount(mVisibleCount);
        setMonthAdapter();
        setCurrentMonthItem();
        mWvMonth.setOnItemSelectedListener(index -> {
            // In the start year the month list begins at the start month, so the wheel index is
            // shifted: with a start month of 3 (April), index 2 maps to month 5 (June).
            if (mStartDate.get(Calendar.YEAR) == mSelectedDate.get(Calendar.YEAR)) {
                index += mStartDate.get(Calendar.MONTH);
            }
            // Clamps the day before changing the month, for the same roll-over reason as the year
            // wheel: 31 January moved to February becomes 28 or 29.
            if (mSelectedDate.get(Calendar.DATE) > DateUtil.getMonthDayCount(mSelectedDate.get(Calendar.YEAR), index)) {
                mSelectedDate.set(Calendar.DATE, DateUtil.getMonthDayCount(mSelectedDate.get(Calendar.YEAR), index));
            }
            mSelectedDate.set(Calendar.MONTH, index);
            setDayAdapterAndCurrentItem();
        });
        // 初始化日
        mWvDay.setCyclic(false);
        mWvDay.setItemsVisibleCount(mVisibleCount);
        setDayAdapterAndCurrentItem();
        mWvDay.setOnItemSelectedListener(index -> {
            // In the start month the day list begins at the start day, so index 0 is the start
            // day. Elsewhere the list begins at 1 and index 0 is day 1.
            if (mStartDate.get(Calendar.YEAR) == mSelectedDate.get(Calendar.YEAR) && mStartDate.get(Calendar.MONTH) == mSelectedDate.get(Calendar.MONTH)) {
                mSelectedDate.set(Calendar.DATE, mStartDate.get(Calendar.DATE) + index);
            } else {
                mSelectedDate.set(Calendar.DATE, index + 1);
            }
        });
    }

    /**
     * Chooses the month range. When both bounds share a year it runs from the start month to the
     * end month. In the start year it runs from the start month to December, in the end year from
     * January to the end month, and otherwise it covers all twelve months.
     */
    private void setMonthAdapter() {
        if (mStartDate.get(Calendar.YEAR) == mEndDate.get(Calendar.YEAR)) {
            mWvMonth.setAdapter(new ArrayWheelAdapter<>(getMonthList(mStartDate.get(Calendar.MONTH), mEndDate.get(Calendar.MONTH))));
        } else if (mSelectedDate.get(Calendar.YEAR) == mStartDate.get(Calendar.YEAR)) {
            mWvMonth.setAdapter(new ArrayWheelAdapter<>(getMonthList(mStartDate.get(Calendar.MONTH), 11)));
        } else if (mSelectedDate.get(Calendar.YEAR) == mEndDate.get(Calendar.YEAR)) {
            mWvMonth.setAdapter(new ArrayWheelAdapter<>(getMonthList(0, mEndDate.get(Calendar.MONTH))));
        } else {
            mWvMonth.setAdapter(new ArrayWheelAdapter<>(getMonthList(0, 11)));
        }
    }

    /**
     * Builds month labels for the inclusive 0-based range i..end, capped at the size of the label
     * array. It returns null when end < i.
     */
    private List<String> getMonthList(int i, int end) {
        if (end < i) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        // Capping at the label array's last index keeps a short array from throwing.
        while (i <= Math.min(end, mMonthArr.length - 1)) {
            list.add(mMonthArr[i]);
            i++;
        }
        return list;
    }

    /**
     * Positions the month wheel for the current selection. In the start or end year it also pulls
     * a month outside the list back to the bound, so the wheel and mSelectedDate agree.
     */
    private void setCurrentMonthItem() {
        if (mStartDate.get(Calendar.YEAR) == mEndDate.get(Calendar.YEAR)) {
            // When both bounds share a year the index is clamped to the list, but mSelectedDate
            // itself is left unchanged here.
            if (mSelectedDate.get(Calendar.MONTH) <= mStartDate.get(Calendar.MONTH)) {
                mWvMonth.setCurrentItem(0);
            } else if (mSelectedDate.get(Calendar.MONTH) >= mEndDate.get(Calendar.MONTH)) {
                mWvMonth.setCurrentItem(Math.max(0, mEndDate.get(Calendar.MONTH) - mStartDate.get(Calendar.MONTH)));
            } else {
                mWvMonth.setCurrentItem(Math.max(0, mSelectedDate.get(Calendar.MONTH) - mStartDate.get(Calendar.MONTH)));
            }
        } else if (mSelectedDate.get(Calendar.YEAR) == mStartDate.get(Calendar.YEAR)) {
            // A month before the start month moves to the start month, after first lowering the
            // day to that month's length.
            if (mSelectedDate.get(Calendar.MONTH) < mStartDate.get(Calendar.MONTH)) {
                int maxDay = DateUtil.getMonthDayCount(mSelectedDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH));
                if (mSelectedDate.get(Calendar.DATE) > maxDay) {
                    mSelectedDate.set(Calendar.DATE, maxDay);
                }
                mSelectedDate.set(Calendar.MONTH, mStartDate.get(Calendar.MONTH));
            }
            mWvMonth.setCurrentItem(Math.max(0, mSelectedDate.get(Calendar.MONTH) - mStartDate.get(Calendar.MONTH)));
        } else if (mSelectedDate.get(Calendar.YEAR) == mEndDate.get(Calendar.YEAR)) {
            if (mSelectedDate.get(Calendar.MONTH) > mEndDate.get(Calendar.MONTH)) {
                // Here the day is clamped to the end date's day rather than to the month length,
                // and then the month is set to the end month.
                if (mSelectedDate.get(Calendar.DATE) > mEndDate.get(Calendar.DATE)) {
                    mSelectedDate.set(Calendar.DATE, mEndDate.get(Calendar.DATE));
                }
                mSelectedDate.set(Calendar.MONTH, mEndDate.get(Calendar.MONTH));
            }
            // In the end year the list starts at January, so the 0-based month is the index
            // directly.
            mWvMonth.setCurrentItem(mSelectedDate.get(Calendar.MONTH));
        } else {
            mWvMonth.setCurrentItem(Math.max(0, mSelectedDate.get(Calendar.MONTH)));
        }
    }

    private void setDayAdapterAndCurrentItem() {
        // This branch applies when the selection is in the start year and the start and end dates
        // share the same year and month. The day range then runs from the start day to the end day.
        if (mStartDate.get(Calendar.YEAR) == mSelectedDate.get(Calendar.YEAR) && mStartDate.get(Calendar.YEAR) == mEndDate.get(Calendar.YEAR) && mStartDate.get(Calendar.MONTH) == mEndDate.get(Calendar.MONTH)) {
            mWvDay.setAdapter(new NumericWheelAdapter(mStartDate.get(Calendar.DATE), mEndDate.get(Calendar.DATE)));
            mWvDay.setCurrentItem(Math.max(0, mSelectedDate.get(Calendar.DATE) - mStartDate.get(Calendar.DATE)));
        } else {
            // Keeps the day within the selected month; for example, 31 becomes 30 in April.
            int maxDay = DateUtil.getMonthDayCount(mSelectedDate.get(Calendar.YEAR), mSelectedDate.get(Calendar.MONTH));
            if (mSelectedDate.get(Calendar.DATE) > maxDay) {
                mSelectedDate.set(Calendar.DATE, maxDay);
            }
            if (mStartDate.get(Calendar.YEAR) == mSelectedDate.get(Calendar.YEAR) && mStartDate.get(Calendar.MONTH) == mSelectedDate.get(Calendar.MONTH)) {
                // In the start month a day earlier than the start day is raised to it: with start
                // day 15 and selected day 3, the day becomes 15 and the wheel index 0.
                if (mSelectedDate.get(Calendar.DATE) < mStartDate.get(Calendar.DATE)) {
                    mSelectedDate.set(Calendar.DATE, mStartDate.get(Calendar.DATE));
                }
                // The list runs from the start day to the last day of the start month.
                int endDay = DateUtil.getMonthDayCount(mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH));
                mWvDay.setAdapter(new NumericWheelAdapter(mStartDate.get(Calendar.DATE), endDay));
                mWvDay.setCurrentItem(Math.max(0, mSelectedDate.get(Calendar.DATE) - mStartDate.get(Calendar.DATE)));
            } else if (mEndDate.get(Calendar.YEAR) == mSelectedDate.get(Calendar.YEAR) && mEndDate.get(Calendar.MONTH) == mSelectedDate.get(Calendar.MONTH)) {
                // In the end month the list ends at the end day, and a later selected day is
                // lowered to it. The index is the day minus 1 because the list starts at 1.
                mWvDay.setAdapter(new NumericWheelAdapter(1, mEndDate.get(Calendar.DATE)));
                if (mSelectedDate.get(Calendar.DATE) > mEndDate.get(Calendar.DATE)) {
                    mSelectedDate.set(Calendar.DATE, mEndDate.get(Calendar.DATE));
                }
                mWvDay.setCurrentItem(mSelectedDate.get(Calendar.DATE) - 1);
            } else {
                mWvDay.setAdapter(new NumericWheelAdapter(1, maxDay));
                mWvDay.setCurrentItem(mSelectedDate.get(Calendar.DATE) - 1);
            }
        }
    }

    /**
     * Returns this for chaining. The listener is optional; without one the right button only
     * dismisses.
     */
    public DateSelectionDialog setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
        return this;
    }

    /**
     * Receives the year, the 1-based month and the day of the month.
     */
    public interface OnItemSelectListener {
        void onDateSelected(int year, int month, int day);
    }
}
