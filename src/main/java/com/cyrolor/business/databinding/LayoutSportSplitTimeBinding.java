/*
 * Binds the split-time section layout, whose LinearLayout root holds one required RecyclerView.
 * inflate builds R.layout.layout_sport_split_time and hands it to bind. bind fails with a
 * NullPointerException naming rv_split_time if that view is absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class LayoutSportSplitTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the root that getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutSplitTime;

  @NonNull
  public final RecyclerView rvSplitTime;

  private LayoutSportSplitTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSplitTime, @NonNull RecyclerView rvSplitTime) {
    this.rootView = rootView;
    this.layoutSplitTime = layoutSplitTime;
    this.rvSplitTime = rvSplitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportSplitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportSplitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; addView attaches it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_sport_split_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportSplitTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException here if the root is not a LinearLayout, before the list is
      // looked up.
      LinearLayout layoutSplitTime = (LinearLayout) rootView;

      id = R.id.rv_split_time;
      RecyclerView rvSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (rvSplitTime == null) {
        break missingId;
      }

      return new LayoutSportSplitTimeBinding((LinearLayout) rootView, layoutSplitTime,
          rvSplitTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
