/*
 * Binds the sporadic naps explanation layout, whose NestedScrollView root is the only view
 * exposed. The inflate overloads inflate the layout, and bind wraps the root without searching for
 * any child.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

/**
 * {@link ViewBinding}类.R.layout.activity_sporadic_naps_explanation
 */
public final class ActivitySporadicNapsExplanationBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    private ActivitySporadicNapsExplanationBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySporadicNapsExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens through addView after inflating, so that bind receives the layout's root
     * and not the parent.
     */
    @NonNull
    public static ActivitySporadicNapsExplanationBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sporadic_naps_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySporadicNapsExplanationBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path, so a null root is the only failure
        // checked here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast expects a NestedScrollView root and throws ClassCastException for another view
        // type.
        return new ActivitySporadicNapsExplanationBinding((NestedScrollView) rootView);
    }
}
