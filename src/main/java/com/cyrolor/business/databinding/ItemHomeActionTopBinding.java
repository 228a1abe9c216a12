/*
 * Maps the top action item layout to typed fields. inflate builds it from
 * R.layout.item_home_action_top and hands it to bind. bind finds iv_action, iv_new_version and
 * tv_action_name under the root and reuses the root itself as layoutAction. Callers reach the
 * child views through the public final fields and the root through getRoot; both routes lead to
 * the same objects for the life of the holder.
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

public final class ItemHomeActionTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivNewVersion;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final TextView tvActionName;

  private ItemHomeActionTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAction,
      @NonNull ImageView ivNewVersion, @NonNull LinearLayout layoutAction,
      @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivNewVersion = ivNewVersion;
    this.layoutAction = layoutAction;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeActionTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached, with parent used only to generate layout params. If
   * attachToParent is true, the root is added explicitly, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static ItemHomeActionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_action_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeActionTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_new_version;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      // This step does not change id, so it can never be the view reported as missing. A root that
      // is not a LinearLayout fails here with ClassCastException instead.
      LinearLayout layoutAction = (LinearLayout) rootView;

      id = R.id.tv_action_name;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      return new ItemHomeActionTopBinding((LinearLayout) rootView, ivAction, ivNewVersion,
          layoutAction, tvActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
