/*
 * Holds typed references to a LinearLayout row with two text views: a RegularTextView found as
 * tv_des and a MediumTextView found as tv_name. inflate creates the row from
 * R.layout.item_heart_rate_interval_des and always goes through bind. bind checks tv_des first,
 * then tv_name, and throws a NullPointerException naming the first id it cannot find.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemHeartRateIntervalDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView tvDes;

  @NonNull
  public final MediumTextView tvName;

  private ItemHeartRateIntervalDesBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView tvDes, @NonNull MediumTextView tvName) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the row is neither attached nor given layout params
   * from a container.
   */
  @NonNull
  public static ItemHeartRateIntervalDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never passed to the inflater. The root is added by hand afterwards, so
   * passing true with a null parent fails at addView.
   */
  @NonNull
  public static ItemHeartRateIntervalDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_heart_rate_interval_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateIntervalDesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_des;
      RegularTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // bind only accepts a view whose root is a LinearLayout; any other root throws
      // ClassCastException here, after both lookups have already succeeded.
      return new ItemHeartRateIntervalDesBinding((LinearLayout) rootView, tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
