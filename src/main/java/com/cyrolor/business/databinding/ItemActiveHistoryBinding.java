/*
 * Holds the views of one item_active_history row: a root LinearLayout, an ActiveTricyclicView and
 * two text views. inflate inflates the row detached, optionally adds the root to parent, then
 * calls bind. bind resolves the three children by id and throws on the first one that is missing.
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
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemActiveHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActiveTricyclicView atv;

  /**
   * Same object as rootView; bind reuses the root instead of looking this view up.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final MediumTextView tvDate;

  @NonNull
  public final RegularTextView tvWeekday;

  private ItemActiveHistoryBinding(@NonNull LinearLayout rootView, @NonNull ActiveTricyclicView atv,
      @NonNull LinearLayout layoutItem, @NonNull MediumTextView tvDate,
      @NonNull RegularTextView tvWeekday) {
    this.rootView = rootView;
    this.atv = atv;
    this.layoutItem = layoutItem;
    this.tvDate = tvDate;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row parent-derived layout params without
    // attaching it. Attaching happens only through addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_active_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.atv;
      ActiveTricyclicView atv = ViewBindings.findChildViewById(rootView, id);
      if (atv == null) {
        break missingId;
      }

      // No lookup is made for this view, so id still holds R.id.atv here. Each later lookup sets
      // id before its break, so the reported id stays correct.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_date;
      MediumTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      RegularTextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      // rootView and layoutItem receive the same LinearLayout.
      return new ItemActiveHistoryBinding((LinearLayout) rootView, atv, layoutItem, tvDate,
          tvWeekday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
