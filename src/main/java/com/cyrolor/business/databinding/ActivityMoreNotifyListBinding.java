/*
 * Gives typed access to the CommLoadingView and the RecyclerView of activity_more_notify_list,
 * whose root is a RelativeLayout. bind returns only when both views are found, and inflate
 * inflates the layout and delegates to bind.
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

public final class ActivityMoreNotifyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final RecyclerView recyclerViewNotifyList;

  private ActivityMoreNotifyListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull RecyclerView recyclerViewNotifyList) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.recyclerViewNotifyList = recyclerViewNotifyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind expects.
    // Attaching, when requested, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_notify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreNotifyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // comm_loading_view is checked first, so when both views are missing the exception names
    // comm_loading_view.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view_notify_list;
      RecyclerView recyclerViewNotifyList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifyList == null) {
        break missingId;
      }

      // The unchecked cast means a root other than a RelativeLayout throws ClassCastException
      // here, after both lookups have succeeded.
      return new ActivityMoreNotifyListBinding((RelativeLayout) rootView, commLoadingView,
          recyclerViewNotifyList);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
