/*
 * Binds the sport details data item: a ConstraintLayout root with an icon, a name label, a unit
 * label and a value shown in a BebasNeueTextView. bind resolves the four children by ID in order
 * and returns the binding only when all are present. Both inflate overloads end in bind, so a
 * change to these IDs in the layout surfaces there as an exception naming the first missing one.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.BebasNeueTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSportDetailsDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivIcon, tvName and tvValue map to the camel-case IDs R.id.ivIcon, R.id.tvName and
   * R.id.tvValue, while tvUnit maps to R.id.tv_unit. Renaming an ID in the layout must keep this
   * mapping.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RegularTextView tvName;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final BebasNeueTextView tvValue;

  private ItemSportDetailsDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RegularTextView tvName,
      @NonNull AppCompatTextView tvUnit, @NonNull BebasNeueTextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportDetailsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportDetailsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_sport_details_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportDetailsDataBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // Lookups run ivIcon, tvName, tv_unit, tvValue. If the layout has ivIcon and tvName but no
    // tv_unit, the message names tv_unit and tvValue is never searched for.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      RegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      BebasNeueTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so none of the constructor arguments is
      // null.
      return new ItemSportDetailsDataBinding((ConstraintLayout) rootView, ivIcon, tvName, tvUnit,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
