/*
 * Binds the email login form layout to typed view references. inflate builds the tree from
 * R.layout.login_email_layout and passes the root to bind. bind looks up fifteen descendants in a
 * fixed order: the account and password inputs, their two divider views, the protocol row and
 * checks, the action row, and several text links such as forget password, register, guest mode and
 * version. The root ConstraintLayout is reachable only through getRoot(), not through a public
 * field. The first view not found ends binding with a NullPointerException naming its id, so a
 * caller never receives a partly bound object.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.sj.PowerfulEditText;
import com.cyrolor.business.widget.sj.PowerfulEditTextNoEye;

public final class LoginEmailLayoutBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, the root here is a ConstraintLayout and is not
   * duplicated into a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkAutoLogin;

  @NonNull
  public final TextView checkProtocol;

  /**
   * The account input uses the NoEye edit-text class and the password input uses PowerfulEditText.
   * The layout must declare these exact classes, or the cast in bind fails.
   */
  @NonNull
  public final PowerfulEditTextNoEye etAccount;

  @NonNull
  public final PowerfulEditText etPassword;

  @NonNull
  public final LinearLayout layoutLoginAction;

  /**
   * Both divider fields are typed as plain View, so any view class with these ids binds without a
   * cast failure.
   */
  @NonNull
  public final View lineAccount;

  @NonNull
  public final View linePassword;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvGuestMode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginWithCurrPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvVersion;

  private LoginEmailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkAutoLogin, @NonNull TextView checkProtocol,
      @NonNull PowerfulEditTextNoEye etAccount, @NonNull PowerfulEditText etPassword,
      @NonNull LinearLayout layoutLoginAction, @NonNull View lineAccount, @NonNull View linePassword,
      @NonNull LinearLayout llProtocol, @NonNull TextView tvCheck, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvGuestMode, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginWithCurrPhone, @NonNull TextView tvRegister,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.checkAutoLogin = checkAutoLogin;
    this.checkProtocol = checkProtocol;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.layoutLoginAction = layoutLoginAction;
    this.lineAccount = lineAccount;
    this.linePassword = linePassword;
    this.llProtocol = llProtocol;
    this.tvCheck = tvCheck;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGuestMode = tvGuestMode;
    this.tvLogin = tvLogin;
    this.tvLoginWithCurrPhone = tvLoginWithCurrPhone;
    this.tvRegister = tvRegister;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached and without parent-derived layout params.
    // Callers that need it on screen must add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false only uses parent for layout params. The view is attached by the addView
    // call below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEmailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and breaking out keeps that id, which the throw
    // after the block reports. For example, if tv_forget_pwd and tv_register are both missing,
    // tv_forget_pwd is named because it is checked first.
    missingId: {
      id = R.id.check_auto_login;
      TextView checkAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (checkAutoLogin == null) {
        break missingId;
      }

      id = R.id.check_protocol;
      TextView checkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkProtocol == null) {
        break missingId;
      }

      id = R.id.et_account;
      // The generic lookup is cast to PowerfulEditTextNoEye on assignment. A view with this id but
      // another class raises ClassCastException, not the missing-view message.
      PowerfulEditTextNoEye etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      PowerfulEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.layout_login_action;
      LinearLayout layoutLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAction == null) {
        break missingId;
      }

      id = R.id.line_account;
      // Typed as View, so any class with this id is accepted; only its absence stops binding.
      View lineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_guest_mode;
      TextView tvGuestMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestMode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_with_curr_phone;
      TextView tvLoginWithCurrPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithCurrPhone == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups are non-null. The root is cast to ConstraintLayout
      // here, and another root type throws ClassCastException at this point.
      return new LoginEmailLayoutBinding((ConstraintLayout) rootView, checkAutoLogin, checkProtocol,
          etAccount, etPassword, layoutLoginAction, lineAccount, linePassword, llProtocol, tvCheck,
          tvForgetPwd, tvGuestMode, tvLogin, tvLoginWithCurrPhone, tvRegister, tvVersion);
    }
    // getResourceName converts the remembered id into package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
