package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;

/**
 * {@link ViewBinding}类.R.layout.activity_sensor_gather
 */
public final class ActivitySensorGatherBinding implements ViewBinding {
    /**
     * This layout exposes no child views, so the binding holds only its root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ActivitySensorGatherBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySensorGatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySensorGatherBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sensor_gather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySensorGatherBinding bind(@NonNull View rootView) {
        // No children are looked up, so only a null root is rejected, with a NullPointerException
        // naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-ConstraintLayout root throws ClassCastException here.
        return new ActivitySensorGatherBinding((ConstraintLayout) rootView);
    }
}
