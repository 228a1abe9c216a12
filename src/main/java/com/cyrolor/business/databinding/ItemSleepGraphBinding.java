/*
 * Binds the sleep graph item layout: a RelativeLayout root with hour and minute DataUnitViews, a
 * LinearLayout container, a SleepGraphView and a title. bind resolves those five children in order
 * and only then calls the private constructor, so every public field is set whenever a binding
 * exists. Both inflate overloads end in bind, and any absent child stops it with an exception
 * naming that ID.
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
import com.cyrolor.business.widget.graph.SleepGraphView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSleepGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * duvHour and duvMin share the DataUnitView type, so only their IDs tell them apart; swapping
   * duv_hour and duv_min in the layout would still bind without error.
   */
  @NonNull
  public final DataUnitView duvHour;

  @NonNull
  public final DataUnitView duvMin;

  @NonNull
  public final LinearLayout layoutGraph;

  @NonNull
  public final SleepGraphView sleepGraphView;

  @NonNull
  public final RegularTextView tvTitle;

  private ItemSleepGraphBinding(@NonNull RelativeLayout rootView, @NonNull DataUnitView duvHour,
      @NonNull DataUnitView duvMin, @NonNull LinearLayout layoutGraph,
      @NonNull SleepGraphView sleepGraphView, @NonNull RegularTextView tvTitle) {
    this.rootView = rootView;
    this.duvHour = duvHour;
    this.duvMin = duvMin;
    this.layoutGraph = layoutGraph;
    this.sleepGraphView = sleepGraphView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the root's layout attributes be read for
    // that parent's layout params without adding it yet.
    View root = inflater.inflate(R.layout.item_sleep_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepGraphBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // Checks run duv_hour, duv_min, layout_graph, sleep_graph_view, tv_title. For example, a
    // layout lacking only sleep_graph_view passes three lookups and then reports sleep_graph_view,
    // without looking for tv_title.
    missingId: {
      id = R.id.duv_hour;
      DataUnitView duvHour = ViewBindings.findChildViewById(rootView, id);
      if (duvHour == null) {
        break missingId;
      }

      id = R.id.duv_min;
      DataUnitView duvMin = ViewBindings.findChildViewById(rootView, id);
      if (duvMin == null) {
        break missingId;
      }

      id = R.id.layout_graph;
      LinearLayout layoutGraph = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraph == null) {
        break missingId;
      }

      id = R.id.sleep_graph_view;
      SleepGraphView sleepGraphView = ViewBindings.findChildViewById(rootView, id);
      if (sleepGraphView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last step here, so a wrong root type surfaces only after all five
      // children are found.
      return new ItemSleepGraphBinding((RelativeLayout) rootView, duvHour, duvMin, layoutGraph,
          sleepGraphView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
