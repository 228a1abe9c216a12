/*
 * Binds the views of the sport_step_rate_chart layout to typed public fields, so callers reach the
 * chart view, the three BebasNeueTextView value fields and their containers without repeated id
 * lookups. Both inflate overloads end in bind, which looks up every required child by id. It
 * either builds the holder through the private constructor or throws, naming the first id it could
 * not find. The root ConstraintLayout is held twice: privately as rootView for getRoot, and
 * publicly as stepLayoutRoot.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DeviceSportChartView;
import com.cyrolor.business.widget.textview.BebasNeueTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * 运动详情，步频曲线
 */
public final class SportStepRateChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final DeviceSportChartView mStepSpeedCurveChartView;

  /**
   * Same object as rootView: bind casts the root to this type instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout stepLayoutRoot;

  @NonNull
  public final MediumTextView tv1;

  @NonNull
  public final BebasNeueTextView tvAvgStep;

  @NonNull
  public final BebasNeueTextView tvMaxStep;

  @NonNull
  public final BebasNeueTextView tvStride;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private SportStepRateChartBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl2,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull DeviceSportChartView mStepSpeedCurveChartView,
      @NonNull ConstraintLayout stepLayoutRoot, @NonNull MediumTextView tv1,
      @NonNull BebasNeueTextView tvAvgStep, @NonNull BebasNeueTextView tvMaxStep,
      @NonNull BebasNeueTextView tvStride) {
    this.rootView = rootView;
    this.cl2 = cl2;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.mStepSpeedCurveChartView = mStepSpeedCurveChartView;
    this.stepLayoutRoot = stepLayoutRoot;
    this.tv1 = tv1;
    this.tvAvgStep = tvAvgStep;
    this.tvMaxStep = tvMaxStep;
    this.tvStride = tvStride;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportStepRateChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is handed to
   * parent.addView.
   */
  @NonNull
  public static SportStepRateChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because with true the inflater would
    // return the parent rather than the layout root. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.sport_step_rate_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportStepRateChartBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, so reaching the return means
    // all nine lookups succeeded.
    missingId: {
      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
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

      id = R.id.mStepSpeedCurveChartView;
      DeviceSportChartView mStepSpeedCurveChartView = ViewBindings.findChildViewById(rootView, id);
      if (mStepSpeedCurveChartView == null) {
        break missingId;
      }

      // A cast, not a lookup, and id is left unchanged. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-id message.
      ConstraintLayout stepLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv1;
      MediumTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAvgStep;
      BebasNeueTextView tvAvgStep = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgStep == null) {
        break missingId;
      }

      id = R.id.tvMaxStep;
      BebasNeueTextView tvMaxStep = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStep == null) {
        break missingId;
      }

      id = R.id.tvStride;
      BebasNeueTextView tvStride = ViewBindings.findChildViewById(rootView, id);
      if (tvStride == null) {
        break missingId;
      }

      return new SportStepRateChartBinding((ConstraintLayout) rootView, cl2, ll1, ll2, ll3,
          mStepSpeedCurveChartView, stepLayoutRoot, tv1, tvAvgStep, tvMaxStep, tvStride);
    }
    // Lookups run in a fixed order and stop at the first null, so only one absent view is
    // reported. For example, if tvMaxStep and tvStride are both missing, id still holds
    // R.id.tvMaxStep here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
