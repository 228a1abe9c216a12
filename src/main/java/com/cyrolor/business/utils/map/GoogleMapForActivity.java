/*
 * Wraps a SupportMapFragment as a BaseGoogleMap for use from an Activity. The constructor requests
 * the map asynchronously, and each lifecycle method relays the host's event to the fragment inside
 * a try block that prints and swallows any exception.
 */
package com.cyrolor.business.utils.map;

import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * 谷歌地图
 * 用于 Activity
 */
public class GoogleMapForActivity extends BaseGoogleMap<SupportMapFragment> {

    public GoogleMapForActivity(SupportMapFragment supportMapFragment, OnMapListener onMapListener) {
        super(supportMapFragment, onMapListener);
        // This object is the ready callback, so the GoogleMap becomes available only when that
        // callback later runs on the main thread.
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (mMapView != null) {
                // onCreate passes savedInstanceState on to the fragment's onSaveInstanceState.
                mMapView.onSaveInstanceState(savedInstanceState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining methods relay each lifecycle event to the fragment in the same way, doing
     * nothing when it is null.
     */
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
