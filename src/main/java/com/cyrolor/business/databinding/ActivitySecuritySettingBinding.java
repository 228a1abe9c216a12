/*
 * Ties the security settings layout to typed view references. Either inflate overload inflates the
 * layout and hands its root to bind, which finds three CommItemView rows by id and passes them
 * with the root to the private constructor. The object keeps only final references into that one
 * view tree and shares no state with other instances.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

/**
 * {@link ViewBinding}类.R.layout.activity_security_setting
 */
public final class ActivitySecuritySettingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CommItemView itemChangePsw;

    @NonNull
    public final CommItemView itemClearingCloudData;

    @NonNull
    public final CommItemView itemDeleteAccount;

    /**
     * Private, so every instance comes from bind, which has already checked each child for null.
     */
    private ActivitySecuritySettingBinding(@NonNull NestedScrollView rootView,
                                           @NonNull CommItemView itemChangePsw,
                                           @NonNull CommItemView itemClearingCloudData,
                                           @NonNull CommItemView itemDeleteAccount) {
        this.rootView = rootView;
        this.itemChangePsw = itemChangePsw;
        this.itemClearingCloudData = itemClearingCloudData;
        this.itemDeleteAccount = itemDeleteAccount;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the caller gets a detached root and must add
        // it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Attachment is passed as false and done afterwards with addView, because inflate would
        // otherwise return the parent instead of the layout's root, and bind needs the root. The
        // parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_security_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySecuritySettingBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        missingId:
        {
            id = R.id.item_change_psw;
            CommItemView itemChangePsw = ViewBindings.findChildViewById(rootView, id);
            if (itemChangePsw == null) {
                break missingId;
            }

            id = R.id.item_clearing_cloud_data;
            CommItemView itemClearingCloudData = ViewBindings.findChildViewById(rootView, id);
            if (itemClearingCloudData == null) {
                break missingId;
            }

            id = R.id.item_delete_account;
            CommItemView itemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (itemDeleteAccount == null) {
                break missingId;
            }

            // The cast expects a NestedScrollView root; any other view passed to bind throws
            // ClassCastException here.
            return new ActivitySecuritySettingBinding((NestedScrollView) rootView, itemChangePsw,
                    itemClearingCloudData, itemDeleteAccount);
        }
        // Reached only through a break, with id left on the lookup that failed; getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
