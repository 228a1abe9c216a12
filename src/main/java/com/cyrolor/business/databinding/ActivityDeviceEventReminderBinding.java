/*
 * Holds the views of the activity_device_event_reminder layout: a ConstraintLayout root with eight
 * required children, among them a check box, a RecyclerView and a BottomAddRemoveView. inflate
 * produces the tree and passes its root to bind. bind resolves each child by id in field order and
 * either returns a fully populated instance or throws for the first id absent from the tree. The
 * holder keeps no state beyond these references.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.BottomAddRemoveView;
import com.cyrolor.business.widget.textview.RegularTextView;

/**
 * All fields are assigned once in the private constructor and become reachable only after bind has
 * checked each one for null.
 */
public final class ActivityDeviceEventReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAll;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvEventReminder;

  @NonNull
  public final AppCompatTextView tvAddEvent;

  @NonNull
  public final RegularTextView tvEdit;

  @NonNull
  public final RegularTextView tvEventReminderMaxTips;

  @NonNull
  public final BottomAddRemoveView vAddRemove;

  private ActivityDeviceEventReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbAll, @NonNull LinearLayout layoutData,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvEventReminder,
      @NonNull AppCompatTextView tvAddEvent, @NonNull RegularTextView tvEdit,
      @NonNull RegularTextView tvEventReminderMaxTips, @NonNull BottomAddRemoveView vAddRemove) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.layoutData = layoutData;
    this.llTop = llTop;
    this.rvEventReminder = rvEventReminder;
    this.tvAddEvent = tvAddEvent;
    this.tvEdit = tvEdit;
    this.tvEventReminderMaxTips = tvEventReminderMaxTips;
    this.vAddRemove = vAddRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is returned as a ConstraintLayout, so callers can use ConstraintLayout methods on
    // it without casting.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceEventReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here. Attachment waits until after
    // inflation so that the view handed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_device_event_reminder, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceEventReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_all;
      // cb_all is checked first. If it alone is absent, the exception names it and none of the
      // other seven ids is looked up.
      AppCompatCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_event_reminder;
      RecyclerView rvEventReminder = ViewBindings.findChildViewById(rootView, id);
      if (rvEventReminder == null) {
        break missingId;
      }

      id = R.id.tv_add_event;
      AppCompatTextView tvAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEvent == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      RegularTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_event_reminder_max_tips;
      RegularTextView tvEventReminderMaxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEventReminderMaxTips == null) {
        break missingId;
      }

      id = R.id.v_add_remove;
      // This is the last lookup; reaching the constructor below means all eight children were
      // found.
      BottomAddRemoveView vAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (vAddRemove == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityDeviceEventReminderBinding((ConstraintLayout) rootView, cbAll, layoutData,
          llTop, rvEventReminder, tvAddEvent, tvEdit, tvEventReminderMaxTips, vAddRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
