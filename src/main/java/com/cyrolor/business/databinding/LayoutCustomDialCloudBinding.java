/*
 * Binds layout_custom_dial_cloud, a RelativeLayout with a CardView, a CornerImageView and a plain
 * View, to final fields. bind requires all three children, looked up as card_view, img_theme and
 * then ll_custom_time_postion_parent_select_view, and throws naming the first absent one.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CornerImageView;

public final class LayoutCustomDialCloudBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CornerImageView imgTheme;

  /**
   * It is held as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View llCustomTimePostionParentSelectView;

  private LayoutCustomDialCloudBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CornerImageView imgTheme,
      @NonNull View llCustomTimePostionParentSelectView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgTheme = imgTheme;
    this.llCustomTimePostionParentSelectView = llCustomTimePostionParentSelectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the parent's layout params apply to the
    // root without adding it. The addView below attaches it only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_custom_dial_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialCloudBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If card_view is found but img_theme is not, id stays R.id.img_theme when the break fires,
    // and the third lookup never runs.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_theme;
      CornerImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.ll_custom_time_postion_parent_select_view;
      View llCustomTimePostionParentSelectView = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTimePostionParentSelectView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children have been found.
      return new LayoutCustomDialCloudBinding((RelativeLayout) rootView, cardView, imgTheme,
          llCustomTimePostionParentSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
