/*
 * Binds the item_world_clock layout, a LinearLayout with a CenterCheckBox, a CommItemView and an
 * ImageView, to typed final fields. Both inflate overloads end in bind, which finds each child by
 * id in a fixed order and either returns a binding holding all three or throws naming the first id
 * it could not find.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CenterCheckBox;
import com.cyrolor.business.widget.CommItemView;

public final class ItemWorldClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterCheckBox cbSelected;

  @NonNull
  public final CommItemView civItemWorldClockName;

  @NonNull
  public final ImageView ivWorldClockOder;

  private ItemWorldClockBinding(@NonNull LinearLayout rootView, @NonNull CenterCheckBox cbSelected,
      @NonNull CommItemView civItemWorldClockName, @NonNull ImageView ivWorldClockOder) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.civItemWorldClockName = civItemWorldClockName;
    this.ivWorldClockOder = ivWorldClockOder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params
    // without adding the view. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_world_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldClockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block gives every missing view a single exit: any break skips the return and
    // lands on the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.cb_selected;
      CenterCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.civ_item_world_clock_name;
      CommItemView civItemWorldClockName = ViewBindings.findChildViewById(rootView, id);
      if (civItemWorldClockName == null) {
        break missingId;
      }

      id = R.id.iv_world_clock_oder;
      ImageView ivWorldClockOder = ViewBindings.findChildViewById(rootView, id);
      if (ivWorldClockOder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes this throw
      // ClassCastException.
      return new ItemWorldClockBinding((LinearLayout) rootView, cbSelected, civItemWorldClockName,
          ivWorldClockOder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
