/*
 * Gives typed access to the root of the activity_distance_detail_bottom layout, which has no child
 * fields. The inflate overloads inflate the layout and pass its root to bind, which only checks
 * for null and wraps the root.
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

public final class ActivityDistanceDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityDistanceDetailBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistanceDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistanceDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by addView, so bind gets the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_distance_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistanceDetailBottomBinding bind(@NonNull View rootView) {
    // With no children to look up, an explicit null check is the only guard on the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new ActivityDistanceDetailBottomBinding((LinearLayout) rootView);
  }
}
