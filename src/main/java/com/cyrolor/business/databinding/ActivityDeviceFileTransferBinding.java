/*
 * Exposes the activity_device_file_transfer layout's ConstraintLayout root and six required
 * children: a CommLoadingView, a send area, a TabLayout, two text views and a ViewPager2.
 * Inflation and binding follow a single path, inflate then bind. bind either returns a holder with
 * every field set or throws naming the first missing id. The holder wires nothing together; it
 * only hands out the views.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;

/**
 * Created only by bind through the private constructor, so each public field has already been
 * null-checked.
 */
public final class ActivityDeviceFileTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final RelativeLayout rlSendView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final TextView tvSendVideoTip;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDeviceFileTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull RelativeLayout rlSendView,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvSend,
      @NonNull TextView tvSendVideoTip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.rlSendView = rlSendView;
    this.tabLayout = tabLayout;
    this.tvSend = tvSend;
    this.tvSendVideoTip = tvSendVideoTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFileTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller is responsible for placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFileTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout root even when a parent is given,
    // and that root is what bind must receive. Attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_device_file_transfer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFileTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.comm_loading_view;
      // The loading view is resolved first, so a layout missing both it and view_pager reports
      // only comm_loading_view.
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.rl_send_view;
      RelativeLayout rlSendView = ViewBindings.findChildViewById(rootView, id);
      if (rlSendView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_video_tip;
      TextView tvSendVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVideoTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityDeviceFileTransferBinding((ConstraintLayout) rootView, commLoadingView,
          rlSendView, tabLayout, tvSend, tvSendVideoTip, viewPager);
    }
    // id holds whichever lookup broke out of the block, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
