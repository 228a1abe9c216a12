/*
 * Holds the activity_notification_operation layout: a NestedScrollView root plus six ViewStub
 * placeholders that can be inflated on demand. inflate creates the tree and passes it to bind.
 * bind checks the stubs one at a time in a fixed order and builds the holder only when every one
 * is present. Each missing stub has its own throw naming that stub's resource, so the error
 * reports the first absent stub in lookup order.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityNotificationOperationBinding implements ViewBinding {

    private final NestedScrollView rootView;

    /**
     * Kept as a ViewStub reference. After the stub is inflated it leaves the hierarchy, but this
     * field still points at the stub, so callers must keep the view that inflate() returns.
     */
    public final ViewStub vsOperation1;

    public final ViewStub vsOperation2;

    public final ViewStub vsOperation4;

    public final ViewStub vsOperation5;

    public final ViewStub vsOperation6;

    public final ViewStub vsOperation7;

    /**
     * Parameters are positional in lookup order, so the third stub argument lands in vsOperation4
     * and the sixth in vsOperation7. Reordering same-typed arguments would compile and silently
     * swap fields.
     */
    private ActivityNotificationOperationBinding(NestedScrollView nestedScrollView, ViewStub viewStub, ViewStub viewStub2, ViewStub viewStub3, ViewStub viewStub4, ViewStub viewStub5, ViewStub viewStub6) {
        this.rootView = nestedScrollView;
        this.vsOperation1 = viewStub;
        this.vsOperation2 = viewStub2;
        this.vsOperation4 = viewStub3;
        this.vsOperation5 = viewStub4;
        this.vsOperation6 = viewStub5;
        this.vsOperation7 = viewStub6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityNotificationOperationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true the view is added to viewGroup before bind runs, so if a stub is missing the
     * exception is thrown after the view is already in the parent.
     */
    public static ActivityNotificationOperationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_notification_operation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityNotificationOperationBinding bind(View view) {
        // Each lookup runs only after the previous one succeeded. For example, if vs_operation_2
        // and vs_operation_5 are both absent, only vs_operation_2 is reported.
        ViewStub viewStub = ViewBindings.findChildViewById(view, R.id.vs_operation_1);
        if (viewStub != null) {
            ViewStub viewStub2 = ViewBindings.findChildViewById(view, R.id.vs_operation_2);
            if (viewStub2 != null) {
                ViewStub viewStub3 = ViewBindings.findChildViewById(view, R.id.vs_operation_4);
                if (viewStub3 != null) {
                    ViewStub viewStub4 = ViewBindings.findChildViewById(view, R.id.vs_operation_5);
                    if (viewStub4 != null) {
                        ViewStub viewStub5 = ViewBindings.findChildViewById(view, R.id.vs_operation_6);
                        if (viewStub5 != null) {
                            ViewStub viewStub6 = ViewBindings.findChildViewById(view, R.id.vs_operation_7);
                            if (viewStub6 != null) {
                                // The root is cast only here, so a root that is not a
                                // NestedScrollView fails with ClassCastException only once all six
                                // stubs were found.
                                return new ActivityNotificationOperationBinding((NestedScrollView) view, viewStub, viewStub2, viewStub3, viewStub4, viewStub5, viewStub6);
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vs_operation_7)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vs_operation_6)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vs_operation_5)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vs_operation_4)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vs_operation_2)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vs_operation_1)));
    }
}
