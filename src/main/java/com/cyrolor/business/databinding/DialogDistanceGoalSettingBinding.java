/*
 * Binds the dialog_distance_goal_setting layout, exposing two WheelView children, wvData and
 * wvUnit, under a LinearLayout root. Both inflate overloads end in bind, which resolves wv_data
 * and then wv_unit. It builds the binding only if both exist, and otherwise throws a
 * NullPointerException naming the first one that is missing.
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

import com.contrarywind.view.WheelView;
import com.cyrolor.business.R;

public final class DialogDistanceGoalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvData;

  @NonNull
  public final WheelView wvUnit;

  private DialogDistanceGoalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wvData, @NonNull WheelView wvUnit) {
    this.rootView = rootView;
    this.wvData = wvData;
    this.wvUnit = wvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDistanceGoalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so its
    // size is set by whatever container later receives getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDistanceGoalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_distance_goal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDistanceGoalSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If wv_data is missing, the block exits at once with id set to R.id.wv_data, so wv_unit is
    // not checked. If only wv_unit is missing, the message names wv_unit.
    missingId: {
      id = R.id.wv_data;
      WheelView wvData = ViewBindings.findChildViewById(rootView, id);
      if (wvData == null) {
        break missingId;
      }

      id = R.id.wv_unit;
      WheelView wvUnit = ViewBindings.findChildViewById(rootView, id);
      if (wvUnit == null) {
        break missingId;
      }

      return new DialogDistanceGoalSettingBinding((LinearLayout) rootView, wvData, wvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
