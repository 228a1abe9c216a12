/*
 * Holds typed references to the views of the item_pray_event layout: a LinearLayout root with two
 * TextViews. inflate builds the row and hands it to bind; bind can also wrap a tree inflated
 * elsewhere. The two children are resolved in order, and the first missing one ends the call with
 * an exception naming it, so a returned binding never has a null field.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

@SuppressWarnings("all")
public final class ItemPrayEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrayEvent;

  @NonNull
  public final TextView tvPrayTime;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ItemPrayEventBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrayEvent,
      @NonNull TextView tvPrayTime) {
    this.rootView = rootView;
    this.tvPrayEvent = tvPrayEvent;
    this.tvPrayTime = tvPrayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrayEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrayEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false so the return value is the row; the parent is used only for layout
    // params unless the manual attach below runs.
    View root = inflater.inflate(R.layout.item_pray_event, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrayEventBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Worked case: if tv_pray_event is found and tv_pray_time is not, id holds R.id.tv_pray_time
    // at the break and the message names it.
    missingId: {
      id = R.id.tv_pray_event;
      TextView tvPrayEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayEvent == null) {
        break missingId;
      }

      id = R.id.tv_pray_time;
      TextView tvPrayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemPrayEventBinding((LinearLayout) rootView, tvPrayEvent, tvPrayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
