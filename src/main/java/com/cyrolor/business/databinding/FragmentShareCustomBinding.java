/*
 * Holds typed references to the fragment_share_custom layout, whose RelativeLayout root contains
 * two included sub-layouts and eight directly typed views. The inflate overloads inflate that
 * layout and pass the root to bind. For each include, bind finds the included root as a plain View
 * and wraps it in that sub-layout's own binding class through its bind method. Checks run in field
 * order and throw on the first missing id, so a finished holder has every reference set.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.recyclerview.CustomShareRecyclerView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class FragmentShareCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding object, not a view, so the included layout's views are reached through
   * this field.
   */
  @NonNull
  public final IncludeShareBottomInfoLayoutBinding includeBottomInfo;

  @NonNull
  public final IncludeSportShareDataCustomLayoutBinding includeData;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ConstraintLayout layoutImg;

  @NonNull
  public final CustomShareRecyclerView rvBgStyle;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final CustomShareRecyclerView rvDataStyle;

  @NonNull
  public final CustomShareRecyclerView rvSharePlatform;

  @NonNull
  public final MediumTextView tvNickname;

  private FragmentShareCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeShareBottomInfoLayoutBinding includeBottomInfo,
      @NonNull IncludeSportShareDataCustomLayoutBinding includeData,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBg,
      @NonNull ConstraintLayout layoutImg, @NonNull CustomShareRecyclerView rvBgStyle,
      @NonNull RecyclerView rvColor, @NonNull CustomShareRecyclerView rvDataStyle,
      @NonNull CustomShareRecyclerView rvSharePlatform, @NonNull MediumTextView tvNickname) {
    this.rootView = rootView;
    this.includeBottomInfo = includeBottomInfo;
    this.includeData = includeData;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.layoutImg = layoutImg;
    this.rvBgStyle = rvBgStyle;
    this.rvColor = rvColor;
    this.rvDataStyle = rvDataStyle;
    this.rvSharePlatform = rvSharePlatform;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_share_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareCustomBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // The first missing id breaks out with id set to it; if both includes and iv_avatar are found
    // but iv_bg is not, the message names iv_bg.
    missingId: {
      id = R.id.include_bottom_info;
      // The included root is looked up as a plain View by the id given on the include, and it is
      // typed only through the nested binding built next.
      View includeBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomInfo == null) {
        break missingId;
      }
      // Built right after its root is found and before any later check, so this call runs even if
      // a later view turns out to be missing.
      IncludeShareBottomInfoLayoutBinding binding_includeBottomInfo = IncludeShareBottomInfoLayoutBinding.bind(includeBottomInfo);

      id = R.id.include_data;
      View includeData = ViewBindings.findChildViewById(rootView, id);
      if (includeData == null) {
        break missingId;
      }
      // Same pattern for the data sub-layout: find its root by id, then wrap it in its own binding
      // class.
      IncludeSportShareDataCustomLayoutBinding binding_includeData = IncludeSportShareDataCustomLayoutBinding.bind(includeData);

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_img;
      ConstraintLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.rv_bg_style;
      CustomShareRecyclerView rvBgStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvBgStyle == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_data_style;
      CustomShareRecyclerView rvDataStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvDataStyle == null) {
        break missingId;
      }

      id = R.id.rv_share_platform;
      CustomShareRecyclerView rvSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvSharePlatform == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      MediumTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The two nested bindings, not the include views, go to the constructor; the cast requires
      // the root passed to bind to be this layout's RelativeLayout.
      return new FragmentShareCustomBinding((RelativeLayout) rootView, binding_includeBottomInfo,
          binding_includeData, ivAvatar, ivBg, layoutImg, rvBgStyle, rvColor, rvDataStyle,
          rvSharePlatform, tvNickname);
    }
    // Resolves the recorded id into package:id/name form, so the message names the include or view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
