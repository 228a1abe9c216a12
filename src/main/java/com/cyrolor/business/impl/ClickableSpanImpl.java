/*
 * A clickable text span that draws its text in a fixed colour and passes clicks to an optional
 * listener.
 */
package com.cyrolor.business.impl;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableSpanImpl extends ClickableSpan {

    private final int mColor;
    private final View.OnClickListener mListener;

    public ClickableSpanImpl(int color, View.OnClickListener listener) {
        mColor = color;
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener, a click does nothing.
        if (mListener == null) {
            return;
        }
        mListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour is set, and the base method is not called, so link styling such as the
        // underline is not applied.
        ds.setColor(mColor);
    }

}
