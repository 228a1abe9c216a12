/*
 * Binds the activity_device_about layout, rooted at a ScrollView, to eight typed child views: an
 * icon, several text views and four CommItemView rows. inflate builds the tree with an optional
 * parent and hands the root to bind. bind resolves the children one by one in a fixed order and
 * passes them to the private constructor. A missing child stops the sequence and raises a
 * NullPointerException carrying that child's resource name, so a half-filled binding is never
 * returned.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityDeviceAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView ivDeviceAboutIcon;

  @NonNull
  public final MediumTextView tvDeviceAboutAddress;

  @NonNull
  public final CommItemView tvDeviceAboutCurrentVersion;

  @NonNull
  public final AppCompatTextView tvDeviceAboutDeviceId;

  @NonNull
  public final CommItemView tvDeviceAboutFatory;

  @NonNull
  public final CommItemView tvDeviceAboutMode;

  @NonNull
  public final AutomaticTextView tvDeviceAboutName;

  @NonNull
  public final CommItemView tvDeviceAboutScreen;

  private ActivityDeviceAboutBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView ivDeviceAboutIcon,
      @NonNull MediumTextView tvDeviceAboutAddress,
      @NonNull CommItemView tvDeviceAboutCurrentVersion,
      @NonNull AppCompatTextView tvDeviceAboutDeviceId,
      @NonNull CommItemView tvDeviceAboutFatory, @NonNull CommItemView tvDeviceAboutMode,
      @NonNull AutomaticTextView tvDeviceAboutName, @NonNull CommItemView tvDeviceAboutScreen) {
    this.rootView = rootView;
    this.ivDeviceAboutIcon = ivDeviceAboutIcon;
    this.tvDeviceAboutAddress = tvDeviceAboutAddress;
    this.tvDeviceAboutCurrentVersion = tvDeviceAboutCurrentVersion;
    this.tvDeviceAboutDeviceId = tvDeviceAboutDeviceId;
    this.tvDeviceAboutFatory = tvDeviceAboutFatory;
    this.tvDeviceAboutMode = tvDeviceAboutMode;
    this.tvDeviceAboutName = tvDeviceAboutName;
    this.tvDeviceAboutScreen = tvDeviceAboutScreen;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only provides layout params; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAboutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it identifies the view that was not found.
    int id;
    // The first null lookup breaks to the error path. For example, if tv_device_about_fatory is
    // missing, the four earlier views were found, id is R.id.tv_device_about_fatory, and the mode,
    // name and screen lookups are skipped.
    missingId: {
      id = R.id.iv_device_about_icon;
      // The result is cast to the declared variable type, so a view that has this id but a
      // different class throws ClassCastException here instead of reaching the null check.
      AppCompatImageView ivDeviceAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAboutIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_about_address;
      MediumTextView tvDeviceAboutAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_about_current_version;
      CommItemView tvDeviceAboutCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_about_device_id;
      AppCompatTextView tvDeviceAboutDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_about_fatory;
      CommItemView tvDeviceAboutFatory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutFatory == null) {
        break missingId;
      }

      id = R.id.tv_device_about_mode;
      CommItemView tvDeviceAboutMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutMode == null) {
        break missingId;
      }

      id = R.id.tv_device_about_name;
      AutomaticTextView tvDeviceAboutName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutName == null) {
        break missingId;
      }

      id = R.id.tv_device_about_screen;
      CommItemView tvDeviceAboutScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAboutScreen == null) {
        break missingId;
      }

      // The root itself must be a ScrollView; any other root class fails with ClassCastException
      // at this cast.
      return new ActivityDeviceAboutBinding((ScrollView) rootView, ivDeviceAboutIcon,
          tvDeviceAboutAddress, tvDeviceAboutCurrentVersion, tvDeviceAboutDeviceId,
          tvDeviceAboutFatory, tvDeviceAboutMode, tvDeviceAboutName, tvDeviceAboutScreen);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
