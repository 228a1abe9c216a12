/*
 * Wraps the activity_navigaion_map layout in a typed holder for its AMapNaviView. inflate builds
 * the tree detached, optionally adds it to the parent, then hands it to bind. bind casts the root
 * and finds navi_view beneath it. The holder exposes the root twice: once through getRoot() and
 * once as clRoot.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.navi.AMapNaviView;
import com.cyrolor.business.R;

public final class ActivityNavigaionMapBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Refers to the same ConstraintLayout instance as rootView, because bind passes the root for
     * both constructor arguments.
     */
    public final ConstraintLayout clRoot;

    public final AMapNaviView naviView;

    private ActivityNavigaionMapBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AMapNaviView aMapNaviView) {
        this.rootView = constraintLayout;
        this.clRoot = constraintLayout2;
        this.naviView = aMapNaviView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNavigaionMapBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityNavigaionMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is given only so the layout can be inflated against it. Attach stays false,
        // so the explicit addView below is the only attach step.
        View inflate = layoutInflater.inflate(R.layout.activity_navigaion_map, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityNavigaionMapBinding bind(View view) {
        // The cast runs before the lookup, so a root of the wrong type fails with
        // ClassCastException before the missing-view check.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        AMapNaviView aMapNaviView = ViewBindings.findChildViewById(view, R.id.navi_view);
        if (aMapNaviView != null) {
            return new ActivityNavigaionMapBinding(constraintLayout, constraintLayout, aMapNaviView);
        }
        // Reached only when navi_view is absent; getResourceName turns the numeric id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.navi_view)));
    }
}
