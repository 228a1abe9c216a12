/*
 * Holds typed references to the views of the item_permission layout: a LinearLayout root with a
 * CommItemView and a RegularTextView. inflate builds the row and delegates to bind, which can also
 * wrap an existing tree. bind looks up the two children in order and throws naming the first
 * missing id, so a returned binding has both views set.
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
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.textview.RegularTextView;

@SuppressWarnings("all")
public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommItemView itemPermission;

  @NonNull
  public final RegularTextView tvExplanation;

  /**
   * Private; only bind constructs it, after both lookups have succeeded.
   */
  private ItemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull CommItemView itemPermission, @NonNull RegularTextView tvExplanation) {
    this.rootView = rootView;
    this.itemPermission = itemPermission;
    this.tvExplanation = tvExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated row as the return value while still taking layout params
    // from the parent; attaching is done manually below.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // If item_permission is missing, tv_explanation is never looked up and the message names
    // item_permission.
    missingId: {
      id = R.id.item_permission;
      CommItemView itemPermission = ViewBindings.findChildViewById(rootView, id);
      if (itemPermission == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      RegularTextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout-free LinearLayout tree, that
      // is, if the root is not a LinearLayout.
      return new ItemPermissionBinding((LinearLayout) rootView, itemPermission, tvExplanation);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
