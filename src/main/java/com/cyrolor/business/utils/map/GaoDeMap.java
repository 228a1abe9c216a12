/*
 * Wraps an AMap TextureMapView behind the BaseMapView interface. The constructor takes the AMap
 * instance, registers for map-loaded events and sets the UI controls. putData2Map clears the map,
 * places a start marker and frames the route. It then either hands the point count to
 * drawPathAnimation or draws the whole polyline at once through drawPath. Route bounds are cached
 * in mLatLngBounds and reused by the path-centering camera calls until the next putData2Map. The
 * host forwards its lifecycle events (onCreate, onResume, onPause, onSaveInstanceState,
 * onLowMemory, onDestroy) to the wrapped view.
 */
package com.cyrolor.business.utils.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 高德地图
 */
public class GaoDeMap extends BaseMapView<TextureMapView> implements AMap.OnMapLoadedListener, AMap.CancelableCallback {

    private static final String TAG = "GaoDeMap";
    private final Context mContext;
    /**
     * Markers added by drawDistanceMarker, kept so removeDistanceMarkers can take them off the map
     * again.
     */
    private final List<Marker> mDisMarkerList;
    /**
     * Cached from the first non-empty list passed to getLatLngBounds and reset when a new route is
     * put on the map, so later camera fits use the bounds of the current route.
     */
    private LatLngBounds mLatLngBounds;
    /**
     * Reused across drawPath calls: created once per route, then only repositioned to the newest
     * last point.
     */
    private Marker mEndMarker;
    /**
     * The route line last drawn by drawPath, which removes it before adding a replacement.
     */
    private Polyline mPolyline;
    /**
     * Style bytes read from assets the first time setMapType(1) runs and reused after that; they
     * are used only when both arrays are non-null, and onDestroy drops them.
     */
    private byte[] mStyleData;
    private byte[] mStyleExtraData;
    /**
     * Obtained once in the constructor; the null checks in the methods below guard against getMap
     * having returned null.
     */
    private final AMap mAMap;

    public GaoDeMap(TextureMapView mapView, OnMapListener onMapListener) {
        super(mapView, onMapListener);
        this.mContext = mapView.getContext();
        mDisMarkerList = new ArrayList<>();
        // 获取地图实例
        mAMap = mapView.getMap();
        // 设置地图加载完毕监听器
        mAMap.setOnMapLoadedListener(this);
        final UiSettings uiSettings = mAMap.getUiSettings();
        // 隐藏定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        // 隐藏缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        // 设置手势旋转
        uiSettings.setRotateGesturesEnabled(true);
    }

    @Override
    public void onMapLoaded() {
        // The listener hears onMapLoaded before the label language is changed.
        if (mOnMapListener != null) {
            mOnMapListener.onMapLoaded();
        }
        // Any default locale whose language is not Chinese, as judged by
        // DateTimeUtil.isLocaleLanguageEqual, switches map labels to English; Chinese locales
        // leave the labels unchanged.
        if (mAMap != null && !DateTimeUtil.isLocaleLanguageEqual(Locale.CHINESE, Locale.getDefault())) {
            mAMap.setMapLanguage("en");
        }
    }

    @Override
    public void putData2Map(List<LatLng> list, boolean isAnimation) {
        super.putData2Map(list, isAnimation);
        // The super call runs first, so it still happens when the map is missing or the list is
        // empty.
        if (mAMap == null) return;
        if (list == null || list.isEmpty()) {
            LogUtil.d(TAG, "putData2AMap, list is empty");
            return;
        }
        LogUtil.d(TAG, "putData2AMap, list size : " + list.size());
        // clear removes every overlay, including the old end marker and route line, so mEndMarker
        // is reset to make drawPath create a fresh marker, and mLatLngBounds is reset so
        // getLatLngBounds recomputes for this route instead of returning the previous one.
        mAMap.clear();
        mEndMarker = null;
        mLatLngBounds = null;
        // Start marker on the first point; drawMarker skips it when mStartPointIconRes is 0.
        drawMarker(list.get(0), mStartPointIconRes);
        // moveCamera jumps without animation, so the route is framed before any drawing starts;
        // mPathBounds is the padding passed to newLatLngBounds.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(list), mPathBounds));
        if (isAnimation) {
            // Only the point count is handed over here, and onPathDrawingCompleted is not called
            // on this branch.
            drawPathAnimation(list.size());
        } else {
            drawPath(list);
            // Without animation the full route is drawn in one call, so the listener can be told
            // at once.
            if (mOnAnimationListener != null) {
                mOnAnimationListener.onPathDrawingCompleted();
            }
        }
    }

    /**
     * Draws the route from list: the end marker follows the last point, the line is rebuilt from
     * all points, and the camera animates to fit them. A null or empty list does nothing.
     */
    @Override
    public void drawPath(List<LatLng> list) {
        if (mAMap == null) return;
        if (list != null && !list.isEmpty()) {
            if (mEndMarker == null) {
                // With mEndPointIconRes at 0 no end marker is made, mEndMarker stays null, and the
                // same check repeats on the next call.
                if (mEndPointIconRes != 0) {
                    mEndMarker = mAMap.addMarker(new MarkerOptions()
                            .position(list.get(list.size() - 1))
                            .icon(BitmapDescriptorFactory.fromResource(mEndPointIconRes))
                            .anchor(0.5f, 0.9f));
                }
            } else {
                // E.g. a call with 10 points and then one with 15 moves the same marker from index
                // 9 to index 14.
                mEndMarker.setPosition(list.get(list.size() - 1));
            }
            // The old line is removed before the new one is added, so repeated calls leave one
            // line rather than stacked copies.
            if (mPolyline != null) {
                mPolyline.remove();
            }
            mPolyline = mAMap.addPolyline(new PolylineOptions()
                    .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                    .addAll(list)
                    .width(mPolylineWidth)
                    .color(pathColor));
            // Bounds are built from this list, not from mLatLngBounds, so the camera fits the
            // points drawn so far; null points are skipped.
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : list) {
                if (latLng == null) continue;
                builder.include(latLng);
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), mPathBounds));
        }
    }

    @Override
    public void drawMarker(LatLng position, int icon) {
        super.drawMarker(position, icon);
        // Icon 0 means no icon is set, so nothing is drawn; anchor 0.5, 0.9 puts the icon's lower
        // middle on the position.
        if (mAMap == null || position == null || icon == 0) return;
        mAMap.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(icon))
                .anchor(0.5f, 0.9f));
    }

    @Override
    public void drawDistanceMarker(Map<Integer, LatLng> distanceLatLngMap) {
        super.drawDistanceMarker(distanceLatLngMap);
        if (mAMap == null || distanceLatLngMap == null || distanceLatLngMap.isEmpty()) return;
        // Markers from the previous call are taken off the map before the new set is drawn.
        removeDistanceMarkers();
        // Each key is the distance drawn into the bitmap by createDistanceMarker; zIndex 200
        // places these above overlays with a lower z-index, and the 0.5, 0.5 anchor centres the
        // bitmap on the point.
        for (Integer distance : distanceLatLngMap.keySet()) {
            LatLng latLng = distanceLatLngMap.get(distance);
            if (latLng == null) continue;
            final Marker addMarker = mAMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .zIndex(200)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(createDistanceMarker(distance))));
            mDisMarkerList.add(addMarker);
        }
    }

    @Override
    public void removeDistanceMarkers() {
        if (mDisMarkerList == null || mDisMarkerList.isEmpty()) return;
        for (Marker marker : mDisMarkerList) {
            if (marker == null) continue;
            marker.remove();
        }
    }

    /**
     * Passes this object as the AMap callback, so the onFinish and onCancel methods below relay
     * the result to mOnCameraMoveListener.
     */
    @Override
    public void animateCamera(LatLng position, OnCameraMoveListener onCameraMoveListener) {
        super.animateCamera(position, onCameraMoveListener);
        if (mAMap == null) return;
        mAMap.animateCamera(CameraUpdateFactory.newLatLng(position), this);
    }

    /**
     * Jumps at once with no callback, so no camera listener is notified.
     */
    @Override
    public void moveCamera(LatLng position) {
        super.moveCamera(position);
        if (mAMap == null) return;
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(position));
    }

    @Override
    public void onFinish() {
        // Called by AMap for animateCamera(LatLng, ...); does nothing when no listener is set.
        if (mOnCameraMoveListener == null) return;
        mOnCameraMoveListener.onFinish();
    }

    @Override
    public void onCancel() {
        if (mOnCameraMoveListener == null) return;
        mOnCameraMoveListener.onCancel();
    }

    /**
     * getLatLngBounds returns the cached route bounds when they exist, so mLatLngList is read only
     * when nothing is cached yet.
     */
    @Override
    public void animate2PathCenter() {
        super.animate2PathCenter();
        if (mAMap == null) return;
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(mLatLngList), mPathBounds));
    }

    /**
     * Same camera move as animate2PathCenter(), but finish or cancel goes to the given listener
     * through its own callback instead of mOnCameraMoveListener.
     */
    @Override
    public void animate2PathCenter(final OnCameraMoveListener listener) {
        super.animate2PathCenter();
        if (mAMap == null) return;
        // The bounds come from the getLatLngBounds cache, so they follow the path last put on the
        // map.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(mLatLngList), mPathBounds), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (listener != null) listener.onFinish();

            }

            @Override
            public void onCancel() {
                if (listener != null) listener.onCancel();

            }
        });
    }

    /**
     * Frames the route instantly, with no callback.
     */
    @Override
    public void move2PathCenter() {
        super.move2PathCenter();
        if (mAMap == null) return;
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(mLatLngList), mPathBounds));
    }

    @Override
    public void setMapType(int mapType) {
        super.setMapType(mapType);
        if (mAMap == null) return;
        // 1 applies a custom style, 2 the satellite map, and any other value the normal map.
        switch (mapType) {
            case 1:
                // Both files are read again whenever either is missing, so a successful load is
                // reused on later calls.
                if (mStyleData == null || mStyleExtraData == null) {
                    mStyleData = getStyleData("amap/style.data");
                    mStyleExtraData = getStyleData("amap/style_extra.data");
                }
                // If either asset could not be read, a fixed style ID is used instead of the local
                // style bytes.
                if (mStyleData == null || mStyleExtraData == null) {
                    mAMap.setCustomMapStyle(new CustomMapStyleOptions().setStyleId("04b12b81549c23e935fffd03b37fac5d"));
                } else {
                    mAMap.setCustomMapStyle(new CustomMapStyleOptions().setStyleData(mStyleData).setStyleExtraData(mStyleExtraData));
                }
                break;
            case 2:
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            default:
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
        }
    }

    /**
     * 获取样式文件
     */
    private byte[] getStyleData(String fileName) {
        // Returns null when there is no context, the name is empty, or the asset cannot be opened
        // or read; the stream is closed in finally on every path that opened it.
        if (mContext == null || TextUtils.isEmpty(fileName)) return null;
        byte[] bytes = null;
        InputStream is = null;
        try {
            is = mContext.getAssets().open(fileName);
            // available() is taken as the asset size, and a single read fills the buffer.
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            bytes = buffer;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * The same flag also turns map text on or off, so hiding buildings hides labels too.
     */
    @Override
    public void setShowBuildings(boolean showBuildings) {
        if (mAMap == null) return;
        mAMap.showBuildings(showBuildings);
        mAMap.showMapText(showBuildings);
    }

    @Override
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        super.getMapScreenShot(listener);
        if (mAMap == null) return;
        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            // Only the two-argument callback forwards the bitmap; this one-argument form does
            // nothing.
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                // status is not checked, so the listener gets the bitmap whatever status is
                // reported.
                if (listener != null) {
                    listener.onMapScreenShot(bitmap);
                }
            }
        });
    }

    /**
     * 获取轨迹边界
     */
    public LatLngBounds getLatLngBounds(List<LatLng> list) {
        // Once a value is cached, the argument is ignored until putData2Map resets it. E.g. after
        // a 100-point route, passing a 3-point list still returns the 100-point bounds. Null is
        // returned only when nothing is cached and list is null or empty.
        if (mLatLngBounds == null) {
            if (list == null || list.isEmpty()) return null;
            final LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng latLng : list) {
                builder.include(latLng);
            }
            mLatLngBounds = builder.build();
        }
        return mLatLngBounds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle methods each wrap the view call so that an exception is printed rather
        // than thrown to the host.
        try {
            if (mMapView != null) {
                mMapView.onCreate(savedInstanceState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onMapReady is signalled right after the view's onCreate, even if that call threw;
        // onMapLoaded comes later, from the map itself.
        if (mOnMapListener != null) {
            mOnMapListener.onMapReady();
        }
    }

    @Override
    public void onResume() {
        try {
            if (mMapView != null) {
                mMapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        try {
            if (mMapView != null) {
                mMapView.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            if (mMapView != null) {
                mMapView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (mMapView != null) {
                mMapView.onSaveInstanceState(outState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Dropping the style bytes means a later setMapType(1) would read them from assets
            // again.
            if (mStyleData != null) {
                mStyleData = null;
            }
            if (mStyleExtraData != null) {
                mStyleExtraData = null;
            }
            if (mMapView != null) {
                mMapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
