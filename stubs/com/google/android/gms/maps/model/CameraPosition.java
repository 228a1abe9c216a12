// Stand-in for Google Maps (com.google.android.gms.maps; the served one needs Google Play services and its renderer): where the camera looks (zoom 2..21).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(2f, Math.min(21f, zoom));
    }
}
