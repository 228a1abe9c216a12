/*
 * Gives typed access to the item_distance_graph layout: a RelativeLayout root holding a
 * BarGraphView, a DataUnitView, a LinearLayout and a RegularTextView. inflate creates the view
 * tree and passes its root to bind, which must find all four children before the binding exists,
 * so a partly bound instance is never returned.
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

public final class ItemDistanceGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarGraphView barGraphView;

  @NonNull
  public final DataUnitView duv;

  @NonNull
  public final LinearLayout layoutGraph;

  @NonNull
  public final RegularTextView tvTitle;

  private ItemDistanceGraphBinding(@NonNull RelativeLayout rootView,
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
  public static ItemDistanceGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistanceGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the layout root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_distance_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistanceGraphBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so a break leaves id on the first missing view, for
    // example R.id.duv when the graph is found but the unit view is not.
    missingId: {
      id = R.id.bar_graph_view;
      BarGraphView barGraphView = ViewBindings.findChildViewById(rootView, id);
      if (barGraphView == null) {
        break missingId;
      }

      id = R.id.duv;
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

      // Casting fails if the root is not a RelativeLayout.
      return new ItemDistanceGraphBinding((RelativeLayout) rootView, barGraphView, duv, layoutGraph,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
