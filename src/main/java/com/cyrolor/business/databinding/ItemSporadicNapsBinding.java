/*
 * Binds the sporadic naps list item: a ConstraintLayout root holding a divider and two
 * RegularTextViews, one for the duration and one for the time period. inflate creates the view and
 * passes it to bind. bind looks up the three children in order and builds the binding only when
 * all are found; otherwise it throws with the missing ID's resource name.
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
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSporadicNapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever view type carries R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RegularTextView tvDuration;

  @NonNull
  public final RegularTextView tvTimePeriod;

  private ItemSporadicNapsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RegularTextView tvDuration, @NonNull RegularTextView tvTimePeriod) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvDuration = tvDuration;
    this.tvTimePeriod = tvTimePeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSporadicNapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSporadicNapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root, which bind needs; with
    // attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_sporadic_naps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSporadicNapsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // With divider present but tv_duration absent, the break leaves id at R.id.tv_duration, so
    // tv_time_period is never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      RegularTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      RegularTextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      return new ItemSporadicNapsBinding((ConstraintLayout) rootView, divider, tvDuration,
          tvTimePeriod);
    }
    // Resources come from the root view, so the ID name resolves against the same resources the
    // layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
