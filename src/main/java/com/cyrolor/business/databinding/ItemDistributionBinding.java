/*
 * Wraps the item_distribution layout, whose root is itself a CommItemView, so the binding's only
 * view field is the root under a second name.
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

public final class ItemDistributionBinding implements ViewBinding {
  @NonNull
  private final CommItemView rootView;

  @NonNull
  public final CommItemView itemDistribution;

  private ItemDistributionBinding(@NonNull CommItemView rootView,
      @NonNull CommItemView itemDistribution) {
    this.rootView = rootView;
    this.itemDistribution = itemDistribution;
  }

  @Override
  @NonNull
  public CommItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not the parent; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistributionBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what reports a null root, using the parameter
    // name as message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; the cast fails if the root is not a CommItemView.
    CommItemView itemDistribution = (CommItemView) rootView;

    return new ItemDistributionBinding((CommItemView) rootView, itemDistribution);
  }
}
