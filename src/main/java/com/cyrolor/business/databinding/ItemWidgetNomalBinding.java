/*
 * Binds the item_widget_nomal layout, a LinearLayout root with one required ImageView,
 * iv_item_widget, exposed as ivItemWidget. Both inflate overloads end in bind. bind either returns
 * the binding or throws NullPointerException naming the missing ID.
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

public final class ItemWidgetNomalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemWidget;

  private ItemWidgetNomalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemWidget) {
    this.rootView = rootView;
    this.ivItemWidget = ivItemWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetNomalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached. The layout root's own layout parameters are
    // also not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetNomalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_nomal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetNomalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_widget;
      ImageView ivItemWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWidget == null) {
        break missingId;
      }

      // The root is cast only after the image is found. A root of another type throws
      // ClassCastException here.
      return new ItemWidgetNomalBinding((LinearLayout) rootView, ivItemWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
