/*
 * Binds the activity_unit_setting layout, whose root is a NestedScrollView, to five CommItemView
 * fields for distance, height, temperature, week start and weight. Both inflate methods inflate
 * detached, attach to the parent only on request, and end in bind. bind looks the five ids up in a
 * fixed order and throws NullPointerException naming the first one it cannot find. Only when all
 * five are present does it build the binding.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class ActivityUnitSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommItemView itemDistance;

  @NonNull
  public final CommItemView itemHeight;

  @NonNull
  public final CommItemView itemTemperature;

  @NonNull
  public final CommItemView itemWeekStart;

  @NonNull
  public final CommItemView itemWeight;

  /**
   * Private and called only from bind after every argument has been found, so none of the fields
   * is ever null.
   */
  private ActivityUnitSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull CommItemView itemDistance, @NonNull CommItemView itemHeight,
      @NonNull CommItemView itemTemperature, @NonNull CommItemView itemWeekStart,
      @NonNull CommItemView itemWeight) {
    this.rootView = rootView;
    this.itemDistance = itemDistance;
    this.itemHeight = itemHeight;
    this.itemTemperature = itemTemperature;
    this.itemWeekStart = itemWeekStart;
    this.itemWeight = itemWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated NestedScrollView, not the parent, is returned;
    // attachToParent true with a null parent throws at the addView call.
    View root = inflater.inflate(R.layout.activity_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was missing;
    // e.g. if only item_week_start is absent, the first three lookups pass and the message names
    // item_week_start.
    missingId: {
      id = R.id.item_distance;
      CommItemView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.item_height;
      CommItemView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_temperature;
      CommItemView itemTemperature = ViewBindings.findChildViewById(rootView, id);
      if (itemTemperature == null) {
        break missingId;
      }

      id = R.id.item_week_start;
      CommItemView itemWeekStart = ViewBindings.findChildViewById(rootView, id);
      if (itemWeekStart == null) {
        break missingId;
      }

      id = R.id.item_weight;
      CommItemView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      // The cast happens only after all five lookups, so a root of another type throws
      // ClassCastException here.
      return new ActivityUnitSettingBinding((NestedScrollView) rootView, itemDistance, itemHeight,
          itemTemperature, itemWeekStart, itemWeight);
    }
    // getResourceName converts the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
