/*
 * Binds the pace section layout, R.layout.layout_sport_pace, to typed final fields. Both inflate
 * overloads end in bind, which can also be given an existing tree. bind checks each required child
 * in a fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first one missing.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.graph.SportGraphView;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutSportPaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, the same object that getRoot() returns, not a child.
   */
  @NonNull
  public final LinearLayout layoutPace;

  @NonNull
  public final RecyclerView rvPace;

  @NonNull
  public final SportGraphView sgvPace;

  @NonNull
  public final BarlowTextView tvAvgPace;

  @NonNull
  public final BarlowTextView tvMaxPace;

  @NonNull
  public final MediumTextView tvTitlePace;

  @NonNull
  public final AppCompatTextView tvUnitPace;

  private LayoutSportPaceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPace,
      @NonNull RecyclerView rvPace, @NonNull SportGraphView sgvPace,
      @NonNull BarlowTextView tvAvgPace, @NonNull BarlowTextView tvMaxPace,
      @NonNull MediumTextView tvTitlePace, @NonNull AppCompatTextView tvUnitPace) {
    this.rootView = rootView;
    this.layoutPace = layoutPace;
    this.rvPace = rvPace;
    this.sgvPace = sgvPace;
    this.tvAvgPace = tvAvgPace;
    this.tvMaxPace = tvMaxPace;
    this.tvTitlePace = tvTitlePace;
    this.tvUnitPace = tvUnitPace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportPaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind expects. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_sport_pace, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportPaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout layoutPace = (LinearLayout) rootView;

      // Setting id before each search lets a break leave the last tried id for the message. For
      // example, if rv_pace is found but sgv_pace is not, the throw reports sgv_pace and the later
      // four views are never searched.
      id = R.id.rv_pace;
      RecyclerView rvPace = ViewBindings.findChildViewById(rootView, id);
      if (rvPace == null) {
        break missingId;
      }

      id = R.id.sgv_pace;
      SportGraphView sgvPace = ViewBindings.findChildViewById(rootView, id);
      if (sgvPace == null) {
        break missingId;
      }

      id = R.id.tv_avg_pace;
      BarlowTextView tvAvgPace = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPace == null) {
        break missingId;
      }

      id = R.id.tv_max_pace;
      BarlowTextView tvMaxPace = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPace == null) {
        break missingId;
      }

      id = R.id.tv_title_pace;
      MediumTextView tvTitlePace = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePace == null) {
        break missingId;
      }

      id = R.id.tv_unit_pace;
      AppCompatTextView tvUnitPace = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPace == null) {
        break missingId;
      }

      return new LayoutSportPaceBinding((LinearLayout) rootView, layoutPace, rvPace, sgvPace,
          tvAvgPace, tvMaxPace, tvTitlePace, tvUnitPace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
