/*
 * Binds the dialog_gender_setting_dialog layout, exposing its single WheelView wvGender and the
 * LinearLayout root. The inflate overloads inflate the layout and pass it to bind, which either
 * returns a new binding or throws when the wheel is missing.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.cyrolor.business.R;

public final class DialogGenderSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvGender;

  private DialogGenderSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wvGender) {
    this.rootView = rootView;
    this.wvGender = wvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gender_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderSettingDialogBinding bind(@NonNull View rootView) {
    // With only one child to find, the check is inline rather than in a labeled block. A null
    // result throws a NullPointerException carrying the resource name of wv_gender.
    int id = R.id.wv_gender;
    WheelView wvGender = ViewBindings.findChildViewById(rootView, id);
    if (wvGender == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the wheel is found, so a top view that is not a LinearLayout
    // fails here with a ClassCastException.
    return new DialogGenderSettingDialogBinding((LinearLayout) rootView, wvGender);
  }
}
