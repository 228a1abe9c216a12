/*
 * Holds typed references to the four required views of the activity_active_time_goal_settings
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, which finds the four
 * views by id in a fixed order and builds the binding, or throws a NullPointerException naming the
 * first id it cannot find.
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

public final class ActivityActiveTimeGoalSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four public fields are found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTimeSwitch;

  @NonNull
  public final SwitchButton sbGoalReminder;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final CommItemView uivGoalName;

  private ActivityActiveTimeGoalSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutTimeSwitch, @NonNull SwitchButton sbGoalReminder,
      @NonNull TextView tvTimeTips, @NonNull CommItemView uivGoalName) {
    this.rootView = rootView;
    this.layoutTimeSwitch = layoutTimeSwitch;
    this.sbGoalReminder = sbGoalReminder;
    this.tvTimeTips = tvTimeTips;
    this.uivGoalName = uivGoalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveTimeGoalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveTimeGoalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for the root's layout params; attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.activity_active_time_goal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveTimeGoalSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if sb_goal_reminder is absent, id still holds R.id.sb_goal_reminder at the break,
    // so the message names it and tv_time_tips is never searched.
    missingId: {
      id = R.id.layout_time_switch;
      RelativeLayout layoutTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSwitch == null) {
        break missingId;
      }

      id = R.id.sb_goal_reminder;
      SwitchButton sbGoalReminder = ViewBindings.findChildViewById(rootView, id);
      if (sbGoalReminder == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.uiv_goal_name;
      CommItemView uivGoalName = ViewBindings.findChildViewById(rootView, id);
      if (uivGoalName == null) {
        break missingId;
      }

      // Only reached with all four views found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityActiveTimeGoalSettingsBinding((LinearLayout) rootView, layoutTimeSwitch,
          sbGoalReminder, tvTimeTips, uivGoalName);
    }
    // Builds the message from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
