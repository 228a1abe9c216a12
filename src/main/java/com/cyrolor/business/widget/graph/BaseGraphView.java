/*
 * Base Android chart view that draws a grid, bottom axis labels, right-hand value labels and, for
 * a selected bar, a rounded popup joined to the graph by a dashed line. The constructor reads XML
 * attributes and creates one shared Paint. onSizeChanged then caches padding and content size and
 * calls calculateSize, which derives the pop strip, the graph area, row and column spacing, pixels
 * per value unit and bar slot widths. onDraw clears mRegionList before drawing the grid and
 * labels, so bar hit rectangles must be added after super.onDraw in the same pass. Touch events
 * select the bar whose rectangle holds the finger and decide whether a horizontal drag keeps the
 * gesture from the parent. startAnim drives mAnimatedValue from 0 to 1.
 */
package com.cyrolor.business.widget.graph;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BaseGraphView extends View {

    /**
     * Values stored in mTimeType through setTimeType.
     */
    public static final int TYPE_HOUR_RANGE = 0;
    public static final int TYPE_DATE = 1;
    protected boolean mShowGrids;
    protected int mRowCount;
    protected int mColumnCount;
    protected int mLabelColor;
    protected int mLineColor;
    protected int mBarColor;
    protected int mPopTitleColor;
    protected int mPopDataColor;
    protected int mPopBgColor;
    protected int mUnitColor;
    protected float mGridsLineWidth;
    protected float mBarWidthMarginRatio;
    protected float mLabelSize;
    protected float mPopTitleSize;
    protected float mPopDataSize;
    protected float mUnitSize;
    protected float mPopCorner;
    protected int mAnimDuration;
    protected boolean mAutoAdjustmentRange;
    protected float mDefaultMax;
    protected float mDefaultLimitedMin;
    protected float mIncreaseAmplitude;
    protected boolean mShowPop;
    protected boolean mShowPair;
    protected int mTimeType;
    protected int mPopLineColor;
    protected int mDataListSize;
    /**
     * Sentinel index meaning no bar is selected; getSelectedBarIndex returns it on a miss, and
     * touch reset restores it.
     */
    protected static final int INDEX_UNSELECTED = -1;
    /**
     * Index into mRegionList of the bar under the finger, or INDEX_UNSELECTED.
     */
    protected int mSelectedBarIndex = -1;
    /**
     * Starts as the Monday of the current week, set in the constructor, and can be replaced
     * through setFirstDate.
     */
    protected Calendar mFirstDate;
    protected final Context mContext;
    /**
     * Cap passed to VelocityTracker.computeCurrentVelocity, in pixels per second.
     */
    private final float mMaxFlingVelocity;
    /**
     * Four times the system minimum fling speed; horizontal speeds below this count as a
     * controlled slide in handleMoveEvent.
     */
    private final float mMinFlingVelocity;
    /**
     * Gesture state for handleMoveEvent. resetTouchEventAttrs clears it on ACTION_UP or
     * ACTION_CANCEL so each new gesture starts from zero.
     */
    private int mLastXVelocity;
    private int mAcceleratedMovePointCount;
    private boolean mMoving;
    private ValueAnimator mValueAnimator;
    /**
     * Runs from 0 to 1 while the animator plays, and is set straight to 1 when startAnim is called
     * without animation.
     */
    protected float mAnimatedValue;// 动画当前数值
    protected List<String> mBottomLabelList;
    protected List<String> mRightLabelList;
    /**
     * Hit rectangles in view coordinates; the list position of a rectangle is the bar index that
     * touch selection reports.
     */
    protected ArrayList<RectF> mRegionList;
    /**
     * One Paint shared by every draw method. Each method sets the style, size, color and alignment
     * it needs, because settings left by the previous method carry over.
     */
    protected Paint mPaint;
    /**
     * mWidth and mHeight are the content size with padding removed, and the padding values are
     * cached in onSizeChanged.
     */
    protected int mWidth, mHeight, mPaddingStart, mPaddingTop, mPaddingEnd, mPaddingBottom;
    protected float mAxisLabelHeight;
    protected float mYLabelWidth;
    protected float mPopHeight;
    protected float mPopPadding;
    protected float mPopDataH;
    protected float mPopTitleH;
    protected float mPopMargin;
    protected float mGraphHeight;
    protected float mGraphWidth;
    protected float mMarginLeftRight;
    protected float mMarginX;// x轴刻度文字与底部留白
    protected float mMarginY;// y轴刻度文字与网格左留白
    protected float mPopAreaHeight;// pop上外上下外边距+内容高度
    protected float mRowHeight;
    protected float mColumnWidth;
    protected float mPerHeight;//单位数值对应高度
    /**
     * Seeded from mDefaultMax. calculateSize turns a zero into 1 and writes it back.
     */
    protected float mMaxValue;
    protected float mMinValue;
    /**
     * Set only in calculateSize. Bar width plus mBarMargin equals one data slot, so mBarMargin is
     * the slot width divided by (1 + ratio).
     */
    protected float mBarWidth;
    protected float mBarMargin;
    /**
     * May be null. The pop leaves out the unit when this is empty.
     */
    protected String mUnit;


    public BaseGraphView(Context context) {
        this(context, null);
    }

    public BaseGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        final ViewConfiguration configuration = ViewConfiguration.get(mContext);
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity(); // 获取滑动最大最小速度值
        // The multiplier raises the threshold so that moderately quick horizontal slides still
        // count as a drag rather than a fling.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;

        // The lists are created before initAttrs and initPaint, and the measuring and drawing code
        // iterates them without null checks.
        mBottomLabelList = new ArrayList<>();
        mRightLabelList = new ArrayList<>();
        mRegionList = new ArrayList<>();
        mFirstDate = DateUtil.getMondayOfWeek(DateUtil.getCurrentData());// 获取当前时间所在周的周一
        // Both init steps are protected and can be overridden. initAttrs runs first because it
        // fills the sizes and colors that later code reads.
        initAttrs(context, attrs);
        initPaint();
    }

    protected void initAttrs(Context context, AttributeSet attrs) {
        // Every attribute has a fallback, either a literal or an app resource. Dimensions arrive
        // in pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseGraphView);
        mShowGrids = ta.getBoolean(R.styleable.BaseGraphView_show_grids, true);
        mRowCount = ta.getInt(R.styleable.BaseGraphView_grids_row_count, 5);
        mColumnCount = ta.getInt(R.styleable.BaseGraphView_grids_column_count, 4);
        mLineColor = ta.getColor(R.styleable.BaseGraphView_line_color, context.getColor(R.color.black_trans_1));
        mGridsLineWidth = ta.getDimension(R.styleable.BaseGraphView_grids_line_width, DensityUtil.dip2px(0.5f));
        mBarColor = ta.getColor(R.styleable.BaseGraphView_bar_color, context.getColor(R.color.primary_success));
        mBarWidthMarginRatio = ta.getFloat(R.styleable.BaseGraphView_bar_width_margin_ratio, 0.5f);
        mLabelColor = ta.getColor(R.styleable.BaseGraphView_axis_label_color, context.getColor(R.color.primary_gray_9));
        mLabelSize = ta.getDimension(R.styleable.BaseGraphView_axis_label_size, context.getResources().getDimension(R.dimen.text_size_10));
        mAnimDuration = ta.getInt(R.styleable.BaseGraphView_anim_duration, 400);
        mPopTitleColor = ta.getColor(R.styleable.BaseGraphView_pop_title_color, context.getColor(R.color.primary_gray_9));
        mPopTitleSize = ta.getDimension(R.styleable.BaseGraphView_pop_title_size, context.getResources().getDimension(R.dimen.text_size_sub_tip));
        mPopDataColor = ta.getColor(R.styleable.BaseGraphView_pop_data_color, context.getColor(R.color.white_color));
        mPopDataSize = ta.getDimension(R.styleable.BaseGraphView_pop_data_size, context.getResources().getDimension(R.dimen.text_size_sub_title));
        mPopBgColor = ta.getColor(R.styleable.BaseGraphView_pop_bg_color, context.getColor(R.color.black_color));
        mPopCorner = ta.getDimension(R.styleable.BaseGraphView_pop_corner, context.getResources().getDimension(R.dimen.sw_dp_6));
        mPopLineColor = ta.getColor(R.styleable.BaseGraphView_pop_connecting_line_color, context.getColor(R.color.black_color));
        mAutoAdjustmentRange = ta.getBoolean(R.styleable.BaseGraphView_auto_adjustment_range, true);
        mIncreaseAmplitude = ta.getFloat(R.styleable.BaseGraphView_increase_amplitude, 100);
        mDefaultMax = ta.getFloat(R.styleable.BaseGraphView_default_max_value, 0);
        mDefaultLimitedMin = ta.getFloat(R.styleable.BaseGraphView_default_limited_min_value, 0);
        mShowPop = ta.getBoolean(R.styleable.BaseGraphView_show_pop, true);
        mShowPair = ta.getBoolean(R.styleable.BaseGraphView_pop_show_pair, false);
        mUnit = ta.getString(R.styleable.BaseGraphView_unit);
        mUnitColor = ta.getColor(R.styleable.BaseGraphView_unit_color, context.getColor(R.color.primary_gray_9));
        mUnitSize = ta.getDimension(R.styleable.BaseGraphView_unit_size, context.getResources().getDimension(R.dimen.text_size_sub_tip));
        // The TypedArray must be recycled after use, so every value is read into fields before
        // this call.
        ta.recycle();
        mMaxValue = mDefaultMax;

        // These spacings come only from dimension resources and cannot be set from XML.
        mMarginX = context.getResources().getDimension(R.dimen.sw_dp_5);
        mMarginY = context.getResources().getDimension(R.dimen.sw_dp_5);
        mMarginLeftRight = context.getResources().getDimension(R.dimen.sw_dp_7);
        mPopPadding = context.getResources().getDimension(R.dimen.sw_dp_7);
        mPopMargin = context.getResources().getDimension(R.dimen.sw_dp_10);
    }

    /**
     * 画笔初始化
     */
    protected void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is cached here, so padding changed after layout is not picked up until the next
        // size change.
        mPaddingStart = getPaddingStart();
        mPaddingTop = getPaddingTop();
        mPaddingEnd = getPaddingEnd();
        mPaddingBottom = getPaddingBottom();
        mWidth = w - mPaddingStart - mPaddingEnd;
        mHeight = h - mPaddingTop - mPaddingBottom;
        // Layout sizes depend on mWidth and mHeight, so they must be recomputed before the redraw
        // is requested.
        calculateSize();
        invalidate();
    }

    /**
     * 计算画布大小、文字宽高、单位格大小
     */
    protected void calculateSize() {
        mPaint.setTextSize(mLabelSize);
        // The height of "0" serves as the line height of every axis label.
        mAxisLabelHeight = DensityUtil.measureText(mPaint, "0").y;// Y轴标签文字高
        mYLabelWidth = 0;// Y轴标签文字最宽
        // The y label column is as wide as the widest right label. An empty list gives zero width
        // before the margin is added.
        for (String str : mRightLabelList) {
            mYLabelWidth = Math.max(mYLabelWidth, DensityUtil.measureText(mPaint, String.valueOf(str)).x);
        }
        mYLabelWidth += mMarginLeftRight;
        mPaint.setTextSize(mPopDataSize);
        mPopDataH = DensityUtil.measureText(mPaint, "0").y;// pop数据文字高
        mPaint.setTextSize(mPopTitleSize);
        mPopTitleH = DensityUtil.measureText(mPaint, "0").y;// pop标题文字高
        // Two text heights plus four paddings, matching where drawPopContent places the title and
        // value baselines.
        mPopHeight = mPopDataH + mPopTitleH + mPopPadding * 4;// pop实际高度
        mPopAreaHeight = mPopHeight + 2 * mPopMargin;// pop上外上下外边距+内容高度
        // The mMarginY gap is subtracted only when some right label has a nonzero width, because
        // mYLabelWidth already includes mMarginLeftRight.
        mGraphWidth = mWidth - mYLabelWidth - mMarginLeftRight - (mYLabelWidth > mMarginLeftRight ? mMarginY : 0);
        // The content height is stacked from the top as pop strip, graph, mMarginX, then the label
        // line; for example 400 - 12 - 5 - 80 leaves 303 px of graph.
        mGraphHeight = mHeight - mAxisLabelHeight - mMarginX - mPopAreaHeight;
        // Forcing zero to 1 keeps the division below from being by zero, and the change persists
        // in the field.
        mMaxValue = mMaxValue == 0 ? 1 : mMaxValue;// 防止除数为0
        // A range of zero or less makes one value unit fill the whole graph height. Otherwise, for
        // example, a 300 px graph with max 200 and min 0 gives 1.5 px per unit.
        if (mMaxValue - mDefaultLimitedMin <= 0) {
            mPerHeight = mGraphHeight;
        } else {
            mPerHeight = mGraphHeight / (mMaxValue - mDefaultLimitedMin);
        }
        // The row count is clamped and stored back. Rows count the horizontal lines, so the gap
        // divides by count minus one; five rows over 300 px gives 75 px.
        if (mRowCount < 1) mRowCount = 1;
        if (mRowCount == 1) {
            mRowHeight = mGraphHeight;
        } else {
            mRowHeight = mGraphHeight / (mRowCount - 1);
        }
        if (mColumnCount < 1) mColumnCount = 1;
        mColumnWidth = mGraphWidth / mColumnCount;

        // With no data the bar sizes keep their previous values. For example, 700 px, 7 items and
        // ratio 0.5 give slots of 100, a margin of 66.7 and a bar of 33.3.
        if (mDataListSize > 0) {
            mBarMargin = mGraphWidth / mDataListSize / (1 + mBarWidthMarginRatio);
            mBarWidth = mBarMargin * mBarWidthMarginRatio;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Old rectangles are dropped on every frame so that a stale layout can never match a
        // touch.
        mRegionList.clear();
        drawGrids(canvas);
        drawAxisLabels(canvas);
    }

    /**
     * 绘制网格
     *
     * @param canvas Canvas
     */
    protected void drawGrids(Canvas canvas) {
        if (!mShowGrids) {
            return;
        }
        // drawPopFrame leaves a dash effect on the shared paint, and without this reset the grid
        // would draw dashed.
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mGridsLineWidth);
        mPaint.setColor(mLineColor);

        float baseX;//x轴起始位置,可实现偏移
        float baseY;//y轴起始位置,可实现偏移

        // Loops once more than mRowCount. Earlier passes place lines upward from the graph bottom,
        // offset by half the stroke, and the last pass draws a line at the content top, above the
        // pop strip.
        for (int i = 0; i <= mRowCount; i++) {//画横向网格
            if (i == mRowCount) {
                baseY = mPaddingTop + mGridsLineWidth / 2;
                canvas.drawLine(mPaddingStart, baseY, mWidth, baseY, mPaint);
            } else {
                baseY = mPaddingTop + mGraphHeight + mPopAreaHeight - mRowHeight * i + mGridsLineWidth / 2;
                baseX = mMarginLeftRight + mPaddingStart;
                canvas.drawLine(baseX, baseY, mPaddingStart + mGraphWidth + mMarginLeftRight, baseY, mPaint);
            }
        }

        // mColumnCount + 1 vertical lines run from the content top through the pop strip down to
        // the graph bottom.
        for (int i = 0; i <= mColumnCount; i++) {//画竖向网格
            baseX = mMarginLeftRight + mPaddingStart + mColumnWidth * i + mGridsLineWidth / 2;
            baseY = mPaddingTop;
            canvas.drawLine(baseX, baseY, baseX, mPaddingTop + mGraphHeight + mPopAreaHeight, mPaint);
        }
    }

    /**
     * 画坐标系上的文字
     *
     * @param canvas Canvas
     */
    protected void drawAxisLabels(Canvas canvas) {
        drawBottomLabels(canvas);
        drawRightLabels(canvas);
    }


    /**
     * 画X轴刻度的文字
     *
     * @param canvas Canvas
     */
    protected void drawBottomLabels(Canvas canvas) {
        if (mBottomLabelList.isEmpty()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mLabelSize);
        mPaint.setColor(mLabelColor);
        float baseX = mMarginLeftRight + mPaddingStart;//x轴起始位置
        // The baseline is the bottom of the content, so labels sit in the strip below mMarginX.
        float baseY = mHeight + mPaddingTop;//y轴起始位置
        float marginPerLabel;
        int len = mBottomLabelList.size();
        // A lone label is centered under the graph.
        if (len == 1) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            marginPerLabel = mGraphWidth / 2;
            drawText(canvas, mBottomLabelList.get(0), baseX + marginPerLabel, baseY, mPaint);
        } else {
            marginPerLabel = mGraphWidth / (len - 1);
            for (int i = 0; i < len; i++) {
                String xLabel = mBottomLabelList.get(i);
                float labelX = 0;
                // With exactly one label per data item and sized bars, each label centers on its
                // slot and is clamped inside the graph. For example, baseX 20, slot 100 and a 120
                // px label give 70, whose left edge 10 falls below 20, so the label moves to 80.
                if (mDataListSize == mBottomLabelList.size() && mBarWidth > 0) {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    int labelWidth = DensityUtil.measureText(mPaint, xLabel).x;
                    labelX = baseX + (mBarWidth + mBarMargin) * i + (mBarWidth + mBarMargin) / 2;
                    if ((labelX - labelWidth / 2f) < baseX) {//X轴刻度左不能超过X轴起始位置
                        labelX = baseX + labelWidth / 2f;
                    } else if (labelX + labelWidth / 2f > baseX + mGraphWidth) {//X轴刻度右不能超过画布宽度
                        labelX = baseX + mGraphWidth - labelWidth / 2f;
                    }
                } else {
                    // Otherwise labels are spread evenly across the width. The first is
                    // left-aligned and the last right-aligned so the ends stay within the graph.
                    if (i == 0) {
                        mPaint.setTextAlign(Paint.Align.LEFT);
                    } else if (i == len - 1) {
                        mPaint.setTextAlign(Paint.Align.RIGHT);
                    } else {
                        mPaint.setTextAlign(Paint.Align.CENTER);
                    }
                    labelX = baseX + i * marginPerLabel;
                }
                drawText(canvas, xLabel, labelX, baseY, mPaint);
            }
        }
    }

    /**
     * 画Y轴刻度的文字
     *
     * @param canvas Canvas
     */
    protected void drawRightLabels(Canvas canvas) {
        if (mRightLabelList.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(mLabelColor);
        mPaint.setTextSize(mLabelSize);
        float baseX;//x轴起始位置
        float baseY;//y轴起始位置
        for (int i = 0; i < mRightLabelList.size(); i++) {
            // Labels are left-aligned from a single x at the right edge, so they share a start
            // column.
            baseX = mPaddingStart + mWidth - mYLabelWidth;
            // Label i sits on horizontal grid line i, with its baseline moved down half a text
            // height so the text centers on the line.
            baseY = mGraphHeight + mPaddingTop + mPopAreaHeight - mRowHeight * i + mAxisLabelHeight / 2;
            drawText(canvas, mRightLabelList.get(i), baseX, baseY, mPaint);
        }
    }

    /**
     * 获取pop左坐标 X
     *
     * @param popW  pop宽度
     * @param baseX pop连线的X坐标
     * @return pop左坐标
     */
    protected float getPopLeft(float popW, float baseX) {
        // The pop is centered on the connector line, then clamped inside the grid. The left clamp
        // is checked first, so a pop wider than the grid stays pinned to the left; for example,
        // baseX 30, width 100 and minLeft 20 give 20.
        float left = baseX - popW / 2;//pop左坐标
        float minLeft = mPaddingStart + mMarginLeftRight + mGridsLineWidth;
        float maxRight = mPaddingStart + mMarginLeftRight + mGraphWidth;
        if (left < minLeft) {//不能超过网格左
            left = minLeft;
        } else if (left + popW > maxRight) {//不能超过网格右
            left = maxRight - popW;
        }
        return left;
    }

    /**
     * 画点击柱子后弹出的pop，pop宽度和位置动态计算
     *
     * @param canvas Canvas
     * @param bottom X轴的数据
     * @param value  Y轴的数据
     * @param baseX  pop连线的X坐标
     */
    protected void drawPop(Canvas canvas, String bottom, String value, float baseX) {
        mPaint.setTextSize(mPopTitleSize);
        int bottomW = DensityUtil.measureText(mPaint, bottom).x;
        mPaint.setTextSize(mPopDataSize);
        int valueW = DensityUtil.measureText(mPaint, value).x;
        mPaint.setTextSize(mUnitSize);
        // The width is the larger of the title width and the value width. When a unit exists, the
        // value width adds the unit width and one padding gap, and then padding is added on both
        // sides.
        float pop_w = Math.max(bottomW, valueW + (TextUtils.isEmpty(mUnit) ? 0 : Math.round(DensityUtil.measureText(mPaint, mUnit).x + mPopPadding))) + 2 * mPopPadding;//pop宽

        float left = getPopLeft(pop_w, baseX);//pop左坐标
        // The pop occupies the top of the pop strip, below the outer margin.
        float top = mPaddingTop + mPopMargin;//pop上坐标
        float bottomM = top + mPopHeight;//pop下坐标

        // 画pop背景
        drawPopFrame(canvas, pop_w, baseX, left, bottomM);

        // 绘制pop内容
        drawPopContent(canvas, bottom, value, mUnit, pop_w, left, bottomM);
    }

    /**
     * 绘制pop背景和下面的垂直线
     *
     * @param canvas     Canvas
     * @param popW       pop宽度
     * @param baseX      连线的X坐标
     * @param popLeft    pop左坐标
     * @param popBottomM pop下坐标
     */
    protected void drawPopFrame(Canvas canvas, float popW, float baseX, float popLeft, float popBottomM) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPopBgColor);
        float popTop = mPaddingTop + mPopMargin; // pop顶部
        float popRight = popLeft + popW;         // pop右侧
        canvas.drawRoundRect(popLeft, popTop, popRight, popBottomM, mPopCorner, mPopCorner, mPaint);
        // 画连线
        mPaint.setColor(mPopLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mGridsLineWidth);
        // Draws 4 px on and 2 px off. The effect stays on mPaint until drawGrids clears it.
        mPaint.setPathEffect(new DashPathEffect(new float[]{(float) 4, (float) 2}, (float) 0));
        // The line ends at the graph bottom, because mHeight minus the label line and mMarginX
        // equals the pop strip plus the graph height.
        canvas.drawLine(baseX, popBottomM, baseX, mPaddingTop + mHeight - mAxisLabelHeight - mMarginX, mPaint);
    }

    /**
     * 绘制pop内容（文字、单位）
     *
     * @param canvas   Canvas
     * @param bottom   pop标题
     * @param value    Y轴数据
     * @param unit     单位
     * @param popW     pop宽度
     * @param popLeft  pop左侧
     * @param popBotto pop底部
     */
    protected void drawPopContent(Canvas canvas, String bottom, String value, String unit, float popW, float popLeft, float popBotto) {
        float centerX = popLeft + popW / 2;      // pop中心线
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 绘制pop标题
        mPaint.setTextSize(mPopTitleSize);
        mPaint.setColor(mPopTitleColor);
        // The title baseline lies one padding plus one title height below the pop top.
        drawText(canvas, bottom, centerX, mPaddingTop + mPopMargin + mPopPadding + mPopTitleH, mPaint);

        // 绘制pop数据
        mPaint.setColor(mPopDataColor);
        // Without a unit, the value is centered on the bottom baseline, one padding above the pop
        // bottom.
        if (TextUtils.isEmpty(unit)) {// 不显示单位
            mPaint.setTextSize(mPopDataSize);
            drawText(canvas, value, centerX, popBotto - mPopPadding, mPaint);
        } else {// 显示单位
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(mPopDataSize);
            float valueW = DensityUtil.measureText(mPaint, value).x;
            mPaint.setTextSize(mUnitSize);
            float unitW = DensityUtil.measureText(mPaint, unit).x;
            mPaint.setTextSize(mPopDataSize);
            float valueUnitW = valueW + unitW;
            // The value, a padding gap and the unit are centered as one block. For example, a 40
            // px value, a 20 px unit and 10 px padding put the value at center-35 and the unit at
            // center+15, leaving a 10 px gap.
            drawText(canvas, value, centerX - (valueUnitW + mPopPadding) / 2, popBotto - mPopPadding, mPaint);

            mPaint.setTextSize(mUnitSize);
            mPaint.setColor(mUnitColor);
            drawText(canvas, unit, centerX + (valueUnitW + mPopPadding) / 2 - unitW, popBotto - mPopPadding, mPaint);
        }
    }

    /**
     * 开始动画
     *
     * @param hasAnim 是否需要动画
     */
    protected void startAnim(boolean hasAnim) {
        if (hasAnim) {
            // The animator is built once, so a later setAnimDuration does not change an animator
            // that already exists.
            if (mValueAnimator == null) {
                mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(mAnimDuration);
                mValueAnimator.addUpdateListener(valueAnimator -> {
                    mAnimatedValue = (float) valueAnimator.getAnimatedValue();
                    postInvalidate();
                });
            }
            // Restarting cancels any run in progress and resets to 0, so every call replays from
            // the beginning.
            if (mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
            mAnimatedValue = 0;
            mValueAnimator.start();
        } else {
            if (mValueAnimator != null && mValueAnimator.isRunning()) {
                mValueAnimator.cancel();
            }
            // Without animation, the value jumps to the final state and the view redraws once.
            mAnimatedValue = 1;
            invalidate();
        }
    }

    /**
     * 封装的画字符串方法，文字为空时不绘制
     *
     * @param canvas   Canvas
     * @param text     文字
     * @param x        X坐标
     * @param baseline 基线Y坐标
     * @param paint    画笔
     */
    protected void drawText(Canvas canvas, String text, float x, float baseline, Paint paint) {
        // Null or empty text is skipped, which lets callers pass missing labels without checking.
        if (TextUtils.isEmpty(text)) return;
        canvas.drawText(text, x, baseline, paint);
    }

    /**
     * 滑动屏幕获取相应坐标处的bar对应的索引
     *
     * @param x X坐标
     * @param y Y坐标
     * @return bar索引，未选中为INDEX_UNSELECTED
     */
    private int getSelectedBarIndex(int x, int y) {
        // Returns the first rectangle that contains the point. No hit is possible when the pop is
        // disabled, since selection exists only to show it.
        if (!mRegionList.isEmpty() && mShowPop) {
            for (int i = 0; i < mRegionList.size(); i++) {
                RectF rect = mRegionList.get(i);
                if (rect != null && rect.contains(x, y)) return i;
            }
        }
        return INDEX_UNSELECTED;
    }

    private VelocityTracker mVelocityTracker;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event first claims the gesture from the parent, and handleMoveEvent may release it
        // again.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:// 当视图接收到这一系列触摸事件的第一个时触发
                // Coordinates are truncated to int before the hit test. A redraw happens only when
                // the selection actually changes.
                int selectedBarIndex = getSelectedBarIndex((int) event.getX(), (int) event.getY());
                if (selectedBarIndex != mSelectedBarIndex) {
                    mSelectedBarIndex = selectedBarIndex;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE://手指移动时就会持续不断地生成
                handleMoveEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Lifting or cancelling the touch clears the selection, and the redraw then drops the
            // pop.
            case MotionEvent.ACTION_UP:
                resetTouchEventAttrs();
                invalidate();
                break;
            default:
                break;
        }

        // Every event is consumed so the view keeps getting the MOVE and UP events that follow.
        return true;
    }

    /**
     * 处理滑动事件
     *
     * @param event MotionEvent
     */
    private void handleMoveEvent(MotionEvent event) {
        // The tracker is obtained on the first MOVE, so the DOWN event is not part of its samples.
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        // Units of 1000 give pixels per second, capped at the maximum fling speed. Only the first
        // pointer is read.
        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);// 计算手指滑动速度
        int xVelocity = (int) Math.abs(mVelocityTracker.getXVelocity(event.getPointerId(0)));// 手指横向滑动速度
        int yVelocity = (int) Math.abs(mVelocityTracker.getYVelocity(event.getPointerId(0)));// 手指纵向滑动速度

        // 记录手指水平运动的方式，水平速度递增时计数，速度开始下降时直接判定为移动状态
        if (!mMoving) {
            if (xVelocity >= mLastXVelocity) {
                mAcceleratedMovePointCount++;
                mLastXVelocity = xVelocity;
            } else {
                mMoving = true;
                mAcceleratedMovePointCount = 5;
            }
        }

        //横向速度小于最小速度 && (横向速度大于纵向速度 || 纵向为静止状态) && 横向速度连续递增
        if (xVelocity < mMinFlingVelocity && (xVelocity > yVelocity || yVelocity == 0) && mAcceleratedMovePointCount >= 5) {
            mMoving = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (!mMoving) {// 判定手指非水平移动，交给父布局处理
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        // The selection follows the finger on every move.
        int newIndex = getSelectedBarIndex((int) event.getX(), (int) event.getY());
        if (newIndex != mSelectedBarIndex) {
            mSelectedBarIndex = newIndex;
            invalidate();
        }
    }

    /**
     * 重置touch事件相关属性
     */
    private void resetTouchEventAttrs() {
        mSelectedBarIndex = INDEX_UNSELECTED;
        mMoving = false;
        mLastXVelocity = 0;
        mAcceleratedMovePointCount = 0;
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            // The tracker goes back to the pool and is nulled, so the next gesture obtains a fresh
            // one.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /********************************     SET / GET METHODS  **********************************/
    public void setShowGrids(boolean showGrids) {
        mShowGrids = showGrids;
    }

    public void setRowCount(int rowCount) {
        // Values below 1 are raised to 1 at the next calculateSize.
        mRowCount = rowCount;
    }

    public int getRowCount() {
        return mRowCount;
    }

    public void setColumnCount(int columnCount) {
        mColumnCount = columnCount;
    }

    public int getColumnCount() {
        return mColumnCount;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
    }

    public void setLabelColor(int labelColor) {
        mLabelColor = labelColor;
    }

    public void setPopTitleColor(int popTitleColor) {
        mPopTitleColor = popTitleColor;
    }

    public void setPopDataColor(int popDataColor) {
        mPopDataColor = popDataColor;
    }

    public void setPopBgColor(int popBgColor) {
        mPopBgColor = popBgColor;
    }

    public void setGridsLineWidth(float gridsLineWidth) {
        mGridsLineWidth = gridsLineWidth;
    }

    public void setBarWidthMarginRatio(float barWidthMarginRatio) {
        mBarWidthMarginRatio = barWidthMarginRatio;
    }

    public void setLabelSize(float labelSize) {
        mLabelSize = labelSize;
    }

    public void setPopTitleSize(float popTitleSize) {
        mPopTitleSize = popTitleSize;
    }

    public void setPopDataSize(float popDataSize) {
        mPopDataSize = popDataSize;
    }

    public void setPopCorner(float popCorner) {
        mPopCorner = popCorner;
    }

    public void setAnimDuration(int animDuration) {
        mAnimDuration = animDuration;
    }

    public void setDefaultMax(int defaultMax) {
        // Only mDefaultMax changes here. mMaxValue was copied from it in initAttrs and is not
        // updated by this call.
        this.mDefaultMax = defaultMax;
    }

    public void setDefaultLimitedMin(float defaultLimitedMin) {
        mDefaultLimitedMin = defaultLimitedMin;
    }

    public void setAutoAdjustmentRange(boolean autoAdjustmentRange) {
        mAutoAdjustmentRange = autoAdjustmentRange;
    }

    public void setIncreaseAmplitude(int increaseAmplitude) {
        mIncreaseAmplitude = increaseAmplitude;
    }

    public void setShowPop(boolean showPop) {
        mShowPop = showPop;
    }

    public void setShowPair(boolean showPair) {
        mShowPair = showPair;
    }

    public void setTimeType(int timeType) {
        mTimeType = timeType;
    }

    public void setFirstDate(Calendar firstDate) {
        mFirstDate = firstDate;
    }

    public void setPopLineColor(int popLineColor) {
        mPopLineColor = popLineColor;
    }

    public void setBottomLabels(List<String> labels) {
        // The view keeps its own list and copies the given labels into it. Null or empty input
        // clears the labels.
        mBottomLabelList.clear();
        if (labels != null && !labels.isEmpty()) {
            mBottomLabelList.addAll(labels);
        }
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public float getMaxValue() {
        // Can be 1 after calculateSize if the stored maximum was zero.
        return mMaxValue;
    }

    public float getMinValue() {
        return mMinValue;
    }
}
