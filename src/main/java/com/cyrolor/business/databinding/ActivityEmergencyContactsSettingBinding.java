/*
 * Binds the activity_emergency_contacts_setting layout: a RelativeLayout root with a
 * CommLoadingView and a RecyclerView found by id. Both inflate overloads end in bind. bind checks
 * comm_loading_view and then rv_contacts, throwing with the name of the first one missing, so a
 * returned binding always holds both views.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;

public final class ActivityEmergencyContactsSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view at comm_loading_view must be the app's CommLoadingView or a subclass; another class
   * there fails the typed lookup.
   */
  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final RecyclerView rvContacts;

  private ActivityEmergencyContactsSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull RecyclerView rvContacts) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.rvContacts = rvContacts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyContactsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root's XML layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyContactsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_emergency_contacts_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyContactsSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups pass, so a missing child is reported
      // ahead of a wrong root type.
      return new ActivityEmergencyContactsSettingBinding((RelativeLayout) rootView, commLoadingView,
          rvContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
