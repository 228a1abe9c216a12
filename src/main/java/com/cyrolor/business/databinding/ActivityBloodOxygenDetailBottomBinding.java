/*
 * Binds the activity_blood_oxygen_detail_bottom layout, whose root is itself the only bound view.
 * bind looks up no children and exposes the root LinearLayout both through getRoot() and as
 * layoutDailyBloodOxygen.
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

public final class ActivityBloodOxygenDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDailyBloodOxygen;

  private ActivityBloodOxygenDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDailyBloodOxygen) {
    this.rootView = rootView;
    this.layoutDailyBloodOxygen = layoutDailyBloodOxygen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodOxygenDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodOxygenDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_oxygen_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodOxygenDetailBottomBinding bind(@NonNull View rootView) {
    // The only failure checked here is a null root. With no child ids to resolve, there is no
    // missing-view message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused rather than searched for, so layoutDailyBloodOxygen and getRoot() are the
    // same object. The cast fails with ClassCastException if the root is not a LinearLayout.
    LinearLayout layoutDailyBloodOxygen = (LinearLayout) rootView;

    return new ActivityBloodOxygenDetailBottomBinding((LinearLayout) rootView,
        layoutDailyBloodOxygen);
  }
}
