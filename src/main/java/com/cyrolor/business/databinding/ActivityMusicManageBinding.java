/*
 * Holds typed references to the views of the activity_music_manage layout: a RelativeLayout root,
 * a search image, a scanning LinearLayout, a RecyclerView and three TextViews. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. It either returns a
 * binding with all six views filled in or throws, naming the first id it could not find.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityMusicManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearching;

  @NonNull
  public final LinearLayout layoutScanning;

  @NonNull
  public final RecyclerView rcvMusicManage;

  @NonNull
  public final TextView tvMusicManageFormatTips;

  @NonNull
  public final TextView tvScanMusicTip;

  @NonNull
  public final TextView tvStartTransferMusic;

  /**
   * Private, so instances come only from bind, which passes it no null views; the public fields
   * can be read without null checks.
   */
  private ActivityMusicManageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearching, @NonNull LinearLayout layoutScanning,
      @NonNull RecyclerView rcvMusicManage, @NonNull TextView tvMusicManageFormatTips,
      @NonNull TextView tvScanMusicTip, @NonNull TextView tvStartTransferMusic) {
    this.rootView = rootView;
    this.ivSearching = ivSearching;
    this.layoutScanning = layoutScanning;
    this.rcvMusicManage = rcvMusicManage;
    this.tvMusicManageFormatTips = tvMusicManageFormatTips;
    this.tvScanMusicTip = tvScanMusicTip;
    this.tvStartTransferMusic = tvStartTransferMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's own
    // layout_width/layout_height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand, because LayoutInflater.inflate(..., true)
    // returns the parent rather than the inflated root, and bind needs the root. Passing the
    // parent still lets it build LayoutParams. If attachToParent is true while parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_music_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicManageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out at once, skipping
    // the remaining lookups. The success path returns inside the block, so the code after it runs
    // only on a miss. For example, if iv_searching is found but layout_scanning is not, id is left
    // at R.id.layout_scanning.
    missingId: {
      id = R.id.iv_searching;
      ImageView ivSearching = ViewBindings.findChildViewById(rootView, id);
      if (ivSearching == null) {
        break missingId;
      }

      id = R.id.layout_scanning;
      LinearLayout layoutScanning = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanning == null) {
        break missingId;
      }

      id = R.id.rcv_music_manage;
      RecyclerView rcvMusicManage = ViewBindings.findChildViewById(rootView, id);
      if (rcvMusicManage == null) {
        break missingId;
      }

      id = R.id.tv_music_manage_format_tips;
      TextView tvMusicManageFormatTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicManageFormatTips == null) {
        break missingId;
      }

      id = R.id.tv_scan_music_tip;
      TextView tvScanMusicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanMusicTip == null) {
        break missingId;
      }

      id = R.id.tv_start_transfer_music;
      TextView tvStartTransferMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTransferMusic == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new ActivityMusicManageBinding((RelativeLayout) rootView, ivSearching, layoutScanning,
          rcvMusicManage, tvMusicManageFormatTips, tvScanMusicTip, tvStartTransferMusic);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/layout_scanning".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
