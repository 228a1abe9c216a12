/*
 * Binds the activity_privacy_policy_withdrawn_consent layout, whose RelativeLayout root must
 * contain a MediumTextView with id tv_bottom. inflate creates the tree, and bind checks for that
 * one view before building the holder.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityPrivacyPolicyWithdrawnConsentBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Resolved once in bind and never reassigned, so it points at the view found in the tree at
     * binding time.
     */
    public final MediumTextView tvBottom;

    private ActivityPrivacyPolicyWithdrawnConsentBinding(RelativeLayout relativeLayout, MediumTextView mediumTextView) {
        this.rootView = relativeLayout;
        this.tvBottom = mediumTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPrivacyPolicyWithdrawnConsentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot false makes inflate return the layout root for bind. When z is true the root is
     * added to viewGroup, which must then be non-null.
     */
    public static ActivityPrivacyPolicyWithdrawnConsentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_privacy_policy_withdrawn_consent, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityPrivacyPolicyWithdrawnConsentBinding bind(View view) {
        // A missing tv_bottom throws with its resource name rather than producing a binding with a
        // null field, so tvBottom is never null.
        MediumTextView mediumTextView = ViewBindings.findChildViewById(view, R.id.tv_bottom);
        if (mediumTextView != null) {
            // The root is cast to RelativeLayout only after the child lookup succeeds; any other
            // root type throws ClassCastException here.
            return new ActivityPrivacyPolicyWithdrawnConsentBinding((RelativeLayout) view, mediumTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_bottom)));
    }
}
