/*
 * Holds typed references to the views of the item_notify_other_app layout: a RelativeLayout root
 * with a SwitchButton, a UserItemView and a divider View. inflate builds the row and passes it to
 * bind; bind alone wraps an existing tree. bind finds the three children in order and throws
 * naming the first one absent, so every field of a returned binding is non-null.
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
import com.cyrolor.business.widget.UserItemView;

@SuppressWarnings("all")
public final class ItemNotifyOtherAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton sbItemDeviceNotify;

  @NonNull
  public final UserItemView uivNotify;

  @NonNull
  public final View viewDivider;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private ItemNotifyOtherAppBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton sbItemDeviceNotify, @NonNull UserItemView uivNotify,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.sbItemDeviceNotify = sbItemDeviceNotify;
    this.uivNotify = uivNotify;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the row, not the parent, is returned; the manual addView below
    // does the attach when requested.
    View root = inflater.inflate(R.layout.item_notify_other_app, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyOtherAppBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A failed lookup jumps past the return to the error path below, with id still set to the view
    // that was missing.
    missingId: {
      id = R.id.sb_item_device_notify;
      SwitchButton sbItemDeviceNotify = ViewBindings.findChildViewById(rootView, id);
      if (sbItemDeviceNotify == null) {
        break missingId;
      }

      id = R.id.uiv_notify;
      UserItemView uivNotify = ViewBindings.findChildViewById(rootView, id);
      if (uivNotify == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemNotifyOtherAppBinding((RelativeLayout) rootView, sbItemDeviceNotify, uivNotify,
          viewDivider);
    }
    // Converts the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
