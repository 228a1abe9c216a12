/*
 * Wraps a character sequence so that it keeps the source length but shows every character as an
 * asterisk.
 */
package com.cyrolor.business.impl;

public class PasswordCharSequence implements CharSequence {

    private final CharSequence mSource;

    public PasswordCharSequence(CharSequence source) {
        mSource = source;
    }

    @Override
    public int length() {
        return mSource == null ? 0 : mSource.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return mSource == null ? "" : mSource.subSequence(start, end);
    }

    @Override
    public char charAt(int index) {
        // Each index yields '*', whatever the source holds.
        return '*';
    }
}
