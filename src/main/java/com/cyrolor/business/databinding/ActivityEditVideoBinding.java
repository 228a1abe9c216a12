/*
 * Binds the activity_edit_video layout: it inflates the layout or takes an already inflated root,
 * looks up seventeen views by id under it, and holds them in final fields for the caller. Both
 * inflate overloads end in bind, and bind is the only place a binding is built, since the
 * constructor is private. bind checks every view in a fixed order and stops at the first absent
 * one, throwing with that view's resource name. The root must also be a ConstraintLayout, or the
 * cast before construction fails.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.HoleBackgroundLayout;

public final class ActivityEditVideoBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, exposed only through getRoot; bind takes it as given and
   * does not look it up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor to the view that bind found under the
   * matching id, and is never null in a built binding.
   */
  @NonNull
  public final ImageView cropImageCoverViewHole;

  @NonNull
  public final ConstraintLayout cstLayout;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * Typed as the app's HoleBackgroundLayout, so the view at hole_background must be that class or
   * a subclass, or the typed lookup in bind fails with a cast error.
   */
  @NonNull
  public final HoleBackgroundLayout holeBackground;

  @NonNull
  public final RecyclerView idRvId;

  @NonNull
  public final LinearLayout idSeekBarLayout;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final View leftView;

  @NonNull
  public final View lineMiddleBottom;

  @NonNull
  public final View lineMiddleTop;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llVideoAction;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRevert;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; it just
   * stores references and checks nothing itself.
   */
  private ActivityEditVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cropImageCoverViewHole, @NonNull ConstraintLayout cstLayout,
      @NonNull FrameLayout flVideo, @NonNull HoleBackgroundLayout holeBackground,
      @NonNull RecyclerView idRvId, @NonNull LinearLayout idSeekBarLayout,
      @NonNull FrameLayout layoutBottom, @NonNull View leftView,
      @NonNull View lineMiddleBottom, @NonNull View lineMiddleTop, @NonNull LinearLayout llMiddle,
      @NonNull LinearLayout llVideoAction, @NonNull ImageView positionIcon,
      @NonNull View rightView, @NonNull TextView tvCancel, @NonNull TextView tvFinish,
      @NonNull TextView tvRevert) {
    this.rootView = rootView;
    this.cropImageCoverViewHole = cropImageCoverViewHole;
    this.cstLayout = cstLayout;
    this.flVideo = flVideo;
    this.holeBackground = holeBackground;
    this.idRvId = idRvId;
    this.idSeekBarLayout = idSeekBarLayout;
    this.layoutBottom = layoutBottom;
    this.leftView = leftView;
    this.lineMiddleBottom = lineMiddleBottom;
    this.lineMiddleTop = lineMiddleTop;
    this.llMiddle = llMiddle;
    this.llVideoAction = llVideoAction;
    this.positionIcon = positionIcon;
    this.rightView = rightView;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvRevert = tvRevert;
  }

  /**
   * Returns the view passed to bind, narrowed to ConstraintLayout as the ViewBinding contract
   * allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater cannot apply the root's XML layout params from a parent.
   */
  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is always
    // left to the next step rather than to the inflater.
    View root = inflater.inflate(R.layout.activity_edit_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported after the block.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the failed id; only a full pass reaches the return.
    missingId: {
      // This is the first id in the fixed check order; when several views are missing, only the
      // first in this order is reported.
      id = R.id.crop_image_cover_view_hole;
      ImageView cropImageCoverViewHole = ViewBindings.findChildViewById(rootView, id);
      if (cropImageCoverViewHole == null) {
        break missingId;
      }

      id = R.id.cst_layout;
      ConstraintLayout cstLayout = ViewBindings.findChildViewById(rootView, id);
      if (cstLayout == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.hole_background;
      HoleBackgroundLayout holeBackground = ViewBindings.findChildViewById(rootView, id);
      if (holeBackground == null) {
        break missingId;
      }

      id = R.id.id_rv_id;
      RecyclerView idRvId = ViewBindings.findChildViewById(rootView, id);
      if (idRvId == null) {
        break missingId;
      }

      id = R.id.id_seekBarLayout;
      LinearLayout idSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.line_middle_bottom;
      View lineMiddleBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddleBottom == null) {
        break missingId;
      }

      id = R.id.line_middle_top;
      View lineMiddleTop = ViewBindings.findChildViewById(rootView, id);
      if (lineMiddleTop == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_video_action;
      LinearLayout llVideoAction = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAction == null) {
        break missingId;
      }

      id = R.id.positionIcon;
      ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_revert;
      TextView tvRevert = ViewBindings.findChildViewById(rootView, id);
      if (tvRevert == null) {
        break missingId;
      }

      // The cast of rootView comes last, so a root of another type fails with ClassCastException
      // only after all seventeen lookups succeed.
      return new ActivityEditVideoBinding((ConstraintLayout) rootView, cropImageCoverViewHole,
          cstLayout, flVideo, holeBackground, idRvId, idSeekBarLayout, layoutBottom, leftView,
          lineMiddleBottom, lineMiddleTop, llMiddle, llVideoAction, positionIcon, rightView,
          tvCancel, tvFinish, tvRevert);
    }
    // getResourceName expands the failed id to its package:type/entry name, so a missing tv_revert
    // is reported with id/tv_revert in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced; callers see it out of
    // inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
