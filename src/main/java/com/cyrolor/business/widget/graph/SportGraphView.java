/*
 * Draws a sport-session line chart: a curve of sample values against elapsed seconds, a
 * gradient-filled area under it, horizontal divider lines with value labels in a column on the
 * right, and minute labels along the bottom. Data enters through setDataList, which works out the
 * value range, then the Y labels, then the pixel scale, in that order, before invalidating.
 * setSportDuration builds the minute ticks. onSizeChanged recomputes the scale from the padded
 * size. onDraw paints dividers and text first, then the curve and its fill. Most setters only
 * store a value, which is used on the next data set or redraw.
 */
package com.cyrolor.business.widget.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.module.sport.entity.SportGraphDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 运动速跑折现图
 */
public class SportGraphView extends View {
    /**
     * 心率
     */
    public static final int TYPE_HEART_RATE = 0;

    /**
     * 步频
     */
    public static final int TYPE_STRIDE_FREQUENCY = 1;

    /**
     * 配速
     */
    public static final int TYPE_PACE = 2;

    /**
     * 游泳：划频
     */
    public static final int TYPE_STROKE_FREQUENCY = 3;

    /**
     * 游泳：SWOLF
     */
    public static final int TYPE_SWOLF = 4;

    /**
     * 游泳：速度
     */
    public static final int TYPE_SPEED = 5;
    /**
     * Samples in drawing order; entries that are null or have a negative value are skipped when
     * drawing.
     */
    private final List<SportGraphDataEntity> mDataList = new ArrayList<>();
    /**
     * Y label strings, one per divider, from the lowest value upward; the last one is always the
     * maximum.
     */
    private final List<String> mYLabelList = new ArrayList<>();
    /**
     * X tick positions in whole minutes, starting at 0.
     */
    private final List<Integer> mXLabelList = new ArrayList<>();
    private int mGraphType;
    /**
     * Integer value range shown on the Y axis, set by calculateMaxMin and never below 0.
     */
    private int mMaxValue;
    private int mMinValue;
    private int mPaddingStart;
    private int mPaddingEnd;
    private int mPaddingTop;
    private int mPaddingBottom;
    private float mTextHeight;
    private float mWidth;
    private float mHeight;
    /**
     * Pixels per value unit, mGraphHeight / (mMaxValue - mMinValue).
     */
    private float mPerHeight;
    /**
     * Pixels per second of sport duration, so a sample's x is mPaddingStart + mPerWidth *
     * offsetSeconds.
     */
    private float mPerWidth;
    /**
     * 运动数据图中所有Y轴标签文字的最大宽度
     */
    private float mYTextWidth;
    /**
     * Plot area size after the label column, title rows and margins are taken out.
     */
    private float mGraphWidth;
    private float mGraphHeight;
    private Paint mPaint;
    private Path mCurvePath;
    private Paint mFillPaint;
    private Path mShadowPath;
    /**
     * When true, the stroked curve also starts and ends on the baseline and is drawn with a
     * gradient, like an outline of the filled area.
     */
    private boolean mPathClosed;
    private boolean mShowBezier;
    private int mCurveColor;
    private float mCurveWidth;
    private int mShadowColorStart;
    private int mShadowColorEnd;
    private int mAxisColor;
    private float mAxisWidth;
    /**
     * 文本区与坐标线区域的上下间距
     */
    private int mGraphMarginY;
    /**
     * 坐标轴区域和文本区域的左右间距
     */
    private int mGraphMarginX;
    /**
     * Number of horizontal divider lines, and so of Y labels; 0 or less draws no dividers, labels
     * or X axis text.
     */
    private int mXDividerCount;
    private int mTextColor;
    private float mTextSize;
    private String mXTitle;
    private String mYTitle;
    /**
     * 最大值按 mDataSpan 向上取整
     */
    private boolean mMaxCeil;
    /**
     * 最小值取整，降低最小值。
     */
    private boolean mMinFloor;
    /**
     * 取整的跨度；不大于0时 minFloor 和 maxCeil 无效。
     */
    private int mDataSpan;

    /**
     * 最小值是否根据实际数据来取，否则最小值取0
     */
    private boolean mMinBaseOnRealData;

    /**
     * Y轴是否逆向显示，即正常数值是在坐标轴上越往上数值越大，逆向显示就是越往上数值越小
     */
    private boolean mReverseYAxis;

    /**
     * Attributes are read before the paints are made; calculateSize later needs mPaint and the
     * text size.
     */
    public SportGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
    }

    public SportGraphView(Context context) {
        this(context, null);
    }

    public SportGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        // Every attribute has a default, so the view also works with a null AttributeSet from the
        // one-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportGraphView);
        mGraphType = typedArray.getInt(R.styleable.SportGraphView_graph_type, TYPE_HEART_RATE);
        mShowBezier = typedArray.getBoolean(R.styleable.SportGraphView_show_bezier, true);
        mPathClosed = typedArray.getBoolean(R.styleable.SportGraphView_path_closed, false);
        mCurveColor = typedArray.getColor(R.styleable.SportGraphView_curve_color, context.getColor(R.color.black_color));
        mCurveWidth = typedArray.getDimension(R.styleable.SportGraphView_curve_width, DensityUtil.dip2px(1));
        mShadowColorStart = typedArray.getColor(R.styleable.SportGraphView_shadow_color_start, context.getColor(R.color.black_color));
        mShadowColorEnd = typedArray.getColor(R.styleable.SportGraphView_shadow_color_end, context.getColor(R.color.translate));
        mAxisColor = typedArray.getColor(R.styleable.SportGraphView_axis_color, context.getColor(R.color.menu_border_color));
        mAxisWidth = typedArray.getDimension(R.styleable.SportGraphView_axis_width, DensityUtil.dip2px(.5f));
        mXDividerCount = typedArray.getInt(R.styleable.SportGraphView_x_divider_count, 1);
        mTextColor = typedArray.getColor(R.styleable.SportGraphView_text_color, context.getColor(R.color.primary_gray_9));
        mTextSize = typedArray.getDimension(R.styleable.SportGraphView_text_size, context.getResources().getDimension(R.dimen.text_size_10));
        mYTitle = typedArray.getString(R.styleable.SportGraphView_y_title);
        mXTitle = typedArray.getString(R.styleable.SportGraphView_x_title);
        mMaxCeil = typedArray.getBoolean(R.styleable.SportGraphView_max_ceil, false);
        mMinFloor = typedArray.getBoolean(R.styleable.SportGraphView_min_floor, false);
        mDataSpan = typedArray.getInt(R.styleable.SportGraphView_data_span, 0);
        mMinBaseOnRealData = typedArray.getBoolean(R.styleable.SportGraphView_min_base_on_real_data, false);
        mReverseYAxis = typedArray.getBoolean(R.styleable.SportGraphView_reverse_y_axis, false);

        typedArray.recycle();

        // The X title is shown as a unit in parentheses; setXTitle wraps it the same way.
        if (!TextUtils.isEmpty(mXTitle)) {
            mXTitle = "(".concat(mXTitle).concat(")");
        }

        // Fixed gaps: mGraphMarginX separates the plot from the label column, and 1.5 times
        // mGraphMarginY separates the plot from the text row above and below it.
        mGraphMarginX = DensityUtil.dip2px(2.5f);
        mGraphMarginY = DensityUtil.dip2px(12);
    }

    /**
     * mPaint is shared by text, dividers and the curve, so every draw step sets its own style,
     * color and width before use.
     */
    protected void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint.setDither(true);
        mFillPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPaddingStart = getPaddingStart();
        mPaddingTop = getPaddingTop();
        mPaddingEnd = getPaddingEnd();
        mPaddingBottom = getPaddingBottom();

        // Content size inside the padding; all later geometry is measured from this.
        mWidth = w - mPaddingStart - mPaddingEnd;
        mHeight = h - mPaddingTop - mPaddingBottom;

        calculateSize();

        invalidate();
    }

    /**
     * 计算轴间距和文字宽度、高度
     */
    protected void calculateSize() {
        // Text height is taken from the Y title, and that one height is used for both the top and
        // bottom text rows.
        mPaint.setTextSize(mTextSize);
        mTextHeight = DensityUtil.measureText(mPaint, mYTitle).y;

        // The label column must fit the widest Y label and the X title; both are drawn
        // left-aligned at the same x.
        mYTextWidth = 0;
        for (String text : mYLabelList) {
            mYTextWidth = Math.max(mYTextWidth, DensityUtil.measureText(mPaint, String.valueOf(text)).x);
        }
        if (!TextUtils.isEmpty(mXTitle)) {
            mYTextWidth = Math.max(mYTextWidth, DensityUtil.measureText(mPaint, String.valueOf(mXTitle)).x);
        }
        mYTextWidth += mGraphMarginX;

        mGraphWidth = mWidth - mYTextWidth - mGraphMarginX;
        // Two text rows plus three margins: 1.5 margins above the plot and 1.5 below it. These
        // match the top and bottom divider positions used when drawing.
        mGraphHeight = mHeight - mTextHeight * 2 - mGraphMarginY * 3;
        // A zero maximum means there is no range, so the previous scale is kept and no division by
        // zero happens.
        if (mMaxValue > 0) {
            mPerHeight = mGraphHeight / (mMaxValue - mMinValue);
        }
        // With no duration yet, mPerWidth keeps its old value, which is 0 for a new view, so every
        // point collapses to x = mPaddingStart.
        if (sportDuration > 0) {
            mPerWidth = mGraphWidth / sportDuration;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Dividers and labels go first so the curve and fill are drawn over them.
        drawDividersAndText(canvas);

        drawCurve(canvas);
    }

    @SuppressLint("DrawAllocation")
    private void drawCurve(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }

        LogUtil.d("max : " + mMaxValue + ";  min : " + mMinValue);

        float lastX = 0, lastY = 0, x, y;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCurveWidth);
        mPaint.setColor(mCurveColor);

        // Baseline of the plot, the same y as the first divider line apart from half the axis
        // width.
        float bottomStart = mHeight + mPaddingTop - mGraphMarginY * 1.5f - mTextHeight;
        // Paths are reused across draws and reset, so an earlier frame's shape never carries over.
        if (mCurvePath == null) {
            mCurvePath = new Path();
        } else {
            mCurvePath.reset();
        }
        if (mShadowPath == null) {
            mShadowPath = new Path();
        } else {
            mShadowPath.reset();
        }

        for (int index = 0; index < mDataList.size(); index++) {
            SportGraphDataEntity entity = mDataList.get(index);
            if (entity == null || entity.value < 0) {
                continue;
            }
            // Reversed: the maximum lands on the baseline and smaller values sit higher, since the
            // distance is measured from mMaxValue.
            if (mReverseYAxis) {
                y = bottomStart - mPerHeight * (mMaxValue - entity.value);
            } else {
                y = bottomStart - mPerHeight * (entity.value - mMinValue);
            }
            /**
             * y值不能低于底部开始值
             */
            if (y > bottomStart) {
                y = bottomStart;
            }
            x = mPaddingStart + mPerWidth * entity.offsetSeconds;

            // offsetSeconds 不小于运动时长时，x 修正到终点
            if (entity.offsetSeconds >= sportDuration) {
                x = mPaddingStart + mPerWidth * sportDuration;
                // 与上一点的x值相同，则把线段落到底部并结束
                if (x == lastX) {
                    if (mPathClosed) {
                        mCurvePath.lineTo(x, bottomStart);
                    }
                    mShadowPath.lineTo(x, bottomStart);
                    break;
                }
            }

            // An empty shadow path marks the first drawn point: the fill starts on the baseline
            // and rises to it, and the closed curve does the same.
            if (mShadowPath.isEmpty()) {
                if (mPathClosed) {
                    mCurvePath.moveTo(x, bottomStart);
                    mCurvePath.lineTo(x, y);
                } else {
                    mCurvePath.moveTo(x, y);
                }

                mShadowPath.moveTo(x, bottomStart);
                mShadowPath.lineTo(x, y);
            } else {
                // Both control points sit at the midpoint x, one at the previous height and one at
                // the new height, so the curve leaves and enters each point flat.
                if (mShowBezier) {
                    mCurvePath.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
                    mShadowPath.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
                } else {
                    mCurvePath.lineTo(x, y);
                    mShadowPath.lineTo(x, y);
                }
            }
            // At the final index the fill drops back to the baseline and closes, forming the area
            // under the curve.
            if (index == mDataList.size() - 1) {
                if (mPathClosed) {
                    mCurvePath.lineTo(x, bottomStart);
                }

                mShadowPath.lineTo(x, bottomStart);
                mShadowPath.close();
            }

            lastX = x;
            lastY = y;
        }
        if (mPathClosed) {
            // The closed outline fades from the curve color at the top of the view to the shadow
            // end color at the baseline.
            mPaint.setShader(new LinearGradient(0, 0, 0, bottomStart, mPaint.getColor(), mShadowColorEnd, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(mCurvePath, mPaint);
        mPaint.setShader(null);

        // The fill gradient spans from y = 0 to the baseline, so its colors are fixed to the view
        // rather than to the data's peak.
        mFillPaint.setShader(new LinearGradient(0, 0, 0, bottomStart, mShadowColorStart, mShadowColorEnd, Shader.TileMode.CLAMP));
        canvas.drawPath(mShadowPath, mFillPaint);
    }

    private void drawDividersAndText(Canvas canvas) {
        if (mXDividerCount <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Left x of the label column at the right side of the view.
        float tw = getWidth() - mPaddingEnd - mYTextWidth;
        if (!TextUtils.isEmpty(mYTitle)) {
            int xTextWidth = DensityUtil.measureText(mPaint, mYTitle).x;
            // A title wider than the label column is right-aligned to the padding edge instead.
            canvas.drawText(mYTitle, xTextWidth < mYTextWidth ? tw : getWidth() - mPaddingEnd - xTextWidth, mPaddingTop + mTextHeight, mPaint);
        }
        if (!TextUtils.isEmpty(mXTitle)) {
            int xTextWidth = DensityUtil.measureText(mPaint, mXTitle).x;
            canvas.drawText(mXTitle, xTextWidth < mYTextWidth ? tw : getWidth() - mPaddingEnd - xTextWidth, mHeight + mPaddingTop - mGraphMarginY * 0.5f, mPaint);
        }

        // Value step between dividers, using the same integer division as calculateYLabelList so
        // the lines and labels match. Example: range 0 to 100 with 4 dividers gives a step of 33.
        int diff = mMaxValue - mMinValue;
        if (mXDividerCount > 1) {
            diff = (mMaxValue - mMinValue) / (mXDividerCount - 1);
        }
        float startX, stopX, startY, stopY;
        startX = mPaddingStart;
        stopX = startX + mGraphWidth;
        for (int index = 0; index < mXDividerCount; index++) {
            mPaint.setColor(mAxisColor);
            mPaint.setStrokeWidth(mAxisWidth);
            //最后一条线固定在图的顶部，其余线按数值均分显示
            if (index > 0 && index == mXDividerCount - 1) {
                startY = stopY = mPaddingTop + mGraphMarginY * 1.5f + mTextHeight + mAxisWidth / 2;
            } else {
                // Line i sits mPerHeight * diff * i above the baseline.
                startY = stopY = mHeight + mPaddingTop - mTextHeight - mGraphMarginY * 1.5f - mAxisWidth / 2 - mPerHeight * diff * index;
            }

            canvas.drawLine(startX, startY, stopX, stopY, mPaint);

            mPaint.setColor(mTextColor);
            if (index < mYLabelList.size()) {
                // Reversed axis: labels are read from the end of the list, so the bottom line
                // shows the maximum, matching the reversed curve.
                if (mReverseYAxis) {
                    canvas.drawText(mYLabelList.get(mYLabelList.size() - index - 1), tw, startY + mTextHeight / 2, mPaint);
                } else {
                    canvas.drawText(mYLabelList.get(index), tw, startY + mTextHeight / 2, mPaint);
                }
            }
        }

        /**
         * 展示x轴时间轴
         */
        mPaint.setColor(mTextColor);
        // The X labels share this baseline with the X title at the bottom of the content area.
        final float bottom = mHeight + mPaddingTop - mGraphMarginY * 0.5f;
        for (int j = 0; j < mXLabelList.size(); j++) {
            // The tick is converted to seconds to place it with mPerWidth; its text is the minute
            // count again.
            int seconds = mXLabelList.get(j) * 60;
            String label = String.valueOf(seconds / 60);
            if (j == 0) {
                // The first label is left-aligned at the plot start rather than centered, so it
                // stays inside the plot.
                canvas.drawText(label, mPaddingStart, bottom, mPaint);
            } else {
                int textWidth = DensityUtil.measureText(mPaint, label).x;
                // Other labels are centered under their tick.
                float startWidth = mPaddingStart + mPerWidth * seconds - (float) textWidth / 2;
                /**
                 * 保证最后一个标签不会超出图的最大宽度；
                 * 把最后一个标签靠左一点显示
                 */
                if (j == mXLabelList.size() - 1 && startWidth + (float)textWidth > mPaddingStart + mGraphWidth) {
                    startWidth = mPaddingStart + mGraphWidth - textWidth;
                }
                canvas.drawText(label, startWidth, bottom, mPaint);
            }
        }
    }

    /**
     * Only read when Y labels are built, so it takes effect on the next setDataList.
     */
    public void setGraphType(int graphType) {
        this.mGraphType = graphType;
    }

    public void setShowBezier(boolean showBezier) {
        this.mShowBezier = showBezier;
    }

    public boolean getShowBezier() {
        return mShowBezier;
    }

    public void setCurveColor(int curveColor) {
        this.mCurveColor = curveColor;
    }

    public void setShadowColorStart(int shadowColorStart) {
        this.mShadowColorStart = shadowColorStart;
    }

    public void setShadowColorEnd(int shadowColorEnd) {
        this.mShadowColorEnd = shadowColorEnd;
    }

    public void setAxisColor(int axisColor) {
        this.mAxisColor = axisColor;
    }

    public void setCurveWidth(float curveWidth) {
        this.mCurveWidth = curveWidth;
    }

    public void setAxisWidth(float axisWidth) {
        this.mAxisWidth = axisWidth;
    }

    /**
     * Stored only; the Y labels and step are rebuilt on the next setDataList.
     */
    public void setXDividerCount(int XDividerCount) {
        this.mXDividerCount = XDividerCount;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    /**
     * Used by calculateSize, which runs on the next size change or data set.
     */
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    public void setXTitle(String xTitle) {
        if (!TextUtils.isEmpty(xTitle)) {
            mXTitle = "(".concat(xTitle).concat(")");
        } else {
            mXTitle = xTitle;
        }
    }

    public void setYTitle(String yTitle) {
        this.mYTitle = yTitle;
    }

    /**
     * Like setMinFloor, setDataSpan and setMinBaseOnRealData, this only changes the range on the
     * next setDataList.
     */
    public void setMaxCeil(boolean maxCeil) {
        this.mMaxCeil = maxCeil;
    }

    public void setMinFloor(boolean minFloor) {
        this.mMinFloor = minFloor;
    }

    public void setDataSpan(int dataSpan) {
        this.mDataSpan = dataSpan;
    }

    public void setMinBaseOnRealData(boolean minBaseOnRealData) {
        this.mMinBaseOnRealData = minBaseOnRealData;
    }

    /**
     * Keeps the current sport duration. Range, labels and scale must be rebuilt in this order:
     * labels need the range, and the label widths feed the scale.
     */
    public void setDataList(List<SportGraphDataEntity> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);

        calculateMaxMin();

        calculateYLabelList();

        calculateSize();

        invalidate();
    }

    /**
     * The duration is set before calculateSize so mPerWidth uses the new length.
     */
    public void setDataList(List<SportGraphDataEntity> dataList, int duration) {
        mDataList.clear();
        mDataList.addAll(dataList);

        setSportDuration(duration);

        calculateMaxMin();

        calculateYLabelList();

        calculateSize();

        invalidate();
    }

    /**
     * Example: min 60, max 150, 4 dividers gives a step of 30 and labels 60, 90, 120, 150.
     */
    private void calculateYLabelList() {
        mYLabelList.clear();
        if (mXDividerCount <= 0) {
            return;
        }

        //参考 drawDividersAndText()中的计算方式
        int diff = mMaxValue - mMinValue;
        if (mXDividerCount > 1) {
            diff = (mMaxValue - mMinValue) / (mXDividerCount - 1);
        }
        for (int index = 0; index < mXDividerCount; index++) {
            //最后一个标签取最大值，其余标签按数值均分
            if (index > 0 && index == mXDividerCount - 1) {
                mYLabelList.add(getYLabelText(mMaxValue));
            } else {
                mYLabelList.add(getYLabelText(mMinValue + diff * index));
            }
        }
    }

    /**
     * Pace values are seconds, shown as minutes'seconds". Example: 330 gives 05'30".
     */
    private String getYLabelText(int yValue) {
        if (mGraphType == TYPE_PACE) {
            int min = yValue / 60;
            int second = yValue % 60;
            return String.format(Locale.getDefault(), "%02d'%02d\"", min, second);
        }
        return String.valueOf(yValue);
    }

    /**
     * 设置当前项目的最大值和最小值
     */
    private void calculateMaxMin() {
        // The maximum starts at 0, so an all-negative or empty list yields a maximum of 0. An
        // empty list leaves min at Integer.MAX_VALUE.
        float max = 0;
        float min = Integer.MAX_VALUE;
        int base;
        int basemin;
        //找到所有项中的最大值和最小值
        for (SportGraphDataEntity entity : mDataList) {
            if (entity == null) {
                continue;
            }
            max = Math.max(max, entity.value);
            min = Math.min(min, entity.value);
        }
        base = (int) max;
        // Rounds up to the next multiple of mDataSpan. Example: max 147.3 with span 10 gives base
        // 147 and then 150, while 150.0 stays 150. Without ceiling, 147.3 becomes 148.
        if (mMaxCeil && mDataSpan > 0) {
            if (max > base || base % mDataSpan > 0) {
                max = base + mDataSpan - base % mDataSpan;
            } else {
                max = base;
            }
        } else {
            max = base + (max > base ? 1 : 0);
        }
        mMaxValue = (int) max;

        if(mMinBaseOnRealData) {
            basemin = (int) min;
            if (mMinFloor && mDataSpan > 0) {
                // Rounds down to a multiple of the span. Example: 62.5 with span 10 gives basemin
                // 62 and then 60.
                if (min > basemin || basemin % mDataSpan > 0) {
                    min = basemin - basemin % mDataSpan;
                } else {
                    min = basemin;
                }
            } else {
                min = basemin;
            }

            mMinValue = (int) min;
        } else {
            mMinValue = 0;
        }
        if (mMinValue < 0) {
            mMinValue = 0;
        }
        if (mMaxValue < 0) {
            mMaxValue = 0;
        }
        // Equal bounds would make the scale divide by zero. Example: both 60 with span 10 gives
        // max 70 and min 60; with no span, max 61 and min 59.
        if (mMaxValue == mMinValue) {
            if (mMinValue == 0) {
                mMaxValue += mDataSpan;
            } else {
                mMaxValue += mDataSpan > 0 ? (mDataSpan - mMaxValue % mDataSpan) : 1;
                mMinValue -= mDataSpan > 0 ? (mMaxValue % mDataSpan) : 1;
            }
        }
    }

    /**
     * Only rebuilds X ticks; the pixel scale waits for calculateSize.
     */
    public void setSportDuration(int sportDuration) {
        this.sportDuration = sportDuration;
        calculateXLabelList();
    }

    /**
     * 运动时长
     */
    private int sportDuration;

    /**
     * 最多5等份显示
     */
    private void calculateXLabelList() {
        mXLabelList.clear();
        // xDuration is the last tick index and duration the minutes per tick. Examples: 240 s
        // gives 0 to 4 in steps of 1; 1200 s gives 0 to 20 in steps of 5; 2700 s gives 0 to 40 in
        // steps of 10; 5400 s gives steps of 18 from 0 to 90.
        int xDuration = 5;
        int duration = 1;
        if (sportDuration < 300) {
            //运动时间不足5分钟，1等分单位为1分钟
            xDuration = sportDuration / 60;
        } else if (sportDuration < 1800) {
            //运动时间大于5分钟，不足半小时，1等分单位为5分钟
            duration = 5;
            xDuration = sportDuration / 60 / 5;
        } else if (sportDuration < 3600) {
            //运动时间大于半小时，不足1小时，1等分单位为10分钟
            duration = 10;
            xDuration = sportDuration / 60 / 10;
        } else {
            //运动时间大于1小时，1等分单位值大于10分钟，但是限制最多5等分
            duration = sportDuration / 60 / 5;
        }

        // Ticks run from 0 to xDuration inclusive; under 60 s only the 0 tick is made.
        for (int i = 0; i <= xDuration; i++) {
            mXLabelList.add(i * duration);
        }
    }
}
