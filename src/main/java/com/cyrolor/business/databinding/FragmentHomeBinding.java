/*
 * Holds typed references to the eleven views of the fragment_home layout that callers use, so each
 * is found once instead of by repeated id lookups. Both inflate overloads inflate that layout and
 * end in bind, and bind can also be handed a root that was inflated elsewhere. bind checks the
 * views in a fixed order and either builds the holder or throws on the first one it cannot find.
 * After that the references never change, and getRoot gives the top-level RelativeLayout to place
 * on screen.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.recyclerview.CustomRefreshHeader;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivOrnament;

  @NonNull
  public final LinearLayout layoutMsg;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final CustomRefreshHeader refreshHeader;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RegularTextView tvDate;

  @NonNull
  public final RegularTextView tvDate2;

  @NonNull
  public final RegularTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvOverview;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivOrnament,
      @NonNull LinearLayout layoutMsg, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull ConstraintLayout layoutTop, @NonNull CustomRefreshHeader refreshHeader,
      @NonNull RecyclerView rvData, @NonNull RegularTextView tvDate,
      @NonNull RegularTextView tvDate2, @NonNull RegularTextView tvMsg,
      @NonNull AppCompatTextView tvOverview) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivOrnament = ivOrnament;
    this.layoutMsg = layoutMsg;
    this.layoutRefresh = layoutRefresh;
    this.layoutTop = layoutTop;
    this.refreshHeader = refreshHeader;
    this.rvData = rvData;
    this.tvDate = tvDate;
    this.tvDate2 = tvDate2;
    this.tvMsg = tvMsg;
    this.tvOverview = tvOverview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies matching layout params,
    // and attaching is done by hand below. With attachToParent true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // A missing view breaks out of this labeled block to the throw below, and only a full pass
    // reaches the return. Because the checks run in this order, only the first missing view is
    // reported; if iv_cancel is found but iv_ornament is not, id still holds R.id.iv_ornament at
    // the break.
    missingId: {
      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_ornament;
      AppCompatImageView ivOrnament = ViewBindings.findChildViewById(rootView, id);
      if (ivOrnament == null) {
        break missingId;
      }

      id = R.id.layout_msg;
      LinearLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CustomRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      RegularTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      RegularTextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      RegularTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      AppCompatTextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a RelativeLayout, so bind must
      // get the top view of this layout rather than any view inside it.
      return new FragmentHomeBinding((RelativeLayout) rootView, ivCancel, ivOrnament, layoutMsg,
          layoutRefresh, layoutTop, refreshHeader, rvData, tvDate, tvDate2, tvMsg, tvOverview);
    }
    // getResourceName turns the numeric id into a name of the form package:id/name, which makes
    // the crash message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
