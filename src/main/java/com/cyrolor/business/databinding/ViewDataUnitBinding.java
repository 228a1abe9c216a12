/*
 * Binds the view_data_unit layout, a LinearLayout root with a MediumTextView tvData and a
 * RegularTextView tvUnit. inflate creates the tree and defers to bind. bind resolves both children
 * and throws rather than returning a partly filled binding, so callers can use either field
 * without null checks.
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

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ViewDataUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView tvData;

  @NonNull
  public final RegularTextView tvUnit;

  private ViewDataUnitBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView tvData,
      @NonNull RegularTextView tvUnit) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, because no parent is passed and attaching is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can generate layout parameters.
    // Attaching, when requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_data_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataUnitBinding bind(@NonNull View rootView) {
    int id;
    // tv_data is looked up first, so if both views are absent only tv_data appears in the
    // exception. getResourceName turns the int ID held at the break into a readable name for the
    // message.
    missingId: {
      id = R.id.tv_data;
      MediumTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      RegularTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ViewDataUnitBinding((LinearLayout) rootView, tvData, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
