/*
 * Shows a drawable through the shared mMatrix, which only changes by uniform scaling and
 * translation. refit clears mFitted and calls fitImage. fitImage does nothing until the view has a
 * size and the drawable has an intrinsic size, so onDraw and getCropBitmap call it again. Pinch
 * and one-finger drag both change mMatrix and then call keepFrameCovered. getCropBitmap inverts
 * mMatrix to map the view-space mFocusRect back onto the drawable's pixels.
 */
package com.cyrolor.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows an image under a dimmed mask with a clear focus frame (a rectangle, or a circle of the
 * smaller side) in the middle. The image is moved with one finger and zoomed with two, always
 * covering the frame; getCropBitmap returns the part of the image inside the frame.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private static final int MASK_COLOR = 0xAF000000;
    /**
     * Zoom ceiling relative to mMinScale: with mMinScale 0.5, the scale can reach at most 2.
     */
    private static final float MAX_SCALE = 4f;

    private Style mStyle = Style.RECTANGLE;
    /**
     * Focus frame size in view pixels; fitImage clamps it to the view's width and height.
     */
    private int mFocusWidth = 250;
    private int mFocusHeight = 250;
    private final RectF mFocusRect = new RectF();
    private final Matrix mMatrix = new Matrix();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;
    /**
     * Smallest scale at which the image still covers the frame; fitImage sets it.
     */
    private float mMinScale = 1f;
    /**
     * Stops onDraw's repeated fitImage calls from resetting the user's pan and zoom; refit clears
     * it to force a new fit.
     */
    private boolean mFitted;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mMaskPaint.setColor(MASK_COLOR);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Reading MSCALE_X alone is enough because only uniform postScale calls touch the
                // matrix's scale.
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // The requested scale is clamped, and the factor is then recomputed from that
                // clamp. Example: current 2, mMinScale 1, gesture factor 3 gives target min(4, 6)
                // = 4, so the applied factor becomes 2.
                float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE, current * factor));
                factor = target / current;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling around the fingers' focus can pull an image edge inside the frame, so
                // the image is shifted back.
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        refit();
    }

    public Style getFocusStyle() {
        return mStyle;
    }

    public void setFocusWidth(int width) {
        mFocusWidth = width;
        refit();
    }

    public void setFocusHeight(int height) {
        mFocusHeight = height;
        refit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit();
    }

    private void refit() {
        // Without this reset fitImage would return at once, keeping the old frame and matrix for
        // the new size, style or image.
        mFitted = false;
        fitImage();
        invalidate();
    }

    /** Places the frame in the middle and scales the image so that it just covers it. */
    private void fitImage() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        // Before layout, or with no drawable, nothing is fitted; the next onDraw tries again.
        if (d == null || w == 0 || h == 0 || mFitted) return;
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) return;
        // Example: view 1080x1920, frame 250x250, image 1000x500. mMinScale = max(0.25, 0.5) = 0.5
        // and fitScale = max(0.5, min(1.08, 3.84)) = 1.08. That shows the image at 1080x540,
        // centred.
        float fw = Math.min(mFocusWidth, w), fh = Math.min(mFocusHeight, h);
        if (mStyle == Style.CIRCLE) {
            fw = fh = Math.min(fw, fh);
        }
        mFocusRect.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        // Taking the larger ratio makes both scaled sides at least as long as the frame's sides.
        mMinScale = Math.max(fw / dw, fh / dh);
        // The whole image fits inside the view, unless that would leave the frame uncovered.
        float fitScale = Math.max(mMinScale, Math.min((float) w / dw, (float) h / dh));
        mMatrix.reset();
        mMatrix.postScale(fitScale, fitScale);
        mMatrix.postTranslate((w - dw * fitScale) / 2f, (h - dh * fitScale) / 2f);
        setImageMatrix(mMatrix);
        mFitted = true;
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Moves the image back so that no part of the frame is left uncovered. */
    private void keepFrameCovered() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(image);
        float dx = 0, dy = 0;
        // Only one side per axis needs a correction, because scale never drops below mMinScale.
        // Example: image left at 120 with frame left at 100 gives dx = -20.
        if (image.left > mFocusRect.left) dx = mFocusRect.left - image.left;
        else if (image.right < mFocusRect.right) dx = mFocusRect.right - image.right;
        if (image.top > mFocusRect.top) dy = mFocusRect.top - image.top;
        else if (image.bottom < mFocusRect.bottom) dy = mFocusRect.bottom - image.bottom;
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return false;
        // The detector sees each event first, so isInProgress is current when ACTION_MOVE is
        // handled.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is skipped during a pinch and with two fingers down.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepFrameCovered();
                }
                // The last point is updated even when no drag happened, so the next drag step does
                // not jump.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag is re-anchored on another finger when one lifts: pointer 1 if pointer 0
                // left, otherwise pointer 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Completes a fit that refit could not do before layout or before a drawable was set.
        fitImage();
        super.onDraw(canvas);
        // mFocusRect stays empty until the first successful fit, so no mask is drawn before then.
        if (mFocusRect.isEmpty()) return;
        mMaskPath.reset();
        // With even-odd filling, the frame shape added inside the full-view rectangle becomes a
        // hole, so only the area outside the frame is dimmed.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mStyle == Style.CIRCLE) {
            mMaskPath.addCircle(mFocusRect.centerX(), mFocusRect.centerY(), mFocusRect.width() / 2f, Path.Direction.CCW);
            canvas.drawPath(mMaskPath, mMaskPaint);
            canvas.drawCircle(mFocusRect.centerX(), mFocusRect.centerY(), mFocusRect.width() / 2f, mBorderPaint);
        } else {
            mMaskPath.addRect(mFocusRect, Path.Direction.CCW);
            canvas.drawPath(mMaskPath, mMaskPaint);
            canvas.drawRect(mFocusRect, mBorderPaint);
        }
    }

    /**
     * The part of the image inside the frame, scaled to expectWidth x expectHeight (a circle frame
     * gives a square of the larger one). For the circle style the corners outside the circle are
     * transparent unless isSaveRectangle is true. Null when there is no image yet.
     */
    public Bitmap getCropBitmap(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || expectWidth <= 0 || expectHeight <= 0) return null;
        fitImage();
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one with zero scale, gives no crop.
        if (!mMatrix.invert(inverse)) return null;
        RectF area = new RectF(mFocusRect);
        // Maps the frame from view coordinates into the drawable's intrinsic coordinates.
        inverse.mapRect(area);
        // the drawable may be shown at another density than the bitmap's own size
        float sx = (float) source.getWidth() / d.getIntrinsicWidth();
        float sy = (float) source.getHeight() / d.getIntrinsicHeight();
        // Clamped to the bitmap's bounds. Example: intrinsic width 500 with a 1000-pixel bitmap
        // gives sx = 2, so area.left 100 becomes column 200.
        Rect src = new Rect(Math.max(0, Math.round(area.left * sx)), Math.max(0, Math.round(area.top * sy)),
                Math.min(source.getWidth(), Math.round(area.right * sx)), Math.min(source.getHeight(), Math.round(area.bottom * sy)));
        if (mStyle == Style.CIRCLE) {
            // A circle frame is square, so the output is squared to avoid distorting it.
            expectWidth = expectHeight = Math.max(expectWidth, expectHeight);
        }
        Bitmap out = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF dst = new RectF(0, 0, expectWidth, expectHeight);
        if (mStyle == Style.CIRCLE && !isSaveRectangle) {
            // The oval is painted first; SRC_IN then keeps the bitmap only where the oval has
            // alpha, which leaves the corners transparent.
            canvas.drawOval(dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, src, dst, paint);
        return out;
    }
}
