/*
 * Binds the view_sleep_state_item layout, a RelativeLayout root holding a MediumTextView tvData
 * and two RegularTextViews, tvStats and tvTitle. inflate builds the views and hands them to bind.
 * bind fetches each child by ID and fails fast with the missing view's resource name, so a built
 * binding always has all three views.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ViewSleepStateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView tvData;

  @NonNull
  public final RegularTextView tvStats;

  @NonNull
  public final RegularTextView tvTitle;

  private ViewSleepStateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MediumTextView tvData, @NonNull RegularTextView tvStats,
      @NonNull RegularTextView tvTitle) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvStats = tvStats;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. addView then attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sleep_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepStateItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so at the break it names exactly the view that was not
    // found. Order is tv_data, tv_stats, then tv_title.
    missingId: {
      id = R.id.tv_data;
      MediumTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_stats;
      RegularTextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ViewSleepStateItemBinding((RelativeLayout) rootView, tvData, tvStats, tvTitle);
    }
    // getResourceName converts the int ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
