/*
 * Pill-shaped text button whose background shows a progress from 0 to 100. onDraw paints the
 * background first and the text last through super.onDraw, so the label stays on top. The
 * background is grey when disabled and solid primary at progress 0; otherwise it is a translucent
 * primary track with solid primary clipped to the progress width.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.cyrolor.business.R;

/**
 * Button-like text whose background fills from the left with the progress (0-100). State 0 is
 * the normal look, -1 the disabled (greyed) look.
 */
public class CustomProgressTextView extends AppCompatTextView {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DISABLED = -1;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private int mState = STATE_NORMAL;

    public CustomProgressTextView(Context context) {
        this(context, null);
    }

    public CustomProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.primary));
        setGravity(android.view.Gravity.CENTER);
    }

    /** Progress 0-100, clamped. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** state STATE_NORMAL or STATE_DISABLED, with the progress as a 0-100 value. */
    public void setState(int state, float progress) {
        mState = state;
        // The float progress is rounded (49.6 becomes 50) and then clamped by setProgress.
        setProgress(Math.round(progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        int base = ContextCompat.getColor(getContext(), R.color.primary);
        // Either the custom disabled state or the view's own enabled flag greys the view out and
        // hides the fill.
        boolean disabled = mState == STATE_DISABLED || !isEnabled();
        // Keeps the primary colour's RGB and replaces its alpha with 0x55 for the unfilled track.
        mBgPaint.setColor(disabled ? Color.LTGRAY : (mProgress > 0 ? (base & 0x00FFFFFF) | 0x55000000 : base));
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        if (mProgress > 0 && !disabled) {
            int save = canvas.save();
            // Clipping the full rounded rectangle keeps the rounded left end. A width of 200 at 40
            // percent fills 80 px.
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            canvas.restoreToCount(save);
        }
        super.onDraw(canvas);
    }
}
