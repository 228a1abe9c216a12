/*
 * Binds the item_sport_record_type layout, a LinearLayout root with a type-name text and a divider
 * view, to typed fields. inflate creates the tree and defers to bind, which looks up both children
 * by id and builds the holder only if both are found.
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
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSportRecordTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RegularTextView tvSportRecordTypeName;

    /**
     * A plain View; the binding sets nothing on it, so showing or hiding the divider is left to
     * callers.
     */
    @NonNull
    public final View viewDivider;

    private ItemSportRecordTypeBinding(@NonNull LinearLayout rootView,
            @NonNull RegularTextView tvSportRecordTypeName, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.tvSportRecordTypeName = tvSportRecordTypeName;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSportRecordTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSportRecordTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only borrows parent's layout params. addView does
        // the attaching when attachToParent is true, and throws if parent is null in that case.
        View root = inflater.inflate(R.layout.item_sport_record_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSportRecordTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.tv_sport_record_type_name;
            RegularTextView tvSportRecordTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvSportRecordTypeName == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with ClassCastException when bind is handed a root of
            // another class.
            return new ItemSportRecordTypeBinding((LinearLayout) rootView,
                    tvSportRecordTypeName, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
