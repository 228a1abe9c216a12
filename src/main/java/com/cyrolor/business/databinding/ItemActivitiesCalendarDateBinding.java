/*
 * Holds the views of one item_activities_calendar_date cell: a root LinearLayout, an
 * ActiveTricyclicView and a date text view. Both inflate overloads inflate detached, optionally
 * attach to parent, and finish in bind. bind resolves the two children by id and throws on the
 * first one missing.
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
import com.cyrolor.business.widget.ActiveTricyclicView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemActivitiesCalendarDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveTricyclicView atv;

  /**
   * Same object as rootView, taken from the cast root and not looked up.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RegularTextView tvDate;

  private ItemActivitiesCalendarDateBinding(@NonNull LinearLayout rootView,
      @NonNull ActiveTricyclicView atv, @NonNull LinearLayout layoutItem,
      @NonNull RegularTextView tvDate) {
    this.rootView = rootView;
    this.atv = atv;
    this.layoutItem = layoutItem;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesCalendarDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesCalendarDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_activities_calendar_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesCalendarDateBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.atv;
      ActiveTricyclicView atv = ViewBindings.findChildViewById(rootView, id);
      if (atv == null) {
        break missingId;
      }

      // layoutItem is the root itself, so a root that is not a LinearLayout throws
      // ClassCastException here, before tv_date is checked.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_date;
      RegularTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the root is passed twice, once as rootView and
      // once as layoutItem.
      return new ItemActivitiesCalendarDateBinding((LinearLayout) rootView, atv, layoutItem,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
