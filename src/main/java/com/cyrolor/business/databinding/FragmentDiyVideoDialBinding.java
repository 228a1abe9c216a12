/*
 * Binds the fragment_diy_video_dial layout to fifteen typed fields under a RelativeLayout root.
 * The fields mix platform views, a GridView, a RecyclerView, a NestedScrollView and the app's own
 * widget classes. inflate creates the tree and passes the root to bind, which resolves every id in
 * a fixed order and builds the object only when all are present. Because the fields are final and
 * non-null, code holding an instance can use any of them without null checks. A layout edit that
 * drops one of these ids shows up as an exception at bind time rather than later.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CustomDialViewVideo;
import com.cyrolor.business.widget.CustomProgressTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class FragmentDiyVideoDialBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type. getRoot returns this
   * reference unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the app's CustomDialViewVideo type. The generic lookup in bind is assigned
   * straight to this type, so a view with this id but a different class fails with
   * ClassCastException at that assignment.
   */
  @NonNull
  public final CustomDialViewVideo cdcvDiyDial;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivDiyDialMask;

  @NonNull
  public final ImageView ivDiyDialTrans;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final NestedScrollView layoutWallpaper;

  @NonNull
  public final ImageView nivDiyDial;

  @NonNull
  public final RelativeLayout progressBarParent;

  @NonNull
  public final RecyclerView rcvDialTimeColor;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * CustomProgressTextView and the MediumTextView fields below are app widget types. The binding
   * stores them as they are returned and does not configure them.
   */
  @NonNull
  public final CustomProgressTextView tvDeviceAboutAction;

  @NonNull
  public final MediumTextView tvDialProgress;

  @NonNull
  public final MediumTextView tvDialTimeColor;

  @NonNull
  public final MediumTextView tvDialTimePosition;

  @NonNull
  public final MediumTextView tvSetCurrentDial;

  /**
   * Takes sixteen parameters in the same order as the fields, and bind passes them by position.
   * Reordering one side without the other would still compile, but it would silently swap
   * same-typed views such as the three ImageViews or the four MediumTextViews.
   */
  private FragmentDiyVideoDialBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDialViewVideo cdcvDiyDial, @NonNull GridView gridView,
      @NonNull ImageView ivDiyDialMask, @NonNull ImageView ivDiyDialTrans,
      @NonNull RelativeLayout layoutBottom, @NonNull NestedScrollView layoutWallpaper,
      @NonNull ImageView nivDiyDial, @NonNull RelativeLayout progressBarParent,
      @NonNull RecyclerView rcvDialTimeColor, @NonNull RelativeLayout rlTop,
      @NonNull CustomProgressTextView tvDeviceAboutAction, @NonNull MediumTextView tvDialProgress,
      @NonNull MediumTextView tvDialTimeColor, @NonNull MediumTextView tvDialTimePosition,
      @NonNull MediumTextView tvSetCurrentDial) {
    this.rootView = rootView;
    this.cdcvDiyDial = cdcvDiyDial;
    this.gridView = gridView;
    this.ivDiyDialMask = ivDiyDialMask;
    this.ivDiyDialTrans = ivDiyDialTrans;
    this.layoutBottom = layoutBottom;
    this.layoutWallpaper = layoutWallpaper;
    this.nivDiyDial = nivDiyDial;
    this.progressBarParent = progressBarParent;
    this.rcvDialTimeColor = rcvDialTimeColor;
    this.rlTop = rlTop;
    this.tvDeviceAboutAction = tvDeviceAboutAction;
    this.tvDialProgress = tvDialProgress;
    this.tvDialTimeColor = tvDialTimeColor;
    this.tvDialTimePosition = tvDialTimePosition;
    this.tvSetCurrentDial = tvSetCurrentDial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiyVideoDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached, with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiyVideoDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so bind gets this layout's own root. The addView
    // afterwards then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diy_video_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiyVideoDialBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The fifteen lookups run in this order and stop at the first null. For example, with both
    // gridView and rl_top absent, the message names gridView, the second lookup, and the later
    // lookups never run.
    missingId: {
      id = R.id.cdcv_diy_dial;
      // Each search covers the descendants of rootView but not rootView itself.
      CustomDialViewVideo cdcvDiyDial = ViewBindings.findChildViewById(rootView, id);
      if (cdcvDiyDial == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_diy_dial_mask;
      ImageView ivDiyDialMask = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyDialMask == null) {
        break missingId;
      }

      id = R.id.iv_diy_dial_trans;
      ImageView ivDiyDialTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyDialTrans == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_wallpaper;
      NestedScrollView layoutWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallpaper == null) {
        break missingId;
      }

      id = R.id.niv_diy_dial;
      ImageView nivDiyDial = ViewBindings.findChildViewById(rootView, id);
      if (nivDiyDial == null) {
        break missingId;
      }

      id = R.id.progress_bar_parent;
      RelativeLayout progressBarParent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarParent == null) {
        break missingId;
      }

      id = R.id.rcv_dial_time_color;
      RecyclerView rcvDialTimeColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvDialTimeColor == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_device_about_action;
      CustomProgressTextView tvDeviceAboutAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutAction == null) {
        break missingId;
      }

      id = R.id.tv_dial_progress;
      MediumTextView tvDialProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDialProgress == null) {
        break missingId;
      }

      id = R.id.tv_dial_time_color;
      MediumTextView tvDialTimeColor = ViewBindings.findChildViewById(rootView, id);
      if (tvDialTimeColor == null) {
        break missingId;
      }

      id = R.id.tv_dial_time_position;
      MediumTextView tvDialTimePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvDialTimePosition == null) {
        break missingId;
      }

      id = R.id.tv_set_current_dial;
      MediumTextView tvSetCurrentDial = ViewBindings.findChildViewById(rootView, id);
      if (tvSetCurrentDial == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly. The cast on the root throws
      // ClassCastException if bind was given a view that is not a RelativeLayout.
      return new FragmentDiyVideoDialBinding((RelativeLayout) rootView, cdcvDiyDial, gridView,
          ivDiyDialMask, ivDiyDialTrans, layoutBottom, layoutWallpaper, nivDiyDial,
          progressBarParent, rcvDialTimeColor, rlTop, tvDeviceAboutAction, tvDialProgress,
          tvDialTimeColor, tvDialTimePosition, tvSetCurrentDial);
    }
    // Reached only by a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
