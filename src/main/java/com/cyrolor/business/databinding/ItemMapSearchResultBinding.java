/*
 * Wraps the map search result item: a ConstraintLayout root with an ImageView and two TextViews,
 * found by the ids iv_location_ic, tv_search_detail and tv_search_name. inflate builds the tree
 * from R.layout.item_map_search_result and passes it to bind. bind either returns the holder or
 * throws a NullPointerException naming the first missing id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemMapSearchResultBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocationIc;

  @NonNull
  public final TextView tvSearchDetail;

  @NonNull
  public final TextView tvSearchName;

  private ItemMapSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLocationIc, @NonNull TextView tvSearchDetail,
      @NonNull TextView tvSearchName) {
    this.rootView = rootView;
    this.ivLocationIc = ivLocationIc;
    this.tvSearchDetail = tvSearchDetail;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attach false, so parent only shapes the root's layout params.
   * Attaching happens only through the explicit addView, and a null parent with attachToParent
   * true throws there.
   */
  @NonNull
  public static ItemMapSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. If only tv_search_name were absent, the two earlier lookups
    // would succeed and id would be R.id.tv_search_name when control leaves the block.
    missingId: {
      id = R.id.iv_location_ic;
      ImageView ivLocationIc = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIc == null) {
        break missingId;
      }

      id = R.id.tv_search_detail;
      TextView tvSearchDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDetail == null) {
        break missingId;
      }

      id = R.id.tv_search_name;
      TextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after all
      // three lookups have succeeded.
      return new ItemMapSearchResultBinding((ConstraintLayout) rootView, ivLocationIc,
          tvSearchDetail, tvSearchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
