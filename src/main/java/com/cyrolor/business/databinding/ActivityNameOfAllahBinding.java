/*
 * Binds the activity_name_of_allah layout to a typed holder. The inflate methods build the view
 * tree and pass its root to bind. bind looks up the one required RecyclerView under that root and
 * wraps both in a holder whose fields never change, throwing at once if the list is absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityNameOfAllahBinding implements ViewBinding {

    public final RecyclerView recyclerView;

    private final ConstraintLayout rootView;

    private ActivityNameOfAllahBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so the returned root is detached and the caller must attach getRoot()
     * itself.
     */
    public static ActivityNameOfAllahBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityNameOfAllahBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing attachToRoot as false and then calling addView keeps the inflated root as the
        // return value, so bind gets the layout root and not the parent; z true needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_name_of_allah, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityNameOfAllahBinding bind(View view) {
        // A null result means the layout lacks this id, and bind throws rather than building a
        // binding with a null list.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            return new ActivityNameOfAllahBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }
}
