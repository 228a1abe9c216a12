/*
 * Binds the share footer layout: a ConstraintLayout root containing one required image. bind
 * checks for that image, casts the root, and builds the binding, while the inflate methods only
 * create the tree first. The root is exposed as both getRoot and layoutShareCommInfo.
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

public final class IncludeShareBottomInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppLog;

  @NonNull
  public final ConstraintLayout layoutShareCommInfo;

  private IncludeShareBottomInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAppLog, @NonNull ConstraintLayout layoutShareCommInfo) {
    this.rootView = rootView;
    this.ivAppLog = ivAppLog;
    this.layoutShareCommInfo = layoutShareCommInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShareBottomInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShareBottomInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the root is returned. Attaching is done separately below.
    View root = inflater.inflate(R.layout.include_share_bottom_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShareBottomInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_app_log is the only required child, so it is the only id that can appear in the
      // missing-view message.
      id = R.id.iv_app_log;
      AppCompatImageView ivAppLog = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLog == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not through the
      // labeled block.
      ConstraintLayout layoutShareCommInfo = (ConstraintLayout) rootView;

      return new IncludeShareBottomInfoLayoutBinding((ConstraintLayout) rootView, ivAppLog,
          layoutShareCommInfo);
    }
    // getResourceName turns the int id into its package:id/name form, for example the form of
    // R.id.iv_app_log, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
