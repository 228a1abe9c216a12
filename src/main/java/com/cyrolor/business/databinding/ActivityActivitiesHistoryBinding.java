/*
 * Binds the activity_activities_history layout to typed fields: a loading view, a RecyclerView, a
 * NestedScrollView and four sets of image, container, text and goal views named for active time,
 * calorie, distance and step. The inflate methods create the view tree from that layout and hand
 * its root to bind. bind resolves all twenty child views by id before building the instance, so a
 * binding either holds every view or is never created. The root is kept private and exposed
 * through getRoot.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.HomeDataGoalView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityActivitiesHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  /**
   * The iv, layout, tv and view fields below come in sets of four, one per name: active time,
   * calorie, distance and step. Each is looked up on its own in bind, so if any single one is
   * missing from the layout, the whole binding fails.
   */
  @NonNull
  public final AppCompatImageView ivActiveTime;

  @NonNull
  public final AppCompatImageView ivCalorie;

  @NonNull
  public final AppCompatImageView ivDistance;

  @NonNull
  public final AppCompatImageView ivStep;

  @NonNull
  public final RelativeLayout layoutActiveTime;

  @NonNull
  public final RelativeLayout layoutCalorie;

  @NonNull
  public final RelativeLayout layoutDistance;

  @NonNull
  public final RelativeLayout layoutStep;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvActiveTime;

  @NonNull
  public final AppCompatTextView tvCalorie;

  @NonNull
  public final AppCompatTextView tvDistance;

  /**
   * Distance is the only set with a separate unit text view, and its type is RegularTextView
   * rather than the AppCompatTextView used for the value fields.
   */
  @NonNull
  public final RegularTextView tvDistanceUnit;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final HomeDataGoalView viewActiveTime;

  @NonNull
  public final HomeDataGoalView viewCalorie;

  @NonNull
  public final HomeDataGoalView viewDistance;

  @NonNull
  public final HomeDataGoalView viewStep;

  /**
   * Private, so instances come only from bind; the argument order here must match the call at the
   * end of bind, because many parameters share a type and a swap would still compile.
   */
  private ActivityActivitiesHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull AppCompatImageView ivActiveTime,
      @NonNull AppCompatImageView ivCalorie, @NonNull AppCompatImageView ivDistance,
      @NonNull AppCompatImageView ivStep, @NonNull RelativeLayout layoutActiveTime,
      @NonNull RelativeLayout layoutCalorie, @NonNull RelativeLayout layoutDistance,
      @NonNull RelativeLayout layoutStep, @NonNull RecyclerView rvHistory,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvActiveTime,
      @NonNull AppCompatTextView tvCalorie, @NonNull AppCompatTextView tvDistance,
      @NonNull RegularTextView tvDistanceUnit, @NonNull AppCompatTextView tvStep,
      @NonNull HomeDataGoalView viewActiveTime, @NonNull HomeDataGoalView viewCalorie,
      @NonNull HomeDataGoalView viewDistance, @NonNull HomeDataGoalView viewStep) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.ivActiveTime = ivActiveTime;
    this.ivCalorie = ivCalorie;
    this.ivDistance = ivDistance;
    this.ivStep = ivStep;
    this.layoutActiveTime = layoutActiveTime;
    this.layoutCalorie = layoutCalorie;
    this.layoutDistance = layoutDistance;
    this.layoutStep = layoutStep;
    this.rvHistory = rvHistory;
    this.scrollView = scrollView;
    this.tvActiveTime = tvActiveTime;
    this.tvCalorie = tvCalorie;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvStep = tvStep;
    this.viewActiveTime = viewActiveTime;
    this.viewCalorie = viewCalorie;
    this.viewDistance = viewDistance;
    this.viewStep = viewStep;
  }

  /**
   * Returns the same object bind received, already cast to RelativeLayout, which narrows the View
   * type declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root rather than the parent; a non-null
    // parent only provides layout parameters, and attachment is left to addView below, which
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_activities_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The twenty lookups run in the order listed, and the first null one decides which id goes
    // into the error; for example, if both rv_history and tv_step are absent, only rv_history is
    // reported.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.iv_active_time;
      AppCompatImageView ivActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveTime == null) {
        break missingId;
      }

      id = R.id.iv_calorie;
      AppCompatImageView ivCalorie = ViewBindings.findChildViewById(rootView, id);
      if (ivCalorie == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      AppCompatImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_step;
      AppCompatImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.layout_active_time;
      RelativeLayout layoutActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveTime == null) {
        break missingId;
      }

      id = R.id.layout_calorie;
      RelativeLayout layoutCalorie = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalorie == null) {
        break missingId;
      }

      id = R.id.layout_distance;
      RelativeLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.layout_step;
      RelativeLayout layoutStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_active_time;
      AppCompatTextView tvActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveTime == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      AppCompatTextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      RegularTextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_step;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.view_active_time;
      HomeDataGoalView viewActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveTime == null) {
        break missingId;
      }

      id = R.id.view_calorie;
      HomeDataGoalView viewCalorie = ViewBindings.findChildViewById(rootView, id);
      if (viewCalorie == null) {
        break missingId;
      }

      id = R.id.view_distance;
      HomeDataGoalView viewDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewDistance == null) {
        break missingId;
      }

      id = R.id.view_step;
      HomeDataGoalView viewStep = ViewBindings.findChildViewById(rootView, id);
      if (viewStep == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even
      // after every child was found.
      return new ActivityActivitiesHistoryBinding((RelativeLayout) rootView, commLoadingView,
          ivActiveTime, ivCalorie, ivDistance, ivStep, layoutActiveTime, layoutCalorie, layoutDistance,
          layoutStep, rvHistory, scrollView, tvActiveTime, tvCalorie, tvDistance, tvDistanceUnit,
          tvStep, viewActiveTime, viewCalorie, viewDistance, viewStep);
    }
    // getResourceName turns the numeric id into a readable name in the form package:type/entry,
    // such as one ending in ":id/view_step", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
