/*
 * Shows the sleep detail screen as day, week and month pages. The presenter's query results come
 * back through the SleepDetailView callbacks and are passed to the base class refresh methods.
 * getAdapter draws each page's graph and headline duration, and onPageChanged fills the bottom
 * section for the page in view: stage durations, ratio ring, analysis rows and nap list. The
 * loadMore methods ask the presenter for the neighbouring page when the user reaches either end of
 * a list. mDateType switches between day totals (0) and averaged week or month figures (any other
 * value). initEvent and onPageChanged use the views found in initBottomViews, so those views must
 * be bound first.
 */
package com.cyrolor.business.module.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseDetailActivity;
import com.cyrolor.business.databinding.ActivitySleepDetailBottomBinding;
import com.cyrolor.business.databinding.ItemSleepAnalysisBinding;
import com.cyrolor.business.databinding.ItemSporadicNapsBinding;
import com.cyrolor.business.module.home.presenter.SleepDetailPresenter;
import com.cyrolor.business.module.home.view.SleepDetailView;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.widget.CircleRatioView;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.SleepStateItemView;
import com.cyrolor.business.widget.graph.SleepGraphView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.bean.SleepAnalysisModel;
import com.cyrolor.data.model.bean.SporadicNapsModel;
import com.cyrolor.data.model.table.DailySleep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 睡眠详情
 */
public class SleepDetailActivity extends BaseDetailActivity<ActivitySleepDetailBottomBinding, SleepDetailPresenter, DailySleep> implements SleepDetailView {

    // 日、周、月-底部睡眠状态图例
    private View mLayoutMarking;

    // 睡眠占比
    private LinearLayout mLayoutDailyBottom;
    /**
     * Stage duration rows filled by bindSleepStatusDuration2View; the REM row is hidden when there
     * is no REM time.
     */
    private SleepStateItemView mItemDeep, mItemLight, mItemREM, mItemAwake;
    private LinearLayout mLayoutDuration;
    /**
     * Ratio ring; the four colours set in initEvent pair by index with the four ratios set in
     * bindSleepStatusRatio2View.
     */
    private CircleRatioView mCrv;
    private View mLayoutAnalysis;
    private RecyclerView mRvAnalysis;
    /**
     * Both bottom adapters start with null data and receive a new list from each onPageChanged
     * call that has data.
     */
    private CommonRecyclerViewAdapter<SleepAnalysisModel> mAnalysisAdapter;
    private View mLayoutSporadicNaps;
    private RecyclerView mRvSporadicNaps;
    private ImageView mIvExclamationMark;
    private CommonRecyclerViewAdapter<SporadicNapsModel.SporadicNapsEntity> mSporadicNapsAdapter;

    /**
     * 底部布局资源
     */
    @Override
    protected int getBottomLayoutRes() {
        // Besides returning the layout, this inflates the stage legend into the graph container,
        // and onPageChanged shows or hides it.
        mLayoutMarking = LayoutInflater.from(this).inflate(R.layout.layout_sleep_state_mark, null);
        mLayoutGraph.addView(mLayoutMarking);
        return R.layout.activity_sleep_detail_bottom;
    }

    /**
     * 底部绑定布局/初始化view
     */
    @Override
    protected void initBottomViews(View contentView) {
        // The base class runs first, then this class's own bottom views are looked up in the
        // inflated content.
        super.initBottomViews(contentView);
        mLayoutDailyBottom = contentView.findViewById(R.id.layout_daily_sleep);
        mItemDeep = contentView.findViewById(R.id.item_deep);
        mItemLight = contentView.findViewById(R.id.item_light);
        mItemREM = contentView.findViewById(R.id.item_rem);
        mItemAwake = contentView.findViewById(R.id.item_awake);
        mLayoutDuration = contentView.findViewById(R.id.layout_sleep_ratio);
        mCrv = contentView.findViewById(R.id.crv);
        mLayoutAnalysis = contentView.findViewById(R.id.layout_analysis);
        mRvAnalysis = contentView.findViewById(R.id.rv_analysis);
        mLayoutSporadicNaps = contentView.findViewById(R.id.layout_sporadic_naps);
        mRvSporadicNaps = contentView.findViewById(R.id.rv_sporadic_naps);
        mIvExclamationMark = contentView.findViewById(R.id.iv_exclamation_mark);
    }

    @Override
    protected ActivitySleepDetailBottomBinding initBinding(LayoutInflater layoutInflater) {
        return ActivitySleepDetailBottomBinding.inflate(layoutInflater);
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_sleep));
        // The order is deep, light, REM, awake. It must match the order of mSleepRatioList, or the
        // ring will paint stages in the wrong colours.
        mCrv.setColor(new ArrayList<Integer>() {{
            add(getColor(R.color.sleep_deep));
            add(getColor(R.color.sleep_light));
            add(getColor(R.color.sleep_rem));
            add(getColor(R.color.sleep_clear));
        }});
        // 底部recyclerview
        initBottomRecyclerView();
        // 查询初始数据
        mPresenter.queryDailySleep(mDailySelectedDate, true);
        // All three first queries pass true, the same flag the loadMore methods pass when they
        // append older pages.
        mPresenter.queryWeeklySleepList(mWeeklySelectedDate, true);
        mPresenter.queryMonthlySleepList(mMonthlySelectedDate, true);

        mIvExclamationMark.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                startActivity(new Intent().setClass(SleepDetailActivity.this, SporadicNapsExplanationActivity.class));
            }
        });
    }

    private void initBottomRecyclerView() {
        mRvAnalysis.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound through view binding on the recycled item view, so every field is reset
        // on each bind.
        mAnalysisAdapter = new CommonRecyclerViewAdapter<SleepAnalysisModel>(this, R.layout.item_sleep_analysis, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SleepAnalysisModel model, int position) {
                ItemSleepAnalysisBinding binding = ItemSleepAnalysisBinding.bind(holder.itemView);
                binding.tvTitle.setText(model.title);
                binding.tvData.setText(model.value);
                binding.tvReference.setVisibility(TextUtils.isEmpty(model.reference) ? View.GONE : View.VISIBLE);
                // The reference text is set even when it is hidden, so an empty reference leaves a
                // gone view with only the label in it.
                binding.tvReference.setText(StringUtil.format("%s: %s", getString(R.string.reference), model.reference));
                binding.tvStatus.setVisibility(TextUtils.isEmpty(model.status) ? View.GONE : View.VISIBLE);
                binding.tvStatus.setText(model.status);
                binding.tvStatus.setTextColor(getColor(model.statusColor));
                // The last row hides its divider but keeps its height, because INVISIBLE still
                // reserves the space.
                binding.divider.setVisibility(position == mAnalysisAdapter.getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        };
        mRvAnalysis.setAdapter(mAnalysisAdapter);

        mRvSporadicNaps.setLayoutManager(new LinearLayoutManager(this));
        mSporadicNapsAdapter = new CommonRecyclerViewAdapter<SporadicNapsModel.SporadicNapsEntity>(this, R.layout.item_sporadic_naps, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SporadicNapsModel.SporadicNapsEntity model, int position) {
                ItemSporadicNapsBinding binding = ItemSporadicNapsBinding.bind(holder.itemView);
                // A nap of 0 minutes or less shows "--", as set out in formatSleepDuration.
                binding.tvDuration.setText(formatSleepDuration(model.duration));
                binding.tvTimePeriod.setText(StringUtil.format("%s-%s",
                        TimeUtil.formatTimeBySystem(SleepDetailActivity.this, model.startTimestamp),
                        TimeUtil.formatTimeBySystem(SleepDetailActivity.this, model.endTimestamp)));
                binding.divider.setVisibility(position == mSporadicNapsAdapter.getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        };
        mRvSporadicNaps.setAdapter(mSporadicNapsAdapter);
    }

    @Override
    protected int getCheckedTextColor() {
        return getColor(R.color.sleep_deep);
    }

    @Override
    protected int getCheckedDrawableBottomRes() {
        return R.drawable.layer_list_sleep_check_line;
    }

    /**
     * 获取adapter
     *
     * @return recyclerView-adapter
     */
    @Override
    protected CommonRecyclerViewAdapter<HealthDataDetailModel<DailySleep>> getAdapter() {
        return new CommonRecyclerViewAdapter<HealthDataDetailModel<DailySleep>>(this, R.layout.item_sleep_graph, mDataList) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailySleep> model, int position) {
                LogUtil.d(getLocalClassName(), "睡眠数据：" + GsonUtil.toJson(model));
                // A page with no model or a zero total shows the no-data layout. The graph is made
                // INVISIBLE, not GONE, so the item keeps its size.
                if (model == null || model.total == 0) {
                    // 无数据
                    holder.getView(R.id.layout_graph).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.layout_graph).setVisibility(View.VISIBLE);
                    holder.getView(R.id.layout_no_data).setVisibility(View.GONE);
                    bindData2View(holder, model, position);
                }
            }
        };
    }

    /**
     * 将数据设置到view上
     *
     * @param holder   holder
     * @param model    数据模型
     * @param position adapter中的位置
     */
    private void bindData2View(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailySleep> model, int position) {
        // 标题
        holder.setText(R.id.tv_title, mDateType == 0 ? R.string.detail_dayily_of_sum : R.string.detail_daily_of_avg);
        // 设置睡眠图
        SleepGraphView sleepGraphView = holder.getView(R.id.sleep_graph_view);
        // Day pages use time type 0; week and month pages share type 1.
        sleepGraphView.setTimeType(mDateType == 0 ? 0 : 1);
        // 睡眠时长
        DataUnitView duv_hour = holder.getView(R.id.duv_hour), duv_min = holder.getView(R.id.duv_min);
        // With no model, only a bare hour value of 0 is shown and the graph is not fed.
        if (model == null) {
            duv_hour.setData(0).showUnit(false);
            duv_min.setVisibility(View.GONE);
            return;
        }
        int sleepDuration = 0;
        // Day pages show the total and draw just the first daily entry; week and month pages show
        // the daily average.
        if (mDateType == 0) {
            sleepDuration = model.total;
            sleepGraphView.setColumnCount(4);
            if (model.dailyDataList != null && !model.dailyDataList.isEmpty()) {
                sleepGraphView.setDailySleep(model.dailyDataList.get(0), position == 0);
            }
        } else if (mDateType == 1) {
            sleepDuration = model.dailyAvg;
            sleepGraphView.setBottomLabels(mWeeklyLabelList);
            // Each week page steps back 7 days per position from mSelectedDate, so position 2 is
            // the week 14 days earlier, and it starts at the presenter's first day of that week.
            sleepGraphView.setFirstDate(mPresenter.getFirstDayOfWeek(DateUtil.getDateBeforeDay(mSelectedDate, position * 7)));
            sleepGraphView.setColumnCount(7);
            sleepGraphView.setBarWidthMarginRatio(0.3f);
            sleepGraphView.setSleepList(model.dailyDataList, position == 0);
        } else {
            sleepDuration = model.dailyAvg;
            sleepGraphView.setBottomLabels(mPresenter.getMonthlyLabelList(DateUtil.getMonthDayCount(DateUtil.getDateBeforeMonth(mSelectedDate, position))));
            // The first date uses mSelectedDate, the same date as the labels above.
            sleepGraphView.setFirstDate(DateUtil.getFirstDayOfMonth(DateUtil.getDateBeforeMonth(mSelectedDate, position)));
            // Month pages use 5 columns and a wider bar margin ratio than weeks (1.25 against
            // 0.3).
            sleepGraphView.setColumnCount(5);
            sleepGraphView.setBarWidthMarginRatio(1.25f);
            sleepGraphView.setSleepList(model.dailyDataList, position == 0);
        }
        // 设置数据
        if (sleepDuration > 0) {
            // The duration is in minutes. For example, 95 gives 1 h and 35 min, while 45 hides the
            // hour view and shows only 35 min... more precisely, only the 45 min.
            int hour = sleepDuration / 60;
            int min = sleepDuration % 60;
            duv_hour.setData(hour).showUnit(true);
            duv_min.setData(min).showUnit(true);
            duv_hour.setVisibility(hour > 0 ? View.VISIBLE : View.GONE);
            duv_min.setVisibility(min > 0 ? View.VISIBLE : View.GONE);
        } else {
            duv_hour.setData(0).showUnit(false);
            duv_min.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更多日数据
     */
    @Override
    protected void loadMoreDailyData(int index) {
        // Index 0 is the newest page. A negative offset to getDateBeforeDay asks for the following
        // day, which is fetched only while the first page is before today.
        Calendar date = mDailyList.get(index).startDate;
        // 左取一页
        if (index == 0 && date.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryDailySleep(DateUtil.getDateBeforeDay(date, -1), false);
        }
        // 右取一页
        if (index == mDailyList.size() - 1) {
            // At the last, oldest page, the day before is fetched only if it is still after the
            // registration date.
            Calendar dailyDate = DateUtil.getDateBeforeDay(date, 1);
            if (mPresenter.isAfterRegisterDate(dailyDate)) {
                mPresenter.queryDailySleep(dailyDate, true);
            }
        }
    }

    /**
     * 加载更多周数据
     */
    @Override
    protected void loadMoreWeeklyData(int index) {
        // Week pages are keyed on their end date. The neighbouring week lies 7 days forward (-7)
        // or backward (7).
        Calendar sundayDate = mWeeklyList.get(index).endDate;
        if (index == 0 && sundayDate.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryWeeklySleepList(DateUtil.getDateBeforeDay(sundayDate, -7), false);
        }
        if (index == mWeeklyList.size() - 1) {
            Calendar weekDate = DateUtil.getDateBeforeDay(sundayDate, 7);
            if (mPresenter.isAfterRegisterDate(weekDate)) {
                mPresenter.queryWeeklySleepList(weekDate, true);
            }
        }
    }

    /**
     * 加载更多月数据
     */
    @Override
    protected void loadMoreMonthlyData(int index) {
        // Month pages test bounds with endDate but step by whole months from startDate.
        HealthDataDetailModel<DailySleep> model = mMonthlyList.get(index);
        Calendar firstDate = model.startDate;
        if (index == 0 && model.endDate.before(DateUtil.getCurrentDataIgnoreTime())) {
            mPresenter.queryMonthlySleepList(DateUtil.getDateBeforeMonth(firstDate, -1), false);
        }
        // An older month is loaded only while the presenter reports the current end date is after
        // the registration month.
        if (index == mMonthlyList.size() - 1 && mPresenter.isAfterRegisterMonth(model.endDate)) {
            mPresenter.queryMonthlySleepList(DateUtil.getDateBeforeMonth(firstDate, 1), true);
        }
    }

    /**
     * 切换到日
     */
    @Override
    protected void onCheckedDaily() {
        super.onCheckedDaily();
        // The daily stage block is shown only on day pages; the week and month switches hide it.
        mLayoutDailyBottom.setVisibility(View.VISIBLE);
    }

    /**
     * 切换到周
     */
    @Override
    protected void onCheckedWeekly() {
        super.onCheckedWeekly();
        mLayoutDailyBottom.setVisibility(View.GONE);
    }

    /**
     * 切换到月
     */
    @Override
    protected void onCheckedMonthly() {
        super.onCheckedMonthly();
        mLayoutDailyBottom.setVisibility(View.GONE);
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // The bounds check skips positions outside mDataList, so a page change with no loaded data
        // does nothing.
        if (position >= 0 && position < mDataList.size()) {
            HealthDataDetailModel<DailySleep> model = mDataList.get(position);
            HealthDataDetailModel.ExtendSleep extendSleep = model.extendSleep;
            mLayoutMarking.setVisibility(model.total > 0 ? View.VISIBLE : View.GONE);
            mLayoutDuration.setVisibility(model.total > 0 ? View.VISIBLE : View.GONE);
            // Analysis and naps are hidden first. They stay hidden unless the bind methods below
            // find rows to show.
            mLayoutAnalysis.setVisibility(View.GONE);
            mLayoutSporadicNaps.setVisibility(View.GONE);

            // The bottom section is filled when there is main sleep, or when the only data is a
            // nonzero average nap time.
            if (model.total > 0 || (extendSleep != null && extendSleep.avgSporadicNapsDuration != 0)) {
                // Without extended data, the stage rows show 0, the ring is cleared and no
                // analysis is built.
                if (extendSleep == null) {
                    bindSleepStatusDuration2View(null);
                    mCrv.setData(null);
                    return;
                }
                // Stage durations and ratios make sense only with main sleep; a page with only
                // naps skips them.
                if (model.total > 0) {
                    bindSleepStatusDuration2View(extendSleep);
                    bindSleepStatusRatio2View(extendSleep);
                }
                bindSleepAnalysis2View(model, extendSleep);
                bindSporadicNaps2View(model);
            }
        }
    }

    private void bindSporadicNaps2View(HealthDataDetailModel<DailySleep> model) {
        // The nap list reads only the first daily entry of the page and needs a positive total and
        // at least one item.
        if (mSporadicNapsAdapter == null) return;
        if (model.dailyDataList == null || model.dailyDataList.isEmpty()) {
            return;
        }
        DailySleep dailySleep = model.dailyDataList.get(0);
        if (dailySleep.sporadicNaps == null || dailySleep.sporadicNaps.sporadicNapsTotalDuration <= 0 || dailySleep.sporadicNaps.sporadicNapsItems == null || dailySleep.sporadicNaps.sporadicNapsItems.isEmpty()) {
            return;
        }
        mSporadicNapsAdapter.setData(dailySleep.sporadicNaps.sporadicNapsItems);
        mLayoutSporadicNaps.setVisibility(View.VISIBLE);
    }

    private void bindSleepAnalysis2View(HealthDataDetailModel<DailySleep> model, HealthDataDetailModel.ExtendSleep extendSleep) {
        if (mAnalysisAdapter == null) return;
        // Rows are built in a fixed order: night duration, deep, light, REM, awakenings, average
        // naps. Each is added only when its own condition holds.
        List<SleepAnalysisModel> list = new ArrayList<>();
        if (model.total > 0) {
            // Durations are judged against 360–600 minutes. For example, 420 is normal, 300 is low
            // and 650 is high.
            list.add(new SleepAnalysisModel(
                    getString(mDateType == 0 ? R.string.night_sleep_duration : R.string.daily_avg_night_sleep_duration),
                    formatSleepDuration(mDateType == 0 ? model.total : model.dailyAvg),
                    StringUtil.format("6-10%s", getString(R.string.unit_hour)),
                    getStatusText(360, 600, mDateType == 0 ? model.total : model.dailyAvg),
                    getStatusTextColor(360, 600, mDateType == 0 ? model.total : model.dailyAvg)
            ));
            list.add(new SleepAnalysisModel(
                    getString(mDateType == 0 ? R.string.deep_sleep_ratio : R.string.daily_avg_deep_sleep_ratio),
                    StringUtil.format("%s%%", extendSleep.deepSleepRatio <= 0 && extendSleep.deepDurationAvg != 0 ? "<1" : extendSleep.deepSleepRatio),
                    "20%-60%",
                    getStatusText(20, 60, extendSleep.deepSleepRatio),
                    getStatusTextColor(20, 60, extendSleep.deepSleepRatio)
            ));
            list.add(new SleepAnalysisModel(
                    getString(mDateType == 0 ? R.string.light_sleep_ratio : R.string.daily_avg_light_sleep_ratio),
                    StringUtil.format("%s%%", extendSleep.lightSleepRatio <= 0 && extendSleep.lightDurationAvg != 0 ? "<1" : extendSleep.lightSleepRatio),
                    "<55%",
                    getStatusText(0, 54, extendSleep.lightSleepRatio),
                    getStatusTextColor(0, 54, extendSleep.lightSleepRatio)
            ));
        }
        // The REM row depends only on REM time, so it can appear on a page with only naps.
        if (extendSleep.remDurationAvg > 0) {
            list.add(new SleepAnalysisModel(
                    getString(mDateType == 0 ? R.string.rem_ratio : R.string.daily_avg_rem_ratio),
                    StringUtil.format("%s%%", extendSleep.remRatio > 0 ? extendSleep.remRatio : "<1"),
                    "10%-30%",
                    getStatusText(10, 30, extendSleep.remRatio),
                    getStatusTextColor(10, 30, extendSleep.remRatio)
            ));
        }
        if (model.total > 0) {
            list.add(new SleepAnalysisModel(
                    getString(mDateType == 0 ? R.string.awakening_times : R.string.daily_avg_awakening_times),
                    StringUtil.format("%d%s", extendSleep.awakeCount, getString(extendSleep.awakeCount == 1 ? R.string.count_time : R.string.count_times)),
                    StringUtil.format("0-1%s", getString(R.string.count_times)),
                    getStatusText(0, 1, extendSleep.awakeCount),
                    getStatusTextColor(0, 1, extendSleep.awakeCount)
            ));
        }
        // The average nap row exists only on week and month pages and uses the two-argument model,
        // with no reference or status.
        if (mDateType != 0 && extendSleep.avgSporadicNapsDuration > 0) {
            list.add(new SleepAnalysisModel(
                    getString(R.string.daily_avg_sporadic_naps),
                    formatSleepDuration(extendSleep.avgSporadicNapsDuration)
            ));
        }
        // An empty list hides the whole analysis block.
        mLayoutAnalysis.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (mAnalysisAdapter != null) {
            mAnalysisAdapter.setData(list);
        }
    }

    /**
     * Both bounds count as normal. For example, with 20–60, a value of 20 or 60 is normal, 19 is
     * low and 61 is high.
     */
    private String getStatusText(int min, int max, int value) {
        return value < min ? getString(R.string.low)
                : value > max ? getString(R.string.high)
                : getString(R.string.normal);
    }

    private int getStatusTextColor(int min, int max, int value) {
        // Low and high share the warning colour; only values inside the range get the success
        // colour.
        return value < min ? R.color.primary_warning : value > max ? R.color.primary_warning : R.color.primary_success_dark;
    }

    /**
     * Reused list for the ring, created on first use and cleared before each fill.
     */
    private List<Float> mSleepRatioList;

    private void bindSleepStatusRatio2View(HealthDataDetailModel.ExtendSleep extendSleep) {
        if (mSleepRatioList == null) {
            mSleepRatioList = new ArrayList<>();
        }
        mSleepRatioList.clear();
        // Ratios are cast from int to float in deep, light, REM, awake order, which matches the
        // colours set in initEvent.
        mSleepRatioList.add((float) extendSleep.deepSleepRatio);
        mSleepRatioList.add((float) extendSleep.lightSleepRatio);
        mSleepRatioList.add((float) extendSleep.remRatio);
        mSleepRatioList.add((float) extendSleep.awakeRatio);
        mCrv.setData(mSleepRatioList);
    }

    private void bindSleepStatusDuration2View(HealthDataDetailModel.ExtendSleep extendSleep) {
        // A null extendSleep gives 0 for every stage. Week and month pages mark the rows as daily
        // averages.
        mItemDeep.setIsDailyAvg(mDateType != 0).setSleepData(extendSleep == null ? 0 : extendSleep.deepDurationAvg);
        mItemLight.setIsDailyAvg(mDateType != 0).setSleepData(extendSleep == null ? 0 : extendSleep.lightDurationAvg);
        mItemAwake.setIsDailyAvg(mDateType != 0).setSleepData(extendSleep == null ? 0 : extendSleep.awakeDurationAvg);
        mItemREM.setIsDailyAvg(mDateType != 0).setSleepData(extendSleep == null ? 0 : extendSleep.remDurationAvg);
        // The REM row is hidden when there is no extended data or the REM time is 0 or less.
        mItemREM.setVisibility(extendSleep == null || extendSleep.remDurationAvg <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 日数据-回调
     *
     * @param dataList 数据列表
     */
    @Override
    public void onGetDailySleepList(List<HealthDataDetailModel<DailySleep>> dataList, boolean isOrder) {
        // Each callback passes isOrder through unchanged to the base class refresh method.
        refreshDailyData(dataList, isOrder);
    }

    /**
     * 周数据-回调
     *
     * @param model 数据实体类
     */
    @Override
    public void onGetWeeklySleep(HealthDataDetailModel<DailySleep> model, boolean isOrder) {
        refreshWeeklyData(model, isOrder);
    }

    /**
     * 月数据-回调
     *
     * @param model 数据实体类
     */
    @Override
    public void onGetMonthlySleep(HealthDataDetailModel<DailySleep> model, boolean isOrder) {
        refreshMonthlyData(model, isOrder);
    }

    /**
     * 网络错误的回调
     */
    @Override
    public void onNetError() {
        LogUtil.d("onNetError");
    }

    /**
     * Minutes become hours and minutes, and any zero part is dropped. For example, 125 gives "2 h
     * 5 min", 60 gives "1 h" and 5 gives "5 min", each with the localized unit strings.
     */
    private String formatSleepDuration(int sleepDuration) {
        String result = "";
        // Zero or negative input gives "--", never an empty string.
        if (sleepDuration <= 0) {
            result = "--";
        } else {
            int hour = sleepDuration / 60;
            int min = sleepDuration % 60;
            if (hour > 0) {
                result += (hour + " " + getString(R.string.unit_hour));
            }
            if (min > 0) {
                if (!TextUtils.isEmpty(result)) {
                    result += " ";
                }
                result += (min + " " + getString(R.string.unit_min));
            }
        }
        return result;
    }
}
