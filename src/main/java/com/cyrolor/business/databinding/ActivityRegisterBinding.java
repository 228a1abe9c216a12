/*
 * Holds typed references to the views of the activity_register layout, so callers reach the
 * account, code, password and phone inputs, the protocol row and the action texts without repeated
 * lookups. Either inflate overload builds the view tree from the layout and passes its root to
 * bind. bind resolves each required child by id in a fixed order, then either builds the binding
 * through the private constructor or throws, naming the first id it could not find. getRoot hands
 * back the root ConstraintLayout, and every field is final once the constructor has run.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.sj.PowerfulEditText;
import com.cyrolor.business.widget.sj.PowerfulEditTextNoEye;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The inflated root; layoutContent points to this same object, because bind casts the root for
   * both rather than looking layoutContent up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkProtocol;

  @NonNull
  public final PowerfulEditTextNoEye etAccount;

  @NonNull
  public final PowerfulEditTextNoEye etCode;

  @NonNull
  public final PowerfulEditText etPassword;

  @NonNull
  public final PowerfulEditText etPasswordConfirm;

  @NonNull
  public final PowerfulEditTextNoEye etPhone;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation to the
   * views it references in the layout, so toggling it changes all of them together.
   */
  @NonNull
  public final Group groupPhoneVerify;

  @NonNull
  public final ImageView ivLoginPhone;

  /**
   * Not found by id: bind assigns the root view itself here, so layoutContent and getRoot() are
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final View lineAccount;

  @NonNull
  public final View linePassword;

  @NonNull
  public final View linePasswordConfirm;

  @NonNull
  public final View linePhone;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegisterWithVerifyCode;

  /**
   * Private, so bind is the only way to obtain an instance; it stores views that bind has already
   * resolved and does no checking of its own.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkProtocol, @NonNull PowerfulEditTextNoEye etAccount,
      @NonNull PowerfulEditTextNoEye etCode, @NonNull PowerfulEditText etPassword,
      @NonNull PowerfulEditText etPasswordConfirm, @NonNull PowerfulEditTextNoEye etPhone,
      @NonNull Group groupPhoneVerify, @NonNull ImageView ivLoginPhone,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutInput,
      @NonNull View lineAccount, @NonNull View linePassword, @NonNull View linePasswordConfirm,
      @NonNull View linePhone, @NonNull LinearLayout llProtocol, @NonNull TextView tvCancel,
      @NonNull TextView tvCheck, @NonNull TextView tvGetVerifyCode, @NonNull TextView tvLogin,
      @NonNull TextView tvRegisterWithVerifyCode) {
    this.rootView = rootView;
    this.checkProtocol = checkProtocol;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPhone = etPhone;
    this.groupPhoneVerify = groupPhoneVerify;
    this.ivLoginPhone = ivLoginPhone;
    this.layoutContent = layoutContent;
    this.layoutInput = layoutInput;
    this.lineAccount = lineAccount;
    this.linePassword = linePassword;
    this.linePasswordConfirm = linePasswordConfirm;
    this.linePhone = linePhone;
    this.llProtocol = llProtocol;
    this.tvCancel = tvCancel;
    this.tvCheck = tvCheck;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLogin = tvLogin;
    this.tvRegisterWithVerifyCode = tvRegisterWithVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it; attaching is left to
    // addView below, and a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves 19 required children by id and treats the root itself as layoutContent; any absent
   * child aborts the whole bind, so no partly filled binding is ever returned.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup writes its id into id before searching, so a break leaves id
    // holding exactly the missing one; if et_code is absent, check_protocol and et_account
    // succeed, the third lookup breaks, and the message names et_code.
    missingId: {
      id = R.id.check_protocol;
      // findChildViewById searches the descendants of rootView and yields null when none carries
      // the id, which is the signal for the break.
      TextView checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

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

      id = R.id.et_phone;
      PowerfulEditTextNoEye etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_phone_verify;
      Group groupPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoneVerify == null) {
        break missingId;
      }

      id = R.id.iv_login_phone;
      ImageView ivLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhone == null) {
        break missingId;
      }

      // Uses the root itself rather than a child; a root that is not a ConstraintLayout fails with
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.layout_input;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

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

      id = R.id.line_password_confirm;
      View linePasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (linePasswordConfirm == null) {
        break missingId;
      }

      id = R.id.line_phone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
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

      id = R.id.tv_register_with_verify_code;
      TextView tvRegisterWithVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterWithVerifyCode == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned a view.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, checkProtocol, etAccount,
          etCode, etPassword, etPasswordConfirm, etPhone, groupPhoneVerify, ivLoginPhone,
          layoutContent, layoutInput, lineAccount, linePassword, linePasswordConfirm, linePhone,
          llProtocol, tvCancel, tvCheck, tvGetVerifyCode, tvLogin, tvRegisterWithVerifyCode);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the
    // NullPointerException names the layout entry that is missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
