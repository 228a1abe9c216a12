/*
 * Binds a sport-type row made of a LinearLayout root holding a divider, an ImageView and a
 * TextView, each found by id under the root. inflate produces the tree from
 * R.layout.item_hide_sport_type and always passes it through bind. A layout missing any of the
 * three ids therefore fails as soon as it is created, with a NullPointerException naming that id,
 * rather than later when a field is used.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemHideSportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSportTypeHide;

  @NonNull
  public final TextView tvSportTypeName;

  private ItemHideSportTypeBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSportTypeHide, @NonNull TextView tvSportTypeName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSportTypeHide = ivSportTypeHide;
    this.tvSportTypeName = tvSportTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHideSportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false; an attachToParent of true adds it to parent
   * explicitly, which requires a non-null parent.
   */
  @NonNull
  public static ItemHideSportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hide_sport_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHideSportTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order divider, iv_sport_type_hide, tv_sport_type_name. If the last two
    // were both absent, only iv_sport_type_hide would appear in the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_sport_type_hide;
      ImageView ivSportTypeHide = ViewBindings.findChildViewById(rootView, id);
      if (ivSportTypeHide == null) {
        break missingId;
      }

      id = R.id.tv_sport_type_name;
      TextView tvSportTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTypeName == null) {
        break missingId;
      }

      return new ItemHideSportTypeBinding((LinearLayout) rootView, divider, ivSportTypeHide,
          tvSportTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
