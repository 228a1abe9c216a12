/*
 * Feeds Robolectric's shadow camera with NV21 preview frames, either blank or carrying a QR code
 * drawn by ZXing, to test how CaptureHelper decodes them. The frames are decoded off the main
 * thread, and settle waits for any result to come back to the main looper. The callback records
 * each decoded text, and its return value decides whether CaptureHelper finishes the activity with
 * the text itself. After one decode, further frames are ignored until restartPreviewAndDecode is
 * called.
 */
package com.cyrolor.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.CheckBox;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The QR scan: a camera frame holding a code reaches the callback once, until decoding restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CaptureHelperTest {

    @Test
    public void decodedFrameReachesCallbackOnceThenHelperReturnsUnhandledResult() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A separate SurfaceView is made here; its holder is what is passed to initCamera below.
        CaptureHelper helper = new CaptureHelper(activity, new SurfaceView(activity), new ScanQRCodeView(activity), new CheckBox(activity));
        List<String> seen = new ArrayList<>();
        // An array so that the lambda can read a value the test changes later.
        boolean[] leaveToHelper = {false};
        helper.setOnCaptureCallback(data -> {
            seen.add(data);
            return leaveToHelper[0];
        });
        // onCreate, onResume and then initCamera open the camera; the preview callback needs that
        // camera.
        helper.onCreate();
        helper.onResume();
        helper.initCamera(new SurfaceView(activity).getHolder());
        // The camera is private, so it is read by reflection to get its preview size and its
        // shadow.
        Field f = CaptureHelper.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(helper);
        Camera.Size size = camera.getParameters().getPreviewSize();
        String qr = "https://example.com/bind?mac=AA:BB:CC:DD:EE:FF&model=W1&code=7";

        byte[] blank = frame(null, size.width, size.height);
        shadowOf(camera).invokePreviewCallback(blank);
        settle();
        // A frame with no code produces no callback.
        assertTrue(seen.isEmpty());

        shadowOf(camera).invokePreviewCallback(frame(qr, size.width, size.height));
        settle();
        // The second identical frame is ignored, because decoding stops after a result until it is
        // restarted.
        shadowOf(camera).invokePreviewCallback(frame(qr, size.width, size.height));
        settle();
        assertEquals(Arrays.asList(qr), seen);
        // The callback returned false, so the helper left the activity running.
        assertTrue(!activity.isFinishing());

        // From here the callback returns true, so the next result is left for the helper to
        // handle.
        helper.restartPreviewAndDecode();
        leaveToHelper[0] = true;
        shadowOf(camera).invokePreviewCallback(frame(qr, size.width, size.height));
        settle();
        assertEquals(2, seen.size());
        assertTrue(activity.isFinishing());
        assertEquals(qr, shadowOf(activity).getResultIntent().getStringExtra(CaptureHelper.KEY_RESULT));
        // Calling decode directly on a frame with no code returns null.
        assertNull(helper.decode(blank, size.width, size.height));
    }

    /** an NV21 frame, white, with the code (if any) drawn black in its centre */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 holds width×height luma bytes followed by half as many interleaved chroma bytes;
        // for example, 640×480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        // Chroma 0x80 means no colour, so the image is pure grey levels and only luma needs
        // drawing.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        if (text == null) return nv21;
        // The code is given half the shorter side, so it always fits with a margin the same size
        // on each side.
        int side = Math.min(width, height) / 2;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (width - m.getWidth()) / 2, top = (height - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Dark modules set the luma byte to 0 (black); the chroma bytes are left
                // untouched.
                if (m.get(x, y)) nv21[(top + y) * width + left + x] = 0;
            }
        }
        return nv21;
    }

    /** lets the decode thread finish and the main thread deliver */
    private static void settle() throws InterruptedException {
        // Forty rounds of 25 ms give the decoder about a second, with the main looper idled after
        // each pause.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
