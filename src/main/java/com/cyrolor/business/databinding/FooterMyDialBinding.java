/*
 * Binds the footer_my_dial layout, whose root is itself a TextView with no children to look up.
 * bind casts the root and stores it twice, as rootView and as tvDialCount, so both refer to the
 * same TextView.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

public final class FooterMyDialBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDialCount;

  private FooterMyDialBinding(@NonNull TextView rootView, @NonNull TextView tvDialCount) {
    this.rootView = rootView;
    this.tvDialCount = tvDialCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMyDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMyDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_my_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMyDialBinding bind(@NonNull View rootView) {
    // With no child lookup there is no id to report, so a null root is rejected here explicitly
    // under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView tvDialCount = (TextView) rootView;
    return new FooterMyDialBinding((TextView) rootView, tvDialCount);
  }
}
