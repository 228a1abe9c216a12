/*
 * Binds the stroke-frequency section layout, R.layout.layout_sport_stroke_frequency, to typed
 * final fields for its graph, average and maximum values, title and unit. inflate creates the view
 * tree and passes it to bind, and bind can also wrap a tree created elsewhere. All five children
 * are looked up in a fixed order, and the binding is built only if each is found.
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

public final class LayoutSportStrokeFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself; the same view also backs getRoot().
   */
  @NonNull
  public final LinearLayout layoutStrokeFrequency;

  @NonNull
  public final SportGraphView sgvStrokeFrequency;

  @NonNull
  public final BarlowTextView tvAvgStrokeFrequency;

  @NonNull
  public final BarlowTextView tvMaxStrokeFrequency;

  @NonNull
  public final MediumTextView tvTitleStrokeFrequency;

  @NonNull
  public final AppCompatTextView tvUnitStrokeFrequency;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private LayoutSportStrokeFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutStrokeFrequency,
      @NonNull SportGraphView sgvStrokeFrequency,
      @NonNull BarlowTextView tvAvgStrokeFrequency,
      @NonNull BarlowTextView tvMaxStrokeFrequency,
      @NonNull MediumTextView tvTitleStrokeFrequency,
      @NonNull AppCompatTextView tvUnitStrokeFrequency) {
    this.rootView = rootView;
    this.layoutStrokeFrequency = layoutStrokeFrequency;
    this.sgvStrokeFrequency = sgvStrokeFrequency;
    this.tvAvgStrokeFrequency = tvAvgStrokeFrequency;
    this.tvMaxStrokeFrequency = tvMaxStrokeFrequency;
    this.tvTitleStrokeFrequency = tvTitleStrokeFrequency;
    this.tvUnitStrokeFrequency = tvUnitStrokeFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportStrokeFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportStrokeFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // parent, if any, only supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_sport_stroke_frequency, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportStrokeFrequencyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the constructor. id then holds that
    // lookup's id, which is turned into a name for the exception.
    missingId: {
      // Roots that are not a LinearLayout fail here with ClassCastException before any child is
      // searched.
      LinearLayout layoutStrokeFrequency = (LinearLayout) rootView;

      id = R.id.sgv_stroke_frequency;
      SportGraphView sgvStrokeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (sgvStrokeFrequency == null) {
        break missingId;
      }

      id = R.id.tv_avg_stroke_frequency;
      BarlowTextView tvAvgStrokeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgStrokeFrequency == null) {
        break missingId;
      }

      id = R.id.tv_max_stroke_frequency;
      BarlowTextView tvMaxStrokeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStrokeFrequency == null) {
        break missingId;
      }

      id = R.id.tv_title_stroke_frequency;
      MediumTextView tvTitleStrokeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStrokeFrequency == null) {
        break missingId;
      }

      id = R.id.tv_unit_stroke_frequency;
      AppCompatTextView tvUnitStrokeFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitStrokeFrequency == null) {
        break missingId;
      }

      return new LayoutSportStrokeFrequencyBinding((LinearLayout) rootView, layoutStrokeFrequency,
          sgvStrokeFrequency, tvAvgStrokeFrequency, tvMaxStrokeFrequency, tvTitleStrokeFrequency,
          tvUnitStrokeFrequency);
    }
    // Example: if sgv_stroke_frequency is absent, the first lookup breaks, so the message names it
    // and the other four are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
