/*
 * Shows heart-rate history as swipeable day, week and month pages, built on BaseDetailActivity,
 * which supplies inherited fields such as mDataList, mDateType, the selected dates and mAdapter.
 * initEvent starts one presenter query per period, the presenter's callbacks hand results to the
 * base refresh methods, and paging to either end of a list asks the presenter for the neighbouring
 * period. Each page is drawn by the adapter's convert and bindData2View. mShowBars and
 * mShowResting are set by the radio listeners and applied by redrawing every page, while
 * onPageChanged fills the range and resting summaries for the visible page.
 */
package com.cyrolor.business.module.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseDetailActivity;
import com.cyrolor.business.databinding.ActivityHeartRateDetailBottomBinding;
import com.cyrolor.business.module.home.presenter.HeartRateDetailPresenter;
import com.cyrolor.business.module.home.view.HeartRateDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.graph.HeartRateGraphView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailyHeartRate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 心率详情
 *
 */
public class HeartRateDetailActivity extends BaseDetailActivity<ActivityHeartRateDetailBottomBinding,
        HeartRateDetailPresenter, DailyHeartRate>
        implements HeartRateDetailView, CompoundButton.OnCheckedChangeListener {

    /**
     * Chooses bars or a line chart; it is only shown for the daily view, since weekly and monthly
     * graphs always draw bars.
     */
    private RadioGroup mRadioGroup;
    private LinearLayout mLayoutDailyBottom;
    private DataUnitView mDuvRange;
    private DataUnitView mDuvResting;
    //是否显示柱状图，默认显示柱状图
    private boolean mShowBars = true;
    //是否显示静息心率，默认显示心率范围
    private boolean mShowResting;
    /**
     * Container for the range and resting summaries; onPageChanged hides it when the current page
     * has no data.
     */
    private LinearLayout mLayoutGraphSelector;
    /**
     * mRbRange and mRbResting act as a pair: the CompoundButton listener unchecks the other one,
     * so exactly one is checked after a click.
     */
    private RadioButton mRbRange;
    private RadioButton mRbResting;

    @Override
    protected int getBottomLayoutRes() {
        // The selector is inflated without a parent and added to mLayoutGraph by hand, and all of
        // its views are looked up here; initEvent dereferences them, so this method must have run
        // before it.
        View mLayoutStyle = LayoutInflater.from(this).inflate(R.layout.layout_heart_rate_style_selector, null);
        mLayoutGraph.addView(mLayoutStyle);
        mLayoutGraphSelector = mLayoutStyle.findViewById(R.id.layout_graph_selector);
        mRadioGroup = mLayoutStyle.findViewById(R.id.rg_graph_type);
        mRbRange = mLayoutStyle.findViewById(R.id.rb_heart_rate_range);
        mRbResting = mLayoutStyle.findViewById(R.id.rb_resting);
        mDuvRange = mLayoutStyle.findViewById(R.id.duv_range);
        mDuvResting = mLayoutStyle.findViewById(R.id.duv_resting);
        return R.layout.activity_heart_rate_detail_bottom;
    }

    @Override
    protected void initBottomViews(View rootView) {
        // Daily-only bottom section, shown or hidden by the onChecked* period methods.
        mLayoutDailyBottom = rootView.findViewById(R.id.layout_daily_heart_rate);
    }

    @Override
    protected ActivityHeartRateDetailBottomBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityHeartRateDetailBottomBinding.inflate(layoutInflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_heart_rate));
        // The activity listens to both the group and each button, which reach the two different
        // onCheckedChanged overloads.
        mRadioGroup.setOnCheckedChangeListener(this);
        mRbRange.setOnCheckedChangeListener(this);
        mRbResting.setOnCheckedChangeListener(this);
        // Initial loads pass true, the same flag used when paging to older periods; paging to
        // newer periods passes false.
        mPresenter.queryDailyHeartRate(mDailySelectedDate, true);
        mPresenter.queryWeeklyHeartRateList(mWeeklySelectedDate, true);
        mPresenter.queryMonthlyHeartRateList(mMonthlySelectedDate, true);
    }

    @Override
    protected int getCheckedTextColor() {
        return getColor(R.color.heart_color);
    }

    @Override
    protected int getCheckedDrawableBottomRes() {
        return R.drawable.layer_list_heart_check_line;
    }

    @Override
    protected CommonRecyclerViewAdapter<HealthDataDetailModel<DailyHeartRate>> getAdapter() {
        return new CommonRecyclerViewAdapter<HealthDataDetailModel<DailyHeartRate>>(this,
                R.layout.item_heart_rate_graph, mDataList) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyHeartRate> item, int position) {
                // A max of zero is treated as no data; INVISIBLE keeps the graph's space while the
                // no-data layout shows over it.
                if (item == null || item.max == 0) {
                    holder.getView(R.id.heart_rate_graph_view).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.heart_rate_graph_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.GONE);
                    bindData2View(holder, item, position);
                }
            }
        };
    }

    /**
     * Configures one page's graph from mDateType (0 day, 1 week, anything else month) and the page
     * position, where position 0 is the newest page and higher positions go back in time.
     */
    private void bindData2View(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyHeartRate> item, int position) {
        HeartRateGraphView view = holder.getView(R.id.heart_rate_graph_view);
        //周、月只显示柱状图，日数据通过用户的selector选择
        view.setShowBarChat(mDateType != 0 || mShowBars, false);
        // Resting mode applies to every date type; only the chart style depends on the daily
        // selector.
        view.setShowResting(mShowResting, false);
        // Collects [max, min] pairs: for a day they come from the day's hourPairList, for a week
        // or month there is one pair per day.
        List<int[]> listMaxMin = new ArrayList<>();
        if (mDateType == 0) {
            view.setBottomLabels(mDailyBottomLabelList);
            view.setFirstDate(mDailySelectedDate);
            // Column counts differ per view: 4 for a day, 7 for a week, 5 for a month.
            view.setColumnCount(4);
            view.setBarWidthMarginRatio(0.5f);
            if (item.dailyDataList != null && !item.dailyDataList.isEmpty() && item.dailyDataList.get(0) != null) {
                DailyHeartRate heartRate = item.dailyDataList.get(0);
                view.setMeasureInterval(heartRate.measuredInterval);
                view.setAllDayData(heartRate.items);
                view.setRestingData(heartRate.resting, false);
                if (heartRate.hourPairList != null) {
                    listMaxMin.addAll(heartRate.hourPairList);
                }
            }
        } else if (mDateType == 1) {
            view.setBottomLabels(mWeeklyLabelList);
            // Week pages step back seven days per position, e.g. position 2 starts from 14 days
            // before mSelectedDate, then the presenter gives the first day of that week.
            view.setFirstDate(mPresenter.getFirstDayOfWeek(DateUtil.getDateBeforeDay(mSelectedDate, position * 7)));
            view.setColumnCount(7);
            view.setBarWidthMarginRatio(0.3f);
        } else {
            view.setBottomLabels(mPresenter.getMonthlyLabelList(
                    DateUtil.getMonthDayCount(
                            DateUtil.getDateBeforeMonth(mSelectedDate, position))));
            // Month labels and the first date are both built from mSelectedDate; both move back
            // position months.
            view.setFirstDate(DateUtil.getFirstDayOfMonth(DateUtil.getDateBeforeMonth(mSelectedDate, position)));
            view.setColumnCount(5);
            view.setBarWidthMarginRatio(1.25f);
        }
        if (mDateType != 0) {
            if (item.dailyDataList != null && item.max > 0) {
                for (DailyHeartRate heartRate : item.dailyDataList) {
                    // A null day still adds a {0, 0} pair, so pair indices stay aligned with the
                    // days of the period.
                    int[] pair = new int[2];
                    if (heartRate != null) {
                        pair[0] = heartRate.max;
                        pair[1] = heartRate.min;
                    }
                    listMaxMin.add(pair);
                }
            }
            if (item.extendHeartRate != null) {
                view.setRestingData(item.extendHeartRate.restingList, false);
            }
            //周、月 不显示分时数据
            view.setAllDayData(null);
        }
        // 0 marks the daily time axis and 1 marks the weekly and monthly axis.
        view.setTimeType(mDateType == 0 ? 0 : 1);
        // The flag is true only for the first page when resting mode is off and bars are drawn;
        // for example, a daily line chart or any page with resting selected passes false.
        view.setPairData(listMaxMin, position == 0 && !mShowResting && (mDateType != 0 || mShowBars));
    }

    @Override
    protected void loadMoreDailyData(int position) {
        // Position 0 is the newest loaded day; if it is before today, the next day is fetched,
        // because getDateBeforeDay with -1 moves one day forward.
        Calendar startDate = mDailyList.get(position).startDate;
        if (position == 0) {
            if (startDate.before(DateUtil.getCurrentDataIgnoreTime())) {
                mPresenter.queryDailyHeartRate(DateUtil.getDateBeforeDay(startDate, -1), false);
            }
        }
        // At the oldest loaded page the previous day is fetched, but only while it is still after
        // the registration date, so paging stops there.
        if (position == mDailyList.size() - 1) {
            //这种情况需要去加载更早的数据
            Calendar afterCalendar = DateUtil.getDateBeforeDay(startDate, 1);
            if (mPresenter.isAfterRegisterDate(afterCalendar)) {
                mPresenter.queryDailyHeartRate(afterCalendar, true);
            }
        }
    }

    @Override
    protected void loadMoreWeeklyData(int position) {
        // Same scheme as the daily method, in 7-day steps from the week's end date.
        Calendar endDate = mWeeklyList.get(position).endDate;
        if (position == 0) {
            if (endDate.before(DateUtil.getCurrentDataIgnoreTime())) {
                mPresenter.queryWeeklyHeartRateList(DateUtil.getDateBeforeDay(endDate, -7), false);
            }
        }
        if (position == mWeeklyList.size() - 1) {
            //这种情况需要去加载更早的数据
            Calendar newDateCalendar = DateUtil.getDateBeforeDay(endDate, 7);
            if (mPresenter.isAfterRegisterDate(newDateCalendar)) {
                mPresenter.queryWeeklyHeartRateList(newDateCalendar, true);
            }
        }
    }

    @Override
    protected void loadMoreMonthlyData(int position) {
        HealthDataDetailModel<DailyHeartRate> monthlyDetailModel = mMonthlyList.get(position);
        Calendar startDate = monthlyDetailModel.startDate;
        if (position == 0) {
            // The newer-month check uses the month's end date, but the query date is built from
            // its start date moved forward one month.
            if (monthlyDetailModel.endDate.before(DateUtil.getCurrentDataIgnoreTime())) {
                mPresenter.queryMonthlyHeartRateList(DateUtil.getDateBeforeMonth(startDate, -1), false);
            }
        }
        if (position == mMonthlyList.size() - 1) {
            //这种情况需要去加载更早的数据
            if (mPresenter.isAfterRegisterMonth(monthlyDetailModel.endDate)) {
                mPresenter.queryMonthlyHeartRateList(DateUtil.getDateBeforeMonth(startDate, 1), true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The base handler runs first; only the histogram and line-chart ids change mShowBars, and
        // any other id leaves it unchanged.
        super.onCheckedChanged(group, checkedId);
        if (checkedId == R.id.rb_histogram) {
            mShowBars = true;
            mAdapter.notifyDataSetChanged();
        } else if (checkedId == R.id.rb_line_chart) {
            mShowBars = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCheckedDaily() {
        super.onCheckedDaily();
        //日数据 需要显示 RadioGroup 和静息心率布局
        mLayoutDailyBottom.setVisibility(View.VISIBLE);
        mRadioGroup.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCheckedWeekly() {
        super.onCheckedWeekly();
        // The chart-style group is hidden for weeks and months because bindData2View forces bars
        // there.
        mLayoutDailyBottom.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
    }

    @Override
    protected void onCheckedMonthly() {
        super.onCheckedMonthly();
        mLayoutDailyBottom.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // Guards against positions outside the loaded list, e.g. during paging before data
        // arrives.
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        //切换日期的时候需要改心率范围或静息心率的显示DataUnitView
        HealthDataDetailModel<DailyHeartRate> healthDataDetailModel = mDataList.get(position);
        // Hiding the selector leaves the last values in both DataUnitViews; they are only
        // rewritten for pages with data.
        if (healthDataDetailModel.max == 0) {
            mLayoutGraphSelector.setVisibility(View.GONE);
            return;
        }
        mLayoutGraphSelector.setVisibility(View.VISIBLE);
        // The product is zero when either bound is zero, which shows "--"; otherwise min 58 and
        // max 58 give "58", and min 58 and max 120 give "58~120".
        if (healthDataDetailModel.min * healthDataDetailModel.max == 0) {
            mDuvRange.setData("--");
        } else {
            String rangeData = healthDataDetailModel.min == healthDataDetailModel.max
                    ? String.valueOf(healthDataDetailModel.max)
                    : StringUtil.format("%1$d~%2$d", healthDataDetailModel.min, healthDataDetailModel.max);
            mDuvRange.setData(rangeData);
        }

        if (mDateType == 0) {
            //日显示静息心率
            if (healthDataDetailModel.dailyDataList != null && !healthDataDetailModel.dailyDataList.isEmpty()
                    && healthDataDetailModel.dailyDataList.get(0) != null) {
                // A resting value of 0 means no measurement and is shown as "--".
                int value = healthDataDetailModel.dailyDataList.get(0).resting;
                String restingData = value != 0 ? String.valueOf(value) : "--";
                mDuvResting.setData(restingData);
            } else {
                mDuvResting.setData("--");
            }
        } else {
            //周月显示静息心率范围
            if (healthDataDetailModel.extendHeartRate != null
                    && healthDataDetailModel.extendHeartRate.minResting * healthDataDetailModel.extendHeartRate.maxResting != 0) {
                String restingData = healthDataDetailModel.extendHeartRate.minResting == healthDataDetailModel.extendHeartRate.maxResting
                        ? String.valueOf(healthDataDetailModel.extendHeartRate.maxResting)
                        : StringUtil.format("%1$d~%2$d",
                        healthDataDetailModel.extendHeartRate.minResting,
                        healthDataDetailModel.extendHeartRate.maxResting);
                mDuvResting.setData(restingData);
            } else {
                mDuvResting.setData("--");
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the partner button fires this listener again with false, and this return
        // stops that from looping.
        if (!isChecked) {
            return;
        }
        // 点击按钮是选择是否显示静息心率
        int id = buttonView.getId();
        if (id == R.id.rb_heart_rate_range) {
            mShowResting = false;
            mRbResting.setChecked(false);
        } else if (id == R.id.rb_resting) {
            mShowResting = true;
            mRbRange.setChecked(false);
        }
        // Every page is redrawn so that each graph picks up the new mShowResting value.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDailyHeartRateList(List<HealthDataDetailModel<DailyHeartRate>> list, boolean isInit) {
        // Each presenter callback only forwards to the matching base refresh method, which owns
        // the page lists.
        refreshDailyData(list, isInit);
    }

    @Override
    public void onGetWeeklyHeartRate(HealthDataDetailModel<DailyHeartRate> healthDataDetailModel, boolean last) {
        refreshWeeklyData(healthDataDetailModel, last);
    }

    @Override
    public void onGetMonthlyHeartRate(HealthDataDetailModel<DailyHeartRate> healthDataDetailModel, boolean last) {
        refreshMonthlyData(healthDataDetailModel, last);
    }

    @Override
    public void onNetError() {
        // Network errors are only logged; pages and loading state are left as they are.
        LogUtil.d("onNetError");
    }

}
