/*
 * Gives typed access to the views of a device card layout with a RelativeLayout root. Two included
 * sub-layouts are wrapped in their own binding objects instead of being held as plain views. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order. As soon as an
 * include's root view is found, bind hands it to that include's binding class, and it builds this
 * object only after every lookup has succeeded. A missing child makes bind throw, so a returned
 * instance has no unset field.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemDeviceCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object built over the include_conn view, not the view itself; reach that
   * sub-layout's views through this object.
   */
  @NonNull
  public final LayoutDeviceCardConnectedBinding includeConn;

  /**
   * Built the same way as includeConn, from the view found under include_dis.
   */
  @NonNull
  public final LayoutDeviceCardDisconnectedBinding includeDis;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatImageView ivDeviceActionDelete;

  /**
   * Unlike rootView, this is found by id below the root, so it is a separate RelativeLayout nested
   * inside it.
   */
  @NonNull
  public final RelativeLayout layoutDeviceCard;

  @NonNull
  public final LoadingTextView tvConnecting;

  @NonNull
  public final RegularTextView tvMac;

  @NonNull
  public final AutomaticTextView tvName;

  @NonNull
  public final AutomaticTextView tvReconnect;

  @NonNull
  public final View viewMaskLayer;

  /**
   * Private; only bind calls it, once all nine lookups have succeeded and both nested bindings
   * exist.
   */
  private ItemDeviceCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutDeviceCardConnectedBinding includeConn,
      @NonNull LayoutDeviceCardDisconnectedBinding includeDis,
      @NonNull AppCompatImageView ivDevice, @NonNull AppCompatImageView ivDeviceActionDelete,
      @NonNull RelativeLayout layoutDeviceCard, @NonNull LoadingTextView tvConnecting,
      @NonNull RegularTextView tvMac, @NonNull AutomaticTextView tvName,
      @NonNull AutomaticTextView tvReconnect, @NonNull View viewMaskLayer) {
    this.rootView = rootView;
    this.includeConn = includeConn;
    this.includeDis = includeDis;
    this.ivDevice = ivDevice;
    this.ivDeviceActionDelete = ivDeviceActionDelete;
    this.layoutDeviceCard = layoutDeviceCard;
    this.tvConnecting = tvConnecting;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvReconnect = tvReconnect;
    this.viewMaskLayer = viewMaskLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored, and the caller attaches the
    // card later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the flag then decides separately whether to add
    // the root. The returned binding wraps the card's own root even when it is attached, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCardBinding bind(@NonNull View rootView) {
    // The id of the first missing view is left in id and reported after the block.
    int id;
    // Each break skips the constructor call and jumps to the throw after the block, so no
    // partially filled binding is ever returned.
    missingId: {
      id = R.id.include_conn;
      View includeConn = ViewBindings.findChildViewById(rootView, id);
      if (includeConn == null) {
        break missingId;
      }
      // Runs as soon as the include is found, before the later lookups; if a later view is
      // missing, this nested binding is dropped when the exception is thrown.
      LayoutDeviceCardConnectedBinding binding_includeConn = LayoutDeviceCardConnectedBinding.bind(includeConn);

      id = R.id.include_dis;
      View includeDis = ViewBindings.findChildViewById(rootView, id);
      if (includeDis == null) {
        break missingId;
      }
      // Same pattern as include_conn, so a card missing only include_dis is still rejected after
      // the connected binding has been built.
      LayoutDeviceCardDisconnectedBinding binding_includeDis = LayoutDeviceCardDisconnectedBinding.bind(includeDis);

      id = R.id.iv_device;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_action_delete;
      AppCompatImageView ivDeviceActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceActionDelete == null) {
        break missingId;
      }

      id = R.id.layout_device_card;
      RelativeLayout layoutDeviceCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceCard == null) {
        break missingId;
      }

      id = R.id.tv_connecting;
      LoadingTextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      RegularTextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutomaticTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reconnect;
      AutomaticTextView tvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnect == null) {
        break missingId;
      }

      id = R.id.view_mask_layer;
      View viewMaskLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskLayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card layout's top view is not a RelativeLayout.
      return new ItemDeviceCardBinding((RelativeLayout) rootView, binding_includeConn,
          binding_includeDis, ivDevice, ivDeviceActionDelete, layoutDeviceCard, tvConnecting,
          tvMac, tvName, tvReconnect, viewMaskLayer);
    }
    // Converts the stored id into its resource name so the message says which view the card layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
