/*
 * Holds typed references to the views of the activity_amp_sport layout, so callers need no
 * findViewById calls of their own. Either inflate method builds the layout and passes its root to
 * bind. bind looks up each of the 32 required child views by id in a fixed order and stops at the
 * first one that is absent. When all are found, they go to the private constructor together with
 * the root, and the object exposes them as public final fields and the root through getRoot. A
 * missing view ends binding with a NullPointerException naming its id, so no instance ever holds a
 * null view.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CircularSeekBar;
import com.cyrolor.business.widget.textview.BebasNeueTextView;

public final class ActivityAmpSportBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot; bind casts it to ConstraintLayout, so
   * a layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MapView from com.amap.api.maps; like every public field here it is set once in the constructor
   * and is non-null, because bind rejects a missing view before construction.
   */
  @NonNull
  public final MapView aMap;

  @NonNull
  public final AppCompatImageButton btnLock;

  @NonNull
  public final AppCompatImageButton btnPause;

  @NonNull
  public final AppCompatImageButton btnRestart;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final AppCompatButton btnUnLock;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clSimple;

  @NonNull
  public final ConstraintLayout cslGpsSignalParent;

  /**
   * Guideline is a ConstraintLayout helper, yet it is looked up and required exactly like the
   * visible views.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageButton ivHoming;

  @NonNull
  public final AppCompatImageView ivRssl1;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlStop;

  @NonNull
  public final RelativeLayout rlUnLock;

  /**
   * CircularSeekBar is the app's own widget class; bind only checks that a view with this id
   * exists and is of this class, for sbUnLock as well.
   */
  @NonNull
  public final CircularSeekBar sbStop;

  @NonNull
  public final CircularSeekBar sbUnLock;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tvGps;

  /**
   * BebasNeueTextView is another app widget type; tvKm2, tvSportTime2 and tvValue are the three
   * fields of this type.
   */
  @NonNull
  public final BebasNeueTextView tvKm2;

  @NonNull
  public final BebasNeueTextView tvSportTime2;

  @NonNull
  public final AppCompatTextView tvStopTips;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final AppCompatTextView tvUnit2;

  @NonNull
  public final AppCompatTextView tvUnlockTips;

  @NonNull
  public final BebasNeueTextView tvValue;

  /**
   * Typed as plain View, so any view class placed under id v1 passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View v1;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument
   * against null; the constructor just stores the references.
   */
  private ActivityAmpSportBinding(@NonNull ConstraintLayout rootView, @NonNull MapView aMap,
      @NonNull AppCompatImageButton btnLock, @NonNull AppCompatImageButton btnPause,
      @NonNull AppCompatImageButton btnRestart, @NonNull AppCompatButton btnStop,
      @NonNull AppCompatButton btnUnLock, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clBtn, @NonNull ConstraintLayout clDetail,
      @NonNull ConstraintLayout clSimple, @NonNull ConstraintLayout cslGpsSignalParent,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivDown,
      @NonNull AppCompatImageButton ivHoming, @NonNull AppCompatImageView ivRssl1,
      @NonNull AppCompatImageView ivUp, @NonNull LinearLayout ll,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlStop,
      @NonNull RelativeLayout rlUnLock, @NonNull CircularSeekBar sbStop,
      @NonNull CircularSeekBar sbUnLock, @NonNull AppCompatTextView tv5,
      @NonNull AppCompatTextView tvGps, @NonNull BebasNeueTextView tvKm2,
      @NonNull BebasNeueTextView tvSportTime2, @NonNull AppCompatTextView tvStopTips,
      @NonNull AppCompatTextView tvUnit, @NonNull AppCompatTextView tvUnit2,
      @NonNull AppCompatTextView tvUnlockTips, @NonNull BebasNeueTextView tvValue,
      @NonNull View v1) {
    this.rootView = rootView;
    this.aMap = aMap;
    this.btnLock = btnLock;
    this.btnPause = btnPause;
    this.btnRestart = btnRestart;
    this.btnStop = btnStop;
    this.btnUnLock = btnUnLock;
    this.cl2 = cl2;
    this.clBtn = clBtn;
    this.clDetail = clDetail;
    this.clSimple = clSimple;
    this.cslGpsSignalParent = cslGpsSignalParent;
    this.guideline2 = guideline2;
    this.ivDown = ivDown;
    this.ivHoming = ivHoming;
    this.ivRssl1 = ivRssl1;
    this.ivUp = ivUp;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.rlStop = rlStop;
    this.rlUnLock = rlUnLock;
    this.sbStop = sbStop;
    this.sbUnLock = sbUnLock;
    this.tv5 = tv5;
    this.tvGps = tvGps;
    this.tvKm2 = tvKm2;
    this.tvSportTime2 = tvSportTime2;
    this.tvStopTips = tvStopTips;
    this.tvUnit = tvUnit;
    this.tvUnit2 = tvUnit2;
    this.tvUnlockTips = tvUnlockTips;
    this.tvValue = tvValue;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, not a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityAmpSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmpSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets LayoutInflater build the root's layout
    // params from the parent's type without adding it; the add happens in the next step only when
    // asked, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_amp_sport, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view that contains these ids, not only one made by inflate.
   */
  @NonNull
  public static ActivityAmpSportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Each lookup sets id first, so when a break leaves the block id still holds the one that
    // failed; views are checked in constructor order, and only the first missing one is reported
    // even if several are absent.
    missingId: {
      id = R.id.aMap;
      // findChildViewById searches below rootView and returns null when no view carries the id;
      // its generic result is cast to the declared type, so a view of another class fails here
      // with a ClassCastException.
      MapView aMap = ViewBindings.findChildViewById(rootView, id);
      if (aMap == null) {
        break missingId;
      }

      id = R.id.btnLock;
      AppCompatImageButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnPause;
      AppCompatImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      AppCompatImageButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      AppCompatButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btnUnLock;
      AppCompatButton btnUnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLock == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.clBtn;
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.clDetail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.clSimple;
      ConstraintLayout clSimple = ViewBindings.findChildViewById(rootView, id);
      if (clSimple == null) {
        break missingId;
      }

      // The id is csl_gps_signal_parent while the field is cslGpsSignalParent; lookups go by id
      // only, and the same holds for tv_stop_tips and tv_unlock_tips below.
      id = R.id.csl_gps_signal_parent;
      ConstraintLayout cslGpsSignalParent = ViewBindings.findChildViewById(rootView, id);
      if (cslGpsSignalParent == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivDown;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivHoming;
      AppCompatImageButton ivHoming = ViewBindings.findChildViewById(rootView, id);
      if (ivHoming == null) {
        break missingId;
      }

      id = R.id.ivRssl1;
      AppCompatImageView ivRssl1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRssl1 == null) {
        break missingId;
      }

      id = R.id.ivUp;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlStop;
      RelativeLayout rlStop = ViewBindings.findChildViewById(rootView, id);
      if (rlStop == null) {
        break missingId;
      }

      id = R.id.rlUnLock;
      RelativeLayout rlUnLock = ViewBindings.findChildViewById(rootView, id);
      if (rlUnLock == null) {
        break missingId;
      }

      id = R.id.sbStop;
      CircularSeekBar sbStop = ViewBindings.findChildViewById(rootView, id);
      if (sbStop == null) {
        break missingId;
      }

      id = R.id.sbUnLock;
      CircularSeekBar sbUnLock = ViewBindings.findChildViewById(rootView, id);
      if (sbUnLock == null) {
        break missingId;
      }

      id = R.id.tv5;
      AppCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvGps;
      AppCompatTextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tvKm2;
      BebasNeueTextView tvKm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKm2 == null) {
        break missingId;
      }

      id = R.id.tvSportTime2;
      BebasNeueTextView tvSportTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTime2 == null) {
        break missingId;
      }

      id = R.id.tv_stop_tips;
      AppCompatTextView tvStopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTips == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnit2;
      AppCompatTextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_unlock_tips;
      AppCompatTextView tvUnlockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTips == null) {
        break missingId;
      }

      id = R.id.tvValue;
      BebasNeueTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout, which matches the return type of getRoot.
      return new ActivityAmpSportBinding((ConstraintLayout) rootView, aMap, btnLock, btnPause,
          btnRestart, btnStop, btnUnLock, cl2, clBtn, clDetail, clSimple, cslGpsSignalParent,
          guideline2, ivDown, ivHoming, ivRssl1, ivUp, ll, recyclerView, rlStop, rlUnLock, sbStop,
          sbUnLock, tv5, tvGps, tvKm2, tvSportTime2, tvStopTips, tvUnit, tvUnit2, tvUnlockTips,
          tvValue, v1);
    }
    // Turns the numeric id into its full resource name; for example, if btnLock were absent, id
    // would still be R.id.btnLock and the name would take the form package:id/btnLock.
    String missingId = rootView.getResources().getResourceName(id);
    // The message then reads Missing required view with ID: followed by that name, and no binding
    // object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
