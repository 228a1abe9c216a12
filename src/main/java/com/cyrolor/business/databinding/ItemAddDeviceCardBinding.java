/*
 * Wraps item_add_device_card, whose root LinearLayout is the only view exposed, both through
 * getRoot and as layoutAddDevice. bind checks for null and casts; with no child lookups it has no
 * missing-id failure.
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

public final class ItemAddDeviceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout layoutAddDevice;

  private ItemAddDeviceCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAddDevice) {
    this.rootView = rootView;
    this.layoutAddDevice = layoutAddDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params. The explicit addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddDeviceCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout layoutAddDevice = (LinearLayout) rootView;

    return new ItemAddDeviceCardBinding((LinearLayout) rootView, layoutAddDevice);
  }
}
