/*
 * Wraps the item_qr_scan layout and exposes its LinearLayout root under two names, getRoot and
 * layoutScanQr. inflate builds the layout and bind casts the root, with no child lookups.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

@SuppressWarnings("all")
public final class ItemQrScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout's root carries this name.
   */
  @NonNull
  public final LinearLayout layoutScanQr;

  private ItemQrScanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutScanQr) {
    this.rootView = rootView;
    this.layoutScanQr = layoutScanQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the new root; the attach, if requested, is done by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQrScanBinding bind(@NonNull View rootView) {
    // Explicit check because NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout layoutScanQr = (LinearLayout) rootView;

    return new ItemQrScanBinding((LinearLayout) rootView, layoutScanQr);
  }
}
