/*
 * Binds the sport countdown layout, exposing its ConstraintLayout root and a single
 * BebasNeueTextView found by id. Either inflate overload ends in bind, which returns a binding
 * only when that text view exists under the root; otherwise it throws NullPointerException naming
 * the id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.BebasNeueTextView;

/**
 * {@link ViewBinding}类.R.layout.activity_sport_count_down
 */
public final class ActivitySportCountDownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as BebasNeueTextView, so the view under this id must be that class or a subclass.
     */
    @NonNull
    public final BebasNeueTextView tvCountDown;

    private ActivitySportCountDownBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull BebasNeueTextView tvCountDown) {
        this.rootView = rootView;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySportCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySportCountDownBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Attaching is left to addView, so that bind receives the layout's root rather than the
        // parent an attaching inflate returns.
        View root = inflater.inflate(R.layout.activity_sport_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySportCountDownBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        missingId:
        {
            // Unlike the snake case ids in the other bindings, this id is camel case,
            // R.id.tvCountDown, so it must match the layout exactly as written.
            id = R.id.tvCountDown;
            BebasNeueTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; another root type throws
            // ClassCastException here.
            return new ActivitySportCountDownBinding((ConstraintLayout) rootView, tvCountDown);
        }
        // Reached only when the lookup above returned null; id still holds R.id.tvCountDown for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
