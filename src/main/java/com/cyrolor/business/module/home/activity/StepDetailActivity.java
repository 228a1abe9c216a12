/*
 * Shows step counts as daily, weekly and monthly pages, built on a base detail activity that owns
 * the page lists, positions and selected dates. The presenter is queried for each period and
 * answers through the StepDetailView callbacks, which hand the models to the base refresh methods.
 * The adapter then draws each page as a bar graph. Paging calls the loadMore methods, which query
 * the neighbouring period at either end of a list. The daily page reports progress against
 * mTargetSteps, and the weekly and monthly pages compare the current page's daily average with the
 * next list entry.
 */
package com.cyrolor.business.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseDetailActivity;
import com.cyrolor.business.databinding.ActivityStepDetailBottomBinding;
import com.cyrolor.business.module.home.presenter.StepDetailPresenter;
import com.cyrolor.business.module.home.view.StepDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.ComparedProgressView;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.graph.BarGraphView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Step-specific detail screen: supplies the bottom layout, colours, adapter and paging queries
 * that the generic BaseDetailActivity needs for step data held in DailyActiveData models.
 */
public class StepDetailActivity extends BaseDetailActivity<ActivityStepDetailBottomBinding, StepDetailPresenter, DailyActiveData> implements
        StepDetailView, View.OnClickListener
{
    /**
     * The daily layout and the average layout are swapped by the onChecked methods, so only one is
     * visible for the selected period.
     */
    private LinearLayout mLayoutDaily;
    private LinearLayout mLayoutAvg;
    private TextView     mTvGoal;
    private TextView     mTvRemainder;
    private RelativeLayout mLayoutTarget;
    private TextView     mTvCompareTitle;
    private ComparedProgressView mCompareProgressView;

    /**
     * Daily step goal taken from the presenter's user info; it is the divisor for the achieved
     * percentage in onPageChanged.
     */
    private int          mTargetSteps;

    public static void jumpWithDate(Context context, Calendar calendar) {
        Intent intent = new Intent(context, StepDetailActivity.class);
        // The Calendar is stored as a Serializable extra under "key_date".
        intent.putExtra("key_date", calendar);
        context.startActivity(intent);
    }

    @Override
    protected int getBottomLayoutRes()
    {
        return R.layout.activity_step_detail_bottom;
    }

    @Override
    protected void initBottomViews(View bottomView) {
        mLayoutDaily = bottomView.findViewById(R.id.layout_detail_daily);
        mLayoutAvg = bottomView.findViewById(R.id.layout_detail_daily_avg);
        mTvGoal = bottomView.findViewById(R.id.tv_goal);
        mTvRemainder = bottomView.findViewById(R.id.tv_remainder);
        mLayoutTarget = bottomView.findViewById(R.id.layout_daily_target);
        mTvCompareTitle = bottomView.findViewById(R.id.tv_avg_daily_compare_title);
        mCompareProgressView = bottomView.findViewById(R.id.cpv);
    }

    @Override
    protected ActivityStepDetailBottomBinding initBinding(LayoutInflater inflater)
    {
        return ActivityStepDetailBottomBinding.inflate(inflater);
    }

    @Override
    protected void initData()
    {
        super.initData();
        // initEvent formats the goal text from this value, so it relies on initData having run
        // first; otherwise the goal would show 0.
        mTargetSteps = mPresenter.getUserInfo().getTargetSteps();
    }

    @Override
    protected void initEvent()
    {
        super.initEvent();

        initTitle(getString(R.string.title_steps));

        // The true flag is the same one passed when older pages are fetched from the last
        // position; the presenter hands it back to the refresh methods as loadMore.
        mPresenter.queryDailyStep(mDailySelectedDate, true);
        mPresenter.queryWeeklyStepList(mWeeklySelectedDate, true);
        mPresenter.queryMonthlyStepList(mMonthlySelectedDate, true);

        mTvGoal.setText(StringUtil.format(getString(R.string.detail_goal_x_step), mTargetSteps));
        mLayoutTarget.setOnClickListener(this);
    }

    @Override
    protected int getCheckedTextColor()
    {
        return getColor(R.color.fitness_step);
    }

    @Override
    protected int getCheckedDrawableBottomRes()
    {
        return R.drawable.layer_list_step_check_line;
    }

    @Override
    protected CommonRecyclerViewAdapter<HealthDataDetailModel<DailyActiveData>> getAdapter() {
        return new CommonRecyclerViewAdapter<HealthDataDetailModel<DailyActiveData>>(this, R.layout.item_step_graph, mDataList) {

            @Override
            protected void convert(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyActiveData> healthDataDetail, int position) {
                // A zero total counts as no data even when per-day entries exist, so a day with no
                // steps shows the empty layout rather than a flat graph.
                if (healthDataDetail == null || healthDataDetail.total == 0) {
                    holder.getView(R.id.layout_graph).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.layout_graph).setVisibility(View.VISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.GONE);
                    bindData2View(holder, healthDataDetail, position);
                }
            }
        };
    }

    private void bindData2View(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyActiveData> healthDataDetail, int position) {
        BarGraphView barGraphView = holder.getView(R.id.bar_graph_view);
        barGraphView.setFirstDate(healthDataDetail.startDate);
        // mDateType is 0 for daily, 1 for weekly and anything else for monthly; daily shows the
        // sum, the other periods the per-day average.
        holder.setText(R.id.tv_title, mDateType == 0 ? R.string.detail_dayily_of_sum : R.string.detail_daily_of_avg);

        DataUnitView dataUnitView = holder.getView(R.id.duv);
        dataUnitView.setData(mDateType == 0 ? healthDataDetail.total : healthDataDetail.dailyAvg);

        List<Pair<Float, Float>> list = new ArrayList<>();
        if (mDateType == 0) {
            barGraphView.setBottomLabels(mDailyBottomLabelList);
            barGraphView.setColumnCount(4);
            barGraphView.setBarWidthMarginRatio(0.5f);
            // Hourly values from the first daily entry are preferred; when hourStepList is null,
            // each original item's step count becomes one bar instead.
            if (healthDataDetail.dailyDataList != null && !healthDataDetail.dailyDataList.isEmpty() && healthDataDetail.dailyDataList.get(0) != null &&
                    healthDataDetail.dailyDataList.get(0).hourStepList != null) {
                for (int steps : healthDataDetail.dailyDataList.get(0).hourStepList) {
                    list.add(new Pair<>((float) steps, 0f));
                }
            } else if (healthDataDetail.dailyDataList != null && !healthDataDetail.dailyDataList.isEmpty() && healthDataDetail.dailyDataList.get(0) != null) {
                for (int i = 0; i < healthDataDetail.dailyDataList.get(0).originalItems.size(); i++) {
                    list.add(new Pair<>((float) healthDataDetail.dailyDataList.get(0).originalItems.get(i).step, 0f));
                }
            }
        } else if (mDateType == 1) {
            barGraphView.setBottomLabels(mWeeklyLabelList);
            barGraphView.setColumnCount(7);
            barGraphView.setBarWidthMarginRatio(0.3f);
            if (healthDataDetail.dailyDataList != null && !healthDataDetail.dailyDataList.isEmpty()) {
                for (DailyActiveData data : healthDataDetail.dailyDataList) {
                    // A null day still adds a zero bar, so the bars stay lined up with the seven
                    // weekday labels.
                    list.add(new Pair<>(data == null ? 0f : (float) data.totalStep, 0f));
                }
            }
        } else {
            // The label count follows the month of startDate, for example 31 labels for a 31-day
            // month.
            barGraphView.setBottomLabels(mPresenter.getMonthlyLabelList(DateUtil.getMonthDayCount(healthDataDetail.startDate)));
            barGraphView.setColumnCount(5);
            barGraphView.setBarWidthMarginRatio(1.25f);
            if (healthDataDetail.dailyDataList != null && !healthDataDetail.dailyDataList.isEmpty()) {
                for (DailyActiveData data : healthDataDetail.dailyDataList) {
                    list.add(new Pair<>(data == null ? 0f : (float) data.totalStep, 0f));
                }
            }
        }

        // Only the daily page uses time type 0; the weekly and monthly pages share type 1.
        barGraphView.setTimeType(mDateType == 0 ? 0 : 1);
        // The second argument is true only for the page at list position 0.
        barGraphView.setData(list, position == 0);
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // Out-of-range positions, such as a call made before any data has arrived, are ignored.
        if (position < 0 || position >= mDataList.size()) return;
        if (mDateType == 0) {
            int totalSteps = mDailyList.get(position).total;

            // The trophy icon is cleared first so it does not stay on from a previous page that
            // met the goal.
            mTvGoal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            if (totalSteps == 0) {
                mTvRemainder.setText(R.string.no_data);
            } else if (mTargetSteps > totalSteps) {
                // Example: a target of 8000 with 5000 steps walked shows 3000 steps still to go.
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_x_steps_to_target), mTargetSteps - totalSteps));
            } else {
                // Integer percentage: 12000 steps against a 10000 target gives 120; reaching
                // exactly the target gives 100.
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_achieved_target), (totalSteps * 100 / mTargetSteps)));
                mTvGoal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_target_winner_24, 0);
            }
        } else {
            // Weekly and monthly pages have no goal text; they refresh the comparison bars
            // instead.
            resetCompareProgress();
        }
    }


    @Override
    protected void loadMoreDailyData(int position) {
        Calendar calendar = mDailyList.get(position).startDate;
        // At the first page, the day offset by -1 from that page's date is fetched, but only while
        // the page date is before today. The false flag marks this end of the list.
        if (position == 0 && calendar.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryDailyStep(DateUtil.getDateBeforeDay(calendar, -1), false);
        }
        // At the last page, the day offset by 1 is fetched only if the presenter says it is after
        // the registration date, so paging stops there.
        if (position == mDailyList.size() - 1) {
            Calendar startDate = DateUtil.getDateBeforeDay(calendar, 1);
            if (mPresenter.isAfterRegisterDate(startDate)) {
                mPresenter.queryDailyStep(startDate, true);
            }
        }
    }

    @Override
    protected void loadMoreWeeklyData(int position) {
        // Weekly paging keys off each page's endDate and moves it by 7 days in either direction.
        Calendar calendar = mWeeklyList.get(position).endDate;
        if (position == 0 && calendar.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryWeeklyStepList(DateUtil.getDateBeforeDay(calendar, -7), false);
        }
        if (position == mWeeklyList.size() - 1) {
            Calendar endDate = DateUtil.getDateBeforeDay(calendar, 7);
            if (mPresenter.isAfterRegisterDate(endDate)) {
                mPresenter.queryWeeklyStepList(endDate, true);
            }
        }
    }

    @Override
    protected void loadMoreMonthlyData(int position) {
        HealthDataDetailModel<DailyActiveData> model = mMonthlyList.get(position);
        Calendar startCalendar = model.startDate;
        // The today check uses the page's endDate, but the month shift is applied to startDate.
        if (position == 0 && model.endDate.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryMonthlyStepList(DateUtil.getDateBeforeMonth(startCalendar, -1), false);
        }
        // Older months are only requested while isAfterRegisterMonth accepts the last page's
        // endDate.
        if (position == mMonthlyList.size() - 1 && mPresenter.isAfterRegisterMonth(model.endDate)) {
            mPresenter.queryMonthlyStepList(DateUtil.getDateBeforeMonth(startCalendar, 1), true);
        }
    }

    @Override
    protected void onCheckedDaily()
    {
        super.onCheckedDaily();
        // The daily view shows the goal and remainder section and hides the average comparison.
        mLayoutDaily.setVisibility(View.VISIBLE);
        mLayoutAvg.setVisibility(View.GONE);
    }

    @Override
    protected void onCheckedWeekly()
    {
        super.onCheckedWeekly();
        // Weekly and monthly share the average comparison section, so both hide the daily layout.
        mLayoutDaily.setVisibility(View.GONE);
        mLayoutAvg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCheckedMonthly()
    {
        super.onCheckedMonthly();
        mLayoutDaily.setVisibility(View.GONE);
        mLayoutAvg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetDailyStepList(List<HealthDataDetailModel<DailyActiveData>> dailyStepModel, boolean loadMore)
    {
        // Results go straight to the base class, which merges them into the daily list according
        // to loadMore.
        refreshDailyData(dailyStepModel, loadMore);
    }

    @Override
    public void onGetWeeklyStep(HealthDataDetailModel<DailyActiveData> weeklyStepModels, boolean more)
    {
        // Weekly results arrive one model at a time and are merged by the base refresh method.
        refreshWeeklyData(weeklyStepModels, more);
    }

    @Override
    public void onGetMonthlyStep(HealthDataDetailModel<DailyActiveData> monthlyStepModels, boolean more)
    {
        refreshMonthlyData(monthlyStepModels, more);
    }

    @Override
    public void onNetError() {
        // Network failures are only logged; the pages keep whatever data they already hold.
        LogUtil.d("onNetError");
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        // The null check comes after super, so the base class still receives a null event.
        if (event == null) return;
        switch (event.type) {
            // the step target may have changed: reload it and refresh the daily page
            case EventConstant.TARGET_UPDATED:
                mTargetSteps = mPresenter.getUserInfo().getTargetSteps();
                mTvGoal.setText(StringUtil.format(getString(R.string.detail_goal_x_step), mTargetSteps));
                // Re-running onPageChanged at the current daily position recomputes the remainder
                // text and the trophy icon against the new goal.
                onPageChanged(mDailyPosition);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only mLayoutTarget is registered with this listener here, so the clicked view is not
        // checked; the dialog gets type 1 and the current goal.
        showGoalSettingDialog(1, mTargetSteps);
    }

    /**
     * Compares the current page's daily average with the entry one index later, which is shown
     * under the "last" label. With averages of 6500 and 7000, the "less than last" title is
     * chosen. Equal averages also take the "less than" title because the test is strictly greater.
     */
    private void resetCompareProgress() {
        switch (mDateType) {
            case 1:
                mCompareProgressView.setBarText(getString(R.string.detail_this_week), getString(R.string.detail_last_week));

                // When the current page is the last entry there is no neighbour, so the comparison
                // value falls back to 0.
                int position = mWeeklyPosition + 1;
                int currentSteps = mWeeklyList.get(mWeeklyPosition).dailyAvg;
                int lastSteps = position >= mWeeklyList.size() ? 0 : mWeeklyList.get(position).dailyAvg;
                mCompareProgressView.setData(currentSteps, lastSteps);
                mCompareProgressView.setTitle(StringUtil.format(getString(R.string.detail_x_steps_per_day), currentSteps),
                        StringUtil.format(getString(R.string.detail_x_steps_per_day), lastSteps));
                mTvCompareTitle.setText(currentSteps > lastSteps ? R.string.detail_weekly_steps_more_than_last : R.string.detail_weekly_steps_less_than_last);

                break;
            case 2:
                mCompareProgressView.setBarText(getString(R.string.detail_this_month), getString(R.string.detail_last_month));

                // Same comparison as the weekly case, using the monthly list and monthly position.
                int mPosition = mMonthlyPosition + 1;
                int cSteps = mMonthlyList.get(mMonthlyPosition).dailyAvg;
                int lSteps = mPosition >= mMonthlyList.size() ? 0 : mMonthlyList.get(mPosition).dailyAvg;
                mCompareProgressView.setData(cSteps, lSteps);
                mCompareProgressView.setTitle(StringUtil.format(getString(R.string.detail_x_steps_per_day), cSteps),
                        StringUtil.format(getString(R.string.detail_x_steps_per_day), lSteps));
                mTvCompareTitle.setText(cSteps > lSteps ? R.string.detail_monthly_steps_more_than_last : R.string.detail_monthly_steps_less_than_last);
                break;
        }
    }
}
