/*
 * Text view that always draws with FontManager's medium typeface, set once in the constructor
 * after the XML attributes, so it overrides any typeface given there; the shorter constructors
 * chain to the three-argument one.
 */
package com.cyrolor.business.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.widget.FontManager;

public class MediumTextView extends AppCompatTextView {


    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context);
    }

    private void initTypeface(Context context) {
        setTypeface(FontManager.getMediumTypeface(context));
    }
}
