/*
 * Binds the views of the activity_video_manage layout, whose root is a RelativeLayout, to typed
 * final fields. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated view straight to bind. bind looks up six child
 * views by id in a fixed order and returns a binding only if all of them are present. Otherwise it
 * throws before any instance exists, so every public field of a returned binding is non-null.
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

public final class ActivityVideoManageBinding implements ViewBinding {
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
   * Private, so the only way to obtain an instance is through bind, after every view has been
   * found.
   */
  private ActivityVideoManageBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityVideoManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout parameters
    // and the call returns the inflated root rather than parent. Attaching is done by hand below,
    // so the view that gets bound is the layout's own root.
    View root = inflater.inflate(R.layout.activity_video_manage, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoManageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was not found.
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityVideoManageBinding((RelativeLayout) rootView, ivSearching, layoutScanning,
          rcvMusicManage, tvMusicManageFormatTips, tvScanMusicTip, tvStartTransferMusic);
    }
    // Example: if tv_scan_music_tip is absent, the first four lookups succeed and id is
    // R.id.tv_scan_music_tip. The message then ends with the full resource name, of the form
    // <package>:id/tv_scan_music_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
