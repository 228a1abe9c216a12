/*
 * Binds a sport-type row made of a LinearLayout root holding a divider, an ImageView and a
 * MediumTextView, found by the ids divider, iv_sport_type_more and tv_sport_type_name. inflate
 * builds the tree from R.layout.item_more_sport_type and always routes it through bind. A missing
 * id therefore fails when the row is created, with a NullPointerException naming that id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ItemMoreSportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSportTypeMore;

  /**
   * Must be a MediumTextView or a subclass; a plain TextView with this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final MediumTextView tvSportTypeName;

  private ItemMoreSportTypeBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivSportTypeMore, @NonNull MediumTextView tvSportTypeName) {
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
  public static ItemMoreSportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached. With attachToParent true, it is added to parent explicitly,
   * which requires parent to be non-null.
   */
  @NonNull
  public static ItemMoreSportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_sport_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreSportTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order divider, iv_sport_type_more, tv_sport_type_name. Only the first
    // absent one is reported, even if several are missing.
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
      MediumTextView tvSportTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTypeName == null) {
        break missingId;
      }

      // The cast limits bind to roots that are LinearLayouts; other root types throw
      // ClassCastException.
      return new ItemMoreSportTypeBinding((LinearLayout) rootView, divider, ivSportTypeMore,
          tvSportTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
