/*
 * Shows a user's walking or running distance in day, week and month pages, on top of a shared
 * detail-screen base that supplies the lists, selected positions, adapter and date type. The
 * presenter loads each period and answers through the view callbacks, which hand the models to the
 * base refresh methods. Each page binds as a bar graph plus a total in km or miles, chosen by the
 * user's unit setting. The bottom panel shows either today's progress towards the distance goal or
 * a comparison of this week or month with the one before. Goal or unit changes arrive as events
 * and rebind the visible data.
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
import com.cyrolor.business.databinding.ActivityDistanceDetailBottomBinding;
import com.cyrolor.business.module.home.presenter.DistanceDetailPresenter;
import com.cyrolor.business.module.home.view.DistanceDetailView;
import com.cyrolor.business.module.mine.activity.GoalSettingActivity;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.ComparedProgressView;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.graph.BarGraphView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Generic arguments give the bottom-panel binding, the presenter and the per-day record type held
 * in each page model.
 */
public class DistanceDetailActivity extends BaseDetailActivity<ActivityDistanceDetailBottomBinding, DistanceDetailPresenter, DailyActiveData>
        implements DistanceDetailView, View.OnClickListener {

    private TextView mTvGoal;
    private TextView mTvRemainder;
    private RelativeLayout mLayoutTarget;

    //daily layout
    private LinearLayout mLayoutDaily;
    //daily average layout
    private LinearLayout mLayoutAvg;
    private TextView mTvCompareTitle;
    private ComparedProgressView mCompareProgressView;

    //target distance
    private int mTargetDistance;
    /**
     * True when the user's distance unit is 0; every displayed value is converted to miles
     * otherwise.
     */
    private boolean mIsMetric;

    /**
     * Opens the screen for a given day, passed as a Calendar extra under the key "key_date".
     */
    public static void jumpWithDate(Context context, Calendar date) {
        Intent intent = new Intent(context, DistanceDetailActivity.class);
        intent.putExtra("key_date", date);
        context.startActivity(intent);
    }

    @Override
    protected int getBottomLayoutRes() {
        return R.layout.activity_distance_detail_bottom;
    }

    /**
     * Caches the bottom-panel views so that page changes and events can update them without
     * further lookups.
     */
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
    protected ActivityDistanceDetailBottomBinding initBinding(LayoutInflater inflater) {
        return ActivityDistanceDetailBottomBinding.inflate(inflater);
    }

    /**
     * Reads the goal and unit once at start; later changes come only through distributeEvent.
     */
    @Override
    protected void initData() {
        super.initData();

        UserInfo userInfo = mPresenter.getUserInfo();
        mTargetDistance = userInfo.getTargetDistance();
        mIsMetric = userInfo.getDistanceUnit() == 0;
    }

    /**
     * Loads all three periods at start, so switching tabs already has data to show.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_distance));

        // Must run after initData, which sets mTargetDistance and mIsMetric.
        showDistanceTarget();

        //click target
        mLayoutTarget.setOnClickListener(this);

        //request daily distance and refresh view
        mPresenter.queryDailyDistance(mDailySelectedDate, true);
        //request weekly and monthly distance
        mPresenter.queryWeeklyDistanceList(mWeeklySelectedDate, true);
        mPresenter.queryMonthlyDistanceList(mMonthlySelectedDate, true);
    }

    @Override
    protected int getCheckedTextColor() {
        return getColor(R.color.fitness_distance);
    }

    @Override
    protected int getCheckedDrawableBottomRes() {
        return R.drawable.layer_list_distance_check_line;
    }

    @Override
    protected CommonRecyclerViewAdapter<HealthDataDetailModel<DailyActiveData>> getAdapter() {
        return new CommonRecyclerViewAdapter<HealthDataDetailModel<DailyActiveData>>(DistanceDetailActivity.this, R.layout.item_distance_graph, mDataList) {

            @Override
            protected void convert(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyActiveData> model, int position) {
                // A missing model or a zero total shows the no-data layout; INVISIBLE keeps the
                // graph's space so the page height doesn't jump.
                if (model == null || model.total == 0) {
                    holder.getView(R.id.layout_graph).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
                    return;
                }

                holder.getView(R.id.layout_graph).setVisibility(View.VISIBLE);
                holder.getView(R.id.layout_no_data).setVisibility(View.GONE);

                bindData2View(holder, model, position);
            }
        };
    }

    /**
     * Fills one page: a title and figure (the sum for a day, the daily average otherwise), then
     * one bar per hour, day of week or day of month. mDateType 0 is day, 1 is week and any other
     * value is month. Each bar is a pair whose second value is always 0. The position == 0 flag
     * tells the graph it is the first page.
     */
    private void bindData2View(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyActiveData> model, int position) {
        BarGraphView barGraphView = holder.getView(R.id.bar_graph_view);
        barGraphView.setFirstDate(model.startDate);

        holder.setText(R.id.tv_title, mDateType == 0 ? R.string.detail_dayily_of_sum : R.string.detail_daily_of_avg);
        DataUnitView duv = holder.getView(R.id.duv);
        // Totals are in meters; for example 2500 becomes 2.5 km, or that value converted to miles.
        float total = mDateType == 0 ? model.total : model.dailyAvg;
        total /= 1000.0f;
        duv.setData(NumberUtil.formatDistance(mIsMetric ? total : UnitUtil.km2mi(total)));
        String unit = getString(mIsMetric ? R.string.unit_km : R.string.unit_mi);
        duv.setUnit(unit);
        barGraphView.setUnit(unit);

        List<Pair<Float, Float>> dataList = new ArrayList<>();
        if (mDateType == 0) {
            barGraphView.setBottomLabels(mDailyBottomLabelList);
            barGraphView.setColumnCount(4);
            barGraphView.setBarWidthMarginRatio(0.5f);

            if (model.dailyDataList != null && !model.dailyDataList.isEmpty() && model.dailyDataList.get(0) != null
                    && model.dailyDataList.get(0).hourDistanceList != null) {
                // Each hourly value is in meters and becomes one bar in the display unit.
                for (int i : model.dailyDataList.get(0).hourDistanceList) {
                    dataList.add(new Pair<>(mIsMetric ? i / 1000.0f : UnitUtil.km2mi(i / 1000.0f), 0f));
                }
            } else if (model.dailyDataList != null && !model.dailyDataList.isEmpty() && model.dailyDataList.get(0) != null) {
                // When no hourly list exists, bars come from the raw item distances, converted
                // from meters to the display unit like the hourly branch above.
                for (int i = 0; i < model.dailyDataList.get(0).originalItems.size(); i++) {
                    float itemKm = (float) model.dailyDataList.get(0).originalItems.get(i).distance / 1000.0f;
                    dataList.add(new Pair<>(mIsMetric ? itemKm : UnitUtil.km2mi(itemKm), 0f));
                }
            }
        } else if (mDateType == 1) {
            barGraphView.setBottomLabels(mWeeklyLabelList);
            barGraphView.setColumnCount(7);
            barGraphView.setBarWidthMarginRatio(0.3f);

            if (model.dailyDataList != null && !model.dailyDataList.isEmpty()) {
                for (DailyActiveData data : model.dailyDataList) {
                    // A null day still adds a 0 bar, so each bar keeps its place against the
                    // weekday labels.
                    float item = (data == null) ? 0 : mIsMetric ? data.totalDistance / 1000.0f : UnitUtil.km2mi(data.totalDistance / 1000.0f);
                    dataList.add(new Pair<>(item, 0f));
                }
            }
        } else {
            // Labels depend on how many days the page's month has, so 28- to 31-day months get
            // their own axis.
            barGraphView.setBottomLabels(mPresenter.getMonthlyLabelList(DateUtil.getMonthDayCount(model.startDate)));
            barGraphView.setColumnCount(5);
            barGraphView.setBarWidthMarginRatio(1.25f);

            if (model.dailyDataList != null && !model.dailyDataList.isEmpty()) {
                for (DailyActiveData data : model.dailyDataList) {
                    float item = (data == null) ? 0 : mIsMetric ? data.totalDistance / 1000.0f : UnitUtil.km2mi(data.totalDistance / 1000.0f);
                    dataList.add(new Pair<>(item, 0f));
                }
            }
        }

        // Type 0 is used only for the hourly day view; week and month share type 1.
        barGraphView.setTimeType(mDateType == 0 ? 0 : 1);
        barGraphView.setData(dataList, position == 0);
    }

    /**
     * Position 0 is the newest page: if its day is before today, the next day is requested with
     * false. The last position is the oldest page: the day before it is requested with true, but
     * only if it is still after the registration date, so paging stops there.
     */
    @Override
    protected void loadMoreDailyData(int position) {
        HealthDataDetailModel<DailyActiveData> model = mDailyList.get(position);
        Calendar date = model.startDate;
        if (position == 0 && date.before(DateUtil.getCurrentDataIgnoreTime())) {
            // A count of -1 moves one day forward from the page's date.
            date = DateUtil.getDateBeforeDay(date, -1);
            mPresenter.queryDailyDistance(date, false);
        }

        if (position == mDailyList.size() - 1) {
            date = model.startDate;
            date = DateUtil.getDateBeforeDay(date, 1);
            if (mPresenter.isAfterRegisterDate(date)) {
                mPresenter.queryDailyDistance(date, true);
            }
        }
    }

    @Override
    protected void loadMoreWeeklyData(int position) {
        HealthDataDetailModel<DailyActiveData> model = mWeeklyList.get(position);
        Calendar date = model.endDate;
        // Uses the week's end date: the following week exists only if this one ended before today.
        if (position == 0 && date.before(DateUtil.getCurrentDataIgnoreTime())) {
            date = DateUtil.getDateBeforeDay(date, -7);
            mPresenter.queryWeeklyDistanceList(date, false);
        }

        if (position == mWeeklyList.size() - 1) {
            date = model.endDate;
            date = DateUtil.getDateBeforeDay(date, 7);
            if (mPresenter.isAfterRegisterDate(date)) {
                mPresenter.queryWeeklyDistanceList(date, true);
            }
        }
    }

    /**
     * Same paging as the daily case, a month at a time; the newer month is checked by end date and
     * the older one against the registration month.
     */
    @Override
    protected void loadMoreMonthlyData(int position) {
        HealthDataDetailModel<DailyActiveData> model = mMonthlyList.get(position);
        Calendar startDate = model.startDate;
        if (position == 0 && model.endDate.before(DateUtil.getCurrentDataIgnoreTime())) {
            startDate = DateUtil.getDateBeforeMonth(startDate, -1);
            mPresenter.queryMonthlyDistanceList(startDate, false);
        }

        if (position == mMonthlyList.size() - 1) {
            startDate = model.startDate;
            // The check uses this page's end date before stepping one month back from its start
            // date.
            if (mPresenter.isAfterRegisterMonth(model.endDate)) {
                startDate = DateUtil.getDateBeforeMonth(startDate, 1);
                mPresenter.queryMonthlyDistanceList(startDate, true);
            }
        }
    }

    /**
     * The daily tab shows the goal panel; weekly and monthly show the average comparison instead.
     */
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

    /**
     * For week and month only the comparison is redrawn. For a day it shows no data, the percent
     * reached, or the distance left. For example, a goal of 5000 and a total of 6000 gives 6000 *
     * 100 / 5000 = 120 percent by integer division. A total of 3200 against 5000 leaves 1800,
     * shown as 1.8 km or its miles value.
     */
    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // The range check is against the shared list, while the total is read from the daily list.
        if (position >= 0 && position < mDataList.size()) {
            if (mDateType != 0) {
                resetCompareProgress();
                return;
            }
            int total = mDailyList.get(position).total;
            if (total == 0) {
                mTvRemainder.setText(R.string.no_data);
                return;
            }
            if (mTargetDistance <= total) {
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_achieved_target), total * 100 / mTargetDistance));
                return;
            }
            if (mIsMetric) {
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_x_km_to_target), NumberUtil.formatDistance((mTargetDistance - total) / 1000.0f)));
            } else {
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_x_mi_to_target), NumberUtil.formatDistance(UnitUtil.km2mi((mTargetDistance - total) / 1000.0f))));
            }
        }
    }

    /**
     * Compares the selected period's daily average with the entry at the next index, which is the
     * period before it since the lists run newest first. If there is no older entry, the previous
     * value is 0. Equal values fall to the "less than" title, for example 3000 against 3000.
     */
    private void resetCompareProgress() {
        int thisTotal = 0;
        int lastTotal = 0;
        if (mDateType == 1) {
            mCompareProgressView.setBarText(getString(R.string.detail_this_week), getString(R.string.detail_last_week));

            int index = mWeeklyPosition + 1;
            thisTotal = mWeeklyList.get(mWeeklyPosition).dailyAvg;
            lastTotal = index >= mWeeklyList.size() ? 0 : mWeeklyList.get(index).dailyAvg;
            mTvCompareTitle.setText(thisTotal > lastTotal ? R.string.detail_weekly_distance_more_than_last : R.string.detail_weekly_distance_less_than_last);
        } else if (mDateType == 2) {
            mCompareProgressView.setBarText(getString(R.string.detail_this_month), getString(R.string.detail_last_month));
            int index = mMonthlyPosition + 1;
            thisTotal = mMonthlyList.get(mMonthlyPosition).dailyAvg;
            lastTotal = index >= mMonthlyList.size() ? 0 : mMonthlyList.get(index).dailyAvg;
            mTvCompareTitle.setText(thisTotal > lastTotal ? R.string.detail_monthly_distance_more_than_last : R.string.detail_monthly_distance_less_than_last);
        }
        
        // With date type 0 neither branch runs and both values stay 0.
        mCompareProgressView.setData(thisTotal, lastTotal);
        if (mIsMetric) {
            mCompareProgressView.setTitle(StringUtil.format(getString(R.string.detail_x_km_per_day), NumberUtil.formatDistance(thisTotal / 1000.0f)),
                    StringUtil.format(getString(R.string.detail_x_km_per_day), NumberUtil.formatDistance(lastTotal / 1000.0f)));
        } else {
            mCompareProgressView.setTitle(StringUtil.format(getString(R.string.detail_x_mi_per_day), NumberUtil.formatDistance(UnitUtil.km2mi(thisTotal / 1000.0f))),
                    StringUtil.format(getString(R.string.detail_x_mi_per_day), NumberUtil.formatDistance(UnitUtil.km2mi(lastTotal / 1000.0f))));

        }
    }

    /**
     * The only registered click is the goal row, which opens goal setting.
     */
    @Override
    public void onClick(View v) {
        GoalSettingActivity.jump2GoalSetting(DistanceDetailActivity.this, false);
    }

    /**
     * On a goal update it reloads the goal. If the unit changed, it gives the adapter the current
     * period's list again and scrolls back to the saved page so the bars rebind in the new unit.
     */
    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        if (event == null) {
            return;
        }

        if (event.type == EventConstant.TARGET_UPDATED) {
            //修改了数据
            UserInfo userInfo = mPresenter.getUserInfo();
            mTargetDistance = userInfo.getTargetDistance();
            //修改了单位
            if (mIsMetric != (userInfo.getDistanceUnit() == 0)) {
                //refresh Data
                switch (mDateType) {
                    case 0:
                        mAdapter.setData(mDailyList);
                        mRecyclerView.scrollToPosition(mDailyPosition);
                        break;
                    case 1:
                        mAdapter.setData(mWeeklyList);
                        mRecyclerView.scrollToPosition(mWeeklyPosition);
                        break;
                    case 2:
                        mAdapter.setData(mMonthlyList);
                        mRecyclerView.scrollToPosition(mMonthlyPosition);
                        break;
                }
            }

            // Set for every goal update, so the goal text and remainder below use the new unit and
            // goal.
            mIsMetric = userInfo.getDistanceUnit() == 0;
            showDistanceTarget();
            // Uses the daily position whatever tab is shown; for week or month onPageChanged
            // redraws the comparison instead.
            onPageChanged(mDailyPosition);
        }
    }

    /**
     * Metric goals use the distance formatter; miles are rounded to two decimals by a separate
     * helper.
     */
    private void showDistanceTarget() {
        if (mIsMetric) {
            mTvGoal.setText(StringUtil.format(getString(R.string.detail_goal_x_km), NumberUtil.formatDistance(mTargetDistance / 1000.0f)));
        } else {
            mTvGoal.setText(StringUtil.format(getString(R.string.detail_goal_x_mi), NumberUtil.float2StringByRound(UnitUtil.km2mi(mTargetDistance / 1000.0f), 2)));
        }
    }

    /**
     * Presenter callbacks pass results and the isRecent flag unchanged to the base refresh
     * methods, which own list order and insertion.
     */
    @Override
    public void onGetDailyDistanceList(List<HealthDataDetailModel<DailyActiveData>> dailyDistanceList, boolean isRecent) {
        refreshDailyData(dailyDistanceList, isRecent);
    }

    @Override
    public void onGetWeeklyDistance(HealthDataDetailModel<DailyActiveData> model, boolean isRecent) {
        refreshWeeklyData(model, isRecent);
    }

    @Override
    public void onGetMonthlyDistance(HealthDataDetailModel<DailyActiveData> model, boolean isRecent) {
        refreshMonthlyData(model, isRecent);
    }

    /**
     * Network failures are only logged; no message is shown and nothing is retried here.
     */
    @Override
    public void onNetError() {
        LogUtil.d("onNetError");
    }
}
