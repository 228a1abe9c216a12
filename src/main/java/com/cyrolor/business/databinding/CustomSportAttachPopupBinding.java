/*
 * Binds the custom_sport_attach_popup layout, a LinearLayout root holding a single RecyclerView,
 * to a typed field. Both inflate methods end in bind, which checks the one required child and
 * casts the root.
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

public final class CustomSportAttachPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvSportRecordType;

  private CustomSportAttachPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvSportRecordType) {
    this.rootView = rootView;
    this.rcvSportRecordType = rcvSportRecordType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSportAttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSportAttachPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters to the inflater. The manual addView below attaches
    // the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_sport_attach_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSportAttachPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any exception thrown below always names rcv_sport_record_type.
      id = R.id.rcv_sport_record_type;
      RecyclerView rcvSportRecordType = ViewBindings.findChildViewById(rootView, id);
      if (rcvSportRecordType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is called on a view from another layout.
      return new CustomSportAttachPopupBinding((LinearLayout) rootView, rcvSportRecordType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
