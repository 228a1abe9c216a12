/*
 * Draws a car marker on an AMap and, once an end point is set, an end marker and a straight line
 * between the two. draw must come first, because it stores the map and car position that setEndPoi
 * uses. Later draw calls replace the car marker and move the line's start to the new position.
 * reset removes the drawn objects but keeps the map and the last car position, so a later
 * setEndPoi still joins the end point to that position.
 */
package com.cyrolor.business.widget.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.cyrolor.business.R;

import java.util.Arrays;

/**
 * Car marker on the navigation map, turned to the heading, with a straight guide line to the end
 * point once that is known.
 */
public class CarOverlay {

    private AMap mMap;
    private Marker mCarMarker;
    private Marker mEndMarker;
    private Polyline mGuideLine;
    private LatLng mCarPosition;

    /** Removes everything this overlay drew. */
    public void reset() {
        if (mCarMarker != null) mCarMarker.remove();
        if (mEndMarker != null) mEndMarker.remove();
        if (mGuideLine != null) mGuideLine.remove();
        mCarMarker = null;
        mEndMarker = null;
        mGuideLine = null;
    }

    /** Draws the car at position, rotated by angle (degrees). */
    public void draw(AMap map, LatLng position, float angle) {
        if (map == null || position == null) return;
        mMap = map;
        mCarPosition = position;
        if (mCarMarker != null) mCarMarker.remove();
        // Centring the anchor makes the rotation turn the icon about the car's position.
        mCarMarker = map.addMarker(new MarkerOptions()
                .position(position)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.caricon)));
        mCarMarker.setRotateAngle(angle);
        // The line follows the car only when both the line and the end marker exist.
        if (mGuideLine != null && mEndMarker != null) {
            mGuideLine.setPoints(Arrays.asList(position, mEndMarker.getPosition()));
        }
    }

    /** Marks the end point and joins it to the car. */
    public void setEndPoi(LatLng endPoint) {
        // Before the first draw there is no map, so the end point is dropped.
        if (mMap == null || endPoint == null) return;
        if (mEndMarker != null) mEndMarker.remove();
        if (mGuideLine != null) mGuideLine.remove();
        mEndMarker = mMap.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)));
        if (mCarPosition != null) {
            mGuideLine = mMap.addPolyline(new PolylineOptions().add(mCarPosition, endPoint).width(8f));
        }
    }
}
