/*
 * Gives typed access to the item_event_reminder layout: a ConstraintLayout root with a CheckBox, a
 * divider View, a LinearLayout and three AppCompatTextViews. inflate builds the tree and passes
 * the root to bind. bind looks up the children in field order and throws on the first one missing,
 * so a binding only exists with all of them set. itemRoot is not looked up but is the root itself.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemEventReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbEvent;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemEventReminderBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbEvent,
      @NonNull View divider, @NonNull ConstraintLayout itemRoot, @NonNull LinearLayout layoutData,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.cbEvent = cbEvent;
    this.divider = divider;
    this.itemRoot = itemRoot;
    this.layoutData = layoutData;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; addView attaches it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventReminderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, after a break, the resource name below belongs
    // to the view that was missing.
    missingId: {
      id = R.id.cb_event;
      CheckBox cbEvent = ViewBindings.findChildViewById(rootView, id);
      if (cbEvent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup here: itemRoot is rootView cast, so the two fields hold the same object, and id
      // still holds R.id.divider until the next lookup overwrites it.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The three text views are checked in content, date, time order; if several are missing,
      // only the first is named.
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemEventReminderBinding((ConstraintLayout) rootView, cbEvent, divider, itemRoot,
          layoutData, tvContent, tvDate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
