/*
 * Shows a user's activity history as horizontally paged weeks: each page is a seven-column grid of
 * days with rings showing progress toward the user's step, calorie and active-time targets. The
 * selected day drives the summary cards and the title. The presenter loads weeks around the first
 * day of the selected week and returns them through onGetWeekData. Settling on an edge page asks
 * for one more week through loadMoreData and onGetMoreWeekData. Picking a date in the calendar
 * screen resets the adapter and reloads around the new date, while a target-update event rebinds
 * the rings and summary.
 */
package com.cyrolor.business.module.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityActivitiesHistoryBinding;
import com.cyrolor.business.module.home.presenter.ActiveHistoryPresenter;
import com.cyrolor.business.module.home.view.ActiveHistoryView;
import com.cyrolor.business.module.mine.activity.GoalSettingActivity;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.ActiveTricyclicView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.HomeDataGoalView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.ActivityData;
import com.cyrolor.data.model.entity.UserInfo;

import java.util.Calendar;
import java.util.List;

public class ActivitiesHistoryActivity extends BaseCommTitleActivity<ActivityActivitiesHistoryBinding, ActiveHistoryPresenter> implements ActiveHistoryView, BaseRecyclerViewAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private NestedScrollView mScrollView;
    private CommonRecyclerViewAdapter<List<ActivityData>> mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Weekday labels from the presenter, indexed by a day's position within its week row.
     */
    private List<String> mWeekList;
    /**
     * Page index last read from the layout manager; it is reset to 0 when a calendar date is
     * picked.
     */
    private int mSelectedWeekIndex;
    private Calendar mSelectedDate;
    /**
     * Null until a bound day matches mSelectedDate; bindData fills it on first match, which is how
     * the summary is first populated after each load.
     */
    private ActivityData mSelectedActivityData;
    /**
     * Start of the week holding mSelectedDate, which the presenter uses as the anchor when loading
     * pages.
     */
    private Calendar mFirstDayOfWeek;
    /**
     * Today's year, month and day, compared field by field with each ActivityData to highlight
     * today.
     */
    private int[] mYearMonthDay;

    private HomeDataGoalView mViewStep;
    private HomeDataGoalView mViewCalorie;
    private HomeDataGoalView mViewActive;
    private HomeDataGoalView mViewDistance;
    private TextView mTvDistanceUnit;

    private PopupWindow mPopupWindow;

    /**
     * Goal values used as denominators for ring percentages and as targets on the summary cards;
     * reloaded on TARGET_UPDATED.
     */
    private int mTargetSteps;
    private int mTargetCalories;
    private int mTargetSportDuration;
    private CommLoadingView mCommLoadingView;

    @Override
    protected int getTitleRightVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected int getTitleRight2Visibility() {
        return View.VISIBLE;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_activities_history;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mRecyclerView = view.findViewById(R.id.rv_history);
        mViewStep = view.findViewById(R.id.view_step);
        mViewCalorie = view.findViewById(R.id.view_calorie);
        mViewActive = view.findViewById(R.id.view_active_time);
        mViewDistance = view.findViewById(R.id.view_distance);
        mTvDistanceUnit = view.findViewById(R.id.tv_distance_unit);
        mScrollView = view.findViewById(R.id.scroll_view);
        mCommLoadingView = view.findViewById(R.id.comm_loading_view);
    }

    @Override
    protected ActivityActivitiesHistoryBinding initBinding(LayoutInflater inflater) {
        return ActivityActivitiesHistoryBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        // initRecyclerView, called from initEvent, reads mFirstDayOfWeek and the targets, so these
        // must be set before it runs.
        mWeekList = mPresenter.getWeeklyLabelList();
        mSelectedDate = DateUtil.getCurrentData();
        calculateSelectedIndex();
        initTarget();
    }

    private void initTarget() {
        UserInfo userInfo = mPresenter.getUserInfo();
        mTargetSteps = userInfo.getTargetSteps();
        mTargetCalories = userInfo.getTargetCalories();
        mTargetSportDuration = userInfo.getTargetSportDuration();
    }

    private void calculateSelectedIndex() {
        mFirstDayOfWeek = mPresenter.getFirstDayOfWeek(mSelectedDate);
    }

    @Override
    protected void initEvent() {
        setTitleBackground(R.color.white_color);
        super.initEvent();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mYearMonthDay = DateUtil.getYearMonthDay(System.currentTimeMillis());
        // reverseLayout is true, so adapter position 0 sits at the right end and higher positions
        // lie further left.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommonRecyclerViewAdapter<List<ActivityData>>(this, R.layout.item_activities_calendar_month, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, List<ActivityData> datas, int position) {
                bindData(holder, datas, position);
            }
        };
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When scrolling settles, the snapped page becomes the selected week;
                        // NO_POSITION (-1) or a stale index fails the range check and loads
                        // nothing.
                        mSelectedWeekIndex = mLayoutManager.findFirstVisibleItemPosition();
                        if (mSelectedWeekIndex >= 0 && mSelectedWeekIndex < mAdapter.getDataList().size()) {
                            loadMoreData(mSelectedWeekIndex);
                        }
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Snaps scrolling to whole pages, so one week fills the view and
        // findFirstVisibleItemPosition names it.
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecyclerView);

        mPresenter.getSelectedWeekForeAndAftData(mFirstDayOfWeek);
    }

    /**
     * Builds a fresh seven-column grid adapter for the week page on every bind; its local mAdapter
     * hides the outer field, and clicks reach onItemClick with the day's index within the week.
     */
    private void bindData(BaseRecyclerViewHolder holder, List<ActivityData> datas, int position) {
        RecyclerView mRvItem = holder.getView(R.id.rv_item);
        mRvItem.setLayoutManager(new GridLayoutManager(this, 7));
        CommonRecyclerViewAdapter<ActivityData> mAdapter = new CommonRecyclerViewAdapter<ActivityData>(this, R.layout.item_active_history, datas) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, ActivityData data, int position) {
                // The modulo keeps the label index in range even if a week list is longer than the
                // label list.
                holder.setText(R.id.tv_weekday, mWeekList.get(position % mWeekList.size()));
                boolean isToday = mYearMonthDay[0] == data.year && mYearMonthDay[1] == data.month && mYearMonthDay[2] == data.day;
                holder.setTextColorRes(R.id.tv_weekday, isToday ? R.color.primary : R.color.black_color);
                holder.setTextColorRes(R.id.tv_date, isToday ? R.color.primary : R.color.black_color);
                holder.setText(R.id.tv_date, String.valueOf(data.day));
                if (isToday) {
                    ((TextView) holder.getView(R.id.tv_weekday)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ((TextView) holder.getView(R.id.tv_date)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    ((TextView) holder.getView(R.id.tv_weekday)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    ((TextView) holder.getView(R.id.tv_date)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // A day is enabled, fully opaque and given ring progress only when it passes
                // isPriorDate and is on or after the registration date check; other days get alpha
                // 0.3 and empty rings.
                boolean isPriorDate = DateUtil.isPriorDate(data.year, data.month, data.day);
                boolean isAfterRegisterDate = mPresenter.isAfterRegisterDate(DateUtil.getDate(data.year, data.month, data.day));
                LinearLayout layoutItem = holder.getView(R.id.layout_item);
                boolean isSameDay = DateUtil.isSameDay(mSelectedDate, DateUtil.getDate(data.year, data.month, data.day));
                // The first bound day equal to mSelectedDate becomes the selection only while none
                // is held, so later rebinds do not overwrite a user's click.
                if (isSameDay && mSelectedActivityData == null) {
                    mSelectedActivityData = data;
                    refreshPageData();
                }
                layoutItem.setBackgroundResource(isSameDay ? R.drawable.layer_list_1 : 0);
                layoutItem.setEnabled(isPriorDate && isAfterRegisterDate);
                layoutItem.setAlpha((isPriorDate && isAfterRegisterDate) ? 1f : 0.3f);
                ActiveTricyclicView mATV = holder.getView(R.id.atv);
                if (isPriorDate && isAfterRegisterDate) {
                    // Each ring is the value as a percentage of its target, for example 5000 steps
                    // against a 10000 target gives 50.
                    mATV.setProgress(data.step * 100f / mTargetSteps, data.kcal * 100f / mTargetCalories, data.activeTime * 100f / mTargetSportDuration);
                } else {
                    mATV.setProgress(0, 0, 0);
                }
            }
        };
        mRvItem.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Fetches a neighbouring week only when the settled page is an edge page: position 0
     * (rightmost) or the last position (leftmost).
     */
    private void loadMoreData(int position) {
        List<ActivityData> mDataList = mAdapter.getItem(position);
        // Index 6 is the last of the seven days in the page.
        ActivityData activityData = mDataList.get(6);
        Calendar calendar = DateUtil.getDate(activityData.year, activityData.month, activityData.day);
        // Shifts the last day by -1 through getDateBeforeDay; at position 0 this date is kept only
        // if it passes isPriorDate.
        calendar = DateUtil.getDateBeforeDay(calendar, -1);
        calendar = position == 0 && DateUtil.isPriorDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                ? calendar : null;
        // At the last position the date is instead shifted by 13 from the last day and kept only
        // if it passes the registration check; with neither edge matched nothing is requested.
        if (calendar == null && position == mAdapter.getItemCount() - 1) {
            calendar = DateUtil.getDateBeforeDay(DateUtil.getDate(activityData.year, activityData.month, activityData.day), 13);
            calendar = mPresenter.isAfterRegisterDate(calendar) ? calendar : null;
        }
        if (calendar == null) {
            return;
        }
        mPresenter.getWeekActiveDataList(position, calendar);
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // The clicked position is within a week grid, so the week comes from the page currently on
        // screen.
        mSelectedWeekIndex = mLayoutManager.findFirstVisibleItemPosition();
        List<ActivityData> mDataList = mAdapter.getItem(mSelectedWeekIndex);
        ActivityData data = mDataList.get(position);
        if (data == null) {
            return;
        }
        Calendar calendar = DateUtil.getDate(data.year, data.month, data.day);
        // Clicking the already selected day returns early, skipping a full rebind and refresh.
        if (DateUtil.isSameDay(mSelectedDate, calendar)) {
            return;
        }
        mSelectedDate = calendar;
        mSelectedActivityData = data;
        // Rebinds every page so the highlight moves to the new day.
        mAdapter.notifyDataSetChanged();
        refreshPageData();
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        startActivity(new Intent(this, GoalSettingActivity.class));
    }

    @Override
    protected void onRight2Clicked() {
        super.onRight2Clicked();
        startActivity(new Intent(this, DataDeclarationActivity.class));
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.layout_step) {
            // Each summary card opens its detail screen for the selected date.
            StepDetailActivity.jumpWithDate(this, mSelectedDate);
        } else if (id == R.id.layout_calorie) {
            CalorieDetailActivity.jumpWithDate(this, mSelectedDate);
        } else if (id == R.id.layout_active_time) {
            ActivityTimeDetailActivity.jumpWithDate(this, mSelectedDate);
        } else if (id == R.id.layout_distance) {
            DistanceDetailActivity.jumpWithDate(this, mSelectedDate);
        }
    }


    /**
     * The popup is inflated once and reused; later calls only show it again.
     */
    private void showPopWindow() {
        if (mPopupWindow == null) {
            View extraView = View.inflate(this, R.layout.pop_activities_history_more, null);
            mPopupWindow = new PopupWindow(extraView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 允许点击外部消失
            mPopupWindow.setOutsideTouchable(true);
            // 设置pop透明效果
            mPopupWindow.setBackgroundDrawable(null);

            view(extraView);
        }
        // Anchors to the top of the title bar at the trailing side, END normally and START for
        // right-to-left layouts, offset 10dp across and 48dp down.
        int gravity = Gravity.TOP;
        int direction = mLayoutTitle.getLayoutDirection();
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            gravity |= Gravity.START;
        } else {
            gravity |= Gravity.END;
        }
        mPopupWindow.showAtLocation(mLayoutTitle, gravity, DensityUtil.dip2px(10), DensityUtil.dip2px(48));
    }

    private void view(View view) {
        view.findViewById(R.id.tv_goal_setting).setOnClickListener(v -> {
            startActivity(new Intent(ActivitiesHistoryActivity.this, GoalSettingActivity.class));
            mPopupWindow.dismiss();
        });
        view.findViewById(R.id.tv_data_declaration).setOnClickListener(v -> {
            startActivity(new Intent(this, DataDeclarationActivity.class));
            mPopupWindow.dismiss();
        });
    }

    /**
     * Does nothing until a day has been selected, so it can be called safely before data arrives.
     */
    private void refreshPageData() {
        if (mSelectedActivityData == null) {
            return;
        }
        // Title shows the selected date as year/month with a down arrow; tapping it opens the
        // calendar picker.
        initTitle(DateUtil.formatDateFromTimeMillis(mSelectedDate.getTimeInMillis(), "yyyy/MM"), R.mipmap.ic_topnav_target_40, R.mipmap.ic_topnav_help_40);
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_menu_arr_down_24, 0);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarLauncher.launch(mSelectedDate);
            }
        });
        mViewStep.setData(mSelectedActivityData.step, mTargetSteps);
        mViewCalorie.setData(mSelectedActivityData.kcal, mTargetCalories);
        mViewActive.setData(mSelectedActivityData.activeTime, mTargetSportDuration);
        // Distance unit 0 means kilometres; any other value shows miles.
        boolean isKm = mPresenter.getUserInfo().getDistanceUnit() == 0;
        mTvDistanceUnit.setText(getString(isKm ? R.string.unit_km : R.string.unit_mi));
        // Dividing by 1000 gives the kilometre figure, for example 2500 becomes 2.5 km, converted
        // again with km2mi for miles; a target of 0 or less passes null to the card.
        float mileageTargetKm = mSelectedActivityData.distanceTarget / 1000f;
        if (!isKm) {
            mileageTargetKm = UnitUtil.km2mi(mileageTargetKm);
        }
        mViewDistance.setData(NumberUtil.formatDistance(isKm ? mSelectedActivityData.distance / 1000f : UnitUtil.km2mi(mSelectedActivityData.distance / 1000f)),
                mileageTargetKm <= 0 ? null : NumberUtil.float2String(mileageTargetKm, 2));
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires.
     */
    ActivityResultLauncher<Calendar> mCalendarLauncher = registerForActivityResult(new ActivityResultContract<Calendar, Calendar>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Calendar calendar) {
            Intent intent = new Intent(context, ActivitiesCalendarActivity.class);
            // The same extra key carries the date to the calendar screen and carries the picked
            // date back.
            intent.putExtra("key_selected_date", calendar);
            return intent;
        }

        @Override
        public Calendar parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled result or a missing intent yields null, which the callback ignores.
            return resultCode == Activity.RESULT_OK && intent != null ? (Calendar) intent.getSerializableExtra("key_selected_date") : null;
        }
    }, new ActivityResultCallback<Calendar>() {
        @Override
        public void onActivityResult(Calendar calendar) {
            if (calendar == null) {
                return;
            }
            mSelectedWeekIndex = 0;
            mSelectedDate = calendar;
            // Clearing the selection lets bindData pick the day matching the new date once the
            // reloaded pages are bound.
            mSelectedActivityData = null;
            calculateSelectedIndex();
            // Empties the pages before the reload so onGetWeekData appends to an empty list and
            // scrolls to the right index.
            mAdapter.setData(null);
            mPresenter.getSelectedWeekForeAndAftData(mFirstDayOfWeek);
        }
    });


    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        if (event.type == EventConstant.TARGET_UPDATED) {
            // 个人目标更改事件
            initTarget();
            // Targets changed, so rings are recomputed for every page and the summary targets are
            // updated.
            mAdapter.notifyDataSetChanged();
            refreshPageData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecyclerView.removeAllViews();
        mRecyclerView.destroyDrawingCache();
        // The popup exists only if it was ever shown; if showing, it is dismissed before the
        // reference is dropped.
        if (mPopupWindow == null) {
            return;
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }

    @Override
    public void onNetError() {
        LogUtil.d("ActivitiesHistoryActivity", "onNetError");
        // On a network error the content is shown again in place of the loading view.
        mScrollView.setVisibility(View.VISIBLE);
        mCommLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStart() {
        mScrollView.setVisibility(View.GONE);
        mCommLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetMoreWeekData(int week, List<ActivityData> datas) {
        // A week at 0 goes in front of the current pages; scrolling to 1 keeps the same page on
        // screen after the shift, and later weeks are appended at the end.
        if (week == 0) {
            mAdapter.addMore(0, datas);
            mRecyclerView.scrollToPosition(1);
        } else {
            mAdapter.addMore(datas);
        }
    }

    @Override
    public void onGetWeekData(int week, List<List<ActivityData>> datas) {
        mAdapter.addMore(datas);
        mRecyclerView.scrollToPosition(week);
        mScrollView.setVisibility(View.VISIBLE);
        mCommLoadingView.setVisibility(View.GONE);
    }
}
