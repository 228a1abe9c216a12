/*
 * Gives typed access to the item_dial_time_position layout, whose CardView root contains one
 * CornerImageView. bind finds that image by ID and exposes the root twice, as getRoot and as
 * rlItemDialParent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CornerImageView;

public final class ItemDialTimePositionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CornerImageView nivItemDialTimePos;

  @NonNull
  public final CardView rlItemDialParent;

  private ItemDialTimePositionBinding(@NonNull CardView rootView,
      @NonNull CornerImageView nivItemDialTimePos, @NonNull CardView rlItemDialParent) {
    this.rootView = rootView;
    this.nivItemDialTimePos = nivItemDialTimePos;
    this.rlItemDialParent = rlItemDialParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialTimePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialTimePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; addView below attaches the view when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dial_time_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialTimePositionBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed, and a missing image throws at once,
    // naming its resource ID.
    int id = R.id.niv_item_dial_time_pos;
    CornerImageView nivItemDialTimePos = ViewBindings.findChildViewById(rootView, id);
    if (nivItemDialTimePos == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rlItemDialParent is the root itself rather than a child lookup, so it and rootView are the
    // same object, and the cast fails if the root is not a CardView.
    CardView rlItemDialParent = (CardView) rootView;

    return new ItemDialTimePositionBinding((CardView) rootView, nivItemDialTimePos,
        rlItemDialParent);
  }
}
