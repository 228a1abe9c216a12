/*
 * Binds the watch_big_map_navigation layout, a ConstraintLayout root holding a nested
 * ConstraintLayout, a Group, three ImageViews and four TextViews. Both inflate overloads create
 * the tree and pass it to bind. bind walks all nine IDs in a fixed sequence and builds the binding
 * only after every one resolves, so each public field is non-null. Views are stored as found, and
 * nothing in this class changes them after construction.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class WatchBigMapNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomNavigation;

  /**
   * A constraint-layout Group, typically used to show or hide several views together. It is
   * required like the others and is matched here by its own ID.
   */
  @NonNull
  public final Group goupBigNav;

  @NonNull
  public final ImageView ivBigNavigationFull;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivNavigationBottom;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvNavigationBottom;

  @NonNull
  public final TextView tvNavigationBottomPointTo;

  @NonNull
  public final TextView tvNavigationPointTo;

  /**
   * Called only from bind, after all nine lookups have succeeded. The argument order must match
   * the field order assigned below.
   */
  private WatchBigMapNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomNavigation, @NonNull Group goupBigNav,
      @NonNull ImageView ivBigNavigationFull, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivNavigationBottom, @NonNull TextView tvNavigation,
      @NonNull TextView tvNavigationBottom, @NonNull TextView tvNavigationBottomPointTo,
      @NonNull TextView tvNavigationPointTo) {
    this.rootView = rootView;
    this.clBottomNavigation = clBottomNavigation;
    this.goupBigNav = goupBigNav;
    this.ivBigNavigationFull = ivBigNavigationFull;
    this.ivNavigation = ivNavigation;
    this.ivNavigationBottom = ivNavigationBottom;
    this.tvNavigation = tvNavigation;
    this.tvNavigationBottom = tvNavigationBottom;
    this.tvNavigationBottomPointTo = tvNavigationBottomPointTo;
    this.tvNavigationPointTo = tvNavigationPointTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchBigMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchBigMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attachToRoot is false. The
    // explicit addView that follows requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.watch_big_map_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchBigMapNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the order written, and each reassigns id first. If only
    // tv_navigation_point_to is absent, the eight earlier lookups succeed and the loop breaks at
    // the last one, with id naming it. If several are absent, only the earliest one in this order
    // is reported.
    missingId: {
      id = R.id.cl_bottom_navigation;
      // clBottomNavigation is a nested ConstraintLayout, looked up inside the root like any other
      // child.
      ConstraintLayout clBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNavigation == null) {
        break missingId;
      }

      // The ID resource is spelled goup_big_nav, matching the field name goupBigNav.
      id = R.id.goup_big_nav;
      Group goupBigNav = ViewBindings.findChildViewById(rootView, id);
      if (goupBigNav == null) {
        break missingId;
      }

      id = R.id.iv_big_navigation_full;
      ImageView ivBigNavigationFull = ViewBindings.findChildViewById(rootView, id);
      if (ivBigNavigationFull == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_navigation_bottom;
      ImageView ivNavigationBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBottom == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bottom;
      TextView tvNavigationBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBottom == null) {
        break missingId;
      }

      id = R.id.tv_navigation_bottom_point_to;
      TextView tvNavigationBottomPointTo = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationBottomPointTo == null) {
        break missingId;
      }

      id = R.id.tv_navigation_point_to;
      TextView tvNavigationPointTo = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationPointTo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type. The nine resolved views are passed in the same order the constructor declares.
      return new WatchBigMapNavigationBinding((ConstraintLayout) rootView, clBottomNavigation,
          goupBigNav, ivBigNavigationFull, ivNavigation, ivNavigationBottom, tvNavigation,
          tvNavigationBottom, tvNavigationBottomPointTo, tvNavigationPointTo);
    }
    // Reached only through a break, so id holds the first unresolved ID, and getResourceName gives
    // its readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
