/*
 * Holds typed references to the views of the fragment_dial_home layout, so callers reach them
 * through fields instead of repeated id lookups. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or by calling bind directly on a view tree that
 * already exists. bind resolves twelve ids in a fixed order and wraps the included empty-state
 * layout in its own binding. It builds the object only once every view is present, and otherwise
 * throws naming the first absent id. The root must be a LinearLayout, which getRoot returns.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.cyrolor.business.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDialHomeBinding implements ViewBinding {
  /**
   * The top-level view given to bind, cast to LinearLayout. It is private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView ivMyDial;

  /**
   * Holds the nested binding for the included empty-state layout rather than a raw View, so that
   * layout's children are reached through this field's own members.
   */
  @NonNull
  public final EmptyHomeBinding layoutEmpty;

  @NonNull
  public final CoordinatorLayout layoutList;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llCustomDialIn;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCustomIn;

  @NonNull
  public final TextView tvMyDialCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor only stores the references and does no checks of its own.
   */
  private FragmentDialHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView ivMyDial,
      @NonNull EmptyHomeBinding layoutEmpty, @NonNull CoordinatorLayout layoutList,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llCustomDialIn,
      @NonNull MagicIndicator magicIndicator, @NonNull Toolbar toolbar, @NonNull TextView tvCustomIn,
      @NonNull TextView tvMyDialCount, @NonNull TextView tvTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivMyDial = ivMyDial;
    this.layoutEmpty = layoutEmpty;
    this.layoutList = layoutList;
    this.layoutTitle = layoutTitle;
    this.llCustomDialIn = llCustomDialIn;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.tvCustomIn = tvCustomIn;
    this.tvMyDialCount = tvMyDialCount;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated detached. Its root gets no layout params from a
    // container, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies the root's
    // layout params. Attaching is then done by hand, which lets bind receive the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_dial_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the descendants of rootView but not rootView itself, so an id
      // placed on the root view would not be found here.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_my_dial;
      ImageView ivMyDial = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDial == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as it is found, before the remaining lookups, so
      // the nested binding's own lookups run as part of this one.
      EmptyHomeBinding binding_layoutEmpty = EmptyHomeBinding.bind(layoutEmpty);

      id = R.id.layout_list;
      CoordinatorLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_custom_dial_in;
      LinearLayout llCustomDialIn = ViewBindings.findChildViewById(rootView, id);
      if (llCustomDialIn == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_custom_in;
      TextView tvCustomIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomIn == null) {
        break missingId;
      }

      id = R.id.tv_my_dial_count;
      TextView tvMyDialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDialCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The cast to LinearLayout throws
      // ClassCastException if the view given to bind has another type.
      return new FragmentDialHomeBinding((LinearLayout) rootView, appbarLayout, ivMyDial,
          binding_layoutEmpty, layoutList, layoutTitle, llCustomDialIn, magicIndicator, toolbar,
          tvCustomIn, tvMyDialCount, tvTitle, viewpager);
    }
    // Reached only through a break, so id still holds the id that failed. For example, if both
    // toolbar and viewpager are absent, the search stops at toolbar and the message names it,
    // because viewpager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
