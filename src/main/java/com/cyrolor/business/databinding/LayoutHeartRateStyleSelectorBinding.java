/*
 * Gives typed access to the layout_heart_rate_style_selector layout: a RadioGroup, four
 * RadioButtons for graph types and two DataUnitView fields. The inflate overloads create the tree
 * and hand it to bind. bind looks up seven children by ID and stops at the first that is missing.
 * The root LinearLayout is also stored as layoutGraphSelector, so that field and getRoot return
 * one object.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DataUnitView;

public final class LayoutHeartRateStyleSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataUnitView duvRange;

  @NonNull
  public final DataUnitView duvResting;

  @NonNull
  public final LinearLayout layoutGraphSelector;

  @NonNull
  public final RadioButton rbHeartRateRange;

  @NonNull
  public final RadioButton rbHistogram;

  @NonNull
  public final RadioButton rbLineChart;

  @NonNull
  public final RadioButton rbResting;

  @NonNull
  public final RadioGroup rgGraphType;

  /**
   * Only assigns the nine references; bind guarantees that none of them is null.
   */
  private LayoutHeartRateStyleSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull DataUnitView duvRange, @NonNull DataUnitView duvResting,
      @NonNull LinearLayout layoutGraphSelector, @NonNull RadioButton rbHeartRateRange,
      @NonNull RadioButton rbHistogram, @NonNull RadioButton rbLineChart,
      @NonNull RadioButton rbResting, @NonNull RadioGroup rgGraphType) {
    this.rootView = rootView;
    this.duvRange = duvRange;
    this.duvResting = duvResting;
    this.layoutGraphSelector = layoutGraphSelector;
    this.rbHeartRateRange = rbHeartRateRange;
    this.rbHistogram = rbHistogram;
    this.rbLineChart = rbLineChart;
    this.rbResting = rbResting;
    this.rgGraphType = rgGraphType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout parameters.
   */
  @NonNull
  public static LayoutHeartRateStyleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartRateStyleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout parameters; the add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_heart_rate_style_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartRateStyleSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order duv_range, duv_resting, rb_heart_rate_range, rb_histogram,
    // rb_line_chart, rb_resting, rg_graph_type, and id is updated before each one. If both
    // rb_histogram and rg_graph_type are absent, the block breaks at rb_histogram, so the message
    // names only that view.
    missingId: {
      id = R.id.duv_range;
      DataUnitView duvRange = ViewBindings.findChildViewById(rootView, id);
      if (duvRange == null) {
        break missingId;
      }

      id = R.id.duv_resting;
      DataUnitView duvResting = ViewBindings.findChildViewById(rootView, id);
      if (duvResting == null) {
        break missingId;
      }

      // Cast of the root rather than a search; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layoutGraphSelector = (LinearLayout) rootView;

      id = R.id.rb_heart_rate_range;
      RadioButton rbHeartRateRange = ViewBindings.findChildViewById(rootView, id);
      if (rbHeartRateRange == null) {
        break missingId;
      }

      id = R.id.rb_histogram;
      RadioButton rbHistogram = ViewBindings.findChildViewById(rootView, id);
      if (rbHistogram == null) {
        break missingId;
      }

      id = R.id.rb_line_chart;
      RadioButton rbLineChart = ViewBindings.findChildViewById(rootView, id);
      if (rbLineChart == null) {
        break missingId;
      }

      id = R.id.rb_resting;
      RadioButton rbResting = ViewBindings.findChildViewById(rootView, id);
      if (rbResting == null) {
        break missingId;
      }

      // The RadioGroup is searched for separately from its buttons, so each button has its own ID
      // and its own failure message.
      id = R.id.rg_graph_type;
      RadioGroup rgGraphType = ViewBindings.findChildViewById(rootView, id);
      if (rgGraphType == null) {
        break missingId;
      }

      return new LayoutHeartRateStyleSelectorBinding((LinearLayout) rootView, duvRange, duvResting,
          layoutGraphSelector, rbHeartRateRange, rbHistogram, rbLineChart, rbResting, rgGraphType);
    }
    // getResourceName converts the stored ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
