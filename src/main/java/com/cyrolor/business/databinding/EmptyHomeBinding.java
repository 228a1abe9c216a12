/*
 * Binds the empty_home layout, whose RelativeLayout root contains an ImageView, a LinearLayout
 * container and two TextViews. inflate delegates to bind, which looks up four children and reuses
 * the root itself for rlLayoutEmpty, so that field and getRoot return the same object. Callers
 * then read the views through public final fields without further lookups.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class EmptyHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtStatus;

  @NonNull
  public final LinearLayout layoutEmptyContainer;

  @NonNull
  public final RelativeLayout rlLayoutEmpty;

  @NonNull
  public final TextView tvBtAction;

  @NonNull
  public final TextView tvNoDevice;

  private EmptyHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBtStatus,
      @NonNull LinearLayout layoutEmptyContainer, @NonNull RelativeLayout rlLayoutEmpty,
      @NonNull TextView tvBtAction, @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.ivBtStatus = ivBtStatus;
    this.layoutEmptyContainer = layoutEmptyContainer;
    this.rlLayoutEmpty = rlLayoutEmpty;
    this.tvBtAction = tvBtAction;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which bind needs; an
    // attachToParent of true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.empty_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivBtStatus;
      ImageView ivBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBtStatus == null) {
        break missingId;
      }

      id = R.id.layoutEmptyContainer;
      // The generic result is cast on assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException here rather than giving null.
      LinearLayout layoutEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyContainer == null) {
        break missingId;
      }

      // rlLayoutEmpty is the root itself, not a descendant, so it is cast instead of looked up;
      // findChildViewById searches only the root's children and would not find it, and no null
      // check is needed because rootView is non-null here.
      RelativeLayout rlLayoutEmpty = (RelativeLayout) rootView;

      id = R.id.tv_bt_action;
      TextView tvBtAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBtAction == null) {
        break missingId;
      }

      id = R.id.tvNoDevice;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the private root and rlLayoutEmpty always point to
      // the same RelativeLayout.
      return new EmptyHomeBinding((RelativeLayout) rootView, ivBtStatus, layoutEmptyContainer,
          rlLayoutEmpty, tvBtAction, tvNoDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
