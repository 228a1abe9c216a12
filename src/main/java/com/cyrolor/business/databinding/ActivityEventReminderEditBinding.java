/*
 * Binds the activity_event_reminder_edit layout: a LinearLayout root holding an AppCompatEditText,
 * two CommItemView rows and a MediumTextView, each found by id. inflate creates the tree and hands
 * it to bind. bind checks the ids in a fixed order and throws with the resource name of the first
 * one absent. The constructor is private, so bind is the only way to get an instance.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityEventReminderEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etEventDes;

  /**
   * itemDate and itemTime share the CommItemView type but are separate views, found under
   * item_date and item_time.
   */
  @NonNull
  public final CommItemView itemDate;

  @NonNull
  public final CommItemView itemTime;

  @NonNull
  public final MediumTextView tvDelete;

  private ActivityEventReminderEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etEventDes, @NonNull CommItemView itemDate,
      @NonNull CommItemView itemTime, @NonNull MediumTextView tvDelete) {
    this.rootView = rootView;
    this.etEventDes = etEventDes;
    this.itemDate = itemDate;
    this.itemTime = itemTime;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventReminderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventReminderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_event_reminder_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventReminderEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported after the block.
    int id;
    missingId: {
      // This id is checked first, so if both et_event_des and tv_delete are missing, the error
      // names et_event_des.
      id = R.id.et_event_des;
      AppCompatEditText etEventDes = ViewBindings.findChildViewById(rootView, id);
      if (etEventDes == null) {
        break missingId;
      }

      id = R.id.item_date;
      CommItemView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_time;
      CommItemView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MediumTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all four
      // lookups have succeeded.
      return new ActivityEventReminderEditBinding((LinearLayout) rootView, etEventDes, itemDate,
          itemTime, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
