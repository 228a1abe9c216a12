/*
 * Wraps item_activities_calendar_month, whose root is itself the RecyclerView exposed as rvItem.
 * bind does no child lookups; it checks for null, casts the root and builds the holder.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

public final class ItemActivitiesCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RecyclerView rvItem;

  private ItemActivitiesCalendarMonthBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvItem) {
    this.rootView = rootView;
    this.rvItem = rvItem;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activities_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesCalendarMonthBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id case that could fail, so a null root is
    // rejected here explicitly with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is any view other than a RecyclerView.
    RecyclerView rvItem = (RecyclerView) rootView;

    return new ItemActivitiesCalendarMonthBinding((RecyclerView) rootView, rvItem);
  }
}
