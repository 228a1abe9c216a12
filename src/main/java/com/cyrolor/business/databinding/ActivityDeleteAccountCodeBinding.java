/*
 * Binds the activity_delete_account_code layout, rooted at a RelativeLayout, to typed fields for a
 * loading view and two text views. Callers either inflate, which builds the tree and delegates to
 * bind, or call bind on a tree they already have. bind looks up each child by id in a fixed order
 * and builds the instance only when all three are found; otherwise it throws, naming the first id
 * it could not find.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeleteAccountCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final RegularTextView tvAccount;

  @NonNull
  public final MediumTextView tvConfirm;

  private ActivityDeleteAccountCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull RegularTextView tvAccount,
      @NonNull MediumTextView tvConfirm) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.tvAccount = tvAccount;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the root, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_account_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountCodeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each null result breaks out of this labeled block to the error path. For example, if
    // tv_account is absent, comm_loading_view was already found, id equals R.id.tv_account, and
    // tv_confirm is never searched.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_account;
      RegularTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      MediumTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityDeleteAccountCodeBinding((RelativeLayout) rootView, commLoadingView,
          tvAccount, tvConfirm);
    }
    // Turns the numeric id into its full resource name so the exception message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
