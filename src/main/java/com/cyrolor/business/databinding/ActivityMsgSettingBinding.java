/*
 * Wraps the activity_msg_setting layout, whose RelativeLayout root holds one required
 * SwitchButton. inflate builds the layout and hands its root to bind, which returns a binding only
 * if the switch is found.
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

public final class ActivityMsgSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton sbMsgDnd;

  private ActivityMsgSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton sbMsgDnd) {
    this.rootView = rootView;
    this.sbMsgDnd = sbMsgDnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, reaches bind. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so any failure reports sb_msg_dnd.
    missingId: {
      id = R.id.sb_msg_dnd;
      SwitchButton sbMsgDnd = ViewBindings.findChildViewById(rootView, id);
      if (sbMsgDnd == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException
      // here.
      return new ActivityMsgSettingBinding((RelativeLayout) rootView, sbMsgDnd);
    }
    // The exception text carries the resource name of the missing switch rather than its numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
