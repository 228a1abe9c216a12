/*
 * Image view that clips its content to a rounded rectangle or a circle and can paint a mask and a
 * border. onDraw builds the shape with buildPath and clips to it for the image and mask, then
 * restores the canvas. It then rebuilds the shape inset by half the border width and strokes it,
 * so the border lies fully inside the view. A colour of 0 turns the mask or border off, and the
 * border width defaults to 1 dp.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image clipped to a rounded rectangle or a circle, with an optional border and a translucent
 * mask colour drawn over the image. Radius and border width are in dp.
 */
public class CornerImageView extends AppCompatImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private boolean mIsCircle;
    private float mCornerRadius;
    private float mBorderWidth;
    @ColorInt private int mBorderColor;
    @ColorInt private int mMaskColor;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mBorderWidth = dp(1);
    }

    /**
     * Converts dp to pixels with the display density; for example, 4 dp at density 2.5 is 10 px.
     */
    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** true: clip to a circle; false: rounded rectangle. */
    public void isCircle(boolean circle) {
        mIsCircle = circle;
        invalidate();
    }

    public void setCornerRadius(int radiusDp) {
        mCornerRadius = dp(radiusDp);
        invalidate();
    }

    public void setBorderWidth(int widthDp) {
        mBorderWidth = dp(widthDp);
        invalidate();
    }

    /** 0 (transparent) draws no border. */
    public void setBorderColor(@ColorInt int color) {
        mBorderColor = color;
        invalidate();
    }

    /** 0 (transparent) draws no mask. */
    public void setMaskColor(@ColorInt int color) {
        mMaskColor = color;
        invalidate();
    }

    /**
     * Used for both the clip and the border. In circle mode the radius is half the shorter side,
     * so a 100 x 60 view gets a circle of radius 30 centred at 50,30.
     */
    private void buildPath(float inset) {
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mClipPath.reset();
        if (mIsCircle) {
            float r = Math.min(mRect.width(), mRect.height()) / 2f;
            mClipPath.addCircle(mRect.centerX(), mRect.centerY(), r, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildPath(0);
        // save and restoreToCount limit the clip to the image and mask, so the border drawn
        // afterwards is not cut to the shape.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        if (mMaskColor != 0) {
            mMaskPaint.setColor(mMaskColor);
            canvas.drawPath(mClipPath, mMaskPaint);
        }
        canvas.restoreToCount(save);
        if (mBorderColor != 0 && mBorderWidth > 0) {
            // A 4 px stroke centred on a path inset by 2 px reaches exactly to the view's edge.
            buildPath(mBorderWidth / 2f);
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawPath(mClipPath, mBorderPaint);
        }
    }
}
