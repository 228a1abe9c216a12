/*
 * Reads the Settings.Secure ANDROID_ID string for this device; the lint suppression covers reading
 * a hardware identifier.
 */
package com.cyrolor.data.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Identifies this phone, e.g. to tell whether the last login came from it.
 */
public class MobileUtil {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
