/*
 * Gives typed access to the activity_device_guide layout: a LinearLayout root holding two
 * UserItemView entries. Either inflate overload produces the tree and calls bind. bind looks up
 * both entries and returns the holder, or throws for the first one that is missing.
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
import com.cyrolor.business.widget.UserItemView;

/**
 * Instances come only from bind, so commonFaq and userManual are always non-null.
 */
public final class ActivityDeviceGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserItemView commonFaq;

  @NonNull
  public final UserItemView userManual;

  private ActivityDeviceGuideBinding(@NonNull LinearLayout rootView,
      @NonNull UserItemView commonFaq, @NonNull UserItemView userManual) {
    this.rootView = rootView;
    this.commonFaq = commonFaq;
    this.userManual = userManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.common_faq;
      // If common_faq is absent, user_manual is never looked up and the message names common_faq.
      UserItemView commonFaq = ViewBindings.findChildViewById(rootView, id);
      if (commonFaq == null) {
        break missingId;
      }

      id = R.id.user_manual;
      UserItemView userManual = ViewBindings.findChildViewById(rootView, id);
      if (userManual == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityDeviceGuideBinding((LinearLayout) rootView, commonFaq, userManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
