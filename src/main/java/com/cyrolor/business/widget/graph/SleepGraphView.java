/*
 * Draws sleep data as a graph in one of two modes picked by mTimeType. Mode 0 shows one night as a
 * timeline: each [state, minutes] item of a DailySleep is placed left to right in a row for its
 * state. Any other mode shows one stacked bar per day from a list of DailySleep. Callers supply
 * data through setDailySleep or setSleepList; those methods recompute sizes and start the
 * animation. onDraw then paints the bars, records hit regions in mRegionList, and draws a popup
 * for mSelectedBarIndex. The popup reads its position from those regions.
 */
package com.cyrolor.business.widget.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.data.model.table.DailySleep;

import java.util.ArrayList;
import java.util.List;

public class SleepGraphView extends BaseGraphView {

    /**
     * 深睡颜色
     */
    private int mDeepColor;


    /**
     * 浅睡颜色
     */
    private int mLightColor;

    /**
     * 清醒颜色
     */
    private int mAwakeColor;


    /**
     * 眼动睡眠颜色
     */
    private int mREMColor;

    /**
     * 深睡背景颜色
     */
    private int mDeepBgColor;

    /**
     * 浅睡背景颜色
     */
    private int mLightBgColor;

    /**
     * 清醒背景颜色
     */
    private int mAwakeBgColor;

    /**
     * 眼动睡眠背景颜色
     */
    private int mRemBgColor;

    /**
     * 每个item值占用的宽度
     */
    private float mPerWidth;

    /**
     * 睡眠item数据集
     */
    private DailySleep mDailySleep;


    /**
     * 每日睡眠数据集
     */
    private List<DailySleep> mSleepList;

    /**
     * 默认构造函数
     */
    public SleepGraphView(Context context) {
        this(context, null);
    }

    public SleepGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads each colour from the SleepGraphView styleable, using a colour resource when the
     * attribute is not set. It also creates an empty day list, so the bar-mode code can call
     * isEmpty on mSleepList without a null check.
     */
    public SleepGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SleepGraphView);

        //下面的TypedArray对象获取到将该样式赋值给自定义的属性值。
        mDeepColor = typedArray.getColor(R.styleable.SleepGraphView_deep_sleep_color, context.getColor(R.color.sleep_deep));

        mLightColor = typedArray.getColor(R.styleable.SleepGraphView_light_sleep_color, context.getColor(R.color.sleep_light));

        mAwakeColor = typedArray.getColor(R.styleable.SleepGraphView_awake_color, context.getColor(R.color.sleep_clear));

        mREMColor = typedArray.getColor(R.styleable.SleepGraphView_rem_color, context.getColor(R.color.sleep_rem));

        mDeepBgColor = typedArray.getColor(R.styleable.SleepGraphView_deep_bg_color, context.getColor(R.color.sleep_deep_bg));

        mLightBgColor = typedArray.getColor(R.styleable.SleepGraphView_light_bg_color, context.getColor(R.color.sleep_light_bg));

        mAwakeBgColor = typedArray.getColor(R.styleable.SleepGraphView_awake_bg_color, context.getColor(R.color.sleep_clear_bg));

        mRemBgColor = typedArray.getColor(R.styleable.SleepGraphView_awake_bg_color, context.getColor(R.color.sleep_rem_bg));

        //typedArray对象用完后一定要回收
        typedArray.recycle();
        // Kept non-null for the life of the view; setSleepList only clears and refills it.
        mSleepList = new ArrayList<>();
    }

    @Override
    protected void calculateSize() {
        super.calculateSize();
        if (mDailySleep != null && mDailySleep.totalDuration > 0) {
            mRowHeight = mGraphHeight / 3F;
            mPerWidth = mGraphWidth / mDailySleep.totalDuration;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars are drawn before the popup so the popup sits on top of them.
        super.onDraw(canvas);
        drawBars(canvas);
        drawPop(canvas);
    }

    private void drawBars(Canvas canvas) {
        if (mTimeType == 0) {
            drawDailyGraph(canvas);
        } else {
            drawBarGraph(canvas);
        }
    }

    /**
     * Fills three full-width bands upward from the bottom of the plot: awake, then light, then
     * deep, each mRowHeight tall. These bands match the row bottoms returned by getBottomByState.
     */
    private void drawBackground(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        //坐标轴的最左边
        float startX = mMarginLeftRight + mPaddingStart;

        //坐标轴的最右边
        float endX = startX + mGraphWidth;

        //实体Y轴的底边
        float startY = mPaddingTop + mGraphHeight + mPopAreaHeight;

        //绘制清醒背景色
        mPaint.setColor(mAwakeBgColor);
        canvas.drawRect(startX, startY - mRowHeight * 1, endX, startY, mPaint);

        //绘制浅睡背景色
        mPaint.setColor(mLightBgColor);
        canvas.drawRect(startX, startY - mRowHeight * 2, endX, startY - mRowHeight * 1, mPaint);

        //绘制深睡背景色
        mPaint.setColor(mDeepBgColor);
        canvas.drawRect(startX, startY - mRowHeight * 3, endX, startY - mRowHeight * 2, mPaint);
    }

    /**
     * Lays items end to end along the x axis. lastX is the running minute total, so each rectangle
     * starts where the previous one ended. For example, with 2 px per minute, items [1,30] and
     * [2,60] cover 0–60 px and then 60–180 px. Items that are null or not of length 2 are skipped
     * and do not advance lastX.
     */
    private void drawDailyGraph(Canvas canvas) {
        if (mDailySleep == null || mDailySleep.totalDuration <= 0) {
            return;
        }
        List<int[]> sleepList = mDailySleep.items;
        if (sleepList == null || sleepList.isEmpty()) {
            return;
        }
        //绘制背景
        drawBackground(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        //最左边
        float startX = mMarginLeftRight + mPaddingStart;

        int lastX = 0;
        LogUtil.d("SLEEP_GRAPH", "DEVICE WIDTH:" + DensityUtil.getScreenWidth(mContext) + " TOTAL DURATION:" + mDailySleep.totalDuration);
        for (int[] sleepItem : sleepList) {
            if (sleepItem == null || sleepItem.length != 2) {
                continue;
            }
            mPaint.setColor(getColorByState(sleepItem[0]));
            float top = getBottomByState(sleepItem[0]);
            LogUtil.d("SLEEP_GRAPH", "TYPE:" + sleepItem[0] + " - DURATION:" + sleepItem[1]);
            // Each rectangle's height is mRowHeight scaled by mAnimatedValue and anchored at its
            // row bottom, so the rectangle grows upward as the animation runs.
            canvas.drawRect(startX + lastX * mPerWidth, top - mRowHeight * mAnimatedValue, startX + (lastX + sleepItem[1]) * mPerWidth, top, mPaint);
            LogUtil.d("SLEEP_GRAPH", "LEFT:" + (startX + lastX * mPerWidth) + " - RIGHT:" + (startX + (lastX + sleepItem[1]) * mPerWidth));
            // The hit region covers the segment's full width and the whole height from the top
            // padding down, including the popup area. A tap anywhere above the segment therefore
            // selects it.
            mRegionList.add(new RectF(startX + lastX * mPerWidth, mPaddingTop, startX + (lastX + sleepItem[1]) * mPerWidth,
                    mPaddingTop + mGraphHeight + mPopAreaHeight));
            lastX += sleepItem[1];
        }
        LogUtil.d("SLEEP_GRAPH", "----------------------------------------------------");
    }

    /**
     * Builds the popup text for the selected index: a time range or a date, a state name in daily
     * mode only, and a duration in minutes. It also finds the x centre the popup should point at,
     * then hands these to realDrawPop. A negative index means nothing is selected.
     */
    private void drawPop(Canvas canvas) {
        LogUtil.d("drawPop index = " + mSelectedBarIndex);
        if (mSelectedBarIndex < 0) {
            return;
        }
        RectF region = mRegionList.get(mSelectedBarIndex);
        if (region == null) {
            return;
        }

        String time = "";
        String state = "";
        int totalDuration = 0;
        float centerX = 0F;

        if (mTimeType == 0) {
            if (mDailySleep == null || mDailySleep.totalDuration <= 0) {
                return;
            }
            List<int[]> sleepList = mDailySleep.items;
            if (sleepList == null || sleepList.isEmpty()) {
                return;
            }
            if (mSelectedBarIndex >= sleepList.size()) {
                return;
            }
            int[] selectedItem = sleepList.get(mSelectedBarIndex);
            if (selectedItem == null || selectedItem.length != 2) {
                return;
            }
            int startTimeOffset = mDailySleep.startTimeOffset;
            // Reduces a start offset above one day by whole days, so that adding the earlier
            // durations cannot run far past midnight.
            while (startTimeOffset > 1440) {
                startTimeOffset = startTimeOffset - 1440;
            }
            // Adds the durations of every valid item before the selected one to get the selected
            // segment's start in minutes. For example, an offset of 1380 plus items of 30 and 45
            // gives 1455, which is shown as 00:15.
            for (int i = 0; i < sleepList.size(); i++) {
                if (i == mSelectedBarIndex) {
                    break;
                }
                int[] sleepItem = sleepList.get(i);
                if (sleepItem == null || sleepItem.length != 2) {
                    continue;
                }
                startTimeOffset += sleepItem[1];
            }
            // A day is added and the hour is reduced mod 24, as in setBottomLabels, so an offset
            // before midnight (-90 is 22:30) or past it (1455 is 00:15) shows its clock time.
            time = StringUtil.format("%1$s-%2$s", TimeUtil.formatTimeBySystem(mContext, (startTimeOffset + 1440) / 60 % 24, (startTimeOffset + 1440) % 60),
                    TimeUtil.formatTimeBySystem(mContext, (startTimeOffset + 1440 + selectedItem[1]) / 60 % 24, (startTimeOffset + 1440 + selectedItem[1]) % 60));
            state = getDailyItemStateStr(selectedItem[0]);
            totalDuration = selectedItem[1];
            // The popup points at the centre of the selected segment's hit region.
            centerX = (region.left + region.right) / 2;
        } else {
            if (mSleepList.isEmpty()) {
                return;
            }
            // Each index maps to one day's bar; a day with no total shows no popup.
            DailySleep dailySleep = mSleepList.get(mSelectedBarIndex);
            if (dailySleep == null || dailySleep.totalDuration == 0) {
                return;
            }
            // The date is mFirstDate shifted by the selected index, passed negated to
            // getDateBeforeDay.
            time = DateUtil.formatDateFromTimeMillis(DateUtil.getDateBeforeDay(mFirstDate, -mSelectedBarIndex).getTimeInMillis(),
                    "yyyy/MM/dd");
            totalDuration = dailySleep.totalDuration;
            // Uses the same layout as drawBarGraph and adds half a bar width. For example, padding
            // 10, margin 20, bar margin 8, bar width 12 and index 2 give 10+20+4+6+20·2 = 80.
            centerX = mPaddingStart + mMarginLeftRight + mBarMargin / 2F + mBarWidth / 2F + (mBarWidth + mBarMargin) * mSelectedBarIndex;
        }
        realDrawPop(canvas, time, state, totalDuration, centerX);
    }

    /**
     * Measures the popup width from its content before drawing. The pieces and gaps summed here
     * mirror the layout in drawPopContent, so a change to one must be matched in the other. For
     * example, 135 minutes gives 2 h 15 min: the hour digit, its unit and half a padding, then the
     * minute digit, its unit, half a padding, plus another half padding because an hour part
     * precedes it.
     */
    private void realDrawPop(Canvas canvas, String time, String state, int totalDuration, float centerX) {
        mPaint.setTextSize(mPopTitleSize);
        int timeWidth = DensityUtil.measureText(mPaint, time).x;
        int stateWidth = 0;
        if (!TextUtils.isEmpty(state)) {
            mPaint.setTextSize(mPopDataSize);
            stateWidth += DensityUtil.measureText(mPaint, state).x + mPopPadding;
        }
        int hour = totalDuration / 60;
        int minute = totalDuration % 60;
        if (hour > 0) {
            mPaint.setTextSize(mPopDataSize);
            stateWidth += DensityUtil.measureText(mPaint, String.valueOf(hour)).x;
            mPaint.setTextSize(mUnitSize);
            stateWidth += DensityUtil.measureText(mPaint, mContext.getString(R.string.unit_hour)).x + mPopPadding / 2F;
        }

        if (minute > 0) {
            mPaint.setTextSize(mPopDataSize);
            stateWidth += DensityUtil.measureText(mPaint, String.valueOf(minute)).x;
            mPaint.setTextSize(mUnitSize);
            stateWidth += DensityUtil.measureText(mPaint, mContext.getString(R.string.unit_min)).x + mPopPadding / 2F;
            if (hour > 0) {
                stateWidth += mPopPadding / 2F;
            }
        }

        // The wider of the title line and the data line sets the popup width, plus padding on both
        // sides.
        float popWidth = Math.max(timeWidth, stateWidth) + mPopPadding * 2F;
        float left = getPopLeft(popWidth, centerX);
        float bottom = mPaddingTop + mPopMargin + mPopHeight;
        drawPopFrame(canvas, popWidth, centerX, left, bottom);
        drawPopContent(canvas, time, state, totalDuration, popWidth, left, bottom);
    }

    /**
     * Draws the time line centred across the popup. Below it, the state name, hours and minutes
     * are drawn left-aligned along the bottom baseline. startX advances by each measured width, so
     * every piece starts where the previous one ended. A zero hour or zero minute part is left out
     * entirely.
     */
    protected void drawPopContent(Canvas canvas, String time, String state, int totalDuration, float popWidth, float left, float bottom) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);

        mPaint.setTextSize(mPopTitleSize);
        mPaint.setColor(mPopTitleColor);
        drawText(canvas, time, left + popWidth / 2F, mPaddingTop + mPopMargin + mPopPadding + mPopTitleH, mPaint);

        mPaint.setColor(mPopDataColor);
        mPaint.setTextAlign(Paint.Align.LEFT);
        int hour = totalDuration / 60;
        int minute = totalDuration % 60;

        float startX = left + mPopPadding;
        if (!TextUtils.isEmpty(state)) {
            mPaint.setColor(mPopDataColor);
            mPaint.setTextSize(mPopDataSize);
            drawText(canvas, state, startX, bottom - mPopPadding, mPaint);
            startX += DensityUtil.measureText(mPaint, state).x + mPopPadding;
        }
        if (hour > 0) {
            mPaint.setColor(mPopDataColor);
            mPaint.setTextSize(mPopDataSize);
            drawText(canvas, String.valueOf(hour), startX, bottom - mPopPadding, mPaint);
            startX += DensityUtil.measureText(mPaint, String.valueOf(hour)).x + mPopPadding / 2F;
            mPaint.setColor(mUnitColor);
            mPaint.setTextSize(mUnitSize);
            final String hourUnit = mContext.getString(R.string.unit_hour);
            drawText(canvas, hourUnit, startX, bottom - mPopPadding, mPaint);
            startX += DensityUtil.measureText(mPaint, hourUnit).x;
        }
        if (minute > 0) {
            // The extra half padding separates the minute part from an hour unit drawn before it.
            if (hour > 0) {
                startX += mPopPadding / 2F;
            }
            mPaint.setColor(mPopDataColor);
            mPaint.setTextSize(mPopDataSize);
            drawText(canvas, String.valueOf(minute), startX, bottom - mPopPadding, mPaint);
            startX += DensityUtil.measureText(mPaint, String.valueOf(minute)).x + mPopPadding / 2F;
            mPaint.setColor(mUnitColor);
            mPaint.setTextSize(mUnitSize);
            drawText(canvas, mContext.getString(R.string.unit_min), startX, bottom - mPopPadding, mPaint);
        }
    }

    /**
     * Maps 1, 2 and 3 to light, deep and REM; every other state value, including 0, is labelled
     * awake.
     */
    private String getDailyItemStateStr(int state) {
        int stringId;
        switch (state) {
            case 1:
                stringId = R.string.sleep_light;
                break;
            case 2:
                stringId = R.string.sleep_deep;
                break;
            case 3:
                stringId = R.string.sleep_rem;
                break;
            default:
                stringId = R.string.sleep_awake;
        }
        return mContext.getString(stringId);
    }

    /**
     * Returns the bottom edge of the row an item is drawn in. State 1 sits one row up (the light
     * band) and state 2 two rows up (the deep band). State 3 and any other value use the bottom
     * row, which holds the awake band.
     */
    private float getBottomByState(int state) {
        float baseTop = mPaddingTop + mGraphHeight + mPopAreaHeight;
        switch (state) {
            case 1:
                return baseTop - mRowHeight;
            case 2:
                return baseTop - mRowHeight * 2F;
            default:
                return baseTop;
        }
    }

    private int getColorByState(int state) {
        switch (state) {
            case 1:
                return mLightColor;
            case 2:
                return mDeepColor;
            case 3:
                return mREMColor;
            default:
                return mAwakeColor;
        }
    }

    /**
     * Each day's bar is painted as overlapping rectangles from the same base, tallest first. Each
     * later, shorter rectangle covers the lower part of the previous one, leaving visible bands.
     * For example, total 480, awake 30, deep 100 and light 250 leave awake at 450–480, REM at
     * 350–450, light at 100–350 and deep at 0–100, in minutes times mPerHeight.
     */
    private void drawBarGraph(Canvas canvas) {
        if (mSleepList.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        //实体Y轴的底边
        float startY = mPaddingTop + mGraphHeight + mPopAreaHeight;
        float baseX = mPaddingStart + mMarginLeftRight + mBarMargin / 2F;

        for (int i = 0; i < mSleepList.size(); i++) {
            DailySleep sleep = mSleepList.get(i);
            //开始X
            float startX = baseX + (mBarMargin + mBarWidth) * i;

            // The region is added before the empty-day check, so days with no data still get a hit
            // region.
            mRegionList.add(new RectF(startX - mBarMargin / 2F, mPaddingTop, startX + mBarWidth + mBarMargin / 2F,
                    mPaddingTop + mGraphHeight + mPopAreaHeight));

            if (sleep == null || sleep.totalDuration <= 0) {
                continue;
            }

            //绘制清醒部分
            mPaint.setColor(mAwakeColor);
            canvas.drawRect(startX, startY - sleep.totalDuration * mPerHeight * mAnimatedValue, startX + mBarWidth, startY, mPaint);

            //绘制眼动睡眠部分
            mPaint.setColor(mREMColor);
            canvas.drawRect(startX, startY - (sleep.totalDuration - sleep.awakeDuration) * mPerHeight * mAnimatedValue, startX + mBarWidth,
                    startY, mPaint);

            //绘制浅睡部分
            mPaint.setColor(mLightColor);
            canvas.drawRect(startX, startY - (sleep.deepDuration + sleep.lightDuration) * mPerHeight * mAnimatedValue, startX + mBarWidth,
                    startY, mPaint);

            //绘制深睡部分
            mPaint.setColor(mDeepColor);
            canvas.drawRect(startX, startY - sleep.deepDuration * mPerHeight * mAnimatedValue, startX + mBarWidth, startY, mPaint);
        }
    }

    /**
     * 设置睡眠的右边值标签
     *
     * @param labels 值标签列表
     */
    private void setRightLabels(List<String> labels) {
        // Size is recalculated on both paths, so clearing the labels also updates the layout.
        mRightLabelList.clear();
        if (labels == null || labels.isEmpty()) {
            calculateSize();
            return;
        }
        mRightLabelList.addAll(labels);
        calculateSize();
    }

    /**
     * 设置单日睡眠数据
     *
     * @param dailySleep 单日睡眠数据
     * @param anim       动画效果
     */
    public void setDailySleep(DailySleep dailySleep, boolean anim) {
        // calculateSize must run after the field is set, because it takes the per-minute width
        // from this day's total.
        mDailySleep = dailySleep;
        calculateSize();
        setBottomLabels(mDailySleep);
        // 开始动画
        startAnim(anim);
    }

    /**
     * 设置睡眠X轴标签
     *
     * @param dailySleep 单日睡眠数据
     */
    private void setBottomLabels(DailySleep dailySleep) {
        // With no data the axis shows a whole day. Otherwise a negative offset, meaning time
        // before midnight, gets one day added before the hour and minute are taken. For example, a
        // start of -90 becomes 1350, shown as 22:30, and an end of 420 is shown as 07:00.
        mBottomLabelList.clear();
        if (dailySleep == null) {
            mBottomLabelList.add("00:00");
            mBottomLabelList.add("24:00");
        } else {
            mBottomLabelList.add(TimeUtil.formatTimeBySystem(mContext,
                    ((dailySleep.startTimeOffset >= 0 ? 0 : 1) * 1440 + dailySleep.startTimeOffset) / 60 % 24,
                    ((dailySleep.startTimeOffset >= 0 ? 0 : 1) * 1440 + dailySleep.startTimeOffset) % 60));
            mBottomLabelList.add(TimeUtil.formatTimeBySystem(mContext,
                    ((dailySleep.endTimeOffset >= 0 ? 0 : 1) * 1440 + dailySleep.endTimeOffset) / 60 % 24,
                    ((dailySleep.endTimeOffset < 0 ? 1 : 0) * 1440 + dailySleep.endTimeOffset) % 60));
        }
    }

    /**
     * 设置睡眠列表
     *
     * @param sleepList 每日睡眠数据集
     * @param anim      动画效果
     */
    public void setSleepList(List<DailySleep> sleepList, boolean anim) {
        // The caller's entries are copied into this view's own list; a null or empty input leaves
        // zero days.
        mSleepList.clear();
        if (sleepList == null || sleepList.isEmpty()) {
            mDataListSize = 0;
        } else {
            mSleepList.addAll(sleepList);
            mDataListSize = mSleepList.size();
        }
        // The maximum duration is refreshed before calculateSize runs.
        calculateMaxDuration(mSleepList);
        calculateSize();
        startAnim(anim);
    }

    /**
     * Resets mMaxValue to 0 and keeps the largest totalDuration, skipping null days. An empty list
     * or one with only nulls leaves the value at 0.
     */
    private void calculateMaxDuration(List<DailySleep> sleepList) {
        mMaxValue = 0F;
        if (sleepList.isEmpty()) {
            return;
        }
        for (DailySleep sleep : sleepList) {
            if (sleep == null) {
                continue;
            }
            mMaxValue = Math.max(mMaxValue, sleep.totalDuration);
        }
    }
}
