/*
 * Binds the activity_steps_goal_settings layout, rooted in a LinearLayout, to its step-switch row,
 * a SwitchButton for the goal reminder, a tips TextView and a CommItemView. bind looks the four
 * views up one after another and builds the binding only when all are present. Otherwise it
 * throws, naming the first missing ID. The inflate overloads create the tree from the layout
 * resource and delegate to bind.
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

public final class ActivityStepsGoalSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutStepSwitch;

  @NonNull
  public final SwitchButton sbGoalReminder;

  @NonNull
  public final TextView tvStepTips;

  @NonNull
  public final CommItemView uivGoalName;

  /**
   * Only bind calls this, so each public view field is non-null for the binding's lifetime.
   */
  private ActivityStepsGoalSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutStepSwitch, @NonNull SwitchButton sbGoalReminder,
      @NonNull TextView tvStepTips, @NonNull CommItemView uivGoalName) {
    this.rootView = rootView;
    this.layoutStepSwitch = layoutStepSwitch;
    this.sbGoalReminder = sbGoalReminder;
    this.tvStepTips = tvStepTips;
    this.uivGoalName = uivGoalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepsGoalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepsGoalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent instead of the inflated layout when asked to attach, so
    // false keeps root as the layout's own root for bind. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_steps_goal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepsGoalSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. If both sb_goal_reminder and uiv_goal_name
    // are absent, the break at the switch lookup leaves id as sb_goal_reminder, and the later
    // lookups never run.
    missingId: {
      id = R.id.layout_step_switch;
      RelativeLayout layoutStepSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepSwitch == null) {
        break missingId;
      }

      id = R.id.sb_goal_reminder;
      SwitchButton sbGoalReminder = ViewBindings.findChildViewById(rootView, id);
      if (sbGoalReminder == null) {
        break missingId;
      }

      id = R.id.tv_step_tips;
      TextView tvStepTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTips == null) {
        break missingId;
      }

      id = R.id.uiv_goal_name;
      CommItemView uivGoalName = ViewBindings.findChildViewById(rootView, id);
      if (uivGoalName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root other than a LinearLayout.
      return new ActivityStepsGoalSettingsBinding((LinearLayout) rootView, layoutStepSwitch,
          sbGoalReminder, tvStepTips, uivGoalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
