/*
 * Gives typed access to the four required children of the item_step_graph layout, whose root must
 * be a RelativeLayout. inflate builds the tree and passes it to bind. bind resolves
 * bar_graph_view, duv, layout_graph and tv_title in that order. It either returns a binding
 * holding all of them or throws for the first one that is absent.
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

public final class ItemStepGraphBinding implements ViewBinding {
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

  private ItemStepGraphBinding(@NonNull RelativeLayout rootView, @NonNull BarGraphView barGraphView,
      @NonNull DataUnitView duv, @NonNull LinearLayout layoutGraph,
      @NonNull RegularTextView tvTitle) {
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
  public static ItemStepGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. When attachment is asked for, it is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_step_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepGraphBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so on break it names the first missing
    // view. For example, when only tv_title is absent, the error names tv_title.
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

      // The root is cast to RelativeLayout only after all four lookups succeed. So a root of the
      // wrong type that is also missing a child reports the missing child rather than a
      // ClassCastException.
      return new ItemStepGraphBinding((RelativeLayout) rootView, barGraphView, duv, layoutGraph,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
