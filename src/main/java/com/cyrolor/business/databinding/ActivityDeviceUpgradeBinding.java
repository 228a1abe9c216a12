/*
 * Holds typed references to the views of the activity_device_upgrade layout, so callers do not
 * have to look up ids again. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds twelve required child views by id in a fixed order. It either returns a binding that
 * holds all of them or throws, naming the first id that is absent. The root is cast to
 * LinearLayout, so the layout's top element must be one. Instances are immutable after
 * construction and can only be made through bind.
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
import com.cyrolor.business.widget.CustomProgressTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeviceUpgradeBinding implements ViewBinding {
  /**
   * The top view of the tree. It is kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeviceAboutNoticeContent;

  @NonNull
  public final LinearLayout llDeviceAboutUpdate;

  @NonNull
  public final LinearLayout llUpdateExplain;

  @NonNull
  public final CustomProgressTextView tvDeviceAboutAction;

  @NonNull
  public final MediumTextView tvDeviceAboutNewVersion;

  @NonNull
  public final MediumTextView tvDeviceAboutNewVersionNum;

  @NonNull
  public final RegularTextView tvDeviceAboutNoticeContent;

  @NonNull
  public final RegularTextView tvDeviceAboutUpdateDesc;

  @NonNull
  public final MediumTextView tvDeviceAboutUpdateMsg;

  @NonNull
  public final MediumTextView tvDeviceAboutUpdateTips;

  @NonNull
  public final MediumTextView tvDeviceUpdateAbove;

  @NonNull
  public final View viewDotNewVersion;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null. The constructor only stores the references.
   */
  private ActivityDeviceUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeviceAboutNoticeContent,
      @NonNull LinearLayout llDeviceAboutUpdate, @NonNull LinearLayout llUpdateExplain,
      @NonNull CustomProgressTextView tvDeviceAboutAction,
      @NonNull MediumTextView tvDeviceAboutNewVersion,
      @NonNull MediumTextView tvDeviceAboutNewVersionNum,
      @NonNull RegularTextView tvDeviceAboutNoticeContent,
      @NonNull RegularTextView tvDeviceAboutUpdateDesc,
      @NonNull MediumTextView tvDeviceAboutUpdateMsg,
      @NonNull MediumTextView tvDeviceAboutUpdateTips,
      @NonNull MediumTextView tvDeviceUpdateAbove, @NonNull View viewDotNewVersion) {
    this.rootView = rootView;
    this.llDeviceAboutNoticeContent = llDeviceAboutNoticeContent;
    this.llDeviceAboutUpdate = llDeviceAboutUpdate;
    this.llUpdateExplain = llUpdateExplain;
    this.tvDeviceAboutAction = tvDeviceAboutAction;
    this.tvDeviceAboutNewVersion = tvDeviceAboutNewVersion;
    this.tvDeviceAboutNewVersionNum = tvDeviceAboutNewVersionNum;
    this.tvDeviceAboutNoticeContent = tvDeviceAboutNoticeContent;
    this.tvDeviceAboutUpdateDesc = tvDeviceAboutUpdateDesc;
    this.tvDeviceAboutUpdateMsg = tvDeviceAboutUpdateMsg;
    this.tvDeviceAboutUpdateTips = tvDeviceAboutUpdateTips;
    this.tvDeviceUpdateAbove = tvDeviceUpdateAbove;
    this.viewDotNewVersion = viewDotNewVersion;
  }

  /**
   * Returns the same view object that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent; parent,
    // if given, is still used for the root's layout parameters. Attaching happens below instead,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_device_upgrade, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as every required id exists beneath
   * rootView.
   */
  @NonNull
  public static ActivityDeviceUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if ll_device_about_notice_content is found but ll_device_about_update is not, id
      // still holds R.id.ll_device_about_update when the break runs. That is the id reported
      // below, and the later ten lookups never run.
      id = R.id.ll_device_about_notice_content;
      LinearLayout llDeviceAboutNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceAboutNoticeContent == null) {
        break missingId;
      }

      id = R.id.ll_device_about_update;
      LinearLayout llDeviceAboutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceAboutUpdate == null) {
        break missingId;
      }

      id = R.id.ll_update_explain;
      LinearLayout llUpdateExplain = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateExplain == null) {
        break missingId;
      }

      id = R.id.tv_device_about_action;
      CustomProgressTextView tvDeviceAboutAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutAction == null) {
        break missingId;
      }

      id = R.id.tv_device_about_new_version;
      MediumTextView tvDeviceAboutNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_about_new_version_num;
      MediumTextView tvDeviceAboutNewVersionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutNewVersionNum == null) {
        break missingId;
      }

      id = R.id.tv_device_about_notice_content;
      RegularTextView tvDeviceAboutNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_device_about_update_desc;
      RegularTextView tvDeviceAboutUpdateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_about_update_msg;
      MediumTextView tvDeviceAboutUpdateMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutUpdateMsg == null) {
        break missingId;
      }

      id = R.id.tv_device_about_update_tips;
      MediumTextView tvDeviceAboutUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutUpdateTips == null) {
        break missingId;
      }

      id = R.id.tv_device_update_above;
      MediumTextView tvDeviceUpdateAbove = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceUpdateAbove == null) {
        break missingId;
      }

      id = R.id.view_dot_new_version;
      View viewDotNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewDotNewVersion == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityDeviceUpgradeBinding((LinearLayout) rootView, llDeviceAboutNoticeContent,
          llDeviceAboutUpdate, llUpdateExplain, tvDeviceAboutAction, tvDeviceAboutNewVersion,
          tvDeviceAboutNewVersionNum, tvDeviceAboutNoticeContent, tvDeviceAboutUpdateDesc,
          tvDeviceAboutUpdateMsg, tvDeviceAboutUpdateTips, tvDeviceUpdateAbove, viewDotNewVersion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an exception rather than a null return, so callers never get a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
