/*
 * Draws a circular progress ring in this order: a background circle, an optional centered icon, a
 * progress arc from a start angle, and a dot at the start point, so the dot sits on top of the
 * arc. calculate derives the stroke, radius, dot size and icon size from the smaller padded
 * dimension, and it runs from onSizeChanged and setStrokeRatio. Progress from 0 to 100 maps to a
 * sweep angle scaled by an animation factor, which a lazily created 0→1 animator drives. The paint
 * is shared, so each draw step sets its own style, width and color.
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
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.BitmapUtil;

public class CircleProgressView extends View {

    //起始角度，这边默认为-90，也就是从顶部开始绘制
    private float mStartAngle;
    private Paint mPaint;
    //进度背景颜色
    @ColorInt
    private int mProgressBgColor;
    //进度颜色
    private int mProgressColor;
    //起始点的颜色
    @ColorInt
    private int mStartPointColor;
    /**
     * In pixels, computed in calculate; it is still 0 when initPaint runs, so each draw step sets
     * the width again.
     */
    private float mStroke;
    /**
     * Fraction of the view size used for the stroke; the default is 0.12, and calculate replaces
     * any value of 0 or below with 0.1.
     */
    private float mStrokeRatio;
    /**
     * Length of the icon's longer side once scaled.
     */
    private float mIconSize;
    /**
     * Radius of the stroke's centerline.
     */
    private float mRadius;
    /**
     * Full view size including padding; the ring's center is taken from these values.
     */
    private int mWidth;
    private int mHeight;
    private Bitmap mCenterIcon;
    /**
     * Percentage that drawProgress clamps to 0–100 and writes back.
     */
    private float mProgress;
    private int mAnimDuration;
    private ValueAnimator mAnimator;
    //动画值
    private float mAnimValue = 1F;
    //起始点的半径
    private float mStartPointRadius;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        mProgressBgColor = array.getColor(
                R.styleable.CircleProgressView_progress_bg_color,
                context.getColor(R.color.black_color)
        );
        mProgressColor = array.getColor(
                R.styleable.CircleProgressView_progress_color,
                context.getColor(R.color.black_color)
        );
        mStartPointColor = array.getColor(
                R.styleable.CircleProgressView_start_point_color,
                context.getColor(R.color.black_color)
        );
        mStrokeRatio = array.getFloat(R.styleable.CircleProgressView_stroke_ratio, 0.12F);
        Drawable drawable = array.getDrawable(R.styleable.CircleProgressView_center_icon);
        if(drawable != null){
            // The drawable is converted to a bitmap once and reused on every draw.
            mCenterIcon = BitmapUtil.drawable2Bitmap(drawable);
        }
        mAnimDuration = array.getInt(R.styleable.CircleProgressView_anim_duration, 600);
        // Canvas angles start at 3 o'clock and run clockwise, so -90 starts the ring at the top.
        mStartAngle = array.getFloat (R.styleable.CircleProgressView_start_angle, -90F);
        mProgress = array.getFloat(R.styleable.CircleProgressView_progress, 0F);
        array.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // When exactly one dimension is EXACTLY, the view becomes a square of that size; for
        // example, width EXACTLY 300 with height AT_MOST gives 300x300.
        if (widthMode != heightMode && (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY)) {
            int size = widthMode == MeasureSpec.EXACTLY ?
                    MeasureSpec.getSize(widthMeasureSpec) : MeasureSpec.getSize(heightMeasureSpec);
            LogUtil.d("onMeasure : " + size);
            setMeasuredDimension(size, size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        calculate();
        invalidate();
    }

    private void calculate() {
        // Uses the smaller padded dimension so the ring fits both ways.
        int size = Math.min(mWidth - getPaddingStart() - getPaddingEnd(),
                mHeight - getPaddingTop() - getPaddingBottom());
        if (mStrokeRatio <= 0F) {
            mStrokeRatio = 0.1F;
        }
        // For example, size 200 and ratio 0.12 give stroke 24, radius 88, a dot radius of 7.2 and
        // an icon of 176 * 0.55 = 96.8.
        mStroke = size * mStrokeRatio;
        // Subtracting the stroke keeps the outer edge of the stroke inside the size.
        mRadius = (size - mStroke) / 2F;

        mStartPointRadius = mStroke * 0.6F / 2;

        mIconSize = (size - mStroke) * 0.55F;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBgCircle(canvas);
        drawCenterIcon(canvas);
        drawProgress(canvas);
        drawStartPoint(canvas);
    }

    //绘制背景
    private void drawBgCircle(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(mProgressBgColor);
        canvas.drawCircle(mWidth / 2F, mHeight / 2F, mRadius, mPaint);
    }

    //绘制起始点
    private void drawStartPoint(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mStartPointColor);
        PointF point = getPointOnArc(mRadius, mStartAngle);
        canvas.drawCircle(point.x,point.y, mStartPointRadius, mPaint);
    }

    /**
     * Computes x = cx + cos·r and y = cy + sin·r; because y grows downward, -90° gives (cx, cy -
     * r), the top of the ring.
     */
    private PointF getPointOnArc(float radius, float angle) {
        double radian = Math.toRadians (angle);
        PointF point = new PointF();
        point.x = (float) (mWidth / 2F + Math.cos (radian) * radius);
        point.y = (float) (mHeight / 2F + Math.sin(radian) * radius);
        return point;
    }

    private void drawCenterIcon(Canvas canvas) {
        if (mCenterIcon == null) {
            return;
        }
        float width = mCenterIcon.getWidth();
        float height = mCenterIcon.getHeight();

        Rect srcRect = new Rect(0, 0, (int) width, (int) height);
        float drawWidth;
        float drawHeight;
        // The longer side is scaled to mIconSize while keeping the aspect ratio; for example, a
        // 100x50 bitmap with size 96.8 draws at 96.8x48.4.
        if (width > height) {
            drawWidth = mIconSize;
            drawHeight = mIconSize * height / width;
        } else {
            drawHeight = mIconSize;
            drawWidth = mIconSize * width / height;
        }
        Rect dstRect = new Rect(
                (int) (mWidth / 2F - drawWidth / 2F),
                (int) (mHeight / 2F - drawHeight / 2F),
                (int) (mWidth / 2F + drawWidth / 2F),
                (int) (mHeight / 2F + drawHeight / 2F)
        );
        // The previous setColor may have left a translucent alpha on the shared paint, so it is
        // reset to draw the bitmap opaque.
        mPaint.setAlpha(255);
        canvas.drawBitmap(mCenterIcon, srcRect, dstRect, mPaint);
    }

    private void drawProgress(Canvas canvas) {
        // Clamping happens here at draw time because setProgress stores its argument unchanged.
        if (mProgress < 0F) {
            mProgress = 0F;
        }
        if (mProgress > 100F) {
            mProgress = 100F;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(mProgressColor);
        RectF rect = new RectF(
                mWidth / 2F - mRadius,
                mHeight / 2F - mRadius,
                mWidth / 2F + mRadius,
                mHeight / 2F + mRadius
        );
        // For example, progress 25 with an animation value of 1 sweeps 90°, and with 0.5 it sweeps
        // 45°.
        float sweepAngle = 360F * mProgress / 100 * mAnimValue;
        canvas.drawArc(rect, mStartAngle, sweepAngle, false, mPaint);
    }

    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    /**
     * Unlike ActiveTricyclicView, this method does not clamp the progress; that happens when it is
     * drawn.
     */
    public void setProgress(float progress, boolean useAnim) {
        mProgress = progress;
        // Created once; its listener stores each fraction and posts a redraw.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0F, 1F);
            mAnimator.addUpdateListener(animation -> {
                mAnimValue = (float) animation.getAnimatedValue();
                postInvalidate();
            });
        }
        mAnimator.setDuration(mAnimDuration);
        //取消上一次动画
        mAnimator.cancel();
        if (useAnim) {
            mAnimValue = 0F;
            mAnimator.start();
        } else {
            mAnimValue = 1F;
            invalidate();
        }
    }

    /**
     * The color, icon, duration and angle setters request no redraw, so their values appear at the
     * next draw.
     */
    public CircleProgressView setProgressBgColor(@ColorInt int progressBgColor) {
        this.mProgressBgColor = progressBgColor;
        return this;
    }

    public CircleProgressView setProgressColor(@ColorInt int progressColor) {
        this.mProgressColor = progressColor;
        return this;
    }

    /**
     * 设置画笔的宽度的比例
     * @param strokeRatio 笔触占控件尺寸的比例，小于等于0时按0.1计算
     */
    public CircleProgressView setStrokeRatio(float strokeRatio) {
        this.mStrokeRatio = strokeRatio;
        // Recomputes the geometry from the stored size right away but does not request a redraw.
        calculate();
        return this;
    }

    public CircleProgressView setCenterIcon(Bitmap centerIcon) {
        this.mCenterIcon = centerIcon;
        return this;
    }

    public CircleProgressView setAnimDuration(int duration) {
        this.mAnimDuration = duration;
        return this;
    }

    public CircleProgressView setStartAngle(float startAngle) {
        this.mStartAngle = startAngle;
        return this;
    }
}
