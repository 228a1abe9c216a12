/*
 * Binds the activity_instruction layout to final public fields: a RelativeLayout root holding two
 * check boxes, two CommItemView rows, two nested RelativeLayouts and two text views. Either
 * inflate overload builds the tree and delegates to bind, which looks up all eight children by id
 * and stops at the first one absent. A binding can also be made from an already inflated root by
 * calling bind directly.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class ActivityInstructionBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is private, and it is cast from the view
   * passed to bind rather than found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAge;

  @NonNull
  public final AppCompatCheckBox cbTerms;

  @NonNull
  public final CommItemView itemPrivacyPolicy;

  @NonNull
  public final CommItemView itemUsageTerms;

  @NonNull
  public final RelativeLayout layoutAge;

  @NonNull
  public final RelativeLayout layoutTerms;

  @NonNull
  public final AppCompatTextView tvNextStep;

  @NonNull
  public final AppCompatTextView tvUsageTip;

  private ActivityInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbAge, @NonNull AppCompatCheckBox cbTerms,
      @NonNull CommItemView itemPrivacyPolicy, @NonNull CommItemView itemUsageTerms,
      @NonNull RelativeLayout layoutAge, @NonNull RelativeLayout layoutTerms,
      @NonNull AppCompatTextView tvNextStep, @NonNull AppCompatTextView tvUsageTip) {
    this.rootView = rootView;
    this.cbAge = cbAge;
    this.cbTerms = cbTerms;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemUsageTerms = itemUsageTerms;
    this.layoutAge = layoutAge;
    this.layoutTerms = layoutTerms;
    this.tvNextStep = tvNextStep;
    this.tvUsageTip = tvUsageTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so a given parent only contributes layout params;
    // the addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block returns the binding, while any break falls through to the
    // error path with id naming the missing view.
    missingId: {
      id = R.id.cb_age;
      AppCompatCheckBox cbAge = ViewBindings.findChildViewById(rootView, id);
      if (cbAge == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      AppCompatCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.item_privacy_policy;
      CommItemView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.item_usage_terms;
      CommItemView itemUsageTerms = ViewBindings.findChildViewById(rootView, id);
      if (itemUsageTerms == null) {
        break missingId;
      }

      // layoutAge and layoutTerms are nested containers found like any other child. Lookups run in
      // this fixed order, so with both cb_terms and layout_age absent, only cb_terms is reported.
      id = R.id.layout_age;
      RelativeLayout layoutAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutAge == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      RelativeLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      AppCompatTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_usage_tip;
      AppCompatTextView tvUsageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTip == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a RelativeLayout throws
      // ClassCastException only once all eight children were found.
      return new ActivityInstructionBinding((RelativeLayout) rootView, cbAge, cbTerms,
          itemPrivacyPolicy, itemUsageTerms, layoutAge, layoutTerms, tvNextStep, tvUsageTip);
    }
    // Only a break reaches this point; the message names the failing id by its full resource name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
