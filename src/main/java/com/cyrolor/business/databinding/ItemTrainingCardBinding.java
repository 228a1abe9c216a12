/*
 * Binds the item_training_card layout, a LinearLayout root, to nine child fields. One of these is
 * a nested binding for an included layout rather than a plain view. inflate builds the tree and
 * calls bind. bind first resolves the included home_sport_no_data view and wraps it with
 * LayoutHomeTrainingNoDataBinding.bind. It then looks up the eight plain views in order, stopping
 * at the first missing ID. Callers reach the included layout's views through homeSportNoData
 * instead of searching the tree.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DataUnitView;

public final class ItemTrainingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object, not a View; it is built from the view found under home_sport_no_data.
   */
  @NonNull
  public final LayoutHomeTrainingNoDataBinding homeSportNoData;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayout llExercise;

  @NonNull
  public final RelativeLayout rlActivityData;

  @NonNull
  public final RecyclerView rvTraining;

  @NonNull
  public final TableLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final DataUnitView viewCal;

  @NonNull
  public final DataUnitView viewTime;

  private ItemTrainingCardBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHomeTrainingNoDataBinding homeSportNoData, @NonNull AppCompatImageView ivMore,
      @NonNull LinearLayout llExercise, @NonNull RelativeLayout rlActivityData,
      @NonNull RecyclerView rvTraining, @NonNull TableLayout tabLayout,
      @NonNull AppCompatTextView tvNoData, @NonNull DataUnitView viewCal,
      @NonNull DataUnitView viewTime) {
    this.rootView = rootView;
    this.homeSportNoData = homeSportNoData;
    this.ivMore = ivMore;
    this.llExercise = llExercise;
    this.rlActivityData = rlActivityData;
    this.rvTraining = rvTraining;
    this.tabLayout = tabLayout;
    this.tvNoData = tvNoData;
    this.viewCal = viewCal;
    this.viewTime = viewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_training_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_sport_no_data;
      View homeSportNoData = ViewBindings.findChildViewById(rootView, id);
      // This check runs before the nested bind, so a missing include is reported with its own ID
      // here. The nested bind is only ever called with a non-null view.
      if (homeSportNoData == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. So any failure inside it happens
      // ahead of the checks on iv_more and later IDs.
      LayoutHomeTrainingNoDataBinding binding_homeSportNoData = LayoutHomeTrainingNoDataBinding.bind(homeSportNoData);

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_exercise;
      LinearLayout llExercise = ViewBindings.findChildViewById(rootView, id);
      if (llExercise == null) {
        break missingId;
      }

      id = R.id.rl_activity_data;
      RelativeLayout rlActivityData = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityData == null) {
        break missingId;
      }

      id = R.id.rv_training;
      RecyclerView rvTraining = ViewBindings.findChildViewById(rootView, id);
      if (rvTraining == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TableLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Example of the ID tracking: if every view up to tab_layout is found but tv_no_data is not,
      // id is R.id.tv_no_data at the break. The thrown message then ends with that resource's
      // name.
      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.view_cal;
      DataUnitView viewCal = ViewBindings.findChildViewById(rootView, id);
      if (viewCal == null) {
        break missingId;
      }

      id = R.id.view_time;
      DataUnitView viewTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTime == null) {
        break missingId;
      }

      // The root cast comes last, after all nine lookups have succeeded.
      return new ItemTrainingCardBinding((LinearLayout) rootView, binding_homeSportNoData, ivMore,
          llExercise, rlActivityData, rvTraining, tabLayout, tvNoData, viewCal, viewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
