/*
 * Binds the activity_input_pwd layout to typed fields, so a screen can reach its account, code,
 * password and confirmation inputs, their divider views and three text views without repeated
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind resolves
 * every child by id in a fixed order and passes them all to the private constructor. All fields
 * are final and set once, and each refers to a view inside the tree returned by getRoot.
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

public final class ActivityInputPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PowerfulEditTextNoEye etAccount;

  @NonNull
  public final PowerfulEditTextNoEye etCode;

  @NonNull
  public final PowerfulEditText etPassword;

  @NonNull
  public final PowerfulEditText etPasswordConfirm;

  /**
   * Not found by a child lookup: bind assigns the root itself, so this field and getRoot() return
   * one object.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View lineAccount;

  @NonNull
  public final View lineCode;

  @NonNull
  public final View linePassword;

  @NonNull
  public final View linePasswordConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvLogin;

  private ActivityInputPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull PowerfulEditTextNoEye etAccount, @NonNull PowerfulEditTextNoEye etCode,
      @NonNull PowerfulEditText etPassword, @NonNull PowerfulEditText etPasswordConfirm,
      @NonNull ConstraintLayout layoutContent, @NonNull View lineAccount, @NonNull View lineCode,
      @NonNull View linePassword, @NonNull View linePasswordConfirm, @NonNull TextView tvCancel,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.layoutContent = layoutContent;
    this.lineAccount = lineAccount;
    this.lineCode = lineCode;
    this.linePassword = linePassword;
    this.linePasswordConfirm = linePasswordConfirm;
    this.tvCancel = tvCancel;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater ignores the root's layout_ attributes and the tree
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params and the
    // addView below does the attaching; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and reaches the error path with id still set, so only the first
    // absent id is reported; with et_account present and et_code absent, id is R.id.et_code.
    missingId: {
      id = R.id.et_account;
      PowerfulEditTextNoEye etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_code;
      PowerfulEditTextNoEye etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      PowerfulEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      PowerfulEditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookup never matches the root
      // itself; a non-ConstraintLayout root throws ClassCastException here, after the first four
      // ids were found.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.line_account;
      View lineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.line_code;
      View lineCode = ViewBindings.findChildViewById(rootView, id);
      if (lineCode == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.line_password_confirm;
      View linePasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (linePasswordConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      return new ActivityInputPwdBinding((ConstraintLayout) rootView, etAccount, etCode, etPassword,
          etPasswordConfirm, layoutContent, lineAccount, lineCode, linePassword,
          linePasswordConfirm, tvCancel, tvGetVerifyCode, tvLogin);
    }
    // getResourceName gives the full package:type/entry name, so a missing view ends in an
    // exception rather than a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
