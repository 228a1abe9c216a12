/*
 * Binds the activity_device_bind layout, rooted at a ConstraintLayout, to an image view and three
 * custom text views. inflate builds the tree and delegates to bind, which looks up the four
 * children in order. If any lookup fails, bind stops and throws with that id's resource name;
 * otherwise it passes all four views to the private constructor.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeviceBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWatches;

  @NonNull
  public final RegularTextView tvBindTip;

  @NonNull
  public final MediumTextView tvBottom;

  @NonNull
  public final LoadingTextView tvLoading;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private ActivityDeviceBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWatches, @NonNull RegularTextView tvBindTip,
      @NonNull MediumTextView tvBottom, @NonNull LoadingTextView tvLoading) {
    this.rootView = rootView;
    this.ivWatches = ivWatches;
    this.tvBindTip = tvBindTip;
    this.tvBottom = tvBottom;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the unattached root; addView attaches it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so the error path reports the right view.
    int id;
    // A null lookup breaks out to the error path. For example, if tv_bottom is missing, iv_watches
    // and tv_bind_tip were found, id is R.id.tv_bottom, and tv_loading is never searched.
    missingId: {
      id = R.id.iv_watches;
      AppCompatImageView ivWatches = ViewBindings.findChildViewById(rootView, id);
      if (ivWatches == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      RegularTextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      MediumTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      LoadingTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityDeviceBindBinding((ConstraintLayout) rootView, ivWatches, tvBindTip,
          tvBottom, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
