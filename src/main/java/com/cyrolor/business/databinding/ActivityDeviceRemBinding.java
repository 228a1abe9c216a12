/*
 * Binds a layout with a ScrollView root holding a LinearLayout and a SwitchButton. The inflate
 * overloads pass the root to bind, which looks up ll_sport_heart, then sb_rem. bind throws naming
 * the first of them that is absent. A holder is built only when both are found.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;

public final class ActivityDeviceRemBinding implements ViewBinding {
  /**
   * Returned by getRoot, with a ScrollView as its declared type so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llSportHeart;

  @NonNull
  public final SwitchButton sbRem;

  private ActivityDeviceRemBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llSportHeart, @NonNull SwitchButton sbRem) {
    this.rootView = rootView;
    this.llSportHeart = llSportHeart;
    this.sbRem = sbRem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the root is added to it below. A
    // null parent with false leaves the root detached.
    View root = inflater.inflate(R.layout.activity_device_rem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks out to the error path, while id still names the lookup that failed.
    missingId: {
      id = R.id.ll_sport_heart;
      LinearLayout llSportHeart = ViewBindings.findChildViewById(rootView, id);
      if (llSportHeart == null) {
        break missingId;
      }

      // Searched only once ll_sport_heart has been found.
      id = R.id.sb_rem;
      SwitchButton sbRem = ViewBindings.findChildViewById(rootView, id);
      if (sbRem == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView, otherwise ClassCastException is thrown here.
      return new ActivityDeviceRemBinding((ScrollView) rootView, llSportHeart, sbRem);
    }
    // For example, if both children are missing, only ll_sport_heart is reported, because the
    // search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
