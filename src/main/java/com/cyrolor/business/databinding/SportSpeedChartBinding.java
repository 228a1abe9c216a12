/*
 * Gives typed access to the speed chart layout's views for callers. Both inflate overloads end in
 * bind. bind looks up eight children in a fixed order, stops at the first missing one and throws
 * with its resource name. The root is cast to ConstraintLayout and stored twice, as rootView and
 * as speedLayoutRoot. No field is reassigned after construction.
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

public final class SportSpeedChartBinding implements ViewBinding {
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
  public final DeviceSportChartView mSpeedCurveChartView;

  /**
   * Taken from the root by a cast rather than a lookup, so it always equals getRoot and can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout speedLayoutRoot;

  @NonNull
  public final MediumTextView tv1;

  @NonNull
  public final BebasNeueTextView tvAvgSpeed;

  @NonNull
  public final BebasNeueTextView tvMaxSpeed;

  private SportSpeedChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl2, @NonNull AppCompatImageView iv1, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull DeviceSportChartView mSpeedCurveChartView,
      @NonNull ConstraintLayout speedLayoutRoot, @NonNull MediumTextView tv1,
      @NonNull BebasNeueTextView tvAvgSpeed, @NonNull BebasNeueTextView tvMaxSpeed) {
    // Only bind calls this constructor, after every lookup has succeeded, so the arguments are all
    // non-null.
    this.rootView = rootView;
    this.cl2 = cl2;
    this.iv1 = iv1;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.mSpeedCurveChartView = mSpeedCurveChartView;
    this.speedLayoutRoot = speedLayoutRoot;
    this.tv1 = tv1;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvMaxSpeed = tvMaxSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportSpeedChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportSpeedChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. With attachToRoot false, inflate returns the speed
    // layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.sport_speed_chart, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportSpeedChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // After any break, id holds the first view not found. For example, if cl2 through ll2 are
    // found but mSpeedCurveChartView is absent, the throw names mSpeedCurveChartView.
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

      id = R.id.mSpeedCurveChartView;
      DeviceSportChartView mSpeedCurveChartView = ViewBindings.findChildViewById(rootView, id);
      if (mSpeedCurveChartView == null) {
        break missingId;
      }

      // The cast comes after five successful lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout speedLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv1;
      MediumTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAvgSpeed;
      BebasNeueTextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tvMaxSpeed;
      BebasNeueTextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      return new SportSpeedChartBinding((ConstraintLayout) rootView, cl2, iv1, ll1, ll2,
          mSpeedCurveChartView, speedLayoutRoot, tv1, tvAvgSpeed, tvMaxSpeed);
    }
    // Expands the last id tried into its package:type/entry name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
