/*
 * Binds the item_weight_card layout, a LinearLayout root, to six fields for its views. inflate
 * creates the tree and passes it to bind. bind finds iv_weight, layout_data, tv_date, tv_weight
 * and view_weight by ID and throws naming the first one it cannot find. The root itself fills
 * layoutWeightCard, so that field and getRoot return the same LinearLayout.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DataUnitView;

public final class ItemWeightCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWeight;

  @NonNull
  public final RelativeLayout layoutData;

  /**
   * Same object as rootView: bind assigns it from the root cast, with no ID check.
   */
  @NonNull
  public final LinearLayout layoutWeightCard;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvWeight;

  @NonNull
  public final DataUnitView viewWeight;

  private ItemWeightCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWeight, @NonNull RelativeLayout layoutData,
      @NonNull LinearLayout layoutWeightCard, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvWeight, @NonNull DataUnitView viewWeight) {
    this.rootView = rootView;
    this.ivWeight = ivWeight;
    this.layoutData = layoutData;
    this.layoutWeightCard = layoutWeightCard;
    this.tvDate = tvDate;
    this.tvWeight = tvWeight;
    this.viewWeight = viewWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_weight_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing ID. For example,
    // with iv_weight and layout_data present but no tv_date, the message names tv_date.
    missingId: {
      id = R.id.iv_weight;
      AppCompatImageView ivWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivWeight == null) {
        break missingId;
      }

      id = R.id.layout_data;
      RelativeLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. A root that is not a LinearLayout, but has
      // iv_weight and layout_data, throws ClassCastException here before tv_date is checked.
      LinearLayout layoutWeightCard = (LinearLayout) rootView;

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.view_weight;
      DataUnitView viewWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewWeight == null) {
        break missingId;
      }

      return new ItemWeightCardBinding((LinearLayout) rootView, ivWeight, layoutData,
          layoutWeightCard, tvDate, tvWeight, viewWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
