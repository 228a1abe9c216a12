/*
 * Binds the empty_view_music layout: a LinearLayout root holding an ImageView and a TextView.
 * inflate builds the tree and delegates to bind, which resolves both children once and keeps them
 * in public final fields.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class EmptyViewMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyMusic;

  private EmptyViewMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull TextView tvEmptyMusic) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmptyMusic = tvEmptyMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.empty_view_music, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // R.id.ivEmpty is also bound by EmptyViewDialBinding; the search covers only this rootView's
      // descendants, so each binding finds just the view in its own tree.
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Checked after ivEmpty, so this id is reported only when ivEmpty was found.
      id = R.id.tvEmptyMusic;
      TextView tvEmptyMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMusic == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new EmptyViewMusicBinding((LinearLayout) rootView, ivEmpty, tvEmptyMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
