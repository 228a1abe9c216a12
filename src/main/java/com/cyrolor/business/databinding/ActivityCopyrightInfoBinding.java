/*
 * Binds the activity_copyright_info layout, a root LinearLayout holding one RecyclerView. inflate
 * creates the tree and calls bind, which resolves rv_copyright and returns the binding, or throws
 * naming that id if it is absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityCopyrightInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCopyright;

  private ActivityCopyrightInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCopyright) {
    this.rootView = rootView;
    this.rvCopyright = rvCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyrightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached unless attachToParent
    // asks for the addView below.
    View root = inflater.inflate(R.layout.activity_copyright_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightInfoBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the only id that can ever be reported from this block is
    // rv_copyright.
    missingId: {
      id = R.id.rv_copyright;
      RecyclerView rvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (rvCopyright == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCopyrightInfoBinding((LinearLayout) rootView, rvCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
