/*
 * Text view that always draws with FontManager's regular typeface, set once in the constructor
 * after the XML attributes, so it overrides any typeface given there; the shorter constructors
 * chain to the three-argument one.
 */
package com.cyrolor.business.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.widget.FontManager;

public class RegularTextView extends AppCompatTextView {


    public RegularTextView(Context context) {
        this(context, null);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context);
    }

    private void initTypeface(Context context) {
        setTypeface(FontManager.getRegularTypeface(context));
    }
}
