/*
 * Binds the title-bar-plus-container layout to typed view references. inflate builds the tree from
 * R.layout.layout_title_container and passes the root to bind. bind finds seven descendants by id:
 * the back icon, two right icons, right text, title text, title bar and container. The root
 * LinearLayout is kept twice, as rootView and topView. bind checks the views in a fixed order, and
 * the first one it cannot find aborts with a NullPointerException naming that id, so the eight
 * public fields are either all set or the binding is never built.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class LayoutTitleContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Not a separate view: bind stores the root cast here as well as in rootView.
   */
  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutTitleContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull ImageView ivRight2,
      @NonNull FrameLayout layoutContainer, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout topView, @NonNull TextView tvRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.layoutContainer = layoutContainer;
    this.layoutTitle = layoutTitle;
    this.topView = topView;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the returned root has no parent until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The explicit addView below then attaches it, and that call requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleContainerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so when a break jumps past the return, id still holds the
    // view that was not found. The throw after the block relies on this.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_2;
      ImageView ivRight2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      // The generic lookup result is cast to the declared type at this assignment. A view with
      // this id but another class throws ClassCastException instead of reaching the missing-view
      // message.
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id. A root that is not a LinearLayout
      // throws ClassCastException, not the missing-view error.
      LinearLayout topView = (LinearLayout) rootView;

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast once more for rootView.
      return new LayoutTitleContainerBinding((LinearLayout) rootView, ivBack, ivRight, ivRight2,
          layoutContainer, layoutTitle, topView, tvRight, tvTitle);
    }
    // getResourceName renders the remembered id as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
