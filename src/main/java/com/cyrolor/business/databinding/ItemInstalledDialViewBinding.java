/*
 * Binds an installed dial item: a RelativeLayout root holding a CustomDialView, two ImageViews and
 * a TextView, each found by id. inflate builds the tree from R.layout.item_installed_dial_view and
 * defers to bind. bind reuses the root itself as rlItemDialParent and throws a
 * NullPointerException naming the first id it cannot find. The returned holder keeps the same view
 * references for its whole life.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CustomDialView;

public final class ItemInstalledDialViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CustomDialView, so the view with id iv_dial_img must be that class or a subclass. Any
   * other type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final CustomDialView ivDialImg;

  @NonNull
  public final ImageView ivItemDialCheck;

  @NonNull
  public final ImageView ivItemDialDelete;

  /**
   * Alias of the root: bind casts rootView rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout rlItemDialParent;

  @NonNull
  public final TextView tvItemDialName;

  private ItemInstalledDialViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDialView ivDialImg, @NonNull ImageView ivItemDialCheck,
      @NonNull ImageView ivItemDialDelete, @NonNull RelativeLayout rlItemDialParent,
      @NonNull TextView tvItemDialName) {
    this.rootView = rootView;
    this.ivDialImg = ivDialImg;
    this.ivItemDialCheck = ivItemDialCheck;
    this.ivItemDialDelete = ivItemDialDelete;
    this.rlItemDialParent = rlItemDialParent;
    this.tvItemDialName = tvItemDialName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstalledDialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false in the inflater call. When attachToParent is true, the root is added to
   * parent afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemInstalledDialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_installed_dial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstalledDialViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dial_img;
      CustomDialView ivDialImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialImg == null) {
        break missingId;
      }

      id = R.id.iv_item_dial_check;
      ImageView ivItemDialCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDialCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_dial_delete;
      ImageView ivItemDialDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDialDelete == null) {
        break missingId;
      }

      // This step leaves id untouched. A failure reported after it names the next id checked,
      // tv_item_dial_name, not this field.
      RelativeLayout rlItemDialParent = (RelativeLayout) rootView;

      id = R.id.tv_item_dial_name;
      TextView tvItemDialName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDialName == null) {
        break missingId;
      }

      return new ItemInstalledDialViewBinding((RelativeLayout) rootView, ivDialImg, ivItemDialCheck,
          ivItemDialDelete, rlItemDialParent, tvItemDialName);
    }
    // Reports the failing view by resource name rather than by numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
