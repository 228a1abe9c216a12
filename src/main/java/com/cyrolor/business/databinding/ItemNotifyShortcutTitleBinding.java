/*
 * Wraps the item_notify_shortcut_title layout: a LinearLayout root holding one UserItemView.
 * inflate creates the row and hands it to bind, which finds the single child by id and throws
 * naming it if it is absent.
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
import com.cyrolor.business.widget.UserItemView;

@SuppressWarnings("all")
public final class ItemNotifyShortcutTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserItemView txtTitle;

  /**
   * Private; bind calls it only after the child lookup has succeeded.
   */
  private ItemNotifyShortcutTitleBinding(@NonNull LinearLayout rootView,
      @NonNull UserItemView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyShortcutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyShortcutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the row itself; attaching is then done by hand if
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notify_shortcut_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyShortcutTitleBinding bind(@NonNull View rootView) {
    // With one child no labeled block is needed: the check and throw sit directly after the single
    // lookup.
    int id = R.id.txt_title;
    UserItemView txtTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemNotifyShortcutTitleBinding((LinearLayout) rootView, txtTitle);
  }
}
