/*
 * Binds the activity_calorie_goal_settings layout: a root LinearLayout holding a RelativeLayout
 * switch row, a SwitchButton, a tips TextView and a CommItemView. inflate creates the tree and
 * hands it to bind, which checks the four children in a fixed order and returns a binding only if
 * all resolve. Callers then reach the views through the public final fields instead of repeated
 * findViewById calls.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class ActivityCalorieGoalSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutCalorieSwitch;

  @NonNull
  public final SwitchButton sbGoalReminder;

  @NonNull
  public final TextView tvCalorieTips;

  @NonNull
  public final CommItemView uivGoalName;

  private ActivityCalorieGoalSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutCalorieSwitch, @NonNull SwitchButton sbGoalReminder,
      @NonNull TextView tvCalorieTips, @NonNull CommItemView uivGoalName) {
    this.rootView = rootView;
    this.layoutCalorieSwitch = layoutCalorieSwitch;
    this.sbGoalReminder = sbGoalReminder;
    this.tvCalorieTips = tvCalorieTips;
    this.uivGoalName = uivGoalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalorieGoalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalorieGoalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater uses parent only for layout params.
    // The manual addView after it does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calorie_goal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalorieGoalSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the throw, with
    // id left at the first child that came back null.
    missingId: {
      id = R.id.layout_calorie_switch;
      RelativeLayout layoutCalorieSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalorieSwitch == null) {
        break missingId;
      }

      id = R.id.sb_goal_reminder;
      SwitchButton sbGoalReminder = ViewBindings.findChildViewById(rootView, id);
      if (sbGoalReminder == null) {
        break missingId;
      }

      id = R.id.tv_calorie_tips;
      TextView tvCalorieTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieTips == null) {
        break missingId;
      }

      id = R.id.uiv_goal_name;
      CommItemView uivGoalName = ViewBindings.findChildViewById(rootView, id);
      if (uivGoalName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityCalorieGoalSettingsBinding((LinearLayout) rootView, layoutCalorieSwitch,
          sbGoalReminder, tvCalorieTips, uivGoalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
