/*
 * Binds the device_action_popup layout, a LinearLayout root with a single TextView,
 * tv_device_action_delete, to typed fields. inflate builds the view tree and hands its root to
 * bind. bind checks for that TextView and returns a binding whose fields stay fixed for its
 * lifetime.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class DeviceActionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceActionDelete;

  private DeviceActionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeviceActionDelete) {
    this.rootView = rootView;
    this.tvDeviceActionDelete = tvDeviceActionDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the inflated root rather than parent. The
    // manual addView then attaches it when attachToParent is set.
    View root = inflater.inflate(R.layout.device_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActionPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_device_action_delete;
      TextView tvDeviceActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceActionDelete == null) {
        break missingId;
      }

      return new DeviceActionPopupBinding((LinearLayout) rootView, tvDeviceActionDelete);
    }
    // id still holds R.id.tv_device_action_delete here, and getResourceName turns it into the
    // readable name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
