/*
 * Shows a month-by-month calendar of daily activity as swipeable pages, and returns a chosen day
 * to the caller. initData reads the starting date from the intent, or uses the current date, keeps
 * a copy for highlighting, and moves mSelectedDate to day 1. initEvent then builds the week header
 * and the horizontal month pager, and asks the presenter for the months around the start. The
 * presenter answers through the two onGetActivityMonthData callbacks, which fill the pager. Each
 * time scrolling stops, the visible month becomes mSelectedDate, the header refreshes, and a
 * neighbouring month is requested at either end; tapping a day that passes onMonthItemClick's
 * checks returns it as the result.
 */
package com.cyrolor.business.module.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityActivitiesCalendarBinding;
import com.cyrolor.business.module.home.presenter.ActivitiesCalendarPresenter;
import com.cyrolor.business.module.home.view.ActivitiesCalendarView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.widget.ActiveTricyclicView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.ActivityData;
import com.cyrolor.data.model.bean.ActivityMonthData;

import java.util.Calendar;
import java.util.List;

public class ActivitiesCalendarActivity extends BaseCommTitleActivity<ActivityActivitiesCalendarBinding, ActivitiesCalendarPresenter>
        implements ActivitiesCalendarView, View.OnClickListener {
    /**
     * Intent extra key used both to pass in the starting Calendar and to return the chosen one in
     * the result.
     */
    public static final String KEY_SELECTED_DATE = "key_selected_date";
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    private TextView mTvDate;
    private DataUnitView mViewStep;
    private DataUnitView mViewCalorie;
    private DataUnitView mViewActiveTime;
    private ImageView mLayoutTotal;
    private RecyclerView mRecyclerView;
    private RecyclerView mRvWeekTitle;
    /**
     * The month currently shown, kept on day 1 while browsing because the scroll listener and the
     * arrows change only year and month; its day is set only when a day is picked.
     */
    private Calendar mSelectedDate;

    private LinearLayoutManager mLayoutManager;
    private CommonRecyclerViewAdapter<ActivityMonthData> mAdapter;
    /**
     * Copy of the starting date that is never moved, so the originally chosen day stays
     * highlighted whichever month is shown.
     */
    private Calendar mDefaultDate;
    /**
     * Grid index of the starting day within its month page, counting the blank cells before day 1.
     */
    private int mSelectedPosition;
    /**
     * Today's year, month and day, read once when the pager is built and compared with each cell
     * to colour today's number.
     */
    private int[] mYearMonthDay;

    private CommLoadingView mCommLoadingView;
    private View mLayoutData;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_activities_calendar;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleBackground(R.color.white_color);
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mIvPrevious = view.findViewById(R.id.iv_previous);
        mIvNext = view.findViewById(R.id.iv_next);
        mTvDate = view.findViewById(R.id.tv_date);
        mViewStep = view.findViewById(R.id.view_step);
        mViewCalorie = view.findViewById(R.id.view_calorie);
        mViewActiveTime = view.findViewById(R.id.view_active_time);
        mLayoutTotal = view.findViewById(R.id.layout_total);
        mRecyclerView = view.findViewById(R.id.rv_calendar);
        mRvWeekTitle = view.findViewById(R.id.rv_week_title);
        mCommLoadingView = view.findViewById(R.id.comm_loading_view);
        mLayoutData = view.findViewById(R.id.layout_data);
    }

    @Override
    protected ActivityActivitiesCalendarBinding initBinding(LayoutInflater inflater) {
        return ActivityActivitiesCalendarBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mSelectedDate = (Calendar) getIntent().getSerializableExtra(KEY_SELECTED_DATE);

        if (mSelectedDate == null) {
            mSelectedDate = DateUtil.getCurrentData();
        }
        //记录默认选中的日期，用于高亮显示
        mDefaultDate = Calendar.getInstance();
        // Copying the millis into a new Calendar keeps the highlight fixed when mSelectedDate
        // later changes.
        mDefaultDate.setTimeInMillis(mSelectedDate.getTimeInMillis());

        // Calendar.MONTH is zero-based, hence the +1 to give the presenter a 1–12 month; the
        // offset counts the cells before day 1 in the 7-column grid, so an offset of 3 and day 15
        // give index 17.
        int offset = mPresenter.getOffsetOfMonthFirstDayInCalendar(mSelectedDate.get(Calendar.YEAR), mSelectedDate.get(Calendar.MONTH) + 1);

        //选中日期在月份网格中的位置
        mSelectedPosition = offset + mDefaultDate.get(Calendar.DAY_OF_MONTH) - 1;
        mSelectedDate.set(Calendar.DAY_OF_MONTH, 1); //保证当前是当月的第一天条目上
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_calendar_of_daily_activities));

        // Refreshing with null first shows the header, the arrows and zero totals before any month
        // data arrives.
        refreshView(null);
        initWeekTitle();
        initRecyclerView();

        mIvPrevious.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
    }

    private void initWeekTitle() {
        // Seven columns, one per weekday label from the presenter.
        mRvWeekTitle.setLayoutManager(new GridLayoutManager(this, 7));
        mRvWeekTitle.setAdapter(new CommonRecyclerViewAdapter<String>(this, R.layout.item_week_title, mPresenter.getWeeklyLabelList()) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_weekday, item);
            }
        });


    }

    private void initRecyclerView() {
        mYearMonthDay = DateUtil.getYearMonthDay(System.currentTimeMillis());
        // reverseLayout is true, and the arrow handlers treat index 0 as the latest loaded month
        // and higher indices as earlier months.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemViewCacheSize(6);
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; months arrive through the onGetActivityMonthData callbacks.
        mAdapter = new CommonRecyclerViewAdapter<ActivityMonthData>(this, R.layout.item_activities_calendar_month, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder helper, ActivityMonthData item, int position) {
                bindData2View(helper, item);
            }
        };
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // After the snap helper settles, the first visible item is taken as the
                        // shown month.
                        int position = mLayoutManager.findFirstVisibleItemPosition();
                        // Guards against -1, when nothing is laid out, and against indices past
                        // the list.
                        if (position < 0 || position >= mAdapter.getDataList().size()) {
                            return;
                        }
                        ActivityMonthData data = mAdapter.getDataList().get(position);
                        // Only year and month are copied, so mSelectedDate stays on day 1.
                        mSelectedDate.set(Calendar.YEAR, data.year);
                        mSelectedDate.set(Calendar.MONTH, data.month - 1); //Calendar 的月份范围是0-11
                        refreshView(data);
                        loadMoreData(position);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Snaps one month page per fling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        // The data area stays hidden behind the loading view until the first list callback
        // arrives.
        mLayoutData.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.VISIBLE);

        //请求选中月份前后月份的数据
        mPresenter.getSelectedMonthForeAndAftData(mSelectedDate);
    }

    private void bindData2View(BaseRecyclerViewHolder holder, ActivityMonthData item) {
        // item.dataList holds one entry per grid cell; a null entry draws an empty cell with no
        // ring.
        if (item == null) {
            return;
        }
        RecyclerView recyclerView = holder.getView(R.id.rv_item);
        recyclerView.setHasFixedSize(true);//提升效率
        // A new grid manager and adapter are made on every bind, so a recycled month view gets
        // this month's cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        CommonRecyclerViewAdapter<ActivityData> dataAdapter = new CommonRecyclerViewAdapter<ActivityData>(this, R.layout.item_activities_calendar_date, item.dataList) {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            protected void convert(BaseRecyclerViewHolder holder, ActivityData data, int position) {
                ActiveTricyclicView mTricyclicView = holder.getView(R.id.atv);
                mTricyclicView.setVisibility(data == null ? View.GONE : View.VISIBLE);
                LinearLayout layoutItem = holder.getView(R.id.layout_item);
                if (data == null) {
                    return;
                }
                // A day is usable only if DateUtil.isPriorDate holds and the presenter places it
                // after the registration date; otherwise it is dimmed to 30% alpha and shows empty
                // rings.
                boolean isPriorDate = DateUtil.isPriorDate(data.year, data.month, data.day);
                boolean isAfterRegisterDate = mPresenter.isAfterRegisterDate(DateUtil.getDate(data.year, data.month, data.day));
                layoutItem.setEnabled(isPriorDate && isAfterRegisterDate);
                TextView tvDate = holder.getView(R.id.tv_date);
                tvDate.setText(String.valueOf(data.day));

                // Months are compared as year*12+month, with +1 on Calendar.MONTH to match the
                // 1–12 scale. For example, month 5 of year Y gives Y*12+5 on both sides, and only
                // then does cell mSelectedPosition get the highlight. The else branch resets
                // background and typeface because cell views are recycled.
                if (item.year * 12 + item.month == mDefaultDate.get(Calendar.YEAR) * 12 + mDefaultDate.get(Calendar.MONTH) + 1 && position == mSelectedPosition) {
                    layoutItem.setBackgroundResource(R.drawable.layer_list_2);
                    tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    layoutItem.setBackground(null);
                    tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                //日期文字高亮显示
                if (mYearMonthDay[0] == data.year && mYearMonthDay[1] == data.month && mYearMonthDay[2] == data.day) {
                    tvDate.setTextColor(getColor(R.color.primary));
                } else {
                    tvDate.setTextColor(getColor(R.color.black_color));
                }

                layoutItem.setEnabled(isPriorDate && isAfterRegisterDate);
                layoutItem.setAlpha(isPriorDate && isAfterRegisterDate ? 1 : 0.3f);

                // Only days up to today and after registration show ring progress. Each ring is a
                // percentage of its target. A zero target makes the float division give Infinity
                // or NaN rather than throwing.
                if (isPriorDate && isAfterRegisterDate) {
                    mTricyclicView.setProgress(
                            data.step * 100f / data.stepTarget,
                            data.kcal * 100f / data.kcalTarget,
                            data.activeTime * 100f / data.activeTimeTarget);
                } else {
                    mTricyclicView.setProgress(0, 0, 0);
                }
            }

        };
        recyclerView.setAdapter(dataAdapter);
        // The click position is the cell index within the month grid, which onMonthItemClick turns
        // into a day using the offset.
        dataAdapter.setOnItemClickListener((v, helper, position) -> {
            onMonthItemClick(item.dataList.get(position), position);
        });
    }

    /*
     * 条目滚动到列表两端时，加载相邻月份的数据
     */
    private void loadMoreData(int position) {
        // Stays null when the position is at neither end, so no request is sent.
        Calendar date = null;
        // At index 0, the latest month, a later month is fetched only while DateUtil.isPriorMonth
        // holds for the shown month.
        if (position == 0 && DateUtil.isPriorMonth(mSelectedDate)) {
            date = DateUtil.getDateBeforeMonth(mSelectedDate, -1);
        } else if (position == mAdapter.getItemCount() - 1) {
            // At the last index, the earlier month is fetched only if the presenter's
            // isAfterRegisterMonth accepts it.
            boolean afterRegisterMonth = mPresenter.isAfterRegisterMonth(DateUtil.getDateBeforeMonth(mSelectedDate, 1));
            if (!afterRegisterMonth) {
                return;
            }
            date = DateUtil.getDateBeforeMonth(mSelectedDate, 1); //请求更早一个月的数据
        }
        if (date == null) {
            return;
        }
        //获取所选月的数据
        mPresenter.getActivityMonthData(position, date.get(Calendar.YEAR), (date.get(Calendar.MONTH) + 1));

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_previous) {
            // Previous means an earlier month, which is a higher index; nothing happens when the
            // shown page is already the last loaded one.
            if (mLayoutManager.findFirstVisibleItemPosition() + 1 >= mAdapter.getItemCount()) {
                return;
            }
            // The scroll listener overwrites year and month from the page it settles on, so this
            // add only updates mSelectedDate ahead of the scroll.
            mSelectedDate.add(Calendar.MONTH, -1);
            mRecyclerView.smoothScrollToPosition(mLayoutManager.findFirstVisibleItemPosition() + 1);
        } else if (viewId == R.id.iv_next) {
            // Next is blocked at index 0, the latest loaded month.
            if (mLayoutManager.findFirstVisibleItemPosition() <= 0) {
                return;
            }
            mSelectedDate.add(Calendar.MONTH, 1);
            // Math.max keeps the scroll target at 0 or above.
            mRecyclerView.smoothScrollToPosition(Math.max(0, mLayoutManager.findFirstVisibleItemPosition() - 1));
        }
    }

    /**
     * 刷新界面数据
     *
     * @param data 当前月份的数据，为空时显示 0
     */
    @SuppressLint("SetTextI18n")
    private void refreshView(ActivityMonthData data) {
        // The header image follows the shown month, and the date text shows only its year.
        mLayoutTotal.setImageResource(mPresenter.getBgResByMonth(mSelectedDate.get(Calendar.MONTH) + 1));
        mTvDate.setText(DateUtil.formatDateFromTimeMillis(mSelectedDate.getTimeInMillis(), "yyyy"));

        // The next arrow is hidden and disabled unless DateUtil.isPriorMonth holds for the shown
        // month.
        if (DateUtil.isPriorMonth(mSelectedDate)) {
            mIvNext.setVisibility(View.VISIBLE);
        } else {
            mIvNext.setVisibility(View.INVISIBLE);
        }
        mIvNext.setEnabled(DateUtil.isPriorMonth(mSelectedDate));

        // The previous arrow is usable only when the month's first day passes the presenter's
        // registration check; INVISIBLE rather than GONE keeps the header layout fixed.
        mIvPrevious.setEnabled(mPresenter.isAfterRegisterDate(DateUtil.getFirstDayOfMonth(mSelectedDate)));
        if (mIvPrevious.isEnabled()) {
            mIvPrevious.setVisibility(View.VISIBLE);
        } else {
            mIvPrevious.setVisibility(View.INVISIBLE);
        }
        // Totals show 0 when data is null, as on first display.
        mViewStep.setData(data == null ? 0 : data.totalStep);
        mViewCalorie.setData(data == null ? 0 : data.totalCalorie);
        mViewActiveTime.setData(data == null ? 0 : data.totalActivityTime);
    }

    private void onMonthItemClick(ActivityData item, int position) {
        if (item == null) {
            return;
        }
        // mSelectedDate is the shown month here, since scrolling keeps it in step with the visible
        // page, so this offset matches the tapped grid.
        int offset = mPresenter.getOffsetOfMonthFirstDayInCalendar(
                mSelectedDate.get(Calendar.YEAR), mSelectedDate.get(Calendar.MONTH) + 1);
        // Cells before the offset are the blanks ahead of day 1.
        if (position < offset) {
            return;
        }

        if (!DateUtil.isPriorDate(item.year, item.month, item.day)) {
            return;
        }

        // Turns the cell index back into a day: an offset of 3 and position 17 give day 15.
        mSelectedDate.set(Calendar.DAY_OF_MONTH, position + 1 - offset);
        Intent intent = new Intent();
        // The caller gets the Calendar under KEY_SELECTED_DATE with RESULT_OK.
        intent.putExtra(KEY_SELECTED_DATE, mSelectedDate);
        setResult(RESULT_OK, intent);
        finishAfterTransition();
    }

    @Override
    public void onNetError() {
        // Network errors are only logged; the loading view and data area are left as they are.
        LogUtil.d("onNetError");
    }

    @Override
    public void onGetActivityMonthData(int position, ActivityMonthData data) {
        // The list's contains uses ActivityMonthData.equals, so a month that is answered twice is
        // not added again.
        if (mAdapter.getDataList().contains(data)) { //重复数据
            return;
        }
        if (position == 0 && DateUtil.isPriorMonth(mSelectedDate)) { //根据位置将数据添加到数据源头部或尾部
            // Inserting at 0 shifts every page one index up, so scrolling to 1 keeps the same
            // month on screen.
            mAdapter.addMore(0, data);
            mRecyclerView.scrollToPosition(1); //这里其实是当前展示项 + 1 ，不然就会滚动到下一条了
        } else if (position == mAdapter.getItemCount() - 1) {
            // Earlier months go after the last index, and the view stays on the page that made the
            // request.
            mAdapter.addMore(data);
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onGetActivityMonthData(List<ActivityMonthData> data) {
        // This is the first batch, requested by getSelectedMonthForeAndAftData; when
        // DateUtil.isPriorMonth holds, the shown month is taken as index 1, otherwise as index 0.
        mAdapter.addMore(data);
        //首次进来显示
        if (DateUtil.isPriorMonth(mSelectedDate)) {
            mRecyclerView.scrollToPosition(1);
            refreshView(mAdapter.getDataList().get(1));
        } else {
            refreshView(mAdapter.getDataList().get(0));
        }
        // The loading view is swapped for the data area only after this first batch.
        mCommLoadingView.setVisibility(View.GONE);
        mLayoutData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the month pages' views when the screen is destroyed.
        mRecyclerView.removeAllViews();
        mRecyclerView.destroyDrawingCache();
    }
}
