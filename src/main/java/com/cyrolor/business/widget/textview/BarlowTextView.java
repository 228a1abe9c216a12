/*
 * Text view that replaces its typeface with Barlow at construction. It picks the bold face when
 * the typeface set from XML attributes is bold, and the regular face otherwise. The shorter
 * constructors chain to the three-argument one.
 */
package com.cyrolor.business.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.widget.FontManager;

public class BarlowTextView extends AppCompatTextView {


    public BarlowTextView(Context context) {
        this(context, null);
    }

    public BarlowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarlowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context);
    }

    private void initTypeface(Context context) {
        // Read after super() so that any XML textStyle has already been applied.
        Typeface tf = getTypeface();
        setTypeface(tf != null && tf.isBold() ? FontManager.getBarlowBoldTypeface(context)
                : FontManager.getBarlowRegularTypeface(context));
    }
}
