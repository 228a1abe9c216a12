/*
 * Binds the layout_home_training_no_data layout: two images, two MediumTextView labels and an
 * inner RelativeLayout, all under a RelativeLayout root. The inflate overloads create the tree and
 * pass it to bind, which finds all five children by ID and fails on the first that is missing.
 * Unlike the root-backed layout fields in the other bindings, layoutData is looked up like any
 * other child, so it is a view beneath the root and not the root itself.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutHomeTrainingNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final AppCompatImageView ivTraining;

  @NonNull
  public final RelativeLayout layoutData;

  @NonNull
  public final MediumTextView tvTraining;

  @NonNull
  public final MediumTextView tvValue;

  /**
   * Stores the references only; bind has already ensured that each one is present.
   */
  private LayoutHomeTrainingNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivNoData, @NonNull AppCompatImageView ivTraining,
      @NonNull RelativeLayout layoutData, @NonNull MediumTextView tvTraining,
      @NonNull MediumTextView tvValue) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.ivTraining = ivTraining;
    this.layoutData = layoutData;
    this.tvTraining = tvTraining;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout parameters.
   */
  @NonNull
  public static LayoutHomeTrainingNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTrainingNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the explicit addView that follows requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_training_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTrainingNoDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id takes each ID before its search, in the order iv_no_data, iv_training, layout_data,
    // tv_training, tv_value, so a break leaves id on the first one missing.
    missingId: {
      id = R.id.iv_no_data;
      AppCompatImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_training;
      AppCompatImageView ivTraining = ViewBindings.findChildViewById(rootView, id);
      if (ivTraining == null) {
        break missingId;
      }

      // layout_data must exist below the root; if it is missing, the exception names layout_data
      // even though the root has the same type.
      id = R.id.layout_data;
      RelativeLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.tv_training;
      MediumTextView tvTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvTraining == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MediumTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Only the root is cast here, so a root that is not a RelativeLayout throws
      // ClassCastException, but only after all five lookups have succeeded.
      return new LayoutHomeTrainingNoDataBinding((RelativeLayout) rootView, ivNoData, ivTraining,
          layoutData, tvTraining, tvValue);
    }
    // getResourceName turns the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
