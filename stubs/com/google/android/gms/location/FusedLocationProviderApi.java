// Stand-in for Google Play services location (com.google.android.gms.location): the fused provider, here Android's LocationManager: the latest
// known fix of the enabled providers, and updates at the request's interval and displacement (GPS for high
// accuracy, else the network provider too).
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> active = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public Location getLastLocation(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        LocationManager manager = manager(client);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
        }
        return best;
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        removeLocationUpdates(client, listener);
        android.location.LocationListener forward = listener::onLocationChanged;
        active.put(listener, forward);
        LocationManager manager = manager(client);
        for (String provider : manager.getProviders(true)) {
            boolean wanted = LocationManager.GPS_PROVIDER.equals(provider)
                    || (request.getPriority() != LocationRequest.PRIORITY_HIGH_ACCURACY && LocationManager.NETWORK_PROVIDER.equals(provider));
            if (wanted) {
                // Fixes come straight from the platform providers on the main looper, and the
                // fastest interval is never read; the real fused provider mixes its sources,
                // honours that interval and delivers on the calling thread's looper.
                manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), forward, Looper.getMainLooper());
            }
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = active.remove(listener);
        if (forward != null) manager(client).removeUpdates(forward);
    }
}
