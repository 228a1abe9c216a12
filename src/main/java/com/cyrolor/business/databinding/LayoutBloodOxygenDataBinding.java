/*
 * Binds layout_blood_oxygen_data, a LinearLayout with two DataUnitView children and a
 * RelativeLayout, to typed fields. bind looks up duv_avg, duv_range and layout_avg in that order
 * and throws with the first missing id, then uses the root itself as layoutGraphData.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DataUnitView;

public final class LayoutBloodOxygenDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataUnitView duvAvg;

  @NonNull
  public final DataUnitView duvRange;

  @NonNull
  public final RelativeLayout layoutAvg;

  /**
   * layoutGraphData and getRoot refer to the same LinearLayout instance, so a change made through
   * either one affects a single view.
   */
  @NonNull
  public final LinearLayout layoutGraphData;

  private LayoutBloodOxygenDataBinding(@NonNull LinearLayout rootView,
      @NonNull DataUnitView duvAvg, @NonNull DataUnitView duvRange,
      @NonNull RelativeLayout layoutAvg, @NonNull LinearLayout layoutGraphData) {
    this.rootView = rootView;
    this.duvAvg = duvAvg;
    this.duvRange = duvRange;
    this.layoutAvg = layoutAvg;
    this.layoutGraphData = layoutGraphData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBloodOxygenDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodOxygenDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blood_oxygen_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodOxygenDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.duv_avg;
      DataUnitView duvAvg = ViewBindings.findChildViewById(rootView, id);
      if (duvAvg == null) {
        break missingId;
      }

      id = R.id.duv_range;
      DataUnitView duvRange = ViewBindings.findChildViewById(rootView, id);
      if (duvRange == null) {
        break missingId;
      }

      id = R.id.layout_avg;
      RelativeLayout layoutAvg = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvg == null) {
        break missingId;
      }

      // No id lookup happens here because the root serves as layoutGraphData. Since id is not
      // reassigned, nothing after layout_avg can cause a missing-id error.
      LinearLayout layoutGraphData = (LinearLayout) rootView;

      return new LayoutBloodOxygenDataBinding((LinearLayout) rootView, duvAvg, duvRange, layoutAvg,
          layoutGraphData);
    }
    // id holds the last lookup that returned null. For example, if duv_avg was found and duv_range
    // was not, id is R.id.duv_range and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
