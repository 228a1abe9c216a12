package com.cyrolor.business.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the phone.
 */
public class MobileInfoUtil {

    private static final String GOOGLE_PLAY_SERVICES = "com.google.android.gms";

    /** Whether Google Play services are installed and enabled (needed by the Google map). */
    public static boolean checkGooglePlayServices(Context context) {
        if (context == null) return false;
        try {
            return context.getPackageManager().getApplicationInfo(GOOGLE_PLAY_SERVICES, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
