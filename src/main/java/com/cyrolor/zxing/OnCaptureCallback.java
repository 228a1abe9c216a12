/*
 * Declares the single hook through which each decoded code's text is handed out, its boolean
 * result deciding who finishes with it.
 */
package com.cyrolor.zxing;

/**
 * Told the text of each QR code the camera decodes. Returning false means the result was handled
 * by the callback; returning true leaves it to CaptureHelper, which returns it to the activity's
 * caller and closes the activity.
 */
public interface OnCaptureCallback {
    boolean onScanQRCodeCallback(String data);
}
