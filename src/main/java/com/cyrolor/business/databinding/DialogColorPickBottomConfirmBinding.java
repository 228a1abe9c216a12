/*
 * Binds the dialog_color_pick_bottom_confirm layout, a RelativeLayout root, to a CustomDialView, a
 * ColorPickerView, a plain View with id divider and two MediumTextView widgets. Both inflate
 * variants funnel into bind. bind resolves those five children in order and throws a
 * NullPointerException naming the first one absent, so a returned binding always has all fields
 * set.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.ColorPickerView;
import com.cyrolor.business.widget.CustomDialView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class DialogColorPickBottomConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomDialView ccvColorPick;

  @NonNull
  public final ColorPickerView cpvColorPick;

  @NonNull
  public final View divider;

  @NonNull
  public final MediumTextView tvLeft;

  @NonNull
  public final MediumTextView tvRight;

  private DialogColorPickBottomConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDialView ccvColorPick, @NonNull ColorPickerView cpvColorPick,
      @NonNull View divider, @NonNull MediumTextView tvLeft, @NonNull MediumTextView tvRight) {
    this.rootView = rootView;
    this.ccvColorPick = ccvColorPick;
    this.cpvColorPick = cpvColorPick;
    this.divider = divider;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflated root comes back and gets bound. It is added to
    // parent by hand only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_color_pick_bottom_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickBottomConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ccv_color_pick;
      CustomDialView ccvColorPick = ViewBindings.findChildViewById(rootView, id);
      if (ccvColorPick == null) {
        break missingId;
      }

      id = R.id.cpv_color_pick;
      ColorPickerView cpvColorPick = ViewBindings.findChildViewById(rootView, id);
      if (cpvColorPick == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because divider is declared as a plain View, any view class under this id is accepted, and
      // this lookup fails only when the id is absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_left;
      // The search is limited to this rootView, so tv_left and tv_right resolve within this
      // layout's own tree even though other layouts use the same ids.
      MediumTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MediumTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogColorPickBottomConfirmBinding((RelativeLayout) rootView, ccvColorPick,
          cpvColorPick, divider, tvLeft, tvRight);
    }
    // Example: if only tv_right is missing, the first four lookups pass and id is R.id.tv_right.
    // The message then ends with its resource name, of the form <package>:id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
