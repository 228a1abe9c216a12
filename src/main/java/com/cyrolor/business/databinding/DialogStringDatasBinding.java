/*
 * Binds the dialog_string_datas layout. inflate turns the resource into a view tree, and bind
 * resolves a MediumTextView and a third-party WheelView by ID. The private constructor stores
 * them, with the LinearLayout root, in final fields.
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
import com.cyrolor.business.widget.textview.MediumTextView;

public final class DialogStringDatasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView tvUnit;

  @NonNull
  public final WheelView wv;

  private DialogStringDatasBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView tvUnit, @NonNull WheelView wv) {
    this.rootView = rootView;
    this.tvUnit = tvUnit;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStringDatasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStringDatasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, not the parent. A null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.dialog_string_datas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStringDatasBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // tv_unit is checked before wv, and id tracks whichever is being looked up. If both are
      // missing, only tv_unit is reported.
      id = R.id.tv_unit;
      MediumTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.wv;
      WheelView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires the root to be a LinearLayout.
      return new DialogStringDatasBinding((LinearLayout) rootView, tvUnit, wv);
    }
    // Entered only via break. The int ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
