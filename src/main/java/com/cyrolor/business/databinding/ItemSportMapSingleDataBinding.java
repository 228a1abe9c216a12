/*
 * Binds the item_sport_map_single_data layout, whose ConstraintLayout root holds a title text and
 * a value text, to typed fields. inflate builds the tree and passes it to bind, which resolves the
 * two children by id and returns the holder only if both exist. The root is exposed twice, once
 * through getRoot and once as the public root field.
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
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSportMapSingleDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind assigns it from the root itself rather than by an id lookup,
     * since the lookup only searches the root's descendants.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RegularTextView tvTitle;

    @NonNull
    public final BebasNeueTextView tvValue;

    private ItemSportMapSingleDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root, @NonNull RegularTextView tvTitle,
            @NonNull BebasNeueTextView tvValue) {
        this.rootView = rootView;
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportMapSingleDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportMapSingleDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the inflater from attaching; a given parent only
        // shapes the root's layout params. Attaching is done by addView when requested, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_sport_map_single_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportMapSingleDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another class fails with
            // ClassCastException before a missing child can be reported.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tvTitle;
            RegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvValue;
            BebasNeueTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new ItemSportMapSingleDataBinding((ConstraintLayout) rootView, root, tvTitle,
                    tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
