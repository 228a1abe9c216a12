/*
 * Gives typed access to the views of the activity_dial_detail layout. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves fourteen required children one by
 * one and throws NullPointerException naming the first absent ID. Otherwise it returns an
 * immutable holder whose root is a ConstraintLayout. The public final fields are the only way the
 * holder exposes the children; nothing in it changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CustomProgressTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDialDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDial;

  @NonNull
  public final LinearLayout layoutDialDate;

  @NonNull
  public final LinearLayout layoutDialId;

  @NonNull
  public final LinearLayout layoutDialInfo;

  @NonNull
  public final LinearLayout layoutDialVersion;

  @NonNull
  public final RelativeLayout progressBarParent;

  /**
   * The view under tv_device_about_action must be a CustomProgressTextView. The typed assignment
   * in bind casts the lookup result, so a different class there throws ClassCastException.
   */
  @NonNull
  public final CustomProgressTextView tvDeviceAboutAction;

  @NonNull
  public final MediumTextView tvDialDetailSet;

  /**
   * Several children share the plain TextView type while others use the app's MediumTextView or
   * RegularTextView. Each field type must match the class declared in the layout for the cast in
   * bind to succeed.
   */
  @NonNull
  public final TextView tvDialId;

  @NonNull
  public final RegularTextView tvDialName;

  @NonNull
  public final TextView tvDialUpdate;

  @NonNull
  public final TextView tvDialVersion;

  @NonNull
  public final RegularTextView tvSize;

  @NonNull
  public final MediumTextView tvState;

  /**
   * Private, so the only path to an instance is bind, which passes in fourteen views it has
   * already checked for null.
   */
  private ActivityDialDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDial,
      @NonNull LinearLayout layoutDialDate, @NonNull LinearLayout layoutDialId,
      @NonNull LinearLayout layoutDialInfo, @NonNull LinearLayout layoutDialVersion,
      @NonNull RelativeLayout progressBarParent,
      @NonNull CustomProgressTextView tvDeviceAboutAction,
      @NonNull MediumTextView tvDialDetailSet, @NonNull TextView tvDialId,
      @NonNull RegularTextView tvDialName, @NonNull TextView tvDialUpdate,
      @NonNull TextView tvDialVersion, @NonNull RegularTextView tvSize,
      @NonNull MediumTextView tvState) {
    this.rootView = rootView;
    this.ivDial = ivDial;
    this.layoutDialDate = layoutDialDate;
    this.layoutDialId = layoutDialId;
    this.layoutDialInfo = layoutDialInfo;
    this.layoutDialVersion = layoutDialVersion;
    this.progressBarParent = progressBarParent;
    this.tvDeviceAboutAction = tvDeviceAboutAction;
    this.tvDialDetailSet = tvDialDetailSet;
    this.tvDialId = tvDialId;
    this.tvDialName = tvDialName;
    this.tvDialUpdate = tvDialUpdate;
    this.tvDialVersion = tvDialVersion;
    this.tvSize = tvSize;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside inflate would make it return the parent instead of the layout root. The
    // code therefore inflates detached and then calls addView, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_dial_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The lookups run in a fixed order. For example, if layout_dial_id is missing, iv_dial and
    // layout_dial_date are found, then the break leaves id equal to R.id.layout_dial_id and the
    // later eleven lookups never run.
    missingId: {
      id = R.id.iv_dial;
      // findChildViewById searches the root's descendants, so a child nested inside one of the
      // LinearLayouts is still found from rootView.
      ImageView ivDial = ViewBindings.findChildViewById(rootView, id);
      if (ivDial == null) {
        break missingId;
      }

      id = R.id.layout_dial_date;
      LinearLayout layoutDialDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialDate == null) {
        break missingId;
      }

      id = R.id.layout_dial_id;
      LinearLayout layoutDialId = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialId == null) {
        break missingId;
      }

      id = R.id.layout_dial_info;
      LinearLayout layoutDialInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialInfo == null) {
        break missingId;
      }

      id = R.id.layout_dial_version;
      LinearLayout layoutDialVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialVersion == null) {
        break missingId;
      }

      id = R.id.progress_bar_parent;
      RelativeLayout progressBarParent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarParent == null) {
        break missingId;
      }

      id = R.id.tv_device_about_action;
      CustomProgressTextView tvDeviceAboutAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutAction == null) {
        break missingId;
      }

      id = R.id.tv_dial_detail_set;
      MediumTextView tvDialDetailSet = ViewBindings.findChildViewById(rootView, id);
      if (tvDialDetailSet == null) {
        break missingId;
      }

      id = R.id.tv_dial_id;
      TextView tvDialId = ViewBindings.findChildViewById(rootView, id);
      if (tvDialId == null) {
        break missingId;
      }

      id = R.id.tv_dial_name;
      RegularTextView tvDialName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialName == null) {
        break missingId;
      }

      id = R.id.tv_dial_update;
      TextView tvDialUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDialUpdate == null) {
        break missingId;
      }

      id = R.id.tv_dial_version;
      TextView tvDialVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDialVersion == null) {
        break missingId;
      }

      id = R.id.tv_size;
      RegularTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_state;
      MediumTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, even after
      // every child lookup succeeded.
      return new ActivityDialDetailBinding((ConstraintLayout) rootView, ivDial, layoutDialDate,
          layoutDialId, layoutDialInfo, layoutDialVersion, progressBarParent, tvDeviceAboutAction,
          tvDialDetailSet, tvDialId, tvDialName, tvDialUpdate, tvDialVersion, tvSize, tvState);
    }
    // Reached only through a break, so id always names the first missing child. getResourceName
    // converts it into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
