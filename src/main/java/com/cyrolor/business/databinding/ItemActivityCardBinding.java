/*
 * Holds the views of item_activity_card: a ConstraintLayout root, three LinearLayouts, three
 * RoundedProgressBars, three inner ConstraintLayouts and six TextViews. Both inflate overloads
 * funnel into bind. bind takes the root as layoutActivityCard, then resolves the fifteen children
 * by id in a fixed order. The holder is created only when every lookup succeeds; otherwise the
 * first missing id, in that order, is reported in a NullPointerException.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.RoundedProgressBar;

public final class ItemActivityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the cast root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout layoutActivityCard;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llCal;

  @NonNull
  public final LinearLayout llStep;

  /**
   * The three RoundedProgressBar fields are separate children, each resolved by its own id.
   */
  @NonNull
  public final RoundedProgressBar progressDuration;

  @NonNull
  public final RoundedProgressBar progressExpend;

  @NonNull
  public final RoundedProgressBar progressStep;

  @NonNull
  public final ConstraintLayout rlDuration;

  @NonNull
  public final ConstraintLayout rlExpend;

  @NonNull
  public final ConstraintLayout rlStep;

  /**
   * Each of the six TextViews is a separate required child; a layout missing any one of them
   * cannot be bound.
   */
  @NonNull
  public final TextView tvActivityNumber;

  @NonNull
  public final TextView tvActivityTotal;

  @NonNull
  public final TextView tvExpendNumber;

  @NonNull
  public final TextView tvExpendTotal;

  @NonNull
  public final TextView tvStepNumber;

  @NonNull
  public final TextView tvStepTotal;

  /**
   * Only bind calls this constructor. It stores each reference as given, with rootView and
   * layoutActivityCard pointing at the same view.
   */
  private ItemActivityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutActivityCard, @NonNull LinearLayout llActivity,
      @NonNull LinearLayout llCal, @NonNull LinearLayout llStep,
      @NonNull RoundedProgressBar progressDuration, @NonNull RoundedProgressBar progressExpend,
      @NonNull RoundedProgressBar progressStep, @NonNull ConstraintLayout rlDuration,
      @NonNull ConstraintLayout rlExpend, @NonNull ConstraintLayout rlStep,
      @NonNull TextView tvActivityNumber, @NonNull TextView tvActivityTotal,
      @NonNull TextView tvExpendNumber, @NonNull TextView tvExpendTotal,
      @NonNull TextView tvStepNumber, @NonNull TextView tvStepTotal) {
    this.rootView = rootView;
    this.layoutActivityCard = layoutActivityCard;
    this.llActivity = llActivity;
    this.llCal = llCal;
    this.llStep = llStep;
    this.progressDuration = progressDuration;
    this.progressExpend = progressExpend;
    this.progressStep = progressStep;
    this.rlDuration = rlDuration;
    this.rlExpend = rlExpend;
    this.rlStep = rlStep;
    this.tvActivityNumber = tvActivityNumber;
    this.tvActivityTotal = tvActivityTotal;
    this.tvExpendNumber = tvExpendNumber;
    this.tvExpendTotal = tvExpendTotal;
    this.tvStepNumber = tvStepNumber;
    this.tvStepTotal = tvStepTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. Attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any child lookup. id is still unassigned here, which compiles because no break comes
      // before its first assignment.
      ConstraintLayout layoutActivityCard = (ConstraintLayout) rootView;

      // Lookups follow this sequence. For example, with ll_cal and tv_step_total both missing, id
      // holds R.id.ll_cal when the break happens, so only ll_cal is named.
      id = R.id.ll_activity;
      LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_cal;
      LinearLayout llCal = ViewBindings.findChildViewById(rootView, id);
      if (llCal == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayout llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.progress_duration;
      RoundedProgressBar progressDuration = ViewBindings.findChildViewById(rootView, id);
      if (progressDuration == null) {
        break missingId;
      }

      id = R.id.progress_expend;
      RoundedProgressBar progressExpend = ViewBindings.findChildViewById(rootView, id);
      if (progressExpend == null) {
        break missingId;
      }

      id = R.id.progress_step;
      RoundedProgressBar progressStep = ViewBindings.findChildViewById(rootView, id);
      if (progressStep == null) {
        break missingId;
      }

      // The assignment casts the generic lookup result to ConstraintLayout. A view of another type
      // under rl_duration throws ClassCastException instead of reaching the missing-id message.
      id = R.id.rl_duration;
      ConstraintLayout rlDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rl_expend;
      ConstraintLayout rlExpend = ViewBindings.findChildViewById(rootView, id);
      if (rlExpend == null) {
        break missingId;
      }

      id = R.id.rl_step;
      ConstraintLayout rlStep = ViewBindings.findChildViewById(rootView, id);
      if (rlStep == null) {
        break missingId;
      }

      id = R.id.tv_activity_number;
      TextView tvActivityNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNumber == null) {
        break missingId;
      }

      id = R.id.tv_activity_total;
      TextView tvActivityTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTotal == null) {
        break missingId;
      }

      id = R.id.tv_expend_number;
      TextView tvExpendNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExpendNumber == null) {
        break missingId;
      }

      id = R.id.tv_expend_total;
      TextView tvExpendTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvExpendTotal == null) {
        break missingId;
      }

      id = R.id.tv_step_number;
      TextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      id = R.id.tv_step_total;
      TextView tvStepTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTotal == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views.
      return new ItemActivityCardBinding((ConstraintLayout) rootView, layoutActivityCard, llActivity,
          llCal, llStep, progressDuration, progressExpend, progressStep, rlDuration, rlExpend, rlStep,
          tvActivityNumber, tvActivityTotal, tvExpendNumber, tvExpendTotal, tvStepNumber,
          tvStepTotal);
    }
    // The message carries the full resource name, for example one ending in "id/tv_step_total"
    // when that view is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
