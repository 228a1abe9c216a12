/*
 * Binds the dialog_app_instruction layout, a LinearLayout root, to five typed children: a
 * NestedScrollView plus two MediumTextView and two RegularTextView widgets from the app's own
 * textview package. Callers inflate through one of the inflate methods or wrap an existing view
 * with bind. Both paths give a binding whose public fields are final and non-null, since bind
 * throws before construction when any child is absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class DialogAppInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView appInstructionTipContent6;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MediumTextView tvAgree;

  @NonNull
  public final RegularTextView tvAgreeTip;

  @NonNull
  public final MediumTextView tvDisagree;

  private DialogAppInstructionBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView appInstructionTipContent6, @NonNull NestedScrollView scrollView,
      @NonNull MediumTextView tvAgree, @NonNull RegularTextView tvAgreeTip,
      @NonNull MediumTextView tvDisagree) {
    this.rootView = rootView;
    this.appInstructionTipContent6 = appInstructionTipContent6;
    this.scrollView = scrollView;
    this.tvAgree = tvAgree;
    this.tvAgreeTip = tvAgreeTip;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root is returned and bound. attachToParent then
    // adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_app_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInstructionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first missing id ends the block. Later views are
    // then never searched, and only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.app_instruction_tip_content_6;
      // The lookup's generic return is inferred as RegularTextView from this declaration, so a
      // view of another class under this id fails at the assignment with ClassCastException.
      RegularTextView appInstructionTipContent6 = ViewBindings.findChildViewById(rootView, id);
      if (appInstructionTipContent6 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      MediumTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_tip;
      RegularTextView tvAgreeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTip == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      MediumTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      return new DialogAppInstructionBinding((LinearLayout) rootView, appInstructionTipContent6,
          scrollView, tvAgree, tvAgreeTip, tvDisagree);
    }
    // Example: a layout lacking both tv_agree and tv_disagree fails at tv_agree, the third lookup,
    // and the message names only tv_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
