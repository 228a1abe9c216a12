/*
 * Binds the layout_detail_daily_step_bottom layout. bind resolves seven children by id in a fixed
 * order and stores them with the root, and it reuses the root as layoutDetailDaily. inflate
 * creates the tree from the resource and calls bind. A missing id aborts with a
 * NullPointerException naming the first absent view, and a view of the wrong class aborts with
 * ClassCastException.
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

public final class LayoutDetailDailyStepBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final RelativeLayout layoutDailyTarget;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutDetailDaily;

  @NonNull
  public final RegularTextView tvDailyCompareTitle;

  @NonNull
  public final RegularTextView tvDataAvg;

  @NonNull
  public final RegularTextView tvDataToday;

  @NonNull
  public final MediumTextView tvGoal;

  @NonNull
  public final RegularTextView tvRemainder;

  private LayoutDetailDailyStepBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRight, @NonNull RelativeLayout layoutDailyTarget,
      @NonNull LinearLayout layoutDetailDaily, @NonNull RegularTextView tvDailyCompareTitle,
      @NonNull RegularTextView tvDataAvg, @NonNull RegularTextView tvDataToday,
      @NonNull MediumTextView tvGoal, @NonNull RegularTextView tvRemainder) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.layoutDailyTarget = layoutDailyTarget;
    this.layoutDetailDaily = layoutDetailDaily;
    this.tvDailyCompareTitle = tvDailyCompareTitle;
    this.tvDataAvg = tvDataAvg;
    this.tvDataToday = tvDataToday;
    this.tvGoal = tvGoal;
    this.tvRemainder = tvRemainder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDailyStepBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDailyStepBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root get matching layout params
    // without being added twice. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_detail_daily_step_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDailyStepBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, so a break leaves id pointing at the missing view. If
    // iv_right and layout_daily_target exist but tv_daily_compare_title does not, the error names
    // tv_daily_compare_title and the later lookups are skipped.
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

      // This is the root cast, not a lookup, so it never sets id. A root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout layoutDetailDaily = (LinearLayout) rootView;

      id = R.id.tv_daily_compare_title;
      RegularTextView tvDailyCompareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyCompareTitle == null) {
        break missingId;
      }

      id = R.id.tv_data_avg;
      RegularTextView tvDataAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvDataAvg == null) {
        break missingId;
      }

      id = R.id.tv_data_today;
      RegularTextView tvDataToday = ViewBindings.findChildViewById(rootView, id);
      if (tvDataToday == null) {
        break missingId;
      }

      id = R.id.tv_goal;
      MediumTextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      // This lookup runs only after the six earlier children were all found.
      id = R.id.tv_remainder;
      RegularTextView tvRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainder == null) {
        break missingId;
      }

      return new LayoutDetailDailyStepBottomBinding((LinearLayout) rootView, ivRight,
          layoutDailyTarget, layoutDetailDaily, tvDailyCompareTitle, tvDataAvg, tvDataToday, tvGoal,
          tvRemainder);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
