/*
 * Builds and holds typed references to the views of the fragment_device_function layout, so
 * callers can reach each view without their own findViewById calls. A caller gets an instance in
 * one of two ways: from inflate, which builds the layout from resources and then passes its root
 * to bind, or from bind directly on a view tree it already has. bind looks up every required child
 * by id in a fixed order and calls the private constructor only once all of them are found. The
 * first id with no matching view ends the search with an exception. An instance holds only the
 * references taken at bind time and has no other state.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.UserItemView;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * Implementing ViewBinding obliges the class to expose getRoot. Everything else is reached through
 * the public final fields that bind fills in.
 */
public final class FragmentDeviceFunctionBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts its argument to LinearLayout before storing it, so
   * the layout's root element must be a LinearLayout. This field is private and is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and is assigned once in the constructor, so a binding never
   * switches to another view afterwards. A freshly inflated layout needs a new binding from
   * inflate or bind.
   */
  @NonNull
  public final LinearLayout activityDeviceLayoutConnectStatus;

  /**
   * Many fields share the UserItemView type, and bind tells them apart only by resource id. If two
   * of these ids were exchanged in the layout, the code would still run, but each field would
   * point at the other row.
   */
  @NonNull
  public final UserItemView activityDevicesInfoAbout;

  @NonNull
  public final AppCompatImageView activityDevicesInfoAddIv;

  @NonNull
  public final FrameLayout activityDevicesInfoDeviceActionFl;

  @NonNull
  public final AppCompatImageView activityDevicesInfoDeviceImg;

  @NonNull
  public final RelativeLayout activityDevicesInfoDeviceLl;

  @NonNull
  public final AppCompatTextView activityDevicesInfoEnergeTv;

  @NonNull
  public final AutomaticTextView activityDevicesInfoNameTv;

  @NonNull
  public final UserItemView activityDevicesInfoRebootBtn;

  @NonNull
  public final AppCompatImageView activityDevicesInfoScanIv;

  @NonNull
  public final TextView activityDevicesInfoUnbindBtn;

  @NonNull
  public final AutomaticTextView activityEmptyTvTitle;

  @NonNull
  public final ImageView batteryView;

  @NonNull
  public final LinearLayout deviceInfoTopLayout;

  @NonNull
  public final UserItemView devicesInfoItemLanguageItem;

  @NonNull
  public final UserItemView devicesInfoItemMuslim;

  @NonNull
  public final UserItemView devicesInfoItemNotityItem;

  @NonNull
  public final UserItemView devicesInfoItemOperatingGuide;

  @NonNull
  public final UserItemView devicesInfoItemRecoverItem;

  @NonNull
  public final UserItemView devicesInfoItemSportHealth;

  @NonNull
  public final UserItemView devicesInfoItemWidget;

  @NonNull
  public final UserItemView devicesInfoSupportCenter;

  @NonNull
  public final UserItemView itemBleDisconnectReminder;

  @NonNull
  public final UserItemView itemMusicImportGuide;

  @NonNull
  public final UserItemView itemScreenDuration;

  /**
   * Its resource id is spelled R.id.ivBtStatus, in camel case, unlike the snake-case ids used for
   * the other views. Searches in the layout file must use that exact spelling.
   */
  @NonNull
  public final ImageView ivBtStatus;

  @NonNull
  public final AppCompatImageView ivDeviceStatus;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout llDevicesAllBt;

  @NonNull
  public final LinearLayout llDevicesAllItem;

  @NonNull
  public final LinearLayout llDevicesInfo;

  @NonNull
  public final LinearLayout llDevicesInfoEnergeTv;

  @NonNull
  public final LinearLayout llFunctionDeviceEmpty;

  @NonNull
  public final RelativeLayout llFunctionDeviceTitle;

  @NonNull
  public final ScrollView svDeviceInfo;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final AutomaticTextView tvReconnect;

  @NonNull
  public final TextView tvScanDevice;

  @NonNull
  public final LoadingTextView tvStatusContent;

  @NonNull
  public final MediumTextView tvVersion;

  @NonNull
  public final UserItemView uivDevicesInfoItemPhone;

  /**
   * Private, so bind is the only way to create an instance. The arguments are positional, and
   * several neighbouring parameters share a type (UserItemView, LinearLayout, AppCompatImageView).
   * A call with two same-typed arguments swapped would still compile, but would wire those fields
   * to the wrong views.
   */
  private FragmentDeviceFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityDeviceLayoutConnectStatus,
      @NonNull UserItemView activityDevicesInfoAbout,
      @NonNull AppCompatImageView activityDevicesInfoAddIv,
      @NonNull FrameLayout activityDevicesInfoDeviceActionFl,
      @NonNull AppCompatImageView activityDevicesInfoDeviceImg,
      @NonNull RelativeLayout activityDevicesInfoDeviceLl,
      @NonNull AppCompatTextView activityDevicesInfoEnergeTv,
      @NonNull AutomaticTextView activityDevicesInfoNameTv,
      @NonNull UserItemView activityDevicesInfoRebootBtn,
      @NonNull AppCompatImageView activityDevicesInfoScanIv,
      @NonNull TextView activityDevicesInfoUnbindBtn,
      @NonNull AutomaticTextView activityEmptyTvTitle, @NonNull ImageView batteryView,
      @NonNull LinearLayout deviceInfoTopLayout,
      @NonNull UserItemView devicesInfoItemLanguageItem, @NonNull UserItemView devicesInfoItemMuslim,
      @NonNull UserItemView devicesInfoItemNotityItem,
      @NonNull UserItemView devicesInfoItemOperatingGuide,
      @NonNull UserItemView devicesInfoItemRecoverItem,
      @NonNull UserItemView devicesInfoItemSportHealth, @NonNull UserItemView devicesInfoItemWidget,
      @NonNull UserItemView devicesInfoSupportCenter,
      @NonNull UserItemView itemBleDisconnectReminder,
      @NonNull UserItemView itemMusicImportGuide, @NonNull UserItemView itemScreenDuration,
      @NonNull ImageView ivBtStatus, @NonNull AppCompatImageView ivDeviceStatus,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout llDevicesAllBt,
      @NonNull LinearLayout llDevicesAllItem, @NonNull LinearLayout llDevicesInfo,
      @NonNull LinearLayout llDevicesInfoEnergeTv, @NonNull LinearLayout llFunctionDeviceEmpty,
      @NonNull RelativeLayout llFunctionDeviceTitle, @NonNull ScrollView svDeviceInfo,
      @NonNull TextView tvAddDevice, @NonNull AutomaticTextView tvReconnect,
      @NonNull TextView tvScanDevice, @NonNull LoadingTextView tvStatusContent,
      @NonNull MediumTextView tvVersion, @NonNull UserItemView uivDevicesInfoItemPhone) {
    // Stores the reference bind already cast to LinearLayout. getRoot returns exactly this object.
    this.rootView = rootView;
    this.activityDeviceLayoutConnectStatus = activityDeviceLayoutConnectStatus;
    this.activityDevicesInfoAbout = activityDevicesInfoAbout;
    this.activityDevicesInfoAddIv = activityDevicesInfoAddIv;
    this.activityDevicesInfoDeviceActionFl = activityDevicesInfoDeviceActionFl;
    this.activityDevicesInfoDeviceImg = activityDevicesInfoDeviceImg;
    this.activityDevicesInfoDeviceLl = activityDevicesInfoDeviceLl;
    this.activityDevicesInfoEnergeTv = activityDevicesInfoEnergeTv;
    this.activityDevicesInfoNameTv = activityDevicesInfoNameTv;
    this.activityDevicesInfoRebootBtn = activityDevicesInfoRebootBtn;
    this.activityDevicesInfoScanIv = activityDevicesInfoScanIv;
    this.activityDevicesInfoUnbindBtn = activityDevicesInfoUnbindBtn;
    this.activityEmptyTvTitle = activityEmptyTvTitle;
    this.batteryView = batteryView;
    this.deviceInfoTopLayout = deviceInfoTopLayout;
    this.devicesInfoItemLanguageItem = devicesInfoItemLanguageItem;
    this.devicesInfoItemMuslim = devicesInfoItemMuslim;
    this.devicesInfoItemNotityItem = devicesInfoItemNotityItem;
    this.devicesInfoItemOperatingGuide = devicesInfoItemOperatingGuide;
    this.devicesInfoItemRecoverItem = devicesInfoItemRecoverItem;
    this.devicesInfoItemSportHealth = devicesInfoItemSportHealth;
    this.devicesInfoItemWidget = devicesInfoItemWidget;
    this.devicesInfoSupportCenter = devicesInfoSupportCenter;
    this.itemBleDisconnectReminder = itemBleDisconnectReminder;
    this.itemMusicImportGuide = itemMusicImportGuide;
    this.itemScreenDuration = itemScreenDuration;
    this.ivBtStatus = ivBtStatus;
    this.ivDeviceStatus = ivDeviceStatus;
    this.layoutAction = layoutAction;
    this.llDevicesAllBt = llDevicesAllBt;
    this.llDevicesAllItem = llDevicesAllItem;
    this.llDevicesInfo = llDevicesInfo;
    this.llDevicesInfoEnergeTv = llDevicesInfoEnergeTv;
    this.llFunctionDeviceEmpty = llFunctionDeviceEmpty;
    this.llFunctionDeviceTitle = llFunctionDeviceTitle;
    this.svDeviceInfo = svDeviceInfo;
    this.tvAddDevice = tvAddDevice;
    this.tvReconnect = tvReconnect;
    this.tvScanDevice = tvScanDevice;
    this.tvStatusContent = tvStatusContent;
    this.tvVersion = tvVersion;
    this.uivDevicesInfoItemPhone = uivDevicesInfoItemPhone;
  }

  /**
   * Returns the root captured at bind time. For an instance made by inflate, this is the newly
   * inflated LinearLayout, not any parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attachment. The inflated root therefore gets no layout params
   * generated from a container, and the caller must add it to a view hierarchy itself if it should
   * be shown.
   */
  @NonNull
  public static FragmentDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly. When attachToParent is false, parent may be null and is used only
   * during inflation.
   */
  @NonNull
  public static FragmentDeviceFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asked for attachment. LayoutInflater
    // then still uses a non-null parent to generate layout params for the root, but returns the
    // inflated root itself rather than the parent. bind needs that root. Passing true here would
    // make inflate return parent, which bind would then cast and search as if it were the layout.
    View root = inflater.inflate(R.layout.fragment_device_function, parent, false);
    if (attachToParent) {
      // Adding the view manually after inflation has the same final effect as attaching during
      // inflation. It also keeps the local root pointing at the layout's own LinearLayout.
      parent.addView(root);
    }
    // Any missing view or wrong root type surfaces here as an exception, so inflate fails at once
    // instead of returning a partly usable binding.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's root LinearLayout. ViewBindings.findChildViewById
   * searches the children of a ViewGroup and their descendants, not rootView itself. Each lookup
   * result is assigned to a typed local, so a view found under the right id but of a different
   * class throws ClassCastException at that assignment rather than taking the missing-id path.
   */
  @NonNull
  public static FragmentDeviceFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labelled block: every break missingId jumps past the return to the code after the block.
    // Because the block ends in a return, that code runs only when a lookup came back null, and id
    // then still holds the id of that lookup.
    missingId: {
      id = R.id.activity_device_layout_connect_status;
      // Lookups run strictly in this order, and the first null stops the search, so only one
      // missing view is reported per call. For example, if both battery_view and tv_version were
      // absent, the message would name battery_view. tv_version would show up only on the next
      // run, after battery_view was restored.
      LinearLayout activityDeviceLayoutConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (activityDeviceLayoutConnectStatus == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_about;
      UserItemView activityDevicesInfoAbout = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoAbout == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_add_iv;
      AppCompatImageView activityDevicesInfoAddIv = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoAddIv == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_device_action_fl;
      FrameLayout activityDevicesInfoDeviceActionFl = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoDeviceActionFl == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_device_img;
      AppCompatImageView activityDevicesInfoDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoDeviceImg == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_device_ll;
      RelativeLayout activityDevicesInfoDeviceLl = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoDeviceLl == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_energe_tv;
      AppCompatTextView activityDevicesInfoEnergeTv = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoEnergeTv == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_name_tv;
      AutomaticTextView activityDevicesInfoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoNameTv == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_reboot_btn;
      UserItemView activityDevicesInfoRebootBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoRebootBtn == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_scan_iv;
      AppCompatImageView activityDevicesInfoScanIv = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoScanIv == null) {
        break missingId;
      }

      id = R.id.activity_devices_info_unbind_btn;
      TextView activityDevicesInfoUnbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityDevicesInfoUnbindBtn == null) {
        break missingId;
      }

      id = R.id.activity_empty_tv_title;
      AutomaticTextView activityEmptyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityEmptyTvTitle == null) {
        break missingId;
      }

      // Declared as a plain ImageView, so any ImageView subclass in the layout passes the type
      // check at this assignment.
      id = R.id.battery_view;
      ImageView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.device_info_top_layout;
      LinearLayout deviceInfoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoTopLayout == null) {
        break missingId;
      }

      id = R.id.devices_info_item_language_item;
      UserItemView devicesInfoItemLanguageItem = ViewBindings.findChildViewById(rootView, id);
      if (devicesInfoItemLanguageItem == null) {
        break missingId;
      }

      id = R.id.devices_info_item_muslim;
      UserItemView devicesInfoItemMuslim = ViewBindings.findChildViewById(rootView, id);
      if (devicesInfoItemMuslim == null) {
        break missingId;
      }

      id = R.id.devices_info_item_notity_item;
      UserItemView devicesInfoItemNotityItem = ViewBindings.findChildViewById(rootView, id);
      if (devicesInfoItemNotityItem == null) {
        break missingId;
      }

      id = R.id.devices_info_item_operating_guide;
      UserItemView devicesInfoItemOperatingGuide = ViewBindings.findChildViewById(rootView, id);
      if (devicesInfoItemOperatingGuide == null) {
        break missingId;
      }

      id = R.id.devices_info_item_recover_item;
      UserItemView devicesInfoItemRecoverItem = ViewBindings.findChildViewById(rootView, id);
      if (devicesInfoItemRecoverItem == null) {
        break missingId;
      }

      id = R.id.devices_info_item_sport_health;
      UserItemView devicesInfoItemSportHealth = ViewBindings.findChildViewById(rootView, id);
      if (devicesInfoItemSportHealth == null) {
        break missingId;
      }

      id = R.id.devices_info_item_widget;
      UserItemView devicesInfoItemWidget = ViewBindings.findChildViewById(rootView, id);
      if (devicesInfoItemWidget == null) {
        break missingId;
      }

      id = R.id.devices_info_support_center;
      UserItemView devicesInfoSupportCenter = ViewBindings.findChildViewById(rootView, id);
      if (devicesInfoSupportCenter == null) {
        break missingId;
      }

      id = R.id.item_ble_disconnect_reminder;
      UserItemView itemBleDisconnectReminder = ViewBindings.findChildViewById(rootView, id);
      if (itemBleDisconnectReminder == null) {
        break missingId;
      }

      id = R.id.item_music_import_guide;
      UserItemView itemMusicImportGuide = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicImportGuide == null) {
        break missingId;
      }

      id = R.id.item_screen_duration;
      UserItemView itemScreenDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenDuration == null) {
        break missingId;
      }

      // Lookup for the camel-case id. Renaming it in the layout without matching this reference
      // would make this step return null and end bind with the missing-id exception.
      id = R.id.ivBtStatus;
      ImageView ivBtStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBtStatus == null) {
        break missingId;
      }

      id = R.id.iv_device_status;
      AppCompatImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.ll_devices_all_bt;
      LinearLayout llDevicesAllBt = ViewBindings.findChildViewById(rootView, id);
      if (llDevicesAllBt == null) {
        break missingId;
      }

      id = R.id.ll_devices_all_item;
      LinearLayout llDevicesAllItem = ViewBindings.findChildViewById(rootView, id);
      if (llDevicesAllItem == null) {
        break missingId;
      }

      id = R.id.ll_devices_info;
      LinearLayout llDevicesInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDevicesInfo == null) {
        break missingId;
      }

      id = R.id.ll_devices_info_energe_tv;
      LinearLayout llDevicesInfoEnergeTv = ViewBindings.findChildViewById(rootView, id);
      if (llDevicesInfoEnergeTv == null) {
        break missingId;
      }

      id = R.id.ll_function_device_empty;
      LinearLayout llFunctionDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.ll_function_device_title;
      RelativeLayout llFunctionDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFunctionDeviceTitle == null) {
        break missingId;
      }

      // Layout nesting does not change the lookup: views inside this ScrollView are still found,
      // because the search descends through every level under rootView.
      id = R.id.sv_device_info;
      ScrollView svDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (svDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_reconnect;
      AutomaticTextView tvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnect == null) {
        break missingId;
      }

      id = R.id.tv_scan_device;
      TextView tvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvScanDevice == null) {
        break missingId;
      }

      // Needs a LoadingTextView under tv_status_content. A plain TextView with that id would throw
      // ClassCastException at this assignment instead of reporting a missing view.
      id = R.id.tv_status_content;
      LoadingTextView tvStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      MediumTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Last required lookup. Only when this check passes too is the constructor call below
      // reached.
      id = R.id.uiv_devices_info_item_phone;
      UserItemView uivDevicesInfoItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (uivDevicesInfoItemPhone == null) {
        break missingId;
      }

      // The root cast happens only after every child was found. A layout whose root is not a
      // LinearLayout, but which has all the children, therefore fails here with ClassCastException
      // rather than with the missing-id exception. The argument order follows the constructor's
      // parameter list one for one.
      return new FragmentDeviceFunctionBinding((LinearLayout) rootView,
          activityDeviceLayoutConnectStatus, activityDevicesInfoAbout, activityDevicesInfoAddIv,
          activityDevicesInfoDeviceActionFl, activityDevicesInfoDeviceImg, activityDevicesInfoDeviceLl,
          activityDevicesInfoEnergeTv, activityDevicesInfoNameTv, activityDevicesInfoRebootBtn,
          activityDevicesInfoScanIv, activityDevicesInfoUnbindBtn, activityEmptyTvTitle, batteryView,
          deviceInfoTopLayout, devicesInfoItemLanguageItem, devicesInfoItemMuslim,
          devicesInfoItemNotityItem, devicesInfoItemOperatingGuide, devicesInfoItemRecoverItem,
          devicesInfoItemSportHealth, devicesInfoItemWidget, devicesInfoSupportCenter,
          itemBleDisconnectReminder, itemMusicImportGuide, itemScreenDuration, ivBtStatus,
          ivDeviceStatus, layoutAction, llDevicesAllBt, llDevicesAllItem, llDevicesInfo,
          llDevicesInfoEnergeTv, llFunctionDeviceEmpty, llFunctionDeviceTitle, svDeviceInfo,
          tvAddDevice, tvReconnect, tvScanDevice, tvStatusContent, tvVersion, uivDevicesInfoItemPhone);
    }
    // getResourceName turns the numeric id into the full "package:type/entry" form. If tv_version
    // were the missing view, the message would end in ":id/tv_version", which can be searched for
    // directly in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name. Because inflate calls bind, callers of
    // either method get this exception synchronously and never receive a binding that lacks a
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
