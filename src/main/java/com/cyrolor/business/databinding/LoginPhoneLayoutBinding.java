/*
 * Binds the phone-and-code login form layout to typed view references. inflate builds the tree
 * from R.layout.login_phone_layout and hands its root to bind. bind looks up fourteen descendants
 * in a fixed order: phone and code inputs, their dividers, protocol row and checks, the action
 * row, and text views for requesting a code, guest mode, login and version. The root
 * ConstraintLayout is exposed only through getRoot(). Any view not found stops binding with a
 * NullPointerException naming its id, so the object exists only when every field is filled.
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

public final class LoginPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkAutoLogin;

  @NonNull
  public final TextView checkProtocol;

  /**
   * The code input is declared as PowerfulEditTextNoEye and the phone input as PowerfulEditText.
   * The layout's classes for et_code and et_phone must match these, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final PowerfulEditTextNoEye etCode;

  @NonNull
  public final PowerfulEditText etPhone;

  @NonNull
  public final LinearLayout layoutLoginAction;

  /**
   * Declared as plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View lineCode;

  @NonNull
  public final View linePhone;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvGuestMode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginWithCurrPhone;

  @NonNull
  public final TextView tvVersion;

  private LoginPhoneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkAutoLogin, @NonNull TextView checkProtocol,
      @NonNull PowerfulEditTextNoEye etCode, @NonNull PowerfulEditText etPhone,
      @NonNull LinearLayout layoutLoginAction, @NonNull View lineCode, @NonNull View linePhone,
      @NonNull LinearLayout llProtocol, @NonNull TextView tvCheck,
      @NonNull TextView tvGetVerifyCode, @NonNull TextView tvGuestMode, @NonNull TextView tvLogin,
      @NonNull TextView tvLoginWithCurrPhone, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.checkAutoLogin = checkAutoLogin;
    this.checkProtocol = checkProtocol;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.layoutLoginAction = layoutLoginAction;
    this.lineCode = lineCode;
    this.linePhone = linePhone;
    this.llProtocol = llProtocol;
    this.tvCheck = tvCheck;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvGuestMode = tvGuestMode;
    this.tvLogin = tvLogin;
    this.tvLoginWithCurrPhone = tvLoginWithCurrPhone;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached root that has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params. Attachment relies on the
    // addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so a break leaves the first missing id in lookup order
    // for the throw below. For example, a layout lacking tv_get_verify_code and tv_version reports
    // tv_get_verify_code.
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

      id = R.id.et_code;
      // The generic result is cast to PowerfulEditTextNoEye at assignment, so a view with this id
      // but a different class fails with ClassCastException rather than the missing-view message.
      PowerfulEditTextNoEye etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      PowerfulEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_login_action;
      LinearLayout layoutLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginAction == null) {
        break missingId;
      }

      id = R.id.line_code;
      View lineCode = ViewBindings.findChildViewById(rootView, id);
      if (lineCode == null) {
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

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeed. The root is cast to ConstraintLayout here,
      // and a different root class throws ClassCastException.
      return new LoginPhoneLayoutBinding((ConstraintLayout) rootView, checkAutoLogin, checkProtocol,
          etCode, etPhone, layoutLoginAction, lineCode, linePhone, llProtocol, tvCheck,
          tvGetVerifyCode, tvGuestMode, tvLogin, tvLoginWithCurrPhone, tvVersion);
    }
    // getResourceName turns the recorded id into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
