// Stand-in for Google Maps (com.google.android.gms.maps; the served one needs Google Play services and its renderer): told when a map view's GoogleMap can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
