/*
 * Ties the camera, a decode worker and the activity lifecycle together. onCreate registers the
 * surface callback and starts the decode thread. The camera opens only after both onResume and
 * surfaceCreated have happened, with whichever comes second calling initCamera; it closes on
 * onPause or surfaceDestroyed. Frames arrive in onPreviewFrame, at most one at a time goes to the
 * decode thread, and a found text returns to deliver on the main thread. The decoding and busy
 * flags are the state the two threads share.
 */
package com.cyrolor.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CheckBox;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the QR scan of an activity: shows the back camera in the SurfaceView, decodes the preview
 * frames (the centred square the ScanQRCodeView marks) with zxing on a worker thread, and hands each
 * decoded text to the OnCaptureCallback on the main thread. Decoding stops after a result until
 * restartPreviewAndDecode. The CheckBox switches the torch; two fingers zoom.
 */
public class CaptureHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureHelper";
    /**
     * Extra key under which the decoded text goes back to the calling activity when the callback
     * leaves the result to this helper.
     */
    public static final String KEY_RESULT = "SCAN_RESULT";
    /** share of the shorter preview side the decoded square takes, as the ScanQRCodeView frame */
    private static final float FRAME_RATIO = 0.7f;

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ScanQRCodeView scanView;
    private final CheckBox torchSwitch;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader, used only on the decode thread, so two frames never touch its state at once.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private OnCaptureCallback onCaptureCallback;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private boolean surfaceReady;
    private boolean resumed;
    /**
     * decoding means results are still wanted; busy means a frame is being decoded. Both are
     * volatile because the main and decode threads both read and write them.
     */
    private volatile boolean decoding;
    private volatile boolean busy;
    private float lastSpacing;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ScanQRCodeView scanView, CheckBox torchSwitch) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.scanView = scanView;
        this.torchSwitch = torchSwitch;
        // The hints limit zxing to QR codes, read byte text as UTF-8 and spend more time on each
        // frame to find a code.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        onCaptureCallback = callback;
    }

    public void onCreate() {
        SurfaceHolder holder = surfaceView.getHolder();
        // Removing the callback first keeps a second onCreate from registering it twice.
        holder.removeCallback(this);
        holder.addCallback(this);
        if (torchSwitch != null) {
            torchSwitch.setOnCheckedChangeListener((button, checked) -> setTorch(checked));
        }
        if (decodeThread == null) {
            decodeThread = new HandlerThread("qr-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
    }

    public void onResume() {
        resumed = true;
        // If the surface is not ready yet, surfaceCreated opens the camera later.
        if (surfaceReady) initCamera(surfaceView.getHolder());
    }

    public void onPause() {
        resumed = false;
        closeCamera();
        // Unchecking the switch calls setTorch(false), which does nothing because the camera is
        // already closed.
        if (torchSwitch != null) torchSwitch.setChecked(false);
    }

    public void onDestroy() {
        onPause();
        surfaceView.getHolder().removeCallback(this);
        if (decodeThread != null) {
            // quit drops any frame still waiting on the decode thread.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    /** opens the back camera on the holder and starts decoding; nothing when it is already open */
    public void initCamera(SurfaceHolder holder) {
        if (camera != null || holder == null) return;
        try {
            // Camera.open opens the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                Log.w(TAG, "no camera");
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The 90 degrees turn only the on-screen preview; frames keep the sensor orientation,
            // and a centred square is the same either way.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
            restartPreviewAndDecode();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera not opened", e);
            // closeCamera releases a camera that was opened before the failing step, so it is not
            // left held.
            closeCamera();
        }
    }

    /** decodes the next frames again, after a result */
    public void restartPreviewAndDecode() {
        decoding = true;
        if (scanView != null) scanView.setScanning(true);
    }

    private void closeCamera() {
        decoding = false;
        if (camera == null) return;
        // The callback is removed before stopping, so no frame arrives for a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void setTorch(boolean on) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames are dropped while a decode runs, after a result, after onDestroy or once the
        // camera is closed, so the decode thread never holds more than one frame.
        if (!decoding || busy || decodeHandler == null || data == null || camera == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size == null) return;
        final int width = size.width, height = size.height;
        busy = true;
        decodeHandler.post(() -> {
            String text = decode(data, width, height);
            busy = false;
            if (text != null) mainHandler.post(() -> deliver(text));
        });
    }

    /** the text of the QR code in the centred square of an NV21 frame, or null */
    String decode(byte[] nv21, int width, int height) {
        // The first width×height bytes of an NV21 frame are the luminance plane, which is all that
        // zxing reads.
        if (nv21.length < width * height) return null;
        // For a 1280x720 preview, side = (int)(720 × 0.7) = 504, left = (1280 − 504)/2 = 388 and
        // top = (720 − 504)/2 = 108, so a 504-pixel square in the middle is decoded.
        int side = (int) (Math.min(width, height) * FRAME_RATIO);
        int left = (width - side) / 2, top = (height - side) / 2;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, left, top, side, side, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // reset clears the reader's state between frames, including after a failed decode.
            reader.reset();
        }
    }

    private void deliver(String text) {
        // A second result posted before the first was handled finds decoding already false and is
        // dropped.
        if (!decoding) return;
        decoding = false;
        if (scanView != null) scanView.setScanning(false);
        // With no callback, or one that returns true, the helper returns the text with RESULT_OK
        // and finishes the activity. A callback that returns false leaves the activity open, with
        // decoding off until restartPreviewAndDecode.
        boolean leftToHelper = onCaptureCallback == null || onCaptureCallback.onScanQRCodeCallback(text);
        if (leftToHelper) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
            activity.finish();
        }
    }

    /** two fingers moving apart zoom in, together zoom out */
    public boolean onTouchEvent(MotionEvent event) {
        if (camera == null || event.getPointerCount() < 2) return false;
        float spacing = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpacing = spacing;
                return true;
            case MotionEvent.ACTION_MOVE:
                Camera.Parameters parameters = camera.getParameters();
                // A move under 10 pixels changes nothing and keeps lastSpacing, so slow drifts add
                // up until they pass that threshold. Each larger move is one zoom step, e.g. 200
                // to 215 pixels zooms in by one, clamped to 0..getMaxZoom().
                if (!parameters.isZoomSupported() || Math.abs(spacing - lastSpacing) < 10) return true;
                int zoom = parameters.getZoom() + (spacing > lastSpacing ? 1 : -1);
                parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), zoom)));
                camera.setParameters(parameters);
                lastSpacing = spacing;
                return true;
            default:
                return false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (resumed) initCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }
}
