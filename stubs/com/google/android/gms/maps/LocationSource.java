// Stand-in for Google Maps (com.google.android.gms.maps; the served one needs Google Play services and its renderer): the app's own location provider for the map's location dot.
package com.google.android.gms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
