/*
 * Binds a layout that is inflated straight into a caller-supplied parent. The parent itself then
 * becomes the binding's root. inflate requires that parent, adds the layout's views to it, and
 * runs bind on the parent. bind requires one LinearLayout and seven ViewStubs, checked in a fixed
 * order. The stubs are held uninflated, so deciding which data sections to show is left to
 * callers.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class IncludeSportDataLayoutBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, not a view created by this layout, so its type is just
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutData;

  /**
   * Each ViewStub field keeps the stub object itself. Inflating a stub replaces it in the
   * hierarchy, so the field then refers to the detached stub, not to the inflated content.
   */
  @NonNull
  public final ViewStub vsHeartRate;

  @NonNull
  public final ViewStub vsPace;

  @NonNull
  public final ViewStub vsSpeed;

  @NonNull
  public final ViewStub vsSplitTime;

  @NonNull
  public final ViewStub vsStrideFrequency;

  @NonNull
  public final ViewStub vsStrokeFrequency;

  @NonNull
  public final ViewStub vsSwolf;

  private IncludeSportDataLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutData, @NonNull ViewStub vsHeartRate, @NonNull ViewStub vsPace,
      @NonNull ViewStub vsSpeed, @NonNull ViewStub vsSplitTime,
      @NonNull ViewStub vsStrideFrequency, @NonNull ViewStub vsStrokeFrequency,
      @NonNull ViewStub vsSwolf) {
    this.rootView = rootView;
    this.layoutData = layoutData;
    this.vsHeartRate = vsHeartRate;
    this.vsPace = vsPace;
    this.vsSpeed = vsSpeed;
    this.vsSplitTime = vsSplitTime;
    this.vsStrideFrequency = vsStrideFrequency;
    this.vsStrokeFrequency = vsStrokeFrequency;
    this.vsSwolf = vsSwolf;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSportDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here, unlike the other bindings, because the layout's views are
    // added into it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. bind then searches from the parent,
    // because no single new root exists.
    inflater.inflate(R.layout.include_sport_data_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSportDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run across all of the parent's children in order. If the layout was inflated into
      // the same parent twice, the first copy's views are the ones found.
      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.vs_heart_rate;
      ViewStub vsHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (vsHeartRate == null) {
        break missingId;
      }

      id = R.id.vs_pace;
      ViewStub vsPace = ViewBindings.findChildViewById(rootView, id);
      if (vsPace == null) {
        break missingId;
      }

      id = R.id.vs_speed;
      ViewStub vsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (vsSpeed == null) {
        break missingId;
      }

      id = R.id.vs_split_time;
      ViewStub vsSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (vsSplitTime == null) {
        break missingId;
      }

      id = R.id.vs_stride_frequency;
      ViewStub vsStrideFrequency = ViewBindings.findChildViewById(rootView, id);
      if (vsStrideFrequency == null) {
        break missingId;
      }

      id = R.id.vs_stroke_frequency;
      ViewStub vsStrokeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (vsStrokeFrequency == null) {
        break missingId;
      }

      id = R.id.vs_swolf;
      ViewStub vsSwolf = ViewBindings.findChildViewById(rootView, id);
      if (vsSwolf == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root.
      return new IncludeSportDataLayoutBinding(rootView, layoutData, vsHeartRate, vsPace, vsSpeed,
          vsSplitTime, vsStrideFrequency, vsStrokeFrequency, vsSwolf);
    }
    // Example: if every stub up to vs_stroke_frequency is present but vs_swolf is missing, id is
    // R.id.vs_swolf, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
