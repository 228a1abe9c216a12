/*
 * Binds the activity_device_help layout: a LinearLayout root with a bottom LinearLayout and two
 * MediumTextView labels. inflate feeds the inflated root to bind. bind resolves the three children
 * in declaration order and throws at the first one that is absent, naming its id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * Every field is set once by the private constructor after bind's checks, so none is null in a
 * live instance.
 */
public final class ActivityDeviceHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final MediumTextView tvFeedback;

  @NonNull
  public final MediumTextView tvOperatingGuide;

  private ActivityDeviceHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull MediumTextView tvFeedback,
      @NonNull MediumTextView tvOperatingGuide) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.tvFeedback = tvFeedback;
    this.tvOperatingGuide = tvOperatingGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Because attachToRoot is false, the returned view is the
    // layout root, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_device_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_bottom;
      // layout_bottom is checked before the two labels, so if both it and tv_feedback were
      // missing, the message would name layout_bottom.
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      MediumTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_operating_guide;
      MediumTextView tvOperatingGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatingGuide == null) {
        break missingId;
      }

      return new ActivityDeviceHelpBinding((LinearLayout) rootView, layoutBottom, tvFeedback,
          tvOperatingGuide);
    }
    // id still holds the lookup that broke out of the block, and getResourceName expands it to
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
