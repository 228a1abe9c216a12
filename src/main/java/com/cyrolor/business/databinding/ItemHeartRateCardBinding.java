/*
 * Binds the heart-rate card layout to typed view references. inflate builds the tree from
 * R.layout.item_heart_rate_card and hands it to bind, which looks up eight descendant views by id,
 * reuses the root itself as layoutHeartCard, and returns a holder whose fields never change. If
 * any id is absent, bind throws a NullPointerException naming it, so the layout and this class
 * must change together.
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

public final class ItemHeartRateCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeart;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final RelativeLayout layoutHeartCard;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final AppCompatTextView tvHeartRate;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final DataUnitView viewHeartRate;

  @NonNull
  public final TextView viewHistory;

  private ItemHeartRateCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivHeart, @NonNull ConstraintLayout layoutData,
      @NonNull RelativeLayout layoutHeartCard, @NonNull LinearLayout llHistory,
      @NonNull AppCompatTextView tvHeartRate, @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatTextView tvTime, @NonNull DataUnitView viewHeartRate,
      @NonNull TextView viewHistory) {
    this.rootView = rootView;
    this.ivHeart = ivHeart;
    this.layoutData = layoutData;
    this.layoutHeartCard = layoutHeartCard;
    this.llHistory = llHistory;
    this.tvHeartRate = tvHeartRate;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
    this.viewHeartRate = viewHeartRate;
    this.viewHistory = viewHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the card is built detached, with no container to
   * supply its layout params.
   */
  @NonNull
  public static ItemHeartRateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false, so parent only supplies layout params for the root.
   * Attaching, when asked, is done by the explicit addView below, and that call needs a non-null
   * parent.
   */
  @NonNull
  public static ItemHeartRateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_heart_rate_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check sets id before its lookup, so at the break id holds exactly the one that failed.
   * For example, if iv_heart is found but layout_data is not, control leaves the block with id
   * equal to R.id.layout_data.
   */
  @NonNull
  public static ItemHeartRateCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_heart;
      AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // No id check here because the card root is this view. The cast throws ClassCastException if
      // the view given to bind is not a RelativeLayout.
      RelativeLayout layoutHeartCard = (RelativeLayout) rootView;

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      AppCompatTextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_heart_rate;
      DataUnitView viewHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (viewHeartRate == null) {
        break missingId;
      }

      id = R.id.view_history;
      TextView viewHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHistory == null) {
        break missingId;
      }

      return new ItemHeartRateCardBinding((RelativeLayout) rootView, ivHeart, layoutData,
          layoutHeartCard, llHistory, tvHeartRate, tvNoData, tvTime, viewHeartRate, viewHistory);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
