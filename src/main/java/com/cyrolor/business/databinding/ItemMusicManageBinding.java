/*
 * Holds typed references to the views of the item_music_manage layout: a ConstraintLayout root
 * with two ImageViews and two AppCompatTextViews. inflate builds the layout from its resource and
 * passes the result to bind; bind can also be called directly on an existing tree. Lookups run in
 * field order and the first missing view aborts with an exception naming it, so a returned binding
 * always has all four views set.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

@SuppressWarnings("all")
public final class ItemMusicManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivItemMusicCheck;

  @NonNull
  public final AppCompatTextView tvItemMusicName;

  @NonNull
  public final AppCompatTextView tvItemMusicSize;

  /**
   * Reached only from bind after all four lookups succeeded.
   */
  private ItemMusicManageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivItemMusicCheck, @NonNull AppCompatTextView tvItemMusicName,
      @NonNull AppCompatTextView tvItemMusicSize) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivItemMusicCheck = ivItemMusicCheck;
    this.tvItemMusicName = tvItemMusicName;
    this.tvItemMusicSize = tvItemMusicSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent; the parent is
    // still used for layout params, and the attach is done by hand when asked.
    View root = inflater.inflate(R.layout.item_music_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicManageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Worked case: if iv_icon and iv_item_music_check are found but tv_item_music_name is not, id
    // still holds R.id.tv_item_music_name when the break fires, so the message names that view and
    // tv_item_music_size is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_music_check;
      ImageView ivItemMusicCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMusicCheck == null) {
        break missingId;
      }

      id = R.id.tv_item_music_name;
      AppCompatTextView tvItemMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMusicName == null) {
        break missingId;
      }

      id = R.id.tv_item_music_size;
      AppCompatTextView tvItemMusicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMusicSize == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMusicManageBinding((ConstraintLayout) rootView, ivIcon, ivItemMusicCheck,
          tvItemMusicName, tvItemMusicSize);
    }
    // getResourceName turns the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
