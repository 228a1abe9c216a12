// Stand-in for Google Maps (com.google.android.gms.maps; the served one needs Google Play services and its renderer): makes camera moves (Web-Mercator, 256 px world at zoom 0).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom));
    }

    /** centres the bounds and takes the largest zoom at which they fit inside the padding */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Before layout the map's size falls back to 1080 by 1920 pixels, whereas the real update
        // throws IllegalStateException if the map has not been laid out yet.
        return new CameraUpdate((c, w, h) -> {
            double dx = GoogleMap.worldX(bounds.northeast.longitude, 0) - GoogleMap.worldX(bounds.southwest.longitude, 0);
            double dy = GoogleMap.worldY(bounds.southwest.latitude, 0) - GoogleMap.worldY(bounds.northeast.latitude, 0);
            double availW = Math.max(1, w - 2 * padding), availH = Math.max(1, h - 2 * padding);
            double zoom = Math.min(dx > 0 ? Math.log(availW / dx) / Math.log(2) : 21, dy > 0 ? Math.log(availH / dy) / Math.log(2) : 21);
            return new CameraPosition(bounds.getCenter(), (float) zoom);
        });
    }
}
