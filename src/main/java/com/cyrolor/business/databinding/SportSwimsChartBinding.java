/*
 * Binds the views of the sport_swims_chart layout to typed public fields: a DeviceSportChartView,
 * an image, two BebasNeueTextView value fields and their containers. The inflate overloads pass
 * the layout root to bind. bind checks each required child by id and then builds the holder, or
 * throws with the resource name of the first absent id. The root ConstraintLayout is exposed both
 * through getRoot and as swimsLayoutRoot.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DeviceSportChartView;
import com.cyrolor.business.widget.textview.BebasNeueTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * 运动详情，划水次数
 */
public final class SportSwimsChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final DeviceSportChartView mSwimsChartView;

  /**
   * Alias of rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout swimsLayoutRoot;

  @NonNull
  public final MediumTextView tv1;

  @NonNull
  public final BebasNeueTextView tvAvg;

  @NonNull
  public final BebasNeueTextView tvBest;

  /**
   * Only bind calls this, and only once all eight lookups have succeeded.
   */
  private SportSwimsChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl2, @NonNull AppCompatImageView iv1, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull DeviceSportChartView mSwimsChartView,
      @NonNull ConstraintLayout swimsLayoutRoot, @NonNull MediumTextView tv1,
      @NonNull BebasNeueTextView tvAvg, @NonNull BebasNeueTextView tvBest) {
    this.rootView = rootView;
    this.cl2 = cl2;
    this.iv1 = iv1;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.mSwimsChartView = mSwimsChartView;
    this.swimsLayoutRoot = swimsLayoutRoot;
    this.tv1 = tv1;
    this.tvAvg = tvAvg;
    this.tvBest = tvBest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportSwimsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static SportSwimsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root itself; with true the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.sport_swims_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportSwimsChartBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the failing view when control leaves the labeled
    // block early.
    int id;
    // Every null lookup breaks here, skipping the return and falling through to the exception.
    missingId: {
      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.mSwimsChartView;
      DeviceSportChartView mSwimsChartView = ViewBindings.findChildViewById(rootView, id);
      if (mSwimsChartView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException, not the missing-id error.
      ConstraintLayout swimsLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv1;
      MediumTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAvg;
      BebasNeueTextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tvBest;
      BebasNeueTextView tvBest = ViewBindings.findChildViewById(rootView, id);
      if (tvBest == null) {
        break missingId;
      }

      return new SportSwimsChartBinding((ConstraintLayout) rootView, cl2, iv1, ll1, ll2,
          mSwimsChartView, swimsLayoutRoot, tv1, tvAvg, tvBest);
    }
    // If iv1 is absent, the search stops there, so ll1 and later views are never looked up, and
    // the message carries iv1's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
