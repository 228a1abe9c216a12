/*
 * Wraps the layout_notification_operation_6 view tree; the binding holds its LinearLayout root and
 * no child views. inflate builds the tree, optionally attaches it, then delegates to bind.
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

public final class LayoutNotificationOperation6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutNotificationOperation6Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationOperation6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationOperation6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without attaching
    // it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_operation_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationOperation6Binding bind(@NonNull View rootView) {
    // A null cast would succeed quietly, so null is rejected before building the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutNotificationOperation6Binding((LinearLayout) rootView);
  }
}
