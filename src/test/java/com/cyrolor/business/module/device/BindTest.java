/*
 * Exercises device binding on Robolectric: choosing a binding method, binding by a scanned QR
 * code, binding through a Bluetooth search, resuming a search after Bluetooth is turned back on,
 * and how often a connection-state broadcast answers its callback. setUp starts the cloud server
 * and obtains the watch through DeviceTests, then logs in an account whose id is used to check
 * each bind. Both bind tests first build DeviceConnectTypeActivity and wait until DeviceCache
 * knows the SJW01 model, because the watch is identified by that model. cameraOf and frame
 * together feed a generated camera frame into the scanner.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.bind.activity.DeviceBindActivity;
import com.cyrolor.business.module.device.bind.activity.DeviceConnectTypeActivity;
import com.cyrolor.business.module.device.bind.activity.DeviceSearchActivity;
import com.cyrolor.business.module.device.bind.activity.ScanQRCodeActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.observe.AutoConnectObserve;
import com.cyrolor.net.HttpUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** A new user picks how to bind, and binds the watch by its QR code or by a Bluetooth search. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {
    private CloudServer server;
    private StandinWatch watch;
    private UserInfo user;

    /**
     * tearDown stops the server after each test, so every test starts with a fresh server from
     * DeviceTests.start.
     */
    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        user = ShellTests.loggedIn("new@example.com"); // a second account: no watch yet
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The first setup offers QR code, search, or not now. */
    @Test
    public void chooseHowToBind() {
        // The first-setup extra is what the next assertion relies on: launched this way, the
        // tv_not_bind view is expected to be visible.
        DeviceConnectTypeActivity choose = Robolectric.buildActivity(DeviceConnectTypeActivity.class,
                new Intent().putExtra(DeviceConnectTypeActivity.KEY_FROM_FIRST_SETTING, true)).setup().get();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.tv_not_bind).getVisibility());
        choose.findViewById(R.id.item_search_binding).performClick();
        assertEquals(DeviceSearchActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // Advances the main looper by 600 ms between taps, so each tap's posted work has run
        // before the next one. getNextStartedActivity takes each intent off the queue, so every
        // assertion sees only its own tap's target.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        choose.findViewById(R.id.item_qr_code_binding).performClick();
        assertEquals(ScanQRCodeActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        choose.findViewById(R.id.tv_not_bind).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    /** The camera sees the watch's QR code; the watch takes the bind with its pairing code. */
    @Test
    public void scanQrCodeAndBind() throws Exception {
        Robolectric.buildActivity(DeviceConnectTypeActivity.class).setup(); // fetches the supported models
        // SJW01 is the project name the scanned text carries, so the scan can only be resolved
        // once the model list from the cloud is in DeviceCache.
        DeviceTests.waitFor(() -> DeviceCache.getDeviceModelItem("SJW01").getDeviceModel() != null);
        // The camera permission is granted before the scan screen is built, so the screen finds it
        // already granted when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        SurfaceView surface = scan.findViewById(R.id.surface_view);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric creates no real surface, so each registered callback is told the surface
        // exists. This lets the scanner's helper go on to its camera, which cameraOf then reads.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(holder);
        Camera camera = cameraOf(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the camera's own preview size, so its byte length matches what the
        // decoder expects. The random parameter is the watch's current pairing code, which the
        // watch checks when it takes the bind.
        shadowOf(camera).invokePreviewCallback(frame("http://qr.example/bind?mac=C47F0E118A2F&projectname=SJW01&random="
                + watch.getPairingCode(), size.width, size.height));
        // The scanner finishes itself once it has decoded the text, and only then is the bind
        // screen's intent queued.
        DeviceTests.waitFor(scan::isFinishing);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(DeviceBindActivity.class.getName(), next.getComponent().getClassName());
        DeviceTests.bindOnScreen(next, user.getId());
        assertEquals(user.getId(), watch.getBoundUserId());
    }

    /**
     * With the cloud's watch models known, the search finds the watch as its model; binding it hands the user's
     * profile to the watch, registers it with the cloud and goes on to the main screen.
     */
    @Test
    public void searchConnectAndBind() {
        Robolectric.buildActivity(DeviceConnectTypeActivity.class).setup(); // fetches the supported models
        DeviceTests.waitFor(() -> DeviceCache.getDeviceModelItem("SJW01").getDeviceModel() != null);
        // Clears whatever the watch holds under "2200", so the later wait on that key can only
        // pass on data written by this bind.
        watch.forget("2200");
        ShadowChoreographer.setPaused(true); // the search pulses until a watch is found
        DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search);
        DeviceTests.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measures and lays the list out at a fixed 1080 by 1920, so the RecyclerView creates its
        // row views. Without it, getChildAt(0) would find no child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DeviceBindActivity.class.getName(), next.getComponent().getClassName());

        // bindOnScreen returns the controller, so the bind screen's tv_bottom can be tapped after
        // the watch has taken the profile.
        ActivityController<DeviceBindActivity> bind = DeviceTests.bindOnScreen(next, user.getId());
        assertEquals("Stand-in Watch", DeviceSetActions.getBindDevice().displayName);
        // Waits until the JSON the watch stores under "2200" includes a year field of 1990,
        // showing the profile has been written to the watch.
        DeviceTests.waitFor(() -> String.valueOf(watch.stored("2200")).contains("\"year\":1990"));
        bind.get().findViewById(R.id.tv_bottom).performClick();
        DeviceTests.waitFor(() -> shadowOf(bind.get()).getNextStartedActivity() != null);
        // Asks the cloud directly for the user's bound devices, so the check does not depend on
        // the app's own cache.
        List<BindDeviceBean> onCloud = ShellTests.call(cb -> HttpUtils.getBindDevices(user.getId(), cb));
        assertEquals(1, onCloud.size());
        // The first argument is the failure message, so a wrong toId is printed. The watch's MAC
        // must appear in it.
        assertTrue(onCloud.get(0).toId, onCloud.get(0).toId.contains("C47F0E118A2F"));
    }

    /** Bluetooth went off on the search screen: the user turns it on at the prompt and the search goes on there. */
    @Test
    public void searchGoesOnOnceBluetoothIsTurnedOn() {
        ShadowChoreographer.setPaused(true); // the search pulses until a watch is found
        ActivityController<DeviceSearchActivity> controller = Robolectric.buildActivity(DeviceSearchActivity.class).setup();
        DeviceSearchActivity search = controller.get();
        // Bluetooth is turned off only after setup, so the tap on tv_search meets a disabled
        // adapter and launches the enable prompt.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        search.findViewById(R.id.tv_search).performClick();
        Intent prompt = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        // Pausing, delivering the result, then resuming follows the order of leaving for the
        // system prompt and coming back. By resume the adapter is already enabled, so the search
        // can start.
        controller.pause();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(search).receiveResult(prompt, Activity.RESULT_OK, null);
        controller.resume();
        assertFalse(search.isFinishing());
        assertFalse(search.findViewById(R.id.tv_search).isEnabled()); // searching
        // Drives the activity through to destroy, so it does not stay alive after the test ends.
        controller.pause().stop().destroy();
    }

    /** A connection state change with a callback answers it once, when the listeners have the state. */
    @Test
    public void aStateChangeAnswersItsCallbackOnce() {
        // Single-element arrays let the lambdas increment counters they capture, since captured
        // locals must be effectively final.
        int[] answers = {0}, told = {0};
        OnConnectListener listener = status -> told[0]++;
        AutoConnectObserve.getInstance().addConnectListener(listener);
        // The listener count shows the state has reached the listeners. The callback count must
        // then be exactly one, not one per listener or per delivery.
        AutoConnectObserve.getInstance().notifyAllCallBack(ConnectStatusType.CONNECT_FAIL, done -> answers[0]++);
        DeviceTests.waitFor(() -> told[0] > 0);
        // The observer is a singleton, so the listener is removed here to keep it from counting in
        // later tests.
        AutoConnectObserve.getInstance().removeConnectListener(listener);
        assertEquals(1, answers[0]);
    }

    /**
     * Reads the private mCaptureHelper field and then that helper's camera field by reflection.
     * The second field is looked up on the helper field's declared type, so renaming either field
     * breaks this at runtime.
     */
    private static Camera cameraOf(ScanQRCodeActivity scan) throws Exception {
        java.lang.reflect.Field helper = ScanQRCodeActivity.class.getDeclaredField("mCaptureHelper");
        helper.setAccessible(true);
        java.lang.reflect.Field camera = helper.getType().getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(helper.get(scan));
    }

    /** An NV21 camera frame, white, with the code drawn black in its centre. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes.
        // For 640x480 that is 307200 plus 153600, or 460800 bytes. Luma 0xFF is white, and chroma
        // 0x80 is the neutral midpoint, giving no colour.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        // The code is drawn at half the shorter side, for example 240 pixels square for 640x480.
        // It is centred using the matrix's actual size, which can differ from the size requested.
        int side = Math.min(width, height) / 2;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (width - m.getWidth()) / 2, top = (height - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Only luma bytes are written, at row (top + y) and column (left + x). Each dark
                // module becomes 0, which is black, while chroma stays neutral.
                if (m.get(x, y)) nv21[(top + y) * width + left + x] = 0;
            }
        }
        return nv21;
    }
}
