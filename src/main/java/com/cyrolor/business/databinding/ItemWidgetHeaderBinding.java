/*
 * Binds the item_widget_header layout, a LinearLayout root with one required ImageView,
 * iv_header_widget. inflate builds the tree and calls bind. bind returns a binding holding the
 * root and that image, or throws NullPointerException naming the ID when the image is missing.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemWidgetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeaderWidget;

  private ItemWidgetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeaderWidget) {
    this.rootView = rootView;
    this.ivHeaderWidget = ivHeaderWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is always the layout's own root. Attaching,
    // when requested, is the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_header_widget;
      ImageView ivHeaderWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderWidget == null) {
        break missingId;
      }

      return new ItemWidgetHeaderBinding((LinearLayout) rootView, ivHeaderWidget);
    }
    // Reached only when the single lookup fails, so the name is always that of iv_header_widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
