/*
 * Gives typed access to a single-data screen built on a ConstraintLayout: a RecyclerView, a
 * BebasNeueTextView and a RegularTextView. Callers use inflate, which passes the new tree to bind.
 * bind resolves recyclerView, tvData and tvUnit in that order and throws, naming the first id it
 * cannot find. Unlike the other bindings here, no field aliases the root.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.BebasNeueTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivitySportSingleDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BebasNeueTextView tvData;

  @NonNull
  public final RegularTextView tvUnit;

  private ActivitySportSingleDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull BebasNeueTextView tvData,
      @NonNull RegularTextView tvUnit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvData = tvData;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an inflate with no parent: the root gets no container layout params, nothing is
   * attached, and the caller must add getRoot itself.
   */
  @NonNull
  public static ActivitySportSingleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportSingleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value. parent, if given, only contributes
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_sport_single_data, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSingleDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If all three views are present, control reaches the constructor. For example, if only tvUnit
    // is absent, the first two lookups pass and id is R.id.tvUnit when the block is left.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvData;
      BebasNeueTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      RegularTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only once all three children were found.
      return new ActivitySportSingleDataBinding((ConstraintLayout) rootView, recyclerView, tvData,
          tvUnit);
    }
    // The message carries the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
