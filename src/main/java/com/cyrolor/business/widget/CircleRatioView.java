/*
 * Draws a ring chart whose values are percentages of a full turn, so 100 equals 360 degrees.
 * onSizeChanged derives the center, radius and stroke width from the padded size. onDraw then
 * paints a full background ring, each positive value as a clockwise arc starting at 12 o'clock,
 * and finally a rounded cap at the end of each arc. Colors are matched to values by index. All
 * drawing shares one Paint, so each helper sets its own style and color before it draws.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolor.business.R;

import java.util.ArrayList;
import java.util.List;

public class CircleRatioView extends View {

    private int mRealWidth;
    private int mRealHeight;
    private float mProgressStrokeWidth;
    private int mCenterX;
    private int mCenterY;
    private int mRadius;
    private final Paint mPaint;
    private int mDefaultColor;
    /**
     * Holds the caller's list itself, so later edits to that list show on the next draw. When it
     * is null or shorter than the data, the missing entries use mDefaultColor.
     */
    private List<Integer> mColorList;
    /**
     * Holds a copy of the values passed to setData. Null and non-positive entries are skipped when
     * drawing.
     */
    private final List<Float> mDataList = new ArrayList<>();

    public CircleRatioView(Context context) {
        this(context, null);
    }

    public CircleRatioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleRatioView);
        // This color fills the background ring and any segment that has no color of its own.
        mDefaultColor = typedArray.getColor(R.styleable.CircleRatioView_default_color, context.getColor(R.color.white_trans_3));

        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // keep the view square when only one dimension is exact
        if((widthMode != heightMode) && (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY)) {
            int setMeasuredDimentionSize;
            setMeasuredDimentionSize = (widthMode == MeasureSpec.EXACTLY)
                    ?MeasureSpec.getSize(widthMeasureSpec)
                    :MeasureSpec.getSize(heightMeasureSpec);
            this.setMeasuredDimension(setMeasuredDimentionSize, setMeasuredDimentionSize);

        }
        else {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int paddingStart = getPaddingStart();
        final int paddingEnd = getPaddingEnd();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        mRealWidth = w - paddingStart - paddingEnd;
        mRealHeight = h - paddingTop - paddingBottom;

        mCenterX = paddingStart + mRealWidth / 2;
        mCenterY = paddingTop + mRealHeight / 2;

        // The stroke is 12% of the smaller content side, so 200x150 gives a stroke of 18.
        mProgressStrokeWidth = Math.min(mRealWidth, mRealHeight) * 0.12f;
        mPaint.setStrokeWidth(mProgressStrokeWidth);

        // StrokeWidth会占据一半的radius
        mRadius = (int) (Math.min(mRealWidth, mRealHeight) / 2 - mProgressStrokeWidth / 2f);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw bg circle
        drawProgressArc(canvas, mDefaultColor, -90f, 360f);

        float tempAngle = 0f;
        // draw data progress arc
        for (int i = 0; i < mDataList.size(); i++) {
            final Float item = mDataList.get(i);
            if (item == null || item <= 0) {
                continue;
            }

            final int color;
            if (mColorList != null && mColorList.size() > i) {
                color = mColorList.get(i);
            } else {
                color = mDefaultColor;
            }

            // The first positive value paints the whole ring in its color, and later arcs are
            // drawn over it. For [30, 20], the part past 50% therefore stays in the first color.
            if (tempAngle == 0f && item > 0) {
                // 当第一段数据大于0时，圆弧应该封口
                drawProgressArc(canvas, color, -90f, 360f);
            } else {
                // Here 3.6 degrees are drawn per percent, offset by -90 so that 0% sits at the
                // top. With tempAngle 30 and item 20, the arc starts at 18 degrees and sweeps 72.
                drawProgressArc(canvas, color, tempAngle / 100f * 360f - 90f, item / 100f * 360f);
            }
            tempAngle += item;
        }

        // This second pass runs after all the arcs are drawn, so each cap sits on top of the next
        // segment. For [30, 20], the caps are drawn at 18 and 90 degrees.
        tempAngle = 0f;
        for (int i = 0; i < mDataList.size(); i++) {
            final Float item = mDataList.get(i);
            if (item == null || item <= 0) {
                continue;
            }

            final int color;
            if (mColorList != null && mColorList.size() > i) {
                color = mColorList.get(i);
            } else {
                color = mDefaultColor;
            }

            tempAngle += item;
            drawCorner(canvas, color, tempAngle / 100f * 360f - 90f);
        }

    }

    /**
     * 按角度画一段circle
     *
     * @param startAngle  开始角度
     * @param sweepAngle  画笔扫过角度
     */
    private void drawProgressArc(Canvas canvas, int color, float startAngle, float sweepAngle) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setColor(color);
        canvas.drawArc(
                mCenterX - mRadius, mCenterY - mRadius,
                mCenterX + mRadius, mCenterY + mRadius,
                startAngle, sweepAngle, false, mPaint);
    }

    /**
     * 按角度画一个弧形
     */
    private void drawCorner(Canvas canvas, int color, float startAngle) {
        // The small arc box has the stroke as its diameter and is centered on the ring's
        // centerline. The arc sweeps 190 degrees from startAngle-5 with useCenter true, which
        // fills a slightly oversized half-disc that bulges clockwise.
        mPaint.setStyle(Paint.Style.FILL);

        PointF centerPosition = getPointOnArc(mRadius, startAngle);

        mPaint.setColor(color);
        canvas.drawArc(centerPosition.x - mProgressStrokeWidth / 2f,
                centerPosition.y - mProgressStrokeWidth / 2f,
                centerPosition.x + mProgressStrokeWidth / 2f,
                centerPosition.y + mProgressStrokeWidth / 2f,
                startAngle - 5,
                190,
                true, mPaint);
    }

    /**
     * 按角度画一个边界点
     */
    private void drawCircle(Canvas canvas, int color, float startAngle) {
        // This draws a full dot as wide as the stroke at the given angle on the ring.
        mPaint.setStyle(Paint.Style.FILL);

        PointF position = getPointOnArc(mRadius, startAngle);

        mPaint.setColor(color);
        canvas.drawCircle(position.x, position.y, mProgressStrokeWidth / 2f, mPaint);
    }

    /**
     * 通过角度和半径算出圆弧上的点
     */
    private PointF getPointOnArc(float radius, float angel) {
        // Because screen y grows downward, +sin moves clockwise. For example, -90 degrees maps to
        // (centerX, centerY - radius), the top of the ring.
        double radians = Math.toRadians(angel);
        PointF position = new PointF();
        position.x = (float) (mCenterX + radius * Math.cos(radians));
        position.y = (float) (mCenterY + radius * Math.sin(radians));
        return position;
    }

    public void setData(List<Float> dataList, List<Integer> colorList) {
        // A null list leaves the data empty, and then only the background ring is drawn.
        this.mDataList.clear();
        if (dataList != null) {
            this.mDataList.addAll(dataList);
        }
        this.mColorList = colorList;
        invalidate();
    }

    /**
     * The current color list is kept as it is.
     */
    public void setData(List<Float> dataList) {
        this.mDataList.clear();
        if (dataList != null) {
            this.mDataList.addAll(dataList);
        }
        invalidate();
    }

    public List<Float> getDataList() {
        // This returns the live internal list, and changing it does not call invalidate.
        return mDataList;
    }

    public void setColor(List<Integer> colorList) {
        this.mColorList = colorList;
        invalidate();
    }

}
