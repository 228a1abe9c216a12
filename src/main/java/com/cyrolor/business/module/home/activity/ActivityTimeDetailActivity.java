/*
 * Shows a detail screen for activity time with day, week and month tabs, built on a shared detail
 * base class that holds the page lists, selected dates and current tab type. On start it reads the
 * user's activity-time goal and asks the presenter for the selected day, week and month. Results
 * come back through the view callbacks and are handed to the base class's refresh methods. Swiping
 * to either end of a tab's pages asks for the neighbouring period. Each page change redraws the
 * bottom area, which holds the goal card, the total duration and the per-group distribution list.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseDetailActivity;
import com.cyrolor.business.databinding.ActivityActivitiesTimeDetailBottomBinding;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.home.presenter.ActivityTimeDetailPresenter;
import com.cyrolor.business.module.home.view.ActivityTimeDetailView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.graph.BarGraphView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.HealthDataDetailModel;
import com.cyrolor.data.model.entity.ActivityTimeDistributionItemEntity;
import com.cyrolor.data.model.table.DailyActiveData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The third type argument, DailyActiveData, is the record held inside every HealthDataDetailModel
 * page, so the same page model serves all three tabs.
 */
public class ActivityTimeDetailActivity extends BaseDetailActivity<ActivityActivitiesTimeDetailBottomBinding, ActivityTimeDetailPresenter, DailyActiveData> implements ActivityTimeDetailView, View.OnClickListener {

    private RelativeLayout mLayoutGoalCard;
    private LinearLayout mLayoutExplanation;
    private TextView mTvGoal;
    private TextView mTvRemainder;
    private LinearLayout mLayoutDistribution;
    private RecyclerView mRvDistribution;
    private CommonRecyclerViewAdapter<ActivityTimeDistributionItemEntity> mDistributionAdapter;
    /**
     * Shown only on the week and month tabs; the day tab uses the goal card instead.
     */
    private TextView mTvTotalDuration;//总时长，周视图月视图使用
    /**
     * In minutes, going by the strings it is formatted into. It is read once in initData and read
     * again whenever a TARGET_UPDATED event arrives.
     */
    private int mTargetActivityTime;//活动时间目标

    /**
     * The calendar is put as a Serializable extra under "key_date", so the receiving side must
     * read it back with that same key.
     */
    public static void jumpWithDate(Context context, Calendar selectedDate) {
        Intent intent = new Intent(context, ActivityTimeDetailActivity.class);
        intent.putExtra("key_date", selectedDate);
        context.startActivity(intent);
    }

    @Override
    protected int getBottomLayoutRes() {
        return R.layout.activity_activities_time_detail_bottom;
    }

    @Override
    protected void initBottomViews(View bottomView) {
        mLayoutGoalCard = bottomView.findViewById(R.id.layout_goal_card);
        mLayoutExplanation = bottomView.findViewById(R.id.layout_explanation);
        mTvGoal = bottomView.findViewById(R.id.tv_goal);
        mTvRemainder = bottomView.findViewById(R.id.tv_remainder);
        mLayoutDistribution = bottomView.findViewById(R.id.layout_distribution);
        mRvDistribution = bottomView.findViewById(R.id.rv_distribution);
        mTvTotalDuration = bottomView.findViewById(R.id.tv_total_duration);
    }

    @Override
    protected ActivityActivitiesTimeDetailBottomBinding initBinding(LayoutInflater inflater) {
        return ActivityActivitiesTimeDetailBottomBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        // The super call runs first. The goal is read from the presenter's user info before
        // initEvent formats it into mTvGoal.
        super.initData();
        //获取活动时间目标
        mTargetActivityTime = mPresenter.getUserInfo().getTargetSportDuration();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_activity_time));
        initDistributionLayout();
        mLayoutGoalCard.setOnClickListener(this);
        // This depends on initData having already filled mTargetActivityTime; otherwise it shows
        // the field's default of 0.
        mTvGoal.setText(StringUtil.format(getString(R.string.detail_goal_x_min), mTargetActivityTime));
        //初始化指定日期的数据
        mPresenter.queryDailyActivityTime(mDailySelectedDate, true);
        // All three tabs are loaded up front with the flag set to true, so switching tabs later
        // finds data already requested.
        mPresenter.queryWeeklyActivityTimeList(mWeeklySelectedDate, true);
        mPresenter.queryMonthlyActivityTimeList(mMonthlySelectedDate, true);
    }

    @Override
    protected int getCheckedTextColor() {
        return getColor(R.color.fitness_activity);
    }

    @Override
    protected int getCheckedDrawableBottomRes() {
        return R.drawable.layer_list_activity_check_line;
    }

    @Override
    protected CommonRecyclerViewAdapter<HealthDataDetailModel<DailyActiveData>> getAdapter() {
        // The adapter works over the base class's mDataList, which holds the pages of whichever
        // tab is active.
        return new CommonRecyclerViewAdapter<HealthDataDetailModel<DailyActiveData>>(this, R.layout.item_activities_time_graph, mDataList) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyActiveData> model, int position) {
                // A missing model or a total of 0 shows the no-data layout. The graph is set
                // INVISIBLE rather than GONE, so the item keeps its height.
                if (model == null || model.total == 0) {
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

    private void initDistributionLayout() {
        mRvDistribution.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no list. onPageChanged supplies the rows through setData each
        // time the page changes.
        mDistributionAdapter = new CommonRecyclerViewAdapter<ActivityTimeDistributionItemEntity>(this, R.layout.item_distribution, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, ActivityTimeDistributionItemEntity item, int position) {
                CommItemView itemView = holder.getView(R.id.item_distribution);
                //活动组别图标 name
                itemView.setIcon(ObtainImageOrNameUtil.getSportGroupIconByGroup(item.sportGroup))
                        .setTitle(ObtainImageOrNameUtil.getSportGroupNameByValue(ActivityTimeDetailActivity.this, item.sportGroup))
                        .setData(StringUtil.format(getString(R.string.x_min), item.duration));
            }
        };
        mRvDistribution.setAdapter(mDistributionAdapter);
    }

    @SuppressWarnings("all")
    private void bindData2View(BaseRecyclerViewHolder holder, HealthDataDetailModel<DailyActiveData> dataModel, int position) {
        BarGraphView barGraphView = holder.getView(R.id.bar_graph_view);
        barGraphView.setFirstDate(dataModel.startDate);
        holder.setText(R.id.tv_title, mDateType == 0 ? R.string.detail_dayily_of_sum : R.string.detail_daily_of_avg);
        DataUnitView duv = holder.getView(R.id.duv);
        duv.setData(mDateType == 0 ? dataModel.total : dataModel.dailyAvg);
        //设置柱状图数据
        List<Pair<Float, Float>> stepList = new ArrayList<>();
        // A mDateType of 0 selects the day branch and 1 the week branch; any other value falls
        // through to month. Each branch sets its own labels, column count and bar width ratio,
        // then fills stepList with one bar value per slot, always with a second value of 0.
        if (mDateType == 0) {
            barGraphView.setBottomLabels(mDailyBottomLabelList);
            barGraphView.setColumnCount(4);
            barGraphView.setBarWidthMarginRatio(0.5f);//日柱状图设置为小柱子
            // The hourly list is preferred. For example, a day with hourTimeList [0, 5, 12] gives
            // three bars of 0, 5 and 12.
            if (dataModel.dailyDataList != null && !dataModel.dailyDataList.isEmpty()
                    && dataModel.dailyDataList.get(0) != null
                    && dataModel.dailyDataList.get(0).hourTimeList != null) {
                for (int step : dataModel.dailyDataList.get(0).hourTimeList) {
                    stepList.add(new Pair<>((float) step, 0F));
                }
            } else if (dataModel.dailyDataList != null && !dataModel.dailyDataList.isEmpty()
                    && dataModel.dailyDataList.get(0) != null) {
                // Used as the fallback when hourTimeList is null: each original item's
                // activityTime becomes one bar, in list order.
                for (int i = 0; i < dataModel.dailyDataList.get(0).originalItems.size(); i++) {
                    stepList.add(new Pair<>((float) dataModel.dailyDataList.get(0).originalItems.get(i).activityTime, 0F));
                }
            }
        } else if (mDateType == 1) {
            // Each day of the week becomes one bar, and a null day counts as 0 so the bars stay
            // lined up with the seven labels.
            barGraphView.setBottomLabels(mWeeklyLabelList);
            barGraphView.setColumnCount(7);
            barGraphView.setBarWidthMarginRatio(0.3f);
            if (dataModel.dailyDataList != null && !dataModel.dailyDataList.isEmpty()) {
                for (DailyActiveData dailyActiveData : dataModel.dailyDataList) {
                    stepList.add(new Pair<>(dailyActiveData == null ? 0F : (float) dailyActiveData.totalActivityTime, 0F));
                }
            }
        } else {
            // The month labels are built for the number of days in the page's starting month, so a
            // 30-day month and a 31-day month get different label sets.
            barGraphView.setBottomLabels(mPresenter.getMonthlyLabelList(DateUtil.getMonthDayCount(dataModel.startDate)));
            barGraphView.setColumnCount(5);
            barGraphView.setBarWidthMarginRatio(1.25F);
            if (dataModel.dailyDataList != null && !dataModel.dailyDataList.isEmpty()) {
                for (DailyActiveData dailyActiveData : dataModel.dailyDataList) {
                    stepList.add(new Pair<>(dailyActiveData == null ? 0F : (float) dailyActiveData.totalActivityTime, 0F));
                }
            }
        }
        // Day pages use time type 0, while week and month pages share type 1.
        barGraphView.setTimeType(mDateType == 0 ? 0 : 1);
        // The second argument is true only for the page at position 0.
        barGraphView.setData(stepList, position == 0);
    }


    /**
     * 日 左滑 加载更早数据
     *
     * @param position 当前位置
     */
    @Override
    protected void loadMoreDailyData(int position) {
        //对应日
        Calendar curCalendar = mDailyList.get(position).startDate;
        //最左端时，加载前一天数据
        if (position == 0 && curCalendar.before(DateUtil.getCurrentDataIgnoreTime())) {
            //前一天
            Calendar befosrCalendar = DateUtil.getDateBeforeDay(curCalendar, -1);
            mPresenter.queryDailyActivityTime(befosrCalendar, false);
        }
        //最右端，加载后一天数据
        if (position == mDailyList.size() - 1) {
            //后一天
            Calendar afterCalendar = DateUtil.getDateBeforeDay(curCalendar, 1);
            //根据注册时间判断是否还要加载后一天数据
            if (mPresenter.isAfterRegisterDate(afterCalendar)) {
                // The next day is requested only when the presenter reports it is after the
                // registration date.
                mPresenter.queryDailyActivityTime(afterCalendar, true);
            }
        }
    }

    /**
     * 周 左滑 加载更多
     *
     * @param position 当前位置
     */
    @Override
    protected void loadMoreWeeklyData(int position) {
        //对应周的结束日
        Calendar curCalendar = mWeeklyList.get(position).endDate;
        //最左端时，加载前一周数据
        if (position == 0 && curCalendar.before(DateUtil.getCurrentDataIgnoreTime())) {
            //上周
            Calendar befosrCalendar = DateUtil.getDateBeforeDay(curCalendar, -7);
            // The week is identified by its end date, so stepping back 7 days lands on the
            // previous week's end date.
            mPresenter.queryWeeklyActivityTimeList(befosrCalendar, false);
        }
        //最右端，加载后一周数据
        if (position == mWeeklyList.size() - 1) {
            //下周
            Calendar afterCalendar = DateUtil.getDateBeforeDay(curCalendar, 7);
            //根据注册日期判断是否可以加载下一周
            if (mPresenter.isAfterRegisterDate(afterCalendar)) {
                // As with days, the following week is fetched only if the presenter accepts its
                // end date as after registration.
                mPresenter.queryWeeklyActivityTimeList(afterCalendar, true);
            }
        }
    }

    /**
     * 月 左滑 加载更多
     *
     * @param position 当前位置
     */
    @Override
    protected void loadMoreMonthlyData(int position) {
        // The name says weekly, but this holds the month page at that position.
        HealthDataDetailModel<DailyActiveData> weeklyModel = mMonthlyList.get(position);
        //本月的1号
        Calendar curFirstDayCalendar = weeklyModel.startDate;
        // The earlier-month check compares this month's end date with today, ignoring the time.
        // Month steps are then taken from the first of the month, so uneven month lengths do not
        // skew them.
        if (position == 0 && weeklyModel.endDate.before(DateUtil.getCurrentDataIgnoreTime())) {
            //上月一号
            Calendar befosrCalendar = DateUtil.getDateBeforeMonth(curFirstDayCalendar, -1);
            mPresenter.queryMonthlyActivityTimeList(befosrCalendar, false);
        }
        if (position == mMonthlyList.size() - 1) {
            // Unlike the day and week tabs, the registration check here uses the current month's
            // end date, before the next month is worked out.
            if (mPresenter.isAfterRegisterMonth(weeklyModel.endDate)) {
                //下月一号
                Calendar afterCalendar = DateUtil.getDateBeforeMonth(curFirstDayCalendar, 1);
                mPresenter.queryMonthlyActivityTimeList(afterCalendar, true);
            }
        }
    }

    @Override
    protected void onCheckedDaily() {
        super.onCheckedDaily();
        // The goal card and the explanation belong only to the day tab; the week and month
        // handlers below hide them again.
        mLayoutGoalCard.setVisibility(View.VISIBLE);
        mLayoutExplanation.setVisibility(View.VISIBLE);
        mTvTotalDuration.setVisibility(View.GONE);
    }

    @Override
    protected void onCheckedWeekly() {
        super.onCheckedWeekly();
        mLayoutGoalCard.setVisibility(View.GONE);
        mLayoutExplanation.setVisibility(View.GONE);
        mTvTotalDuration.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCheckedMonthly() {
        super.onCheckedMonthly();
        mLayoutGoalCard.setVisibility(View.GONE);
        mLayoutExplanation.setVisibility(View.GONE);
        mTvTotalDuration.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // This guard also covers the early call that TARGET_UPDATED makes before any page is
        // loaded.
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        List<ActivityTimeDistributionItemEntity> list = null;
        if (mDateType == 0) {
            HealthDataDetailModel<DailyActiveData> dailyModel = mDailyList.get(position);
            int total = dailyModel.total;
            // Clears the winner icon first, so a page that misses the goal never keeps the icon
            // set by an earlier page.
            mTvGoal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            if (total == 0) {
                mTvRemainder.setText(R.string.no_data);
            } else if (mTargetActivityTime > total) {
                // For example, a goal of 60 with a total of 45 shows 15 minutes left.
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_x_min_to_target), mTargetActivityTime - total));
            } else {
                // Integer percentage of the goal. A goal of 60 with a total of 90 gives 9000 / 60
                // = 150, so the text can go above 100.
                int percentage = total * 100 / mTargetActivityTime;//即使超过100%也显示
                mTvRemainder.setText(StringUtil.format(getString(R.string.detail_achieved_target), percentage));
                mTvGoal.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_target_winner_24, 0);
            }
            //列表
            if (dailyModel.dailyDataList != null && dailyModel.dailyDataList.get(0) != null) {
                list = dailyModel.dailyDataList.get(0).activityTimeDistributionList;
            }
        } else {
            // For week and month, the distribution and the total come straight from the page model
            // rather than from a daily record.
            HealthDataDetailModel<DailyActiveData> detailModel = mDataList.get(position);
            list = detailModel.distributionItemEntityList;
            mTvTotalDuration.setText(StringUtil.format(getString(R.string.activity_total_x_minutes), detailModel.total));
        }
        // A null or empty list hides the distribution section. The adapter then gets a fresh empty
        // list instead of null.
        boolean isEmpty = list == null || list.isEmpty();
        mLayoutDistribution.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        List<ActivityTimeDistributionItemEntity> data = isEmpty ? new ArrayList<>() : list;
        mDistributionAdapter.setData(data);
    }

    /**
     * Every click registered on this listener opens the goal dialog, which is seeded with the
     * current goal. Only the goal card is wired to it.
     */
    @Override
    public void onClick(View v) {
        //目标设置
        showGoalSettingDialog(3, mTargetActivityTime);
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        if (event != null && event.type == EventConstant.TARGET_UPDATED) {
            // The goal is re-read from the user info, the label is rewritten, and the page at
            // mDailyPosition is redrawn so the remainder text and icon reflect the new goal.
            mTargetActivityTime = mPresenter.getUserInfo().getTargetSportDuration();
            mTvGoal.setText(StringUtil.format(getString(R.string.detail_goal_x_min), mTargetActivityTime));
            //刷新视图
            onPageChanged(mDailyPosition);
        }
    }

    @Override
    public void onGetDailyActivityTimeList(List<HealthDataDetailModel<DailyActiveData>> mList, boolean loadFinish) {
        // The presenter's results are passed unchanged to the base class, which merges them into
        // the day list along with the loadFinish flag.
        refreshDailyData(mList, loadFinish);
    }

    @Override
    public void onGetWeeklyActivityTime(HealthDataDetailModel<DailyActiveData> weeklyActivityTime, boolean loadFinish) {
        refreshWeeklyData(weeklyActivityTime, loadFinish);
    }

    @Override
    public void onGetMonthlyActivityTime(HealthDataDetailModel<DailyActiveData> monthlyActivityTime, boolean loadFinish) {
        refreshMonthlyData(monthlyActivityTime, loadFinish);
    }

    @Override
    public void onNetError() {
        // A network error is only logged, and none of the lists or views are changed.
        LogUtil.d("onNetError");
    }
}
