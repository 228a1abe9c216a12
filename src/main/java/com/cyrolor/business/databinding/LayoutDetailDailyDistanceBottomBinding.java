/*
 * Binds the layout_detail_daily_distance_bottom layout. inflate creates the tree, and bind
 * resolves four children by id and holds them with the root, which is also exposed as
 * layoutDetailDaily. Any missing child stops bind with a NullPointerException naming its id. Any
 * type mismatch, including a root that is not a LinearLayout, throws ClassCastException.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class LayoutDetailDailyDistanceBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final RelativeLayout layoutDailyTarget;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout layoutDetailDaily;

  @NonNull
  public final MediumTextView tvGoal;

  @NonNull
  public final RegularTextView tvRemainder;

  private LayoutDetailDailyDistanceBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRight, @NonNull RelativeLayout layoutDailyTarget,
      @NonNull LinearLayout layoutDetailDaily, @NonNull MediumTextView tvGoal,
      @NonNull RegularTextView tvRemainder) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.layoutDailyTarget = layoutDailyTarget;
    this.layoutDetailDaily = layoutDetailDaily;
    this.tvGoal = tvGoal;
    this.tvRemainder = tvRemainder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDailyDistanceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDailyDistanceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_detail_daily_distance_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDailyDistanceBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each lookup so the error names the failing view. For example, with
    // iv_right found and layout_daily_target absent, the message names layout_daily_target and the
    // text views are never searched.
    missingId: {
      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_daily_target;
      RelativeLayout layoutDailyTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyTarget == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root, and the cast fails if the root is some
      // other view type.
      LinearLayout layoutDetailDaily = (LinearLayout) rootView;

      id = R.id.tv_goal;
      MediumTextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, all four children exist and the binding is built.
      id = R.id.tv_remainder;
      RegularTextView tvRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainder == null) {
        break missingId;
      }

      return new LayoutDetailDailyDistanceBottomBinding((LinearLayout) rootView, ivRight,
          layoutDailyTarget, layoutDetailDaily, tvGoal, tvRemainder);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
