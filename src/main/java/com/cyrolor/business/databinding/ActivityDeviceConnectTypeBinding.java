/*
 * Binds the activity_device_connect_type layout, a LinearLayout holding two CommItemView rows and
 * one MediumTextView. Both inflate overloads funnel into bind, which resolves the three children
 * in order and builds the holder, or throws naming the first id it could not find.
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
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * The private constructor makes bind the sole entry point, so itemQrCodeBinding, itemSearchBinding
 * and tvNotBind are never null once an instance exists.
 */
public final class ActivityDeviceConnectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommItemView itemQrCodeBinding;

  @NonNull
  public final CommItemView itemSearchBinding;

  @NonNull
  public final MediumTextView tvNotBind;

  private ActivityDeviceConnectTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CommItemView itemQrCodeBinding, @NonNull CommItemView itemSearchBinding,
      @NonNull MediumTextView tvNotBind) {
    this.rootView = rootView;
    this.itemQrCodeBinding = itemQrCodeBinding;
    this.itemSearchBinding = itemSearchBinding;
    this.tvNotBind = tvNotBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching by hand below
    // keeps bind working on that root instead of on the parent.
    View root = inflater.inflate(R.layout.activity_device_connect_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnectTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_qr_code_binding;
      // A missing itemQrCodeBinding stops the search at once, leaving id at item_qr_code_binding
      // for the message.
      CommItemView itemQrCodeBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemQrCodeBinding == null) {
        break missingId;
      }

      id = R.id.item_search_binding;
      CommItemView itemSearchBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchBinding == null) {
        break missingId;
      }

      id = R.id.tv_not_bind;
      MediumTextView tvNotBind = ViewBindings.findChildViewById(rootView, id);
      if (tvNotBind == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityDeviceConnectTypeBinding((LinearLayout) rootView, itemQrCodeBinding,
          itemSearchBinding, tvNotBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
