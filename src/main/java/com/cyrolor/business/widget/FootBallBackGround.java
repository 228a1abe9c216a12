/*
 * Draws a top-down football pitch. It first fills the whole view with one colour, then paints
 * seven alternating stripes. Last it strokes the corner arcs, centre circle, penalty arcs, and one
 * path holding the border, halfway line and both pairs of boxes. Every measurement is a fixed
 * fraction of the view's width or height, so the drawing scales with the view.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolor.business.R;

/**
 * 足球的背景
 */

public class FootBallBackGround extends View {

    // 线条粗细
    private int lineSize = 4;
    // 线条颜色
    private int lineColor = Color.WHITE;
    // 深色背景颜色
    private int deepBgColor = Color.GREEN;
    // 浅色背景颜色
    private int lightBgColor = Color.MAGENTA;
    // 画笔
    private Paint paint;
    // 背景画笔
    private Paint paintBackground;
    // 背景画笔
    private Paint paintBackgroundDeep;
    // 路径
    private Path path;
    // 背景
    private Path backgroundPath;

    public FootBallBackGround(Context context) {
        super(context);
        init(null);
    }

    public FootBallBackGround(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FootBallBackGround(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化
     *
     * @param attrs attrs
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FootBallBackGround);
        // The fallback is 2 raw pixels, not dp, and it replaces the field's initial value of 4.
        lineSize = typedArray.getDimensionPixelSize(R.styleable.FootBallBackGround_football_line_size, 2);
        lineColor = typedArray.getColor(R.styleable.FootBallBackGround_football_line_color, Color.WHITE);
        deepBgColor = typedArray.getColor(R.styleable.FootBallBackGround_football_deep_bg_color, Color.GREEN);
        lightBgColor = typedArray.getColor(R.styleable.FootBallBackGround_football_light_bg_color, Color.MAGENTA);
        typedArray.recycle();
        paint = new Paint();
        // A stroke is centred on its path, so the border is later inset by half this width to keep
        // the lines inside the view.
        paint.setStrokeWidth(lineSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setAntiAlias(true);

        paintBackground = new Paint();
        paintBackground.setStyle(Paint.Style.FILL);
        // The full-view fill uses deepBgColor, while the stripe paint below uses lightBgColor.
        paintBackground.setColor(deepBgColor);
        paintBackground.setAntiAlias(true);

        paintBackgroundDeep = new Paint();
        paintBackgroundDeep.setStyle(Paint.Style.FILL);
        paintBackgroundDeep.setColor(lightBgColor);
        paintBackgroundDeep.setAntiAlias(true);
        path = new Path();
        backgroundPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFootBallBackground(canvas);
    }

    /**
     * 绘制足球背景
     *
     * @param canvas canvas
     */
    private void drawFootBallBackground(Canvas canvas) {
        // The paths are fields reused on every frame, so they are reset first; otherwise segments
        // would pile up from earlier draws.
        path.reset();
        backgroundPath.reset();
        // ratio is height/width, so height = ratio * width gives back the view height and startY
        // works out to 0. For example, a 340x700 view gives height 700 and startY 0. A zero width
        // makes ratio infinite and height NaN.
        float ratio = 1f / (1f * getWidth() / getHeight());
        float width = getWidth();
        float height = ratio * width;
        float startY = (getHeight() - height) / 2;
        backgroundPath.moveTo(0, 0);
        backgroundPath.lineTo(width, 0);
        backgroundPath.lineTo(width, getHeight());
        backgroundPath.lineTo(0, getHeight());
        backgroundPath.lineTo(0, 0);
        // 背景深色
        canvas.drawPath(backgroundPath, paintBackground);
        // 边线
        path.moveTo(0 + lineSize / 2f, 0 + lineSize / 2f + startY);
        path.lineTo(width - lineSize / 2f, 0 + lineSize / 2f + startY);
        path.lineTo(width - lineSize / 2f, height + startY - lineSize / 2f);
        path.lineTo(0 + lineSize / 2f, height + startY - lineSize / 2f);
        path.lineTo(0 + lineSize / 2f, 0 + startY);

        // 划分条
        int mod = 7;
        // The height is split into 14 equal bands, and stripe i fills the odd band 2i+1. With
        // height 700 each band is 50px: the first stripe covers 50 to 100 and the last covers 650
        // to 700. The stripes are drawn before any lines so the lines sit on top.
        for (int i = 0; i < mod; i++) {
            float lightHeight = height / (mod * 2);
            canvas.drawRect(0, (i * 2 + 1) * lightHeight + startY,
                    width, ((i + 1) * 2) * lightHeight + startY, paintBackgroundDeep);
        }

        // 四角的圆弧
        float radius = 1f / 34 * width;
        // Each corner gets a circle of radius width/34 centred on that corner. Only the quarter
        // lying inside the view shows. For rectF2 and rectF3 the 270-degree sweeps start at the
        // inward-facing quadrant, and the rest of each sweep falls past the view's edge.
        RectF rectF1 = new RectF(0 - radius, startY - radius, 0 + radius, startY + radius);
        RectF rectF2 = new RectF(width - radius, startY - radius, width + radius, startY + radius);
        RectF rectF3 = new RectF(width - radius, height + startY - radius, width + radius, height + startY + radius);
        RectF rectF4 = new RectF(0 - radius, height + startY - radius, 0 + radius, height + startY + radius);
        canvas.drawArc(rectF1, 0, 90, false, paint);
        canvas.drawArc(rectF2, -180, -270, false, paint);
        canvas.drawArc(rectF3, 180, 270, false, paint);
        canvas.drawArc(rectF4, 0, -90, false, paint);

        // 中间线
        path.moveTo(0, startY + height / 2);
        // Added to the shared path, so it is stroked with the border in the final drawPath call.
        path.lineTo(width, startY + height / 2);
        // 中间的圆
        radius = height * 0.087142855f;
        // For height 700 the centre circle radius is about 61px. That radius is reused below for
        // the penalty arcs.
        canvas.drawCircle(width / 2, startY + height / 2, radius, paint);

        // 近端小
        float heightSmall = height * 22f / 140f;
        float widthSmall = width * 0.59294116f;
        // distance centres the box horizontally. For width 340, widthSmall is about 201.6, so each
        // box side sits about 69.2px from the edge.
        float distance = (width - widthSmall) / 2;
        path.moveTo(0 + distance, startY);
        // Each box is an open three-sided path starting and ending on its goal line, first at the
        // top and then mirrored at startY + height.
        path.lineTo(0 + distance, startY + heightSmall);
        path.lineTo(width - distance, startY + heightSmall);
        path.lineTo(width - distance, startY);

        path.moveTo(0 + distance, startY + height);
        path.lineTo(0 + distance, startY + height - heightSmall);
        path.lineTo(width - distance, startY + height - heightSmall);
        path.lineTo(width - distance, startY + height);
        // 远端小
        heightSmall = height * 11f / 210f;
        // The smaller box reuses heightSmall at 11/210 of the height (about 36.7px for 700) and is
        // narrowed by offset on each side (55px for width 340).
        float offset = width * 0.16176471f;
        path.moveTo(distance + offset, startY);
        path.lineTo(distance + offset, startY + heightSmall);
        path.lineTo(width - distance - offset, startY + heightSmall);
        path.lineTo(width - distance - offset, startY);

        path.moveTo(distance + offset, startY + height);
        path.lineTo(distance + offset, startY + height - heightSmall);
        path.lineTo(width - distance - offset, startY + height - heightSmall);
        path.lineTo(width - distance - offset, startY + height);

        // 弧线
        RectF rectF = new RectF();
        rectF.left = width / 2 - radius;
        rectF.right = width / 2 + radius;
        // The arc is centred on the halfway line horizontally and at twice the smaller box's
        // height from the top, since heightSmall was reassigned above. Sweeping from 142.5 back to
        // 37.5 degrees draws the lower part of the circle, bulging toward midfield.
        rectF.bottom = startY + (heightSmall * 2 + radius);
        rectF.top = rectF.bottom - 2 * radius;

        canvas.drawArc(rectF, 142.5f, -180 + 75f, false, paint);

        rectF = new RectF();
        rectF.left = width / 2 - radius;
        rectF.right = width / 2 + radius;
        // The oval's height is 2*heightSmall + radius - |2*heightSmall - radius|. That equals
        // 2*radius, a true circle, only while 2*heightSmall exceeds radius, as in the 700px
        // example (73.3 > 61). Otherwise the oval is squashed.
        rectF.bottom = height + startY - Math.abs(heightSmall * 2 - radius);
        rectF.top = startY + height - (heightSmall * 2 + radius);

        canvas.drawArc(rectF, -142.5f, 105f, false, paint);
        // Every line segment collected above is stroked in this one call, after all fills and
        // arcs.
        canvas.drawPath(path, paint);
        canvas.save();
        canvas.restore();
    }


}
