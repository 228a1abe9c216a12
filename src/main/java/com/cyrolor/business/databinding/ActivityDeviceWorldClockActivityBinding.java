/*
 * Binds the activity_device_world_clock_activity layout to typed fields. Callers use inflate,
 * which builds the view tree without letting the inflater attach it and then passes the root to
 * bind. bind resolves eight required child views by id and stops at the first one that is absent.
 * The returned object keeps those references and the ConstraintLayout root, which getRoot hands
 * back to the caller.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.BottomAddRemoveView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeviceWorldClockActivityBinding implements ViewBinding {
  /**
   * Its type matches the cast in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerDeviceWorldClocks;

  @NonNull
  public final AppCompatTextView tvDeviceAddWorldClock;

  @NonNull
  public final RegularTextView tvWorldClockEdit;

  @NonNull
  public final RegularTextView tvWorldClockMaxTips;

  @NonNull
  public final BottomAddRemoveView vAddRemove;

  /**
   * The fields are final and set once here, so a binding never changes which views it refers to.
   */
  private ActivityDeviceWorldClockActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull LinearLayout layoutContent, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerDeviceWorldClocks,
      @NonNull AppCompatTextView tvDeviceAddWorldClock, @NonNull RegularTextView tvWorldClockEdit,
      @NonNull RegularTextView tvWorldClockMaxTips, @NonNull BottomAddRemoveView vAddRemove) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.layoutContent = layoutContent;
    this.llTop = llTop;
    this.recyclerDeviceWorldClocks = recyclerDeviceWorldClocks;
    this.tvDeviceAddWorldClock = tvDeviceAddWorldClock;
    this.tvWorldClockEdit = tvWorldClockEdit;
    this.tvWorldClockMaxTips = tvWorldClockMaxTips;
    this.vAddRemove = vAddRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWorldClockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout parameters from a container during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWorldClockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false this returns the layout root. With true it would return parent, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_device_world_clock_activity, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWorldClockActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order. A missing cb_all ends the block at once with id set to
      // R.id.cb_all.
      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycler_device_world_clocks;
      RecyclerView recyclerDeviceWorldClocks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeviceWorldClocks == null) {
        break missingId;
      }

      id = R.id.tv_device_add_world_clock;
      AppCompatTextView tvDeviceAddWorldClock = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddWorldClock == null) {
        break missingId;
      }

      id = R.id.tv_world_clock_edit;
      RegularTextView tvWorldClockEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvWorldClockEdit == null) {
        break missingId;
      }

      id = R.id.tv_world_clock_max_tips;
      RegularTextView tvWorldClockMaxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWorldClockMaxTips == null) {
        break missingId;
      }

      id = R.id.v_add_remove;
      BottomAddRemoveView vAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (vAddRemove == null) {
        break missingId;
      }

      // All eight views exist when this runs. A root other than a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityDeviceWorldClockActivityBinding((ConstraintLayout) rootView, cbAll,
          layoutContent, llTop, recyclerDeviceWorldClocks, tvDeviceAddWorldClock, tvWorldClockEdit,
          tvWorldClockMaxTips, vAddRemove);
    }
    // Converts the id assigned last into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
