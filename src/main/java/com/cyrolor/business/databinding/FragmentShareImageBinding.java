/*
 * Inflates the share-image layout, or takes a view that is already inflated, and finds the image
 * view and the share-platform list by id. It keeps typed references to both, together with the
 * LinearLayout root. Both inflate overloads end in bind, so every instance passes the same lookup.
 * That lookup throws rather than returning a partly filled object.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.recyclerview.CustomShareRecyclerView;

public final class FragmentShareImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final CustomShareRecyclerView rvSharePlatform;

  private FragmentShareImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull CustomShareRecyclerView rvSharePlatform) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rvSharePlatform = rvSharePlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, and bind needs that root. When a parent is given, it still supplies layout
    // parameters. Callers passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rv_share_platform;
      CustomShareRecyclerView rvSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvSharePlatform == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentShareImageBinding((LinearLayout) rootView, ivImage, rvSharePlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If iv_image is absent, the message reads "Missing required view with ID: " followed by its
    // full package:type/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
