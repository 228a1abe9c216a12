/*
 * Binds the footer_file_count layout: a LinearLayout root with two TextViews, one for a file count
 * and one for a memory limit. inflate builds the tree and delegates to bind, which resolves both
 * children once so callers can set their text through the public final fields.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class FooterFileCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvMemoryLimit;

  private FooterFileCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFileCount,
      @NonNull TextView tvMemoryLimit) {
    this.rootView = rootView;
    this.tvFileCount = tvFileCount;
    this.tvMemoryLimit = tvMemoryLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterFileCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterFileCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.footer_file_count, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterFileCountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // tv_file_count is checked first, so if both ids are absent the exception names
      // tv_file_count.
      id = R.id.tv_file_count;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tv_memory_limit;
      TextView tvMemoryLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryLimit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FooterFileCountBinding((LinearLayout) rootView, tvFileCount, tvMemoryLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
