/*
 * Binds the layout_dialog_comm_footer layout, a divider between two MediumTextView labels, into
 * typed fields. There is only one inflate overload, and it inflates straight into a required
 * parent. bind is then run on that parent, so the binding's root is the caller's container and not
 * a view the layout created.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutDialogCommFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MediumTextView tvLeft;

  @NonNull
  public final MediumTextView tvRight;

  /**
   * rootView is typed as View because it is whatever container the layout was inflated into.
   */
  private LayoutDialogCommFooterBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull MediumTextView tvLeft, @NonNull MediumTextView tvRight) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCommFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the layout's views have to be placed into
    // a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and lookups below
    // therefore search parent.
    inflater.inflate(R.layout.layout_dialog_comm_footer, parent);
    // Binding on parent rather than on the inflater's return value makes getRoot return the
    // caller's container.
    return bind(parent);
  }

  @NonNull
  public static LayoutDialogCommFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing ID, checked in the
    // order divider, tv_left, tv_right.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_left;
      MediumTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MediumTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new LayoutDialogCommFooterBinding(rootView, divider, tvLeft, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
