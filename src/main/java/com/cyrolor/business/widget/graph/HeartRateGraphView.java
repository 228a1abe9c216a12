/*
 * Draws heart rate either as bars spanning each slot's high and low rate or as a filled curve of
 * all-day values, optionally with resting heart rate drawn on top. setPairData and setAllDayData
 * store their lists, choose which list sets mDataListSize from the display mode, and then
 * recompute the range, the labels and the layout. onDraw draws the main graph, then the resting
 * rate, then the popup for the selected index. While drawing, each layer fills mRegionList with
 * tap regions. When several resting values are shown, that layer rebuilds the regions so that taps
 * select resting points.
 */
package com.cyrolor.business.widget.graph;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.cyrolor.business.R;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each int[] in the pair list holds the high rate at index 0 and the low rate at index 1. Entries
 * of any other length are treated as empty.
 */
public class HeartRateGraphView extends BaseGraphView {

    /**
     * 一天的秒数
     */
    private static final int SECONDS_OF_DAY = 24 * 60 * 60;

    /**
     * 是否以柱状图显示心率
     */
    private boolean mShowBarChat;

    /**
     * 是否显示静息心率
     */
    private boolean mShowResting;

    /**
     * 静息心率颜色
     */
    private int mRestingColor;

    /**
     * 打开静息心率之后，线条颜色
     */
    private int mGraphColorShowResting;

    /**
     * 测量间隔
     */
    private int mMeasureInterval = 5 * 60;

    /**
     * 每条柱的心率最大值和最小值
     */
    private List<int[]> mHeartPairList;

    /**
     * 显示24小时心率时
     */
    private ArrayList<Integer> mAllDayDataList;

    /**
     * 静息心率
     */
    private List<Integer> mRestingList;

    /**
     * 阴影绘制区域
     */
    private Path mCurveShadowPath;

    /**
     * 阴影填充画笔
     */
    private Paint mFillPaint;

    /**
     * 透明色
     */
    private int mTranslateColor;

    /**
     * 构造
     * @param context 活动空间
     */
    public HeartRateGraphView(Context context) {
        this(context, null);
    }

    /**
     * 构造
     * @param context 活动空间
     * @param attrs 属性集
     */
    public HeartRateGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造
     * @param context 活动空间
     * @param attrs 属性集
     * @param defStyleAttr 样式集
     */
    public HeartRateGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bars are shown by default and resting rate is hidden. The two colours fall back to app
        // colour resources when the layout does not set them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeartRateGraphView);
        mShowBarChat = a.getBoolean(R.styleable.HeartRateGraphView_show_bar_chat, true);
        mShowResting = a.getBoolean(R.styleable.HeartRateGraphView_show_resting_heart_rate, false);
        int heartColor = context.getColor(R.color.heart_color);
        mRestingColor = a.getColor(R.styleable.HeartRateGraphView_resting_heart_rate_color, heartColor);
        int pdLight = context.getColor(R.color.primary_danger_light);
        mGraphColorShowResting = a.getColor(R.styleable.HeartRateGraphView_color_heart_graph_show_resting, pdLight);
        a.recycle();

        mHeartPairList = new ArrayList<>();
        mRestingList = new ArrayList<>();
        mAllDayDataList = new ArrayList<>();

        mTranslateColor = context.getColor(R.color.translate);
    }

    /**
     * 初始化绘图画笔
     */
    @Override
    protected void initPaint() {
        super.initPaint();
        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint.setDither(true);
        // The fill paint uses a round join with a 3 dp stroke width, scaled by the display
        // density.
        mFillPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                3, getResources().getDisplayMetrics()));
    }

    /**
     * 绘制
     * @param canvas cav
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The resting rate is drawn over the heart rate graph, and the popup is drawn last so it
        // covers both.
        super.onDraw(canvas);
        drawHeartRateGraph(canvas);
        drawRestingHeartRate(canvas);
        drawPop(canvas);
    }

    /**
     * 绘制心率图表
     */
    private void drawHeartRateGraph(Canvas canvas) {
        // When resting rate is shown, the main graph switches to a separate colour so that the
        // resting marks stand out.
        int index = mShowResting ? mGraphColorShowResting : mBarColor;
        mPaint.setColor(index);
        if (mShowBarChat) {
            drawBarChat(canvas);
        } else {
            drawCurveGraph(canvas);
        }
    }

    /**
     * 绘制柱状图
     */
    private void drawBarChat(Canvas canvas) {
        if (mHeartPairList.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);

        // 左下角原点坐标
        float xAxis = mPaddingStart + mMarginLeftRight + mBarMargin / 2f;
        float yAxis = mPaddingTop + mGraphHeight + mPopAreaHeight;
        for (int i = 0; i < mHeartPairList.size(); i++) {
            int[] point = mHeartPairList.get(i);
            // Malformed entries add a null region, so region indices stay aligned with the list.
            if (point == null || point.length != 2) {
                mRegionList.add(null);
                continue;
            }
            // As in the bar chart, only the top edge follows mAnimatedValue. A bar therefore
            // appears only once its top rises above its bottom.
            RectF rectF = new RectF((mBarWidth + mBarMargin) * i + xAxis,
                    yAxis - mPerHeight * (point[0] - mDefaultLimitedMin) * mAnimatedValue,
                    (mBarWidth + mBarMargin) * i + xAxis + mBarWidth,
                    yAxis - mPerHeight * (point[1] - mDefaultLimitedMin));

            // Bar的点击区域
            RectF regionRect = new RectF(rectF.left - mBarMargin / 2, mPaddingTop,
                    rectF.right + mBarMargin / 2, mHeight - mAxisLabelHeight - mMarginX);
            mRegionList.add(regionRect);

            // 不绘制逆序数值
            if (rectF.top > rectF.bottom) {
                continue;
            }
            // 不绘制0-0这种数值
            if (point[0] <= 0) {
                continue;
            }
            // 矩形上下边相等，这时圆角需要这样处理（添加一高度，保证自动圆角）
            if (rectF.top == rectF.bottom) {
                rectF.top = rectF.top - 1;
                rectF.bottom = rectF.bottom + 1;
            }
            // Bars here always have fully rounded ends, whatever the lowest tick is.
            canvas.drawRoundRect(rectF, mBarWidth / 2, mBarWidth / 2, mPaint);
        }
    }

    /**
     * 绘制折线图
     */
    private void drawCurveGraph(Canvas canvas) {
        if (mAllDayDataList.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        // Points sit at bar centres, which is why half a bar width is added to the origin.
        mPaint.setStrokeWidth(mGridsLineWidth);

        // 左下角原点坐标
        float xAxis = mPaddingStart + mMarginLeftRight + mBarMargin / 2f + mBarWidth / 2;
        float yAxis = mPaddingTop + mGraphHeight + mPopAreaHeight;

        // The path object is kept and reset on each draw rather than created anew.
        if (mCurveShadowPath == null) {
            mCurveShadowPath = new Path();
        } else {
            mCurveShadowPath.reset();
        }
        int lastValue = 0;
        // Zero values pull the outline down to the baseline. For [0, 80, 90, 0], the path starts
        // at the baseline at x0, runs along it to x1, rises to 80, goes on to 90 at x2, and drops
        // to the baseline at x2. At x3 it runs back along the baseline, because the last point
        // closes there.
        for (int i = 0; i < mAllDayDataList.size(); i++) {
            int point = mAllDayDataList.get(i);
            float pointX = (mBarMargin + mBarWidth) * i + xAxis;
            float pointY = yAxis - mPerHeight * (point - mDefaultLimitedMin);

            // 初始值，从坐标轴开始
            if (i == 0) {
                mCurveShadowPath.moveTo(pointX, yAxis);
            } else {
                // 0 不绘制
                if (lastValue <= 0) {
                    mCurveShadowPath.lineTo(pointX, yAxis);
                }
            }

            // 0 不绘制
            if (point > 0) {
                mCurveShadowPath.lineTo(pointX, pointY);
            }
            // 末尾值回到坐标轴
            if (i == mAllDayDataList.size() - 1) {
                mCurveShadowPath.lineTo(pointX, yAxis);
            } else {
                if (point > 0) {
                    Integer nextPoint = mAllDayDataList.get(i + 1);
                    if (nextPoint <= 0) {
                        mCurveShadowPath.lineTo(pointX, yAxis);
                    }
                }
            }
            // Zero samples get a null region, so tapping them selects nothing.
            RectF regionRect = point > 0 ? new RectF(pointX - mBarMargin / 2 - mBarWidth / 2,
                    mPaddingTop, pointX + mBarMargin / 2 + mBarWidth / 2, yAxis) : null;
            mRegionList.add(regionRect);

            lastValue = point;
        }
        // The stroke gets a vertical gradient from the current colour to the transparent colour
        // over the view height. The shader is removed afterwards so that later drawing with mPaint
        // is unaffected.
        Shader gradient = new LinearGradient(
                0, 0, 0, mHeight,
                mPaint.getColor(),
                mTranslateColor,
                Shader.TileMode.CLAMP);
        mPaint.setShader(gradient);
        // The outline is stroked from a copy taken before close(). This keeps the stroke open, so
        // the closing segment is not drawn as part of the line.
        canvas.drawPath(new Path(mCurveShadowPath), mPaint);
        mPaint.setShader(null);
        mCurveShadowPath.close();

        // The closed path is then filled with a matching gradient, which gives the shaded area
        // under the curve.
        mFillPaint.setShader(new LinearGradient(0f, 0f, 0f, mHeight, mPaint.getColor(),
                mTranslateColor, Shader.TileMode.CLAMP));
        canvas.drawPath(mCurveShadowPath, mFillPaint);
    }

    /**
     * 绘制静息心率
     */
    private void drawRestingHeartRate(Canvas canvas) {
        // Resting rate appears only after the main animation has finished.
        if (mAnimatedValue < 1) {
            return;
        }
        if (mRestingList.isEmpty() || !mShowResting) {
            return;
        }
        mPaint.setColor(mRestingColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mGridsLineWidth);
        // A single resting value is drawn as a horizontal line across the graph width, with its
        // number in the label column at the right. Values at or below the lowest tick are not
        // drawn.
        if (mRestingList.size() == 1) {
            Integer restingHeart = mRestingList.get(0);
            if (restingHeart <= mDefaultLimitedMin) {
                return;
            }
            float dy = mPaddingTop + mGraphHeight + mPopAreaHeight - mPerHeight
                    * (restingHeart - mDefaultLimitedMin) + mGridsLineWidth / 2;
            canvas.drawLine(mPaddingStart + mMarginLeftRight, dy,
                    mGraphWidth + mPaddingStart + mMarginLeftRight, dy, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            drawText(canvas, String.valueOf(restingHeart), mPaddingStart + mWidth - mYLabelWidth,
                    dy + mAxisLabelHeight / 2, mPaint);
        } else {
            // With several values, the regions are rebuilt, so taps go to resting points instead
            // of the bars or curve drawn before.
            mRegionList.clear();

            // 左下角原点坐标
            float xAxis = mPaddingStart + mMarginLeftRight + mBarMargin / 2f + mBarWidth / 2;
            float yAxis = mPaddingTop + mGraphHeight + mPopAreaHeight;

            // The dot radius is 35% of the bar width.
            float popRaidus = mBarWidth * 0.7f / 2;

            Integer lastPoint = 0;
            // The loop covers the longer of the two lists. Indices with no resting value count as
            // 0 and get a null region.
            for (int i = 0; i < Math.max(mRestingList.size(), mHeartPairList.size()); i++) {
                Integer restingHeart = 0;
                if (i < mRestingList.size()) {
                    restingHeart = mRestingList.get(i);
                }

                // 点和区域
                if (restingHeart > 0) {
                    canvas.drawCircle((mBarMargin + mBarWidth) * i + xAxis,
                            yAxis - (restingHeart - mDefaultLimitedMin) * mPerHeight,
                            popRaidus, mPaint);

                    // 线
                    if (lastPoint > mDefaultLimitedMin) {
                        // The joining line runs from the right edge of the previous dot to the
                        // left edge of the current one. It is drawn only when the previous value
                        // was above the lowest tick.
                        canvas.drawLine((mBarMargin + mBarWidth) * (i - 1) + xAxis + popRaidus,
                                yAxis - (lastPoint - mDefaultLimitedMin) * mPerHeight,
                                (mBarMargin + mBarWidth) * i + xAxis - popRaidus,
                                yAxis - (restingHeart - mDefaultLimitedMin) * mPerHeight,
                                mPaint);
                    }

                    RectF regionRect = new RectF((mBarMargin + mBarWidth) * i + xAxis - mBarMargin / 2 - mBarWidth / 2,
                            mPaddingTop,(mBarMargin + mBarWidth) * i + xAxis + mBarMargin / 2 + mBarWidth / 2,
                            yAxis);
                    mRegionList.add(regionRect);
                } else {
                    mRegionList.add(null);
                }

                lastPoint = restingHeart;
            }
        }
    }

    /**
     * 绘制点击的数据
     */
    private void drawPop(Canvas canvas) {
        // The popup needs a selection. The bounds of the selected index are not checked here.
        if (mSelectedBarIndex < 0) {
            return;
        }
        String axisText;
        String data;
        if (mTimeType == 0) {
            if (mShowBarChat) {
                int[] point = mHeartPairList.get(mSelectedBarIndex);
                if (point == null || point.length != 2 || point[0] <= 0) {
                    return;
                }
                String time1 = TimeUtil.formatTimeBySystem(mContext, mSelectedBarIndex, 0);
                String time2 = TimeUtil.formatTimeBySystem(mContext, mSelectedBarIndex + 1, 0);
                axisText = StringUtil.format("%1$s-%2$s", time1, time2);

                if (point[0] == point[1]) {
                    data = String.valueOf(point[0]);
                } else {
                    data = StringUtil.format("%1$d-%2$d", point[1], point[0]);
                }
            } else {
                // The index is mapped to a time of day by spreading the samples over 86,400
                // seconds. For example, with 288 samples, index 100 gives 30,000 s, which is 500
                // minutes, formatted as hour 8, minute 20. Multiplying before dividing keeps the
                // whole-second precision.
                int second = mSelectedBarIndex * SECONDS_OF_DAY / mAllDayDataList.size();
                int minutes = second / 60;
                Integer point = mAllDayDataList.get(mSelectedBarIndex);
                if (point == null || point <= 0) {
                    return;
                }
                axisText = StringUtil.format("%s", TimeUtil.formatTimeBySystem(mContext,
                        minutes / 60, minutes % 60));
                data = String.valueOf(point);
            }
        } else {
            // For date-based data, the popup shows the resting value when resting rate is shown,
            // and the high-low pair otherwise. In both cases zero values show nothing.
            if (mShowResting) {
                Integer restintHeart = mSelectedBarIndex < mRestingList.size()
                        ? mRestingList.get(mSelectedBarIndex) : 0;
                if (restintHeart <= 0) {
                    return;
                }
                data = String.valueOf(restintHeart);
            } else {
                int[] point = mHeartPairList.get(mSelectedBarIndex);
                if (point == null || point.length != 2 || point[0] <= 0) {
                    return;
                }
                if (point[0] == point[1]) {
                    data = String.valueOf(point[0]);
                } else {
                    data = StringUtil.format("%1$d-%2$d", point[1], point[0]);
                }
            }
            axisText = DateUtil.formatDateFromTimeMillis(
                    DateUtil.getDateBeforeDay(mFirstDate, -mSelectedBarIndex).getTimeInMillis(), "yyyy/MM/dd");
        }

        // 弹窗中心的横坐标
        float popCenterX = mPaddingStart + mMarginLeftRight + mBarMargin / 2f + mBarWidth / 2
                + (mBarWidth + mBarMargin) * mSelectedBarIndex;
        drawPop(canvas, axisText, data, popCenterX);
    }

    /**
     * 设置心率范围数据
     */
    public void setPairData(List<int[]> pairList, boolean isAnim) {
        // The pairs are copied, so later changes to the caller's list have no effect.
        mHeartPairList.clear();
        if (pairList != null && !pairList.isEmpty()) {
            mHeartPairList.addAll(pairList);
        }
        // The slot count follows the display mode: pairs for bars, all-day values for the curve.
        mDataListSize = mShowBarChat ? mHeartPairList.size() : mAllDayDataList.size();
        // The range is computed from both lists, so switching modes later does not need a new
        // range.
        calculateMaxMin(mHeartPairList, mAllDayDataList);
        setRightLabels();
        calculateSize();
        startAnim(isAnim);
    }

    /**
     * 设置全天的心率值
     * @param dataList 心率数据
     */
    public void setAllDayData(List<Integer> dataList) {
        // The values are copied, so later changes to the caller's list have no effect. A null or
        // empty list clears the curve.
        mAllDayDataList.clear();
        if (dataList != null && !dataList.isEmpty()) {
            mAllDayDataList.addAll(dataList);
        }
        mDataListSize = mShowBarChat ? mHeartPairList.size() : mAllDayDataList.size();
        // Unlike setPairData, this does not restart the animation; it recalculates the layout and
        // redraws.
        calculateMaxMin(mHeartPairList, mAllDayDataList);
        setRightLabels();
        calculateSize();
        invalidate();
    }

    /**
     * 计算最低值和最大值
     */
    private void calculateMaxMin(List<int[]> pairList, List<Integer> allDayList) {
        mMaxValue = mDefaultMax;
        mMinValue = mDefaultMax;
        // Without pair data the range stays at the default, even if all-day values exist.
        if (pairList == null || pairList.isEmpty()) {
            return;
        }
        for (int[] point : pairList) {
            if (point == null || point.length != 2) {
                continue;
            }
            mMaxValue = Math.max(mMaxValue, point[0]);
            mMinValue = Math.min(mMinValue, point[1]);
        }
        // All-day values can only widen the range that the pairs have already set.
        for (Integer heartRate : allDayList) {
            mMaxValue = Math.max(mMaxValue, heartRate);
            mMinValue = Math.min(mMinValue, heartRate);
        }
        // 如果没有数据的话，就按默认最大值
        if (mMaxValue <= mDefaultMax) {
            mMaxValue = mDefaultMax;
        } else if (mAutoAdjustmentRange) {
            // 如果有数据的话，根据自增幅度，加到合适的数值,否则超出合理的坐标范围
            if (mIncreaseAmplitude > 0) {
                // Rounds the maximum up to a step above mDefaultMax. With a default of 100 and a
                // step of 20, a maximum of 130 becomes 140.
                if ((mMaxValue - mDefaultMax) % mIncreaseAmplitude > 0) {
                    mMaxValue = ((int) ((mMaxValue - mDefaultMax) / mIncreaseAmplitude) + 1)
                            * mIncreaseAmplitude + mDefaultMax;
                } else {
                    mMaxValue = ((int) ((mMaxValue - mDefaultMax) / mIncreaseAmplitude))
                            * mIncreaseAmplitude + mDefaultMax;
                }
            }
        }
    }

    /**
     * 设置右侧标签
     */
    private void setRightLabels() {
        mRightLabelList.clear();
        // The labels are always whole numbers. They are evenly spaced from mDefaultLimitedMin to
        // mMaxValue, or there is just one label when there are fewer than two rows.
        if (mRowCount < 2) {
            mRightLabelList.add(String.valueOf((int) mDefaultLimitedMin));
        } else {
            float space = (mMaxValue - mDefaultLimitedMin) / (mRowCount - 1);
            for (int i = 0; i < mRowCount; i++) {
                mRightLabelList.add(String.valueOf(Math.round(mDefaultLimitedMin + i * space)));
            }
        }
    }

    /**
     * 设置单个静息心率
     */
    public void setRestingData(int heartRate, boolean isAnim) {
        // A single value switches drawing to the horizontal line form. isAnim only controls
        // whether a redraw is requested now.
        mRestingList.clear();
        mRestingList.add(heartRate);
        if (isAnim) {
            invalidate();
        }
    }

    /**
     * 设置静息心率
     */
    public void setRestingData(List<Integer> heartRateList, boolean isAnim) {
        // More than one value switches drawing to the dot-and-line form, which also takes over the
        // tap regions. A null or empty list clears resting rate.
        mRestingList.clear();
        if (heartRateList != null && !heartRateList.isEmpty()) {
            mRestingList.addAll(heartRateList);
        }
        if (isAnim) {
            invalidate();
        }
    }

    /**
     * 是否显示柱状图
     */
    public void setShowBarChat(boolean showBarChat, boolean isAnim) {
        // The slot count and layout are recomputed because the two modes use different lists. The
        // range is not recomputed, because it already covers both lists.
        mShowBarChat = showBarChat;
        mDataListSize = mShowBarChat ? mHeartPairList.size() : mAllDayDataList.size();
        calculateSize();
        if (isAnim) {
            invalidate();
        }
    }

    /**
     * 是否显示静息心率的线
     */
    public void setShowResting(boolean showResting, boolean isAnim) {
        mShowResting = showResting;
        // Only the flag changes. It affects the graph colour, the resting layer and the popup
        // source from the next draw onward.
        if (isAnim) {
            invalidate();
        }
    }

    public void setRestingColor(int color) {
        // No redraw is requested, so the new colour appears on the next draw.
        mRestingColor = color;
    }

    public void setGraphColorShowResting(int color) {
        // No redraw is requested, so the new colour appears on the next draw.
        mGraphColorShowResting = color;
    }

    /**
     * 设置每次测量间隔时间
     */
    public void setMeasureInterval(int second) {
        // The value is in seconds and replaces the default of 5 * 60 = 300.
        mMeasureInterval = second;
    }

}
