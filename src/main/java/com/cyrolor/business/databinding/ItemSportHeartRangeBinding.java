/*
 * Binds the item_sport_heart_range layout to typed fields: a ConstraintLayout root holding a name
 * text, a range text, a time text and a plain view v1. inflate creates the view tree and hands it
 * to bind. bind resolves the four children by id in a fixed order and builds the holder only when
 * all of them are present.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSportHeartRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RegularTextView tvName;

  @NonNull
  public final BarlowTextView tvRange;

  @NonNull
  public final BarlowTextView tvTime;

  @NonNull
  public final View v1;

  private ItemSportHeartRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegularTextView tvName, @NonNull BarlowTextView tvRange,
      @NonNull BarlowTextView tvTime, @NonNull View v1) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRange = tvRange;
    this.tvTime = tvTime;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportHeartRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a non-null parent only supplies layout
   * parameters for the root. When attachToParent is true, the root is added with addView
   * afterwards, which needs parent to be non-null.
   */
  @NonNull
  public static ItemSportHeartRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sport_heart_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportHeartRangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvName;
      RegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRange;
      BarlowTextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tvTime;
      BarlowTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException if the root is some other view type.
      return new ItemSportHeartRangeBinding((ConstraintLayout) rootView, tvName, tvRange, tvTime,
          v1);
    }
    // For example, if tvName and tvRange are found but tvTime is not, id still holds R.id.tvTime
    // here, and the message carries its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
