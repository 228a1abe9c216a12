/*
 * Binds the layout_heat_map layout: a RelativeLayout root that holds two image views and a
 * FootBallBackGround view. Both inflate overloads build the tree and pass it to bind. bind checks
 * each required child in turn and fails on the first one absent. The root also serves as
 * layoutHeatMap, so that field and getRoot refer to the same view.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.FootBallBackGround;

public final class LayoutHeatMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeatMap;

  @NonNull
  public final AppCompatImageView ivScaleHeatMap;

  @NonNull
  public final RelativeLayout layoutHeatMap;

  @NonNull
  public final FootBallBackGround viewFootballGround;

  /**
   * Plain assignment; bind calls it only after all lookups have succeeded.
   */
  private LayoutHeatMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivHeatMap, @NonNull AppCompatImageView ivScaleHeatMap,
      @NonNull RelativeLayout layoutHeatMap, @NonNull FootBallBackGround viewFootballGround) {
    this.rootView = rootView;
    this.ivHeatMap = ivHeatMap;
    this.ivScaleHeatMap = ivScaleHeatMap;
    this.layoutHeatMap = layoutHeatMap;
    this.viewFootballGround = viewFootballGround;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and has no container layout parameters.
   */
  @NonNull
  public static LayoutHeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent contributes only layout parameters; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_heat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeatMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, in the order iv_heat_map, iv_scale_heat_map,
    // view_football_ground, so a break leaves the first missing ID. For example, a layout lacking
    // only view_football_ground gets through both image lookups and then fails naming that view.
    missingId: {
      id = R.id.iv_heat_map;
      AppCompatImageView ivHeatMap = ViewBindings.findChildViewById(rootView, id);
      if (ivHeatMap == null) {
        break missingId;
      }

      id = R.id.iv_scale_heat_map;
      AppCompatImageView ivScaleHeatMap = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleHeatMap == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type throws ClassCastException here.
      RelativeLayout layoutHeatMap = (RelativeLayout) rootView;

      id = R.id.view_football_ground;
      FootBallBackGround viewFootballGround = ViewBindings.findChildViewById(rootView, id);
      if (viewFootballGround == null) {
        break missingId;
      }

      return new LayoutHeatMapBinding((RelativeLayout) rootView, ivHeatMap, ivScaleHeatMap,
          layoutHeatMap, viewFootballGround);
    }
    // The ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
