/*
 * Gives typed access to a search result row: two image views, ivDeviceIcon and ivRssi, and two
 * text views of the package's own text view types under a LinearLayout root. Both inflate
 * overloads end in bind, which finds the four children by id in a fixed order. If any child is
 * missing, bind throws with that view's resource name; otherwise it returns an instance with every
 * field set.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemDeviceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatImageView ivRssi;

  @NonNull
  public final RegularTextView tvMac;

  @NonNull
  public final MediumTextView tvName;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private ItemDeviceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatImageView ivRssi,
      @NonNull RegularTextView tvMac, @NonNull MediumTextView tvName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivRssi = ivRssi;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are ignored until the row is attached with
    // its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating, so the binding always wraps the row's root; a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSearchBinding bind(@NonNull View rootView) {
    // The id of the first missing view is left in id and reported after the block.
    int id;
    // If ivDeviceIcon and tvName are both missing, the block stops at iv_device_icon, and that is
    // the id the exception names.
    missingId: {
      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_rssi;
      AppCompatImageView ivRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivRssi == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      // The lookup result is assigned to RegularTextView, so a view of another class under tv_mac
      // throws ClassCastException here; tv_name below must likewise be a MediumTextView.
      RegularTextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemDeviceSearchBinding((LinearLayout) rootView, ivDeviceIcon, ivRssi, tvMac,
          tvName);
    }
    // Resolves the stored id to a resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
