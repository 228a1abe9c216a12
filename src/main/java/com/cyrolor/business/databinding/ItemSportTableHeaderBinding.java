/*
 * Binds the item_sport_table_header layout, a LinearLayout root with two column texts, to typed
 * fields. inflate builds the tree and hands it to bind, which resolves tv_column_1 then
 * tv_column_2 and builds the holder only when both exist.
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
import com.cyrolor.business.widget.textview.AutomaticTextView;

public final class ItemSportTableHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutomaticTextView tvColumn1;

    @NonNull
    public final AutomaticTextView tvColumn2;

    private ItemSportTableHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AutomaticTextView tvColumn1, @NonNull AutomaticTextView tvColumn2) {
        this.rootView = rootView;
        this.tvColumn1 = tvColumn1;
        this.tvColumn2 = tvColumn2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only informs the root's layout params. When
        // attachToParent is true the root is attached by addView, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_sport_table_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportTableHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // If both column views are missing, the exception names tv_column_1, since the block is
        // left at the first null lookup.
        missingId: {
            id = R.id.tv_column_1;
            AutomaticTextView tvColumn1 = ViewBindings.findChildViewById(rootView, id);
            if (tvColumn1 == null) {
                break missingId;
            }

            id = R.id.tv_column_2;
            AutomaticTextView tvColumn2 = ViewBindings.findChildViewById(rootView, id);
            if (tvColumn2 == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ItemSportTableHeaderBinding((LinearLayout) rootView, tvColumn1, tvColumn2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
