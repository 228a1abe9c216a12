/*
 * Binds the no-data panel layout, whose LinearLayout root contains a MediumTextView. With only one
 * child to find, bind skips the labeled block that the other bindings use and throws directly if
 * tv_no_data is absent. Other bindings pass the root of an included no-data layout to bind.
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

public final class IncludeDetailNoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the one cast.
   */
  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final MediumTextView tvNoData;

  private IncludeDetailNoDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoData, @NonNull MediumTextView tvNoData) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDetailNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDetailNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_detail_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDetailNoDataLayoutBinding bind(@NonNull View rootView) {
    // The root itself serves as layoutNoData, with no lookup. A root that is not a LinearLayout
    // throws ClassCastException here, before the child lookup.
    LinearLayout layoutNoData = (LinearLayout) rootView;

    int id = R.id.tv_no_data;
    MediumTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
    if (tvNoData == null) {
      // The thrown message names the full resource name, ending in id/tv_no_data.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeDetailNoDataLayoutBinding((LinearLayout) rootView, layoutNoData, tvNoData);
  }
}
