/*
 * Holds the views of the activity_devices_heart_break layout, whose root is a ScrollView. inflate
 * builds the tree and calls bind, which looks up ten required child views by id. If any view is
 * absent, bind throws NullPointerException with that id's resource name instead of returning.
 * Three of the ten views share the CommItemView type and two share AppCompatImageView, so those
 * are told apart only by their ids.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.SegmentedIndicatorView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityDevicesHeartBreakBinding implements ViewBinding {
  /**
   * The ScrollView that bind receives; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommItemView itemExerciseHeartAlert;

  @NonNull
  public final CommItemView itemHeartAlert;

  @NonNull
  public final CommItemView itemMaxHeartRate;

  @NonNull
  public final AppCompatImageView ivExclamationMark;

  @NonNull
  public final AppCompatImageView ivWearingGuide;

  @NonNull
  public final LinearLayout layoutExerciseHeart;

  @NonNull
  public final LinearLayout layoutQuietHeart;

  @NonNull
  public final SwitchButton sbHeartRateMonitoring;

  @NonNull
  public final SegmentedIndicatorView sivHeartZone;

  @NonNull
  public final MediumTextView tvHeartAlertDes;

  /**
   * Called only from bind, with ten non-null views.
   */
  private ActivityDevicesHeartBreakBinding(@NonNull ScrollView rootView,
      @NonNull CommItemView itemExerciseHeartAlert, @NonNull CommItemView itemHeartAlert,
      @NonNull CommItemView itemMaxHeartRate, @NonNull AppCompatImageView ivExclamationMark,
      @NonNull AppCompatImageView ivWearingGuide, @NonNull LinearLayout layoutExerciseHeart,
      @NonNull LinearLayout layoutQuietHeart, @NonNull SwitchButton sbHeartRateMonitoring,
      @NonNull SegmentedIndicatorView sivHeartZone, @NonNull MediumTextView tvHeartAlertDes) {
    this.rootView = rootView;
    this.itemExerciseHeartAlert = itemExerciseHeartAlert;
    this.itemHeartAlert = itemHeartAlert;
    this.itemMaxHeartRate = itemMaxHeartRate;
    this.ivExclamationMark = ivExclamationMark;
    this.ivWearingGuide = ivWearingGuide;
    this.layoutExerciseHeart = layoutExerciseHeart;
    this.layoutQuietHeart = layoutQuietHeart;
    this.sbHeartRateMonitoring = sbHeartRateMonitoring;
    this.sivHeartZone = sivHeartZone;
    this.tvHeartAlertDes = tvHeartAlertDes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesHeartBreakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesHeartBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the value returned is the ScrollView root that
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_devices_heart_break, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesHeartBreakBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: a layout lacking only siv_heart_zone passes the first eight checks, then breaks
      // with id set to R.id.siv_heart_zone, and tv_heart_alert_des is never searched.
      id = R.id.item_exercise_heart_alert;
      // findChildViewById returns null when no view under rootView carries the id. If a view of
      // another type carries it, the generic result fails with ClassCastException at this
      // assignment.
      CommItemView itemExerciseHeartAlert = ViewBindings.findChildViewById(rootView, id);
      if (itemExerciseHeartAlert == null) {
        break missingId;
      }

      id = R.id.item_heart_alert;
      CommItemView itemHeartAlert = ViewBindings.findChildViewById(rootView, id);
      if (itemHeartAlert == null) {
        break missingId;
      }

      id = R.id.item_max_heart_rate;
      CommItemView itemMaxHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (itemMaxHeartRate == null) {
        break missingId;
      }

      id = R.id.iv_exclamation_mark;
      AppCompatImageView ivExclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (ivExclamationMark == null) {
        break missingId;
      }

      id = R.id.iv_wearing_guide;
      AppCompatImageView ivWearingGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivWearingGuide == null) {
        break missingId;
      }

      id = R.id.layout_exercise_heart;
      LinearLayout layoutExerciseHeart = ViewBindings.findChildViewById(rootView, id);
      if (layoutExerciseHeart == null) {
        break missingId;
      }

      id = R.id.layout_quiet_heart;
      LinearLayout layoutQuietHeart = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuietHeart == null) {
        break missingId;
      }

      id = R.id.sb_heart_rate_monitoring;
      SwitchButton sbHeartRateMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (sbHeartRateMonitoring == null) {
        break missingId;
      }

      id = R.id.siv_heart_zone;
      SegmentedIndicatorView sivHeartZone = ViewBindings.findChildViewById(rootView, id);
      if (sivHeartZone == null) {
        break missingId;
      }

      id = R.id.tv_heart_alert_des;
      MediumTextView tvHeartAlertDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartAlertDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ScrollView.
      return new ActivityDevicesHeartBreakBinding((ScrollView) rootView, itemExerciseHeartAlert,
          itemHeartAlert, itemMaxHeartRate, ivExclamationMark, ivWearingGuide, layoutExerciseHeart,
          layoutQuietHeart, sbHeartRateMonitoring, sivHeartZone, tvHeartAlertDes);
    }
    // Reports the id held when the block was left, in the package:type/entry form that
    // getResourceName gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
