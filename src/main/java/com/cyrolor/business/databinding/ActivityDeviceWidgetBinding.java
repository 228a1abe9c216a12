/*
 * Gives typed access to the three RecyclerViews and one tip text view of the
 * activity_device_widget layout. inflate creates the tree and passes its root to bind. bind
 * fetches the four views by id in declaration order, and either returns them all or throws naming
 * the first one missing. The root must be a LinearLayout.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeviceWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAddList;

  @NonNull
  public final RecyclerView recyclerDisplayList;

  @NonNull
  public final RecyclerView recyclerPreviewList;

  @NonNull
  public final RegularTextView tvWidgetAddDelTips;

  /**
   * Stores the references unchanged. It can be reached only from bind, after every view was
   * checked for null.
   */
  private ActivityDeviceWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAddList, @NonNull RecyclerView recyclerDisplayList,
      @NonNull RecyclerView recyclerPreviewList, @NonNull RegularTextView tvWidgetAddDelTips) {
    this.rootView = rootView;
    this.recyclerAddList = recyclerAddList;
    this.recyclerDisplayList = recyclerDisplayList;
    this.recyclerPreviewList = recyclerPreviewList;
    this.tvWidgetAddDelTips = tvWidgetAddDelTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs for its lookups and
    // cast.
    View root = inflater.inflate(R.layout.activity_device_widget, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null. With recycler_add_list present and recycler_display_list
      // absent, id ends as R.id.recycler_display_list, and the remaining two ids are never
      // searched.
      id = R.id.recycler_add_list;
      RecyclerView recyclerAddList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddList == null) {
        break missingId;
      }

      id = R.id.recycler_display_list;
      RecyclerView recyclerDisplayList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDisplayList == null) {
        break missingId;
      }

      id = R.id.recycler_preview_list;
      RecyclerView recyclerPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPreviewList == null) {
        break missingId;
      }

      id = R.id.tv_widget_add_del_tips;
      RegularTextView tvWidgetAddDelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetAddDelTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityDeviceWidgetBinding((LinearLayout) rootView, recyclerAddList,
          recyclerDisplayList, recyclerPreviewList, tvWidgetAddDelTips);
    }
    // The exception names exactly one id, even if several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
