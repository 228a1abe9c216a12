/*
 * Exposes the sport-summary screen's views as typed fields over a ConstraintLayout root: an
 * avatar, a nickname, a map container, a scroll view and four ViewStubs. inflate creates the tree
 * and calls bind, which resolves each id in declaration order and either returns the binding or
 * throws, naming the first missing id. The stub fields hold the stubs themselves. Inflating a stub
 * replaces it in the hierarchy, so those fields do not point to the inflated content afterwards.
 * layoutRoot and rootView are the same object.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CustomRelativeLayout;
import com.cyrolor.business.widget.SportPathScrollView;
import com.cyrolor.business.widget.textview.AutomaticTextView;

public final class ActivitySportSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final CustomRelativeLayout layoutMap;

  /**
   * Alias of the root, taken by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final SportPathScrollView scrollView;

  @NonNull
  public final AutomaticTextView tvNickname;

  /**
   * This and the next three fields are ViewStubs. bind finds a stub only while it is still in the
   * tree, that is, before that stub has been inflated.
   */
  @NonNull
  public final ViewStub vsAmap;

  @NonNull
  public final ViewStub vsGoogleMap;

  @NonNull
  public final ViewStub vsHeatMap;

  @NonNull
  public final ViewStub vsMapShare;

  private ActivitySportSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivLocation,
      @NonNull ConstraintLayout layoutBottom, @NonNull CustomRelativeLayout layoutMap,
      @NonNull ConstraintLayout layoutRoot, @NonNull SportPathScrollView scrollView,
      @NonNull AutomaticTextView tvNickname, @NonNull ViewStub vsAmap,
      @NonNull ViewStub vsGoogleMap, @NonNull ViewStub vsHeatMap, @NonNull ViewStub vsMapShare) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLocation = ivLocation;
    this.layoutBottom = layoutBottom;
    this.layoutMap = layoutMap;
    this.layoutRoot = layoutRoot;
    this.scrollView = scrollView;
    this.tvNickname = tvNickname;
    this.vsAmap = vsAmap;
    this.vsGoogleMap = vsGoogleMap;
    this.vsHeatMap = vsHeatMap;
    this.vsMapShare = vsMapShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unparented tree, so the caller is responsible for adding getRoot to a container or
   * window.
   */
  @NonNull
  public static ActivitySportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    // parent, when non-null, only provides layout params here.
    View root = inflater.inflate(R.layout.activity_sport_summary, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block. For example, if
    // vs_heat_map is missing, eight lookups succeed, id holds R.id.vs_heat_map, and that name
    // appears in the exception.
    missingId: {
      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_map;
      CustomRelativeLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      // The root is aliased partway through the lookups. A root that is not a ConstraintLayout
      // fails here with ClassCastException, but only after the four lookups above succeed.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      SportPathScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AutomaticTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.vs_amap;
      ViewStub vsAmap = ViewBindings.findChildViewById(rootView, id);
      if (vsAmap == null) {
        break missingId;
      }

      id = R.id.vs_google_map;
      ViewStub vsGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (vsGoogleMap == null) {
        break missingId;
      }

      id = R.id.vs_heat_map;
      ViewStub vsHeatMap = ViewBindings.findChildViewById(rootView, id);
      if (vsHeatMap == null) {
        break missingId;
      }

      id = R.id.vs_map_share;
      ViewStub vsMapShare = ViewBindings.findChildViewById(rootView, id);
      if (vsMapShare == null) {
        break missingId;
      }

      // Reached only when all ten id lookups return a view. rootView is cast again, giving the
      // same object as layoutRoot.
      return new ActivitySportSummaryBinding((ConstraintLayout) rootView, ivAvatar, ivLocation,
          layoutBottom, layoutMap, layoutRoot, scrollView, tvNickname, vsAmap, vsGoogleMap,
          vsHeatMap, vsMapShare);
    }
    // The id of the failed lookup is converted to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
