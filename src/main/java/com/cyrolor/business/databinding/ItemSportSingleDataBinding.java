/*
 * Binds the item_sport_single_data layout, a ConstraintLayout root with an icon image and a name
 * text, to typed fields. inflate creates the tree and calls bind, which finds the two children by
 * id and returns the holder, or throws naming the first missing one.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSportSingleDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cbIcon;

    /**
     * The same object as rootView, assigned in bind by casting the root instead of looking it up
     * by id.
     */
    @NonNull
    public final ConstraintLayout layoutItem;

    @NonNull
    public final RegularTextView tvName;

    private ItemSportSingleDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cbIcon, @NonNull ConstraintLayout layoutItem,
            @NonNull RegularTextView tvName) {
        this.rootView = rootView;
        this.cbIcon = cbIcon;
        this.layoutItem = layoutItem;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportSingleDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportSingleDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater; parent only supplies layout params. addView attaches
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sport_single_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportSingleDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.cbIcon;
            ImageView cbIcon = ViewBindings.findChildViewById(rootView, id);
            if (cbIcon == null) {
                break missingId;
            }

            // Taken from the root itself with no null check. The cast sits between the two
            // lookups, so a wrong root class throws ClassCastException only after cbIcon was
            // found.
            ConstraintLayout layoutItem = (ConstraintLayout) rootView;

            id = R.id.tvName;
            RegularTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemSportSingleDataBinding((ConstraintLayout) rootView, cbIcon, layoutItem,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
