/*
 * Gives typed access to a language row: a divider view, the ivItemRight image and a name text view
 * under a LinearLayout root. Inflating goes through bind, which finds each child by id and throws
 * on the first one missing. Callers therefore get either a complete binding or an exception.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemDeviceLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivItemRight;

  @NonNull
  public final TextView tvItemName;

  /**
   * Private, so the only instances are those bind builds after all three lookups succeed.
   */
  private ItemDeviceLanguageBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivItemRight, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivItemRight = ivItemRight;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until the row is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root only when the flag asks for it; the returned
    // binding always wraps the row itself. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_device_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceLanguageBinding bind(@NonNull View rootView) {
    // The id of the first missing view is left in id and reported after the block.
    int id;
    // Divider, then ivItemRight, then the name view: the first one absent decides which id the
    // exception names.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_item_right;
      ImageView ivItemRight = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRight == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemDeviceLanguageBinding((LinearLayout) rootView, divider, ivItemRight,
          tvItemName);
    }
    // Turns the integer id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
