/*
 * Wraps a Google Maps MapView as a BaseGoogleMap for use inside a fragment. A MapView needs the
 * host's lifecycle events forwarded to it, so each method here passes its event on, printing and
 * swallowing any exception.
 */
package com.cyrolor.business.utils.map;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;

/**
 * 谷歌地图
 * 用于 Fragment
 */
public class GoogleMapForFragment extends BaseGoogleMap<MapView> {

    public GoogleMapForFragment(MapView mapView, OnMapListener onMapListener) {
        super(mapView, onMapListener);
        // This object is the ready callback, so the GoogleMap is only usable once that callback
        // runs.
        mapView.getMapAsync(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (mMapView != null) {
                // MapView needs onCreate before the other lifecycle calls, so the host calls this
                // first.
                mMapView.onCreate(savedInstanceState);
            }
        } catch (Exception e) {
            e.printStackTrace();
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
            if (mMapView != null) {
                mMapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
