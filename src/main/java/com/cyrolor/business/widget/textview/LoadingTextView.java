/*
 * Text view that shows a base text followed by a cycling run of dots while loading, driven by
 * posting itself as a Runnable on the view's message queue. setText(String, boolean) or startAnim
 * starts or stops the cycle. run advances it each period and reposts, and stop cancels it.
 * anim_duration, dot_count and need_typeface come from XML attributes.
 */
package com.cyrolor.business.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.FontManager;

public class LoadingTextView extends AppCompatTextView implements Runnable {

    private int mAnimDuration;
    private int mDotCount;
    private int cycle_index;
    private boolean isLoading;
    private boolean needTypeFace;
    private String mText;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingTextView);
        // Defaults are 600 ms per step and 3 dots; the medium typeface is applied unless
        // need_typeface is false.
        mAnimDuration = ta.getInteger(R.styleable.LoadingTextView_anim_duration, 600);
        mDotCount = ta.getInteger(R.styleable.LoadingTextView_dot_count, 3);
        needTypeFace = ta.getBoolean(R.styleable.LoadingTextView_need_typeface, true);
        // The XML text becomes the base text until setText(String, boolean) runs.
        mText = getText().toString();
        if (needTypeFace) {
            initTypeface(context);
        }
        ta.recycle();
    }

    private void initTypeface(Context context) {
        setTypeface(FontManager.getMediumTypeface(context));
    }

    public void setText(String text, boolean same) {
        // Null text is shown as empty; passing same as false shows the text without dots.
        mText = text == null ? "" : text;
        setText(mText);
        startAnim(same);
    }

    public void startAnim(boolean same) {
        cycle_index = 0;
        // Cancels any pending step so repeated calls never run two cycles at once; the first dot
        // appears one period later.
        removeCallbacks(this);
        isLoading = same;

        if (!same) {
            return;
        }
        postDelayed(this, mAnimDuration);
    }

    private String getDot() {
        String str = "";
        if (mDotCount > 0) {
            // The dot count follows cycle_index modulo mDotCount + 1: with 3 dots, steps 1 to 4
            // give ".", "..", "...", then none, and it repeats; zero or negative counts give no
            // dots.
            if (cycle_index % (mDotCount + 1) != 0) {
                for (int i = 0; i < cycle_index % (mDotCount + 1); i++) {
                    str += ".";
                }
            }
        }
        return str;
    }

    public void stop() {
        removeCallbacks(this);
        isLoading = false;
    }

    @Override
    public void run() {

        cycle_index++;
        // Calls the one-argument setText, so mText keeps the base text and dots never pile up.
        setText(mText.concat(getDot()));
        removeCallbacks(this);
        postDelayed(this, mAnimDuration);
    }

    public boolean isLoading() {
        return isLoading;
    }
}
