/*
 * Binds the activity_sport_type_without_fixed layout, whose root is a RelativeLayout, to typed
 * references for its loading view and its RecyclerView. Either inflate overload creates the view
 * tree and passes it to bind. bind looks up both children and only then calls the private
 * constructor. bind can also be called directly on a root that was inflated elsewhere.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;

public final class ActivitySportTypeWithoutFixedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final RecyclerView rvSportType;

  /**
   * Private, so instances come only from bind, after both lookups have returned non-null views.
   */
  private ActivitySportTypeWithoutFixedBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull RecyclerView rvSportType) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.rvSportType = rvSportType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportTypeWithoutFixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done here with addView instead, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivitySportTypeWithoutFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_type_without_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportTypeWithoutFixedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.rv_sport_type;
      RecyclerView rvSportType = ViewBindings.findChildViewById(rootView, id);
      if (rvSportType == null) {
        break missingId;
      }

      return new ActivitySportTypeWithoutFixedBinding((RelativeLayout) rootView, commLoadingView,
          rvSportType);
    }
    // Turns the numeric ID into its resource name for the message. For example, if
    // comm_loading_view is found but rv_sport_type is not, the message names rv_sport_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
