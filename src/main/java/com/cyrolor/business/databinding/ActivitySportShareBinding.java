/*
 * Binds the sport-share screen, a LinearLayout root holding a TabLayout and a ViewPager2, to typed
 * fields. inflate builds the tree and delegates to bind, which checks the tab and pager ids in
 * that order and throws, naming the first one that is missing.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyrolor.business.R;

public final class ActivitySportShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root, not by id lookup.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySportShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TabLayout layoutTab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutTab = layoutTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, with parent only supplying
    // layout params. Attaching with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException ahead of any missing-id check.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.layout_tab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both the tab layout and the pager were found.
      return new ActivitySportShareBinding((LinearLayout) rootView, layoutContent, layoutTab,
          viewPager);
    }
    // id still holds whichever lookup broke out, either layout_tab or view_pager, and its resource
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
