/*
 * Wraps the layout_amap layout, whose root view is the AMapView, and exposes it through both
 * getRoot and the aMap field. bind needs no id lookups: it rejects a null view and casts the root,
 * which throws ClassCastException if the layout root is of another type.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.AMapView;

public final class LayoutAmapBinding implements ViewBinding {
  @NonNull
  private final AMapView rootView;

  @NonNull
  public final AMapView aMap;

  private LayoutAmapBinding(@NonNull AMapView rootView, @NonNull AMapView aMap) {
    this.rootView = rootView;
    this.aMap = aMap;
  }

  @Override
  @NonNull
  public AMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_amap, parent, false);
    // When attachToParent is true, the inflated map view is added as the parent's last child, and
    // parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAmapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AMapView aMap = (AMapView) rootView;

    return new LayoutAmapBinding((AMapView) rootView, aMap);
  }
}
