/*
 * Gives typed access to the views of the network-unavailable layout. Both inflate methods build
 * the tree and pass its root to bind. bind looks up each required child, stops at the first one
 * that is missing, and otherwise hands all of them to the private constructor. The root view ends
 * up in two places: getRoot and the public layoutNetworkUnavailable field.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class IncludeNetworkUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNetworkUnavailable;

  @NonNull
  public final ConstraintLayout layoutNetworkUnavailable;

  @NonNull
  public final MediumTextView tvNetworkUnavailable;

  @NonNull
  public final MediumTextView tvReload;

  private IncludeNetworkUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNetworkUnavailable,
      @NonNull ConstraintLayout layoutNetworkUnavailable,
      @NonNull MediumTextView tvNetworkUnavailable, @NonNull MediumTextView tvReload) {
    this.rootView = rootView;
    this.ivNetworkUnavailable = ivNetworkUnavailable;
    this.layoutNetworkUnavailable = layoutNetworkUnavailable;
    this.tvNetworkUnavailable = tvNetworkUnavailable;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root's layout attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNetworkUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still lets a non-null parent supply matching
    // LayoutParams, and it returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.include_network_unavailable, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNetworkUnavailableBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before it searches, so a break leaves id holding the first required
    // view that was not found, in the order written here.
    missingId: {
      id = R.id.iv_network_unavailable;
      AppCompatImageView ivNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkUnavailable == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout layoutNetworkUnavailable = (ConstraintLayout) rootView;

      id = R.id.tv_network_unavailable;
      MediumTextView tvNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      MediumTextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      return new IncludeNetworkUnavailableBinding((ConstraintLayout) rootView,
          ivNetworkUnavailable, layoutNetworkUnavailable, tvNetworkUnavailable, tvReload);
    }
    // Example: if iv_network_unavailable is found but tv_network_unavailable is absent, id is
    // R.id.tv_network_unavailable, and its package:id/name form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
