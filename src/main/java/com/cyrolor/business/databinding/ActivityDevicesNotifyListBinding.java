/*
 * Gives typed access to the views of the activity_devices_notify_list layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up seven required children by
 * ID and stops at the first one that is absent. If all are found, it builds an immutable holder
 * whose public final fields point at those children. getRoot returns the top view, which must be a
 * NestedScrollView.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.UserItemView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDevicesNotifyListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final UserItemView activityDevicesNotifyBtn;

  @NonNull
  public final UserItemView activityDevicesPhoneBtn;

  @NonNull
  public final RecyclerView recyclerViewNotifyList;

  @NonNull
  public final SwitchButton sbDeviceNotify;

  @NonNull
  public final SwitchButton sbDevicePhone;

  @NonNull
  public final RegularTextView txtNotice;

  @NonNull
  public final RegularTextView txtPhone;

  /**
   * Kept private so instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityDevicesNotifyListBinding(@NonNull NestedScrollView rootView,
      @NonNull UserItemView activityDevicesNotifyBtn,
      @NonNull UserItemView activityDevicesPhoneBtn, @NonNull RecyclerView recyclerViewNotifyList,
      @NonNull SwitchButton sbDeviceNotify, @NonNull SwitchButton sbDevicePhone,
      @NonNull RegularTextView txtNotice, @NonNull RegularTextView txtPhone) {
    this.rootView = rootView;
    this.activityDevicesNotifyBtn = activityDevicesNotifyBtn;
    this.activityDevicesPhoneBtn = activityDevicesPhoneBtn;
    this.recyclerViewNotifyList = recyclerViewNotifyList;
    this.sbDeviceNotify = sbDeviceNotify;
    this.sbDevicePhone = sbDevicePhone;
    this.txtNotice = txtNotice;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout parameters are not resolved against any container;
    // use the three-argument overload when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesNotifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it. Attachment
    // stays false here and is done by addView below, because attaching inside inflate would return
    // the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_devices_notify_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesNotifyListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the ID
    // that was not found. Reaching the return means all seven children were present.
    missingId: {
      id = R.id.activity_devices_notify_btn;
      // findChildViewById is generic, so the assignment casts the result. If the view under this
      // ID is not a UserItemView, a ClassCastException is thrown here.
      UserItemView activityDevicesNotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesNotifyBtn == null) {
        break missingId;
      }

      id = R.id.activity_devices_phone_btn;
      UserItemView activityDevicesPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesPhoneBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_notify_list;
      RecyclerView recyclerViewNotifyList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifyList == null) {
        break missingId;
      }

      id = R.id.sb_device_notify;
      SwitchButton sbDeviceNotify = ViewBindings.findChildViewById(rootView, id);
      if (sbDeviceNotify == null) {
        break missingId;
      }

      id = R.id.sb_device_phone;
      SwitchButton sbDevicePhone = ViewBindings.findChildViewById(rootView, id);
      if (sbDevicePhone == null) {
        break missingId;
      }

      id = R.id.txt_notice;
      RegularTextView txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      RegularTextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a NestedScrollView,
      // even when every child was found.
      return new ActivityDevicesNotifyListBinding((NestedScrollView) rootView,
          activityDevicesNotifyBtn, activityDevicesPhoneBtn, recyclerViewNotifyList, sbDeviceNotify,
          sbDevicePhone, txtNotice, txtPhone);
    }
    // For example, if only sb_device_phone is missing, the first four lookups succeed and id is
    // left at R.id.sb_device_phone. The resource name of that ID then goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
