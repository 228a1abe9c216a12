/*
 * Check box that draws its button drawable centred in the view instead of at the start. The
 * constructor keeps the themed button drawable and clears the framework's own button and
 * background, so only onDraw paints the drawable. drawableStateChanged keeps the drawable's
 * checked and pressed state in step with the view.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

/**
 * Check box whose button drawable (set with setLeftDrawable) is drawn centred in the view.
 */
public class CenterCheckBox extends AppCompatCheckBox {

    private Drawable mDrawable;

    public CenterCheckBox(Context context) {
        this(context, null);
    }

    public CenterCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public CenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Taken before setButtonDrawable(null), which would otherwise lose it.
        mDrawable = getButtonDrawable();
        setButtonDrawable(null);
        setBackground(null);
    }

    public void setLeftDrawable(@DrawableRes int drawableRes) {
        // A resource id of 0 clears the drawable, so nothing is drawn. The current state is
        // applied at once so that a checked box does not show the unchecked image until the next
        // state change.
        mDrawable = drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
        if (mDrawable != null) {
            mDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mDrawable != null && mDrawable.isStateful()) {
            mDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable == null) return;
        // Falls back to the view's size when the drawable has no intrinsic size. A 24x24 drawable
        // in a 48x48 view gets bounds from 12,12 to 36,36.
        int w = mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : getWidth();
        int h = mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : getHeight();
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        mDrawable.setBounds(left, top, left + w, top + h);
        mDrawable.draw(canvas);
    }
}
