/*
 * Holds the layout_psw_input view tree: its LinearLayout root plus a check box and an edit text
 * found inside it. inflate creates the tree, optionally attaches it to a parent, and passes the
 * root to bind. bind resolves the children and fails with a NullPointerException naming the first
 * absent id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class LayoutPswInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbPsw;

  @NonNull
  public final AppCompatEditText etPsw;

  /**
   * Same object as rootView; bind assigns the root to it directly.
   */
  @NonNull
  public final LinearLayout layoutPsw;

  private LayoutPswInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbPsw,
      @NonNull AppCompatEditText etPsw, @NonNull LinearLayout layoutPsw) {
    this.rootView = rootView;
    this.cbPsw = cbPsw;
    this.etPsw = etPsw;
    this.layoutPsw = layoutPsw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPswInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPswInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false defers attaching to addView below.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_psw_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPswInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cb_psw, then et_psw, with id assigned before each, so after a break id names the
    // view not found. For example, if only the check box exists, the message uses R.id.et_psw.
    missingId: {
      id = R.id.cb_psw;
      AppCompatCheckBox cbPsw = ViewBindings.findChildViewById(rootView, id);
      if (cbPsw == null) {
        break missingId;
      }

      id = R.id.et_psw;
      AppCompatEditText etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break, but a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout layoutPsw = (LinearLayout) rootView;

      return new LayoutPswInputBinding((LinearLayout) rootView, cbPsw, etPsw, layoutPsw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
