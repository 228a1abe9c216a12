/*
 * Holds the views of item_activities_time_graph: a RelativeLayout root with a BarGraphView, a
 * DataUnitView, a LinearLayout and a title text view under it. Both inflate overloads inflate
 * detached, optionally attach the root to parent, then call bind. bind resolves the four children
 * by id and builds the holder only when all are present.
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
import com.cyrolor.business.widget.graph.BarGraphView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemActivitiesTimeGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarGraphView barGraphView;

  @NonNull
  public final DataUnitView duv;

  /**
   * A separate child found by id, not the root, which is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout layoutGraph;

  @NonNull
  public final RegularTextView tvTitle;

  private ItemActivitiesTimeGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull BarGraphView barGraphView, @NonNull DataUnitView duv,
      @NonNull LinearLayout layoutGraph, @NonNull RegularTextView tvTitle) {
    this.rootView = rootView;
    this.barGraphView = barGraphView;
    this.duv = duv;
    this.layoutGraph = layoutGraph;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesTimeGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesTimeGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params.
    // Attaching happens only in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activities_time_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesTimeGraphBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The lookups run in this order. For example, if both bar_graph_view and tv_title are
      // missing, only bar_graph_view is named in the message.
      id = R.id.bar_graph_view;
      BarGraphView barGraphView = ViewBindings.findChildViewById(rootView, id);
      if (barGraphView == null) {
        break missingId;
      }

      id = R.id.duv;
      // The assignment casts the lookup result, so a view under this id that is not a DataUnitView
      // throws ClassCastException rather than being reported as missing.
      DataUnitView duv = ViewBindings.findChildViewById(rootView, id);
      if (duv == null) {
        break missingId;
      }

      id = R.id.layout_graph;
      LinearLayout layoutGraph = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraph == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four children are found.
      return new ItemActivitiesTimeGraphBinding((RelativeLayout) rootView, barGraphView, duv,
          layoutGraph, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
