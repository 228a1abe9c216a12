/*
 * Binds the activity_blood_oxygen_measurement_setting layout to typed fields: a loading view, two
 * CommItemView rows, an image and a SwitchButton. inflate builds the tree from the layout resource
 * and passes its root to bind. bind fetches the five children by id in a fixed order and feeds
 * them, with the RelativeLayout root, to the private constructor. If any lookup returns null, bind
 * throws a NullPointerException whose message carries that view's resource name, so callers never
 * receive a partly filled binding.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;

public final class ActivityBloodOxygenMeasurementSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  /**
   * itemEndTime and itemStartTime share the CommItemView type, so only their ids tell them apart.
   * bind resolves item_end_time before item_start_time.
   */
  @NonNull
  public final CommItemView itemEndTime;

  @NonNull
  public final CommItemView itemStartTime;

  @NonNull
  public final AppCompatImageView ivWearingGuide;

  @NonNull
  public final SwitchButton sbMeasurement;

  private ActivityBloodOxygenMeasurementSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull CommItemView itemEndTime,
      @NonNull CommItemView itemStartTime, @NonNull AppCompatImageView ivWearingGuide,
      @NonNull SwitchButton sbMeasurement) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.itemEndTime = itemEndTime;
    this.itemStartTime = itemStartTime;
    this.ivWearingGuide = ivWearingGuide;
    this.sbMeasurement = sbMeasurement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodOxygenMeasurementSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodOxygenMeasurementSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // own root rather than the parent, which keeps the argument passed to bind correct.
    View root = inflater.inflate(R.layout.activity_blood_oxygen_measurement_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodOxygenMeasurementSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      // Order matters only for the error: with both time rows missing, the message reports
      // item_end_time, the earlier lookup.
      id = R.id.item_end_time;
      CommItemView itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_start_time;
      CommItemView itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.iv_wearing_guide;
      AppCompatImageView ivWearingGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivWearingGuide == null) {
        break missingId;
      }

      id = R.id.sb_measurement;
      SwitchButton sbMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (sbMeasurement == null) {
        break missingId;
      }

      return new ActivityBloodOxygenMeasurementSettingBinding((RelativeLayout) rootView,
          commLoadingView, itemEndTime, itemStartTime, ivWearingGuide, sbMeasurement);
    }
    // Only a break reaches this line, so id is the lookup that just failed. For example, a missing
    // sb_measurement yields a message ending in id/sb_measurement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
