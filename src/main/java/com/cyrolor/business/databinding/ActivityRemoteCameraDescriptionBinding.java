/*
 * Wraps the root LinearLayout of activity_remote_camera_description and exposes no child views.
 * bind therefore only checks and casts the root, and inflate builds the tree before calling it.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

public final class ActivityRemoteCameraDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRemoteCameraDescriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteCameraDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given parent params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCameraDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_camera_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCameraDescriptionBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, the root is null-checked explicitly; a root that is not
    // a LinearLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityRemoteCameraDescriptionBinding((LinearLayout) rootView);
  }
}
