/*
 * Binds the sport_details_locus layout, a LinearLayout root, to seventeen typed child fields.
 * These are text views, three AppCompatImageButtons, an image view, a RelativeLayout, two
 * ConstraintLayouts, a FootBallBackGround and two ViewStubs. Either inflate overload inflates the
 * layout without attaching it and passes the root to bind. bind resolves all seventeen ids in
 * declaration order and either builds the binding or throws NullPointerException with the resource
 * name of the first id not found. No field is optional, so every view, including both stubs, must
 * exist in the layout for bind to succeed.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.FootBallBackGround;
import com.cyrolor.business.widget.textview.BebasNeueTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class SportDetailsLocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView appCompatTextView4;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final FootBallBackGround footballBg;

  @NonNull
  public final RelativeLayout heatMapLayout;

  @NonNull
  public final AppCompatImageView ivHeatMap;

  @NonNull
  public final AppCompatImageButton ivHoming;

  @NonNull
  public final AppCompatImageButton ivNoMap;

  @NonNull
  public final AppCompatImageButton ivSatellite;

  @NonNull
  public final BebasNeueTextView tvCalories;

  @NonNull
  public final RegularTextView tvCaloriesDescribe;

  @NonNull
  public final BebasNeueTextView tvMinkm;

  @NonNull
  public final RegularTextView tvMinkmDescribe;

  @NonNull
  public final AppCompatTextView tvNoData;

  @NonNull
  public final BebasNeueTextView tvTime;

  /**
   * Holds the ViewStub itself. An inflated stub replaces itself in its parent, so this field keeps
   * pointing at the detached stub; the inflated view must be taken from the stub's inflate return
   * value.
   */
  @NonNull
  public final ViewStub vsAmap;

  @NonNull
  public final ViewStub vsGoogleMapLayout;

  /**
   * Only stores references. Being private, it is reached solely through bind, which has already
   * null-checked every argument.
   */
  private SportDetailsLocusBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView appCompatTextView4, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clData, @NonNull FootBallBackGround footballBg,
      @NonNull RelativeLayout heatMapLayout, @NonNull AppCompatImageView ivHeatMap,
      @NonNull AppCompatImageButton ivHoming, @NonNull AppCompatImageButton ivNoMap,
      @NonNull AppCompatImageButton ivSatellite, @NonNull BebasNeueTextView tvCalories,
      @NonNull RegularTextView tvCaloriesDescribe, @NonNull BebasNeueTextView tvMinkm,
      @NonNull RegularTextView tvMinkmDescribe, @NonNull AppCompatTextView tvNoData,
      @NonNull BebasNeueTextView tvTime, @NonNull ViewStub vsAmap,
      @NonNull ViewStub vsGoogleMapLayout) {
    this.rootView = rootView;
    this.appCompatTextView4 = appCompatTextView4;
    this.cl1 = cl1;
    this.clData = clData;
    this.footballBg = footballBg;
    this.heatMapLayout = heatMapLayout;
    this.ivHeatMap = ivHeatMap;
    this.ivHoming = ivHoming;
    this.ivNoMap = ivNoMap;
    this.ivSatellite = ivSatellite;
    this.tvCalories = tvCalories;
    this.tvCaloriesDescribe = tvCaloriesDescribe;
    this.tvMinkm = tvMinkm;
    this.tvMinkmDescribe = tvMinkmDescribe;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
    this.vsAmap = vsAmap;
    this.vsGoogleMapLayout = vsGoogleMapLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportDetailsLocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportDetailsLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used only for layout params. The addView below attaches
    // the view and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.sport_details_locus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportDetailsLocusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out of the block, so later ids go
      // unchecked once one is missing. Fixing one missing view can then surface the next.
      id = R.id.appCompatTextView4;
      RegularTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clData;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.footballBg;
      FootBallBackGround footballBg = ViewBindings.findChildViewById(rootView, id);
      if (footballBg == null) {
        break missingId;
      }

      id = R.id.heatMapLayout;
      RelativeLayout heatMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (heatMapLayout == null) {
        break missingId;
      }

      id = R.id.ivHeatMap;
      AppCompatImageView ivHeatMap = ViewBindings.findChildViewById(rootView, id);
      if (ivHeatMap == null) {
        break missingId;
      }

      id = R.id.ivHoming;
      AppCompatImageButton ivHoming = ViewBindings.findChildViewById(rootView, id);
      if (ivHoming == null) {
        break missingId;
      }

      id = R.id.ivNoMap;
      AppCompatImageButton ivNoMap = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMap == null) {
        break missingId;
      }

      id = R.id.ivSatellite;
      AppCompatImageButton ivSatellite = ViewBindings.findChildViewById(rootView, id);
      if (ivSatellite == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      BebasNeueTextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvCaloriesDescribe;
      RegularTextView tvCaloriesDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesDescribe == null) {
        break missingId;
      }

      id = R.id.tvMinkm;
      BebasNeueTextView tvMinkm = ViewBindings.findChildViewById(rootView, id);
      if (tvMinkm == null) {
        break missingId;
      }

      id = R.id.tvMinkmDescribe;
      RegularTextView tvMinkmDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvMinkmDescribe == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTime;
      BebasNeueTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The constants here are vs_amap and vs_googleMapLayout, while the fields are vsAmap and
      // vsGoogleMapLayout. The R.id name must match the layout's id exactly, or bind fails at this
      // step.
      id = R.id.vs_amap;
      ViewStub vsAmap = ViewBindings.findChildViewById(rootView, id);
      if (vsAmap == null) {
        break missingId;
      }

      id = R.id.vs_googleMapLayout;
      ViewStub vsGoogleMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsGoogleMapLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; another root type throws ClassCastException
      // here even though every child was found.
      return new SportDetailsLocusBinding((LinearLayout) rootView, appCompatTextView4, cl1, clData,
          footballBg, heatMapLayout, ivHeatMap, ivHoming, ivNoMap, ivSatellite, tvCalories,
          tvCaloriesDescribe, tvMinkm, tvMinkmDescribe, tvNoData, tvTime, vsAmap, vsGoogleMapLayout);
    }
    // getResourceName turns the failing int id into its resource name for the message. It throws
    // Resources.NotFoundException itself if the view's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
