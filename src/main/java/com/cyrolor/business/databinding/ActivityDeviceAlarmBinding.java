/*
 * Binds the activity_device_alarm layout, rooted at a ConstraintLayout, to eleven typed views: a
 * select-all CheckBox, several LinearLayout containers, the alarm list RecyclerView, text views
 * and a BottomAddRemoveView. inflate builds the tree and hands the root to bind. bind resolves
 * each child by id in declaration order and stops at the first one it cannot find, throwing with
 * that id's resource name. Only a fully resolved set reaches the private constructor, so every
 * public field is non-null.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.BottomAddRemoveView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeviceAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final LinearLayoutCompat llAddAlarm;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditShow;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerDeviceAlarms;

  @NonNull
  public final TextView tvDeviceAddAlarm;

  @NonNull
  public final RegularTextView tvDeviceAlarmsMaxTips;

  @NonNull
  public final RegularTextView tvEdit;

  @NonNull
  public final RegularTextView tvSelectAlarm;

  @NonNull
  public final BottomAddRemoveView vAddRemove;

  /**
   * Private; bind is the only caller and passes it views that have all been found.
   */
  private ActivityDeviceAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
      @NonNull LinearLayoutCompat llAddAlarm, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llEditShow, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerDeviceAlarms, @NonNull TextView tvDeviceAddAlarm,
      @NonNull RegularTextView tvDeviceAlarmsMaxTips, @NonNull RegularTextView tvEdit,
      @NonNull RegularTextView tvSelectAlarm, @NonNull BottomAddRemoveView vAddRemove) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.llAddAlarm = llAddAlarm;
    this.llEdit = llEdit;
    this.llEditShow = llEditShow;
    this.llTop = llTop;
    this.recyclerDeviceAlarms = recyclerDeviceAlarms;
    this.tvDeviceAddAlarm = tvDeviceAddAlarm;
    this.tvDeviceAlarmsMaxTips = tvDeviceAlarmsMaxTips;
    this.tvEdit = tvEdit;
    this.tvSelectAlarm = tvSelectAlarm;
    this.vAddRemove = vAddRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unattached root takes layout params from parent; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAlarmBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Lookups run in this order and the first null ends them. For example, if ll_edit_show is
    // absent, cb_all, ll_add_alarm and ll_edit were found, id is R.id.ll_edit_show, and the last
    // seven lookups are skipped.
    missingId: {
      id = R.id.cb_all;
      // The result is cast to the variable's class, so a view carrying this id but of a different
      // class throws ClassCastException rather than reaching the null check.
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.ll_add_alarm;
      // llAddAlarm is typed as LinearLayoutCompat while the other containers are plain
      // LinearLayout, so the layout must use a matching class for each id.
      LinearLayoutCompat llAddAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAddAlarm == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_edit_show;
      LinearLayout llEditShow = ViewBindings.findChildViewById(rootView, id);
      if (llEditShow == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycler_device_alarms;
      RecyclerView recyclerDeviceAlarms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeviceAlarms == null) {
        break missingId;
      }

      id = R.id.tv_device_add_alarm;
      TextView tvDeviceAddAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddAlarm == null) {
        break missingId;
      }

      id = R.id.tv_device_alarms_max_tips;
      RegularTextView tvDeviceAlarmsMaxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAlarmsMaxTips == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      RegularTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_alarm;
      RegularTextView tvSelectAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAlarm == null) {
        break missingId;
      }

      id = R.id.v_add_remove;
      BottomAddRemoveView vAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (vAddRemove == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException at
      // this cast.
      return new ActivityDeviceAlarmBinding((ConstraintLayout) rootView, cbAll, llAddAlarm, llEdit,
          llEditShow, llTop, recyclerDeviceAlarms, tvDeviceAddAlarm, tvDeviceAlarmsMaxTips, tvEdit,
          tvSelectAlarm, vAddRemove);
    }
    // Maps the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
