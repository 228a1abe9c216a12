/*
 * Binds the views of the item_sport_type layout to typed fields, so callers reach each child
 * without their own lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up every required child by ID, stops at the first missing one, and otherwise builds a
 * single instance holding them all. bind can also be called directly on a tree that is already
 * inflated. The root must be a ConstraintLayout, and it is exposed twice: through getRoot and as
 * layoutItem.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSportTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDrag;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout layoutCard;

  /**
   * Not looked up by ID: bind stores the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final MediumTextView mtvName;

  @NonNull
  public final RegularTextView tvShowStatus;

  @NonNull
  public final View viewDivider;

  private ItemSportTypeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDrag,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout layoutCard,
      @NonNull ConstraintLayout layoutItem, @NonNull MediumTextView mtvName,
      @NonNull RegularTextView tvShowStatus, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivDrag = ivDrag;
    this.ivIcon = ivIcon;
    this.layoutCard = layoutCard;
    this.layoutItem = layoutItem;
    this.mtvName = mtvName;
    this.tvShowStatus = tvShowStatus;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view, while parent still supplies layout
    // parameters. When attachToParent is true, parent must be non-null or the addView call below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_sport_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a lookup returns null the break leaves id
    // naming that view for the error message after the block. Example: if iv_drag and iv_icon are
    // found but layout_card is not, the break happens with id equal to R.id.layout_card, and the
    // message ends with that resource's package:type/entry name.
    missingId: {
      id = R.id.iv_drag;
      AppCompatImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      // This is a cast of the root, not a child lookup, so it has no missing-ID check. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      id = R.id.mtv_name;
      MediumTextView mtvName = ViewBindings.findChildViewById(rootView, id);
      if (mtvName == null) {
        break missingId;
      }

      id = R.id.tv_show_status;
      RegularTextView tvShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShowStatus == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemSportTypeBinding((ConstraintLayout) rootView, ivDrag, ivIcon, layoutCard,
          layoutItem, mtvName, tvShowStatus, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
