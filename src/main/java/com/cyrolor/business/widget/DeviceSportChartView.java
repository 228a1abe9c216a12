/*
 * Line chart of paired x/y values scaled to fill the padded area. setParameter copies the pairs
 * and skips any with a null side. onDraw finds the minimum and maximum on each axis, maps every
 * point linearly into the area and joins the points in order with one path above a grey baseline.
 * The pace type flips the y mapping, while speed and the default type draw the same way.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of one workout series (x: minutes into the workout, y: the value). Type 1 (pace)
 * draws smaller values higher, since a lower pace is faster; other types draw larger values
 * higher.
 */
public class DeviceSportChartView extends View {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PACE = 1;
    public static final int TYPE_SPEED = 2;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final List<Double> mX = new ArrayList<>();
    private final List<Double> mY = new ArrayList<>();
    private int mType = TYPE_DEFAULT;

    public DeviceSportChartView(Context context) {
        this(context, null);
    }

    public DeviceSportChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceSportChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mLinePaint.setColor(Color.rgb(0xFF, 0x80, 0x00));
        mAxisPaint.setStrokeWidth(density);
        mAxisPaint.setColor(Color.LTGRAY);
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    /** Points (x[i], y[i]); extra entries of the longer list are ignored. */
    public void setParameter(List<Double> x, List<Double> y) {
        mX.clear();
        mY.clear();
        if (x != null && y != null) {
            int n = Math.min(x.size(), y.size());
            for (int i = 0; i < n; i++) {
                if (x.get(i) == null || y.get(i) == null) continue;
                mX.add(x.get(i));
                mY.add(y.get(i));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, bottom, right, bottom, mAxisPaint);
        // With no points, only the baseline is drawn.
        if (mX.isEmpty()) return;
        double minX = mX.get(0), maxX = mX.get(0), minY = mY.get(0), maxY = mY.get(0);
        for (int i = 1; i < mX.size(); i++) {
            minX = Math.min(minX, mX.get(i));
            maxX = Math.max(maxX, mX.get(i));
            minY = Math.min(minY, mY.get(i));
            maxY = Math.max(maxY, mY.get(i));
        }
        // A zero span, from a single point or a flat series, is replaced by 1 to avoid dividing by
        // zero; every point then sits at the left edge or on the baseline, or at the top for pace.
        double spanX = maxX - minX == 0 ? 1 : maxX - minX;
        double spanY = maxY - minY == 0 ? 1 : maxY - minY;
        mPath.reset();
        for (int i = 0; i < mX.size(); i++) {
            // With x from 0 to 10 in an area 200 px wide, x = 5 lands at left + 100.
            float px = (float) (left + (mX.get(i) - minX) / spanX * (right - left));
            double ratio = (mY.get(i) - minY) / spanY;
            // For pace the smallest value gets ratio 1 and is drawn at the top: with paces from 4
            // to 6, 4 goes to the top and 6 to the bottom.
            if (mType == TYPE_PACE) ratio = 1 - ratio;
            // Subtracted from bottom because screen y grows downward.
            float py = (float) (bottom - ratio * (bottom - top));
            if (i == 0) mPath.moveTo(px, py);
            else mPath.lineTo(px, py);
        }
        canvas.drawPath(mPath, mLinePaint);
    }
}
