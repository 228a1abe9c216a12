/*
 * Binds the activity_change_name layout, exposing a PowerfulEditTextNoEye nickname field, a
 * divider view and a save TextView inside a root ConstraintLayout. bind resolves the three
 * children by id in field order and throws naming the first missing one. The root itself is
 * exposed twice, through getRoot and as layoutContent.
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
import com.cyrolor.business.widget.sj.PowerfulEditTextNoEye;

public final class ActivityChangeNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PowerfulEditTextNoEye etNickname;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View linePassword;

  @NonNull
  public final TextView tvSave;

  private ActivityChangeNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull PowerfulEditTextNoEye etNickname, @NonNull ConstraintLayout layoutContent,
      @NonNull View linePassword, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.layoutContent = layoutContent;
    this.linePassword = linePassword;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root; the attach happens
    // by hand below.
    View root = inflater.inflate(R.layout.activity_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_nickname;
      PowerfulEditTextNoEye etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      // layoutContent is the root itself rather than a child, so it needs no lookup or id update.
      // It is the same object that getRoot returns.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.line_password;
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityChangeNameBinding((ConstraintLayout) rootView, etNickname, layoutContent,
          linePassword, tvSave);
    }
    // Reached only through a break. The message names whichever of et_nickname, line_password or
    // tv_save was absent, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
