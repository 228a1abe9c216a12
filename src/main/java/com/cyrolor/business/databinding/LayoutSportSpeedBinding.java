/*
 * Binds the speed section layout, R.layout.layout_sport_speed: a graph view, two value text views,
 * a title and a unit view under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind looks up the five children one after another and constructs the binding only when
 * none is missing.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.graph.SportGraphView;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutSportSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself; bind passes the same view for both this field and rootView.
   */
  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final SportGraphView sgvSpeed;

  @NonNull
  public final BarlowTextView tvAvgSpeed;

  @NonNull
  public final BarlowTextView tvMaxSpeed;

  @NonNull
  public final MediumTextView tvTitleSpeed;

  @NonNull
  public final AppCompatTextView tvUnitSpeed;

  private LayoutSportSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSpeed, @NonNull SportGraphView sgvSpeed,
      @NonNull BarlowTextView tvAvgSpeed, @NonNull BarlowTextView tvMaxSpeed,
      @NonNull MediumTextView tvTitleSpeed, @NonNull AppCompatTextView tvUnitSpeed) {
    this.rootView = rootView;
    this.layoutSpeed = layoutSpeed;
    this.sgvSpeed = sgvSpeed;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvTitleSpeed = tvTitleSpeed;
    this.tvUnitSpeed = tvUnitSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; when attaching is asked for, it
    // happens through addView instead.
    View root = inflater.inflate(R.layout.layout_sport_speed, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. id then still holds that view's id, which the code
    // after the block turns into a resource name for the exception.
    missingId: {
      LinearLayout layoutSpeed = (LinearLayout) rootView;

      id = R.id.sgv_speed;
      SportGraphView sgvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sgvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      BarlowTextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      BarlowTextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title_speed;
      MediumTextView tvTitleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSpeed == null) {
        break missingId;
      }

      id = R.id.tv_unit_speed;
      AppCompatTextView tvUnitSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSpeed == null) {
        break missingId;
      }

      return new LayoutSportSpeedBinding((LinearLayout) rootView, layoutSpeed, sgvSpeed, tvAvgSpeed,
          tvMaxSpeed, tvTitleSpeed, tvUnitSpeed);
    }
    // Example: a layout without tv_unit_speed passes four lookups, then fails here with a message
    // naming tv_unit_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
