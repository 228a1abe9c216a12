/*
 * Binds the sport_details_heart_rate_range layout to typed fields for its image,
 * BlockProgressView, RecyclerView and two text views, plus rootLayout, which is the root itself.
 * The inflate overloads inflate the layout unattached and delegate to bind. bind looks up five
 * children in order and throws NullPointerException naming the first absent id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.BlockProgressView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class SportDetailsHeartRateRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final BlockProgressView progressView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView, taken by cast rather than by id lookup, so changes made through it
   * apply to the binding's root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MediumTextView tv1;

  @NonNull
  public final AppCompatTextView tvAllTime;

  private SportDetailsHeartRateRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iv1, @NonNull BlockProgressView progressView,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout rootLayout,
      @NonNull MediumTextView tv1, @NonNull AppCompatTextView tvAllTime) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.progressView = progressView;
    this.recycler = recycler;
    this.rootLayout = rootLayout;
    this.tv1 = tv1;
    this.tvAllTime = tvAllTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportDetailsHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportDetailsHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only contributes layout params. With attachToParent true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sport_details_heart_rate_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportDetailsHeartRateRangeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.progressView;
      BlockProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast sits between lookups and does not update id. If the root is not a
      // ConstraintLayout, it throws ClassCastException here, after iv1, progressView and recycler
      // have already been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv1;
      MediumTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAllTime;
      AppCompatTextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      return new SportDetailsHeartRateRangeBinding((ConstraintLayout) rootView, iv1, progressView,
          recycler, rootLayout, tv1, tvAllTime);
    }
    // Each null check breaks out at once, so the message names only the first missing id. If both
    // tv1 and tvAllTime are absent, tv1 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
