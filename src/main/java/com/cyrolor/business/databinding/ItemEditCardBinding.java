/*
 * Wraps the item_edit_card layout, a single AppCompatTextView that is both the root and the tvEdit
 * field.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

public final class ItemEditCardBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvEdit;

  private ItemEditCardBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvEdit) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the text view itself; addView attaches it only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCardBinding bind(@NonNull View rootView) {
    // No child lookups run, so a null root is caught here and reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvEdit and rootView are the same object, and the cast fails for any other root type.
    AppCompatTextView tvEdit = (AppCompatTextView) rootView;

    return new ItemEditCardBinding((AppCompatTextView) rootView, tvEdit);
  }
}
