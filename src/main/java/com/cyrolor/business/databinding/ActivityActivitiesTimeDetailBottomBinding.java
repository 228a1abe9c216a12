/*
 * Binds the activity_activities_time_detail_bottom layout, whose root is a LinearLayout, to eight
 * typed child views. These include a RecyclerView, two LinearLayout sections, a RelativeLayout
 * card, an image and three text views. inflate builds the tree and forwards its root to bind. bind
 * fetches each child by id in a fixed order and either returns a new instance holding them all or
 * throws NullPointerException naming the first id it could not find. Unlike the other bindings
 * here, the root type and the cast in bind are LinearLayout.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityActivitiesTimeDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final LinearLayout layoutDistribution;

  @NonNull
  public final LinearLayout layoutExplanation;

  @NonNull
  public final RelativeLayout layoutGoalCard;

  @NonNull
  public final RecyclerView rvDistribution;

  @NonNull
  public final MediumTextView tvGoal;

  @NonNull
  public final RegularTextView tvRemainder;

  @NonNull
  public final AppCompatTextView tvTotalDuration;

  private ActivityActivitiesTimeDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRight, @NonNull LinearLayout layoutDistribution,
      @NonNull LinearLayout layoutExplanation, @NonNull RelativeLayout layoutGoalCard,
      @NonNull RecyclerView rvDistribution, @NonNull MediumTextView tvGoal,
      @NonNull RegularTextView tvRemainder, @NonNull AppCompatTextView tvTotalDuration) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.layoutDistribution = layoutDistribution;
    this.layoutExplanation = layoutExplanation;
    this.layoutGoalCard = layoutGoalCard;
    this.rvDistribution = rvDistribution;
    this.tvGoal = tvGoal;
    this.tvRemainder = tvRemainder;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root held since construction, narrowing the View return type of
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesTimeDetailBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesTimeDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent; the parent,
    // if any, contributes layout parameters only, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_activities_time_detail_bottom, parent, false);
    // Choosing attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesTimeDetailBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The order of lookups fixes which id is reported when more than one is missing: iv_right is
    // checked first and tv_total_duration last.
    missingId: {
      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_distribution;
      LinearLayout layoutDistribution = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistribution == null) {
        break missingId;
      }

      id = R.id.layout_explanation;
      LinearLayout layoutExplanation = ViewBindings.findChildViewById(rootView, id);
      if (layoutExplanation == null) {
        break missingId;
      }

      id = R.id.layout_goal_card;
      RelativeLayout layoutGoalCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoalCard == null) {
        break missingId;
      }

      id = R.id.rv_distribution;
      RecyclerView rvDistribution = ViewBindings.findChildViewById(rootView, id);
      if (rvDistribution == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      MediumTextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tv_remainder;
      RegularTextView tvRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainder == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      AppCompatTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityActivitiesTimeDetailBottomBinding((LinearLayout) rootView, ivRight,
          layoutDistribution, layoutExplanation, layoutGoalCard, rvDistribution, tvGoal, tvRemainder,
          tvTotalDuration);
    }
    // The numeric id is converted to its resource name so the exception identifies the missing
    // view, for example one ending in ":id/tv_goal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
