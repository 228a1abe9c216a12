/*
 * Colour wheel made of a hue sweep covered by a white-to-transparent radial gradient, so the
 * centre is white and the rim fully saturated. onSizeChanged builds both shaders for the current
 * size. onTouchEvent turns the touch position into hue and saturation in mHsv, and onDraw paints
 * the wheel with a ring marking that point. Each touch update sends the listener a copy of {hue,
 * saturation, 1}.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle picks the hue, the distance from the centre the saturation (value is
 * always 1). Touching or dragging reports the colour as {hue, saturation, value}.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChange(float[] hsv);
    }

    private final Paint mHuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at hue 0, saturation 0 and value 1, which puts the thumb at the centre.
     */
    private final float[] mHsv = new float[]{0f, 0f, 1f};
    private OnColorChangedListener mListener;
    private float mRadius;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mThumbPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRadius = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        // Thirteen stops at 30-degree steps. The last, 360 % 360 = 0, repeats red, so the sweep
        // closes without a seam at angle 0.
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        }
        mHuePaint.setShader(new SweepGradient(cx, cy, hues, null));
        // RadialGradient rejects a radius of 0, which a view laid out at zero size would give.
        if (mRadius > 0) {
            mSatPaint.setShader(new RadialGradient(cx, cy, mRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, mRadius, mHuePaint);
        canvas.drawCircle(cx, cy, mRadius, mSatPaint);
        double angle = Math.toRadians(mHsv[0]);
        // Angles use screen coordinates with y pointing down, the same frame as the sweep gradient
        // and atan2, so hue 90 puts the thumb straight below the centre.
        float tx = cx + (float) (Math.cos(angle) * mHsv[1] * mRadius);
        float ty = cy + (float) (Math.sin(angle) * mHsv[1] * mRadius);
        canvas.drawCircle(tx, ty, 8 * getResources().getDisplayMetrics().density, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // Before a size is known there is no wheel to map onto, but the event is still consumed.
        if (mRadius <= 0) return true;
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // atan2 returns -180..180, and negative angles are shifted into 0..360. A touch straight
        // above the centre gives -90, which is stored as 270.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) hue += 360f;
        mHsv[0] = hue;
        // Distance divided by the radius, capped at 1, so dragging outside the wheel stays on the
        // rim.
        mHsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / mRadius);
        mHsv[2] = 1f;
        invalidate();
        if (mListener != null) {
            // A copy is passed, so the listener cannot change the view's state by writing into the
            // array.
            mListener.onColorChange(mHsv.clone());
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops scrolling parents from taking over the drag once a touch has started on the
            // wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
