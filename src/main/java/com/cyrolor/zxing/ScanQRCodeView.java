/*
 * Draws a dimmed overlay around a centred square that getFrameRect recomputes from the view size
 * on every call, so the square follows layout without any stored size. onDraw paints the mask and
 * corner marks each time. While scanning is on, it also draws the line and schedules its own next
 * redraw of the square, and that is what keeps the line moving. setScanning flips that flag and
 * forces a redraw, which starts or ends the loop.
 */
package com.cyrolor.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan window over the camera preview: the area outside a centred square is dimmed, the square
 * has corner marks and a line that sweeps down it while decoding runs. CaptureHelper decodes only
 * what lies inside the square (getFrameRect).
 */
public class ScanQRCodeView extends View {
    /**
     * Delay between line redraws; 16 ms gives about 60 frames a second.
     */
    private static final long FRAME_DELAY_MS = 16;
    /**
     * Distance the line moves per frame in dp; at density 2 that is 6 pixels per frame.
     */
    private static final float LINE_STEP_DP = 3;

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * One Rect reused by getFrameRect, so a caller that keeps the returned object sees it
     * overwritten by the next call, including the one in each onDraw.
     */
    private final Rect frame = new Rect();
    /**
     * Starts at -1, above any frame, so the first drawn frame resets the line to the square's top.
     */
    private float lineY = -1;
    private boolean scanning = true;

    public ScanQRCodeView(Context context) {
        this(context, null);
    }

    public ScanQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(0xFF00C2FF);
        linePaint.setColor(0xFF00C2FF);
    }

    /** the scan square in this view's pixels */
    public Rect getFrameRect() {
        // The side is 70% of the shorter view edge, centred: a 1080 x 1920 view gives size 756,
        // left 162, top 582.
        int size = (int) (Math.min(getWidth(), getHeight()) * 0.7f);
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    /** starts or stops the sweeping line, as decoding runs or waits */
    public void setScanning(boolean scanning) {
        this.scanning = scanning;
        // Redraws so a stopped line vanishes at once, or a restarted one begins its
        // self-scheduling loop in onDraw again.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect f = getFrameRect();
        // Four bands that do not overlap, so the translucent mask is applied once everywhere:
        // full-width top, left and right beside the square, full-width bottom.
        canvas.drawRect(0, 0, getWidth(), f.top, maskPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, maskPaint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, maskPaint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), maskPaint);
        // Each corner is an L of two rects, 20 dp long and 4 dp thick, drawn inside the square's
        // edges.
        float len = 20 * density, w = 4 * density;
        canvas.drawRect(f.left, f.top, f.left + len, f.top + w, cornerPaint);
        canvas.drawRect(f.left, f.top, f.left + w, f.top + len, cornerPaint);
        canvas.drawRect(f.right - len, f.top, f.right, f.top + w, cornerPaint);
        canvas.drawRect(f.right - w, f.top, f.right, f.top + len, cornerPaint);
        canvas.drawRect(f.left, f.bottom - w, f.left + len, f.bottom, cornerPaint);
        canvas.drawRect(f.left, f.bottom - len, f.left + w, f.bottom, cornerPaint);
        canvas.drawRect(f.right - len, f.bottom - w, f.right, f.bottom, cornerPaint);
        canvas.drawRect(f.right - w, f.bottom - len, f.right, f.bottom, cornerPaint);
        // Returning here schedules no further redraw, so the animation stops while not scanning or
        // before layout gives the view a size.
        if (!scanning || f.isEmpty()) return;
        // Wraps the line back to the top once it passes the bottom, and also when the square has
        // moved since the last frame.
        if (lineY < f.top || lineY > f.bottom) lineY = f.top;
        // The line is 2 dp tall and inset by the corner thickness on both sides.
        canvas.drawRect(f.left + w, lineY, f.right - w, lineY + 2 * density, linePaint);
        lineY += LINE_STEP_DP * density;
        // Invalidating only the square is enough because the mask and corners outside it do not
        // change between frames.
        postInvalidateDelayed(FRAME_DELAY_MS, f.left, f.top, f.right, f.bottom);
    }
}
