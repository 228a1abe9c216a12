/*
 * Binds the activity_bluetooth_call_off layout, whose root is a NestedScrollView holding one
 * required image, ivImg. With a single lookup, bind checks it directly instead of using a labeled
 * block, and inflate feeds bind the freshly built root.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityBluetoothCallOffBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivImg;

  private ActivityBluetoothCallOffBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothCallOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothCallOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bluetooth_call_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothCallOffBinding bind(@NonNull View rootView) {

    // If iv_img is absent, the method throws at once with the resource name of iv_img, and no
    // binding is built.
    int id = R.id.iv_img;
    AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
    if (ivImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the root to be a NestedScrollView, since getRoot() is declared to return that
    // type.
    return new ActivityBluetoothCallOffBinding((NestedScrollView) rootView, ivImg);
  }
}
