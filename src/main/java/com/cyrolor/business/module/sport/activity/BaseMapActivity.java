/*
 * Base for screens that show a map. The subclass creates mMapView, and this class forwards the
 * activity's resume, pause, state saving, low memory and destroy to it. Each call is skipped while
 * no map view exists, so the subclass may create it late or not at all.
 */
package com.cyrolor.business.module.sport.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.utils.map.BaseMapView;
import com.cyrolor.business.utils.map.MapHelper;

/**
 * A titled screen holding a map: keeps the map view its subclass creates and hands it the activity's
 * life cycle (state, resume, pause, low memory, destroy).
 */
public abstract class BaseMapActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseCommTitleActivity<VB, P> {

    protected BaseMapView mMapView;
    protected MapHelper mMapHelper;
    /** The state the activity was created with, for the map view's onCreate. */
    protected Bundle mSavedInstanceState;
    protected boolean mIsMapLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bundle is stored before super.onCreate, so code that runs during super.onCreate can
        // already pass it to the map view's onCreate.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        // The map is stopped and released before the activity's own teardown. Clearing the field
        // makes any later lifecycle call skip the map.
        if (mMapView != null) {
            mMapView.cancelAnim();
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }
}
