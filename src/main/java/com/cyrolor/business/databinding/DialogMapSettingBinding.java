/*
 * Wraps the dialog_map_setting layout, a LinearLayout root holding three CornerImageViews, three
 * ConstraintLayouts and two SwitchButtons, all exposed as typed fields. Either inflate overload
 * builds the tree and passes it to bind. bind resolves the eight ids in a fixed order: the image
 * views, then the layouts, then the switches. It constructs the binding only when every lookup
 * succeeds, so a returned instance never holds a null field. On the first failed lookup it throws
 * NullPointerException with that view's resource name.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CornerImageView;

public final class DialogMapSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivIntimate;

  @NonNull
  public final CornerImageView ivSatellite;

  @NonNull
  public final CornerImageView ivStandard;

  @NonNull
  public final ConstraintLayout layoutIntimate;

  @NonNull
  public final ConstraintLayout layoutSatellite;

  @NonNull
  public final ConstraintLayout layoutStandard;

  @NonNull
  public final SwitchButton sbHideLandmark;

  @NonNull
  public final SwitchButton sbShowDistance;

  /**
   * Private so the only way to get an instance is through bind, after all eight views are
   * confirmed present.
   */
  private DialogMapSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CornerImageView ivIntimate, @NonNull CornerImageView ivSatellite,
      @NonNull CornerImageView ivStandard, @NonNull ConstraintLayout layoutIntimate,
      @NonNull ConstraintLayout layoutSatellite, @NonNull ConstraintLayout layoutStandard,
      @NonNull SwitchButton sbHideLandmark, @NonNull SwitchButton sbShowDistance) {
    this.rootView = rootView;
    this.ivIntimate = ivIntimate;
    this.ivSatellite = ivSatellite;
    this.ivStandard = ivStandard;
    this.layoutIntimate = layoutIntimate;
    this.layoutSatellite = layoutSatellite;
    this.layoutStandard = layoutStandard;
    this.sbHideLandmark = sbHideLandmark;
    this.sbShowDistance = sbShowDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params to build, so the root's layout_ attributes have no
    // effect until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Returning the layout root, not the parent,
    // is what lets bind find the children below it.
    View root = inflater.inflate(R.layout.dialog_map_setting, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // findChildViewById searches the subtree under the root, so a view nested inside one of the
    // ConstraintLayouts is still found. When several are missing, the earliest in this order is
    // reported; with iv_standard and sb_show_distance both absent, iv_standard is named.
    missingId: {
      id = R.id.iv_intimate;
      CornerImageView ivIntimate = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimate == null) {
        break missingId;
      }

      id = R.id.iv_satellite;
      CornerImageView ivSatellite = ViewBindings.findChildViewById(rootView, id);
      if (ivSatellite == null) {
        break missingId;
      }

      id = R.id.iv_standard;
      CornerImageView ivStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivStandard == null) {
        break missingId;
      }

      id = R.id.layout_intimate;
      ConstraintLayout layoutIntimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntimate == null) {
        break missingId;
      }

      id = R.id.layout_satellite;
      ConstraintLayout layoutSatellite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSatellite == null) {
        break missingId;
      }

      id = R.id.layout_standard;
      ConstraintLayout layoutStandard = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandard == null) {
        break missingId;
      }

      id = R.id.sb_hide_landmark;
      SwitchButton sbHideLandmark = ViewBindings.findChildViewById(rootView, id);
      if (sbHideLandmark == null) {
        break missingId;
      }

      id = R.id.sb_show_distance;
      SwitchButton sbShowDistance = ViewBindings.findChildViewById(rootView, id);
      if (sbShowDistance == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new DialogMapSettingBinding((LinearLayout) rootView, ivIntimate, ivSatellite,
          ivStandard, layoutIntimate, layoutSatellite, layoutStandard, sbHideLandmark,
          sbShowDistance);
    }
    // Converts the failing id to its package:id/name form, for example
    // package:id/sb_hide_landmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
