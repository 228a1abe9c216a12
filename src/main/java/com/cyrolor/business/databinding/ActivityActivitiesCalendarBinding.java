/*
 * Binds the activity_activities_calendar layout to typed fields, so callers get its views without
 * looking them up by id. The inflate methods build the view tree and pass its root to bind. bind
 * finds four required descendants and wraps them, with the root, in a new instance, or throws if
 * any is absent. All references are final and set once in the private constructor, so inflate and
 * bind are the only ways to get a binding.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;

public final class ActivityActivitiesCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvWeekTitle;

  private ActivityActivitiesCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull LinearLayout layoutData,
      @NonNull RecyclerView rvCalendar, @NonNull RecyclerView rvWeekTitle) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.layoutData = layoutData;
    this.rvCalendar = rvCalendar;
    this.rvWeekTitle = rvWeekTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so a given parent only supplies layout parameters and
    // the returned view is the layout's own root, not the parent; attaching happens through the
    // addView below.
    View root = inflater.inflate(R.layout.activity_activities_calendar, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesCalendarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several ids are absent the message names only the
    // first one checked.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rv_week_title;
      RecyclerView rvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new ActivityActivitiesCalendarBinding((RelativeLayout) rootView, commLoadingView,
          layoutData, rvCalendar, rvWeekTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
