/*
 * Binds the activity_ble_disconnect_reminder layout, which needs just two children: a
 * CommLoadingView and a SwitchButton from the com.kyleduo library. inflate builds the view tree
 * and forwards its root to bind. bind finds both children by id and builds the binding around a
 * RelativeLayout root, or throws a NullPointerException naming the first id it could not find.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;

public final class ActivityBleDisconnectReminderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final SwitchButton sbReminder;

  private ActivityBleDisconnectReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull SwitchButton sbReminder) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.sbReminder = sbReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleDisconnectReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent and must be added to
    // a view hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleDisconnectReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ble_disconnect_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleDisconnectReminderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // comm_loading_view is checked before sb_reminder, so when both are missing the error names
      // comm_loading_view.
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.sb_reminder;
      SwitchButton sbReminder = ViewBindings.findChildViewById(rootView, id);
      if (sbReminder == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root is some other view
      // type.
      return new ActivityBleDisconnectReminderBinding((RelativeLayout) rootView, commLoadingView,
          sbReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
