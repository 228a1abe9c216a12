/*
 * Binds the activity_bluetooth_call_on layout: three AppCompatImageView fields and five text views
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * the eight children by id in field order and passes them to the private constructor. The text
 * fields mix RegularTextView, MediumTextView and AppCompatTextView, and each lookup result is cast
 * to its field's type. A layout using a different class for one of those ids therefore fails with
 * ClassCastException rather than the missing-view error.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityBluetoothCallOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivGuide1;

  @NonNull
  public final AppCompatImageView ivGuide2;

  @NonNull
  public final AppCompatImageView ivGuide3;

  @NonNull
  public final RegularTextView tvErr;

  /**
   * tvStep2, tvStep3 and tvTip share the MediumTextView type, so bind tells them apart only by id.
   */
  @NonNull
  public final MediumTextView tvStep2;

  @NonNull
  public final MediumTextView tvStep3;

  @NonNull
  public final MediumTextView tvTip;

  @NonNull
  public final AppCompatTextView tvToSet;

  private ActivityBluetoothCallOnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivGuide1, @NonNull AppCompatImageView ivGuide2,
      @NonNull AppCompatImageView ivGuide3, @NonNull RegularTextView tvErr,
      @NonNull MediumTextView tvStep2, @NonNull MediumTextView tvStep3,
      @NonNull MediumTextView tvTip, @NonNull AppCompatTextView tvToSet) {
    this.rootView = rootView;
    this.ivGuide1 = ivGuide1;
    this.ivGuide2 = ivGuide2;
    this.ivGuide3 = ivGuide3;
    this.tvErr = tvErr;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTip = tvTip;
    this.tvToSet = tvToSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothCallOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothCallOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind receives this layout's root. When
    // attachToParent is true, the root is added to parent afterward, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_bluetooth_call_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothCallOnBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // Eight lookups run in field order. For example, if tv_err and tv_tip were both absent, the
      // thrown message would name tv_err, the fourth lookup, and tv_tip would not be checked.
      id = R.id.iv_guide_1;
      AppCompatImageView ivGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_2;
      AppCompatImageView ivGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2 == null) {
        break missingId;
      }

      id = R.id.iv_guide_3;
      AppCompatImageView ivGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide3 == null) {
        break missingId;
      }

      id = R.id.tv_err;
      RegularTextView tvErr = ViewBindings.findChildViewById(rootView, id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      MediumTextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      MediumTextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      MediumTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_to_set;
      AppCompatTextView tvToSet = ViewBindings.findChildViewById(rootView, id);
      if (tvToSet == null) {
        break missingId;
      }

      return new ActivityBluetoothCallOnBinding((LinearLayout) rootView, ivGuide1, ivGuide2,
          ivGuide3, tvErr, tvStep2, tvStep3, tvTip, tvToSet);
    }
    // id still holds the failing lookup's id when the labeled block is left by break.
    // getResourceName converts it to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
