/*
 * Binds the dialog_time_selection layout. inflate builds the tree, and bind looks up three
 * WheelView children by ID. The private constructor stores them, with the LinearLayout root, in
 * final fields, and getRoot returns that root for display.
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

public final class DialogTimeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvImeQuantum;

  @NonNull
  public final WheelView wvMin;

  private DialogTimeSelectionBinding(@NonNull LinearLayout rootView, @NonNull WheelView wvHour,
      @NonNull WheelView wvImeQuantum, @NonNull WheelView wvMin) {
    this.rootView = rootView;
    this.wvHour = wvHour;
    this.wvImeQuantum = wvImeQuantum;
    this.wvMin = wvMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent.
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_time_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups go wv_hour, wv_ime_quantum, then wv_min, and id is set before each. With only
      // wv_min missing, the first two pass and the error names wv_min.
      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_ime_quantum;
      WheelView wvImeQuantum = ViewBindings.findChildViewById(rootView, id);
      if (wvImeQuantum == null) {
        break missingId;
      }

      id = R.id.wv_min;
      WheelView wvMin = ViewBindings.findChildViewById(rootView, id);
      if (wvMin == null) {
        break missingId;
      }

      // Reached only after all three wheels are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogTimeSelectionBinding((LinearLayout) rootView, wvHour, wvImeQuantum, wvMin);
    }
    // Entered only via break. getResourceName turns the stored int ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
