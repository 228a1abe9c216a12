/*
 * Binds the footer_map_search_results layout, a LinearLayout root holding a single TextView.
 * inflate builds the tree and hands it to bind, which finds the TextView once and keeps it in
 * tvDialCount.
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

public final class FooterMapSearchResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialCount;

  private FooterMapSearchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialCount) {
    this.rootView = rootView;
    this.tvDialCount = tvDialCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMapSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMapSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root instead of parent, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.footer_map_search_results, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMapSearchResultsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Shares the tv_dial_count id with FooterCountBinding; since the search stays inside this
      // rootView, each binding finds only its own TextView.
      id = R.id.tv_dial_count;
      TextView tvDialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDialCount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FooterMapSearchResultsBinding((LinearLayout) rootView, tvDialCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
