/*
 * Binds the stride-frequency section layout, R.layout.layout_sport_stride_frequency, to typed
 * final fields: a graph view, average and maximum value views, a title and a unit view. The two
 * inflate overloads build the tree and delegate to bind, which also accepts an existing tree. bind
 * requires all five children and stops at the first one not found.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.graph.SportGraphView;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutSportStrideFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root view, not a child; bind passes the root for both this field and rootView.
   */
  @NonNull
  public final LinearLayout layoutStrideFrequency;

  @NonNull
  public final SportGraphView sgvStrideFrequency;

  @NonNull
  public final BarlowTextView tvAvgStrideFrequency;

  @NonNull
  public final BarlowTextView tvMaxStrideFrequency;

  @NonNull
  public final MediumTextView tvTitleStrideFrequency;

  @NonNull
  public final AppCompatTextView tvUnitStrideFrequency;

  /**
   * Reachable only through bind, so every argument has been checked as non-null.
   */
  private LayoutSportStrideFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutStrideFrequency,
      @NonNull SportGraphView sgvStrideFrequency,
      @NonNull BarlowTextView tvAvgStrideFrequency,
      @NonNull BarlowTextView tvMaxStrideFrequency,
      @NonNull MediumTextView tvTitleStrideFrequency,
      @NonNull AppCompatTextView tvUnitStrideFrequency) {
    this.rootView = rootView;
    this.layoutStrideFrequency = layoutStrideFrequency;
    this.sgvStrideFrequency = sgvStrideFrequency;
    this.tvAvgStrideFrequency = tvAvgStrideFrequency;
    this.tvMaxStrideFrequency = tvMaxStrideFrequency;
    this.tvTitleStrideFrequency = tvTitleStrideFrequency;
    this.tvUnitStrideFrequency = tvUnitStrideFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportStrideFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportStrideFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the inflated layout root that bind needs. A
    // given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_sport_stride_frequency, parent, false);
    // With true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportStrideFrequencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fails with ClassCastException, before any lookup, if the root is not a LinearLayout.
      LinearLayout layoutStrideFrequency = (LinearLayout) rootView;

      // Each id is stored before its search, so a break leaves the missing view's id for the
      // message below.
      id = R.id.sgv_stride_frequency;
      SportGraphView sgvStrideFrequency = ViewBindings.findChildViewById(rootView, id);
      if (sgvStrideFrequency == null) {
        break missingId;
      }

      id = R.id.tv_avg_stride_frequency;
      BarlowTextView tvAvgStrideFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgStrideFrequency == null) {
        break missingId;
      }

      id = R.id.tv_max_stride_frequency;
      BarlowTextView tvMaxStrideFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStrideFrequency == null) {
        break missingId;
      }

      id = R.id.tv_title_stride_frequency;
      MediumTextView tvTitleStrideFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStrideFrequency == null) {
        break missingId;
      }

      id = R.id.tv_unit_stride_frequency;
      AppCompatTextView tvUnitStrideFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitStrideFrequency == null) {
        break missingId;
      }

      return new LayoutSportStrideFrequencyBinding((LinearLayout) rootView, layoutStrideFrequency,
          sgvStrideFrequency, tvAvgStrideFrequency, tvMaxStrideFrequency, tvTitleStrideFrequency,
          tvUnitStrideFrequency);
    }
    // Example: if only tv_title_stride_frequency is absent, three lookups pass, the fourth breaks,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
