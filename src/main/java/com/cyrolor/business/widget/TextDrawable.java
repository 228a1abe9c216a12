/*
 * A text view that shows optional left, top and right drawables at pixel sizes it holds itself,
 * rather than at each drawable's intrinsic size. Drawables and sizes come from the TextDrawable
 * styleable attributes in init, or from the setters later. onMeasure writes the stored sizes into
 * each drawable's bounds, and onDraw hands the current drawables to setCompoundDrawables. A new
 * size reaches the bounds only when measuring runs again, and the bottom slot is always left
 * empty.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.R;

public class TextDrawable extends androidx.appcompat.widget.AppCompatTextView {

    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableTop;
    private int leftDrawableWidth;
    private int leftDrawableHeight;
    private int rightDrawableWidth;
    private int rightDrawableHeight;
    private int topDrawableWidth;
    private int topDrawableHeight;

    /**
     * Kept so the resource-ID setters can load drawables after construction.
     */
    private Context mContext;

    public TextDrawable(Context context) {
        super(context);
        mContext = context;
        init(context, null);

    }


    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    /**
     * Size setters only store the value; it becomes the drawable's bounds on the next onMeasure
     * pass.
     */
    public void setLeftDrawableWidth(int leftDrawableWidth) {
        this.leftDrawableWidth = leftDrawableWidth;
    }

    public void setRightDrawableWidth(int rightDrawableWidth) {
        this.rightDrawableWidth = rightDrawableWidth;
        invalidate();
    }

    public void setTopDrawableWidth(int topDrawableWidth) {
        this.topDrawableWidth = topDrawableWidth;
        invalidate();
    }

    public void setLeftDrawableHeight(int leftDrawableHeight) {
        this.leftDrawableHeight = leftDrawableHeight;
        invalidate();
    }

    public void setRightDrawableHeight(int rightDrawableHeight) {
        this.rightDrawableHeight = rightDrawableHeight;
        invalidate();
    }

    public void setTopDrawableHeight(int topDrawableHeight) {
        this.topDrawableHeight = topDrawableHeight;
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        // The one-argument constructor passes null attrs here, so every attribute falls back to
        // its default and all three drawables stay null.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);

        drawableLeft = typedArray.getDrawable(R.styleable.TextDrawable_leftDrawable);
        drawableRight = typedArray.getDrawable(R.styleable.TextDrawable_rightDrawable);
        drawableTop = typedArray.getDrawable(R.styleable.TextDrawable_topDrawable);
        // Sizes are read only for drawables present in the attributes, each defaulting to 20dp in
        // pixels; sizes of absent drawables stay 0, so a drawable added later by a setter gets
        // 0-by-0 bounds unless its size setters are also called.
        if (drawableLeft != null) {
            leftDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableWidth, dip2px(context, 20));
            leftDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_leftDrawableHeight, dip2px(context, 20));
        }

        if (drawableRight != null) {
            rightDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableWidth, dip2px(context, 20));
            rightDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_rightDrawableHeight, dip2px(context, 20));

        }

        if (drawableTop != null) {
            topDrawableWidth = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableWidth, dip2px(context, 20));
            topDrawableHeight = typedArray.getDimensionPixelOffset(R.styleable.TextDrawable_topDrawableHeight, dip2px(context, 20));

        }
    }

    /**
     * Converts dp to pixels with half-up rounding: 20dp at density 2.0 gives 20*2+0.5 = 40.5, cast
     * to 40; at density 1.5 it gives 30.5, so 30.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bounds start at 0,0 because TextView positions compound drawables itself around the
        // text; only width and height come from the fields.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, leftDrawableWidth, leftDrawableHeight);
        }

        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, rightDrawableWidth, rightDrawableHeight);
        }

        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, topDrawableWidth, topDrawableHeight);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Arguments go in left, top, right, bottom order, so a setter's change followed by
        // invalidate appears on the next draw.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight,
                null);
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        invalidate();
    }

    /**
     * An ID of 0 clears the left drawable; any other ID is loaded through the stored context.
     */
    public void setDrawableLeft(@DrawableRes int int_res) {
        if (int_res == 0) {
            drawableLeft = null;
            invalidate();
        } else {
            drawableLeft = mContext.getResources().getDrawable(int_res);
            invalidate();
        }
    }

    public void setDrawableRight(Drawable drawable_img) {
        drawableRight = drawable_img;
        invalidate();
    }

    /**
     * Same rule as the left variant: 0 clears, any other ID is loaded.
     */
    public void setDrawableRight(@DrawableRes int int_res) {
        if (int_res == 0) {
            drawableRight = null;
            invalidate();
        } else {
            drawableRight = mContext.getResources().getDrawable(int_res);
            invalidate();
        }
    }

    /**
     * Replaces the top drawable; it is the Drawable counterpart of setDrawableTop.
     */
    public void setDrawable(Drawable drawableTop) {
        this.drawableTop = drawableTop;
        invalidate();
    }

    /**
     * Same rule as the left variant: 0 clears, any other ID is loaded.
     */
    public void setDrawableTop(@DrawableRes int int_res) {
        if (int_res == 0) {
            drawableTop = null;
            invalidate();
        } else {
            drawableTop = mContext.getResources().getDrawable(int_res);
            invalidate();
        }
    }


}
