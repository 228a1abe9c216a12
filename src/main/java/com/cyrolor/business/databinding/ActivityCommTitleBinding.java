/*
 * Binds the activity_comm_title layout: a root RelativeLayout with a background ImageView, a
 * FrameLayout container, a bottom button made of a RelativeLayout and a TextView, an
 * AppCompatTextView and a top divider view. inflate produces the tree and passes it to bind, which
 * looks up the six children in field order and constructs the binding only after every one is
 * found. The fields are final, so each binding refers to a single inflated tree for its whole
 * life.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityCommTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout rlBottomBtn;

  @NonNull
  public final TextView tvBottomBtn;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final View viewTopLine;

  private ActivityCommTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull FrameLayout layoutContainer, @NonNull RelativeLayout rlBottomBtn,
      @NonNull TextView tvBottomBtn, @NonNull AppCompatTextView tvText, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.layoutContainer = layoutContainer;
    this.rlBottomBtn = rlBottomBtn;
    this.tvBottomBtn = tvBottomBtn;
    this.tvText = tvText;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is created with the parent's layout
    // params and attached by the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_comm_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before calling findChildViewById, so a break at any of the six checks
    // leaves id naming exactly the view that failed.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only type check on it and throws
      // ClassCastException otherwise.
      return new ActivityCommTitleBinding((RelativeLayout) rootView, ivBg, layoutContainer,
          rlBottomBtn, tvBottomBtn, tvText, viewTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying its resource name rather than
    // left as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
