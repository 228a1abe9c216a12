/*
 * Binds the activity_email layout: its root ConstraintLayout, which is also exposed as
 * layoutContent, plus two TextViews found by id. inflate builds the view tree and hands it to
 * bind. bind looks up tv_email and then tv_modify_email, and throws naming the first one that is
 * missing.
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

public final class ActivityEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvModifyEmail;

  private ActivityEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvEmail,
      @NonNull TextView tvModifyEmail) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.tvEmail = tvEmail;
    this.tvModifyEmail = tvModifyEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the attach happens before bind, so a failed
   * lookup still leaves the root added.
   */
  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id lookup.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_modify_email;
      TextView tvModifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyEmail == null) {
        break missingId;
      }

      return new ActivityEmailBinding((ConstraintLayout) rootView, layoutContent, tvEmail,
          tvModifyEmail);
    }
    // id holds whichever lookup failed; for example, when only tv_modify_email is absent, the
    // message names tv_modify_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
