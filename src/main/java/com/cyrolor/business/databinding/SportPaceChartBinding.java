/*
 * Gives typed access to the pace chart layout's views for callers. Both inflate overloads end in
 * bind. bind looks up ten required children in a fixed order, stops at the first one that is
 * missing and throws with its resource name. The root view itself fills minkmLayoutRoot, so only
 * its type is checked, by a cast to ConstraintLayout. After construction no field changes.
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

public final class SportPaceChartBinding implements ViewBinding {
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
  public final LinearLayout ll3;

  @NonNull
  public final DeviceSportChartView mPaceCurveChartView;

  @NonNull
  public final ConstraintLayout minkmLayoutRoot;

  @NonNull
  public final MediumTextView tv1;

  @NonNull
  public final BebasNeueTextView tvAvgMinKm;

  @NonNull
  public final BebasNeueTextView tvMaxMinKm;

  @NonNull
  public final BebasNeueTextView tvMinMinKm;

  private SportPaceChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl2, @NonNull AppCompatImageView iv1, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull DeviceSportChartView mPaceCurveChartView,
      @NonNull ConstraintLayout minkmLayoutRoot, @NonNull MediumTextView tv1,
      @NonNull BebasNeueTextView tvAvgMinKm, @NonNull BebasNeueTextView tvMaxMinKm,
      @NonNull BebasNeueTextView tvMinMinKm) {
    // Reached only from bind, once every lookup has returned non-null, so no checks are repeated
    // here.
    this.rootView = rootView;
    this.cl2 = cl2;
    this.iv1 = iv1;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.mPaceCurveChartView = mPaceCurveChartView;
    this.minkmLayoutRoot = minkmLayoutRoot;
    this.tv1 = tv1;
    this.tvAvgMinKm = tvAvgMinKm;
    this.tvMaxMinKm = tvMaxMinKm;
    this.tvMinMinKm = tvMinMinKm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportPaceChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means no LayoutParams come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportPaceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Keeping attachToRoot false makes inflate return the
    // pace layout's root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.sport_pace_chart, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportPaceChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is set before each lookup, so after a break it names the first absent view. For example,
    // if cl2, iv1 and ll1 are found but ll2 is not, the exception reports ll2 and later views are
    // never searched.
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

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.mPaceCurveChartView;
      DeviceSportChartView mPaceCurveChartView = ViewBindings.findChildViewById(rootView, id);
      if (mPaceCurveChartView == null) {
        break missingId;
      }

      // The cast runs only after six lookups have succeeded, so a root of another type fails with
      // ClassCastException only once cl2 through mPaceCurveChartView have all been found.
      ConstraintLayout minkmLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv1;
      MediumTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAvgMinKm;
      BebasNeueTextView tvAvgMinKm = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgMinKm == null) {
        break missingId;
      }

      id = R.id.tvMaxMinKm;
      BebasNeueTextView tvMaxMinKm = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMinKm == null) {
        break missingId;
      }

      id = R.id.tvMinMinKm;
      BebasNeueTextView tvMinMinKm = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMinKm == null) {
        break missingId;
      }

      return new SportPaceChartBinding((ConstraintLayout) rootView, cl2, iv1, ll1, ll2, ll3,
          mPaceCurveChartView, minkmLayoutRoot, tv1, tvAvgMinKm, tvMaxMinKm, tvMinMinKm);
    }
    // Reached only through a break; it converts the last id tried into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
