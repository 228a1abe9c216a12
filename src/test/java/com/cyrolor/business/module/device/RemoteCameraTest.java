package com.cyrolor.business.module.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.RetryPolicy;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.RemoteCameraDescriptionActivity;
import com.cyrolor.business.module.device.function.activity.RemoteCameraXTsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The camera screen opened on the phone opens the watch's shutter; leaving it closes the shutter. */
@RunWith(RobolectricTestRunner.class)
public class RemoteCameraTest {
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
    public void theWatchShutterFollowsTheCameraScreen() {
        StandinWatch watch = DeviceTests.watch();
        RemoteCameraXTsActivity.cameraLaunchedBySelf = true;
        ActivityController<RemoteCameraXTsActivity> screen = Robolectric.buildActivity(RemoteCameraXTsActivity.class).setup();
        ShellTests.waitFor(() -> "\u0001".equals(watch.stored("1900")));

        screen.pause().stop().destroy();
        ShellTests.waitFor(() -> "\u0000".equals(watch.stored("1900")));
        assertArrayEquals(new byte[]{0}, watch.stored("1900").getBytes());
    }

    /** Flash shows its state: its picture (colour and word) changes as it is turned on and off. */
    @Test
    public void flashShowsItsState() {
        DeviceTests.watch();
        ActivityController<RemoteCameraXTsActivity> screen = Robolectric.buildActivity(RemoteCameraXTsActivity.class).setup();
        ImageView flash = screen.get().findViewById(R.id.image_flash);
        assertEquals(R.mipmap.ic_camera_flash_off_40, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(R.mipmap.ic_camera_flash_on_40, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(R.mipmap.ic_camera_flash_off_40, shadowOf(flash.getDrawable()).getCreatedFromResId());
        screen.pause().stop().destroy();
    }

    /**
     * Flash and lens tapped on the phone reach the watch; the watch's own flash command is not sent back.
     * No camera device here: the lens CameraX cannot bind leaves the screen up, and the watch's shutter is answered.
     */
    @Test
    public void tapsTellTheWatch() {
        StandinWatch watch = DeviceTests.watch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<RemoteCameraXTsActivity> screen = Robolectric.buildActivity(RemoteCameraXTsActivity.class).setup();
        ShellTests.waitFor(ProcessCameraProvider.getInstance(screen.get())::isDone);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView flash = screen.get().findViewById(R.id.image_flash);
        View lens = screen.get().findViewById(R.id.image_switch);
        flash.performClick();
        lens.performClick();
        lens.performClick();
        ShellTests.waitFor(() -> "\u0001".equals(watch.stored("1901")) && "\u0001".equals(watch.stored("1902")));

        watch.push("1912", new byte[]{0});
        ShellTests.waitFor(() -> shadowOf(flash.getDrawable()).getCreatedFromResId() == R.mipmap.ic_camera_flash_off_40, 100);
        lens.performClick();
        ShellTests.waitFor(() -> "\u0000".equals(watch.stored("1902")));
        assertArrayEquals(new byte[]{1}, watch.stored("1901").getBytes());
        watch.push("1910", new byte[]{1});
        ShellTests.waitFor(() -> screen.get().getString(R.string.camera_permission_reject).equals(ShellTests.toastText()));
        screen.pause().stop().destroy();
    }

    /** Opened by the watch without the camera permission, the screen asks for it and starts the camera once it is given. */
    @Test
    public void theWatchsCameraAsksForThePermission() {
        StandinWatch watch = DeviceTests.watch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // no CameraX camera here: the camera it would open is asked of CameraX, and that ask is seen
        AtomicBoolean started = new AtomicBoolean();
        ProcessCameraProvider.configureInstance(new CameraXConfig.Builder().setCameraProviderInitRetryPolicy(RetryPolicy.NEVER)
                .setCameraFactoryProvider((context, thread, limiter, timeout, config, specs) -> null)
                .setUseCaseConfigFactoryProvider(context -> {
                    started.set(true);
                    throw new InitializationException("no camera here");
                }).build());
        Activity front = Robolectric.buildActivity(RemoteCameraDescriptionActivity.class).setup().get();
        watch.push("1913", new byte[]{1});
        ShellTests.waitFor(() -> shadowOf(front).peekNextStartedActivity() != null);
        RemoteCameraXTsActivity screen = Robolectric.buildActivity(RemoteCameraXTsActivity.class, shadowOf(front).getNextStartedActivity()).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShellTests.waitFor(started::get);
        ProcessCameraProvider.shutdown();
    }

    /** A refused camera is answered as the device tab's tile answers it; either answer leaves the screen. */
    @Test
    public void aRefusedCameraIsAnswered() {
        DeviceTests.watch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        RemoteCameraXTsActivity screen = Robolectric.buildActivity(RemoteCameraXTsActivity.class).setup().get();
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.camera_permission_reject), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShellTests.waitFor(screen::isFinishing, 100);
    }
}
