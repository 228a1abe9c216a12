/*
 * Binds the activity_background_running_protection_guide layout, whose root is a RelativeLayout
 * holding three required views: a CommLoadingView, a RecyclerView and a MediumTextView. inflate
 * builds the layout and calls bind, which finds each view by id in constructor order. bind either
 * returns the binding or throws a NullPointerException naming the first id not found.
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
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityBackgroundRunningProtectionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final RecyclerView rvPhoneModel;

  @NonNull
  public final MediumTextView tvTop;

  /**
   * Private; reached only from bind once all three views are known to be non-null.
   */
  private ActivityBackgroundRunningProtectionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull RecyclerView rvPhoneModel,
      @NonNull MediumTextView tvTop) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.rvPhoneModel = rvPhoneModel;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundRunningProtectionGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundRunningProtectionGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens just below when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_background_running_protection_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundRunningProtectionGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Lookup order is comm_loading_view, rv_phone_model, tv_top; the first null result breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.rv_phone_model;
      RecyclerView rvPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneModel == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MediumTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new ActivityBackgroundRunningProtectionGuideBinding((RelativeLayout) rootView,
          commLoadingView, rvPhoneModel, tvTop);
    }
    // For a missing rv_phone_model, the message would end with a name of the form
    // package:id/rv_phone_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
