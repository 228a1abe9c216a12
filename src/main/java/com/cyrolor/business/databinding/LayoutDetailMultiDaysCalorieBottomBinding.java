/*
 * Binds the layout_detail_multi_days_calorie_bottom layout. inflate creates the tree and bind
 * finds the two required children, a ComparedProgressView and a title text view, and stores them
 * with the root. The root is also exposed as layoutDetailDailyAvg. A missing child makes bind
 * throw a NullPointerException naming it.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.ComparedProgressView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class LayoutDetailMultiDaysCalorieBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComparedProgressView cpv;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutDetailDailyAvg;

  @NonNull
  public final RegularTextView tvAvgDailyCompareTitle;

  private LayoutDetailMultiDaysCalorieBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ComparedProgressView cpv, @NonNull LinearLayout layoutDetailDailyAvg,
      @NonNull RegularTextView tvAvgDailyCompareTitle) {
    this.rootView = rootView;
    this.cpv = cpv;
    this.layoutDetailDailyAvg = layoutDetailDailyAvg;
    this.tvAvgDailyCompareTitle = tvAvgDailyCompareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailMultiDaysCalorieBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailMultiDaysCalorieBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The view is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_multi_days_calorie_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailMultiDaysCalorieBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If cpv is absent, the break leaves id as cpv and the title lookup never runs. If only the
    // title is absent, the message names tv_avg_daily_compare_title.
    missingId: {
      id = R.id.cpv;
      ComparedProgressView cpv = ViewBindings.findChildViewById(rootView, id);
      if (cpv == null) {
        break missingId;
      }

      // The root cast sits between the two lookups and leaves id unchanged. A root of another type
      // throws ClassCastException.
      LinearLayout layoutDetailDailyAvg = (LinearLayout) rootView;

      id = R.id.tv_avg_daily_compare_title;
      RegularTextView tvAvgDailyCompareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDailyCompareTitle == null) {
        break missingId;
      }

      return new LayoutDetailMultiDaysCalorieBottomBinding((LinearLayout) rootView, cpv,
          layoutDetailDailyAvg, tvAvgDailyCompareTitle);
    }
    // Only a failed lookup reaches this line. It names the view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
