/*
 * Binds the activity_blue_tooth_phone layout, made of five CommItemView rows under a LinearLayout
 * root. inflate builds the view tree and passes its root to bind. bind resolves each row by id,
 * stopping at the first missing one, then calls the private constructor. Because every row has the
 * same type, bind checks only that each id is present; the ids alone decide which view lands in
 * which field.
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
import com.cyrolor.business.widget.CommItemView;

public final class ActivityBlueToothPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row field is final and non-null once bind returns, so callers can set listeners or text
   * on it without null checks.
   */
  @NonNull
  public final CommItemView civBluetoothPhoneCollectContacts;

  @NonNull
  public final CommItemView civBluetoothPhoneContacts;

  /**
   * bind requires both civ_bluetooth_phone_on and civ_bluetooth_phone_off to exist in the layout.
   */
  @NonNull
  public final CommItemView civBluetoothPhoneOff;

  @NonNull
  public final CommItemView civBluetoothPhoneOn;

  @NonNull
  public final CommItemView civSyncEmergencyContacts;

  private ActivityBlueToothPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CommItemView civBluetoothPhoneCollectContacts,
      @NonNull CommItemView civBluetoothPhoneContacts, @NonNull CommItemView civBluetoothPhoneOff,
      @NonNull CommItemView civBluetoothPhoneOn, @NonNull CommItemView civSyncEmergencyContacts) {
    this.rootView = rootView;
    this.civBluetoothPhoneCollectContacts = civBluetoothPhoneCollectContacts;
    this.civBluetoothPhoneContacts = civBluetoothPhoneContacts;
    this.civBluetoothPhoneOff = civBluetoothPhoneOff;
    this.civBluetoothPhoneOn = civBluetoothPhoneOn;
    this.civSyncEmergencyContacts = civSyncEmergencyContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueToothPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlueToothPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the view returned here is the layout root. When
    // attachToParent is true, addView then attaches that same root to parent, which must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_blue_tooth_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlueToothPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // civ_bluetooth_phone_collect_contacts is looked up first, so it is the one reported if the
      // layout lacks every row.
      id = R.id.civ_bluetooth_phone_collect_contacts;
      CommItemView civBluetoothPhoneCollectContacts = ViewBindings.findChildViewById(rootView, id);
      if (civBluetoothPhoneCollectContacts == null) {
        break missingId;
      }

      id = R.id.civ_bluetooth_phone_contacts;
      CommItemView civBluetoothPhoneContacts = ViewBindings.findChildViewById(rootView, id);
      if (civBluetoothPhoneContacts == null) {
        break missingId;
      }

      id = R.id.civ_bluetooth_phone_off;
      CommItemView civBluetoothPhoneOff = ViewBindings.findChildViewById(rootView, id);
      if (civBluetoothPhoneOff == null) {
        break missingId;
      }

      id = R.id.civ_bluetooth_phone_on;
      CommItemView civBluetoothPhoneOn = ViewBindings.findChildViewById(rootView, id);
      if (civBluetoothPhoneOn == null) {
        break missingId;
      }

      id = R.id.civ_sync_emergency_contacts;
      CommItemView civSyncEmergencyContacts = ViewBindings.findChildViewById(rootView, id);
      if (civSyncEmergencyContacts == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Other root types fail with ClassCastException after
      // all five lookups have succeeded.
      return new ActivityBlueToothPhoneBinding((LinearLayout) rootView,
          civBluetoothPhoneCollectContacts, civBluetoothPhoneContacts, civBluetoothPhoneOff,
          civBluetoothPhoneOn, civSyncEmergencyContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
