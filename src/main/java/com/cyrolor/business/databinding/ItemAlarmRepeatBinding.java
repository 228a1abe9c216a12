/*
 * Holds the ConstraintLayout root of item_alarm_repeat and the single TextView inside it. Both
 * inflate overloads end in bind, which finds the text view by id and throws a NullPointerException
 * naming the id if it is absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemAlarmRepeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only required child, resolved by id in bind.
   */
  @NonNull
  public final TextView tvItemAlarmRepeat;

  private ItemAlarmRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemAlarmRepeat) {
    this.rootView = rootView;
    this.tvItemAlarmRepeat = tvItemAlarmRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root parent-derived layout params without
    // attaching it. attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_alarm_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmRepeatBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tv_item_alarm_repeat;
      TextView tvItemAlarmRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAlarmRepeat == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after the text view is found, so a missing child is
      // reported before a wrong root type.
      return new ItemAlarmRepeatBinding((ConstraintLayout) rootView, tvItemAlarmRepeat);
    }
    // The only id that can reach this line is tv_item_alarm_repeat, so the message ends in
    // "id/tv_item_alarm_repeat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
