// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): draws a calculated route on a map as a line with start and end markers.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private AMapNaviPath path;
    private RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
    private final List<Object> drawn = new ArrayList<>();

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setAMapNaviPath(AMapNaviPath path) {
        this.path = path;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        routeOverlayOptions = options;
    }

    public void addToMap() {
        removeFromMap();
        if (map == null || path == null || path.getCoordList().isEmpty()) return;
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : path.getCoordList()) points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        // Draws one line of fixed width and colour and ignores routeOverlayOptions, unlike the
        // AMap SDK, whose route overlay takes its look from those options.
        drawn.add(map.addPolyline(new PolylineOptions().addAll(points).width(18).color(0xFF1AAD19)));
        drawn.add(map.addMarker(new MarkerOptions().position(points.get(0))));
        drawn.add(map.addMarker(new MarkerOptions().position(points.get(points.size() - 1))));
    }

    public void removeFromMap() {
        for (Object o : drawn) {
            if (o instanceof Polyline) ((Polyline) o).remove();
            if (o instanceof Marker) ((Marker) o).remove();
        }
        drawn.clear();
    }
}
