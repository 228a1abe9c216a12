/*
 * Draws a fixed-color outline around the view, either a circle or a rounded rectangle, chosen from
 * the bound device whenever the size changes. onSizeChanged builds the shared path and points
 * pathMeasure at it. onDraw then draws shapeDrawable, whose paint is transparent, and strokes the
 * same path with fixedStrokePaint on top. Colors, stroke width and corner radius come from the
 * RoundedProgressBar styleable attributes, and setRadius and setProgressColor change them later.
 */
package com.cyrolor.business.widget;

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
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.devices.cache.DeviceCache;

public class RoundLineView extends View {
    private float progress = 0;
    private int defaultColor = 0;
    private int progressColor = 0;
    /**
     * Pixel default used when the attribute is absent; half of it insets every edge in
     * setCustomPath, and it is also the stroke width set on the drawable's paint.
     */
    private float progressWidth = 2;
    private float cornerRadius = 16;
    private Paint fixedStrokePaint;
    private ShapeDrawable shapeDrawable;
    private Path path;
    private PathMeasure pathMeasure;
    private Paint strokePaint;

    public RoundLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute values override the field defaults above, which stay in place when an
        // attribute is missing; getDimension yields pixels, and the array is recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedProgressBar);
        defaultColor = typedArray.getColor(R.styleable.RoundedProgressBar_defaultColor, defaultColor);
        progressColor = typedArray.getColor(R.styleable.RoundedProgressBar_progressColor, progressColor);
        progressWidth = typedArray.getDimension(R.styleable.RoundedProgressBar_progressWidth, progressWidth);
        cornerRadius = typedArray.getDimension(R.styleable.RoundedProgressBar_cornerRadius, cornerRadius);
        typedArray.recycle();

        fixedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fixedStrokePaint.setStyle(Paint.Style.STROKE);
        // The visible outline is 6 px wide whatever progressWidth is.
        fixedStrokePaint.setStrokeWidth(6);
        fixedStrokePaint.setColor(defaultColor);
        shapeDrawable = new ShapeDrawable();
        path = new Path();
        pathMeasure = new PathMeasure();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6);
        strokePaint.setColor(progressColor);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // DeviceCache.getBindDevice().isCircleDial() picks the shape: true builds a circle, false
        // a rounded rectangle, and both rebuild path and the drawable from the new size.
        if(DeviceCache.getBindDevice().isCircleDial()){
            setCustomPathRadio(w, h);
        }else{
            setCustomPath(shapeDrawable, w, h);
        }
        // Re-points pathMeasure at the rebuilt path so its length matches the current size.
        pathMeasure.setPath(path, false);
    }

    /**
     * Clamps to 0..1 before storing, so 1.3 becomes 1 and -0.2 becomes 0, then requests a redraw.
     */
    public void setProgress(float progress) {
        if(progress < 0){
            this.progress = 0;
        }else if(progress > 1){
            this.progress = 1;
        }else{
            this.progress = progress;
        }
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawable goes first so the outline stroke is painted over it.
        shapeDrawable.draw(canvas);
        drawFixedStroke(canvas);
    }
    private void drawFixedStroke(Canvas canvas) {
        // The color is reapplied on every draw, so a color passed to setProgressColor shows after
        // its invalidate.
        fixedStrokePaint.setColor(defaultColor);
        canvas.drawPath(path, fixedStrokePaint);
    }

    public void setCustomPathRadio(int width, int height) {
        float xBegin,yBegin;
        // Integer division happens before the cast, so an odd size drops the half pixel: width 101
        // gives a centre x of 50.0.
        xBegin = (float) (width / 2);
        yBegin = (float) (height / 2);
        // The radius is half the width only, so the circle fits horizontally; if the height is
        // smaller than the width, it reaches past the top and bottom edges.
        float radius = xBegin;
        path.reset();
        path.addCircle(xBegin, yBegin, radius, Path.Direction.CW);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        Paint paint = shapeDrawable.getPaint();
        paint.setStrokeWidth(progressWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // With a transparent color the drawable paints nothing visible; the visible line comes
        // from drawFixedStroke.
        paint.setColor(Color.TRANSPARENT);

        // The shape's standard size equals the path's bounds and the drawable gets those same
        // bounds, so the path is drawn at scale 1.
        PathShape shape = new PathShape(path, bounds.width(), bounds.height());
        shapeDrawable.setShape(shape);

        shapeDrawable.setBounds(
                (int)bounds.left,
                (int)bounds.top,
                (int)bounds.right,
                (int)bounds.bottom);
    }
    public void setCustomPath(ShapeDrawable shapeDrawable, int width, int height) {

        // Each edge is inset by half of progressWidth so a stroke of that width centred on the
        // path stays inside the view; with width 200 and progressWidth 2, left is 1 and right is
        // 199.
        float left = progressWidth / 2;
        float right = width - progressWidth / 2;
        float bottom = height - progressWidth / 2;
        float top = progressWidth / 2;

        path.reset();

        // The x term reduces to (left + right) / 2, so the outline starts at the middle of the
        // bottom edge (100 in that example) and runs left, up, across the top, down the right side
        // and back.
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

        // Measuring before the split gives the full perimeter; by symmetry, start (half of it) is
        // the middle of the top edge.
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        float start = length - length / 2;
        Path tempPath = new Path();
        // tempPath receives the second half, from the top midpoint back to the start.
        pathMeasure.getSegment(start,length, tempPath, true);

        // getSegment appends to its destination and path is not reset here, so the first half is
        // added after the existing closed outline, followed by tempPath.
        pathMeasure.getSegment(0, start, path,true);
        path.addPath(tempPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        Paint paint = shapeDrawable.getPaint();
        paint.setStrokeWidth(progressWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.TRANSPARENT);

        PathShape shape = new PathShape(path, bounds.width(), bounds.height());
        shapeDrawable.setShape(shape);

        shapeDrawable.setBounds((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
    }

    /**
     * cornerRadius is read only when setCustomPath builds the path in onSizeChanged, so this
     * redraw keeps the existing corners until the size changes.
     */
    public void setRadius(int radius){
        cornerRadius = radius;
        invalidate();
    }
    /**
     * Stores the color in defaultColor, the outline color that drawFixedStroke applies;
     * progressColor is left unchanged.
     */
    public void setProgressColor(int color){
        defaultColor = color;
        invalidate();
    }
}
