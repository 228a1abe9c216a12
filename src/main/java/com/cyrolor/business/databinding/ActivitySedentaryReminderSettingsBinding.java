/*
 * Binds the sedentary reminder settings layout. bind resolves fifteen child views: five
 * CommItemView rows, four LinearLayout groups, two SwitchButton toggles and four TextView labels.
 * The private constructor then stores them with the NestedScrollView root. Every public final
 * field is non-null, because bind returns only after each lookup succeeds. Apart from getRoot, the
 * two inflate overloads and bind there are no methods, so listeners, checked states and texts on
 * these views are set by whoever holds the binding.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

/**
 * {@link ViewBinding}类.R.layout.activity_sedentary_reminder_settings
 */
public final class ActivitySedentaryReminderSettingsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The five CommItemView rows, each looked up under the snake case form of its field name; for
     * example, itemEndTimeDnd comes from item_end_time_dnd.
     */
    @NonNull
    public final CommItemView itemEndTime;

    @NonNull
    public final CommItemView itemEndTimeDnd;

    @NonNull
    public final CommItemView itemInterval;

    @NonNull
    public final CommItemView itemStartTime;

    @NonNull
    public final CommItemView itemStartTimeDnd;

    /**
     * The four LinearLayout containers are resolved only by id, so the layout may place them at
     * any depth below the root.
     */
    @NonNull
    public final LinearLayout llNoon;

    @NonNull
    public final LinearLayout llNoonTime;

    @NonNull
    public final LinearLayout llReminder;

    @NonNull
    public final LinearLayout llReminderTime;

    /**
     * SwitchButton comes from the com.kyleduo.switchbutton library rather than the Android widget
     * set, so its listeners and state methods are that library's.
     */
    @NonNull
    public final SwitchButton sbDisturbNoonSettings;

    @NonNull
    public final SwitchButton sbSedentarySettings;

    /**
     * The four TextView labels; like every field here, each is final and assigned once by the
     * constructor.
     */
    @NonNull
    public final TextView tvDisturbNoonDesc;

    @NonNull
    public final TextView tvDisturbNoonName;

    @NonNull
    public final TextView tvRemainderDesc;

    @NonNull
    public final TextView tvRemainderName;

    /**
     * Parameters follow the order in which bind resolves the views, and each is stored unchanged.
     * Adding a view means changing the field list, this signature and the call in bind together.
     */
    private ActivitySedentaryReminderSettingsBinding(@NonNull NestedScrollView rootView,
                                                     @NonNull CommItemView itemEndTime,
                                                     @NonNull CommItemView itemEndTimeDnd,
                                                     @NonNull CommItemView itemInterval,
                                                     @NonNull CommItemView itemStartTime,
                                                     @NonNull CommItemView itemStartTimeDnd,
                                                     @NonNull LinearLayout llNoon,
                                                     @NonNull LinearLayout llNoonTime,
                                                     @NonNull LinearLayout llReminder,
                                                     @NonNull LinearLayout llReminderTime,
                                                     @NonNull SwitchButton sbDisturbNoonSettings,
                                                     @NonNull SwitchButton sbSedentarySettings,
                                                     @NonNull TextView tvDisturbNoonDesc,
                                                     @NonNull TextView tvDisturbNoonName,
                                                     @NonNull TextView tvRemainderDesc,
                                                     @NonNull TextView tvRemainderName) {
        this.rootView = rootView;
        this.itemEndTime = itemEndTime;
        this.itemEndTimeDnd = itemEndTimeDnd;
        this.itemInterval = itemInterval;
        this.itemStartTime = itemStartTime;
        this.itemStartTimeDnd = itemStartTimeDnd;
        this.llNoon = llNoon;
        this.llNoonTime = llNoonTime;
        this.llReminder = llReminder;
        this.llReminderTime = llReminderTime;
        this.sbDisturbNoonSettings = sbDisturbNoonSettings;
        this.sbSedentarySettings = sbSedentarySettings;
        this.tvDisturbNoonDesc = tvDisturbNoonDesc;
        this.tvDisturbNoonName = tvDisturbNoonName;
        this.tvRemainderDesc = tvRemainderDesc;
        this.tvRemainderName = tvRemainderName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySedentaryReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment yields a detached root that gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySedentaryReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // Attaching is left to addView below, so that bind always receives the layout's own root
        // and never the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_sedentary_reminder_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySedentaryReminderSettingsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Lookups run in field-name order, from item_end_time to tv_remainder_name, and only the
        // first missing view is reported. For example, with ll_noon and tv_remainder_name both
        // absent, the message names ll_noon.
        missingId:
        {
            id = R.id.item_end_time;
            CommItemView itemEndTime = ViewBindings.findChildViewById(rootView, id);
            if (itemEndTime == null) {
                break missingId;
            }

            id = R.id.item_end_time_dnd;
            CommItemView itemEndTimeDnd = ViewBindings.findChildViewById(rootView, id);
            if (itemEndTimeDnd == null) {
                break missingId;
            }

            id = R.id.item_interval;
            CommItemView itemInterval = ViewBindings.findChildViewById(rootView, id);
            if (itemInterval == null) {
                break missingId;
            }

            id = R.id.item_start_time;
            CommItemView itemStartTime = ViewBindings.findChildViewById(rootView, id);
            if (itemStartTime == null) {
                break missingId;
            }

            id = R.id.item_start_time_dnd;
            CommItemView itemStartTimeDnd = ViewBindings.findChildViewById(rootView, id);
            if (itemStartTimeDnd == null) {
                break missingId;
            }

            id = R.id.ll_noon;
            // findChildViewById is generic and takes its type from this variable, so a view of
            // another class under this id fails with ClassCastException at the assignment.
            LinearLayout llNoon = ViewBindings.findChildViewById(rootView, id);
            if (llNoon == null) {
                break missingId;
            }

            id = R.id.ll_noon_time;
            LinearLayout llNoonTime = ViewBindings.findChildViewById(rootView, id);
            if (llNoonTime == null) {
                break missingId;
            }

            id = R.id.ll_reminder;
            LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
            if (llReminder == null) {
                break missingId;
            }

            id = R.id.ll_reminder_time;
            LinearLayout llReminderTime = ViewBindings.findChildViewById(rootView, id);
            if (llReminderTime == null) {
                break missingId;
            }

            id = R.id.sb_disturb_noon_settings;
            SwitchButton sbDisturbNoonSettings = ViewBindings.findChildViewById(rootView, id);
            if (sbDisturbNoonSettings == null) {
                break missingId;
            }

            id = R.id.sb_sedentary_settings;
            SwitchButton sbSedentarySettings = ViewBindings.findChildViewById(rootView, id);
            if (sbSedentarySettings == null) {
                break missingId;
            }

            id = R.id.tv_disturb_noon_desc;
            TextView tvDisturbNoonDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDisturbNoonDesc == null) {
                break missingId;
            }

            id = R.id.tv_disturb_noon_name;
            TextView tvDisturbNoonName = ViewBindings.findChildViewById(rootView, id);
            if (tvDisturbNoonName == null) {
                break missingId;
            }

            id = R.id.tv_remainder_desc;
            TextView tvRemainderDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainderDesc == null) {
                break missingId;
            }

            id = R.id.tv_remainder_name;
            TextView tvRemainderName = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainderName == null) {
                break missingId;
            }

            // The cast expects a NestedScrollView root; a root of another type throws
            // ClassCastException even after every child was found.
            return new ActivitySedentaryReminderSettingsBinding((NestedScrollView) rootView,
                    itemEndTime, itemEndTimeDnd, itemInterval, itemStartTime, itemStartTimeDnd,
                    llNoon, llNoonTime, llReminder, llReminderTime, sbDisturbNoonSettings,
                    sbSedentarySettings, tvDisturbNoonDesc, tvDisturbNoonName, tvRemainderDesc,
                    tvRemainderName);
        }
        // Only a break reaches here, with id still holding the first lookup that failed;
        // getResourceName gives its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
