/*
 * Binds item_color_setting, a RelativeLayout root holding two AppCompatTextView children, tv_color
 * and tv_color_bg. bind takes the root as layoutItem without a lookup, then finds the two text
 * views in order and throws with the first missing id. The inflate overloads inflate the layout
 * and delegate to bind.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ItemColorSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final AppCompatTextView tvColorBg;

  private ItemColorSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutItem, @NonNull AppCompatTextView tvColor,
      @NonNull AppCompatTextView tvColorBg) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvColor = tvColor;
    this.tvColorBg = tvColorBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before id is set. This order still works on the error path, because no break can
      // occur until id holds tv_color, so the exception code never reads an unassigned id.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.tv_color;
      AppCompatTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_bg;
      // Reached only when tv_color exists; a miss here reports tv_color_bg.
      AppCompatTextView tvColorBg = ViewBindings.findChildViewById(rootView, id);
      if (tvColorBg == null) {
        break missingId;
      }

      return new ItemColorSettingBinding((RelativeLayout) rootView, layoutItem, tvColor, tvColorBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
