/*
 * Wraps the sport-and-health settings screen's view tree so callers can reach its nested layouts,
 * two switch buttons and its CommItemView rows through typed fields instead of repeated id
 * lookups. Both inflate overloads build the tree and hand it to bind. bind resolves each required
 * child id in a fixed order, then either builds the binding or throws. The binding keeps only the
 * view references captured at construction, so a rebuilt view tree needs a new binding. The
 * ScrollView root is exposed twice, through getRoot and svDeviceInfo.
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
import com.cyrolor.business.widget.CommItemView;

/**
 * Implements ViewBinding so generic screen code can call getRoot without knowing the concrete
 * layout. Every public field is final and is set once by the private constructor.
 */
public final class ActivitySportHealthBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind passes the same object here and as svDeviceInfo.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout deviceInfoTopLayout;

  @NonNull
  public final CommItemView itemBloodOxygenMeasurement;

  @NonNull
  public final LinearLayout llDevicesAllItem;

  @NonNull
  public final LinearLayout llGoal;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final LinearLayout llSportAll;

  @NonNull
  public final LinearLayout llSportPause;

  @NonNull
  public final LinearLayout llSportRecognition;

  @NonNull
  public final SwitchButton sbAutomaticSportPause;

  @NonNull
  public final SwitchButton sbAutomaticSportRecognition;

  /**
   * Not looked up by id: bind casts the root itself, so this field and rootView refer to one
   * ScrollView.
   */
  @NonNull
  public final ScrollView svDeviceInfo;

  @NonNull
  public final CommItemView uivSportHealthActiveTimeGoal;

  @NonNull
  public final CommItemView uivSportHealthCaloriesBurnedGoal;

  @NonNull
  public final CommItemView uivSportHealthDrinkWaterReminder;

  @NonNull
  public final CommItemView uivSportHealthHeartRateMonitoring;

  @NonNull
  public final CommItemView uivSportHealthRem;

  @NonNull
  public final CommItemView uivSportHealthSedentaryReminder;

  @NonNull
  public final CommItemView uivSportHealthSportType;

  @NonNull
  public final CommItemView uivSportHealthStepsGoal;

  @NonNull
  public final CommItemView uivSportHealthWashHandReminder;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivitySportHealthBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout deviceInfoTopLayout, @NonNull CommItemView itemBloodOxygenMeasurement,
      @NonNull LinearLayout llDevicesAllItem, @NonNull LinearLayout llGoal,
      @NonNull LinearLayout llReminder, @NonNull LinearLayout llSportAll,
      @NonNull LinearLayout llSportPause, @NonNull LinearLayout llSportRecognition,
      @NonNull SwitchButton sbAutomaticSportPause, @NonNull SwitchButton sbAutomaticSportRecognition,
      @NonNull ScrollView svDeviceInfo, @NonNull CommItemView uivSportHealthActiveTimeGoal,
      @NonNull CommItemView uivSportHealthCaloriesBurnedGoal,
      @NonNull CommItemView uivSportHealthDrinkWaterReminder,
      @NonNull CommItemView uivSportHealthHeartRateMonitoring,
      @NonNull CommItemView uivSportHealthRem,
      @NonNull CommItemView uivSportHealthSedentaryReminder,
      @NonNull CommItemView uivSportHealthSportType, @NonNull CommItemView uivSportHealthStepsGoal,
      @NonNull CommItemView uivSportHealthWashHandReminder) {
    this.rootView = rootView;
    this.deviceInfoTopLayout = deviceInfoTopLayout;
    this.itemBloodOxygenMeasurement = itemBloodOxygenMeasurement;
    this.llDevicesAllItem = llDevicesAllItem;
    this.llGoal = llGoal;
    this.llReminder = llReminder;
    this.llSportAll = llSportAll;
    this.llSportPause = llSportPause;
    this.llSportRecognition = llSportRecognition;
    this.sbAutomaticSportPause = sbAutomaticSportPause;
    this.sbAutomaticSportRecognition = sbAutomaticSportRecognition;
    this.svDeviceInfo = svDeviceInfo;
    this.uivSportHealthActiveTimeGoal = uivSportHealthActiveTimeGoal;
    this.uivSportHealthCaloriesBurnedGoal = uivSportHealthCaloriesBurnedGoal;
    this.uivSportHealthDrinkWaterReminder = uivSportHealthDrinkWaterReminder;
    this.uivSportHealthHeartRateMonitoring = uivSportHealthHeartRateMonitoring;
    this.uivSportHealthRem = uivSportHealthRem;
    this.uivSportHealthSedentaryReminder = uivSportHealthSedentaryReminder;
    this.uivSportHealthSportType = uivSportHealthSportType;
    this.uivSportHealthStepsGoal = uivSportHealthStepsGoal;
    this.uivSportHealthWashHandReminder = uivSportHealthWashHandReminder;
  }

  /**
   * Returns the top of the inflated tree, which is what an activity passes to setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot somewhere itself.
   */
  @NonNull
  public static ActivitySportHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout root, which bind needs, while a
    // non-null parent still supplies the root's layout params. Passing true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_sport_health, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySportHealthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so on a break, id names the view that failed.
    // For example, if ll_goal is absent, the first four lookups succeed, id holds R.id.ll_goal,
    // and the message ends with that view's resource name.
    missingId: {
      id = R.id.device_info_top_layout;
      // findChildViewById returns null when no view under rootView carries the id, which sends
      // control out of the block.
      LinearLayout deviceInfoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoTopLayout == null) {
        break missingId;
      }

      id = R.id.item_blood_oxygen_measurement;
      CommItemView itemBloodOxygenMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (itemBloodOxygenMeasurement == null) {
        break missingId;
      }

      id = R.id.ll_devices_all_item;
      LinearLayout llDevicesAllItem = ViewBindings.findChildViewById(rootView, id);
      if (llDevicesAllItem == null) {
        break missingId;
      }

      id = R.id.ll_goal;
      LinearLayout llGoal = ViewBindings.findChildViewById(rootView, id);
      if (llGoal == null) {
        break missingId;
      }

      id = R.id.ll_reminder;
      LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.ll_sport_all;
      LinearLayout llSportAll = ViewBindings.findChildViewById(rootView, id);
      if (llSportAll == null) {
        break missingId;
      }

      id = R.id.ll_sport_pause;
      LinearLayout llSportPause = ViewBindings.findChildViewById(rootView, id);
      if (llSportPause == null) {
        break missingId;
      }

      id = R.id.ll_sport_recognition;
      LinearLayout llSportRecognition = ViewBindings.findChildViewById(rootView, id);
      if (llSportRecognition == null) {
        break missingId;
      }

      id = R.id.sb_automatic_sport_pause;
      SwitchButton sbAutomaticSportPause = ViewBindings.findChildViewById(rootView, id);
      if (sbAutomaticSportPause == null) {
        break missingId;
      }

      id = R.id.sb_automatic_sport_recognition;
      SwitchButton sbAutomaticSportRecognition = ViewBindings.findChildViewById(rootView, id);
      if (sbAutomaticSportRecognition == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up. This cast runs only after the ten
      // lookups above succeed, and it throws ClassCastException if the root is not a ScrollView.
      ScrollView svDeviceInfo = (ScrollView) rootView;

      id = R.id.uiv_sport_health_active_time_goal;
      CommItemView uivSportHealthActiveTimeGoal = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthActiveTimeGoal == null) {
        break missingId;
      }

      id = R.id.uiv_sport_health_calories_burned_goal;
      CommItemView uivSportHealthCaloriesBurnedGoal = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthCaloriesBurnedGoal == null) {
        break missingId;
      }

      id = R.id.uiv_sport_health_drink_water_reminder;
      CommItemView uivSportHealthDrinkWaterReminder = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthDrinkWaterReminder == null) {
        break missingId;
      }

      id = R.id.uiv_sport_health_heart_rate_monitoring;
      CommItemView uivSportHealthHeartRateMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthHeartRateMonitoring == null) {
        break missingId;
      }

      id = R.id.uiv_sport_health_rem;
      CommItemView uivSportHealthRem = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthRem == null) {
        break missingId;
      }

      id = R.id.uiv_sport_health_sedentary_reminder;
      CommItemView uivSportHealthSedentaryReminder = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthSedentaryReminder == null) {
        break missingId;
      }

      id = R.id.uiv_sport_health_sport_type;
      CommItemView uivSportHealthSportType = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthSportType == null) {
        break missingId;
      }

      id = R.id.uiv_sport_health_steps_goal;
      CommItemView uivSportHealthStepsGoal = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthStepsGoal == null) {
        break missingId;
      }

      id = R.id.uiv_sport_health_wash_hand_reminder;
      CommItemView uivSportHealthWashHandReminder = ViewBindings.findChildViewById(rootView, id);
      if (uivSportHealthWashHandReminder == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups return a view. The second cast of rootView
      // yields the same object already held as svDeviceInfo.
      return new ActivitySportHealthBinding((ScrollView) rootView, deviceInfoTopLayout,
          itemBloodOxygenMeasurement, llDevicesAllItem, llGoal, llReminder, llSportAll,
          llSportPause, llSportRecognition, sbAutomaticSportPause, sbAutomaticSportRecognition,
          svDeviceInfo, uivSportHealthActiveTimeGoal, uivSportHealthCaloriesBurnedGoal,
          uivSportHealthDrinkWaterReminder, uivSportHealthHeartRateMonitoring, uivSportHealthRem,
          uivSportHealthSedentaryReminder, uivSportHealthSportType, uivSportHealthStepsGoal,
          uivSportHealthWashHandReminder);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a null return. Callers
    // therefore get either a binding whose fields are all non-null or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
