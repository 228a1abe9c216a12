/*
 * Wraps the layout_custom_dial_video layout in an object that holds direct references to its
 * views. inflate builds the view tree from the resource and passes it to bind, which finds each
 * required child by id and stores it in a final field, so callers use the fields instead of
 * searching again. bind throws if a child is absent or if the root is not a CardView, so this
 * class and the layout resource must change together.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CornerImageView;

public final class LayoutCustomDialVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final CornerImageView imgTheme;

  @NonNull
  public final ImageView ivTimePosition;

  /**
   * Holds the same object as rootView, because bind casts the root into both places instead of
   * looking up a child.
   */
  @NonNull
  public final CardView layoutCustomDial;

  private LayoutCustomDialVideoBinding(@NonNull CardView rootView, @NonNull FrameLayout flVideo,
      @NonNull CornerImageView imgTheme, @NonNull ImageView ivTimePosition,
      @NonNull CardView layoutCustomDial) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.imgTheme = imgTheme;
    this.ivTimePosition = ivTimePosition;
    this.layoutCustomDial = layoutCustomDial;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the new root, but attaching is always
    // false here and is done by hand below. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_custom_dial_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so when a break happens id holds the first
    // missing view. For example, with fl_video present and img_theme absent, the message names
    // img_theme and iv_time_position is never searched.
    missingId: {
      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.img_theme;
      CornerImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.iv_time_position;
      ImageView ivTimePosition = ViewBindings.findChildViewById(rootView, id);
      if (ivTimePosition == null) {
        break missingId;
      }

      // The root serves as this field without a lookup. A root of another type throws
      // ClassCastException here, not the missing-view error.
      CardView layoutCustomDial = (CardView) rootView;

      return new LayoutCustomDialVideoBinding((CardView) rootView, flVideo, imgTheme,
          ivTimePosition, layoutCustomDial);
    }
    // Turns the integer id back into its full resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
