/*
 * Binds the layout_google_map layout: a GoogleMapView root that contains a Google Maps MapView.
 * The inflate overloads create the tree and pass it to bind. bind requires the gMap child and
 * casts the root, so googleMapLayout and getRoot return the same GoogleMapView.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.GoogleMapView;

public final class LayoutGoogleMapBinding implements ViewBinding {
  @NonNull
  private final GoogleMapView rootView;

  @NonNull
  public final MapView gMap;

  @NonNull
  public final GoogleMapView googleMapLayout;

  /**
   * Stores the references only; bind does every check first.
   */
  private LayoutGoogleMapBinding(@NonNull GoogleMapView rootView, @NonNull MapView gMap,
      @NonNull GoogleMapView googleMapLayout) {
    this.rootView = rootView;
    this.gMap = gMap;
    this.googleMapLayout = googleMapLayout;
  }

  @Override
  @NonNull
  public GoogleMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds gMap when the search runs, so a missing map view produces a message with that name.
    missingId: {
      id = R.id.gMap;
      MapView gMap = ViewBindings.findChildViewById(rootView, id);
      if (gMap == null) {
        break missingId;
      }

      // A root that is not a GoogleMapView throws ClassCastException here instead of the
      // missing-view error.
      GoogleMapView googleMapLayout = (GoogleMapView) rootView;

      return new LayoutGoogleMapBinding((GoogleMapView) rootView, gMap, googleMapLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
