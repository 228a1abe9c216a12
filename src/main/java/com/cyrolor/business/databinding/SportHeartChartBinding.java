/*
 * Gives typed access to the heart chart layout's views, so callers need no findViewById lookups of
 * their own. Both inflate overloads end in bind. bind looks up each required child once, stops at
 * the first one that is absent and throws with that view's resource name. Only when all nine
 * lookups succeed does it build the instance, whose fields never change afterwards. The inflated
 * root must be a ConstraintLayout, because bind casts it to that type.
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

public final class SportHeartChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout heartLayoutRoot;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final DeviceSportChartView mHeartCurveChartView;

  @NonNull
  public final MediumTextView tv1;

  @NonNull
  public final BebasNeueTextView tvAvgHeart;

  @NonNull
  public final BebasNeueTextView tvMaxHeart;

  @NonNull
  public final BebasNeueTextView tvMinHeart;

  private SportHeartChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout heartLayoutRoot,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull DeviceSportChartView mHeartCurveChartView, @NonNull MediumTextView tv1,
      @NonNull BebasNeueTextView tvAvgHeart, @NonNull BebasNeueTextView tvMaxHeart,
      @NonNull BebasNeueTextView tvMinHeart) {
    // The constructor is private and bind is its only caller, so every argument has already been
    // checked for null.
    this.rootView = rootView;
    this.cl2 = cl2;
    this.heartLayoutRoot = heartLayoutRoot;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.mHeartCurveChartView = mHeartCurveChartView;
    this.tv1 = tv1;
    this.tvAvgHeart = tvAvgHeart;
    this.tvMaxHeart = tvMaxHeart;
    this.tvMinHeart = tvMinHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportHeartChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportHeartChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply. attachToRoot stays false so that
    // inflate returns the layout's own root, not the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.sport_heart_chart, parent, false);
    if (attachToParent) {
      // attachToParent of true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportHeartChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw below, with id still naming the view that was
    // not found. For example, if cl2 and ll1 exist but ll2 does not, id is R.id.ll2 and the
    // message names ll2.
    missingId: {
      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      // This cast comes before the later lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than being reported as a missing child.
      ConstraintLayout heartLayoutRoot = (ConstraintLayout) rootView;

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

      id = R.id.mHeartCurveChartView;
      DeviceSportChartView mHeartCurveChartView = ViewBindings.findChildViewById(rootView, id);
      if (mHeartCurveChartView == null) {
        break missingId;
      }

      id = R.id.tv1;
      MediumTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAvgHeart;
      BebasNeueTextView tvAvgHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgHeart == null) {
        break missingId;
      }

      id = R.id.tvMaxHeart;
      BebasNeueTextView tvMaxHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxHeart == null) {
        break missingId;
      }

      id = R.id.tvMinHeart;
      BebasNeueTextView tvMinHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvMinHeart == null) {
        break missingId;
      }

      return new SportHeartChartBinding((ConstraintLayout) rootView, cl2, heartLayoutRoot, ll1, ll2,
          ll3, mHeartCurveChartView, tv1, tvAvgHeart, tvMaxHeart, tvMinHeart);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
