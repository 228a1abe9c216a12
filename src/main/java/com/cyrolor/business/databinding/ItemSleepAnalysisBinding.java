/*
 * Binds the sleep-analysis item layout: a divider plus four text views for title, data, reference
 * and status under a ConstraintLayout root. bind looks the five children up in a fixed order and
 * builds the binding only when all are present; the first absent one is reported by name through
 * an exception. Callers reach the views through public final fields and the root through getRoot.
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

public final class ItemSleepAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RegularTextView tvData;

  @NonNull
  public final RegularTextView tvReference;

  @NonNull
  public final RegularTextView tvStatus;

  @NonNull
  public final RegularTextView tvTitle;

  private ItemSleepAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RegularTextView tvData, @NonNull RegularTextView tvReference,
      @NonNull RegularTextView tvStatus, @NonNull RegularTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvData = tvData;
    this.tvReference = tvReference;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the view is created detached, for
    // callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleep_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepAnalysisBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    // Checks run divider, tv_data, tv_reference, tv_status, tv_title. With both tv_data and
    // tv_title missing, id still holds tv_data when the break happens, so only tv_data is named.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_data;
      RegularTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_reference;
      RegularTextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      id = R.id.tv_status;
      RegularTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSleepAnalysisBinding((ConstraintLayout) rootView, divider, tvData,
          tvReference, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
