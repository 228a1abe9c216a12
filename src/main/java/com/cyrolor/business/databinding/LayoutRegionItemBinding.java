/*
 * Binds the layout_region_item views, which inflate adds directly under a parent the caller must
 * supply. That parent then serves as the binding's root. bind looks up a CommItemView and two text
 * views under the root, and throws a NullPointerException naming the first one missing.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class LayoutRegionItemBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent or view bind was given, not a fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommItemView itemRegion;

  @NonNull
  public final AppCompatTextView tvRegionTip;

  @NonNull
  public final AppCompatTextView tvRegionTitle;

  private LayoutRegionItemBinding(@NonNull View rootView, @NonNull CommItemView itemRegion,
      @NonNull AppCompatTextView tvRegionTip, @NonNull AppCompatTextView tvRegionTitle) {
    this.rootView = rootView;
    this.itemRegion = itemRegion;
    this.tvRegionTip = tvRegionTip;
    this.tvRegionTitle = tvRegionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent, so a parent is mandatory; this class has no parent-less
    // inflate overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the new views to parent, which is why bind searches from
    // parent rather than from a returned child.
    inflater.inflate(R.layout.layout_region_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRegionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, in the order item_region, tv_region_tip, tv_region_title.
    // This way the failure message names the first absent view.
    missingId: {
      id = R.id.item_region;
      CommItemView itemRegion = ViewBindings.findChildViewById(rootView, id);
      if (itemRegion == null) {
        break missingId;
      }

      id = R.id.tv_region_tip;
      AppCompatTextView tvRegionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTip == null) {
        break missingId;
      }

      id = R.id.tv_region_title;
      AppCompatTextView tvRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTitle == null) {
        break missingId;
      }

      return new LayoutRegionItemBinding(rootView, itemRegion, tvRegionTip, tvRegionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
