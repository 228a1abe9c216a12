/*
 * Shows calorie consumption in detail, built on a shared detail base activity that pages through
 * daily, weekly and monthly data. On start it reads the user's calorie target from the presenter
 * and asks the presenter for the first daily, weekly and monthly pages. The presenter answers
 * through the view callbacks, which pass each result and its isAppend flag to the base class's
 * refresh methods. The adapter then draws each page as a bar graph, and scrolling to either end of
 * a list asks for the neighbouring period. The inherited mDateType and positions decide the graph
 * labels and column counts, and whether the bottom area shows the daily target or the average
 * comparison.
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
import com.cyrolor.business.databinding.ActivityCalorieDetailBottomBinding;
import com.cyrolor.business.module.home.presenter.CalorieDetailPresenter;
import com.cyrolor.business.module.home.view.CalorieDetailView;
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

public class CalorieDetailActivity extends BaseDetailActivity<ActivityCalorieDetailBottomBinding, CalorieDetailPresenter, DailyActiveData> implements CalorieDetailView, View.OnClickListener {
    private RelativeLayout mLayoutTarget;
    private TextView mTvRemainder;
    private TextView mTvGoal;
    private TextView mTvCompareTitle;

    private ComparedProgressView mCompareProgressView;
    private LinearLayout mLayoutDaily;
    private LinearLayout mLayoutAvg;

    /**
     * Daily calorie target from the user info. It is shown as goal text, used to work out the
     * remainder or achieved percentage on daily pages, and reloaded when the target changes.
     */
    private int mTargetCalories;

    /**
     * Passes the selected date to the new screen as a serializable Calendar extra under
     * "key_date".
     */
    public static void jumpWithDate(Context context, Calendar selectedDate) {
        Intent intent = new Intent(context, CalorieDetailActivity.class);
        intent.putExtra("key_date", selectedDate);
        context.startActivity(intent);
    }

    @Override
    protected int getBottomLayoutRes() {
        return R.layout.activity_calorie_detail_bottom;
    }

    @Override
    protected void initBottomViews(View view) {
        mLayoutDaily = view.findViewById(R.id.layout_detail_daily);
        mLayoutAvg = view.findViewById(R.id.layout_detail_daily_avg);
        mTvGoal = view.findViewById(R.id.tv_goal);
        mTvRemainder = view.findViewById(R.id.tv_remainder);
        mLayoutTarget = view.findViewById(R.id.layout_daily_target);
        mTvCompareTitle = view.findViewById(R.id.tv_avg_daily_compare_title);
        mCompareProgressView = view.findViewById(R.id.cpv);
    }

    @Override
    protected ActivityCalorieDetailBottomBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityCalorieDetailBottomBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {
        super.initData();
        // initEvent formats this value into the goal text, so it has to be loaded before that step
        // runs.
        mTargetCalories = mPresenter.getUserInfo().getTargetCalories();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_consume));
        mTvGoal.setText(StringUtil.format(getString(R.string.detail_goal_x_kcal), mTargetCalories));
        mLayoutTarget.setOnClickListener(this);
        // All three initial queries pass true as isAppend. The same flag comes back through the
        // onGet callbacks and from there goes to the refresh methods.
        mPresenter.queryDailyCalorie(mDailySelectedDate, true);
        mPresenter.queryWeeklyCalorieList(mWeeklySelectedDate, true);
        mPresenter.queryMonthlyCalorieList(mMonthlySelectedDate, true);
    }

    @Override
    protected int getCheckedTextColor() {
        return getColor(R.color.fitness_cal);
    }

    @Override
    protected int getCheckedDrawableBottomRes() {
        return R.drawable.layer_list_cal_check_line;
    }

    @Override
    protected CommonRecyclerViewAdapter<HealthDataDetailModel<DailyActiveData>> getAdapter() {
        return new CommonRecyclerViewAdapter<HealthDataDetailModel<DailyActiveData>>(this, R.layout.item_calorie_graph, mDataList) {

            @Override
            protected void convert(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyActiveData> dailyActiveDataHealthDataDetailModel, int position) {
                // A null model or a zero total shows the no-data placeholder instead of the graph,
                // so bindData2View only ever gets a non-null model with a non-zero total.
                if (dailyActiveDataHealthDataDetailModel == null || dailyActiveDataHealthDataDetailModel.total == 0) {
                    holder.getView(R.id.layout_graph).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.layout_graph).setVisibility(View.VISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.GONE);
                    bindData2View(holder, dailyActiveDataHealthDataDetailModel, position);
                }
            }
        };
    }


    /**
     * Fills one graph page. mDateType 0 gives daily hourly bars in 4 columns, 1 gives 7 weekly day
     * bars, and any other value gives monthly day bars in 5 columns. The second value of every
     * Pair is 0f, so only the first value carries calories.
     */
    private void bindData2View(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyActiveData> detailModel, int position) {
        BarGraphView barGraphView = holder.getView(R.id.bar_graph_view);
        barGraphView.setFirstDate(detailModel.startDate);
        // Daily pages show the day's total, while weekly and monthly pages show the average per
        // day.
        holder.setText(R.id.tv_title, (mDateType == 0) ? R.string.detail_dayily_of_sum : R.string.detail_daily_of_avg);
        DataUnitView duv = holder.getView(R.id.duv);
        duv.setData((mDateType == 0 ? detailModel.total : detailModel.dailyAvg));

        List<Pair<Float, Float>> values = new ArrayList<>();
        if (mDateType == 0) {
            barGraphView.setBottomLabels(mDailyBottomLabelList);
            barGraphView.setColumnCount(4);
            barGraphView.setBarWidthMarginRatio(0.5f);
            // Uses the first day's hourCalorieList when it exists. When that list is null, it
            // falls back to the calorie of each originalItems entry. If there is no usable first
            // day, values stays empty.
            if (detailModel.dailyDataList != null && !detailModel.dailyDataList.isEmpty() && detailModel.dailyDataList.get(0) != null
                    && detailModel.dailyDataList.get(0).hourCalorieList != null) {
                for (int value : detailModel.dailyDataList.get(0).hourCalorieList) {
                    values.add(new Pair<>((float) value, 0f));
                }
            } else if (detailModel.dailyDataList != null && !detailModel.dailyDataList.isEmpty() && detailModel.dailyDataList.get(0) != null) {
                for (int i = 0; i < detailModel.dailyDataList.get(0).originalItems.size(); i++) {
                    values.add(new Pair<>((float) detailModel.dailyDataList.get(0).originalItems.get(i).calorie, 0f));
                }
            }
        } else if (mDateType == 1) {
            barGraphView.setBottomLabels(mWeeklyLabelList);
            barGraphView.setColumnCount(7);
            barGraphView.setBarWidthMarginRatio(0.3f);
            if (detailModel.dailyDataList != null && !detailModel.dailyDataList.isEmpty()) {
                for (DailyActiveData dailyActiveData : detailModel.dailyDataList) {
                    // A null day counts as 0, so each bar stays in line with its day label.
                    values.add(new Pair<>((float) (dailyActiveData == null ? 0 : dailyActiveData.totalCalorie), 0f));
                }
            }
        } else {
            // The presenter builds the monthly labels from the number of days in the month that
            // contains startDate.
            barGraphView.setBottomLabels(mPresenter.getMonthlyLabelList(DateUtil.getMonthDayCount(detailModel.startDate)));
            barGraphView.setColumnCount(5);
            barGraphView.setBarWidthMarginRatio(1.25f);
            if (detailModel.dailyDataList != null && !detailModel.dailyDataList.isEmpty()) {
                for (DailyActiveData dailyActiveData : detailModel.dailyDataList) {
                    values.add(new Pair<>((float) (dailyActiveData == null ? 0 : dailyActiveData.totalCalorie), 0f));
                }
            }
        }
        // The graph has only two time types: 0 for daily pages, and 1 for both weekly and monthly
        // pages.
        barGraphView.setTimeType(mDateType == 0 ? 0 : 1);
        // The second argument is true only for the page at position 0.
        barGraphView.setData(values, position == 0);
    }


    /**
     * Loads the next page when the user reaches either end of the daily list. At position 0, if
     * that page's date is before today, it asks for the date at a -1 day offset with isAppend
     * false. At the last position, it asks for the date at a +1 day offset with isAppend true, but
     * only when the presenter reports that date as after the register date.
     */
    @Override
    protected void loadMoreDailyData(int position) {
        Calendar date = mDailyList.get(position).startDate;
        if (position == 0 && date.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryDailyCalorie(DateUtil.getDateBeforeDay(date, -1), false);
        }
        if (position == mDailyList.size() - 1) {
            date = DateUtil.getDateBeforeDay(date, 1);
            if (mPresenter.isAfterRegisterDate(date)) {
                mPresenter.queryDailyCalorie(date, true);
            }
        }
    }

    @Override
    protected void loadMoreWeeklyData(int position) {
        // Weekly paging keys off the page's endDate and steps by 7 days, under the same rules as
        // daily paging.
        Calendar date = mWeeklyList.get(position).endDate;
        if (position == 0 && date.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryWeeklyCalorieList(DateUtil.getDateBeforeDay(date, -7), false);
        }
        if (position == mWeeklyList.size() - 1) {
            date = DateUtil.getDateBeforeDay(date, 7);
            if (mPresenter.isAfterRegisterDate(date)) {
                mPresenter.queryWeeklyCalorieList(date, true);
            }
        }
    }

    @Override
    protected void loadMoreMonthlyData(int position) {
        HealthDataDetailModel<DailyActiveData> detailModel = mMonthlyList.get(position);
        Calendar date = detailModel.startDate;
        // Monthly paging checks endDate against today and against the register month, but shifts
        // startDate by one month to get the date it queries.
        if (position == 0 && detailModel.endDate.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryMonthlyCalorieList(DateUtil.getDateBeforeMonth(date, -1), false);
        }
        if (position == mMonthlyList.size() - 1 && mPresenter.isAfterRegisterMonth(detailModel.endDate)) {
            mPresenter.queryMonthlyCalorieList(DateUtil.getDateBeforeMonth(date, 1), true);
        }
    }

    @Override
    protected void onCheckedDaily() {
        super.onCheckedDaily();
        mLayoutDaily.setVisibility(View.VISIBLE);
        mLayoutAvg.setVisibility(View.GONE);
    }

    @Override
    protected void onCheckedWeekly() {
        super.onCheckedWeekly();
        mLayoutDaily.setVisibility(View.GONE);
        mLayoutAvg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCheckedMonthly() {
        super.onCheckedMonthly();
        mLayoutDaily.setVisibility(View.GONE);
        mLayoutAvg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // Ignores positions outside the current data list, for example a page change fired before
        // any data has arrived.
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        if (mDateType == 0) {
            int total = mDailyList.get(position).total;
            // Clears the winner icon first, so it appears only when the target is met.
            mTvGoal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            if (total == 0) {
                mTvRemainder.setText(R.string.no_data);
            } else if (mTargetCalories > total) {
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_x_kcal_to_target), mTargetCalories - total));
            } else {
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_achieved_target), (int) (total * 100 / mTargetCalories)));
                mTvGoal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_target_winner_24, 0);
            }
        } else {
            resetCompareProgress();
        }
    }

    /**
     * Compares the current weekly or monthly page's daily average with the entry at the next
     * index, which the strings label as last week or last month. If there is no next entry, the
     * other value is 0. When the two averages are equal, the "less than" title is shown.
     */
    private void resetCompareProgress() {
        switch (mDateType) {
            case 0:
                break;
            case 1:
                mCompareProgressView.setBarText(getString(R.string.detail_this_week), getString(R.string.detail_last_week));
                int nextPos = mWeeklyPosition + 1;
                int thisWeekAvg = mWeeklyList.get(mWeeklyPosition).dailyAvg;
                int lastWeekAvg = nextPos >= mWeeklyList.size() ? 0 : mWeeklyList.get(nextPos).dailyAvg;
                mCompareProgressView.setData(thisWeekAvg, lastWeekAvg);
                mCompareProgressView.setTitle(StringUtil.format(getString(R.string.detail_x_kcal_per_day), thisWeekAvg),
                        StringUtil.format(getString(R.string.detail_x_kcal_per_day), lastWeekAvg));
                mTvCompareTitle.setText(thisWeekAvg > lastWeekAvg ? R.string.detail_weekly_consume_more_than_last :
                        R.string.detail_weekly_consume_less_than_last);
                break;
            case 2:
                mCompareProgressView.setBarText(getString(R.string.detail_this_month), getString(R.string.detail_last_month));
                nextPos = mMonthlyPosition + 1;
                int thisMonthAvg = mMonthlyList.get(mMonthlyPosition).dailyAvg;
                int lastMonthAvg = nextPos >= mMonthlyList.size() ? 0 : mMonthlyList.get(nextPos).dailyAvg;
                mCompareProgressView.setData(thisMonthAvg, lastMonthAvg);
                mCompareProgressView.setTitle(StringUtil.format(getString(R.string.detail_x_kcal_per_day), thisMonthAvg),
                        StringUtil.format(getString(R.string.detail_x_kcal_per_day), lastMonthAvg));
                mTvCompareTitle.setText(thisMonthAvg > lastMonthAvg ? R.string.detail_monthly_consume_more_than_last :
                        R.string.detail_monthly_consume_less_than_last);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicking the target row opens the base class's goal dialog, starting from the current
        // target.
        showGoalSettingDialog(2, mTargetCalories);
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        // When the target changes, it reloads the target and the goal text, then recomputes the
        // bottom area for the current daily position through onPageChanged.
        if (event != null && event.type == EventConstant.TARGET_UPDATED) {
            mTargetCalories = mPresenter.getUserInfo().getTargetCalories();
            mTvGoal.setText(StringUtil.format(getString(R.string.detail_goal_x_kcal), mTargetCalories));
            onPageChanged(mDailyPosition);
        }
    }

    @Override
    public void onGetDailyCalorieList(List<HealthDataDetailModel<DailyActiveData>> data, boolean isAppend) {
        // Each presenter callback passes its result and isAppend flag unchanged to the base
        // refresh method for that period.
        refreshDailyData(data, isAppend);
    }

    @Override
    public void onGetWeeklyCalorie(HealthDataDetailModel<DailyActiveData> data, boolean isAppend) {
        refreshWeeklyData(data, isAppend);
    }

    @Override
    public void onGetMonthlyCalorie(HealthDataDetailModel<DailyActiveData> data, boolean isAppend) {
        refreshMonthlyData(data, isAppend);
    }

    @Override
    public void onNetError() {
        // Network errors are only logged: nothing is retried and nothing changes on screen.
        LogUtil.d("onNetError");
    }


}
