/*
 * Binds a layout consisting of a single RecyclerView, which serves as both the root returned by
 * getRoot and the rvHeartRateIntervalDes field. inflate builds the tree and bind wraps it. No
 * child is looked up by id, so bind fails only on a null or wrongly typed root.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

public final class ActivityHeartRateIntervalDescriptionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHeartRateIntervalDes;

  private ActivityHeartRateIntervalDescriptionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHeartRateIntervalDes) {
    this.rootView = rootView;
    this.rvHeartRateIntervalDes = rvHeartRateIntervalDes;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateIntervalDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateIntervalDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true the next step adds the view,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_heart_rate_interval_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateIntervalDescriptionBinding bind(@NonNull View rootView) {
    // Explicit check because casting null would pass silently and store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView rvHeartRateIntervalDes = (RecyclerView) rootView;

    return new ActivityHeartRateIntervalDescriptionBinding((RecyclerView) rootView,
        rvHeartRateIntervalDes);
  }
}
