/*
 * Binds the activity_device_filter layout and also nests a second binding for the included search
 * layout. inflate hands the root to bind, which resolves the back button, the include, the list
 * and the count text in that order. The include's view is passed to IncludeSearchViewBinding.bind,
 * so callers reach its contents through layoutSearch. Any absent top-level id ends the lookups
 * with an exception naming it.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityDeviceFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds the nested binding built from the included view, not the raw view itself.
   */
  @NonNull
  public final IncludeSearchViewBinding layoutSearch;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvCount;

  private ActivityDeviceFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull IncludeSearchViewBinding layoutSearch,
      @NonNull RecyclerView rvDeviceList, @NonNull AppCompatTextView tvCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutSearch = layoutSearch;
    this.rvDeviceList = rvDeviceList;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the returned view is the layout root; a
    // non-null parent then receives it through addView below.
    View root = inflater.inflate(R.layout.activity_device_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_search;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // Runs only after the include itself was found. An exception thrown inside the nested bind
      // propagates out of this method instead of taking its missing-id path.
      IncludeSearchViewBinding binding_layoutSearch = IncludeSearchViewBinding.bind(layoutSearch);

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ActivityDeviceFilterBinding((LinearLayout) rootView, ivBack, binding_layoutSearch,
          rvDeviceList, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
