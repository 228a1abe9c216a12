/*
 * Draws a square progress widget made of one full outer ring and two inner arcs, one across the
 * top and one across the bottom, each filled from 0 to 100 percent. Styling and the starting
 * progress come from XML attributes in the constructor. onSizeChanged runs calculate() to derive
 * the stroke width and radii from the content size. onDraw then paints the backgrounds, the
 * progress, the end markers and the optional centre text, all with one shared Paint. setProgress
 * clamps the values and either redraws at once or plays a 0-to-1 animation whose value scales
 * every sweep and marker.
 */
package com.cyrolor.business.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.BitmapUtil;

public class ThreeRingsProgressView extends View {

    /**
     * Shared by every draw step; each step sets only the colour and style it needs, so the call
     * order in onDraw decides what the next step inherits.
     */
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private float mStroke;
    private float mOuterRingRadius;
    private int mOuterRingBgColor;
    private int mOuterRingProgressColor;
    private int mInnerTopProgressColor;
    private int mInnerTopArcBgColor;
    private float mInnerArcRadius;
    /**
     * Degrees each inner arc covers at 100 percent, 180 minus mArcAngleMargin; it is derived only
     * in calculate().
     */
    private float mSweepAngle;
    private int mInnerBottomArcBgColor;
    private int mInnerBottomProgressColor;
    private int mStartCircleColor;
    /**
     * Ratio of the stroke width to the gap between the outer ring and the inner arcs; 2 by
     * default.
     */
    private float mStrokeMarginRatio;
    /**
     * Degrees left empty between the two inner arcs at each of their two meeting points.
     */
    private int mArcAngleMargin;
    /**
     * Canvas angle (clockwise from 3 o'clock) on which one gap between the inner arcs is centred;
     * the default -135 is upper left.
     */
    private int mArcAngleOffset;
    /**
     * The three progress values are percentages, used as 0 to 100 by every draw step.
     */
    private float mOuterProgress;
    private float mTopProgress;
    private float mBottomProgress;
    private boolean mShowCenterText;
    private int mTextColor;
    private float mTextSize;
    private int mAnimDuration;
    /**
     * Multiplied into every sweep and marker test; it starts at 1, so progress read from
     * attributes shows in full before any animation runs.
     */
    private float mAnimValue = 1.0f;
    private ValueAnimator mAnimator;
    private Bitmap mBitmap;
    /**
     * Diameter of the marker dot and height of the completion bitmap, 0.6 of the stroke.
     */
    private float mPatternHeight;
    private String mCenterText;


    public ThreeRingsProgressView(Context context) {
        this(context, null);
    }

    public ThreeRingsProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeRingsProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initAttrs(Context context, AttributeSet attrs) {

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ThreeRingsProgressView);

        mOuterRingBgColor = arr.getColor(R.styleable.ThreeRingsProgressView_outer_ring_bg_color,
                context.getColor(R.color.primary_success_light));

        mOuterRingProgressColor = arr.getColor(R.styleable.ThreeRingsProgressView_outer_ring_progress_color,
                context.getColor(R.color.primary_success));


        mInnerTopArcBgColor = arr.getColor(R.styleable.ThreeRingsProgressView_inner_top_arc_bg_color,
                context.getColor(R.color.primary_orange_light));

        mInnerTopProgressColor = arr.getColor(R.styleable.ThreeRingsProgressView_inner_top_arc_progress_color,
                context.getColor(R.color.fitness_cal));

        mInnerBottomArcBgColor = arr.getColor(R.styleable.ThreeRingsProgressView_inner_bottom_arc_bg_color,
                context.getColor(R.color.primary_light_2));

        mInnerBottomProgressColor = arr.getColor(R.styleable.ThreeRingsProgressView_inner_bottom_arc_progress_color,
                context.getColor(R.color.fitness_activity));

        mStartCircleColor = arr.getColor(R.styleable.ThreeRingsProgressView_start_circle_color,
                context.getColor(R.color.black_color));

        mStrokeMarginRatio = arr.getFloat(R.styleable.ThreeRingsProgressView_stroke_margin_ratio, 2.f);

        mArcAngleMargin = arr.getInteger(R.styleable.ThreeRingsProgressView_inner_arc_angle_margin, 40);

        mArcAngleOffset = arr.getInteger(R.styleable.ThreeRingsProgressView_inner_arc_angle_offset, -135);

        mShowCenterText = arr.getBoolean(R.styleable.ThreeRingsProgressView_show_center_text, false);

        mTextColor = arr.getColor(R.styleable.ThreeRingsProgressView_center_text_color,
                context.getColor(R.color.black_color));

        mTextSize = arr.getDimension(R.styleable.ThreeRingsProgressView_center_text_size,
                context.getResources().getDimension(R.dimen.text_size_sub_tip));

        mOuterProgress = arr.getInteger(R.styleable.ThreeRingsProgressView_outer_progress, 0);

        mTopProgress = arr.getInteger(R.styleable.ThreeRingsProgressView_inner_top_progress, 0);

        mBottomProgress = arr.getInteger(R.styleable.ThreeRingsProgressView_inner_bottom_progress, 0);

        mAnimDuration = arr.getInteger(R.styleable.ThreeRingsProgressView_anim_duration, 600);

        mCenterText = arr.getString(R.styleable.ThreeRingsProgressView_center_text);

        // This bitmap replaces the dot marker once an arc reaches 100 percent.
        Drawable bg = arr.getDrawable(R.styleable.ThreeRingsProgressView_drawable_completed);

        if (bg != null) {
            mBitmap = BitmapUtil.drawable2Bitmap(bg);
        }

        arr.recycle();

        // A ratio of zero or below would make calculate() divide by zero or give a negative
        // stroke, so it falls back to 1.
        if (mStrokeMarginRatio <= 0) {
            mStrokeMarginRatio = 1;
        }
    }

    /**
     * Keeps the view square when exactly one side is EXACTLY. Example: width EXACTLY 300 with
     * height AT_MOST gives 300 x 300. In every other case, including both EXACTLY with different
     * sizes, the default measurement applies and calculate() works from the smaller side.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (mWidthMode != mHeightMode) {
            if (mWidthMode == MeasureSpec.EXACTLY || mHeightMode == MeasureSpec.EXACTLY) {
                int size;
                if (mWidthMode == MeasureSpec.EXACTLY) {
                    size = MeasureSpec.getSize(widthMeasureSpec);
                } else {
                    size = MeasureSpec.getSize(heightMeasureSpec);
                }
                LogUtil.d("onMeasure : " + size);
                setMeasuredDimension(size, size);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        //计算
        calculate();
        invalidate();
    }


    /**
     * Fits the rings inside the smaller content side. With ratio r the stroke is
     * minValue*r/(6r+6), the outer ring's stroke just touches minValue/2, and the inner arcs sit
     * one stroke plus a gap of stroke/r further in. Example: minValue 180 and r 2 give stroke 20,
     * outer radius 80 (stroke 70 to 90) and inner radius 90-30-10 = 50 (stroke 40 to 60), leaving
     * a 10 pixel gap. Padding only shrinks minValue; the centre stays at the view centre.
     */
    private void calculate() {
        int minValue = Math.min(mWidth - getPaddingStart() - getPaddingEnd(),
                mHeight - getPaddingTop() - getPaddingBottom());

        float stroke = minValue * mStrokeMarginRatio / 2 / (3 * mStrokeMarginRatio + 3);

        mStroke = stroke;

        mOuterRingRadius = (minValue - stroke) / 2;

        mInnerArcRadius = minValue / 2f - 1.5f * stroke - stroke / mStrokeMarginRatio;

        mSweepAngle = 180 - mArcAngleMargin;

        mPaint.setStrokeWidth(stroke);

        mPatternHeight = mStroke * 0.6f;

    }


    /**
     * Progress is painted over the backgrounds, then markers over both, then text. drawProgress
     * relies on the STROKE style set in drawBackgroundArc, because drawPattern leaves the paint in
     * FILL.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        drawBackgroundArc(canvas);

        drawProgress(canvas);

        drawPattern(canvas);

        drawCenterText(canvas);
    }

    /**
     * With the defaults (margin 40, offset -135) the top arc starts at -115 and sweeps +140 to 25.
     * The bottom arc starts at -155 and sweeps -140 to -295, that is 65. This leaves 40 degree
     * gaps centred on -135 and 45.
     */
    private void drawBackgroundArc(Canvas canvas) {

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mOuterRingBgColor);

        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mOuterRingRadius, mPaint);

        RectF rect = new RectF(mWidth / 2f - mInnerArcRadius,
                mHeight / 2f - mInnerArcRadius,
                mWidth / 2f + mInnerArcRadius,
                mHeight / 2f + mInnerArcRadius);

        drawArc(canvas, rect, mArcAngleOffset + mArcAngleMargin / 2f, mSweepAngle, mInnerTopArcBgColor);

        drawArc(canvas, rect, mArcAngleOffset - mArcAngleMargin / 2f, -mSweepAngle, mInnerBottomArcBgColor);
    }

    /**
     * Outer progress runs clockwise from -90, which is 12 o'clock, so 25 percent gives 90 degrees.
     * Each inner arc starts where its background starts; the bottom sweep is negated so it runs
     * counterclockwise. Example: 50 percent of 140 is 70 degrees, and mAnimValue 0.5 halves that
     * to 35.
     */
    private void drawProgress(Canvas canvas) {
        mPaint.setColor(mOuterRingProgressColor);

        RectF rect = new RectF(mWidth / 2f - mOuterRingRadius,
                mHeight / 2f - mOuterRingRadius,
                mWidth / 2f + mOuterRingRadius,
                mHeight / 2f + mOuterRingRadius);

        drawArc(canvas, rect, -90, 360 * mOuterProgress / 100 * mAnimValue, mOuterRingProgressColor);

        rect.set(mWidth / 2f - mInnerArcRadius,
                mHeight / 2f - mInnerArcRadius,
                mWidth / 2f + mInnerArcRadius,
                mHeight / 2f + mInnerArcRadius);


        float topArc = mSweepAngle * mTopProgress / 100 * mAnimValue;
        drawArc(canvas, rect, mArcAngleOffset + mArcAngleMargin / 2f, topArc, mInnerTopProgressColor);

        float bottomArc = mSweepAngle * mBottomProgress / 100 * mAnimValue;
        drawArc(canvas, rect, mArcAngleOffset - mArcAngleMargin / 2f, -bottomArc, mInnerBottomProgressColor);

    }

    /**
     * Draws with useCenter false and whatever style the paint already has, so callers need STROKE
     * set for an outline arc.
     */
    private void drawArc(Canvas canvas, RectF rect, float startAngle, float sweepAngle, int progressColor) {


        mPaint.setColor(progressColor);
        canvas.drawArc(rect, startAngle, sweepAngle, false, mPaint);
    }


    /**
     * The outer marker always sits at 12 o'clock. Each inner marker sits at its arc's start while
     * below 100 percent and jumps to the far end once full.
     */
    private void drawPattern(Canvas canvas) {
        mPaint.setColor(mStartCircleColor);
        mPaint.setStyle(Paint.Style.FILL);

        //start
        PointF pointF = getPointOnArc(mOuterRingRadius, -90);
        // The cast truncates, so 99.7 becomes 99 and still draws a dot rather than the bitmap.
        drawBitmap(canvas, (int) (mOuterProgress * mAnimValue), pointF);

       //top
        float topAngle;
        // The animated product is tested, so during an animation the marker reaches the far end
        // only when the animated value reaches 100.
        if (mTopProgress * mAnimValue < 100) {
            topAngle = (mArcAngleOffset + mArcAngleMargin / 2.f);
        } else {
            topAngle = mArcAngleOffset + mArcAngleMargin / 2.f + mSweepAngle;
        }
       pointF = getPointOnArc(mInnerArcRadius, topAngle);
        drawBitmap(canvas, (int) (mTopProgress * mAnimValue), pointF);

       //bottom
        float bottomAngle;
        if (mBottomProgress * mAnimValue < 100) {
            bottomAngle = mArcAngleOffset - mArcAngleMargin / 2.f;
        } else {
            bottomAngle = mArcAngleOffset - mArcAngleMargin / 2.f - mSweepAngle;
        }

        pointF = getPointOnArc(mInnerArcRadius, bottomAngle);

        drawBitmap(canvas, (int) (mBottomProgress * mAnimValue), pointF);
    }

    private void drawCenterText(Canvas canvas) {

        if (!mShowCenterText || TextUtils.isEmpty(mCenterText)) return;

        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);

        // Shrinks the text one unit per step until it fits inside the inner diameter minus one
        // stroke. The reduced size is written back to mTextSize and kept for every later draw.
        while (mPaint.measureText(mCenterText) > mInnerArcRadius * 2 - mStroke) {
            mTextSize--;
            mPaint.setTextSize(mTextSize);
        }

        // The baseline is the vertical centre plus half of the y value from
        // DensityUtil.measureText. Text is drawn with the FILL style left by drawPattern.
        canvas.drawText(mCenterText,
                mWidth / 2f,
                (mHeight + DensityUtil.measureText(mPaint, mCenterText).y) / 2f,
                mPaint
        );
    }


    /**
     * Below 100 draws a filled dot in the current paint colour. At 100 the bitmap is scaled to
     * mPatternHeight tall with its aspect ratio kept, e.g. 40x20 at height 12 becomes 24 wide, and
     * is centred on the point. With no bitmap, nothing is drawn at full progress.
     */
    private void drawBitmap(Canvas canvas, int progress, PointF pointF) {
        if (progress < 100) {
            canvas.drawCircle(pointF.x, pointF.y, mPatternHeight / 2, mPaint);
        } else {
            if(mBitmap == null){
                return;
            }
            Rect rectSrc = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            float width = mPatternHeight * mBitmap.getWidth() / mBitmap.getHeight();
            Rect rectDst = new Rect((int) (pointF.x - width / 2), (int) (pointF.y - mPatternHeight / 2),
                    (int) (pointF.x + width / 2), (int) (pointF.y + mPatternHeight / 2));
            canvas.drawBitmap(mBitmap, rectSrc, rectDst, mPaint);
        }
    }


    /**
     * Converts a polar position around the view centre to view coordinates; Canvas y grows
     * downward, so -90 degrees is the top.
     */
    private PointF getPointOnArc(float radius, float angle) {
        double radian = Math.toRadians(angle);
        PointF pointF = new PointF();
        pointF.x = (float) (mWidth / 2f + radius * Math.cos(radian));
        pointF.y = (float) (mHeight / 2f + radius * Math.sin(radian));

        return pointF;
    }


    /**
     * 外环、上弧、下弧的进度，取值会被限制在 0 <= progress <= 100
     */
    public void setProgress(float outerProgress, float topProgress, float bottomProgress) {
        setProgress(outerProgress, topProgress, bottomProgress, false);
    }

    public void setProgress(float outerProgress, float topProgress, float bottomProgress, boolean isAnim) {
        // Clamps each value, e.g. 130 becomes 100 and -5 becomes 0; the logs print the unclamped
        // inputs.
        this.mOuterProgress = Math.min(100, Math.max(0, outerProgress));
        this.mTopProgress = Math.min(100, Math.max(0, topProgress));
        this.mBottomProgress = Math.min(100, Math.max(0, bottomProgress));

        LogUtil.d("outerProgress ：" + outerProgress);
        LogUtil.d("topProgress ：" + topProgress);
        LogUtil.d("bottomProgress ：" + bottomProgress);

        startAnim(isAnim);
    }

    private void startAnim(boolean isAnim) {

        // Created once and reused; each update stores the fraction and requests a redraw.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.addUpdateListener(animation -> {
                this.mAnimValue = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        // Duration is reapplied on every call, so setAnimDuration takes effect from the next
        // setProgress.
        mAnimator.setDuration(mAnimDuration);
        // Stopping any running animation first makes a new animated call restart from 0 rather
        // than continue the old run.
        mAnimator.cancel();
        if (isAnim) {
            mAnimValue = 0;
            mAnimator.start();
        } else {
            mAnimValue = 1.0f;
            invalidate();
        }
    }


    /**
     * The colour setters only store the value; it appears on the next redraw.
     */
    public ThreeRingsProgressView setOuterRingBgColor(int mOuterRingBgColor) {
        this.mOuterRingBgColor = mOuterRingBgColor;
        return this;
    }

    public ThreeRingsProgressView setOuterRingProgressColor(int mOuterRingProgressColor) {
        this.mOuterRingProgressColor = mOuterRingProgressColor;
        return this;
    }


    public ThreeRingsProgressView setInnerTopArcBgColor(int mInnerTopArcBgColor) {
        this.mInnerTopArcBgColor = mInnerTopArcBgColor;
        return this;
    }


    public ThreeRingsProgressView setInnerTopProgressColor(int mInnerTopProgressColor) {
        this.mInnerTopProgressColor = mInnerTopProgressColor;
        return this;
    }


    public ThreeRingsProgressView setInnerBottomArcBgColor(int mInnerBottomArcBgColor) {
        this.mInnerBottomArcBgColor = mInnerBottomArcBgColor;
        return this;
    }


    public ThreeRingsProgressView setInnerBottomProgressColor(int mInnerBottomProgressColor) {
        this.mInnerBottomProgressColor = mInnerBottomProgressColor;
        return this;
    }


    public ThreeRingsProgressView setStartCircleColor(int mStartCircleColor) {
        this.mStartCircleColor = mStartCircleColor;
        return this;
    }


    public ThreeRingsProgressView setStrokeMarginRatio(float mStrokeMarginRatio) {
        this.mStrokeMarginRatio = mStrokeMarginRatio;

        // Recomputes stroke and radii at once from the current size.
        calculate();
        return this;
    }


    /**
     * mSweepAngle is derived from this only inside calculate(), which runs on size change or
     * setStrokeMarginRatio.
     */
    public ThreeRingsProgressView setArcAngleMargin(int mArcAngleMargin) {
        this.mArcAngleMargin = mArcAngleMargin;
        return this;
    }


    public ThreeRingsProgressView setArcAngleOffset(int mArcAngleOffset) {
        this.mArcAngleOffset = mArcAngleOffset;
        return this;
    }


    public ThreeRingsProgressView setShowCenterText(boolean mShowCenterText) {
        this.mShowCenterText = mShowCenterText;
        return this;
    }


    public ThreeRingsProgressView setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        return this;
    }


    /**
     * drawCenterText may lower this again if the text does not fit.
     */
    public ThreeRingsProgressView setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
        return this;
    }


    public ThreeRingsProgressView setAnimDuration(int mAnimDuration) {
        this.mAnimDuration = mAnimDuration;
        return this;
    }

    /**
     * Shown at the markers of arcs at 100 percent; null means nothing is drawn there.
     */
    public ThreeRingsProgressView setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        return this;
    }

    /**
     * Drawn only when the show flag is set and the text is non-empty.
     */
    public ThreeRingsProgressView setCenterText(String text) {
        this.mCenterText = text;
        return this;
    }
}
