/*
 * Binds the activity_device_add_or_edit_alarm layout, rooted at a ConstraintLayout, to seven typed
 * views: a time row, a remark editor and label, two RecyclerViews and a BottomAddRemoveView.
 * inflate produces the tree and delegates to bind, which finds each child by id in a set order.
 * The private constructor runs only once every lookup has succeeded. Otherwise bind throws, naming
 * the first missing id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.BottomAddRemoveView;
import com.cyrolor.business.widget.CommItemView;

public final class ActivityDeviceAddOrEditAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommItemView civAlarmTime;

  @NonNull
  public final EditText etAlarmRemark;

  @NonNull
  public final RecyclerView rcvAlarmRepeatWeek;

  @NonNull
  public final RecyclerView rcvAlarmTag;

  @NonNull
  public final TextView tvAlarmLabel;

  @NonNull
  public final TextView tvAlarmRemark;

  @NonNull
  public final BottomAddRemoveView vAddRemove;

  /**
   * Private, so every instance comes from bind with all seven views already found and non-null.
   */
  private ActivityDeviceAddOrEditAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommItemView civAlarmTime, @NonNull EditText etAlarmRemark,
      @NonNull RecyclerView rcvAlarmRepeatWeek, @NonNull RecyclerView rcvAlarmTag,
      @NonNull TextView tvAlarmLabel, @NonNull TextView tvAlarmRemark,
      @NonNull BottomAddRemoveView vAddRemove) {
    this.rootView = rootView;
    this.civAlarmTime = civAlarmTime;
    this.etAlarmRemark = etAlarmRemark;
    this.rcvAlarmRepeatWeek = rcvAlarmRepeatWeek;
    this.rcvAlarmTag = rcvAlarmTag;
    this.tvAlarmLabel = tvAlarmLabel;
    this.tvAlarmRemark = tvAlarmRemark;
    this.vAddRemove = vAddRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddOrEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddOrEditAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; addView attaches it afterwards,
    // so a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_add_or_edit_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddOrEditAlarmBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it points at the missing view.
    int id;
    // Any null lookup breaks to the error path. For example, if rcv_alarm_tag is missing,
    // civ_alarm_time, et_alarm_remark and rcv_alarm_repeat_week were found, id is
    // R.id.rcv_alarm_tag, and the three text and bottom-bar lookups never run.
    missingId: {
      id = R.id.civ_alarm_time;
      CommItemView civAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (civAlarmTime == null) {
        break missingId;
      }

      id = R.id.et_alarm_remark;
      EditText etAlarmRemark = ViewBindings.findChildViewById(rootView, id);
      if (etAlarmRemark == null) {
        break missingId;
      }

      id = R.id.rcv_alarm_repeat_week;
      // The two RecyclerViews are told apart only by their ids, so swapping the ids in the layout
      // would swap these fields without any error.
      RecyclerView rcvAlarmRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlarmRepeatWeek == null) {
        break missingId;
      }

      id = R.id.rcv_alarm_tag;
      RecyclerView rcvAlarmTag = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlarmTag == null) {
        break missingId;
      }

      id = R.id.tv_alarm_label;
      TextView tvAlarmLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLabel == null) {
        break missingId;
      }

      id = R.id.tv_alarm_remark;
      TextView tvAlarmRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRemark == null) {
        break missingId;
      }

      id = R.id.v_add_remove;
      BottomAddRemoveView vAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (vAddRemove == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException at this cast.
      return new ActivityDeviceAddOrEditAlarmBinding((ConstraintLayout) rootView, civAlarmTime,
          etAlarmRemark, rcvAlarmRepeatWeek, rcvAlarmTag, tvAlarmLabel, tvAlarmRemark, vAddRemove);
    }
    // Resolves the numeric id to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
