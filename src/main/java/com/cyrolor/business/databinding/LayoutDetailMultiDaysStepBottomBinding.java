/*
 * Binds the layout_detail_multi_days_step_bottom layout. inflate creates the tree and bind
 * resolves two children by id, a ComparedProgressView and a title text view, holding them with the
 * root LinearLayout. The root is exposed again as layoutDetailDailyAvg. If either child is
 * missing, bind throws a NullPointerException naming the first absent id.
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

public final class LayoutDetailMultiDaysStepBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComparedProgressView cpv;

  /**
   * Refers to the root itself, the same object as getRoot.
   */
  @NonNull
  public final LinearLayout layoutDetailDailyAvg;

  @NonNull
  public final RegularTextView tvAvgDailyCompareTitle;

  private LayoutDetailMultiDaysStepBottomBinding(@NonNull LinearLayout rootView,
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
  public static LayoutDetailMultiDaysStepBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailMultiDaysStepBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the view is added below when attachToParent
    // is true. In that case a null parent throws.
    View root = inflater.inflate(R.layout.layout_detail_multi_days_step_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailMultiDaysStepBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. With cpv missing, the message names cpv whatever the state
    // of the title view.
    missingId: {
      id = R.id.cpv;
      ComparedProgressView cpv = ViewBindings.findChildViewById(rootView, id);
      if (cpv == null) {
        break missingId;
      }

      // Casting the root needs no lookup and does not touch id. A non-LinearLayout root throws
      // ClassCastException.
      LinearLayout layoutDetailDailyAvg = (LinearLayout) rootView;

      id = R.id.tv_avg_daily_compare_title;
      RegularTextView tvAvgDailyCompareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgDailyCompareTitle == null) {
        break missingId;
      }

      return new LayoutDetailMultiDaysStepBottomBinding((LinearLayout) rootView, cpv,
          layoutDetailDailyAvg, tvAvgDailyCompareTitle);
    }
    // Converts the failed id to its resource name so the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
