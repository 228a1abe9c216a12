/*
 * Binds the activity_looking_for_device layout to final public fields: a ConstraintLayout root
 * with two image views and one MediumTextView. The inflate overloads create the tree and pass its
 * root to bind. bind resolves the three children by id in order and then either builds the binding
 * or throws for the first missing one.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityLookingForDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLookForDeviceBg;

  @NonNull
  public final MediumTextView tvLookForDevice;

  private ActivityLookingForDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ImageView ivLookForDeviceBg,
      @NonNull MediumTextView tvLookForDevice) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivLookForDeviceBg = ivLookForDeviceBg;
    this.tvLookForDevice = tvLookForDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookingForDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookingForDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_looking_for_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookingForDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return; with iv_device present and iv_look_for_device_bg absent, id equals
    // R.id.iv_look_for_device_bg when the message is built.
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_look_for_device_bg;
      ImageView ivLookForDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLookForDeviceBg == null) {
        break missingId;
      }

      id = R.id.tv_look_for_device;
      MediumTextView tvLookForDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvLookForDevice == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all three lookups succeed.
      return new ActivityLookingForDeviceBinding((ConstraintLayout) rootView, ivDevice,
          ivLookForDeviceBg, tvLookForDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
