/*
 * Gives typed access to the item_fixed_sport_type layout: a LinearLayout root holding a divider
 * View, an ImageView and a TextView. inflate creates the tree and hands its root to bind, which
 * resolves each child by ID before the private constructor runs.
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

public final class ItemFixedSportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSportTypeMore;

  @NonNull
  public final TextView tvSportTypeName;

  private ItemFixedSportTypeBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSportTypeMore, @NonNull TextView tvSportTypeName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSportTypeMore = ivSportTypeMore;
    this.tvSportTypeName = tvSportTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFixedSportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFixedSportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView adds the view when attachToParent is true,
    // so a null parent is allowed only when it is false.
    View root = inflater.inflate(R.layout.item_fixed_sport_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFixedSportTypeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it on the missing view. For example, it
    // holds R.id.iv_sport_type_more when only the divider is found, and the message uses that ID's
    // resource name.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_sport_type_more;
      ImageView ivSportTypeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSportTypeMore == null) {
        break missingId;
      }

      id = R.id.tv_sport_type_name;
      TextView tvSportTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTypeName == null) {
        break missingId;
      }

      // The cast fails if the root is not a LinearLayout.
      return new ItemFixedSportTypeBinding((LinearLayout) rootView, divider, ivSportTypeMore,
          tvSportTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
