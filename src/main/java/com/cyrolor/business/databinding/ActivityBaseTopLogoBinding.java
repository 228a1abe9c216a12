/*
 * Binds the activity_base_top_logo layout. inflate builds the tree from the layout resource and
 * passes its root to bind. bind resolves ivLogo, layoutContainer, rlBottomBtn and tvBottomBtn by
 * id and hands them to the private constructor. The root must be a RelativeLayout, and every field
 * is final, so the views are found once per binding instead of on each access. A missing child
 * stops bind with a NullPointerException naming that view's resource.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityBaseTopLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * layoutContainer is a FrameLayout exposed as a public field; this class only looks it up and
   * puts nothing into it.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final TextView tvBottomBtn;

  private ActivityBaseTopLogoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull FrameLayout layoutContainer,
      @NonNull RelativeLayout rlBottomBtn, @NonNull TextView tvBottomBtn) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutContainer = layoutContainer;
    this.rlBottomBtn = rlBottomBtn;
    this.tvBottomBtn = tvBottomBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTopLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTopLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root. The parent only supplies
    // layout params, and attachment happens through addView when asked.
    View root = inflater.inflate(R.layout.activity_base_top_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTopLogoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absence. If iv_logo and tv_bottom_btn
      // were both missing, only iv_logo would be reported.
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.rl_bottom_btn;
      RelativeLayout rlBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn;
      TextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      return new ActivityBaseTopLogoBinding((RelativeLayout) rootView, ivLogo, layoutContainer,
          rlBottomBtn, tvBottomBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
