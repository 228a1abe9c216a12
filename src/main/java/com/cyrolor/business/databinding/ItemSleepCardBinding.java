/*
 * Binds the sleep card layout: a RelativeLayout root holding an icon, a data container, two
 * DataUnitViews, a no-data label, time and sleep labels and a history row. Either inflate path
 * goes through bind, which resolves nine children in order, treats the root itself as
 * layoutSleepCard and constructs the binding only once all nine are found. The eleven constructor
 * arguments therefore include the same root object twice. A missing child makes bind throw with
 * that child's resource name, and nothing is returned.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DataUnitView;

public final class ItemSleepCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSleep;

  @NonNull
  public final ConstraintLayout layoutData;

  /**
   * Same object as rootView; it gets no lookup and so can never be the missing ID.
   */
  @NonNull
  public final RelativeLayout layoutSleepCard;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvSleep;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Typed as TextView, so the view with ID view_history must be a TextView or a subclass for the
   * assignment in bind to hold.
   */
  @NonNull
  public final TextView viewHistory;

  @NonNull
  public final DataUnitView viewSleepHour;

  @NonNull
  public final DataUnitView viewSleepMin;

  private ItemSleepCardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivSleep,
      @NonNull ConstraintLayout layoutData, @NonNull RelativeLayout layoutSleepCard,
      @NonNull LinearLayout llHistory, @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatTextView tvSleep, @NonNull AppCompatTextView tvTime,
      @NonNull TextView viewHistory, @NonNull DataUnitView viewSleepHour,
      @NonNull DataUnitView viewSleepMin) {
    this.rootView = rootView;
    this.ivSleep = ivSleep;
    this.layoutData = layoutData;
    this.layoutSleepCard = layoutSleepCard;
    this.llHistory = llHistory;
    this.tvNoData = tvNoData;
    this.tvSleep = tvSleep;
    this.tvTime = tvTime;
    this.viewHistory = viewHistory;
    this.viewSleepHour = viewSleepHour;
    this.viewSleepMin = viewSleepMin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added as the parent's last child, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_sleep_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepCardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // If every child is absent, id is still R.id.iv_sleep at the break, so the first ID checked is
    // the one reported.
    missingId: {
      id = R.id.iv_sleep;
      AppCompatImageView ivSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, between the layout_data and ll_history
      // checks. If the root is not a RelativeLayout, this throws ClassCastException before the
      // later children are checked.
      RelativeLayout layoutSleepCard = (RelativeLayout) rootView;

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_sleep;
      AppCompatTextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_history;
      TextView viewHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHistory == null) {
        break missingId;
      }

      id = R.id.view_sleep_hour;
      DataUnitView viewSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (viewSleepHour == null) {
        break missingId;
      }

      id = R.id.view_sleep_min;
      DataUnitView viewSleepMin = ViewBindings.findChildViewById(rootView, id);
      if (viewSleepMin == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; the root appears first as
      // rootView and again as layoutSleepCard.
      return new ItemSleepCardBinding((RelativeLayout) rootView, ivSleep, layoutData,
          layoutSleepCard, llHistory, tvNoData, tvSleep, tvTime, viewHistory, viewSleepHour,
          viewSleepMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
