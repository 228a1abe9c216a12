/*
 * Shows blood-oxygen history as daily, weekly and monthly pages of bar graphs, with a summary row
 * for the page in view. It builds on BaseDetailActivity, which supplies the page lists, selected
 * dates, date type and the refresh helpers used here. At start it asks the presenter for the first
 * page of each period. Results come back through the CommDetailView callbacks and go to the base
 * refresh methods. While paging, the loadMore methods request the neighbouring period at either
 * end of the list, the adapter draws each page through bindData2View, and onPageChanged fills the
 * range and average summary.
 */
package com.cyrolor.business.module.home.activity;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseDetailActivity;
import com.cyrolor.business.databinding.ActivityBloodOxygenDetailBottomBinding;
import com.cyrolor.business.module.home.presenter.BloodOxygenDetailPresenter;
import com.cyrolor.business.module.home.view.CommDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.graph.BarGraphView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.table.DailyBloodOxygen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Uses DailyBloodOxygen as the record type for every page, whether daily, weekly or monthly.
 */
public class BloodOxygenDetailActivity extends BaseDetailActivity<ActivityBloodOxygenDetailBottomBinding,
        BloodOxygenDetailPresenter, DailyBloodOxygen> implements CommDetailView<DailyBloodOxygen> {
    private View mLayoutGraphData;
    private DataUnitView mDuvRange;
    private DataUnitView mDuvAvg;
    private View mLayoutAvg;
    private View mLayoutDailyBottom;
    private View mDivider;

    /**
     * Besides returning the bottom layout, this inflates the summary data view into mLayoutGraph
     * and caches its children, so it must run before onPageChanged or the onChecked methods touch
     * those fields.
     */
    @Override
    protected int getBottomLayoutRes() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dataView = inflater.inflate(R.layout.layout_blood_oxygen_data, null);
        mLayoutGraph.addView(dataView);
        mLayoutGraphData = dataView.findViewById(R.id.layout_graph_data);
        mDuvRange = dataView.findViewById(R.id.duv_range);
        mDuvAvg = dataView.findViewById(R.id.duv_avg);
        mLayoutAvg = dataView.findViewById(R.id.layout_avg);
        mDivider = dataView.findViewById(R.id.divider);
        return R.layout.activity_blood_oxygen_detail_bottom;
    }

    /**
     * Caches the section that only the daily tab shows. The onChecked methods toggle it, so it
     * must be set before a tab is checked.
     */
    @Override
    protected void initBottomViews(View rootView) {
        mLayoutDailyBottom = rootView.findViewById(R.id.layout_daily_blood_oxygen);
    }

    @Override
    protected ActivityBloodOxygenDetailBottomBinding initBinding(LayoutInflater inflater) {
        return ActivityBloodOxygenDetailBottomBinding.inflate(inflater);
    }

    /**
     * super.initEvent() runs first, then one query per period is sent with true, the same flag
     * loadMoreDailyData and the others send when they ask for the older end of a list.
     */
    @Override
    protected void initEvent() {
        super.initEvent();

        initTitle(getString(R.string.title_blood_oxygen));

        mPresenter.queryDailyBloodOxygen(mDailySelectedDate, true);
        mPresenter.queryWeeklyBloodOxygenList(mWeeklySelectedDate, true);
        mPresenter.queryMonthlyBloodOxygenList(mMonthlySelectedDate, true);
    }

    /**
     * Daily is the only mode that shows the daily bottom section, the average row and the divider.
     * Weekly and monthly hide all three.
     */
    @Override
    protected void onCheckedDaily() {
        super.onCheckedDaily();
        mLayoutDailyBottom.setVisibility(View.VISIBLE);
        mLayoutAvg.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCheckedWeekly() {
        super.onCheckedWeekly();
        mLayoutDailyBottom.setVisibility(View.GONE);
        mLayoutAvg.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);

    }

    @Override
    protected void onCheckedMonthly() {
        super.onCheckedMonthly();
        mLayoutDailyBottom.setVisibility(View.GONE);
        mLayoutAvg.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);

    }

    /**
     * The guard drops positions outside mDataList, such as a page reported before its data has
     * arrived.
     */
    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);

        if (position < 0 || position >= mDataList.size()) {
            return;
        }

        HealthDataDetailModel dailyModel = mDataList.get(position);
        // A non-positive max means the page has no readings, so the whole summary is hidden rather
        // than filled with dashes.
        if (dailyModel.max <= 0) {
            mLayoutGraphData.setVisibility(View.GONE);
        } else {
            mLayoutGraphData.setVisibility(View.VISIBLE);
            // max is positive here, so the product is zero only when min is zero; the range then
            // shows "--" without a unit.
            if (dailyModel.min * dailyModel.max == 0) {
                mDuvRange.setData("--");
                mDuvRange.showUnit(false);
            } else {
                // For example, min 92 and max 98 give "92~98", while min and max both 97 give just
                // "97".
                mDuvRange.showUnit(true);
                String rangeText = dailyModel.min == dailyModel.max ? String.valueOf(dailyModel.max) :
                        StringUtil.format("%1$d~%2$d", dailyModel.min, dailyModel.max);
                mDuvRange.setData(rangeText);
            }

            // The average is shown only when it is positive. Otherwise it shows "--" and its unit
            // is hidden.
            mDuvAvg.setData(dailyModel.dailyAvg > 0 ? String.valueOf(dailyModel.dailyAvg) : "--");
            mDuvAvg.showUnit(dailyModel.dailyAvg > 0);
        }
    }

    @Override
    protected int getCheckedTextColor() {
        return getColor(R.color.h2o_color);
    }

    @Override
    protected int getCheckedDrawableBottomRes() {
        return R.drawable.layer_list_h2o_check_line;
    }

    @Override
    protected CommonRecyclerViewAdapter<HealthDataDetailModel<DailyBloodOxygen>> getAdapter() {
        return new CommonRecyclerViewAdapter<HealthDataDetailModel<DailyBloodOxygen>>(this,
                R.layout.item_blood_oxygen_graph, mDataList) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyBloodOxygen> dataModel, int position) {
                // A null model or a non-positive max shows the no-data layout. The graph is made
                // INVISIBLE rather than GONE, so it keeps its space.
                if (dataModel == null || dataModel.max <= 0) {
                    holder.getView(R.id.bar_graph_view).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
                    return;
                }

                holder.getView(R.id.bar_graph_view).setVisibility(View.VISIBLE);
                holder.getView(R.id.layout_no_data).setVisibility(View.GONE);

                bindData2View(holder, dataModel, position);
            }
        };
    }

    /**
     * Turns the page's records into (first, second) float pairs for BarGraphView and sets labels,
     * column count and bar spacing per mDateType: 0 for daily, 1 for weekly, anything else for
     * monthly.
     */
    private void bindData2View(BaseRecyclerViewHolder holder,
                               HealthDataDetailModel<DailyBloodOxygen> dataModel, int position) {
        BarGraphView barGraphView = holder.getView(R.id.bar_graph_view);
        barGraphView.setFirstDate(dataModel.startDate);

        List<Pair<Float, Float>> valuePairList = new ArrayList<>();

        if (mDateType == 0) {
            // 每日数据
            barGraphView.setBottomLabels(mDailyBottomLabelList);
            barGraphView.setColumnCount(4);
            barGraphView.setBarWidthMarginRatio(0.5f);
            if (dataModel.dailyDataList != null && !dataModel.dailyDataList.isEmpty()
                    && dataModel.dailyDataList.get(0) != null) {
                // Only the first record's hourPairList is read in daily mode. A null slot becomes
                // (0, 0) so later bars keep their positions.
                DailyBloodOxygen dailyBloodOxygen = dataModel.dailyDataList.get(0);
                for (int[] hours : dailyBloodOxygen.hourPairList) {
                    if (hours == null) {
                        valuePairList.add(new Pair<>(0f, 0f));
                    } else {
                        valuePairList.add(new Pair<>((float) hours[0], (float) hours[1]));
                    }
                }
            }
        } else if (mDateType == 1) {
            // 每周数据
            barGraphView.setBottomLabels(mWeeklyLabelList);
            barGraphView.setColumnCount(7);
            barGraphView.setBarWidthMarginRatio(0.3f);
            if (dataModel.dailyDataList != null && !dataModel.dailyDataList.isEmpty()) {
                // Each day gives (max, min), and null days become (0, 0), so the bar count matches
                // the number of records in dailyDataList.
                for (DailyBloodOxygen dailyBloodOxygen : dataModel.dailyDataList) {
                    if (dailyBloodOxygen == null) {
                        valuePairList.add(new Pair<>(0f, 0f));
                    } else {
                        valuePairList.add(new Pair<>((float) dailyBloodOxygen.max, (float) dailyBloodOxygen.min));
                    }
                }
            }
        } else {
            // 每月数据
            barGraphView.setBottomLabels(mPresenter.getMonthlyLabelList(DateUtil.getMonthDayCount(dataModel.startDate)));
            barGraphView.setColumnCount(5);
            barGraphView.setBarWidthMarginRatio(1.25f);
            if (dataModel.dailyDataList != null && !dataModel.dailyDataList.isEmpty()) {
                for (DailyBloodOxygen dailyBloodOxygen : dataModel.dailyDataList) {
                    if (dailyBloodOxygen == null) {
                        valuePairList.add(new Pair<>(0f, 0f));
                    } else {
                        valuePairList.add(new Pair<>((float) dailyBloodOxygen.max, (float) dailyBloodOxygen.min));
                    }
                }
            }
        }

        int minWaterIntake = dataModel.min;

        // 根据最大值和最小值计算纵坐标的最小值
        int rowCount = barGraphView.getRowCount() - 1;
        // Lowers the minimum so the span from getMaxValue() is a multiple of rowCount. For
        // example, max value 100, min 90 and getRowCount() 5 give rowCount 4; 10 % 4 is 2, so the
        // minimum becomes 90 - 4 + 2 = 88, and 100 - 88 = 12 divides by 4. With rowCount 0 or
        // less, dataModel.min is used unchanged.
        if (rowCount > 0) {
            if ((barGraphView.getMaxValue() - dataModel.min) % rowCount > 0) {
                minWaterIntake = (int) (dataModel.min - rowCount +
                        (barGraphView.getMaxValue() - dataModel.min) % rowCount);
            }
        }
        barGraphView.setDefaultLimitedMin(minWaterIntake);

        // 绑定数据，刷新视图
        barGraphView.setTimeType(mDateType == 0 ? 0 : 1);
        barGraphView.setData(valuePairList, position == 0);
    }

    /**
     * Position 0 holds the newest day. Reaching it asks for the following day (flag false) only
     * while that page is before today. Reaching the last position asks for the previous day (flag
     * true) only if that day is after the register date.
     */
    @Override
    protected void loadMoreDailyData(int position) {
        Calendar date = mDailyList.get(position).startDate;

        if (position == 0 && date.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryDailyBloodOxygen(DateUtil.getDateBeforeDay(date, -1), false);
        }

        if (position == mDailyList.size() - 1) {
            date = DateUtil.getDateBeforeDay(date, 1);
            if (mPresenter.isAfterRegisterDate(date)) {
                mPresenter.queryDailyBloodOxygen(date, true);
            }
        }
    }

    /**
     * Works like the daily version but keys on the week's endDate and steps seven days at a time.
     */
    @Override
    protected void loadMoreWeeklyData(int position) {
        Calendar date = mWeeklyList.get(position).endDate;

        if (position == 0 && date.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryWeeklyBloodOxygenList(DateUtil.getDateBeforeDay(date, -7), false);
        }

        if (position == mWeeklyList.size() - 1) {
            date = DateUtil.getDateBeforeDay(date, 7);
            if (mPresenter.isAfterRegisterDate(date)) {
                mPresenter.queryWeeklyBloodOxygenList(date, true);
            }
        }
    }

    /**
     * Steps by month from startDate. The newer month is requested only if this month's endDate is
     * before today, and the older one only if isAfterRegisterMonth accepts this month's endDate.
     */
    @Override
    protected void loadMoreMonthlyData(int position) {
        HealthDataDetailModel monthlyModel = mMonthlyList.get(position);
        Calendar date = monthlyModel.startDate;

        if (position == 0 && monthlyModel.endDate.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryMonthlyBloodOxygenList(DateUtil.getDateBeforeMonth(date, -1), false);
        }

        if (position == mMonthlyList.size() - 1 && mPresenter.isAfterRegisterMonth(monthlyModel.endDate)) {
            mPresenter.queryMonthlyBloodOxygenList(DateUtil.getDateBeforeMonth(date, 1), true);
        }
    }

    /**
     * A network error is only logged, and the view state is left as it is.
     */
    @Override
    public void onNetError() {
        LogUtil.d("onNetError");
    }

    @Override
    public void onGetDailyDataList(List<HealthDataDetailModel<DailyBloodOxygen>> dataList, boolean isNextDay) {
        refreshDailyData(dataList, isNextDay);
    }

    @Override
    public void onGetWeeklyData(HealthDataDetailModel<DailyBloodOxygen> data, boolean isNextWeek) {
        refreshWeeklyData(data, isNextWeek);
    }

    @Override
    public void onGetMonthlyData(HealthDataDetailModel<DailyBloodOxygen> data, boolean isNextMonth) {
        refreshMonthlyData(data, isNextMonth);
    }
}
