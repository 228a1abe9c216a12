/*
 * Binds item_blood_oxygen_graph, a RelativeLayout root holding one BarGraphView. bind finds
 * bar_graph_view under the given root and returns an instance holding both views, or throws if the
 * view is missing. Both inflate overloads end in bind.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.graph.BarGraphView;

public final class ItemBloodOxygenGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null in any constructed instance, since bind throws before construction when
   * bar_graph_view is absent.
   */
  @NonNull
  public final BarGraphView barGraphView;

  private ItemBloodOxygenGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull BarGraphView barGraphView) {
    this.rootView = rootView;
    this.barGraphView = barGraphView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodOxygenGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodOxygenGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_oxygen_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodOxygenGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_graph_view;
      BarGraphView barGraphView = ViewBindings.findChildViewById(rootView, id);
      if (barGraphView == null) {
        break missingId;
      }

      // If the layout's top element is of another class, this cast fails with ClassCastException
      // instead of the missing-view NullPointerException.
      return new ItemBloodOxygenGraphBinding((RelativeLayout) rootView, barGraphView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
