/*
 * Wraps layout_notification_operation_2, keeping its LinearLayout root and one required
 * MediumTextView child. inflate builds the tree and optionally attaches it to a parent. bind then
 * looks up the child and returns the binding, or throws a NullPointerException naming the missing
 * id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutNotificationOperation2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView tvAppName;

  private LayoutNotificationOperation2Binding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView tvAppName) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationOperation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationOperation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here; attaching is done by addView
    // below. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notification_operation_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationOperation2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break leaves it at tv_app_name, the only view that can be
    // missing. The code after the block converts it to a resource name for the
    // NullPointerException message.
    missingId: {
      id = R.id.tv_app_name;
      MediumTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new LayoutNotificationOperation2Binding((LinearLayout) rootView, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
