/*
 * Gives typed access to a ConstraintLayout root, an image view and a FootBallBackGround view from
 * R.layout.activity_heat_map. inflate builds the tree and hands the root to bind, which looks up
 * the image first and the background view second, throwing on the first absent id. layoutHeatMap
 * is the root itself and needs no lookup.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.FootBallBackGround;

public final class ActivityHeatMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeatMap;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutHeatMap;

  @NonNull
  public final FootBallBackGround viewFootballGround;

  private ActivityHeatMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHeatMap, @NonNull ConstraintLayout layoutHeatMap,
      @NonNull FootBallBackGround viewFootballGround) {
    this.rootView = rootView;
    this.ivHeatMap = ivHeatMap;
    this.layoutHeatMap = layoutHeatMap;
    this.viewFootballGround = viewFootballGround;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeatMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming iv_heat_map or, if that view was
      // found, view_football_ground.
      id = R.id.iv_heat_map;
      AppCompatImageView ivHeatMap = ViewBindings.findChildViewById(rootView, id);
      if (ivHeatMap == null) {
        break missingId;
      }

      // Uses the root directly, so no null check is needed; this cast already fails with
      // ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout layoutHeatMap = (ConstraintLayout) rootView;

      id = R.id.view_football_ground;
      FootBallBackGround viewFootballGround = ViewBindings.findChildViewById(rootView, id);
      if (viewFootballGround == null) {
        break missingId;
      }

      return new ActivityHeatMapBinding((ConstraintLayout) rootView, ivHeatMap, layoutHeatMap,
          viewFootballGround);
    }
    // Turns the last assigned id into its resource name, naming the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
