/*
 * Draws three horizontal rounded progress bars stacked top to bottom, each a full-length
 * background bar with a clipped fill drawn over it. The constructors read XML attributes, build
 * one shared fill paint and compute a 1dp gap, in that order. Measurement sizes the view from the
 * stroke and the gap. Drawing scales every fill by both its own 0–100 progress and one shared
 * animation factor. setProgress clamps the values and then either redraws at once or runs a 0→1
 * animator that grows all three fills together. The color and duration setters return this for
 * chaining but request no redraw, so their values show at the next draw or animation start.
 */
package com.cyrolor.business.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

import com.cyrolor.business.R;

/**
 * 三环动画效果实现，
 * <p>
 * 首先绘制三条背景进度条，圆角半径等于进度条高度的一半，宽度为控件去掉左右内边距后的宽度。
 * <p>
 * 其次，实现进度绘制，计算方式是设置百分比，按照进度的百分比来计算，比如第一个的进度为10%，宽度是200px，那么为200 * 0.1 = 20px，
 * 然后用该宽度的圆角矩形进行裁剪绘制即可。
 * <p>
 * 最后，进行属性抽取，进度对应的背景颜色，进度，动画，外部调用接口
 */
public class ActiveTricyclicView extends View {


    /**
     * Shared by all three bars; its color is switched to the background and then the progress
     * color before each bar is drawn.
     */
    private Paint mPaint;
    //第一个圆环的默认背景色
    @ColorInt
    private int mTopBgColor;
    //第二个圆环的默认背景色
    @ColorInt
    private int mLeftBgColor;
    //第三个圆环的默认背景色
    @ColorInt
    private int mRightBgColor;
    //第一个圆环的进度颜色
    @ColorInt
    private int mTopProgressColor;
    //第二个圆环的进度颜色
    @ColorInt
    private int mLeftProgressColor;
    //第三个圆环的进度颜色
    @ColorInt
    private int mRightProgressColor;
    //第一个圆环的进度
    private float mTopProgress;
    //第二个圆环的进度
    private float mLeftProgress;
    //第三个圆环的进度
    private float mRightProgress;
    //进度条的宽度
    private float mStroke;
    /**
     * Vertical gap between bars in pixels, set to 1dp by initSpacing.
     */
    private float mSpacing;
    /**
     * Animation length in milliseconds, pushed to the animator on every startAnim call.
     */
    private int mAnimDuration;
    //动画值
    private float mAnimValue = 1F;
    /**
     * Created lazily on the first startAnim call and reused after that.
     */
    private ValueAnimator mAnimator;

    public ActiveTricyclicView(Context context) {
        this(context, null);
    }

    public ActiveTricyclicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initPaint must follow initAttrs because it reads mStroke, which initAttrs sets.
     */
    public ActiveTricyclicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        initPaint();
        initSpacing(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Each color falls back to a color resource when the attribute is absent from XML.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActiveTricyclicView);
        mTopBgColor = array.getColor(
            R.styleable.ActiveTricyclicView_top_ring_bg_color,
            context.getColor(R.color.fitness_step_bg)
        );
        mLeftBgColor = array.getColor(
            R.styleable.ActiveTricyclicView_left_ring_bg_color,
            context.getColor(R.color.fitness_cal_bg)
        );
        mRightBgColor = array.getColor(
            R.styleable.ActiveTricyclicView_right_ring_bg_color,
            context.getColor(R.color.fitness_activity_bg)
        );

        mTopProgressColor = array.getColor(
            R.styleable.ActiveTricyclicView_top_ring_progress_color,
            context.getColor(R.color.fitness_step)
        );
        mLeftProgressColor = array.getColor(
            R.styleable.ActiveTricyclicView_left_ring_progress_color,
            context.getColor(R.color.fitness_cal)
        );
        mRightProgressColor = array.getColor(
            R.styleable.ActiveTricyclicView_right_ring_progress_color,
            context.getColor(R.color.fitness_activity)
        );

        // Progress values read from XML are not clamped here, unlike those passed to setProgress.
        mTopProgress = array.getFloat(R.styleable.ActiveTricyclicView_top_progress, 0F);
        mLeftProgress = array.getFloat(R.styleable.ActiveTricyclicView_left_progress, 0F);
        mRightProgress = array.getFloat(R.styleable.ActiveTricyclicView_right_progress, 0F);

        // getDimension returns pixels, so the 20F default is 20 raw pixels rather than dp.
        mStroke = array.getDimension(R.styleable.ActiveTricyclicView_stroke_width, 20F);

        mAnimDuration = array.getInt(R.styleable.ActiveTricyclicView_anim_duration, 600);
        array.recycle();
    }

    //初始化画笔
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStroke);
    }

    private void initSpacing(Context context) {
        // Converts 1dp to pixels for the current density; on a density-3 screen this gives 3px.
        mSpacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1F,
            context.getResources().getDisplayMetrics()
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //默认的宽高
        int defWidth = (int) (200 + mStroke * 2);
        // Fits three bars and two gaps plus vertical padding; for example, stroke 20, gap 3 and no
        // padding give 66px, while the default width would be 240px.
        int defHeight = (int) (3 * mStroke + 2 * mSpacing + getPaddingTop() + getPaddingBottom());
        int widthSize = defWidth;
        int heightSize = defHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // EXACTLY takes the parent's size, AT_MOST caps the default at the parent's limit, and
        // UNSPECIFIED keeps the default.
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(defWidth, MeasureSpec.getSize(widthMeasureSpec));
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(defHeight, MeasureSpec.getSize(heightMeasureSpec));
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressBars(canvas);
    }

    private void drawProgressBars(Canvas canvas) {
        // All three bars share this length, which is the view width minus start and end padding.
        float width = getWidth() - getPaddingStart() - getPaddingEnd();

        float topStart = getPaddingTop();

        drawProgressBar(canvas, getPaddingStart(), topStart, width, mTopBgColor, mTopProgressColor, mTopProgress);

        // Each following bar starts one stroke height plus one gap below the previous bar.
        float leftStart = topStart + mStroke + mSpacing;

        drawProgressBar(canvas, getPaddingStart(), leftStart, width, mLeftBgColor, mLeftProgressColor, mLeftProgress);

        float rightStart = leftStart + mStroke + mSpacing;

        drawProgressBar(canvas, getPaddingStart(), rightStart, width, mRightBgColor, mRightProgressColor, mRightProgress);
    }

    private void drawProgressBar(Canvas canvas, float left, float top, float maxWidth,
                                 @ColorInt int bgColor, @ColorInt int progressColor, float progress) {
        // A radius of half the bar height turns both ends into semicircles.
        float radius = mStroke / 2;
        //绘制背景进度
        mPaint.setColor(bgColor);
        RectF bgRect = new RectF(left, top, left + maxWidth, top + mStroke);
        canvas.drawRoundRect(bgRect, radius, radius, mPaint);
        //加载进度条
        if (progress > 0F) {
            mPaint.setColor(progressColor);

            // For example, a width of 200, progress 10 and an animation value of 0.5 give 200 * 10
            // / 100 * 0.5 = 10px.
            float progressWidth = maxWidth * progress / 100 * mAnimValue;
            RectF progressRect = new RectF(left, top, left + progressWidth, top + mStroke);
            // The full-length bar is drawn through a rounded clip of the fill's length, so the
            // fill keeps the bar's rounded left end and also gets a rounded right end.
            Path path = new Path();
            path.addRoundRect(progressRect, radius, radius, Path.Direction.CW);
            // Saving and restoring keeps the clip from cutting off the bars drawn after this one.
            canvas.save();
            canvas.clipPath(path);
            canvas.drawRoundRect(bgRect, radius, radius, mPaint);
            canvas.restore();
        }
    }


    /**
     * No invalidate is called here; the new colors appear at the next redraw, such as one
     * triggered by setProgress.
     */
    public ActiveTricyclicView setCircleBgColor(@ColorInt int topColor, @ColorInt int leftColor,
                                                @ColorInt int rightColor) {
        this.mTopBgColor = topColor;
        this.mLeftBgColor = leftColor;
        this.mRightBgColor = rightColor;
        return this;
    }

    public ActiveTricyclicView setProgressColor(@ColorInt int topColor, @ColorInt int leftColor,
                                                @ColorInt int rightColor) {
        this.mTopProgressColor = topColor;
        this.mLeftProgressColor = leftColor;
        this.mRightProgressColor = rightColor;
        return this;
    }


    /**
     * Takes effect at the next startAnim call, which sets the duration before it starts.
     */
    public ActiveTricyclicView setAnimDuration(int duration) {
        this.mAnimDuration = duration;
        return this;
    }

    /**
     * 设置进度
     *
     * @param topProgress   第一个圈的进度
     * @param leftProgress  第二个圈的进度
     * @param rightProgress 第三个圈的进度
     */
    public void setProgress(float topProgress, float leftProgress, float rightProgress) {
        setProgress(topProgress, leftProgress, rightProgress, false);
    }

    /**
     * 设置进度，是否启用动画
     *
     * @param topProgress   第一个圈的进度
     * @param leftProgress  第二个圈的进度
     * @param rightProgress 第三个圈的进度
     * @param useAnim       是否启用动画
     */
    public void setProgress(float topProgress, float leftProgress, float rightProgress, boolean useAnim) {
        // Each value is clamped to 0–100; for example, 120 becomes 100 and -5 becomes 0.
        mTopProgress = Math.min(100, Math.max(0, topProgress));
        mLeftProgress = Math.min(100, Math.max(0, leftProgress));
        mRightProgress = Math.min(100, Math.max(0, rightProgress));
        startAnim(useAnim);
    }

    private void startAnim(boolean useAnim) {
        // The listener stores each animated fraction and posts a redraw, so the fills grow frame
        // by frame.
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
            // Resets the factor to zero so the fills start empty before the animator grows them.
            mAnimValue = 0F;
            mAnimator.start();
        } else {
            // Without animation, the fills are drawn at full length in a single redraw.
            mAnimValue = 1F;
            invalidate();
        }
    }

}
