/*
 * Binds the basic sport-info layout: a LinearLayout root with a RecyclerView and several text
 * views. The inflate methods create the tree and delegate to bind. bind casts the root first, then
 * checks six children in order and throws on the first one that is absent. layoutBasicData and
 * getRoot refer to the same root. The list and the texts are only looked up here, and the caller
 * fills them in.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class IncludeSportBasicInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBasicData;

  /**
   * bind does not set an adapter or layout manager on this RecyclerView. That is left to callers.
   */
  @NonNull
  public final RecyclerView rvBasicSportData;

  @NonNull
  public final RegularTextView tvDataSources;

  @NonNull
  public final BarlowTextView tvDisOrKcal;

  @NonNull
  public final RegularTextView tvSportDate;

  @NonNull
  public final MediumTextView tvSportName;

  @NonNull
  public final RegularTextView tvUnit;

  private IncludeSportBasicInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBasicData, @NonNull RecyclerView rvBasicSportData,
      @NonNull RegularTextView tvDataSources, @NonNull BarlowTextView tvDisOrKcal,
      @NonNull RegularTextView tvSportDate, @NonNull MediumTextView tvSportName,
      @NonNull RegularTextView tvUnit) {
    this.rootView = rootView;
    this.layoutBasicData = layoutBasicData;
    this.rvBasicSportData = rvBasicSportData;
    this.tvDataSources = tvDataSources;
    this.tvDisOrKcal = tvDisOrKcal;
    this.tvSportDate = tvSportDate;
    this.tvSportName = tvSportName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSportBasicInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no LayoutParams come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSportBasicInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only afterwards, so the returned view is always
    // this layout's root.
    View root = inflater.inflate(R.layout.include_sport_basic_info_layout, parent, false);
    // attachToParent set to true with a null parent would throw from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSportBasicInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any id is assigned. If it fails, ClassCastException propagates
      // and the missing-view message below is never built.
      LinearLayout layoutBasicData = (LinearLayout) rootView;

      // Each id assignment comes before its lookup, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.rv_basic_sport_data;
      RecyclerView rvBasicSportData = ViewBindings.findChildViewById(rootView, id);
      if (rvBasicSportData == null) {
        break missingId;
      }

      id = R.id.tv_data_sources;
      RegularTextView tvDataSources = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSources == null) {
        break missingId;
      }

      id = R.id.tv_dis_or_kcal;
      BarlowTextView tvDisOrKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvDisOrKcal == null) {
        break missingId;
      }

      id = R.id.tv_sport_date;
      RegularTextView tvSportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDate == null) {
        break missingId;
      }

      id = R.id.tv_sport_name;
      MediumTextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      RegularTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Same-typed RegularTextView arguments (tvDataSources, tvSportDate, tvUnit) depend only on
      // position, so their order has to match the constructor.
      return new IncludeSportBasicInfoLayoutBinding((LinearLayout) rootView, layoutBasicData,
          rvBasicSportData, tvDataSources, tvDisOrKcal, tvSportDate, tvSportName, tvUnit);
    }
    // Example: if tv_sport_name is found but tv_unit is absent, id is R.id.tv_unit, and
    // getResourceName returns its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
