/*
 * Drives real activity lifecycles through a CyroLorLifecycleCallbacks registered on the test
 * Application and checks what it reports. The newest started activity is the top one in
 * ActivityControl. The app counts as background only once every activity has stopped. The length
 * of the last background stay is judged against an hour on the shadowed system clock.
 * ActivityControl's list lives in a shared instance, so it is emptied before and after each test.
 */
package com.cyrolor.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cyrolor.devices.utils.ActivityControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The lifecycle tracking that feeds ActivityControl (top activity) and the background timing. */
@RunWith(RobolectricTestRunner.class)
public class CyroLorLifecycleCallbacksTest {

    private final CyroLorLifecycleCallbacks callbacks = new CyroLorLifecycleCallbacks();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void clearStack() {
        // Unregistering first keeps a registration left by an earlier run from counting each
        // lifecycle event twice.
        app.unregisterActivityLifecycleCallbacks(callbacks);
        ActivityControl.getInstance().getActivityList().clear();
    }

    @Test
    public void topActivityAndBackgroundTime() {
        app.registerActivityLifecycleCallbacks(callbacks);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), ActivityControl.getInstance().getTopActivity());
        assertTrue(callbacks.getActivityList().contains(first.get()));
        assertFalse(callbacks.isAppInBackground);

        // both stopped: background; an hour later it counts as a long stay
        first.pause().stop();
        // The second activity is still started, so one stop is not enough.
        assertFalse(callbacks.isAppInBackground);
        second.pause().stop();
        assertTrue(callbacks.isAppInBackground);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        assertFalse(callbacks.overAnHourInBackground());
        // 30 + 31 = 61 minutes, just past the hour.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertTrue(callbacks.overAnHourInBackground());

        // back in front: the last stay is remembered until the next one
        second.restart();
        assertFalse(callbacks.isAppInBackground);
        assertTrue(callbacks.overAnHourInBackground());
        second.stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        second.restart();
        // The 5-minute stay replaces the remembered one.
        assertFalse(callbacks.overAnHourInBackground());

        // a destroyed activity leaves the stack
        second.pause().stop().destroy();
        // Destroying second removes it, so first is on top again.
        assertSame(first.get(), ActivityControl.getInstance().getTopActivity());
    }
}
