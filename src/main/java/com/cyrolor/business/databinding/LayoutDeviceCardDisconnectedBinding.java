/*
 * Holds typed references to the views of the layout_device_card_disconnected layout: a red dot, a
 * help icon, a reconnect icon and a RegularTextView for the disconnect text. Both inflate
 * overloads build the tree and pass it to bind. bind looks up each child in a fixed order and
 * stops at the first one that is missing. The root LinearLayout doubles as layoutDisconnected, so
 * getRoot and that field return the same view.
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
import com.cyrolor.business.widget.textview.RegularTextView;

public final class LayoutDeviceCardDisconnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDisconnectRedDot;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivReconnect;

  @NonNull
  public final LinearLayout layoutDisconnected;

  @NonNull
  public final RegularTextView tvDisconnect;

  /**
   * Plain field assignment; every argument is non-null because bind returns only when all lookups
   * succeeded.
   */
  private LayoutDeviceCardDisconnectedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDisconnectRedDot, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivReconnect, @NonNull LinearLayout layoutDisconnected,
      @NonNull RegularTextView tvDisconnect) {
    this.rootView = rootView;
    this.ivDisconnectRedDot = ivDisconnectRedDot;
    this.ivHelp = ivHelp;
    this.ivReconnect = ivReconnect;
    this.layoutDisconnected = layoutDisconnected;
    this.tvDisconnect = tvDisconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root is neither attached nor given a parent's layout
   * parameters.
   */
  @NonNull
  public static LayoutDeviceCardDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceCardDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent can shape layout parameters without the inflater
    // adding the view; the explicit addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_device_card_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceCardDisconnectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_disconnect_red_dot, iv_help, iv_reconnect, tv_disconnect, and id
    // is set before each one. If iv_help is missing, the block exits at once, iv_reconnect is
    // never searched and the exception names iv_help.
    missingId: {
      id = R.id.iv_disconnect_red_dot;
      AppCompatImageView ivDisconnectRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectRedDot == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_reconnect;
      AppCompatImageView ivReconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivReconnect == null) {
        break missingId;
      }

      // The root itself becomes layoutDisconnected by a cast, so a root of another type throws
      // ClassCastException here.
      LinearLayout layoutDisconnected = (LinearLayout) rootView;

      id = R.id.tv_disconnect;
      RegularTextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      return new LayoutDeviceCardDisconnectedBinding((LinearLayout) rootView, ivDisconnectRedDot,
          ivHelp, ivReconnect, layoutDisconnected, tvDisconnect);
    }
    // getResourceName turns the stored ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
