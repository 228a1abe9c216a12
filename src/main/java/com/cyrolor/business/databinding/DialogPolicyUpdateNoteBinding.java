/*
 * Binds the dialog_policy_update_note layout. inflate builds the view tree from that resource and
 * passes its root to bind. bind finds seven required children by ID (two check boxes, two
 * CommItemView rows, two RelativeLayout containers and a text view) and hands them with the root
 * to the private constructor. All fields are final, so one instance maps one inflated tree. A
 * missing view aborts with a NullPointerException naming it, and no instance is built.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class DialogPolicyUpdateNoteBinding implements ViewBinding {
  /**
   * Kept private and exposed only as the LinearLayout returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final AppCompatTextView tvUsageTip;

  private DialogPolicyUpdateNoteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAge, @NonNull AppCompatCheckBox cbTerms,
      @NonNull CommItemView itemPrivacyPolicy, @NonNull CommItemView itemUsageTerms,
      @NonNull RelativeLayout layoutAge, @NonNull RelativeLayout layoutTerms,
      @NonNull AppCompatTextView tvUsageTip) {
    this.rootView = rootView;
    this.cbAge = cbAge;
    this.cbTerms = cbTerms;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemUsageTerms = itemUsageTerms;
    this.layoutAge = layoutAge;
    this.layoutTerms = layoutTerms;
    this.tvUsageTip = tvUsageTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyUpdateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with true would return the
    // parent instead of the new root. The root is added by hand so that bind always gets the
    // layout's own top view. Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_policy_update_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyUpdateNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order, starting with cb_age. id is updated before each one, so a
      // failed check leaves it naming the absent view. For example, if only layout_terms is
      // missing, the first five checks pass and the error reports layout_terms.
      id = R.id.cb_age;
      // findChildViewById searches only below rootView, so the root's own ID never matches. A root
      // that is not a ViewGroup yields null and fails at this first check.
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

      id = R.id.tv_usage_tip;
      AppCompatTextView tvUsageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTip == null) {
        break missingId;
      }

      // Only reached when all seven views exist. The cast then requires the root to be a
      // LinearLayout; otherwise it throws ClassCastException rather than the missing-view error.
      return new DialogPolicyUpdateNoteBinding((LinearLayout) rootView, cbAge, cbTerms,
          itemPrivacyPolicy, itemUsageTerms, layoutAge, layoutTerms, tvUsageTip);
    }
    // Entered solely by break. getResourceName converts the failing int ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
