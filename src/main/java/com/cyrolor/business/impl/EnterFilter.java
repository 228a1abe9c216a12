/*
 * Input filter that removes every newline from typed or pasted text before it reaches the field.
 */
package com.cyrolor.business.impl;

import android.text.InputFilter;
import android.text.Spanned;

public class EnterFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text without a newline is returned unchanged, and text with one is returned with all
        // newlines stripped.
        return source.toString().contains("\n") ? source.toString().replaceAll("\n", "") : source;
    }

}
