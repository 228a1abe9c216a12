/*
 * Gives typed access to the views of the item_dial_my layout: a FrameLayout root with three
 * ImageViews, a RelativeLayout container, a RoundLineView and a plain View. Callers inflate
 * through inflate, which hands the new root to bind, or call bind directly on a root they already
 * have; bind looks up all six children and only then builds the binding.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.RoundLineView;

public final class ItemDialMyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeleteDial;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RelativeLayout layoutDialIvContainer;

  @NonNull
  public final RoundLineView roundLine;

  @NonNull
  public final View viewBorder;

  private ItemDialMyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDeleteDial,
      @NonNull ImageView ivDial, @NonNull ImageView ivStatus,
      @NonNull RelativeLayout layoutDialIvContainer, @NonNull RoundLineView roundLine,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivDeleteDial = ivDeleteDial;
    this.ivDial = ivDial;
    this.ivStatus = ivStatus;
    this.layoutDialIvContainer = layoutDialIvContainer;
    this.roundLine = roundLine;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not the parent; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_dial_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialMyBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, and the first missing view stops the block with id still
    // holding its ID, so only that one is named in the exception.
    missingId: {
      id = R.id.iv_delete_dial;
      // ViewBindings.findChildViewById searches the root's children, not the root itself.
      ImageView ivDeleteDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteDial == null) {
        break missingId;
      }

      id = R.id.iv_dial;
      ImageView ivDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_dial_iv_container;
      RelativeLayout layoutDialIvContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialIvContainer == null) {
        break missingId;
      }

      id = R.id.round_line;
      RoundLineView roundLine = ViewBindings.findChildViewById(rootView, id);
      if (roundLine == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast to FrameLayout fails if the layout
      // root has another type.
      return new ItemDialMyBinding((FrameLayout) rootView, ivDeleteDial, ivDial, ivStatus,
          layoutDialIvContainer, roundLine, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
