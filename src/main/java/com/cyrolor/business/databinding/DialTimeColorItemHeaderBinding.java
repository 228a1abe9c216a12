/*
 * Binds the dial_time_color_item_header layout, a RelativeLayout root containing one ImageView, to
 * typed fields. Both inflate methods pass the inflated root to bind. bind uses the root itself as
 * layoutItem and looks up only the ImageView, throwing with its resource name if it is absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class DialTimeColorItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final ImageView tvItemDialTimeColorCustom;

  private DialTimeColorItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutItem, @NonNull ImageView tvItemDialTimeColorCustom) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvItemDialTimeColorCustom = tvItemDialTimeColorCustom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialTimeColorItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialTimeColorItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens by hand afterwards and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dial_time_color_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialTimeColorItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as layoutItem, so this step never fails and id is not assigned
      // until the next lookup. That still satisfies definite assignment, since the only break
      // follows it.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.tv_item_dial_time_color_custom;
      // The generic return of findChildViewById takes its type from this declaration, so a view
      // with this id that is not an ImageView fails here with ClassCastException.
      ImageView tvItemDialTimeColorCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDialTimeColorCustom == null) {
        break missingId;
      }

      return new DialTimeColorItemHeaderBinding((RelativeLayout) rootView, layoutItem,
          tvItemDialTimeColorCustom);
    }
    // Only tv_item_dial_time_color_custom can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
