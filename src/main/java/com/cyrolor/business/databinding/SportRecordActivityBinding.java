/*
 * Gives typed access to the eighteen views under the sport record screen's RelativeLayout root.
 * Both inflate overloads end in bind. bind looks up each view by its snake_case id and stores it
 * in a camelCase field, for example R.id.tv_all_time in tvAllTime. If any lookup returns null,
 * bind throws a NullPointerException naming that id, so the constructor only ever receives
 * non-null views. Every field is final, so one instance keeps the same view references for its
 * whole life.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.textview.BebasNeueTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class SportRecordActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final ImageView ivSportRecordIndicator;

  @NonNull
  public final AppCompatImageView ivSportRecordLeft;

  @NonNull
  public final LinearLayout layoutSportRecordLeft;

  @NonNull
  public final ConstraintLayout layoutSportRecordTitle;

  @NonNull
  public final ConstraintLayout llSportRecordTitle;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final RecyclerView rcvSportRecords;

  @NonNull
  public final SmartRefreshLayout refresh;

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

  @NonNull
  public final AppCompatTextView tvSportRecordLeft;

  @NonNull
  public final AppCompatTextView tvSportRecordTitle;

  @NonNull
  public final BebasNeueTextView tvTimes;

  private SportRecordActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull ImageView ivSportRecordIndicator,
      @NonNull AppCompatImageView ivSportRecordLeft, @NonNull LinearLayout layoutSportRecordLeft,
      @NonNull ConstraintLayout layoutSportRecordTitle,
      @NonNull ConstraintLayout llSportRecordTitle, @NonNull LinearLayout llTotal,
      @NonNull RecyclerView rcvSportRecords, @NonNull SmartRefreshLayout refresh,
      @NonNull BebasNeueTextView tvAllTime, @NonNull RegularTextView tvAllTimeUnit,
      @NonNull BebasNeueTextView tvCal, @NonNull RegularTextView tvCalUnit,
      @NonNull BebasNeueTextView tvDailyTop, @NonNull RegularTextView tvDailyTopUnit,
      @NonNull AppCompatTextView tvSportRecordLeft,
      @NonNull AppCompatTextView tvSportRecordTitle, @NonNull BebasNeueTextView tvTimes) {
    // The private constructor is called only from bind after all eighteen lookups succeed, so it
    // assigns the fields without checks.
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.ivSportRecordIndicator = ivSportRecordIndicator;
    this.ivSportRecordLeft = ivSportRecordLeft;
    this.layoutSportRecordLeft = layoutSportRecordLeft;
    this.layoutSportRecordTitle = layoutSportRecordTitle;
    this.llSportRecordTitle = llSportRecordTitle;
    this.llTotal = llTotal;
    this.rcvSportRecords = rcvSportRecords;
    this.refresh = refresh;
    this.tvAllTime = tvAllTime;
    this.tvAllTimeUnit = tvAllTimeUnit;
    this.tvCal = tvCal;
    this.tvCalUnit = tvCalUnit;
    this.tvDailyTop = tvDailyTop;
    this.tvDailyTopUnit = tvDailyTopUnit;
    this.tvSportRecordLeft = tvSportRecordLeft;
    this.tvSportRecordTitle = tvSportRecordTitle;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no container LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build LayoutParams. attachToRoot is false so that inflate
    // returns the layout's RelativeLayout root; if it were true, inflate would return the parent
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.sport_record_activity, parent, false);
    if (attachToParent) {
      // Calling this overload with attachToParent true and a null parent fails at addView, so a
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportRecordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup writes id first and breaks on null, so control reaches the throw with id set to
    // the first missing view. For example, if comm_loading_view and the two image views are found
    // but layout_sport_record_left is absent, the exception names layout_sport_record_left.
    missingId: {
      // The lookup order decides which id is reported when several views are absent: only the
      // first one in this sequence is named, and later ones are never searched.
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.iv_sport_record_indicator;
      ImageView ivSportRecordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSportRecordIndicator == null) {
        break missingId;
      }

      id = R.id.iv_sport_record_left;
      AppCompatImageView ivSportRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSportRecordLeft == null) {
        break missingId;
      }

      id = R.id.layout_sport_record_left;
      LinearLayout layoutSportRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportRecordLeft == null) {
        break missingId;
      }

      id = R.id.layout_sport_record_title;
      ConstraintLayout layoutSportRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSportRecordTitle == null) {
        break missingId;
      }

      id = R.id.ll_sport_record_title;
      ConstraintLayout llSportRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSportRecordTitle == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.rcv_sport_records;
      RecyclerView rcvSportRecords = ViewBindings.findChildViewById(rootView, id);
      if (rcvSportRecords == null) {
        break missingId;
      }

      // refresh is typed as the SmartRefreshLayout from the scwang library, so the view in the
      // layout under this id must be of that class.
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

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

      id = R.id.tv_sport_record_left;
      AppCompatTextView tvSportRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecordLeft == null) {
        break missingId;
      }

      id = R.id.tv_sport_record_title;
      AppCompatTextView tvSportRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_times;
      BebasNeueTextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all eighteen lookups. A root of another
      // type passes every lookup and then fails with ClassCastException, not with the missing-view
      // NullPointerException.
      return new SportRecordActivityBinding((RelativeLayout) rootView, commLoadingView,
          ivSportRecordIndicator, ivSportRecordLeft, layoutSportRecordLeft,
          layoutSportRecordTitle, llSportRecordTitle, llTotal, rcvSportRecords, refresh, tvAllTime,
          tvAllTimeUnit, tvCal, tvCalUnit, tvDailyTop, tvDailyTopUnit, tvSportRecordLeft,
          tvSportRecordTitle, tvTimes);
    }
    // Runs only after a break. getResourceName expands the int id into its package:type/entry form
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message has the form "Missing required view with ID: " followed by the full resource
    // name, for example one ending in id/tv_times when only that last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
