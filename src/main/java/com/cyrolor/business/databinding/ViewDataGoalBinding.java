/*
 * Wraps the view_data_goal layout, a LinearLayout root holding a MediumTextView tvData and a
 * RegularTextView tvGoal. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by ID and calls the private constructor only once every lookup has
 * succeeded, so any instance holds all of its views.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ViewDataGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView tvData;

  @NonNull
  public final RegularTextView tvGoal;

  private ViewDataGoalBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView tvData,
      @NonNull RegularTextView tvGoal) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvGoal = tvGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root is detached and has no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the root is
    // added by hand below. That means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_data_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataGoalBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding that view's ID. The message
    // therefore names the first missing view in lookup order: tv_data is reported before tv_goal.
    missingId: {
      id = R.id.tv_data;
      MediumTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      RegularTextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      return new ViewDataGoalBinding((LinearLayout) rootView, tvData, tvGoal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
