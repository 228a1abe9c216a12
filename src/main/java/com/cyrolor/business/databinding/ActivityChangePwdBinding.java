/*
 * Binds the activity_change_pwd layout: three PowerfulEditText fields for the old, new and
 * confirmed password, three divider views, a submit TextView, and the root ConstraintLayout, also
 * exposed as layoutContent. inflate builds the tree and delegates to bind, which resolves seven
 * children by id in a fixed order before calling the private constructor. If any lookup returns
 * null, the id of that first missing child is turned into its resource name and thrown in a
 * NullPointerException, so a partly bound object is never returned.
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

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PowerfulEditText etConfirmNewpwd;

  @NonNull
  public final PowerfulEditText etNewpwd;

  @NonNull
  public final PowerfulEditText etOldPwd;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View lineConfirmNewPassword;

  @NonNull
  public final View lineNewPassword;

  @NonNull
  public final View linePassword;

  @NonNull
  public final TextView tvSubmit;

  private ActivityChangePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull PowerfulEditText etConfirmNewpwd, @NonNull PowerfulEditText etNewpwd,
      @NonNull PowerfulEditText etOldPwd, @NonNull ConstraintLayout layoutContent,
      @NonNull View lineConfirmNewPassword, @NonNull View lineNewPassword,
      @NonNull View linePassword, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etConfirmNewpwd = etConfirmNewpwd;
    this.etNewpwd = etNewpwd;
    this.etOldPwd = etOldPwd;
    this.layoutContent = layoutContent;
    this.lineConfirmNewPassword = lineConfirmNewPassword;
    this.lineNewPassword = lineNewPassword;
    this.linePassword = linePassword;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params. When attachToParent is true the root
    // is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. If both et_newpwd and tv_submit are
    // missing, the block stops at et_newpwd and never reaches tv_submit.
    missingId: {
      id = R.id.et_confirm_newpwd;
      PowerfulEditText etConfirmNewpwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmNewpwd == null) {
        break missingId;
      }

      id = R.id.et_newpwd;
      PowerfulEditText etNewpwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewpwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      PowerfulEditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      // The content layout is the root, so it is taken from rootView directly. id still holds
      // et_old_pwd here but is overwritten before the next lookup can fail.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.line_confirm_new_password;
      View lineConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (lineConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.line_new_password;
      View lineNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (lineNewPassword == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The rootView argument and layoutContent refer to one ConstraintLayout, so getRoot() and
      // layoutContent return the same view.
      return new ActivityChangePwdBinding((ConstraintLayout) rootView, etConfirmNewpwd, etNewpwd,
          etOldPwd, layoutContent, lineConfirmNewPassword, lineNewPassword, linePassword, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
