/*
 * Holds the layout_register_login_comm_bottom view tree: a LinearLayout root with a check box and
 * four text views found inside it. inflate builds the tree, optionally attaches it to a parent,
 * and passes the root to bind. bind returns a binding only when every named child is present, and
 * otherwise throws a NullPointerException naming the first one absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutRegisterLoginCommBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbTerms;

  /**
   * Refers to the root itself, not to a separate child view.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final MediumTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvCheckPolicyTip;

  @NonNull
  public final AppCompatTextView tvNotYetRegister;

  @NonNull
  public final AppCompatTextView tvUsageTip;

  private LayoutRegisterLoginCommBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbTerms, @NonNull LinearLayout layoutBottom,
      @NonNull MediumTextView tvBottom, @NonNull AppCompatTextView tvCheckPolicyTip,
      @NonNull AppCompatTextView tvNotYetRegister, @NonNull AppCompatTextView tvUsageTip) {
    this.rootView = rootView;
    this.cbTerms = cbTerms;
    this.layoutBottom = layoutBottom;
    this.tvBottom = tvBottom;
    this.tvCheckPolicyTip = tvCheckPolicyTip;
    this.tvNotYetRegister = tvNotYetRegister;
    this.tvUsageTip = tvUsageTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterLoginCommBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterLoginCommBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attaching happens through addView below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_register_login_comm_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterLoginCommBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cb_terms, tv_bottom, tv_check_policy_tip, tv_not_yet_register, then
    // tv_usage_tip, with id set before each, so a break leaves id at the first missing view. If
    // tv_bottom is absent, for instance, the message uses its resource name and the later three
    // are never checked.
    missingId: {
      id = R.id.cb_terms;
      AppCompatCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      // This value comes from casting the root, not from a lookup, so it cannot break. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutBottom = (LinearLayout) rootView;

      id = R.id.tv_bottom;
      MediumTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_check_policy_tip;
      AppCompatTextView tvCheckPolicyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPolicyTip == null) {
        break missingId;
      }

      id = R.id.tv_not_yet_register;
      AppCompatTextView tvNotYetRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvNotYetRegister == null) {
        break missingId;
      }

      id = R.id.tv_usage_tip;
      AppCompatTextView tvUsageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTip == null) {
        break missingId;
      }

      return new LayoutRegisterLoginCommBottomBinding((LinearLayout) rootView, cbTerms,
          layoutBottom, tvBottom, tvCheckPolicyTip, tvNotYetRegister, tvUsageTip);
    }
    // Maps the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
