package com.cyrolor.business.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.cyrolor.devices.location.LatLon;
import com.cyrolor.devices.location.Locator;

/**
 * Keeps the phone's last known location (read by the weather) fresh: each getInstance call with
 * location permission asks for the current location, at most once every ten minutes.
 */
public class LocationWrapper {

    private static final long MIN_INTERVAL_MS = 10 * 60 * 1000L;
    private static LocationWrapper sInstance;
    private long mLastRequestTime;

    private LocationWrapper() {
    }

    public static synchronized LocationWrapper getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new LocationWrapper();
        }
        sInstance.refresh(activity);
        return sInstance;
    }

    private void refresh(Activity activity) {
        if (activity == null) return;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        long now = System.currentTimeMillis();
        if (mLastRequestTime != 0 && now - mLastRequestTime < MIN_INTERVAL_MS) return;
        mLastRequestTime = now;
        Locator.getLocationAddress(address -> {
            if (address != null) {
                SPManager.saveLatLon(new LatLon(address.getLatitude(), address.getLongitude()));
            }
        });
    }
}
