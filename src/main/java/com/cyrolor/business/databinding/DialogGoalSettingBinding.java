/*
 * Binds the dialog_goal_setting layout, exposing two MediumTextView children (tvRestoreDefault,
 * tvUnit), a plain View divider and a WheelView wvGoal beneath a LinearLayout root. The two
 * inflate overloads build the view tree and hand it to bind, and bind may also be called on a root
 * inflated by other code. It resolves the four ids in order and calls the private constructor only
 * when all are present, so every public field is non-null for the binding's lifetime.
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

public final class DialogGoalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView tvRestoreDefault;

  @NonNull
  public final MediumTextView tvUnit;

  /**
   * Typed as a plain View because bind requests it as View, so any View with this id in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final WheelView wvGoal;

  private DialogGoalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView tvRestoreDefault, @NonNull MediumTextView tvUnit,
      @NonNull View viewDivider, @NonNull WheelView wvGoal) {
    this.rootView = rootView;
    this.tvRestoreDefault = tvRestoreDefault;
    this.tvUnit = tvUnit;
    this.viewDivider = viewDivider;
    this.wvGoal = wvGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout parameters suited to it. Attaching is
    // done by hand so that root stays the inflated view given to bind.
    View root = inflater.inflate(R.layout.dialog_goal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoalSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first miss wins: a layout lacking both tv_unit and wv_goal reports tv_unit, because the
    // block exits before id is set to R.id.wv_goal.
    missingId: {
      id = R.id.tv_restore_default;
      MediumTextView tvRestoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreDefault == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MediumTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wv_goal;
      WheelView wvGoal = ViewBindings.findChildViewById(rootView, id);
      if (wvGoal == null) {
        break missingId;
      }

      return new DialogGoalSettingBinding((LinearLayout) rootView, tvRestoreDefault, tvUnit,
          viewDivider, wvGoal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
