/*
 * Inflates the item_alarm_tag layout and holds typed references to its two images and its text
 * view, under a ConstraintLayout root. Callers can use either inflate overload, both of which end
 * in bind, or call bind directly on a view that is already inflated. bind resolves every child
 * before the instance is built, so a finished binding never holds a missing view.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemAlarmTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemAlarmTag;

  @NonNull
  public final ImageView ivItemAlarmTagHook;

  @NonNull
  public final TextView tvBg;

  private ItemAlarmTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemAlarmTag, @NonNull ImageView ivItemAlarmTagHook,
      @NonNull TextView tvBg) {
    this.rootView = rootView;
    this.ivItemAlarmTag = ivItemAlarmTag;
    this.ivItemAlarmTagHook = ivItemAlarmTagHook;
    this.tvBg = tvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching
    // happens in the next step. Calling with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_alarm_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmTagBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id holding the first absent view, and the
    // exception message names that view.
    missingId: {
      id = R.id.iv_item_alarm_tag;
      ImageView ivItemAlarmTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAlarmTag == null) {
        break missingId;
      }

      id = R.id.iv_item_alarm_tag_hook;
      ImageView ivItemAlarmTagHook = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAlarmTagHook == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the passed view is not a
      // ConstraintLayout.
      return new ItemAlarmTagBinding((ConstraintLayout) rootView, ivItemAlarmTag,
          ivItemAlarmTagHook, tvBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
