/*
 * Holds typed references to the views of the item_name_of_allah layout: a ConstraintLayout root
 * containing a toggle button, two TextViews and a divider View. inflate creates the layout and
 * delegates to bind, and bind can also wrap a tree inflated elsewhere. bind resolves the four
 * children in a fixed order and throws at the first missing one, so a returned binding never holds
 * a null view.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

@SuppressWarnings("all")
public final class ItemNameOfAllahBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Toggle button inside the row; its checked state is whatever the caller sets on it.
   */
  @NonNull
  public final AppCompatToggleButton btnFavorite;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDivider;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ItemNameOfAllahBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnFavorite, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.tvId = tvId;
    this.tvName = tvName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNameOfAllahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNameOfAllahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the row itself; passing the parent
    // still gives the row layout params from it.
    View root = inflater.inflate(R.layout.item_name_of_allah, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNameOfAllahBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Lookup order decides which id is reported: if btn_favorite is missing, the later three ids
    // are never checked.
    missingId: {
      id = R.id.btn_favorite;
      AppCompatToggleButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemNameOfAllahBinding((ConstraintLayout) rootView, btnFavorite, tvId, tvName,
          viewDivider);
    }
    // id holds the id of the lookup that failed when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
