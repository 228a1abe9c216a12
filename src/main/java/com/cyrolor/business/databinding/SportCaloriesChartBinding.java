/*
 * Binds the sport_calories_chart layout, whose root is a ConstraintLayout, to typed fields for its
 * chart view, text views, image and nested layouts. Inflation always goes through bind, which
 * resolves eight child ids in order. It either returns the binding or throws with the resource
 * name of the first missing one. The fields are final and set once by the private constructor, so
 * a binding stays tied to the view tree it was built from.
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

public final class SportCaloriesChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root itself into this field instead of
   * looking up a child, so both names refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout calLayoutRoot;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final DeviceSportChartView mCalCurveChartView;

  @NonNull
  public final MediumTextView tv1;

  @NonNull
  public final BebasNeueTextView tvAvgCalories;

  @NonNull
  public final BebasNeueTextView tvCalories;

  private SportCaloriesChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calLayoutRoot, @NonNull ConstraintLayout cl2,
      @NonNull AppCompatImageView iv1, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull DeviceSportChartView mCalCurveChartView, @NonNull MediumTextView tv1,
      @NonNull BebasNeueTextView tvAvgCalories, @NonNull BebasNeueTextView tvCalories) {
    this.rootView = rootView;
    this.calLayoutRoot = calLayoutRoot;
    this.cl2 = cl2;
    this.iv1 = iv1;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.mCalCurveChartView = mCalCurveChartView;
    this.tv1 = tv1;
    this.tvAvgCalories = tvAvgCalories;
    this.tvCalories = tvCalories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportCaloriesChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportCaloriesChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without attaching the
    // view. The addView below does the attaching and throws NullPointerException if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.sport_calories_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportCaloriesChartBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // The root is cast here before any lookup and before any id is recorded, so a root that is
      // not a ConstraintLayout fails at this line with ClassCastException rather than reaching the
      // missing-view path.
      ConstraintLayout calLayoutRoot = (ConstraintLayout) rootView;

      // findChildViewById searches only the root's descendants, not the root itself, which is why
      // calLayoutRoot above is taken by cast instead of by lookup.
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

      id = R.id.mCalCurveChartView;
      DeviceSportChartView mCalCurveChartView = ViewBindings.findChildViewById(rootView, id);
      if (mCalCurveChartView == null) {
        break missingId;
      }

      id = R.id.tv1;
      MediumTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAvgCalories;
      BebasNeueTextView tvAvgCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgCalories == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      BebasNeueTextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootView is passed twice, once as the
      // binding root and once as calLayoutRoot.
      return new SportCaloriesChartBinding((ConstraintLayout) rootView, calLayoutRoot, cl2, iv1,
          ll1, ll2, mCalCurveChartView, tv1, tvAvgCalories, tvCalories);
    }
    // getResourceName turns the failing int id into its full package:type/name form, so a missing
    // tvCalories is reported by that name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
