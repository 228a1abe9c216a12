/*
 * Binds the activity_tasbih_reminder layout, rooted in a ConstraintLayout, to its reminder
 * controls. These are a save button, start, end and interval items, a remark TextView, the
 * repeat-week RecyclerView and an on/off SwitchButton. bind looks these seven views up in a fixed
 * order, stopping at the first that is missing and throwing a NullPointerException with its
 * resource name. The inflate overloads inflate the layout and hand the root to bind, and bind can
 * also wrap a root that was inflated elsewhere.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class ActivityTasbihReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CommItemView reminderEndTime;

  @NonNull
  public final CommItemView reminderIntervalTime;

  @NonNull
  public final TextView reminderRemark;

  @NonNull
  public final RecyclerView reminderRepeatWeek;

  @NonNull
  public final CommItemView reminderStartTime;

  @NonNull
  public final SwitchButton switchReminder;

  /**
   * Only bind constructs the binding, after checking each of the seven views, so none of the
   * public fields is null.
   */
  private ActivityTasbihReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull CommItemView reminderEndTime,
      @NonNull CommItemView reminderIntervalTime, @NonNull TextView reminderRemark,
      @NonNull RecyclerView reminderRepeatWeek, @NonNull CommItemView reminderStartTime,
      @NonNull SwitchButton switchReminder) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.reminderEndTime = reminderEndTime;
    this.reminderIntervalTime = reminderIntervalTime;
    this.reminderRemark = reminderRemark;
    this.reminderRepeatWeek = reminderRepeatWeek;
    this.reminderStartTime = reminderStartTime;
    this.switchReminder = switchReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTasbihReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTasbihReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root rather than the
    // parent. addView below then attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tasbih_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTasbihReminderBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor call and falls through to the throw, with id
    // still set to the ID just searched for.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.reminder_end_time;
      CommItemView reminderEndTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderEndTime == null) {
        break missingId;
      }

      id = R.id.reminder_interval_time;
      CommItemView reminderIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderIntervalTime == null) {
        break missingId;
      }

      id = R.id.reminder_remark;
      TextView reminderRemark = ViewBindings.findChildViewById(rootView, id);
      if (reminderRemark == null) {
        break missingId;
      }

      // For example, if reminder_repeat_week is missing, id equals R.id.reminder_repeat_week at
      // the break. The two later lookups are skipped, and the message names that ID.
      id = R.id.reminder_repeat_week;
      RecyclerView reminderRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (reminderRepeatWeek == null) {
        break missingId;
      }

      id = R.id.reminder_start_time;
      CommItemView reminderStartTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderStartTime == null) {
        break missingId;
      }

      id = R.id.switch_reminder;
      SwitchButton switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityTasbihReminderBinding((ConstraintLayout) rootView, btnSave,
          reminderEndTime, reminderIntervalTime, reminderRemark, reminderRepeatWeek,
          reminderStartTime, switchReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
