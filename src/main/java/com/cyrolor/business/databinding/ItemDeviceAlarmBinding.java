/*
 * Gives typed access to every view of one alarm-list row, so callers skip repeated lookups: a
 * checkbox, a SwitchButton, an image, two line views and five text views. Both inflate overloads
 * end in bind, which finds each child by id and only then calls the private constructor. If any
 * child is missing, bind throws instead of returning, so every field of a returned instance is
 * set. The itemAlarm field is the root layout itself, not a separate child.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CenterCheckBox;

public final class ItemDeviceAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenterCheckBox cbSelected;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView: bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout itemAlarm;

  @NonNull
  public final ImageView ivItemAlarm;

  @NonNull
  public final SwitchButton sbDeviceAlarm;

  @NonNull
  public final TextView tvItemAlarmAmOrPm;

  @NonNull
  public final TextView tvItemAlarmAmOrPmZh;

  @NonNull
  public final TextView tvItemAlarmRemark;

  @NonNull
  public final TextView tvItemAlarmRepeat;

  @NonNull
  public final TextView tvItemAlarmTime;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked
   * against null.
   */
  private ItemDeviceAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull CenterCheckBox cbSelected,
      @NonNull View divider, @NonNull ConstraintLayout itemAlarm, @NonNull ImageView ivItemAlarm,
      @NonNull SwitchButton sbDeviceAlarm, @NonNull TextView tvItemAlarmAmOrPm,
      @NonNull TextView tvItemAlarmAmOrPmZh, @NonNull TextView tvItemAlarmRemark,
      @NonNull TextView tvItemAlarmRepeat, @NonNull TextView tvItemAlarmTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.divider = divider;
    this.itemAlarm = itemAlarm;
    this.ivItemAlarm = ivItemAlarm;
    this.sbDeviceAlarm = sbDeviceAlarm;
    this.tvItemAlarmAmOrPm = tvItemAlarmAmOrPm;
    this.tvItemAlarmAmOrPmZh = tvItemAlarmAmOrPmZh;
    this.tvItemAlarmRemark = tvItemAlarmRemark;
    this.tvItemAlarmRepeat = tvItemAlarmRepeat;
    this.tvItemAlarmTime = tvItemAlarmTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view that inflate produced or the view passed to bind, so it is the one a caller
    // adds to a container or hands to a list holder.
    return rootView;
  }

  @NonNull
  public static ItemDeviceAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_* attributes, so the caller must supply
    // layout params when attaching the row later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching was asked for, so the parent only
    // supplies layout params and the call returns the row's root instead of the parent. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_device_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAlarmBinding bind(@NonNull View rootView) {
    // The id of the first missing view is left in id and reported after the block.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control falls to
    // the throw below. Lookups run in a fixed order: if cb_selected and view_line are both
    // missing, only cb_selected is reported.
    missingId: {
      id = R.id.cb_selected;
      CenterCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only below the root. The cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout itemAlarm = (ConstraintLayout) rootView;

      id = R.id.iv_item_alarm;
      ImageView ivItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAlarm == null) {
        break missingId;
      }

      id = R.id.sb_device_alarm;
      SwitchButton sbDeviceAlarm = ViewBindings.findChildViewById(rootView, id);
      if (sbDeviceAlarm == null) {
        break missingId;
      }

      id = R.id.tv_item_alarm_am_or_pm;
      TextView tvItemAlarmAmOrPm = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAlarmAmOrPm == null) {
        break missingId;
      }

      id = R.id.tv_item_alarm_am_or_pm_zh;
      TextView tvItemAlarmAmOrPmZh = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAlarmAmOrPmZh == null) {
        break missingId;
      }

      id = R.id.tv_item_alarm_remark;
      TextView tvItemAlarmRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAlarmRemark == null) {
        break missingId;
      }

      id = R.id.tv_item_alarm_repeat;
      TextView tvItemAlarmRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAlarmRepeat == null) {
        break missingId;
      }

      id = R.id.tv_item_alarm_time;
      TextView tvItemAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAlarmTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reaching this line means all ten looked-up children were found.
      return new ItemDeviceAlarmBinding((ConstraintLayout) rootView, cbSelected, divider,
          itemAlarm, ivItemAlarm, sbDeviceAlarm, tvItemAlarmAmOrPm, tvItemAlarmAmOrPmZh,
          tvItemAlarmRemark, tvItemAlarmRepeat, tvItemAlarmTime, viewLine);
    }
    // getResourceName turns the stored integer into the view's resource name, so the exception
    // message names the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
