// Stand-in for Google Play services location (com.google.android.gms.location): told of each fused location fix.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
