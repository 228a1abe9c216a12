/*
 * Wraps item_basic_sport_data, a ConstraintLayout holding a data value, a type name and a unit
 * text view, each typed to its own text view class. bind checks tv_data, tv_type_name and tv_unit
 * in that order and builds the binding only when all three exist. The inflate methods inflate the
 * layout and then call bind.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemBasicSportDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarlowTextView tvData;

  @NonNull
  public final RegularTextView tvTypeName;

  @NonNull
  public final AppCompatTextView tvUnit;

  private ItemBasicSportDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarlowTextView tvData, @NonNull RegularTextView tvTypeName,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvTypeName = tvTypeName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicSportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicSportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_basic_sport_data, parent, false);
    if (attachToParent) {
      // The layout is inflated with attach false and attached here. This way inflate hands bind
      // the item's own root; inflating with attach true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicSportDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_data;
      // The generic result is cast to BarlowTextView at this assignment, so a view of another
      // class under tv_data raises ClassCastException here instead of the missing-view error.
      BarlowTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      RegularTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field of the result is non-null.
      return new ItemBasicSportDataBinding((ConstraintLayout) rootView, tvData, tvTypeName, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
