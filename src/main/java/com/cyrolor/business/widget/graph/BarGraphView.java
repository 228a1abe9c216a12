/*
 * Draws a bar chart in which each bar spans a lower and an upper value, and shows a popup with the
 * time slot or date and the value of the tapped bar. setData copies the pairs and then, in order,
 * derives the axis maximum, rebuilds the right-hand labels, recalculates the layout and starts the
 * animation. onDraw draws the bars, then the popup for mSelectedBarIndex. While drawing, each bar
 * also appends its tap region to mRegionList, so a region's index matches its data index.
 * mShowInteger decides whether values and labels are rounded or formatted as decimals.
 */
package com.cyrolor.business.widget.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each Pair holds the upper value in first and the lower value in second: calculateMaxMin takes
 * the maximum from first and the minimum from second, and the bar's top edge comes from first.
 */
public class BarGraphView extends BaseGraphView {

    private static final String TAG = BarGraphView.class.getSimpleName();

    /**
     * 有些数据是小数数值（如：40-45，10-20），有些是整数数值（如分钟、卡路里）
     */
    private boolean mShowInteger;

    /**
     * 每条BAR的最大值和最小值
     * <p>
     * 当 mShowInteger 为true后， Float在使用时转换为int使用，这里为了兼容多套数据，统一使用Float，之后矩形区域坐标也使用 Float
     */
    private List<Pair<Float, Float>> mDataList = new ArrayList<>();

    /**
     * 构造
     * @param context 活动空间
     */
    public BarGraphView(Context context) {
        this(context, null);
    }

    /**
     * 构造
     * @param context 活动空间
     * @param attrs 属性集
     */
    public BarGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造
     * @param context 活动空间
     * @param attrs 属性集
     * @param defStyleAttr 样式属性
     */
    public BarGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化属性
     * @param context 上下文
     * @param attrs 样式集
     */
    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarGraphView);
        // show_integer defaults to true, so values are rounded unless the layout turns this off.
        // The labels are rebuilt after the flag is read so that they use the right format.
        mShowInteger = a.getBoolean(R.styleable.BarGraphView_show_integer, true);
        a.recycle();
        setRightLabels();
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The bars are drawn after the base drawing and before the popup, so the popup stays on
        // top of them.
        super.onDraw(canvas);
        drawBars(canvas);
        drawPop(canvas);
    }

    /**
     * 绘制BAR
     * @param canvas cav
     */
    private void drawBars(Canvas canvas) {
        // With no data, nothing is drawn and no tap regions are added.
        if (mDataList.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBarColor);

        // 左下角原点坐标
        float yAxisX = mPaddingStart + mMarginLeftRight + mBarMargin / 2f;
        // This baseline sits below both the graph area and the popup strip above it. A value of
        // mDefaultLimitedMin maps onto this line.
        float yAxisY = mPaddingTop + mGraphHeight + mPopAreaHeight;
        for (int i = 0; i < mDataList.size(); i++) {
            Pair<Float, Float> point = mDataList.get(i);
            // A null entry still adds a null region, so later regions keep the same index as their
            // data.
            if (point == null) {
                mRegionList.add(null);
                continue;
            }

            // 每条BAR的矩形区域
            RectF rectF = new RectF((mBarWidth + mBarMargin) * i + yAxisX,
                    yAxisY - mPerHeight * (point.first - mDefaultLimitedMin) * mAnimatedValue,
                    (mBarWidth + mBarMargin) * i + yAxisX + mBarWidth,
                    yAxisY - mPerHeight * (point.second - mDefaultLimitedMin));

            // Bar的点击区域
            RectF regionRect = new RectF(rectF.left - mBarMargin / 2, mPaddingTop,
                    rectF.right + mBarMargin / 2, mHeight - mAxisLabelHeight - mMarginX);
            // The region is added before any of the skip checks below, so every non-null entry has
            // a tap column spanning the full height, even when its bar is not drawn.
            mRegionList.add(regionRect);

            // 不绘制小于最小刻度的数值
            if (point.second < mDefaultLimitedMin) {
                continue;
            }

            // 不绘制小于最小刻度的数值
            if (point.first < mDefaultLimitedMin) {
                continue;
            }

            // 不绘制逆序数值
            if (rectF.top > rectF.bottom) {
                // Only the top edge is scaled by mAnimatedValue, so a bar stays hidden until it
                // has grown past its bottom. With mDefaultLimitedMin 0, mPerHeight 2, first 50 and
                // second 30, the bottom is 60 px above the baseline. At an animation value of 0.5
                // the top is only 50 px up, so the bar is skipped. At 1 the top reaches 100 px up.
                continue;
            }

            // 不绘制0-0这种数值
            if (point.first <= 0) {
                continue;
            }

            // 矩形上下边相等，这时圆角需要这样处理（添加一高度，保证自动圆角）
            if (rectF.top == rectF.bottom) {
                // A zero-height bar is given 2 px of height so that the rounded rectangle still
                // draws as a small pill.
                rectF.top = rectF.top - 1;
                rectF.bottom = rectF.bottom + 1;
            }

            if (mDefaultLimitedMin == 0) {
                // When the scale starts at 0, bars are drawn with square corners. Otherwise the
                // corner radius is half the bar width, which gives fully rounded ends.
                canvas.drawRect(rectF, mPaint);
            } else {
                canvas.drawRoundRect(rectF, mBarWidth / 2, mBarWidth / 2, mPaint);
            }
        }
    }

    /**
     * 绘制点击的数据
     */
    private void drawPop(Canvas canvas) {
        LogUtil.d("drawPop index = " + mSelectedBarIndex);
        // The popup is drawn only when the selected index points into the data. Entries below the
        // minimum tick are ignored here too, matching drawBars.
        if (mSelectedBarIndex < 0 || mSelectedBarIndex >= mDataList.size()) {
            return;
        }
        Pair<Float, Float> point = mDataList.get(mSelectedBarIndex);
        if (point == null) {
            return;
        }
        if (point.first < mDefaultLimitedMin || point.second < mDefaultLimitedMin) {
            return;
        }
        String axisText;
        // 选中按天显示
        if (mTimeType == 0) {
            // For daily data, the selected index and the next one are each formatted as a time
            // with 0 as the second argument and joined as a range.
            String time1 = TimeUtil.formatTimeBySystem(mContext, mSelectedBarIndex, 0);
            String time2 = TimeUtil.formatTimeBySystem(mContext, mSelectedBarIndex + 1, 0);
            axisText = StringUtil.format("%1$s-%2$s", time1, time2);
        } else if (mTimeType == 1) {
            // 选中按周显示
            axisText = DateUtil.formatDateFromTimeMillis(
                    DateUtil.getDateBeforeDay(mFirstDate, -mSelectedBarIndex).getTimeInMillis(), "yyyy/MM/dd");
        } else {
            // Any other time type shows no axis text.
            axisText = "";
        }

        String data;
        // A pair is shown low first, as "second-first". For example, (45.6, 40.2) shows "40-46" in
        // integer mode. When both ends are equal, only one value is shown.
        if (mShowPair) {    // 显示数值对的情况
            if (mShowInteger) {
                if (point.first.equals(point.second)) {
                    data = String.valueOf(Math.round(point.first));
                } else {
                    data = StringUtil.format("%1$d-%2$d", Math.round(point.second),
                            Math.round(point.first));
                }
            } else {
                if (point.first.equals(point.second)) {
                    data = NumberUtil.formatDistance(point.first);
                } else {
                    data = StringUtil.format("%1$s-%2$s", NumberUtil.formatDistance(point.second),
                            NumberUtil.formatDistance(point.first));
                }
            }
        } else {
            // 显示单个数值
            if (mShowInteger) {
                data = String.valueOf(Math.round(point.first));
            } else {
                data = NumberUtil.formatDistance(point.first);
            }
        }

        // 弹窗中心的横坐标
        float centerX = mPaddingStart + mMarginLeftRight + mBarMargin / 2f + mBarWidth / 2
                + (mBarWidth + mBarMargin) * mSelectedBarIndex;
        drawPop(canvas, axisText, data, centerX);
    }

    /**
     * 设置数据
     * @param mDataList 需要显示的数据
     * @param isAnim 是否带动画
     */
    public void setData(List<Pair<Float, Float>> mDataList, boolean isAnim) {
        // The caller's list is copied, so later changes to it do not affect the chart. A null or
        // empty list leaves the chart empty.
        this.mDataList.clear();
        if (mDataList != null && !mDataList.isEmpty()) {
            this.mDataList.addAll(mDataList);
        }
        this.mDataListSize = this.mDataList.size();
        // The maximum must be known before the labels, because setRightLabels spaces them up to
        // mMaxValue.
        this.calculateMaxMin(this.mDataList);
        this.setRightLabels();
        this.calculateSize();
        startAnim(isAnim);
    }

    /**
     * 计算有效的最大和最小值
     */
    private void calculateMaxMin(List<Pair<Float, Float>> mDataList) {
        // Both values start at mDefaultMax, so the axis never drops below that default. Null
        // entries are skipped.
        mMaxValue = mDefaultMax;
        mMinValue = mDefaultMax;
        if (mDataList.isEmpty()) {
            return;
        }
        for (Pair<Float, Float> point : mDataList) {
            if (point == null) {
                continue;
            }
            mMaxValue = Math.max(mMaxValue, point.first);
            mMinValue = Math.min(mMinValue, point.second);
        }
        // 如果没有数据的话，就按默认最大值
        if (mMaxValue <= mDefaultMax) {
            mMaxValue = mDefaultMax;
        } else if (mAutoAdjustmentRange) {
            // 如果有数据的话，根据自增幅度，加到合适的数值,否则超出合理的坐标范围
            if (mIncreaseAmplitude > 0) {
                if ((mMaxValue - mDefaultMax) % mIncreaseAmplitude > 0) {
                    // The maximum is rounded up to the next step above mDefaultMax. With a default
                    // of 100 and a step of 20, a maximum of 130 gives (1 + 1) * 20 + 100 = 140,
                    // and a maximum of exactly 140 stays at 140.
                    mMaxValue = ((int) ((mMaxValue - mDefaultMax) / mIncreaseAmplitude) + 1)
                            * mIncreaseAmplitude + mDefaultMax;
                } else {
                    mMaxValue = ((int) ((mMaxValue - mDefaultMax) / mIncreaseAmplitude))
                            * mIncreaseAmplitude + mDefaultMax;
                }
            }
        }
        // 最小值不超过最小刻度
        if (mMinValue > mDefaultLimitedMin) {
            // The minimum is capped at mDefaultLimitedMin, so it never lies above the lowest tick.
            mMinValue = mDefaultLimitedMin;
        }
    }

    /**
     * 设置右侧标签
     */
    protected void setRightLabels() {
        mRightLabelList.clear();
        // With fewer than two rows there is only one label, the lowest tick. Otherwise the labels
        // are evenly spaced from mDefaultLimitedMin up to mMaxValue. For example, 40 to 100 over 4
        // rows gives a step of 20: 40, 60, 80, 100.
        if (mRowCount < 2) {
            mRightLabelList.add(String.valueOf((int) mDefaultLimitedMin));
        } else {
            float space = (mMaxValue - mDefaultLimitedMin) / (mRowCount - 1);
            for (int i = 0; i < mRowCount; i++) {
                if (mShowInteger) {
                    mRightLabelList.add(String.valueOf(Math.round(mDefaultLimitedMin + i * space)));
                } else {
                    mRightLabelList.add(NumberUtil
                            .formatDistance(mDefaultLimitedMin + i * space));
                }
            }
        }
    }

}
