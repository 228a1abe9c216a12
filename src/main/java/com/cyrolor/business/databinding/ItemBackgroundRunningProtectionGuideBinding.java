/*
 * Binds the item_background_running_protection_guide layout, which is a RelativeLayout root
 * holding one CommItemView under the id item_view. inflate builds the view tree and hands it to
 * bind, which finds the child and stores both in final fields.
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

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class ItemBackgroundRunningProtectionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommItemView itemView;

  private ItemBackgroundRunningProtectionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull CommItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundRunningProtectionGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's XML layout attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundRunningProtectionGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_background_running_protection_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundRunningProtectionGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_view;
      CommItemView itemView = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with item_view exists under rootView. In that case the
      // resource name of that id goes into the thrown NullPointerException.
      if (itemView == null) {
        break missingId;
      }

      return new ItemBackgroundRunningProtectionGuideBinding((RelativeLayout) rootView, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
