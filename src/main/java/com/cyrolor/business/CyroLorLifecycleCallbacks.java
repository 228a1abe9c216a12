/*
 * Receives activity lifecycle callbacks for the whole application. Created and destroyed
 * activities are added to and removed from ActivityControl. Started and stopped calls keep a count
 * of visible activities that drives isAppInBackground. The stop that brings the count to zero
 * stamps the time on the elapsed-realtime clock, and the next start from zero measures the time
 * away, stores it and posts the event. Nothing is tracked unless the instance is registered with
 * the Application.
 */
package com.cyrolor.business;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.devices.utils.ActivityControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's activities (kept in ActivityControl, whose last entry is the top activity) and
 * whether the app is in the background. When the app comes back to the foreground, event 1 is
 * posted; overAnHourInBackground tells whether that stay in the background lasted over an hour.
 */
public class CyroLorLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * One hour is 3,600,000 ms.
     */
    private static final long ONE_HOUR_MS = 60 * 60 * 1000L;
    private static final int EVENT_BACK_TO_FOREGROUND = 1;

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile CyroLorLifecycleCallbacks sInstance;

    /** True while no activity of the app is started. */
    public boolean isAppInBackground = true;

    private int mStartedCount;
    /** Time the app last went to the background, 0 before it ever did. */
    private long mBackgroundSince;
    /** Length of the last finished stay in the background. */
    private long mLastBackgroundDuration;

    public static CyroLorLifecycleCallbacks getInstance() {
        if (sInstance == null) {
            synchronized (CyroLorLifecycleCallbacks.class) {
                if (sInstance == null) {
                    sInstance = new CyroLorLifecycleCallbacks();
                }
            }
        }
        return sInstance;
    }

    /** A copy of the live activities, oldest first. */
    public List<Activity> getActivityList() {
        // A copy lets callers iterate while activities are still being added or removed.
        return new ArrayList<>(ActivityControl.getInstance().getActivityList());
    }

    /**
     * In the background: whether it has been there for over an hour; in the foreground: whether the
     * last stay in the background lasted over an hour.
     */
    public boolean overAnHourInBackground() {
        if (isAppInBackground && mBackgroundSince > 0) {
            // For example, a stop at 10,000 ms and a check at 3,700,000 ms gives 3,690,000, which
            // is over the hour, so the result is true. Before the first trip to the background,
            // mBackgroundSince is 0 and the last duration, also 0, gives false.
            return SystemClock.elapsedRealtime() - mBackgroundSince > ONE_HOUR_MS;
        }
        return mLastBackgroundDuration > ONE_HOUR_MS;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        ActivityControl.getInstance().add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mStartedCount++;
        if (mStartedCount == 1 && isAppInBackground) {
            isAppInBackground = false;
            // At a cold start the flag is already true but nothing has been stamped yet, so the
            // first start sets no duration and posts no event.
            if (mBackgroundSince > 0) {
                mLastBackgroundDuration = SystemClock.elapsedRealtime() - mBackgroundSince;
                EventBusManager.post(new BaseEvent(EVENT_BACK_TO_FOREGROUND, null));
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // This guard keeps the count from going negative if a stop arrives without a matching
        // start.
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        // During a rotation the stopping activity reports a configuration change, so the app is
        // not marked as backgrounded. The recreated activity's start then posts nothing, because
        // the flag is still false.
        if (mStartedCount == 0 && !activity.isChangingConfigurations()) {
            isAppInBackground = true;
            mBackgroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityControl.getInstance().remove(activity);
    }
}
