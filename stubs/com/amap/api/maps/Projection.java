// Stand-in for the AMap map SDK (com.amap.api.maps; the served one draws with its native renderer, which cannot run here): Web-Mercator pixels for a camera (256 px world at zoom 0), used to draw and to fit bounds.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

final class Projection {
    static double worldX(double longitude, double zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, double zoom) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * 256 * Math.pow(2, zoom);
    }

    /** screen pixel of p for a map of width x height centred on the camera */
    static float[] toScreen(LatLng p, CameraPosition camera, int width, int height) {
        double x = worldX(p.longitude, camera.zoom) - worldX(camera.target.longitude, camera.zoom) + width / 2.0;
        double y = worldY(p.latitude, camera.zoom) - worldY(camera.target.latitude, camera.zoom) + height / 2.0;
        return new float[]{(float) x, (float) y};
    }

    static LatLng fromScreen(float x, float y, CameraPosition camera, int width, int height) {
        double world = 256 * Math.pow(2, camera.zoom);
        double wx = worldX(camera.target.longitude, camera.zoom) + x - width / 2.0;
        double wy = worldY(camera.target.latitude, camera.zoom) + y - height / 2.0;
        double lng = wx / world * 360 - 180;
        double n = Math.PI - 2 * Math.PI * wy / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
