/*
 * Binds the activity_scan_qr_code layout: a toggle CheckBox, the SurfaceView, two tip text views,
 * the ScanQRCodeView and an included title section. The title section gets its own nested
 * LayoutCommTitleBinding. inflate builds the tree and hands the root to bind. bind resolves each
 * child in order and either constructs the binding or throws, naming the first missing id. getRoot
 * returns the root ConstraintLayout.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;
import com.cyrolor.zxing.ScanQRCodeView;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbOnOff;

  /**
   * A nested binding rather than a view; its root is the view found under layout_title, and its
   * own children are reached through it.
   */
  @NonNull
  public final LayoutCommTitleBinding layoutTitle;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final RegularTextView tvTip;

  @NonNull
  public final MediumTextView tvTipTop;

  @NonNull
  public final ScanQRCodeView viewScanQrCode;

  private ActivityScanQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbOnOff,
      @NonNull LayoutCommTitleBinding layoutTitle, @NonNull SurfaceView surfaceView,
      @NonNull RegularTextView tvTip, @NonNull MediumTextView tvTipTop,
      @NonNull ScanQRCodeView viewScanQrCode) {
    this.rootView = rootView;
    this.cbOnOff = cbOnOff;
    this.layoutTitle = layoutTitle;
    this.surfaceView = surfaceView;
    this.tvTip = tvTip;
    this.tvTipTop = tvTipTop;
    this.viewScanQrCode = viewScanQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching happens through addView when requested, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the missing view's id; with tv_tip
    // absent, cb_on_off, layout_title and surface_view pass and the message reports tv_tip.
    missingId: {
      id = R.id.cb_on_off;
      CheckBox cbOnOff = ViewBindings.findChildViewById(rootView, id);
      if (cbOnOff == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Located as a plain View and null-checked here, so a missing include still gives the
      // missing-id message.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The view is handed on to LayoutCommTitleBinding.bind; any exception that call throws
      // leaves this method directly, without the layout_title message below.
      LayoutCommTitleBinding binding_layoutTitle = LayoutCommTitleBinding.bind(layoutTitle);

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      RegularTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_top;
      MediumTextView tvTipTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTop == null) {
        break missingId;
      }

      id = R.id.view_scan_qr_code;
      ScanQRCodeView viewScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (viewScanQrCode == null) {
        break missingId;
      }

      // Reached only when every child and the nested title binding were obtained.
      return new ActivityScanQrCodeBinding((ConstraintLayout) rootView, cbOnOff,
          binding_layoutTitle, surfaceView, tvTip, tvTipTop, viewScanQrCode);
    }
    // Converts the id to its resource name so the exception text shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
