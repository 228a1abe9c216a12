/*
 * Holds typed references to the id-bearing views of the activity_map layout, including a MapView,
 * a GPSView, two EditTexts, a RecyclerView and a MagicIndicator, under a ConstraintLayout root.
 * inflate creates the view tree from R.layout.activity_map and hands its root to bind, or bind can
 * be called directly on a tree that already exists. bind resolves each required id in a fixed
 * order and throws at the first one that is absent, so a binding exists only when all nineteen
 * references are non-null.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.map.GPSView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * Root of the inflated tree. clRootView refers to this same object, so both fields point at one
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clEditRoot;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final EditText etFirstAdress;

  @NonNull
  public final EditText etTwoAdress;

  @NonNull
  public final GPSView gpsView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwapStartEnd;

  @NonNull
  public final MagicIndicator magicIndicatorDriveType;

  @NonNull
  public final RecyclerView recyclerviewSearch;

  @NonNull
  public final MapView routeMap;

  @NonNull
  public final TextView tvBeginNavigation;

  @NonNull
  public final TextView tvBeginNavigationSimulate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final View viewEtLine;

  @NonNull
  public final View viewWhiteCover;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null. The constructor only stores the references.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout clEditRoot, @NonNull ConstraintLayout clRootView,
      @NonNull ConstraintLayout clTopLayout, @NonNull EditText etFirstAdress,
      @NonNull EditText etTwoAdress, @NonNull GPSView gpsView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSwapStartEnd, @NonNull MagicIndicator magicIndicatorDriveType,
      @NonNull RecyclerView recyclerviewSearch, @NonNull MapView routeMap,
      @NonNull TextView tvBeginNavigation, @NonNull TextView tvBeginNavigationSimulate,
      @NonNull TextView tvDuration, @NonNull TextView tvRecommend, @NonNull View viewEtLine,
      @NonNull View viewWhiteCover) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clEditRoot = clEditRoot;
    this.clRootView = clRootView;
    this.clTopLayout = clTopLayout;
    this.etFirstAdress = etFirstAdress;
    this.etTwoAdress = etTwoAdress;
    this.gpsView = gpsView;
    this.ivBack = ivBack;
    this.ivSwapStartEnd = ivSwapStartEnd;
    this.magicIndicatorDriveType = magicIndicatorDriveType;
    this.recyclerviewSearch = recyclerviewSearch;
    this.routeMap = routeMap;
    this.tvBeginNavigation = tvBeginNavigation;
    this.tvBeginNavigationSimulate = tvBeginNavigationSimulate;
    this.tvDuration = tvDuration;
    this.tvRecommend = tvRecommend;
    this.viewEtLine = viewEtLine;
    this.viewWhiteCover = viewWhiteCover;
  }

  /**
   * Returns the exact view that was passed to bind, typed as ConstraintLayout because bind casts
   * it to one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called on it.
   * With false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater.inflate returns the parent
    // rather than the new root when it attaches, and bind must receive the layout's own root.
    // Passing the parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, inflated here or elsewhere, if its root is a ConstraintLayout and
   * every required id is present. Otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this block leaves id
    // naming the missing view. For example, if bottom_layout and cl_edit_root are found but
    // cl_top_layout is not, id stays R.id.cl_top_layout, the later lookups are skipped, and the
    // exception reports that entry.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_edit_root;
      ConstraintLayout clEditRoot = ViewBindings.findChildViewById(rootView, id);
      if (clEditRoot == null) {
        break missingId;
      }

      // Not looked up by id but taken from the root by casting. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before any further lookup.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.cl_top_layout;
      ConstraintLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.et_first_adress;
      EditText etFirstAdress = ViewBindings.findChildViewById(rootView, id);
      if (etFirstAdress == null) {
        break missingId;
      }

      id = R.id.et_two_adress;
      EditText etTwoAdress = ViewBindings.findChildViewById(rootView, id);
      if (etTwoAdress == null) {
        break missingId;
      }

      id = R.id.gps_view;
      GPSView gpsView = ViewBindings.findChildViewById(rootView, id);
      if (gpsView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_swap_start_end;
      ImageView ivSwapStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapStartEnd == null) {
        break missingId;
      }

      id = R.id.magicIndicator_drive_type;
      MagicIndicator magicIndicatorDriveType = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorDriveType == null) {
        break missingId;
      }

      id = R.id.recyclerview_search;
      RecyclerView recyclerviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.route_map;
      MapView routeMap = ViewBindings.findChildViewById(rootView, id);
      if (routeMap == null) {
        break missingId;
      }

      id = R.id.tv_begin_navigation;
      TextView tvBeginNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginNavigation == null) {
        break missingId;
      }

      id = R.id.tv_begin_navigation_simulate;
      TextView tvBeginNavigationSimulate = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginNavigationSimulate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.view_et_line;
      View viewEtLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEtLine == null) {
        break missingId;
      }

      id = R.id.view_white_cover;
      View viewWhiteCover = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteCover == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and clRootView end up as the
      // same reference.
      return new ActivityMapBinding((ConstraintLayout) rootView, bottomLayout, clEditRoot,
          clRootView, clTopLayout, etFirstAdress, etTwoAdress, gpsView, ivBack, ivSwapStartEnd,
          magicIndicatorDriveType, recyclerviewSearch, routeMap, tvBeginNavigation,
          tvBeginNavigationSimulate, tvDuration, tvRecommend, viewEtLine, viewWhiteCover);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message, so the failure names the view instead of producing a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
