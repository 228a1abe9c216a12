/*
 * Binds the dialog_video_color_pick_bottom_confirm layout: a RelativeLayout root holding a
 * CustomDialViewVideo, a ColorPickerView, a divider View and two MediumTextView labels. inflate
 * builds the view tree and hands it to bind, which resolves all five children once so callers
 * reach them through the public final fields. The fields are set only in the private constructor,
 * so each instance refers to one complete set of views.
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
import com.cyrolor.business.widget.ColorPickerView;
import com.cyrolor.business.widget.CustomDialViewVideo;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class DialogVideoColorPickBottomConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomDialViewVideo ccvColorPick;

  @NonNull
  public final ColorPickerView cpvColorPick;

  @NonNull
  public final View divider;

  @NonNull
  public final MediumTextView tvLeft;

  @NonNull
  public final MediumTextView tvRight;

  private DialogVideoColorPickBottomConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDialViewVideo ccvColorPick, @NonNull ColorPickerView cpvColorPick,
      @NonNull View divider, @NonNull MediumTextView tvLeft, @NonNull MediumTextView tvRight) {
    this.rootView = rootView;
    this.ccvColorPick = ccvColorPick;
    this.cpvColorPick = cpvColorPick;
    this.divider = divider;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoColorPickBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoColorPickBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, which is what bind
    // expects; attaching is then done by hand below, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_video_color_pick_bottom_confirm, parent, false);
    // An attachToParent of true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoColorPickBottomConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when, for example, cpv_color_pick is absent, the
      // break leaves id at that value and the message names it rather than ccv_color_pick.
      id = R.id.ccv_color_pick;
      CustomDialViewVideo ccvColorPick = ViewBindings.findChildViewById(rootView, id);
      if (ccvColorPick == null) {
        break missingId;
      }

      id = R.id.cpv_color_pick;
      ColorPickerView cpvColorPick = ViewBindings.findChildViewById(rootView, id);
      if (cpvColorPick == null) {
        break missingId;
      }

      // divider is bound as a plain View, so a view of any type with this id satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_left;
      MediumTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MediumTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new DialogVideoColorPickBottomConfirmBinding((RelativeLayout) rootView, ccvColorPick,
          cpvColorPick, divider, tvLeft, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
