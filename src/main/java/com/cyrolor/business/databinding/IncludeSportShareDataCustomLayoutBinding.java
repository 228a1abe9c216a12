/*
 * Holds typed references to the six views of the include_sport_share_data_custom_layout layout,
 * which is inflated straight into a caller-supplied parent instead of under a root view of its
 * own. inflate adds the layout's views to the parent and then hands the parent to bind, so the
 * parent becomes the root of the holder. bind looks each required child up by id and builds the
 * holder only if every one is found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class IncludeSportShareDataCustomLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind, which after inflate
   * is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layoutCustomData;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final BarlowTextView tvDataBig;

  @NonNull
  public final BarlowTextView tvDurationBig;

  @NonNull
  public final MediumTextView tvNameDate;

  @NonNull
  public final RegularTextView tvUnitBig;

  private IncludeSportShareDataCustomLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout layoutCustomData, @NonNull RecyclerView rvData,
      @NonNull BarlowTextView tvDataBig, @NonNull BarlowTextView tvDurationBig,
      @NonNull MediumTextView tvNameDate, @NonNull RegularTextView tvUnitBig) {
    this.rootView = rootView;
    this.layoutCustomData = layoutCustomData;
    this.rvData = rvData;
    this.tvDataBig = tvDataBig;
    this.tvDurationBig = tvDurationBig;
    this.tvNameDate = tvNameDate;
    this.tvUnitBig = tvUnitBig;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSportShareDataCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because inflate both attaches the layout's views to it and binds
    // against it. This check reports a null parent as "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // returned view is not needed here.
    inflater.inflate(R.layout.include_sport_share_data_custom_layout, parent);
    // Binding the parent means getRoot later returns the parent, and every child lookup searches
    // under it.
    return bind(parent);
  }

  @NonNull
  public static IncludeSportShareDataCustomLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the code below the block still knows
      // which lookup failed.
      id = R.id.layout_custom_data;
      ConstraintLayout layoutCustomData = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomData == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_data_big;
      BarlowTextView tvDataBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDataBig == null) {
        break missingId;
      }

      id = R.id.tv_duration_big;
      BarlowTextView tvDurationBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationBig == null) {
        break missingId;
      }

      id = R.id.tv_name_date;
      MediumTextView tvNameDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDate == null) {
        break missingId;
      }

      id = R.id.tv_unit_big;
      RegularTextView tvUnitBig = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitBig == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new IncludeSportShareDataCustomLayoutBinding(rootView, layoutCustomData, rvData,
          tvDataBig, tvDurationBig, tvNameDate, tvUnitBig);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing rv_data
    // produces a message ending in "id/rv_data" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
