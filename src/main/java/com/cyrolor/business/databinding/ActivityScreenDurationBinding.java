/*
 * Binds the activity_screen_duration layout under a RelativeLayout root: a CommLoadingView, a
 * CommItemView and the LinearLayout that contains the item. inflate builds the tree and passes its
 * root to bind. bind looks up three required children by id and either constructs the binding or
 * throws, naming the first missing id. getRoot returns the root.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;

public final class ActivityScreenDurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final CommItemView itemScreenDuration;

  @NonNull
  public final LinearLayout layoutScreenDuration;

  private ActivityScreenDurationBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull CommItemView itemScreenDuration,
      @NonNull LinearLayout layoutScreenDuration) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.itemScreenDuration = itemScreenDuration;
    this.layoutScreenDuration = layoutScreenDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches the root when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_screen_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenDurationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id at the absent view; if only
    // item_screen_duration is missing, comm_loading_view passes and the message reports
    // item_screen_duration.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.item_screen_duration;
      CommItemView itemScreenDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenDuration == null) {
        break missingId;
      }

      id = R.id.layout_screen_duration;
      LinearLayout layoutScreenDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenDuration == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after all three lookups have succeeded.
      return new ActivityScreenDurationBinding((RelativeLayout) rootView, commLoadingView,
          itemScreenDuration, layoutScreenDuration);
    }
    // Resolves the id to its resource name for the exception text, so the failure points to the
    // layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
