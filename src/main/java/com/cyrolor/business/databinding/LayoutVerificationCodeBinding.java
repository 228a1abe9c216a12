/*
 * Binds the verification-code entry layout to typed view references. inflate builds the tree from
 * R.layout.layout_verification_code and hands its root to bind. bind finds the code input and two
 * text views by id, and the root LinearLayout is stored twice, as rootView and layoutCode. If any
 * of the three children is absent, binding stops with an exception naming that id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class LayoutVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etCode;

  /**
   * Same object as the private rootView returned by getRoot().
   */
  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final RegularTextView tvCannotReceiveCode;

  @NonNull
  public final AutomaticTextView tvGetCode;

  private LayoutVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etCode, @NonNull LinearLayout layoutCode,
      @NonNull RegularTextView tvCannotReceiveCode, @NonNull AutomaticTextView tvGetCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.layoutCode = layoutCode;
    this.tvCannotReceiveCode = tvCannotReceiveCode;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater use parent only for layout params. Attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break carries the missing one out to the
    // throw below. For example, a layout without tv_get_code but with et_code and
    // tv_cannot_receive_code reports tv_get_code.
    missingId: {
      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // The root is cast here, not searched for, because lookups see only descendants. A root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout layoutCode = (LinearLayout) rootView;

      id = R.id.tv_cannot_receive_code;
      RegularTextView tvCannotReceiveCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCannotReceiveCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      AutomaticTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new LayoutVerificationCodeBinding((LinearLayout) rootView, etCode, layoutCode,
          tvCannotReceiveCode, tvGetCode);
    }
    // The numeric id becomes a package:type/name string, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
