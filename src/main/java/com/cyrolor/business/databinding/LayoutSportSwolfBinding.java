/*
 * Binds the swolf section layout to typed view references. inflate builds the tree from
 * R.layout.layout_sport_swolf and hands its root to bind, which finds the graph and three text
 * views by id and keeps them in final fields. The root LinearLayout is stored twice, as rootView
 * and as layoutSwolf, so getRoot() and layoutSwolf are the same object. A missing child stops
 * binding with an exception that names its id, so a caller gets either every reference or none.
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
import com.cyrolor.business.widget.graph.SportGraphView;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class LayoutSportSwolfBinding implements ViewBinding {
  /**
   * Same instance as layoutSwolf; it stays private and is reached only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSwolf;

  @NonNull
  public final SportGraphView sgvSwolf;

  @NonNull
  public final BarlowTextView tvAvgSwolf;

  @NonNull
  public final BarlowTextView tvBestSwolf;

  @NonNull
  public final MediumTextView tvTitleSwolf;

  private LayoutSportSwolfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSwolf, @NonNull SportGraphView sgvSwolf,
      @NonNull BarlowTextView tvAvgSwolf, @NonNull BarlowTextView tvBestSwolf,
      @NonNull MediumTextView tvTitleSwolf) {
    this.rootView = rootView;
    this.layoutSwolf = layoutSwolf;
    this.sgvSwolf = sgvSwolf;
    this.tvAvgSwolf = tvAvgSwolf;
    this.tvBestSwolf = tvBestSwolf;
    this.tvTitleSwolf = tvTitleSwolf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportSwolfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportSwolfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater only uses parent to build layout params.
    // Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sport_swolf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportSwolfBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id in lookup
    // order. For example, if both tv_avg_swolf and tv_best_swolf are absent, the error names
    // tv_avg_swolf.
    missingId: {
      // The root itself fills this role and is cast rather than looked up, because child lookups
      // search only descendants. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout layoutSwolf = (LinearLayout) rootView;

      id = R.id.sgv_swolf;
      SportGraphView sgvSwolf = ViewBindings.findChildViewById(rootView, id);
      if (sgvSwolf == null) {
        break missingId;
      }

      id = R.id.tv_avg_swolf;
      BarlowTextView tvAvgSwolf = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSwolf == null) {
        break missingId;
      }

      id = R.id.tv_best_swolf;
      BarlowTextView tvBestSwolf = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSwolf == null) {
        break missingId;
      }

      id = R.id.tv_title_swolf;
      MediumTextView tvTitleSwolf = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSwolf == null) {
        break missingId;
      }

      return new LayoutSportSwolfBinding((LinearLayout) rootView, layoutSwolf, sgvSwolf,
          tvAvgSwolf, tvBestSwolf, tvTitleSwolf);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
