/*
 * Holds the layout_reply_add_remove view tree: a LinearLayout root, an ImageView, a nested
 * LinearLayout, two MediumTextViews and a plain View. inflate creates the tree and optionally
 * attaches it to a parent. bind then resolves the five children and builds the binding, or throws
 * a NullPointerException naming the first id not found.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutReplyAddRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llCd;

  @NonNull
  public final MediumTextView tvCancel;

  @NonNull
  public final MediumTextView tvDelete;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vDivider;

  private LayoutReplyAddRemoveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llCd, @NonNull MediumTextView tvCancel,
      @NonNull MediumTextView tvDelete, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llCd = llCd;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyAddRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyAddRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters while false keeps it detached until addView.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_reply_add_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyAddRemoveBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order iv_add, ll_cd, tv_cancel, tv_delete, v_divider. Because
    // id is set before each lookup, a break leaves it at the first view not found, and later views
    // are not checked.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_cd;
      LinearLayout llCd = ViewBindings.findChildViewById(rootView, id);
      if (llCd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MediumTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new LayoutReplyAddRemoveBinding((LinearLayout) rootView, ivAdd, llCd, tvCancel,
          tvDelete, vDivider);
    }
    // Reached only by a break; this converts id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
