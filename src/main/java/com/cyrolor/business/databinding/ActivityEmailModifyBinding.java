/*
 * Binds the activity_email_modify layout: the root ConstraintLayout, also given out as
 * layoutContent, plus a PowerfulEditTextNoEye, two plain Views and three TextViews found by id.
 * inflate produces the tree, and bind checks six ids in a fixed order. bind stops at the first
 * absent id and throws with its resource name. Instances exist only through bind, so every public
 * field is set and non-null.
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

public final class ActivityEmailModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at et_new_email must be a PowerfulEditTextNoEye or a subclass; a different class
   * fails the typed lookup with a cast error.
   */
  @NonNull
  public final PowerfulEditTextNoEye etNewEmail;

  /**
   * Refers to the root itself, not to a child view.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Typed as plain View, so any view class at line_current_email is accepted.
   */
  @NonNull
  public final View lineCurrentEmail;

  @NonNull
  public final View lineNewEmail;

  @NonNull
  public final TextView tvCurrentEmail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvSubmit;

  private ActivityEmailModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull PowerfulEditTextNoEye etNewEmail, @NonNull ConstraintLayout layoutContent,
      @NonNull View lineCurrentEmail, @NonNull View lineNewEmail,
      @NonNull TextView tvCurrentEmail, @NonNull TextView tvEmail, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etNewEmail = etNewEmail;
    this.layoutContent = layoutContent;
    this.lineCurrentEmail = lineCurrentEmail;
    this.lineNewEmail = lineNewEmail;
    this.tvCurrentEmail = tvCurrentEmail;
    this.tvEmail = tvEmail;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_email_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailModifyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported after the block.
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing et_new_email is reported even when the
      // root is not a ConstraintLayout.
      id = R.id.et_new_email;
      PowerfulEditTextNoEye etNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewEmail == null) {
        break missingId;
      }

      // The cast comes after the first lookup; from here on, a root of the wrong type throws
      // ClassCastException before the remaining ids are checked.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.line_current_email;
      View lineCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineCurrentEmail == null) {
        break missingId;
      }

      id = R.id.line_new_email;
      View lineNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineNewEmail == null) {
        break missingId;
      }

      id = R.id.tv_current_email;
      TextView tvCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEmail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityEmailModifyBinding((ConstraintLayout) rootView, etNewEmail, layoutContent,
          lineCurrentEmail, lineNewEmail, tvCurrentEmail, tvEmail, tvSubmit);
    }
    // The failed id is turned into its resource name for the message; if tv_email and tv_submit
    // are both absent, only tv_email is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
