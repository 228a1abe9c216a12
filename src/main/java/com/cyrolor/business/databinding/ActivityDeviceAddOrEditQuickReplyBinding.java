/*
 * Binds the activity_device_add_or_edit_quick_reply layout, rooted at a LinearLayout, to an
 * EditText and a TextView. inflate creates the tree and passes it to bind, which looks up both
 * children in order. It throws with the missing id's name if either lookup returns null.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityDeviceAddOrEditQuickReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etQuickReply;

  @NonNull
  public final TextView tvQuickReply;

  private ActivityDeviceAddOrEditQuickReplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etQuickReply, @NonNull TextView tvQuickReply) {
    this.rootView = rootView;
    this.etQuickReply = etQuickReply;
    this.tvQuickReply = tvQuickReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddOrEditQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddOrEditQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the unattached root; addView attaches it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_add_or_edit_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddOrEditQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here to the error path. For example, if only tv_quick_reply is absent,
    // id is R.id.tv_quick_reply when the exception is built.
    missingId: {
      id = R.id.et_quick_reply;
      EditText etQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (etQuickReply == null) {
        break missingId;
      }

      id = R.id.tv_quick_reply;
      TextView tvQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickReply == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityDeviceAddOrEditQuickReplyBinding((LinearLayout) rootView, etQuickReply,
          tvQuickReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
