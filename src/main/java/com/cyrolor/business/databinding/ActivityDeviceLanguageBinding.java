/*
 * Wraps a layout whose LinearLayout root contains one RecyclerView, so callers get both as typed
 * fields instead of looking them up themselves. Both inflate overloads end in bind, which finds
 * the list by id and either builds the holder or throws. As a result, a holder never exists with a
 * missing view.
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

public final class ActivityDeviceLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by id in bind, so it is non-null for any holder that bind returns.
   */
  @NonNull
  public final RecyclerView recyclerDeviceLanguage;

  private ActivityDeviceLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerDeviceLanguage) {
    this.rootView = rootView;
    this.recyclerDeviceLanguage = recyclerDeviceLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the attach is done by hand below so
    // that bind always receives the inflated root itself. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_device_language;
      RecyclerView recyclerDeviceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeviceLanguage == null) {
        break missingId;
      }

      return new ActivityDeviceLanguageBinding((LinearLayout) rootView, recyclerDeviceLanguage);
    }
    // Reached only through the break, while id still holds the id that failed. For example, if
    // recycler_device_language is absent, the message reports that resource name in the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
