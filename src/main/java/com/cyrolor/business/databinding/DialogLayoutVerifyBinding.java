/*
 * Wraps the dialog_layout_verify layout, whose LinearLayout root holds six TextViews, and exposes
 * them as typed public fields. Either inflate overload builds the tree and hands it to bind. bind
 * resolves btn_cancel, btn_del, btn_ok, tv_tip, tv_tip2 and tv_top_tip in that order and throws on
 * the first one absent. A returned binding therefore has all six fields set.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class DialogLayoutVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTopTip;

  /**
   * Kept private so instances come only from bind, after every view has been checked for null.
   */
  private DialogLayoutVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDel, @NonNull TextView btnOk, @NonNull TextView tvTip,
      @NonNull TextView tvTip2, @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDel = btnDel;
    this.btnOk = btnOk;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container for layout params, so the root's layout_
    // attributes are ignored until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    // Attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_layout_verify, parent, false);
    // This path needs a non-null parent. Passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run top to bottom. With btn_del and tv_top_tip both absent, btn_del is checked
    // first, so it is the id reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new DialogLayoutVerifyBinding((LinearLayout) rootView, btnCancel, btnDel, btnOk, tvTip,
          tvTip2, tvTopTip);
    }
    // The message uses the full resource name, such as package:id/btn_del, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
