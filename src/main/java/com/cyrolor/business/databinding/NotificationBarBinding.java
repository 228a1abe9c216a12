/*
 * Binds the notification bar layout to typed view references. inflate builds the tree from
 * R.layout.notification_bar, and bind stores the root LinearLayout twice, as rootView and
 * notificationBg. bind also finds the single Button by id and throws an exception naming that id
 * if it is absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class NotificationBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationBg;

  @NonNull
  public final Button tv;

  private NotificationBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationBg, @NonNull Button tv) {
    this.rootView = rootView;
    this.notificationBg = notificationBg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is used and cast, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      LinearLayout notificationBg = (LinearLayout) rootView;

      id = R.id.tv;
      Button tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new NotificationBarBinding((LinearLayout) rootView, notificationBg, tv);
    }
    // Only the tv lookup can break out, so id always equals R.id.tv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
