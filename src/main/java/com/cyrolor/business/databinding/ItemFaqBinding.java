/*
 * Wraps the item_faq layout, whose root is a single CommItemView exposed both by getRoot and as
 * itemFaq.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final CommItemView rootView;

  @NonNull
  public final CommItemView itemFaq;

  private ItemFaqBinding(@NonNull CommItemView rootView, @NonNull CommItemView itemFaq) {
    this.rootView = rootView;
    this.itemFaq = itemFaq;
  }

  @Override
  @NonNull
  public CommItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout root; the parent only gives layout params unless attachToParent adds the
    // view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // This null check is the only one in bind, since nothing is looked up by ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; it fails with ClassCastException for another root type.
    CommItemView itemFaq = (CommItemView) rootView;

    return new ItemFaqBinding((CommItemView) rootView, itemFaq);
  }
}
