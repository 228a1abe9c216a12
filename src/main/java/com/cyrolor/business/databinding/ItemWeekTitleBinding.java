/*
 * Wraps the item_week_title layout, whose root is itself a RegularTextView, and exposes it as
 * tvWeekday. bind only checks for null and casts.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemWeekTitleBinding implements ViewBinding {
  @NonNull
  private final RegularTextView rootView;

  @NonNull
  public final RegularTextView tvWeekday;

  private ItemWeekTitleBinding(@NonNull RegularTextView rootView,
      @NonNull RegularTextView tvWeekday) {
    this.rootView = rootView;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public RegularTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, even though attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.item_week_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekTitleBinding bind(@NonNull View rootView) {
    // Needed because no ID lookup comes before the cast. A null root throws NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvWeekday and getRoot refer to the same view. A root of any other type throws
    // ClassCastException.
    RegularTextView tvWeekday = (RegularTextView) rootView;

    return new ItemWeekTitleBinding((RegularTextView) rootView, tvWeekday);
  }
}
