/*
 * Binds a layout whose only bound view is its top LinearLayout, so bind does no child lookup and
 * cannot fail on a missing id. inflate creates the tree and passes it to bind; rootView and
 * layoutDailyHeartRate then hold the same object.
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

public final class ActivityHeartRateDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDailyHeartRate;

  private ActivityHeartRateDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDailyHeartRate) {
    this.rootView = rootView;
    this.layoutDailyHeartRate = layoutDailyHeartRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_rate_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateDetailBottomBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, since casting null succeeds;
    // this guard keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top element is not a LinearLayout; this one view
    // fills both fields.
    LinearLayout layoutDailyHeartRate = (LinearLayout) rootView;

    return new ActivityHeartRateDetailBottomBinding((LinearLayout) rootView,
        layoutDailyHeartRate);
  }
}
