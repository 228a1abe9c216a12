/*
 * Shows one kind of health data for a selected date as horizontally snapping pages, switchable
 * between day, week and month views that share one adapter. Each view keeps its own data list,
 * current position and stepped Calendar; the refresh*Data methods merge batches into those lists,
 * and only the list matching mDateType is bound to the adapter. Subclasses supply the adapter,
 * checked colors and the loadMore* methods, which are called when a page at either end of the list
 * settles and after every merged batch. The previous and next arrows are enabled from the
 * presenter's registration-date checks and from today. initEvent reads mSelectedDate and
 * mDailySelectedDate, so it relies on initData having set them.
 */
package com.cyrolor.business.base;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.home.presenter.BaseDetailPresenter;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.HealthDataDetailModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 基础的详情页(显示每天/每周/每个月的)
 */
public abstract class BaseDetailActivity<VB extends ViewBinding, P extends BaseDetailPresenter, T> extends BaseCommTitleActivity<VB, P>
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Intent extra holding a Serializable Calendar for the date to open on; read in initData.
     */
    protected static final String KEY_DATE = "key_date";

    /**
     * Values for mDateType; they decide which list the adapter shows, which Calendar the arrows
     * step and how the header date is formatted.
     */
    protected static final int TYPE_DAILY = 0;
    protected static final int TYPE_WEEKLY = 1;
    protected static final int TYPE_MONTHLY = 2;

    /**
     * 当前选中的时间
     */
    protected Calendar mSelectedDate;

    protected ImageView mIvPrevious;
    protected ImageView mIvNext;
    private RadioGroup mRadioGroup;
    private RadioButton mRbDaily;
    private RadioButton mRbWeekly;
    private RadioButton mRbMonthly;

    protected NestedScrollView mScrollView;
    /**
     * Copy of the selected date that the arrows step one day at a time, kept apart from the weekly
     * and monthly copies so stepping one view does not move the others.
     */
    protected Calendar mDailySelectedDate;

    protected RecyclerView mRecyclerView;
    protected LinearLayout mLayoutGraph;

    protected TextView mTvDate;

    /**
     * The single adapter for all three views; onCheckedDaily, onCheckedWeekly and onCheckedMonthly
     * replace its contents with the matching list.
     */
    protected CommonRecyclerViewAdapter<HealthDataDetailModel<T>> mAdapter;

    protected CommLoadingView mLoadingView;


    /**
     * Labels from the presenter; the daily labels are fetched again when the hour format changes.
     */
    protected List<String> mDailyBottomLabelList;
    protected List<String> mWeeklyLabelList;

    /**
     * 用于展示的总数据list
     */
    protected ArrayList<HealthDataDetailModel<T>> mDataList;

    /**
     * 用于展示的日数据list
     */
    protected ArrayList<HealthDataDetailModel<T>> mDailyList;
    /**
     * 用于展示的周数据list
     */
    protected ArrayList<HealthDataDetailModel<T>> mWeeklyList;
    /**
     * 用于展示的月数据list
     */
    protected ArrayList<HealthDataDetailModel<T>> mMonthlyList;

    protected LinearLayoutManager mLayoutManager;

    /**
     * Index of the shown page in mDailyList; it grows by the batch size when items are inserted at
     * the front, so the same page stays on screen.
     */
    protected int mDailyPosition;
    /**
     * Weekly counterpart of mDailySelectedDate, stepped by seven days.
     */
    protected Calendar mWeeklySelectedDate;
    protected int mWeeklyPosition;
    /**
     * Monthly counterpart, always moved to the first day of its month and stepped by one month.
     */
    protected Calendar mMonthlySelectedDate;
    protected int mMonthlyPosition;

    protected int mDateType = TYPE_DAILY;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_detail;
    }

    @Override
    protected void doBeforeOnCreate() {
        super.doBeforeOnCreate();
        setBaseDetail(true);
    }

    @Override
    protected void initContentViews(View rootView) {
        super.initContentViews(rootView);
        mIvPrevious = rootView.findViewById(R.id.iv_previous);
        mIvNext = rootView.findViewById(R.id.iv_next);
        mRadioGroup = rootView.findViewById(R.id.radio_group);
        mRbDaily = rootView.findViewById(R.id.rb_daily);
        mRbWeekly = rootView.findViewById(R.id.rb_weekly);
        mRbMonthly = rootView.findViewById(R.id.rb_monthly);
        mRecyclerView = rootView.findViewById(R.id.rv_item);
        mLayoutGraph = rootView.findViewById(R.id.layout_graph);
        mTvDate = rootView.findViewById(R.id.tv_date);
        mScrollView = rootView.findViewById(R.id.scroll_view);
        mLoadingView = rootView.findViewById(R.id.loading_view);

        FrameLayout bottomLayout = rootView.findViewById(R.id.layout_bottom_container);
        // Zero means the subclass has no bottom section, so the container stays empty; otherwise
        // the binding's root view is placed there and passed to initBottomViews.
        if (getBottomLayoutRes() != 0) {
            bottomLayout.addView(binding.getRoot());
            initBottomViews(binding.getRoot());
        }
    }

    /**
     * Hook for subclasses to find their views inside the bottom section; it runs only when
     * getBottomLayoutRes returns non-zero.
     */
    protected void initBottomViews(View bottomView) {

    }

    protected int getBottomLayoutRes() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        mSelectedDate = (Calendar) getIntent().getSerializableExtra(KEY_DATE);

        // With no date in the intent, the page opens on the current date.
        if (mSelectedDate == null) {
            mSelectedDate = DateUtil.getCurrentData();
        }

        // Clearing the time part makes the day comparisons with today and the registration date
        // act on whole days; the three copies are then built from the same millis.
        DateUtil.ignoreTime(mSelectedDate);

        long selectedTimeInMillis = mSelectedDate.getTimeInMillis();
        mDailySelectedDate = DateUtil.getDate(selectedTimeInMillis);
        mWeeklySelectedDate = DateUtil.getDate(selectedTimeInMillis);
        mMonthlySelectedDate = DateUtil.getDate(selectedTimeInMillis);
        // The monthly copy is moved to day 1, so the 17th of a month becomes the 1st of that
        // month.
        mMonthlySelectedDate.set(Calendar.DAY_OF_MONTH, 1);
        mDailyBottomLabelList = mPresenter.getDailyBottomLabelList();
        mWeeklyLabelList = mPresenter.getWeeklyLabelList();

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // 总数据列表
        mDataList = new ArrayList<>();
        // 日数据列表
        mDailyList = new ArrayList<>();
        // 周数据列表
        mWeeklyList = new ArrayList<>();
        // 月数据列表
        mMonthlyList = new ArrayList<>();

        mTvDate.setText(DateUtil.formatDateFromTimeMillis(mSelectedDate.getTimeInMillis(), "yyyy/MM/dd"));

        initRecyclerView();
        initRadioButtonStyle();
        mRadioGroup.setOnCheckedChangeListener(this);

        // The next arrow works only when the day shown is before today; a disabled arrow is made
        // INVISIBLE, so it keeps its space in the row.
        mIvNext.setEnabled(mDailySelectedDate.before(DateUtil.getCurrentDataIgnoreTime()));
        if (mIvNext.isEnabled()) {
            mIvNext.setVisibility(View.VISIBLE);
        } else {
            mIvNext.setVisibility(View.INVISIBLE);
        }

        // The previous arrow works only after the registration date and never on the registration
        // day itself.
        mIvPrevious.setEnabled(mPresenter.isAfterRegisterDate(mDailySelectedDate) && ! mPresenter.isRegisterDate(mDailySelectedDate));
        if (mIvPrevious.isEnabled()) {
            mIvPrevious.setVisibility(View.VISIBLE);
        } else {
            mIvPrevious.setVisibility(View.INVISIBLE);
        }

    }

    private void initRecyclerView() {
        // The layout is reversed, so index 0 sits at the right edge; the previous arrow moves to
        // index + 1 and next to index - 1, so higher indices hold earlier periods.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);

        //横向滑动和吸附能力
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finished scroll counts; drags and flings in progress are ignored.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // This is -1 when no item is fully visible, which the bounds check below rejects.
                int firstVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition >= 0 && firstVisiblePosition < mAdapter.getItemCount()) {

                    HealthDataDetailModel<T> firstDataModel = mAdapter.getDataList().get(firstVisiblePosition);

                    // A settled page at either end asks for more data; with 5 items, positions 0
                    // and 4 trigger a load, positions 1 to 3 do not.
                    boolean needRefresh = (firstVisiblePosition == 0 || firstVisiblePosition == mAdapter.getItemCount() - 1);

                    switch (mDateType) {
                        case TYPE_DAILY:
                            mDailyPosition = firstVisiblePosition;
                            mTvDate.setText(DateUtil.formatDateFromTimeMillis(firstDataModel.startDate.getTimeInMillis(), "yyyy/MM/dd"));
                            //日：滑到首尾时加载更多数据
                            if (needRefresh) {
                                loadMoreDailyData(firstVisiblePosition);
                            }
                            break;
                        case TYPE_WEEKLY:
                            mWeeklyPosition = firstVisiblePosition;
                            mTvDate.setText(StringUtil.format("%1$s - %2$s",
                                    DateUtil.formatDateFromTimeMillis(firstDataModel.startDate.getTimeInMillis(), "yyyy/MM/dd"),
                                    DateUtil.formatDateFromTimeMillis(firstDataModel.endDate.getTimeInMillis(), "yyyy/MM/dd")));
                            if (needRefresh) {
                                loadMoreWeeklyData(firstVisiblePosition);
                            }
                            break;
                        case TYPE_MONTHLY:

                            mMonthlyPosition = firstVisiblePosition;
                            mTvDate.setText(DateUtil.formatDateFromTimeMillis(firstDataModel.startDate.getTimeInMillis(), "yyyy/MM"));
                            if (needRefresh) {
                                loadMoreMonthlyData(firstVisiblePosition);
                            }
                            break;
                    }

                    // The position is saved first, so refreshDateSelector below reads the newly
                    // shown page when it sets the arrows.
                    onPageChanged(firstVisiblePosition);
                    refreshDateSelector();
                }


            }
        });
    }

    /**
     * 初始化日/周/月切换按钮样式
     */
    private void initRadioButtonStyle() {
        StateListDrawable stateListDrawable;
        Drawable drawableUnChecked;
        // Unchecked buttons use black text; checked ones use the subclass color.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                },
                new int[]{
                        getColor(R.color.black_color),
                        getCheckedTextColor(),
                });
        mRbDaily.setTextColor(colorStateList);
        mRbWeekly.setTextColor(colorStateList);
        mRbMonthly.setTextColor(colorStateList);


        // Each button gets its own StateListDrawable, because a drawable follows the state of the
        // single view it is drawn in.
        stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, getDrawable(getCheckedDrawableBottomRes()));
        drawableUnChecked = getDrawable(R.drawable.layer_list_un_check_line);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawableUnChecked);
        mRbDaily.setCompoundDrawablesWithIntrinsicBounds(null,null,null, stateListDrawable);

        stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, getDrawable(getCheckedDrawableBottomRes()));
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawableUnChecked);
        mRbWeekly.setCompoundDrawablesWithIntrinsicBounds(null,null,null, stateListDrawable);

        stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, getDrawable(getCheckedDrawableBottomRes()));
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, drawableUnChecked);
        mRbMonthly.setCompoundDrawablesWithIntrinsicBounds(null,null,null, stateListDrawable);

    }

    /**
     * Drawable resource for the bar under the checked button.
     */
    protected abstract int getCheckedDrawableBottomRes();

    protected abstract int getCheckedTextColor();

    /**
     * Called once from initRecyclerView; the returned adapter is reused for all three views.
     */
    protected abstract CommonRecyclerViewAdapter<HealthDataDetailModel<T>> getAdapter();

    /**
     * Swaps the adapter's list first and then reads it at the saved position for the header, so
     * the chosen view's list must not be empty.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        List<HealthDataDetailModel<T>> datalList = mAdapter.getDataList();
        if (checkedId == R.id.rb_daily) {
            mDateType = TYPE_DAILY;
            onCheckedDaily();
            mTvDate.setText(DateUtil.formatDateFromTimeMillis(datalList.get(mDailyPosition).startDate.getTimeInMillis(), "yyyy/MM/dd"));

        } else if (checkedId == R.id.rb_weekly) {
            mDateType = TYPE_WEEKLY;
            onCheckedWeekly();
            mTvDate.setText(StringUtil.format("%1$s - %2$s",
                    DateUtil.formatDateFromTimeMillis(datalList.get(mWeeklyPosition).startDate.getTimeInMillis(), "yyyy/MM/dd"),
                    DateUtil.formatDateFromTimeMillis(datalList.get(mWeeklyPosition).endDate.getTimeInMillis(), "yyyy/MM/dd")));
        } else if (checkedId == R.id.rb_monthly) {
            mDateType = TYPE_MONTHLY;
            onCheckedMonthly();
            mTvDate.setText(DateUtil.formatDateFromTimeMillis(datalList.get(mMonthlyPosition).startDate.getTimeInMillis(), "yyyy/MM"));
        }
        refreshDateSelector();
    }

    /**
     * 刷新前后选择器
     */
    private void refreshDateSelector() {
        List<HealthDataDetailModel<T>> datalList = mAdapter.getDataList();
        switch (mDateType) {
            case TYPE_DAILY:
                Calendar startDate = datalList.get(mDailyPosition).startDate;
                mIvPrevious.setEnabled(mPresenter.isAfterRegisterDate(startDate) && !mPresenter.isRegisterDate(startDate));
                mIvNext.setEnabled(startDate.before(DateUtil.getCurrentDataIgnoreTime()));
                break;
            case TYPE_WEEKLY:
                startDate = datalList.get(mWeeklyPosition).startDate;
                mIvPrevious.setEnabled(mPresenter.isAfterRegisterWeek(startDate) && !mPresenter.isRegisterDate(startDate));
                mIvNext.setEnabled(datalList.get(mWeeklyPosition).endDate.before(mPresenter.getFirstDayOfWeek(DateUtil.getCurrentData())));
                break;
            case TYPE_MONTHLY:
                startDate = datalList.get(mMonthlyPosition).startDate;
                mIvPrevious.setEnabled(mPresenter.isAfterRegisterDate(startDate));
                mIvNext.setEnabled(DateUtil.isPriorMonth(startDate));
                break;
        }
        // INVISIBLE, not GONE, so the date row keeps the same layout whichever arrows are shown.
        if (mIvNext.isEnabled()) {
            mIvNext.setVisibility(View.VISIBLE);
        } else {
            mIvNext.setVisibility(View.INVISIBLE);
        }
        if (mIvPrevious.isEnabled()) {
            mIvPrevious.setVisibility(View.VISIBLE);
        } else {
            mIvPrevious.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The loading view is only ever hidden here; a false value leaves the screen as it is. Every
     * refresh*Data method passes true only once all three lists hold data.
     */
    protected void loadCompleted(boolean loadCompleted) {
        if (!loadCompleted) {
            return;
        }
        mRadioGroup.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Hook called with the new current index whenever the shown page changes; it does nothing by
     * default.
     */
    protected void onPageChanged(int position) {

    }

    /**
     * Binds the daily list and returns to its saved page. The weekly and monthly versions below do
     * the same for their own list and position.
     */
    protected void onCheckedDaily() {
        mAdapter.setData(mDailyList);
        mRecyclerView.scrollToPosition(mDailyPosition);
        onPageChanged(mDailyPosition);
    }

    protected void onCheckedWeekly() {
        mAdapter.setData(mWeeklyList);
        mRecyclerView.scrollToPosition(mWeeklyPosition);
        onPageChanged(mWeeklyPosition);
    }

    protected void onCheckedMonthly() {
        mAdapter.setData(mMonthlyList);
        mRecyclerView.scrollToPosition(mMonthlyPosition);
        onPageChanged(mMonthlyPosition);
    }

    /**
     * Steps the current view's Calendar, then smooth-scrolls one page: +1 for an earlier period,
     * -1 (floored at 0) for a later one. When that scroll settles, the scroll listener updates the
     * header, the position and the arrows.
     */
    public void onViewClicked(View view) {

        if (view.getId() == R.id.iv_previous) {
            switch2PreviousDate();
            mRecyclerView.smoothScrollToPosition(mLayoutManager.findFirstVisibleItemPosition() + 1);

        } else if (view.getId() == R.id.iv_next) {
            switch2NextDate();
            mRecyclerView.smoothScrollToPosition(Math.max(0, mLayoutManager.findFirstVisibleItemPosition() - 1));
        }
    }

    /**
     * Only moves the Calendar for the current view: one day, seven days or one calendar month
     * back.
     */
    private void switch2PreviousDate() {
        switch (mDateType) {
            case TYPE_DAILY:
                mDailySelectedDate.add(Calendar.DATE, -1);
                break;
            case TYPE_WEEKLY:
                mWeeklySelectedDate.add(Calendar.DATE, -7);
                break;
            case TYPE_MONTHLY:
                mMonthlySelectedDate.add(Calendar.MONTH, -1);
                break;
        }
    }

    /**
     * Mirror of switch2PreviousDate, moving forward by the same steps.
     */
    private void switch2NextDate() {
        switch (mDateType) {
            case TYPE_DAILY:
                mDailySelectedDate.add(Calendar.DATE, 1);
                break;
            case TYPE_WEEKLY:
                mWeeklySelectedDate.add(Calendar.DATE, 7);
                break;
            case TYPE_MONTHLY:
                mMonthlySelectedDate.add(Calendar.MONTH, 1);
                break;
        }
    }

    /**
     * 刷新日数据的界面
     *
     * @param dailyList  数据
     * @param fromBottom 是否从尾部添加数据
     */
    protected void refreshDailyData(List<HealthDataDetailModel<T>> dailyList, boolean fromBottom) {
        // A batch whose days are all already contained is ignored, so the same data is not appended twice.
        if (!dailyList.isEmpty() && mDailyList.containsAll(dailyList)) {
            return;
        }

        if (fromBottom) {
            mDailyList.addAll(dailyList);
            if (mDateType == TYPE_DAILY) {
                mAdapter.addMore(dailyList);
            }
        } else {
            mDailyList.addAll(0, dailyList);
            if (mDateType == TYPE_DAILY) {
                mAdapter.addMore(0, dailyList);
            }
            mDailyPosition += dailyList.size();
        }

        // Keeps the position inside the list; if the list is empty, the second check leaves it at
        // -1.
        if (mDailyPosition < 0) {
            mDailyPosition = 0;
        }
        if (mDailyPosition >= mDailyList.size()) {
            mDailyPosition = mDailyList.size() - 1;
        }

        if (mDateType == TYPE_DAILY) {
            mRecyclerView.scrollToPosition(mDailyPosition);
        }
        // Unlike the weekly and monthly versions, this calls onPageChanged even when another view
        // is shown.
        onPageChanged(mDailyPosition);
        // Passes the current position back to the subclass after every merged batch, so further
        // loads are requested even without a scroll.
        loadMoreDailyData(mDailyPosition);

        loadCompleted(!mDailyList.isEmpty() && !mWeeklyList.isEmpty() && !mMonthlyList.isEmpty());
    }

    protected abstract void loadMoreDailyData(int firstVisiblePosition);

    /**
     * 刷新周数据的界面
     *
     * @param weeklyList 数据
     * @param fromBottom 是否从尾部添加数据
     */
    protected void refreshWeeklyData(HealthDataDetailModel<T> weeklyList, boolean fromBottom) {

        if (mWeeklyList.contains(weeklyList)) {
            return;
        }

        if (fromBottom) {
            mWeeklyList.add(weeklyList);
            if (mDateType == TYPE_WEEKLY) {
                mAdapter.addMore(weeklyList);
            }
        } else {
            mWeeklyList.add(0, weeklyList);
            if (mDateType == TYPE_WEEKLY) {
                mAdapter.addMore(0, weeklyList);
            }
            mWeeklyPosition++;
        }

        if (mWeeklyPosition < 0) {
            mWeeklyPosition = 0;
        }
        if (mWeeklyPosition >= mWeeklyList.size()) {
            mWeeklyPosition = mWeeklyList.size() - 1;
        }

        // The scroll and the page callback apply only while the weekly view is shown; otherwise
        // only the stored position changes.
        if (mDateType == TYPE_WEEKLY) {
            mRecyclerView.scrollToPosition(mWeeklyPosition);
            onPageChanged(mWeeklyPosition);
        }

        loadMoreWeeklyData(mWeeklyPosition);

        loadCompleted(!mDailyList.isEmpty() && !mWeeklyList.isEmpty() && !mMonthlyList.isEmpty());

    }

    protected abstract void loadMoreWeeklyData(int firstVisiblePosition);


    /**
     * Monthly counterpart of refreshWeeklyData: it skips duplicates, shifts the position by one
     * when inserting in front, clamps it and scrolls only while the monthly view is shown.
     */
    protected void refreshMonthlyData(HealthDataDetailModel<T> monthlyList, boolean fromBottom) {

        if (mMonthlyList.contains(monthlyList)) {
            return;
        }

        if (fromBottom) {
            mMonthlyList.add(monthlyList);
            if (mDateType == TYPE_MONTHLY) {
                mAdapter.addMore(monthlyList);
            }
        } else {
            mMonthlyList.add(0, monthlyList);
            if (mDateType == TYPE_MONTHLY) {
                mAdapter.addMore(0, monthlyList);
            }
            mMonthlyPosition++;
        }

        if (mMonthlyPosition < 0) {
            mMonthlyPosition = 0;
        }
        if (mMonthlyPosition >= mMonthlyList.size()) {
            mMonthlyPosition = mMonthlyList.size() - 1;
        }

        if (mDateType == TYPE_MONTHLY) {
            mRecyclerView.scrollToPosition(mMonthlyPosition);
            onPageChanged(mMonthlyPosition);
        }

        loadMoreMonthlyData(mMonthlyPosition);

        // This is the same all-three-lists-non-empty test as in the daily and weekly versions.
        boolean loadCompleted = !(mDailyList.isEmpty() || mWeeklyList.isEmpty() || mMonthlyList.isEmpty());
        loadCompleted(loadCompleted);

    }

    protected abstract void loadMoreMonthlyData(int firstVisiblePosition);

    /**
     * 显示目标设置弹窗
     *
     * @param goalType 目标类型
     */
    protected void showGoalSettingDialog(int goalType, int selectedValue) {
        int maxValue = 0;
        int minValue = 0;
        int unitValue = 0;
        int centerValue = 0;
        String title = null;
        String unit = null;

        switch (goalType) {
            case 1:
                maxValue = 20000;
                minValue = 1000;
                unitValue = 1000;
                centerValue = 8000;

                title = getString(R.string.title_steps);
                unit = getString(R.string.unit_step);
                break;

            case 2:
                maxValue = 2000;
                minValue = 10;
                unitValue = 10;
                centerValue = 430;
                title = getString(R.string.title_consume);
                unit = getString(R.string.unit_kcal);
                break;

            case 3:
                maxValue = 60;
                minValue = 10;
                unitValue = 10;
                centerValue = 30;
                title = getString(R.string.title_activities);
                unit = getString(R.string.unit_min);
                break;
        }

        // The chosen value is handed to the presenter together with the same goalType.
        GoalSettingDialog.getInstance(minValue, maxValue, unitValue, selectedValue, centerValue, title, unit, true)
                .setOnItemSelectListener(targetValue -> mPresenter.saveTarget(goalType, targetValue)).show(getSupportFragmentManager());
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        switch (event.type) {
            // A new hour format changes the daily labels only; the list is redrawn right away only
            // if the daily view is shown, and the other views pick up the labels when they are
            // bound again.
            case EventConstant.HOUR_FORMAT_CHANGED:
                mDailyBottomLabelList = mPresenter.getDailyBottomLabelList();
                if (mDateType == TYPE_DAILY){
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the pages from the RecyclerView once the activity is destroyed.
        super.onDestroy();
        mRecyclerView.removeAllViews();
        mRecyclerView.destroyDrawingCache();
    }
}
