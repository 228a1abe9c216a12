/*
 * Binds a layout with a LinearLayout root that contains another LinearLayout, a RecyclerView, two
 * TextViews and a BottomAddRemoveView. inflate inflates the layout and passes the root to bind.
 * bind reuses the root as llRoot, then looks up the other five children by id in declaration
 * order. The first lookup that comes back null ends binding with an exception naming that id, so a
 * returned holder has all six fields non-null.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.BottomAddRemoveView;

public final class ActivityDeviceQuickReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerDeviceReplys;

  @NonNull
  public final TextView tvDeviceReplyCompile;

  @NonNull
  public final TextView tvDeviceReplyMaxTips;

  @NonNull
  public final BottomAddRemoveView vAddRemove;

  private ActivityDeviceQuickReplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerDeviceReplys, @NonNull TextView tvDeviceReplyCompile,
      @NonNull TextView tvDeviceReplyMaxTips, @NonNull BottomAddRemoveView vAddRemove) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llTop = llTop;
    this.recyclerDeviceReplys = recyclerDeviceReplys;
    this.tvDeviceReplyCompile = tvDeviceReplyCompile;
    this.tvDeviceReplyMaxTips = tvDeviceReplyMaxTips;
    this.vAddRemove = vAddRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it after
    // inflating detached.
    View root = inflater.inflate(R.layout.activity_device_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceQuickReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup failure breaks out of this block, and only the return inside it escapes
    // normally.
    missingId: {
      // This is a cast, not a lookup, so it does not update id. A root of another type throws
      // ClassCastException here, before any child is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      // This is the first assignment of id, so every break below leaves id holding a real view id.
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycler_device_replys;
      RecyclerView recyclerDeviceReplys = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeviceReplys == null) {
        break missingId;
      }

      id = R.id.tv_device_reply_compile;
      TextView tvDeviceReplyCompile = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceReplyCompile == null) {
        break missingId;
      }

      id = R.id.tv_device_reply_max_tips;
      TextView tvDeviceReplyMaxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceReplyMaxTips == null) {
        break missingId;
      }

      // The last lookup, checked only after the four before it have succeeded.
      id = R.id.v_add_remove;
      BottomAddRemoveView vAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (vAddRemove == null) {
        break missingId;
      }

      // rootView appears twice, once as the private root and once as llRoot.
      return new ActivityDeviceQuickReplyBinding((LinearLayout) rootView, llRoot, llTop,
          recyclerDeviceReplys, tvDeviceReplyCompile, tvDeviceReplyMaxTips, vAddRemove);
    }
    // For example, if tv_device_reply_compile is absent, the message names it and the last two
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
