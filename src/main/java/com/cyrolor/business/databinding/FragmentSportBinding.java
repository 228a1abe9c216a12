/*
 * Holds typed references to the sport screen's twelve child views: two map views from different
 * map libraries, a custom map wrapper, image, button, card and text views, a tab strip and several
 * text fields, all under a ConstraintLayout root. The inflate overloads create the view tree and
 * hand its root to bind. bind looks up every child by id in a fixed order, then either builds the
 * binding or throws, naming the first child that is absent. Fields are final and set once in the
 * private constructor, so a binding never changes which views it points to.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.GoogleMapView;
import com.cyrolor.business.widget.textview.BebasNeueTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class FragmentSportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both map fields are required. bind throws if either aMap or gMap is absent, so the layout must
   * contain both map views.
   */
  @NonNull
  public final TextureMapView aMap;

  @NonNull
  public final MapView gMap;

  @NonNull
  public final GoogleMapView googleMapLayout;

  @NonNull
  public final AppCompatImageView ivGps;

  @NonNull
  public final AppCompatImageButton ivHoming;

  @NonNull
  public final CardView ivMap;

  @NonNull
  public final AppCompatTextView ivStart;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RegularTextView tvMapSetting;

  @NonNull
  public final BebasNeueTextView tvSportDistance;

  @NonNull
  public final RegularTextView tvSportUnit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null.
   */
  private FragmentSportBinding(@NonNull ConstraintLayout rootView, @NonNull TextureMapView aMap,
      @NonNull MapView gMap, @NonNull GoogleMapView googleMapLayout,
      @NonNull AppCompatImageView ivGps, @NonNull AppCompatImageButton ivHoming,
      @NonNull CardView ivMap, @NonNull AppCompatTextView ivStart, @NonNull TabLayout tabLayout,
      @NonNull RegularTextView tvMapSetting, @NonNull BebasNeueTextView tvSportDistance,
      @NonNull RegularTextView tvSportUnit, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.aMap = aMap;
    this.gMap = gMap;
    this.googleMapLayout = googleMapLayout;
    this.ivGps = ivGps;
    this.ivHoming = ivHoming;
    this.ivMap = ivMap;
    this.ivStart = ivStart;
    this.tabLayout = tabLayout;
    this.tvMapSetting = tvMapSetting;
    this.tvSportDistance = tvSportDistance;
    this.tvSportUnit = tvSportUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout parameters and no attachment; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException. The root is added as
      // the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if ivGps and tvTitle
      // are both absent, id still holds ivGps when the block is left, so only ivGps is reported.
      id = R.id.aMap;
      TextureMapView aMap = ViewBindings.findChildViewById(rootView, id);
      if (aMap == null) {
        break missingId;
      }

      id = R.id.gMap;
      MapView gMap = ViewBindings.findChildViewById(rootView, id);
      if (gMap == null) {
        break missingId;
      }

      id = R.id.googleMapLayout;
      GoogleMapView googleMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleMapLayout == null) {
        break missingId;
      }

      // The view types are checked only by the generic return of findChildViewById. If the view
      // under an id has another type, the assignment throws ClassCastException rather than the
      // missing-view exception.
      id = R.id.ivGps;
      AppCompatImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.ivHoming;
      AppCompatImageButton ivHoming = ViewBindings.findChildViewById(rootView, id);
      if (ivHoming == null) {
        break missingId;
      }

      id = R.id.ivMap;
      CardView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.ivStart;
      AppCompatTextView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_map_setting;
      RegularTextView tvMapSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMapSetting == null) {
        break missingId;
      }

      id = R.id.tv_sport_distance;
      BebasNeueTextView tvSportDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_unit;
      RegularTextView tvSportUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new FragmentSportBinding((ConstraintLayout) rootView, aMap, gMap, googleMapLayout,
          ivGps, ivHoming, ivMap, ivStart, tabLayout, tvMapSetting, tvSportDistance, tvSportUnit,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_title produces a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
