package com.cyrolor.business.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores clicks coming within the interval (default 500 ms) after the last
 * accepted one.
 */
public abstract class CustomClickListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL_MS = 500L;

    private final long mInterval;
    private long mLastClickTime;

    public CustomClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    public CustomClickListener(long intervalMs) {
        mInterval = intervalMs;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < mInterval) {
            return;
        }
        mLastClickTime = now;
        onSingleClick();
    }

    public abstract void onSingleClick();
}
