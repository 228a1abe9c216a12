/*
 * Binds the activity_notify_help layout: a LinearLayout root holding a CommItemView, a
 * LinearLayout and eight MediumTextView children. inflate produces the tree, and bind resolves the
 * ten children in a fixed order, handing them positionally to the private constructor. Rather than
 * one throw per view, bind stores the id it is searching for in a local and shares a single throw
 * at the end. The error message therefore still names exactly the first view it could not find.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityNotifyHelpBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot(); it is the view passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final CommItemView itemNotificationAccess;

    public final LinearLayout layoutBottom;

    public final MediumTextView tvFeedback;

    public final MediumTextView tvOperatingGuide;

    public final MediumTextView tvOperation1;

    public final MediumTextView tvOperation2;

    public final MediumTextView tvOperation4;

    public final MediumTextView tvOperation5;

    public final MediumTextView tvOperation6;

    public final MediumTextView tvOperation7;

    /**
     * Arguments follow the field order. Eight parameters share the MediumTextView type, so
     * swapping two would still compile but bind the wrong views to the fields.
     */
    private ActivityNotifyHelpBinding(LinearLayout linearLayout, CommItemView commItemView, LinearLayout linearLayout2, MediumTextView mediumTextView, MediumTextView mediumTextView2, MediumTextView mediumTextView3, MediumTextView mediumTextView4, MediumTextView mediumTextView5, MediumTextView mediumTextView6, MediumTextView mediumTextView7, MediumTextView mediumTextView8) {
        this.rootView = linearLayout;
        this.itemNotificationAccess = commItemView;
        this.layoutBottom = linearLayout2;
        this.tvFeedback = mediumTextView;
        this.tvOperatingGuide = mediumTextView2;
        this.tvOperation1 = mediumTextView3;
        this.tvOperation2 = mediumTextView4;
        this.tvOperation4 = mediumTextView5;
        this.tvOperation5 = mediumTextView6;
        this.tvOperation6 = mediumTextView7;
        this.tvOperation7 = mediumTextView8;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, leaving it to the caller to attach the root.
     */
    public static ActivityNotifyHelpBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityNotifyHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the call returns the layout root itself. addView then
        // attaches it only when z is true, which requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_notify_help, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityNotifyHelpBinding bind(View view) {
        // i must be set before each lookup, because it is the id reported if the chain breaks. For
        // example, if tv_operating_guide is missing, i was last set to R.id.tv_operating_guide,
        // every nested if falls through, and the message names that resource.
        int i = R.id.item_notification_access;
        CommItemView commItemView = ViewBindings.findChildViewById(view, R.id.item_notification_access);
        if (commItemView != null) {
            i = R.id.layout_bottom;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.layout_bottom);
            if (linearLayout != null) {
                i = R.id.tv_feedback;
                MediumTextView mediumTextView = ViewBindings.findChildViewById(view, R.id.tv_feedback);
                if (mediumTextView != null) {
                    i = R.id.tv_operating_guide;
                    MediumTextView mediumTextView2 = ViewBindings.findChildViewById(view, R.id.tv_operating_guide);
                    if (mediumTextView2 != null) {
                        i = R.id.tv_operation_1;
                        MediumTextView mediumTextView3 = ViewBindings.findChildViewById(view, R.id.tv_operation_1);
                        if (mediumTextView3 != null) {
                            i = R.id.tv_operation_2;
                            MediumTextView mediumTextView4 = ViewBindings.findChildViewById(view, R.id.tv_operation_2);
                            if (mediumTextView4 != null) {
                                i = R.id.tv_operation_4;
                                // The tv_operation ids are searched in the order 1, 2, 4, 5, 6, 7,
                                // and the results pass to the constructor in that same order.
                                MediumTextView mediumTextView5 = ViewBindings.findChildViewById(view, R.id.tv_operation_4);
                                if (mediumTextView5 != null) {
                                    i = R.id.tv_operation_5;
                                    MediumTextView mediumTextView6 = ViewBindings.findChildViewById(view, R.id.tv_operation_5);
                                    if (mediumTextView6 != null) {
                                        i = R.id.tv_operation_6;
                                        MediumTextView mediumTextView7 = ViewBindings.findChildViewById(view, R.id.tv_operation_6);
                                        if (mediumTextView7 != null) {
                                            i = R.id.tv_operation_7;
                                            MediumTextView mediumTextView8 = ViewBindings.findChildViewById(view, R.id.tv_operation_7);
                                            if (mediumTextView8 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null. The root is cast here, so a root of the
                                                // wrong type surfaces only after every child was
                                                // found.
                                                return new ActivityNotifyHelpBinding((LinearLayout) view, commItemView, linearLayout, mediumTextView, mediumTextView2, mediumTextView3, mediumTextView4, mediumTextView5, mediumTextView6, mediumTextView7, mediumTextView8);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The single failure exit for all ten lookups; getResourceName turns the stored id i into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
