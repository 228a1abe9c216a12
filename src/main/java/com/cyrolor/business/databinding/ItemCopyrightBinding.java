/*
 * Binds item_copyright, a LinearLayout root holding three text views of different classes:
 * tvAdjusted, tvLicense and tvName. bind finds tv_adjusted, tv_license and tv_name in that order
 * and builds the instance only if all three exist. Otherwise it throws a NullPointerException
 * naming the first missing id. The inflate overloads inflate the layout and pass the root to bind.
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
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTextView tvAdjusted;

  @NonNull
  public final AutomaticTextView tvLicense;

  @NonNull
  public final MediumTextView tvName;

  private ItemCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTextView tvAdjusted, @NonNull AutomaticTextView tvLicense,
      @NonNull MediumTextView tvName) {
    this.rootView = rootView;
    this.tvAdjusted = tvAdjusted;
    this.tvLicense = tvLicense;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the result's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyrightBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces early returns: break jumps past the constructor call to the error
    // code, while a full pass returns from inside the block.
    missingId: {
      id = R.id.tv_adjusted;
      RegularTextView tvAdjusted = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjusted == null) {
        break missingId;
      }

      id = R.id.tv_license;
      AutomaticTextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong class is noticed only after all three
      // children have been found.
      return new ItemCopyrightBinding((LinearLayout) rootView, tvAdjusted, tvLicense, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
