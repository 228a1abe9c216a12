/*
 * Debounces text changes: each edit is posted to the main thread after 100 ms, and a newer edit
 * cancels the pending one, so subclasses get the string version of afterTextChanged only once
 * typing pauses.
 */
package com.cyrolor.business.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherImpl implements TextWatcher {

    /**
     * what code for the pending message; only one such message is queued at a time.
     */
    private static final int MSG_TEXT_CHANGED = 0x99;

    /**
     * Handles the message directly in dispatchMessage, calling the string overload on the main
     * looper.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_TEXT_CHANGED:
                    afterTextChanged(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void afterTextChanged(Editable s) {
        // Dropping the queued message restarts the delay, e.g. edits 50 ms apart give one callback
        // 100 ms after the last one.
        mHandler.removeMessages(MSG_TEXT_CHANGED);
        // The text is copied to a String now, so the callback sees this edit's text even if the
        // Editable changes later.
        Message message = mHandler.obtainMessage(MSG_TEXT_CHANGED, s.toString());
        mHandler.sendMessageDelayed(message, 100);
    }

    /**
     * No-op hook for subclasses, called on the main thread with the settled text.
     */
    public void afterTextChanged(String text) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
