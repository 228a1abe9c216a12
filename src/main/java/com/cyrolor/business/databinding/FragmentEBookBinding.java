/*
 * Binds the fragment_e_book layout, whose ConstraintLayout root holds an ImageView, a TextView and
 * a nested ConstraintLayout with the id root_view. That child's id clashes with the usual name for
 * the root field. So the top-level view is kept in a private field named root, and the child is
 * exposed as the public rootView.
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

public final class FragmentEBookBinding implements ViewBinding {
  /**
   * The top-level view, which getRoot returns. It is not the same view as the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The descendant with id root_view, a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSelectFile;

  private FragmentEBookBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvSelectFile) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.rootView = rootView;
    this.tvSelectFile = tvSelectFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_e_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEBookBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView_ so it does not shadow the rootView parameter, which is still needed for
      // the later lookup and for the cast of the root below.
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_select_file;
      TextView tvSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFile == null) {
        break missingId;
      }

      // The first argument is the view passed in, cast to ConstraintLayout, while rootView_ is the
      // child that was looked up. The two ConstraintLayout arguments must not be swapped.
      return new FragmentEBookBinding((ConstraintLayout) rootView, ivIcon, rootView_, tvSelectFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
