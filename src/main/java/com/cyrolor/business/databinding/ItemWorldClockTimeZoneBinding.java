/*
 * Wraps the item_world_clock_time_zone layout, whose root is itself the one AppCompatTextView. The
 * binding therefore does no child lookups and cannot report a missing id; inflate creates the view
 * and passes it to bind, which only casts the root.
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

public final class ItemWorldClockTimeZoneBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvItemWorldClockZone;

  private ItemWorldClockTimeZoneBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvItemWorldClockZone) {
    this.rootView = rootView;
    this.tvItemWorldClockZone = tvItemWorldClockZone;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldClockTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldClockTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_world_clock_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldClockTimeZoneBinding bind(@NonNull View rootView) {
    // The check runs despite the @NonNull annotation and turns a null argument into an NPE whose
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is stored twice, as the root and as tvItemWorldClockZone. A root that is not
    // an AppCompatTextView fails this cast.
    AppCompatTextView tvItemWorldClockZone = (AppCompatTextView) rootView;

    return new ItemWorldClockTimeZoneBinding((AppCompatTextView) rootView, tvItemWorldClockZone);
  }
}
