/*
 * Binds layout_custom_dial_photo, a RelativeLayout holding an image, two LinearLayout containers,
 * a plain View and two NoPaddingTextView children, to public final fields. bind finds the six
 * children by id in field order and stops at the first missing one, throwing with its resource
 * name. Otherwise it builds the binding through the private constructor. Every field is set once
 * and points into the one inflated tree that getRoot returns.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CornerImageView;
import com.cyrolor.business.widget.textview.NoPaddingTextView;

public final class LayoutCustomDialPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerImageView imgTheme;

  @NonNull
  public final LinearLayout llCustomTimePostionParent;

  @NonNull
  public final LinearLayout llCustomTimePostionParentLl;

  /**
   * It is typed as a plain View, so any view with id ll_custom_time_postion_parent_select_view is
   * accepted.
   */
  @NonNull
  public final View llCustomTimePostionParentSelectView;

  @NonNull
  public final NoPaddingTextView tvCustomDatePostion;

  @NonNull
  public final NoPaddingTextView tvCustomTimePostion;

  private LayoutCustomDialPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerImageView imgTheme, @NonNull LinearLayout llCustomTimePostionParent,
      @NonNull LinearLayout llCustomTimePostionParentLl,
      @NonNull View llCustomTimePostionParentSelectView,
      @NonNull NoPaddingTextView tvCustomDatePostion,
      @NonNull NoPaddingTextView tvCustomTimePostion) {
    this.rootView = rootView;
    this.imgTheme = imgTheme;
    this.llCustomTimePostionParent = llCustomTimePostionParent;
    this.llCustomTimePostionParentLl = llCustomTimePostionParentLl;
    this.llCustomTimePostionParentSelectView = llCustomTimePostionParentSelectView;
    this.tvCustomDatePostion = tvCustomDatePostion;
    this.tvCustomTimePostion = tvCustomTimePostion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but is not attached. A caller who
    // asks for attachment with a null parent gets a NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_custom_dial_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialPhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order matches the fields: img_theme, ll_custom_time_postion_parent,
    // ll_custom_time_postion_parent_ll, the select view, tv_custom_date_postion, then
    // tv_custom_time_postion. If only tv_custom_time_postion is absent, five lookups succeed and
    // the sixth breaks with id set to it.
    missingId: {
      id = R.id.img_theme;
      CornerImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.ll_custom_time_postion_parent;
      LinearLayout llCustomTimePostionParent = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTimePostionParent == null) {
        break missingId;
      }

      id = R.id.ll_custom_time_postion_parent_ll;
      LinearLayout llCustomTimePostionParentLl = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTimePostionParentLl == null) {
        break missingId;
      }

      id = R.id.ll_custom_time_postion_parent_select_view;
      View llCustomTimePostionParentSelectView = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTimePostionParentSelectView == null) {
        break missingId;
      }

      id = R.id.tv_custom_date_postion;
      NoPaddingTextView tvCustomDatePostion = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDatePostion == null) {
        break missingId;
      }

      id = R.id.tv_custom_time_postion;
      NoPaddingTextView tvCustomTimePostion = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTimePostion == null) {
        break missingId;
      }

      return new LayoutCustomDialPhotoBinding((RelativeLayout) rootView, imgTheme,
          llCustomTimePostionParent, llCustomTimePostionParentLl,
          llCustomTimePostionParentSelectView, tvCustomDatePostion, tvCustomTimePostion);
    }
    // This converts the failing int id to its package:type/entry name for the message, for example
    // com.cyrolor.business:id/tv_custom_date_postion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
