/*
 * Reports location as on when either the GPS or the network provider is enabled, and returns false
 * when no LocationManager is available.
 */
package com.cyrolor.devices.tools;

import android.content.Context;
import android.location.LocationManager;

public class GpsTools {
    public static boolean gpsIsOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isOpenGps = false;
        if (locationManager != null) {
            boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isGpsProviderEnabled || isNetworkProviderEnabled) {
                // GPS 或网络定位任一打开即视为已打开
                isOpenGps = true;

            }
        }
        return isOpenGps;
    }
}
