/*
 * Draws a rounded-rectangle outline and animates a highlight segment along it, whose length is
 * progress times the perimeter. onSizeChanged and setProgress build or re-measure the shared path,
 * then start a 6-second ValueAnimator shaped by CustomInterpolator. Each update stores
 * animProgress and asks for a redraw, and onDraw cuts the segment at that position from
 * pathMeasure. drawAnimatedStroke sets animLength, which the update listener reads to decide when
 * to cancel, so each relies on the other's last values.
 */
package com.cyrolor.business.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cyrolor.business.R;

public class RoundedProgressBar extends View {
    private float progress = 0;
    private int defaultColor = 0;
    private int progressColor = 0;
    private float progressWidth = 2;
    private float cornerRadius = 16;
    private int mW = 0;
    private int mH = 0;
    private Paint fixedStrokePaint;
    private ShapeDrawable shapeDrawable;
    private Path path;
    private PathMeasure pathMeasure;
    private Paint strokePaint;
    private ValueAnimator animator;
    /**
     * Last animated value, ranging from -0.3 to 0.5 under CustomInterpolator; it is stored even
     * when outside 0..1.
     */
    private float animProgress;
    /**
     * Highlight length in pixels, written by drawAnimatedStroke and read by the update listener,
     * so it is 0 until the first draw.
     */
    private float animLength;

    public RoundedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedProgressBar);
        defaultColor = typedArray.getColor(R.styleable.RoundedProgressBar_defaultColor, defaultColor);
        progressColor = typedArray.getColor(R.styleable.RoundedProgressBar_progressColor, progressColor);
        progressWidth = typedArray.getDimension(R.styleable.RoundedProgressBar_progressWidth, progressWidth);
        cornerRadius = typedArray.getDimension(R.styleable.RoundedProgressBar_cornerRadius, cornerRadius);
        typedArray.recycle();

        fixedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fixedStrokePaint.setStyle(Paint.Style.STROKE);
        // Both the outline and the highlight are stroked 6 px wide whatever progressWidth is.
        fixedStrokePaint.setStrokeWidth(6);
        fixedStrokePaint.setColor(defaultColor);
        shapeDrawable = new ShapeDrawable();
        path = new Path();
        pathMeasure = new PathMeasure();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6);
        strokePaint.setColor(progressColor);

        // Created once and reused; with CustomInterpolator, ofFloat(0, 1) actually yields values
        // from -0.3 up to 0.5.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            animProgress = value;
            // animProgress is stored before this check, so an out-of-range value is still used by
            // the next draw, but no redraw is requested for it.
            if(value > 1 || value < 0)return;
            // Highlight head distance: the animated value times (perimeter + highlight length).
            // This matches the start formula in drawAnimatedStroke.
            float length = (value * (pathMeasure.getLength() + animLength));
            invalidate();
            // Keeps redrawing while the head is within progress times the perimeter, and cancels
            // otherwise. With perimeter 1000 and progress 0.3, animLength is 300, so the run stops
            // once value passes 300 / 1300, about 0.23; with progress 0, the first positive value
            // cancels.
            if(length <= pathMeasure.getLength() * progress){
                invalidate();
            }else{
                animation.cancel();
            }
        });
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change rebuilds the path and starts the 6-second sweep.
        setCustomPath(shapeDrawable, w, h);
        pathMeasure.setPath(path, false);
        animator.setDuration(6000);
        animator.setInterpolator(new CustomInterpolator());
        animator.setRepeatCount(0);
        animator.start();
    }

    class CustomInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            // Maps 0..1 onto a cosine ease from -0.3 to 0.5: input 0 gives cos(pi) / 2.5 + 0.1 =
            // -0.3, input 0.5 gives 0.1, and input 1 gives 0.5.
            input =  (float) (Math.cos((input + 1) * Math.PI) / 2.5) + 0.1f;
            return input;
        }
    }

    public void setProgress(float progress) {
        Log.e("progress", "progress:" + progress);
        // Clamped to 0..1, so 1.4 becomes 1.
        if(progress < 0){
            this.progress = 0;
        }else if(progress > 1){
            this.progress = 1;
        }else{
            this.progress = progress;
        }
        // Re-measures the path and starts the animator again so the highlight sweeps for the new
        // progress.
        pathMeasure.setPath(path, false);
        animator.setDuration(6000);
        animator.setInterpolator(new CustomInterpolator());
        animator.setRepeatCount(0);
        animator.start();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The highlight is drawn over the fixed outline, and both are drawn over the transparent
        // drawable.
        shapeDrawable.draw(canvas);
        drawFixedStroke(canvas);
        drawAnimatedStroke(canvas);
    }
    private void drawFixedStroke(Canvas canvas) {
        canvas.drawPath(path, fixedStrokePaint);
    }
    private void drawAnimatedStroke(Canvas canvas) {
        // Recomputed on every draw from the current perimeter and progress.
        animLength = pathMeasure.getLength() * progress + 0;
        // start runs from -animLength at animProgress 0 to the full perimeter at 1, so the segment
        // enters from distance 0. With perimeter 1000, progress 0.3 and animProgress 0.2, start =
        // 1300 * 0.2 - 300 = -40; getSegment pins distances to 0..length, so 0..220 is drawn.
        float start = (pathMeasure.getLength() + animLength) * animProgress - animLength;
        Path animatedPath = new Path();
        pathMeasure.getSegment(start, start  + animLength,animatedPath, true);
        canvas.drawPath(animatedPath, strokePaint);
    }

    public void setCustomPath(ShapeDrawable shapeDrawable, int width, int height) {
        // Edges are inset by half of progressWidth so a stroke that wide stays inside the view.
        float left = progressWidth / 2;
        float right = width - progressWidth / 2;
        float bottom = height - progressWidth / 2;
        float top = progressWidth / 2;

        path.reset();

        // The x term reduces to (left + right) / 2, so distance 0, where the highlight enters, is
        // the middle of the bottom edge; from there the path runs left and up.
        path.moveTo((right - cornerRadius + (cornerRadius + left)) / 2, bottom);
        path.lineTo(left + cornerRadius, bottom);  // 底边
        path.quadTo(left, bottom, left, bottom - cornerRadius);  // 左下角圆角
        path.lineTo(left, top + cornerRadius);  // 左边
        path.quadTo(left, top, left + cornerRadius, top);  // 左上角圆角
        path.lineTo(right - cornerRadius, top);  // 顶边
        path.quadTo(right, top, right, top + cornerRadius);  // 右上角圆角
        path.lineTo(right, bottom - cornerRadius);  // 右边
        path.quadTo(right, bottom, right - cornerRadius, bottom);  // 右下角圆角
        path.close();  // 闭合路径

        // Half the perimeter lands at the middle of the top edge, and the second half is copied
        // into tempPath.
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        float start = length - length / 2;
        Path tempPath = new Path();
        pathMeasure.getSegment(start,length, tempPath, true);

        // getSegment appends to its destination and path was not reset, so the first half and then
        // tempPath follow the closed outline; pathMeasure's getLength and getSegment act on its
        // current contour, which after setPath is the first one, that outline.
        pathMeasure.getSegment(0, start, path,true);
        path.addPath(tempPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        Paint paint = shapeDrawable.getPaint();
        paint.setStrokeWidth(progressWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // With a transparent color the drawable shows nothing; the visible lines come from the two
        // stroke paints.
        paint.setColor(Color.TRANSPARENT);

        PathShape shape = new PathShape(path, bounds.width(), bounds.height());
        shapeDrawable.setShape(shape);

        shapeDrawable.setBounds((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
    }
}
