// Stand-in for the AMap location SDK (com.amap.api.location; the served one locates through its own servers and native code): locates through Android's LocationManager (fed by the test's or the device's providers). startLocation gives
// the latest known fix at once and, unless the option asks for one fix, every new fix after; with needAddress the
// city and address come from Android's Geocoder. Without a location permission the listener gets error 12, with
// no provider enabled and no fix error 4.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(located(location));
            if (option.isOnceLocation()) stopLocation();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(failed(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission"));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        List<String> providers = new ArrayList<>();
        // The location mode is never read here, so every enabled provider except passive is used
        // in every mode. The AMap SDK instead locates by GPS alone in Device_Sensors and without
        // GPS in Battery_Saving.
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            if (option.isGpsFirst() && LocationManager.GPS_PROVIDER.equals(provider)) {
                providers.add(0, provider);
            } else {
                providers.add(provider);
            }
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
        }
        if (best != null) deliver(located(best));
        if (best != null && option.isOnceLocation()) return;
        if (providers.isEmpty()) {
            if (best == null) deliver(failed(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider enabled"));
            return;
        }
        if (started) manager.removeUpdates(updates);
        started = true;
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        if (!started) return;
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private AMapLocation located(Location location) {
        AMapLocation result = new AMapLocation(location);
        result.setLocationDetail("from " + location.getProvider());
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    result.setCity(a.getLocality() == null ? "" : a.getLocality());
                    result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "");
                    result.setPoiName(a.getFeatureName() == null ? "" : a.getFeatureName());
                }
            } catch (Exception e) {
                result.setLocationDetail(result.getLocationDetail() + "; no address: " + e.getMessage());
            }
        }
        return result;
    }

    private static AMapLocation failed(int code, String info) {
        AMapLocation result = new AMapLocation("lbs");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        result.setLocationDetail(info);
        return result;
    }

    private void deliver(AMapLocation location) {
        handler.post(() -> {
            for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(location);
        });
    }
}
