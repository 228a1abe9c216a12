/*
 * Binds the footer_count layout, a LinearLayout root around one TextView for a dial count. inflate
 * creates the view tree and hands it to bind, which finds tv_dial_count once and stores it in a
 * public final field.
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

public final class FooterCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialCount;

  private FooterCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialCount) {
    this.rootView = rootView;
    this.tvDialCount = tvDialCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, which bind expects.
    View root = inflater.inflate(R.layout.footer_count, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // tv_dial_count is also bound by FooterMapSearchResultsBinding; the lookup is confined to
      // this rootView's descendants, so the two layouts do not interfere.
      id = R.id.tv_dial_count;
      TextView tvDialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDialCount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FooterCountBinding((LinearLayout) rootView, tvDialCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
