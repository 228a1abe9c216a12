/*
 * Builds styled text through a chain of calls. append records where the new piece starts, and each
 * style setter spans from there to the current end. Styles therefore always apply to the latest
 * piece, and several setters can stack on it.
 */
package com.cyrolor.business.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import androidx.annotation.ColorInt;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 * {@code SpannableStringTool.get().append("12").setFontSize(30f).append(" km").create()}
 */
public class SpannableStringTool {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Start index of the latest piece; only append moves it.
     */
    private int mStart;

    public static SpannableStringTool get() {
        return new SpannableStringTool();
    }

    public SpannableStringTool append(CharSequence text) {
        mStart = mBuilder.length();
        // A null CharSequence appends nothing, which leaves an empty piece that later setters
        // skip.
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    public SpannableStringTool append(Object value) {
        // A null Object becomes the text "null", unlike the CharSequence overload.
        return append(String.valueOf(value));
    }

    private void span(Object what) {
        // An empty last piece gets no span.
        if (mStart < mBuilder.length()) {
            // Exclusive bounds keep the span from growing over text appended after it. In the
            // class example, "12" spans 0–2, and " km" starts at 2 unstyled.
            mBuilder.setSpan(what, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Size in dp. */
    public SpannableStringTool setFontSize(float sizeDp) {
        // Sizes are rounded to whole dp, so 14.6 becomes 15. The true argument marks the size as
        // dp rather than px.
        span(new AbsoluteSizeSpan(Math.round(sizeDp), true));
        return this;
    }

    public SpannableStringTool setForegroundColor(@ColorInt int color) {
        span(new ForegroundColorSpan(color));
        return this;
    }

    /** Font family, e.g. "sans-serif". */
    public SpannableStringTool setFontFamily(String family) {
        span(new TypefaceSpan(family));
        return this;
    }

    public SpannableStringBuilder create() {
        // The builder itself is returned, not a copy, so later calls on this tool still change it.
        return mBuilder;
    }
}
