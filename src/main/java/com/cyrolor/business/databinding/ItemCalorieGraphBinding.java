/*
 * Binds item_calorie_graph, a RelativeLayout root holding a bar graph, a DataUnitView, a
 * LinearLayout graph container and a title. bind looks up bar_graph_view, duv, layout_graph and
 * tv_title in that order. It stops at the first one that is absent and throws with that view's
 * resource name, so only a full set produces an instance. inflate inflates the layout, optionally
 * attaches it, and hands it to bind.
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

public final class ItemCalorieGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is found by the same bar_graph_view id as in the blood oxygen graph item. Each bind
   * call searches only under its own rootView, so the two bindings never share a view.
   */
  @NonNull
  public final BarGraphView barGraphView;

  @NonNull
  public final DataUnitView duv;

  @NonNull
  public final LinearLayout layoutGraph;

  @NonNull
  public final RegularTextView tvTitle;

  private ItemCalorieGraphBinding(@NonNull RelativeLayout rootView,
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
  public static ItemCalorieGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalorieGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calorie_graph, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalorieGraphBinding bind(@NonNull View rootView) {
    int id;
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

      // layout_graph is looked up by its own id under rootView. How it nests with bar_graph_view
      // in the layout makes no difference to bind.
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

      return new ItemCalorieGraphBinding((RelativeLayout) rootView, barGraphView, duv, layoutGraph,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
