/*
 * Wraps the item_pray_event_header layout and exposes only its LinearLayout root; inflate builds
 * the layout and bind casts the root, with no child lookups.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

@SuppressWarnings("all")
public final class ItemPrayEventHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPrayEventHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the attach is done by hand after inflating
   * with false.
   */
  @NonNull
  public static ItemPrayEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pray_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayEventHeaderBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation, so this explicit check gives a named exception for a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemPrayEventHeaderBinding((LinearLayout) rootView);
  }
}
