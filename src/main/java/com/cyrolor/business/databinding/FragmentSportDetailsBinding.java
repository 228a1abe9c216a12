/*
 * Binds the sport details layout under a ConstraintLayout root. The layout holds a data column,
 * two included sub-layouts each wrapped in its own binding, and an included no-data panel. bind
 * looks up data, dataLayout, heartRRLayout and noData in that order, wrapping each included root
 * with its layout's bind. It throws on the first id it cannot find. The inflate overloads only
 * create the view tree and defer to bind.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class FragmentSportDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final SportDetailsDataBinding dataLayout;

  @NonNull
  public final SportDetailsHeartRateRangeBinding heartRRLayout;

  @NonNull
  public final IncludeDetailNoDataLayoutBinding noData;

  private FragmentSportDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout data, @NonNull SportDetailsDataBinding dataLayout,
      @NonNull SportDetailsHeartRateRangeBinding heartRRLayout,
      @NonNull IncludeDetailNoDataLayoutBinding noData) {
    this.rootView = rootView;
    this.data = data;
    this.dataLayout = dataLayout;
    this.heartRRLayout = heartRRLayout;
    this.noData = noData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. A true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_sport_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      // The include is found as a plain View and then wrapped, so a missing include is reported
      // here under its own id.
      id = R.id.dataLayout;
      View dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }
      SportDetailsDataBinding binding_dataLayout = SportDetailsDataBinding.bind(dataLayout);

      id = R.id.heartRRLayout;
      View heartRRLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartRRLayout == null) {
        break missingId;
      }
      SportDetailsHeartRateRangeBinding binding_heartRRLayout = SportDetailsHeartRateRangeBinding.bind(heartRRLayout);

      // The same noData id and binding type also appear in the chart layout's binding. Each
      // binding searches only under its own root, so the two lookups do not clash.
      id = R.id.noData;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      IncludeDetailNoDataLayoutBinding binding_noData = IncludeDetailNoDataLayoutBinding.bind(noData);

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentSportDetailsBinding((ConstraintLayout) rootView, data, binding_dataLayout,
          binding_heartRRLayout, binding_noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
