/*
 * Wraps the dialog_map_select layout, a LinearLayout root holding three MediumTextViews exposed as
 * tvAmap, tvCancel and tvGoogle. Both inflate overloads build the tree and route it through bind.
 * bind resolves tv_amap, tv_cancel and tv_google in turn and returns a binding only if none is
 * null. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class DialogMapSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView tvAmap;

  @NonNull
  public final MediumTextView tvCancel;

  @NonNull
  public final MediumTextView tvGoogle;

  private DialogMapSelectBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView tvAmap,
      @NonNull MediumTextView tvCancel, @NonNull MediumTextView tvGoogle) {
    this.rootView = rootView;
    this.tvAmap = tvAmap;
    this.tvCancel = tvCancel;
    this.tvGoogle = tvGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to derive layout params from, so layout_ attributes
    // on the root are dropped for now.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.dialog_map_select, parent, false);
    // Requires a non-null parent; true with null throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order of checks decides the message. If tv_amap and tv_google are both absent, tv_amap
    // is reported.
    missingId: {
      id = R.id.tv_amap;
      MediumTextView tvAmap = ViewBindings.findChildViewById(rootView, id);
      if (tvAmap == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_google;
      MediumTextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new DialogMapSelectBinding((LinearLayout) rootView, tvAmap, tvCancel, tvGoogle);
    }
    // The message shows the resource name, such as package:id/tv_google, rather than the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
