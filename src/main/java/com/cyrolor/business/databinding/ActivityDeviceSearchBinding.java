/*
 * Binds a layout with a ConstraintLayout root containing eight children: three
 * AppCompatImageViews, a LinearLayout, a nested ConstraintLayout, a RecyclerView, a
 * RegularTextView and a LoadingTextView. inflate creates the tree and hands the root to bind. bind
 * looks up each child by id in the order listed, throwing at the first one that is absent with
 * that id's resource name. Only when all eight are found is the holder built, so every public
 * field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeviceSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBluetooth;

  @NonNull
  public final AppCompatImageView ivFailed;

  @NonNull
  public final AppCompatImageView ivWatches;

  @NonNull
  public final LinearLayout layoutDeviceList;

  /**
   * A ConstraintLayout nested under the root, so bind reaches it by id rather than by cast.
   */
  @NonNull
  public final ConstraintLayout layoutSearchFailed;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RegularTextView tvNotFoundTip;

  /**
   * LoadingTextView is a text view subclass, found by id like the others.
   */
  @NonNull
  public final LoadingTextView tvSearch;

  private ActivityDeviceSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBluetooth, @NonNull AppCompatImageView ivFailed,
      @NonNull AppCompatImageView ivWatches, @NonNull LinearLayout layoutDeviceList,
      @NonNull ConstraintLayout layoutSearchFailed, @NonNull RecyclerView rvSearch,
      @NonNull RegularTextView tvNotFoundTip, @NonNull LoadingTextView tvSearch) {
    this.rootView = rootView;
    this.ivBluetooth = ivBluetooth;
    this.ivFailed = ivFailed;
    this.ivWatches = ivWatches;
    this.layoutDeviceList = layoutDeviceList;
    this.layoutSearchFailed = layoutSearchFailed;
    this.rvSearch = rvSearch;
    this.tvNotFoundTip = tvNotFoundTip;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the line below. Parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the eight lookups exits this block on null, and id is reassigned just before each
    // one so it names the failing view.
    missingId: {
      // This first lookup runs before any other, so a missing iv_bluetooth is reported even if
      // later views are also absent.
      id = R.id.iv_bluetooth;
      AppCompatImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      AppCompatImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_watches;
      AppCompatImageView ivWatches = ViewBindings.findChildViewById(rootView, id);
      if (ivWatches == null) {
        break missingId;
      }

      id = R.id.layout_device_list;
      LinearLayout layoutDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceList == null) {
        break missingId;
      }

      // Its declared type must match the view found with this id. findChildViewById returns it
      // through a generic cast, so a mismatch surfaces as ClassCastException at this assignment.
      id = R.id.layout_search_failed;
      ConstraintLayout layoutSearchFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchFailed == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tv_not_found_tip;
      RegularTextView tvNotFoundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundTip == null) {
        break missingId;
      }

      // Checked last, and reached only after the seven views before it are all found.
      id = R.id.tv_search;
      LoadingTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up, and it must be a ConstraintLayout or ClassCastException
      // is thrown.
      return new ActivityDeviceSearchBinding((ConstraintLayout) rootView, ivBluetooth, ivFailed,
          ivWatches, layoutDeviceList, layoutSearchFailed, rvSearch, tvNotFoundTip, tvSearch);
    }
    // For example, if iv_failed and rv_search are both missing, the message names iv_failed, since
    // the lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
