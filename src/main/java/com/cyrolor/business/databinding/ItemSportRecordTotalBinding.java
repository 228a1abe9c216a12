/*
 * Binds the item_sport_record_total layout to typed fields: a LinearLayout root with value texts
 * for all-time, calories, daily top and times, three of which are paired with a unit text. inflate
 * produces the view tree and hands it to bind. bind fetches the seven children by id in a fixed
 * order and constructs the holder only if none is missing. Values and units are separate views, so
 * callers set them independently.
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
import com.cyrolor.business.widget.textview.BebasNeueTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSportRecordTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BebasNeueTextView tvAllTime;

  @NonNull
  public final RegularTextView tvAllTimeUnit;

  @NonNull
  public final BebasNeueTextView tvCal;

  @NonNull
  public final RegularTextView tvCalUnit;

  @NonNull
  public final BebasNeueTextView tvDailyTop;

  @NonNull
  public final RegularTextView tvDailyTopUnit;

  /**
   * Unlike the other three values, tvTimes has no unit counterpart in this binding.
   */
  @NonNull
  public final BebasNeueTextView tvTimes;

  private ItemSportRecordTotalBinding(@NonNull LinearLayout rootView,
      @NonNull BebasNeueTextView tvAllTime, @NonNull RegularTextView tvAllTimeUnit,
      @NonNull BebasNeueTextView tvCal, @NonNull RegularTextView tvCalUnit,
      @NonNull BebasNeueTextView tvDailyTop, @NonNull RegularTextView tvDailyTopUnit,
      @NonNull BebasNeueTextView tvTimes) {
    this.rootView = rootView;
    this.tvAllTime = tvAllTime;
    this.tvAllTimeUnit = tvAllTimeUnit;
    this.tvCal = tvCal;
    this.tvCalUnit = tvCalUnit;
    this.tvDailyTop = tvDailyTop;
    this.tvDailyTopUnit = tvDailyTopUnit;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportRecordTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportRecordTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only supplies layout params. With
    // attachToParent true the root is added by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_sport_record_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportRecordTotalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow declaration order, so with tv_cal and tv_times both missing the exception
      // names tv_cal, the first one reached.
      id = R.id.tv_all_time;
      BebasNeueTextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tv_all_time_unit;
      RegularTextView tvAllTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_cal;
      BebasNeueTextView tvCal = ViewBindings.findChildViewById(rootView, id);
      if (tvCal == null) {
        break missingId;
      }

      id = R.id.tv_cal_unit;
      RegularTextView tvCalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCalUnit == null) {
        break missingId;
      }

      id = R.id.tv_daily_top;
      BebasNeueTextView tvDailyTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTop == null) {
        break missingId;
      }

      id = R.id.tv_daily_top_unit;
      RegularTextView tvDailyTopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTopUnit == null) {
        break missingId;
      }

      id = R.id.tv_times;
      BebasNeueTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // All seven children are non-null at this point; the cast requires the layout's root element
      // to be a LinearLayout and otherwise throws ClassCastException.
      return new ItemSportRecordTotalBinding((LinearLayout) rootView, tvAllTime, tvAllTimeUnit,
          tvCal, tvCalUnit, tvDailyTop, tvDailyTopUnit, tvTimes);
    }
    // id holds the last id assigned before the break, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
