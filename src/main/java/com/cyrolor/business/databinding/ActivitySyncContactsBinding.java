/*
 * Binds the activity_sync_contacts layout, a RelativeLayout root, to its contacts RecyclerView and
 * a tips TextView. Inflation delegates to bind, which finds both children in a fixed order and
 * throws a NullPointerException naming the first missing one.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivitySyncContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvSyncContacts;

  @NonNull
  public final TextView tvSyncContactsMaxTips;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ActivitySyncContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvSyncContacts, @NonNull TextView tvSyncContactsMaxTips) {
    this.rootView = rootView;
    this.rcvSyncContacts = rcvSyncContacts;
    this.tvSyncContactsMaxTips = tvSyncContactsMaxTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment, when asked for, is done by addView and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sync_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncContactsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that after a break it still holds the ID that was not
    // found. For example, if the RecyclerView is absent, id holds rcv_sync_contacts and the
    // TextView is not looked up at all.
    missingId: {
      id = R.id.rcv_sync_contacts;
      RecyclerView rcvSyncContacts = ViewBindings.findChildViewById(rootView, id);
      if (rcvSyncContacts == null) {
        break missingId;
      }

      id = R.id.tv_sync_contacts_max_tips;
      TextView tvSyncContactsMaxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncContactsMaxTips == null) {
        break missingId;
      }

      return new ActivitySyncContactsBinding((RelativeLayout) rootView, rcvSyncContacts,
          tvSyncContactsMaxTips);
    }
    // getResourceName turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
