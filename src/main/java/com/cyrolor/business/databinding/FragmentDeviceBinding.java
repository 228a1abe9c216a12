/*
 * Binds the views of the fragment_device layout to typed fields, with a FrameLayout as root: a
 * status image, an empty-state layout, a SmartRefreshLayout, a RecyclerView and two text views.
 * Both inflate overloads inflate the tree detached and pass it to bind, which checks the six
 * required ids in a fixed order. It builds the binding only if each view is present. A missing
 * view ends the lookup at once with a NullPointerException carrying its resource name, so later
 * ids are not checked.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cyrolor.business.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBtStatus;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvScanDevice;

  private FragmentDeviceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBtStatus,
      @NonNull LinearLayout layoutEmpty, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvDevice, @NonNull TextView tvAddDevice,
      @NonNull TextView tvScanDevice) {
    this.rootView = rootView;
    this.ivBtStatus = ivBtStatus;
    this.layoutEmpty = layoutEmpty;
    this.layoutRefresh = layoutRefresh;
    this.rvDevice = rvDevice;
    this.tvAddDevice = tvAddDevice;
    this.tvScanDevice = tvScanDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the return value the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivBtStatus;
      ImageView ivBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBtStatus == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_scan_device;
      TextView tvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDevice == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root of the layout to be
      // a FrameLayout.
      return new FragmentDeviceBinding((FrameLayout) rootView, ivBtStatus, layoutEmpty,
          layoutRefresh, rvDevice, tvAddDevice, tvScanDevice);
    }
    // id still holds the lookup that failed. For example, if rv_device is absent the message names
    // it, and tv_add_device and tv_scan_device are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
