/*
 * Gives typed access to the views of R.layout.activity_forget_pwd, whose top element is a
 * ConstraintLayout. inflate creates the tree and defers to bind, which finds the account and code
 * inputs, two line views and two text views by id. bind throws on the first of these that is
 * absent. layoutContent needs no lookup at all because it is the root view itself.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.sj.PowerfulEditText;
import com.cyrolor.business.widget.sj.PowerfulEditTextNoEye;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PowerfulEditTextNoEye etAccount;

  @NonNull
  public final PowerfulEditText etCode;

  /**
   * Same object as rootView rather than a separate child, so anything done through either field
   * affects the one view.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View lineAccount;

  @NonNull
  public final View linePassword;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvNext;

  private ActivityForgetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull PowerfulEditTextNoEye etAccount, @NonNull PowerfulEditText etCode,
      @NonNull ConstraintLayout layoutContent, @NonNull View lineAccount,
      @NonNull View linePassword, @NonNull TextView tvGetVerifyCode, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.layoutContent = layoutContent;
    this.lineAccount = lineAccount;
    this.linePassword = linePassword;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the view is added to it in the next step when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so the error path reports the first absent view in this
      // order: et_account, et_code, line_account, line_password, tv_get_verify_code, tv_next.
      id = R.id.et_account;
      PowerfulEditTextNoEye etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      PowerfulEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // The root is used directly as layoutContent, so this step has no null check and leaves id
      // unchanged; the cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.line_account;
      View lineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the earlier cast for layoutContent already
      // confirmed the root type, so this cast cannot fail.
      return new ActivityForgetPwdBinding((ConstraintLayout) rootView, etAccount, etCode,
          layoutContent, lineAccount, linePassword, tvGetVerifyCode, tvNext);
    }
    // Example: a layout with every view but tv_next passes five lookups and leaves the block with
    // id holding R.id.tv_next, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
