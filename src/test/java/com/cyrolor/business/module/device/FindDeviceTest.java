/*
 * Drives find-device both ways through the UI and the StandinWatch. A click on the look-for-device
 * screen must leave the two bytes {1, 8} stored under "1300". Then a push under "1310" must raise
 * SJDataImpl's isFindPhone flag and post the notification under NotifyUtil.NOTIFICATION_ID. Firing
 * that notification's first action must store an answer under "1311", clear the flag and remove
 * the notification. Every step waits on its condition before the next one reads anything.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.LookForDeviceActivity;
import com.cyrolor.business.utils.NotifyUtil;
import com.transsion.sj.SJDataImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The phone makes the watch ring, and the watch makes the phone ring until the user stops it. */
@RunWith(RobolectricTestRunner.class)
public class FindDeviceTest {
    /**
     * Kept between setUp and tearDown, so the server started for a test is the one stopped after
     * it.
     */
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void findTheWatchAndFindThePhone() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        ActivityController<LookForDeviceActivity> screen = Robolectric.buildActivity(LookForDeviceActivity.class).setup();
        screen.get().findViewById(R.id.tv_look_for_device).performClick();
        // The command reaches the watch later, so reading it at once could give null and make
        // getBytes throw.
        ShellTests.waitFor(() -> watch.stored("1300") != null);
        assertArrayEquals(new byte[]{1, 8}, watch.stored("1300").getBytes());
        screen.pause().stop().destroy();

        // the watch looks for the phone: it rings with a notification whose stop action tells the watch
        watch.push("1310", new byte[]{1, 30});
        // The flag and the notification are awaited separately, because one may appear before the
        // other.
        ShellTests.waitFor(() -> SJDataImpl.getInstance().isFindPhone);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShellTests.waitFor(() -> shadowOf(manager).getNotification(NotifyUtil.NOTIFICATION_ID) != null);
        Notification ringing = shadowOf(manager).getNotification(NotifyUtil.NOTIFICATION_ID);
        // Sends the first action's PendingIntent, as a tap on the stop button would.
        ringing.actions[0].actionIntent.send();
        ShellTests.waitFor(() -> watch.stored("1311") != null);
        // Both must hold once the watch has its answer: the flag is cleared and no notification
        // remains under the same id.
        assertTrue(!SJDataImpl.getInstance().isFindPhone && shadowOf(manager).getNotification(NotifyUtil.NOTIFICATION_ID) == null);
    }
}
