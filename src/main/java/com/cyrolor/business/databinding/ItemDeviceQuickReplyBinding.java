/*
 * Gives typed access to a quick-reply row: a CenterCheckBox, a CommItemView, the ivItemReplyDel
 * image and a text view under a ConstraintLayout root. The inflate overloads hand the inflated
 * root to bind. bind looks up the four children by id and calls the private constructor only when
 * all are present. Otherwise it throws, naming the first id it could not find.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CenterCheckBox;
import com.cyrolor.business.widget.CommItemView;

public final class ItemDeviceQuickReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenterCheckBox cbSelected;

  @NonNull
  public final CommItemView civItemReplyName;

  @NonNull
  public final ImageView ivItemReplyDel;

  /**
   * bind looks this view up through R.id.tv_item_reply_tittle, so the layout must declare that id
   * with exactly this spelling.
   */
  @NonNull
  public final TextView tvItemReplyTittle;

  /**
   * Private; every argument comes from a lookup in bind that has already been checked against
   * null.
   */
  private ItemDeviceQuickReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterCheckBox cbSelected, @NonNull CommItemView civItemReplyName,
      @NonNull ImageView ivItemReplyDel, @NonNull TextView tvItemReplyTittle) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.civItemReplyName = civItemReplyName;
    this.ivItemReplyDel = ivItemReplyDel;
    this.tvItemReplyTittle = tvItemReplyTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row's layout_* attributes unapplied, so whoever adds the row must
    // supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; the root is added afterwards when the flag is
    // true, so the binding wraps the row and not the parent. Passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_device_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceQuickReplyBinding bind(@NonNull View rootView) {
    // The id of the first missing view is left in id and reported after the block.
    int id;
    // Each lookup stores its id before searching, so a break at any step leaves exactly that id
    // for the message after the block.
    missingId: {
      id = R.id.cb_selected;
      CenterCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.civ_item_reply_name;
      CommItemView civItemReplyName = ViewBindings.findChildViewById(rootView, id);
      if (civItemReplyName == null) {
        break missingId;
      }

      id = R.id.iv_item_reply_del;
      ImageView ivItemReplyDel = ViewBindings.findChildViewById(rootView, id);
      if (ivItemReplyDel == null) {
        break missingId;
      }

      id = R.id.tv_item_reply_tittle;
      TextView tvItemReplyTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemReplyTittle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top view is not a ConstraintLayout.
      return new ItemDeviceQuickReplyBinding((ConstraintLayout) rootView, cbSelected,
          civItemReplyName, ivItemReplyDel, tvItemReplyTittle);
    }
    // getResourceName turns the stored id into the view's resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
