/*
 * Opens the screen-duration screen against the server from DeviceTests, waits for the watch's
 * value, changes it with the wheel dialog and saves. The steps must run in this order: the item
 * shows its first value before the tap, the dialog is confirmed before saving, and the toast is
 * read only once the screen is finishing.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;

import com.cyrolor.business.R;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.ScreenDurationActivity;
import com.cyrolor.business.widget.CommItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

/**
 * How long the watch's screen stays on. The SJ watch has no command for it: the device hub offers the screen
 * only to a watch that has, and the SDK's default answers success without sending.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenDurationTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
    }

    @After
    public void tearDown() {
        // Settling runs before the server stops, so any work the screen still has pending runs
        // while the server is up.
        ShellTests.settle();
        server.stop();
    }

    /** A watch that reports no duration shows 5 s; the user turns it to 10 s and saves. */
    @Test
    public void setTheScreenDuration() {
        ActivityController<ScreenDurationActivity> screen = Robolectric.buildActivity(ScreenDurationActivity.class).setup();
        ScreenDurationActivity activity = screen.get();
        CommItemView item = activity.findViewById(R.id.item_screen_duration);
        ShellTests.waitFor(() -> "5".equals(item.getData()), 20);
        // Advancing the paused main looper by one second runs the screen's delayed tasks and puts
        // the tap well after setup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        item.performClick();
        // One wheel step from the shown 5 gives 10, which the item shows once the dialog's right
        // button confirms it.
        ShellTests.spinWheel(ShellTests.inDialog(activity, GoalSettingDialog.class, R.id.wv_goal), 1);
        ShellTests.clickInDialog(activity, GoalSettingDialog.class, R.id.tv_right);
        assertEquals("10", item.getData());
        ScreenActions.save(activity);
        ShellTests.waitFor(activity::isFinishing, 20);
        assertEquals(activity.getString(R.string.sync_success), ShellTests.toastText());
        // Driving the controller through pause, stop and destroy ends the activity's lifecycle
        // before tearDown settles.
        screen.pause().stop().destroy();
    }
}
