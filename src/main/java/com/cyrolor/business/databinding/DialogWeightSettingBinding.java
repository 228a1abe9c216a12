/*
 * Binds the dialog_weight_setting layout, a LinearLayout root with three WheelView children named
 * for decimal, integer and unit values. inflate creates the tree and delegates to bind, which
 * finds each wheel once and stores it in a public final field. Callers then configure the wheels
 * through those fields without any further lookups.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.cyrolor.business.R;

public final class DialogWeightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvDecimal;

  @NonNull
  public final WheelView wvInteger;

  @NonNull
  public final WheelView wvUnit;

  private DialogWeightSettingBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wvDecimal, @NonNull WheelView wvInteger, @NonNull WheelView wvUnit) {
    this.rootView = rootView;
    this.wvDecimal = wvDecimal;
    this.wvInteger = wvInteger;
    this.wvUnit = wvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of parent, so bind receives the
    // layout's own root while parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_weight_setting, parent, false);
    // This branch needs a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // When several wheels are missing, the one checked first (decimal, then integer, then unit)
      // is the one named in the exception.
      id = R.id.wv_decimal;
      WheelView wvDecimal = ViewBindings.findChildViewById(rootView, id);
      if (wvDecimal == null) {
        break missingId;
      }

      id = R.id.wv_integer;
      WheelView wvInteger = ViewBindings.findChildViewById(rootView, id);
      if (wvInteger == null) {
        break missingId;
      }

      id = R.id.wv_unit;
      WheelView wvUnit = ViewBindings.findChildViewById(rootView, id);
      if (wvUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogWeightSettingBinding((LinearLayout) rootView, wvDecimal, wvInteger, wvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
