/*
 * Wraps the item_placeholder layout, whose root RelativeLayout is the only view exposed. inflate
 * builds it and passes it to bind, which casts the root and returns it under both getRoot and
 * layoutHeartCard, with no child lookups.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

@SuppressWarnings("all")
public final class ItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because the layout's root view itself carries this
   * name.
   */
  @NonNull
  public final RelativeLayout layoutHeartCard;

  private ItemPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutHeartCard) {
    this.rootView = rootView;
    this.layoutHeartCard = layoutHeartCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceholderBinding bind(@NonNull View rootView) {
    // NonNull is not enforced at runtime, so a null root is rejected here with a named exception
    // instead of failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made; the cast throws ClassCastException if the root is not a
    // RelativeLayout.
    RelativeLayout layoutHeartCard = (RelativeLayout) rootView;

    return new ItemPlaceholderBinding((RelativeLayout) rootView, layoutHeartCard);
  }
}
