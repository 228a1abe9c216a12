/*
 * Wraps the activity_device_compass layout. Either inflate overload builds the view tree and
 * passes its root to bind, which looks up nine required children by id and hands them to the
 * private constructor. The resulting object exposes those children as final fields next to the
 * RelativeLayout root. bind can also be called directly on a tree that was inflated elsewhere.
 * There are two ways to fail: the missing-view exception in bind, and a cast failure if the root
 * is not a RelativeLayout.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CustomMuslimCompass;

/**
 * The constructor is private, so instances exist only through bind, and every field below has
 * already passed a null check.
 */
public final class ActivityDeviceCompassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomMuslimCompass ivCompass;

  @NonNull
  public final ConstraintLayout layoutAngle;

  @NonNull
  public final LinearLayout layoutLocationFail;

  @NonNull
  public final View middleLine;

  @NonNull
  public final TextView tvDeviceAngleQibla;

  @NonNull
  public final TextView tvDeviceAngleQiblaTips;

  @NonNull
  public final TextView tvLocationFail;

  @NonNull
  public final TextView tvQiblaAngle;

  @NonNull
  public final TextView tvQiblaAngleTips;

  private ActivityDeviceCompassBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomMuslimCompass ivCompass, @NonNull ConstraintLayout layoutAngle,
      @NonNull LinearLayout layoutLocationFail, @NonNull View middleLine,
      @NonNull TextView tvDeviceAngleQibla, @NonNull TextView tvDeviceAngleQiblaTips,
      @NonNull TextView tvLocationFail, @NonNull TextView tvQiblaAngle,
      @NonNull TextView tvQiblaAngleTips) {
    this.rootView = rootView;
    this.ivCompass = ivCompass;
    this.layoutAngle = layoutAngle;
    this.layoutLocationFail = layoutLocationFail;
    this.middleLine = middleLine;
    this.tvDeviceAngleQibla = tvDeviceAngleQibla;
    this.tvDeviceAngleQiblaTips = tvDeviceAngleQiblaTips;
    this.tvLocationFail = tvLocationFail;
    this.tvQiblaAngle = tvQiblaAngle;
    this.tvQiblaAngleTips = tvQiblaAngleTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, when given, only supplies layout params.
    // Attachment happens separately below so that bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_device_compass, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; passing null with true
      // fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCompassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_compass;
      // Lookups run in field order and stop at the first absent view, so only one missing id is
      // reported even if several are gone.
      CustomMuslimCompass ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.layout_angle;
      ConstraintLayout layoutAngle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAngle == null) {
        break missingId;
      }

      id = R.id.layout_location_fail;
      LinearLayout layoutLocationFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationFail == null) {
        break missingId;
      }

      id = R.id.middle_line;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.tv_device_angle_qibla;
      TextView tvDeviceAngleQibla = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAngleQibla == null) {
        break missingId;
      }

      id = R.id.tv_device_angle_qibla_tips;
      TextView tvDeviceAngleQiblaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAngleQiblaTips == null) {
        break missingId;
      }

      id = R.id.tv_location_fail;
      TextView tvLocationFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationFail == null) {
        break missingId;
      }

      id = R.id.tv_qibla_angle;
      TextView tvQiblaAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvQiblaAngle == null) {
        break missingId;
      }

      id = R.id.tv_qibla_angle_tips;
      TextView tvQiblaAngleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQiblaAngleTips == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a RelativeLayout; any other root type
      // throws ClassCastException here, after all nine lookups have passed.
      return new ActivityDeviceCompassBinding((RelativeLayout) rootView, ivCompass, layoutAngle,
          layoutLocationFail, middleLine, tvDeviceAngleQibla, tvDeviceAngleQiblaTips,
          tvLocationFail, tvQiblaAngle, tvQiblaAngleTips);
    }
    // This is reached only through a break, with id still holding the failing lookup.
    // getResourceName turns that id into package:type/entry form. For example, a layout missing
    // tv_location_fail gets past the first six lookups and yields a message ending in
    // id/tv_location_fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
