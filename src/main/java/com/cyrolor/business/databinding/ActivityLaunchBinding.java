/*
 * Binds the activity_launch layout, exposing two image views, two text views and the
 * ConstraintLayout root twice: privately as rootView_ for getRoot and publicly as rootView. The
 * inflate overloads build the tree and pass its root to bind. bind resolves the children by id and
 * fails on the first missing one before constructing the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityLaunchBinding implements ViewBinding {
  /**
   * The trailing underscore separates it from the public rootView field below, which holds the
   * same root; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Set from the cast in bind, so it is the very view getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MediumTextView tvClickToOraimo;

  @NonNull
  public final AppCompatTextView tvSkip;

  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView ivAd, @NonNull AppCompatImageView ivLogo,
      @NonNull ConstraintLayout rootView, @NonNull MediumTextView tvClickToOraimo,
      @NonNull AppCompatTextView tvSkip) {
    this.rootView_ = rootView_;
    this.ivAd = ivAd;
    this.ivLogo = ivLogo;
    this.rootView = rootView;
    this.tvClickToOraimo = tvClickToOraimo;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added to parent by hand,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ad;
      AppCompatImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Taken by cast, not lookup, since the child search cannot match the root; a
      // non-ConstraintLayout root throws ClassCastException here, once iv_ad and iv_logo were
      // found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_click_to_oraimo;
      MediumTextView tvClickToOraimo = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToOraimo == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActivityLaunchBinding((ConstraintLayout) rootView, ivAd, ivLogo, rootLayout,
          tvClickToOraimo, tvSkip);
    }
    // Reached only through a break, with id left at the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
