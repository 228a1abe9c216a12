/*
 * Binds item_camera_zoom, a layout made of a single AutomaticTextView, so the root and the child
 * field tvZoom are one object. bind does no lookup; it only checks for null and casts.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.AutomaticTextView;

public final class ItemCameraZoomBinding implements ViewBinding {
  @NonNull
  private final AutomaticTextView rootView;

  @NonNull
  public final AutomaticTextView tvZoom;

  private ItemCameraZoomBinding(@NonNull AutomaticTextView rootView,
      @NonNull AutomaticTextView tvZoom) {
    this.rootView = rootView;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public AutomaticTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraZoomBinding bind(@NonNull View rootView) {
    // This check is needed because no lookup follows. Without it, a null root would pass the cast
    // and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AutomaticTextView.
    AutomaticTextView tvZoom = (AutomaticTextView) rootView;

    return new ItemCameraZoomBinding((AutomaticTextView) rootView, tvZoom);
  }
}
