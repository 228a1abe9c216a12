/*
 * Image view used as the compass dial; it adds no behaviour and only passes each constructor's
 * arguments to AppCompatImageView, so all drawing comes from the base class.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Compass dial image of the Muslim (qibla) compass screen.
 */
public class CustomMuslimCompass extends AppCompatImageView {

    public CustomMuslimCompass(Context context) {
        super(context);
    }

    public CustomMuslimCompass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMuslimCompass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
