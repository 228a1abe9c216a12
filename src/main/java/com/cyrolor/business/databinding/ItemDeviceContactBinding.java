/*
 * Gives typed access to a contact row: a check image, a name text view and a line view under a
 * ConstraintLayout root. Both inflate overloads finish in bind, which looks up the three children
 * by id in turn. The first one not found makes bind throw with that view's resource name instead
 * of returning.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemDeviceContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemContactCheck;

  @NonNull
  public final AppCompatTextView tvItemContactName;

  @NonNull
  public final View viewLine;

  /**
   * Called only from bind, with every view already found, so none of the three fields is ever
   * null.
   */
  private ItemDeviceContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemContactCheck, @NonNull AppCompatTextView tvItemContactName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivItemContactCheck = ivItemContactCheck;
    this.tvItemContactName = tvItemContactName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container; the caller
    // supplies them when adding the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that the binding always wraps the row's root. A
    // true flag combined with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_device_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceContactBinding bind(@NonNull View rootView) {
    // The id of the first missing view is left in id and reported after the block.
    int id;
    // Lookup order is iv_item_contact_check, then tv_item_contact_name, then view_line; a break at
    // any step skips the return below.
    missingId: {
      id = R.id.iv_item_contact_check;
      ImageView ivItemContactCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemContactCheck == null) {
        break missingId;
      }

      id = R.id.tv_item_contact_name;
      AppCompatTextView tvItemContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContactName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top view is not a ConstraintLayout.
      return new ItemDeviceContactBinding((ConstraintLayout) rootView, ivItemContactCheck,
          tvItemContactName, viewLine);
    }
    // Resolves the stored id to its resource name so the exception message points at the absent
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
