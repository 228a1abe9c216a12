/*
 * Wraps a Google map behind the shared route-drawing interface and draws a route on it as a start
 * marker, an end marker and one polyline, plus numbered distance markers. Every drawing and camera
 * method returns early until onMapReady has stored the map. putData2Map clears the map, places the
 * start marker and fits the camera, then either draws the whole path or lets the base class
 * animator call drawPath with longer and longer prefixes of the route. The end marker, the
 * polyline and the cached route bounds are shared between these calls and are reset only by
 * putData2Map. Points arrive as com.amap LatLng values and are copied into Google LatLng values by
 * toGMLatLng.
 */
package com.cyrolor.business.utils.map;

import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the map's ready, loaded and camera callbacks itself, so the camera callbacks forward
 * to the listener kept by the base class.
 */
public abstract class BaseGoogleMap<V> extends BaseMapView<V>
        implements GoogleMap.OnMapLoadedCallback, OnMapReadyCallback, GoogleMap.CancelableCallback {

    private static final String TAG = "BaseGoogleMap";

    /**
     * Null until onMapReady runs.
     */
    protected GoogleMap mGoogleMap;

    /**
     * Kept across drawPath calls so each animation frame moves the one end marker and replaces the
     * one line instead of stacking copies.
     */
    private Marker mEndMarker;
    private Polyline mPolyline;
    /**
     * Holds the markers added by drawDistanceMarker so removeDistanceMarkers can take them off the
     * map.
     */
    private final List<Marker> mDisMarkerList = new ArrayList<>();
    /**
     * Cached on first use and reset when a new route is put on the map, so later camera fits
     * reuse the bounds of the current route.
     */
    private LatLngBounds mLatLngBounds;

    public BaseGoogleMap(V mapView, OnMapListener listener) {
        super(mapView, listener);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Registered here because the map object only exists from this callback on; onMapLoaded
        // then forwards the event to the listener.
        mGoogleMap.setOnMapLoadedCallback(this);
        if (mOnMapListener != null) {
            mOnMapListener.onMapReady();
        }
    }

    @Override
    public void onMapLoaded() {
        if (mOnMapListener != null) {
            mOnMapListener.onMapLoaded();
        }
    }

    @Override
    public void putData2Map(List<LatLng> latLngList, boolean withAnim) {
        // super runs first so mLatLngList holds the new route even when this returns early;
        // onAnimationUpdate and the path-center methods read that list.
        super.putData2Map(latLngList, withAnim);
        if (mGoogleMap == null) {
            return;
        }
        if (latLngList == null || latLngList.isEmpty()) {
            LogUtil.d(TAG, "putData2GoogleMap, list is empty");
            return;
        }
        LogUtil.d(TAG, "putData2GoogleMap, list size : " + latLngList.size());
        // clear() removes every marker and line, so the held references are nulled: drawPath then
        // creates a fresh end marker and polyline, and getLatLngBounds rebuilds bounds for this
        // route.
        mGoogleMap.clear();
        mEndMarker = null;
        mPolyline = null;
        mLatLngBounds = null;
        // 在地图上添下起点
        drawMarker(latLngList.get(0), mStartPointIconRes);
        // 调整初始缩放比例和位置
        mGoogleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(getLatLngBounds(latLngList), mPathBounds));
        // With animation the base animator calls drawPath once per frame and reports completion
        // when it ends; without it the whole path is drawn at once and completion is reported
        // right away.
        if (withAnim) {
            // 添加路径绘制动画
            drawPathAnimation(latLngList.size());
        } else {
            drawPath(latLngList);
            // 路径绘制完毕回调
            if (mOnAnimationListener != null) {
                mOnAnimationListener.onPathDrawingCompleted();
            }
        }
    }

    @Override
    public void drawPath(List<LatLng> sLatLngList) {
        if (mGoogleMap == null) {
            return;
        }
        if (sLatLngList == null || sLatLngList.isEmpty()) {
            return;
        }
        // Null points are skipped; the remaining points feed both the line and bounds of just this
        // prefix, so during animation the camera follows the drawn part rather than the full
        // route.
        final List<com.google.android.gms.maps.model.LatLng> gmLatLngList = new ArrayList<>();
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        com.google.android.gms.maps.model.LatLng gmLatLng;
        for (LatLng lngLat : sLatLngList) {
            if (lngLat == null) {
                continue;
            }
            gmLatLng = toGMLatLng(lngLat);
            gmLatLngList.add(gmLatLng);
            builder.include(gmLatLng);
        }

        // The end marker sits on the last drawn point and is created only when an end icon is set;
        // in later frames it is moved to the tip of the growing line.
        if (mEndMarker == null) {
            if (mEndPointIconRes != 0) {
                mEndMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(gmLatLngList.get(gmLatLngList.size() - 1))
                        .icon(BitmapDescriptorFactory.fromResource(mEndPointIconRes))
                        .anchor(0.5f, 0.9f));
            }
        } else {
            mEndMarker.setPosition(gmLatLngList.get(gmLatLngList.size() - 1));
        }

        // The previous line is removed before the new one is added, so one line shows the drawn
        // prefix.
        if (mPolyline != null) {
            mPolyline.remove();
        }
        mPolyline = mGoogleMap.addPolyline(new PolylineOptions()
                .startCap(new RoundCap())
                .endCap(new RoundCap())
                .addAll(gmLatLngList)
                .width(mPolylineWidth)
                .color(pathColor));
        mGoogleMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(builder.build(), mPathBounds));
    }

    @Override
    public void drawMarker(LatLng latLng, int icon) {
        super.drawMarker(latLng, icon);
        if (mGoogleMap == null || latLng == null) {
            return;
        }
        // Icon 0 means no icon is configured, so putData2Map adds no start marker until
        // setStartPointIcon is called.
        if (icon == 0) {
            return;
        }
        mGoogleMap.addMarker(new MarkerOptions()
                .position(toGMLatLng(latLng))
                .icon(BitmapDescriptorFactory.fromResource(icon))
                .anchor(0.5f, 0.9f));
    }

    @Override
    public void drawDistanceMarker(Map<Integer, LatLng> markerMap) {
        super.drawDistanceMarker(markerMap);
        if (mGoogleMap == null) {
            return;
        }
        if (markerMap == null || markerMap.isEmpty()) {
            return;
        }
        // Old distance markers come off first so a repeated call replaces them.
        removeDistanceMarkers();
        LatLng latLng;
        Iterator<Integer> iterator = markerMap.keySet().iterator();
        while (iterator.hasNext()) {
            // The key is the number printed on the marker by createDistanceMarker; zIndex 200
            // draws these above markers left at the default zIndex 0.
            int km = iterator.next();
            latLng = markerMap.get(km);
            if (latLng == null) {
                continue;
            }
            mDisMarkerList.add(mGoogleMap.addMarker(new MarkerOptions()
                    .position(toGMLatLng(latLng))
                    .anchor(0.5f, 0.5f)
                    .zIndex(200)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(createDistanceMarker(km)))));
        }
    }

    @Override
    public void removeDistanceMarkers() {
        if (mDisMarkerList.isEmpty()) {
            return;
        }
        for (Marker marker : mDisMarkerList) {
            if (marker == null) {
                continue;
            }
            marker.remove();
        }
    }

    @Override
    public void animateCamera(LatLng latLng, OnCameraMoveListener listener) {
        super.animateCamera(latLng, listener);
        if (mGoogleMap == null) {
            return;
        }
        // Passing this as the callback routes completion to onFinish and onCancel below, which
        // notify the listener stored by super.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(toGMLatLng(latLng)), this);
    }

    @Override
    public void moveCamera(LatLng latLng) {
        super.moveCamera(latLng);
        if (mGoogleMap == null) {
            return;
        }
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(toGMLatLng(latLng)));
    }

    @Override
    public void onFinish() {
        if (mOnCameraMoveListener == null) {
            return;
        }
        mOnCameraMoveListener.onFinish();
    }

    @Override
    public void onCancel() {
        if (mOnCameraMoveListener == null) {
            return;
        }
        mOnCameraMoveListener.onCancel();
    }

    @Override
    public void animate2PathCenter() {
        super.animate2PathCenter();
        if (mGoogleMap == null) {
            return;
        }
        mGoogleMap.animateCamera(CameraUpdateFactory
                .newLatLngBounds(getLatLngBounds(mLatLngList), mPathBounds));
    }

    @Override
    public void animate2PathCenter(OnCameraMoveListener listener) {
        // This overload hands the listener only to this call's callback and does not store it, so
        // onFinish and onCancel of this class are not involved.
        super.animate2PathCenter();
        if (mGoogleMap == null) {
            return;
        }
        mGoogleMap.animateCamera(
                CameraUpdateFactory
                        .newLatLngBounds(getLatLngBounds(mLatLngList), mPathBounds),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
    }

    @Override
    public void move2PathCenter() {
        super.move2PathCenter();
        if (mGoogleMap == null) {
            return;
        }
        mGoogleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(getLatLngBounds(mLatLngList), mPathBounds));
    }

    @Override
    public void setMapType(int mapType) {
        super.setMapType(mapType);
        if (mGoogleMap == null) {
            return;
        }
        // Example: mapType 1 shows no base tiles, 2 shows satellite imagery, and any other value
        // such as 0 or 3 shows the normal map.
        switch (mapType) {
            case 1:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                break;
            case 2:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            default:
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
        }
    }

    @Override
    public void setShowBuildings(boolean isShow) {
        if (mGoogleMap == null) {
            return;
        }
        mGoogleMap.setBuildingsEnabled(isShow);
        // The raw style resource is chosen by isShow and loaded against the application context.
        mGoogleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                        BusinessApp.getInstance(),
                        isShow ? R.raw.style_google_map_show_poi : R.raw.style_google_map_hide_poi));
    }

    @Override
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        super.getMapScreenShot(listener);
        if (mGoogleMap == null) {
            return;
        }
        // snapshot works asynchronously; the listener receives the bitmap when the map has
        // rendered it.
        mGoogleMap.snapshot(
                bitmap -> {
                    if (listener != null) {
                        listener.onMapScreenShot(bitmap);
                    }
                });
    }

    /**
     * Cached: the first call builds the bounds from the given list and later calls return the same
     * bounds whatever list is passed, until putData2Map resets the cache. An empty list with
     * nothing cached gives null.
     */
    public LatLngBounds getLatLngBounds(List<LatLng> latLngList) {
        if (mLatLngBounds == null) {
            if (latLngList == null || latLngList.isEmpty()) {
                return null;
            }
            final LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng latLng : latLngList) {
                builder.include(toGMLatLng(latLng));
            }
            mLatLngBounds = builder.build();
        }
        return mLatLngBounds;
    }

    /**
     * Latitude and longitude are copied unchanged; null input gives null.
     */
    public com.google.android.gms.maps.model.LatLng toGMLatLng(LatLng lngLat) {
        if (lngLat == null) {
            return null;
        }
        return new com.google.android.gms.maps.model.LatLng(lngLat.latitude, lngLat.longitude);
    }
}
