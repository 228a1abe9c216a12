/*
 * Binds layout_activities_month_total_data, a RelativeLayout with previous and next image views,
 * an image, a date text view and three DataUnitView children, to final public fields. bind looks
 * up the seven children one after another and stops at the first absent one, so the only
 * successful result is a complete binding. The inflate overloads add layout inflation and optional
 * attachment in front of bind.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DataUnitView;

public final class LayoutActivitiesMonthTotalDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final ImageView layoutTotal;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final DataUnitView viewActiveTime;

  @NonNull
  public final DataUnitView viewCalorie;

  @NonNull
  public final DataUnitView viewStep;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it passes only
   * non-null views.
   */
  private LayoutActivitiesMonthTotalDataBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull ImageView layoutTotal, @NonNull AppCompatTextView tvDate,
      @NonNull DataUnitView viewActiveTime, @NonNull DataUnitView viewCalorie,
      @NonNull DataUnitView viewStep) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.layoutTotal = layoutTotal;
    this.tvDate = tvDate;
    this.viewActiveTime = viewActiveTime;
    this.viewCalorie = viewCalorie;
    this.viewStep = viewStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitiesMonthTotalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitiesMonthTotalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) arrives here with a null parent and false, so the view gets no parent
    // layout params and stays unattached until the caller adds it.
    View root = inflater.inflate(R.layout.layout_activities_month_total_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitiesMonthTotalDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in this order: iv_next, iv_previous, layout_total, tv_date, view_active_time,
    // view_calorie, view_step. If both tv_date and view_step were absent, the break happens at
    // tv_date, and only that id is reported.
    missingId: {
      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.layout_total;
      ImageView layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_active_time;
      DataUnitView viewActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveTime == null) {
        break missingId;
      }

      id = R.id.view_calorie;
      DataUnitView viewCalorie = ViewBindings.findChildViewById(rootView, id);
      if (viewCalorie == null) {
        break missingId;
      }

      id = R.id.view_step;
      DataUnitView viewStep = ViewBindings.findChildViewById(rootView, id);
      if (viewStep == null) {
        break missingId;
      }

      return new LayoutActivitiesMonthTotalDataBinding((RelativeLayout) rootView, ivNext,
          ivPrevious, layoutTotal, tvDate, viewActiveTime, viewCalorie, viewStep);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.cyrolor.business:id/view_step when the last lookup fails, and that name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a full
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
