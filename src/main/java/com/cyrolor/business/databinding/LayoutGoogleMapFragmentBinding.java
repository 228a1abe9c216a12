/*
 * Wraps the root of the layout_google_map_fragment layout and exposes no child views, so bind only
 * checks for null and stores the root. Both inflate overloads end in bind.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

public final class LayoutGoogleMapFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutGoogleMapFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attachToParent set to true adds the root explicitly and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_google_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleMapFragmentBinding bind(@NonNull View rootView) {
    // There are no IDs to look up, so this null check is the only failure bind can report itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGoogleMapFragmentBinding(rootView);
  }
}
