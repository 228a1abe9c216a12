/*
 * Wraps the heart-rate graph layout, whose RelativeLayout root must contain one HeartRateGraphView
 * under the id heart_rate_graph_view. inflate builds the tree from R.layout.item_heart_rate_graph
 * and passes it to bind. bind either returns the holder or throws a NullPointerException naming
 * the missing id.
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
import com.cyrolor.business.widget.graph.HeartRateGraphView;

public final class ItemHeartRateGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeartRateGraphView heartRateGraphView;

  private ItemHeartRateGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull HeartRateGraphView heartRateGraphView) {
    this.rootView = rootView;
    this.heartRateGraphView = heartRateGraphView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartRateGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached. A given parent only supplies layout params unless
   * attachToParent requests the explicit addView, and that call fails with a NullPointerException
   * if parent is null.
   */
  @NonNull
  public static ItemHeartRateGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_heart_rate_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateGraphBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.heart_rate_graph_view;
      HeartRateGraphView heartRateGraphView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateGraphView == null) {
        break missingId;
      }

      // The cast means bind accepts only a RelativeLayout root; any other root type throws
      // ClassCastException.
      return new ItemHeartRateGraphBinding((RelativeLayout) rootView, heartRateGraphView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
