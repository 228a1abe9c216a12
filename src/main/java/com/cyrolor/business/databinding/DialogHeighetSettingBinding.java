/*
 * Binds the dialog_heighet_setting layout, exposing four WheelView children (wvDecimal, wvInteger,
 * wvUnit, wvUnitFeet) under a LinearLayout root. Either inflate overload produces the view tree
 * and calls bind, which looks up the four wheels and constructs the binding only when all are
 * found. The code that uses the binding decides which wheels are shown and how their values
 * combine.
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

public final class DialogHeighetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvDecimal;

  @NonNull
  public final WheelView wvInteger;

  @NonNull
  public final WheelView wvUnit;

  @NonNull
  public final WheelView wvUnitFeet;

  private DialogHeighetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wvDecimal, @NonNull WheelView wvInteger, @NonNull WheelView wvUnit,
      @NonNull WheelView wvUnitFeet) {
    this.rootView = rootView;
    this.wvDecimal = wvDecimal;
    this.wvInteger = wvInteger;
    this.wvUnit = wvUnit;
    this.wvUnitFeet = wvUnitFeet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeighetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. getRoot is left detached, and its layout_
    // attributes are not applied until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeighetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_heighet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeighetSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is wv_decimal, wv_integer, wv_unit, wv_unit_feet, and the break leaves id on
    // the first one not found. For example, when the first two exist, id is R.id.wv_unit and that
    // name goes into the exception.
    missingId: {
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

      id = R.id.wv_unit_feet;
      WheelView wvUnitFeet = ViewBindings.findChildViewById(rootView, id);
      if (wvUnitFeet == null) {
        break missingId;
      }

      return new DialogHeighetSettingBinding((LinearLayout) rootView, wvDecimal, wvInteger, wvUnit,
          wvUnitFeet);
    }
    // getResourceName gives the id's full resource name, so the message shows the layout's id
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
