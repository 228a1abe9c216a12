/*
 * Binds item_blood_oxygen_card, a card whose RelativeLayout root holds an icon, a data area, a
 * history row, a title, no-data and time labels, a DataUnitView and a history text view. bind
 * resolves the seven child ids in order and builds the instance only when every one is found. The
 * inflate overloads inflate the layout and delegate to bind. The root is exposed twice, through
 * getRoot and through layoutHeartCard.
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

public final class ItemBloodOxygenCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout layoutData;

  /**
   * bind assigns this field the root view itself instead of looking it up, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout layoutHeartCard;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final AppCompatTextView titleBloodOxygen;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final DataUnitView viewBloodOxygen;

  @NonNull
  public final TextView viewHistory;

  private ItemBloodOxygenCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout layoutData,
      @NonNull RelativeLayout layoutHeartCard, @NonNull LinearLayout llHistory,
      @NonNull AppCompatTextView titleBloodOxygen, @NonNull AppCompatTextView tvNoData,
      @NonNull AppCompatTextView tvTime, @NonNull DataUnitView viewBloodOxygen,
      @NonNull TextView viewHistory) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutData = layoutData;
    this.layoutHeartCard = layoutHeartCard;
    this.llHistory = llHistory;
    this.titleBloodOxygen = titleBloodOxygen;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
    this.viewBloodOxygen = viewBloodOxygen;
    this.viewHistory = viewHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodOxygenCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned card is detached until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodOxygenCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_oxygen_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodOxygenCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is read only after a break, to name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly. A root that is not a
      // RelativeLayout throws ClassCastException before the remaining lookups run.
      RelativeLayout layoutHeartCard = (RelativeLayout) rootView;

      // Order decides which view the error reports. If both ll_history and tv_time are absent, id
      // still holds ll_history when the block is left, so that name is reported.
      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.title_blood_oxygen;
      AppCompatTextView titleBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (titleBloodOxygen == null) {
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

      id = R.id.view_blood_oxygen;
      DataUnitView viewBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (viewBloodOxygen == null) {
        break missingId;
      }

      id = R.id.view_history;
      TextView viewHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHistory == null) {
        break missingId;
      }

      return new ItemBloodOxygenCardBinding((RelativeLayout) rootView, ivIcon, layoutData,
          layoutHeartCard, llHistory, titleBloodOxygen, tvNoData, tvTime, viewBloodOxygen,
          viewHistory);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // layout id's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
