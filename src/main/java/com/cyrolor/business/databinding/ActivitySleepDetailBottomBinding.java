/*
 * Binds the lower part of the sleep detail layout. bind resolves twelve children of the
 * LinearLayout root: a CircleRatioView, four SleepStateItemView entries, one AppCompatImageView,
 * four LinearLayout sections and two RecyclerView lists. The private constructor keeps them in
 * public final fields. Both inflate overloads end in bind, and bind also works on a root inflated
 * elsewhere, provided it is a LinearLayout holding all twelve ids. Nothing here sets adapters or
 * data, so filling the lists, ratio view and items is left to the holder.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CircleRatioView;
import com.cyrolor.business.widget.SleepStateItemView;

/**
 * {@link ViewBinding}类.R.layout.activity_sleep_detail_bottom
 */
public final class ActivitySleepDetailBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleRatioView crv;

    /**
     * Four SleepStateItemView entries, found under item_awake, item_deep, item_light and item_rem.
     */
    @NonNull
    public final SleepStateItemView itemAwake;

    @NonNull
    public final SleepStateItemView itemDeep;

    @NonNull
    public final SleepStateItemView itemLight;

    @NonNull
    public final SleepStateItemView itemRem;

    @NonNull
    public final AppCompatImageView ivExclamationMark;

    @NonNull
    public final LinearLayout layoutAnalysis;

    @NonNull
    public final LinearLayout layoutDailySleep;

    @NonNull
    public final LinearLayout layoutSleepRatio;

    @NonNull
    public final LinearLayout layoutSporadicNaps;

    /**
     * This class sets no adapter or layout manager on the two lists; a RecyclerView without both
     * shows nothing.
     */
    @NonNull
    public final RecyclerView rvAnalysis;

    @NonNull
    public final RecyclerView rvSporadicNaps;

    /**
     * Private, so a binding exists only after bind has confirmed all twelve children; each
     * argument is stored as is.
     */
    private ActivitySleepDetailBottomBinding(@NonNull LinearLayout rootView,
                                             @NonNull CircleRatioView crv,
                                             @NonNull SleepStateItemView itemAwake,
                                             @NonNull SleepStateItemView itemDeep,
                                             @NonNull SleepStateItemView itemLight,
                                             @NonNull SleepStateItemView itemRem,
                                             @NonNull AppCompatImageView ivExclamationMark,
                                             @NonNull LinearLayout layoutAnalysis,
                                             @NonNull LinearLayout layoutDailySleep,
                                             @NonNull LinearLayout layoutSleepRatio,
                                             @NonNull LinearLayout layoutSporadicNaps,
                                             @NonNull RecyclerView rvAnalysis,
                                             @NonNull RecyclerView rvSporadicNaps) {
        this.rootView = rootView;
        this.crv = crv;
        this.itemAwake = itemAwake;
        this.itemDeep = itemDeep;
        this.itemLight = itemLight;
        this.itemRem = itemRem;
        this.ivExclamationMark = ivExclamationMark;
        this.layoutAnalysis = layoutAnalysis;
        this.layoutDailySleep = layoutDailySleep;
        this.layoutSleepRatio = layoutSleepRatio;
        this.layoutSporadicNaps = layoutSporadicNaps;
        this.rvAnalysis = rvAnalysis;
        this.rvSporadicNaps = rvSporadicNaps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySleepDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attachment give a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Attachment is done with addView afterwards, so that bind gets the layout's root rather
        // than the parent an attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_sleep_detail_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySleepDetailBottomBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Lookups follow the field order from crv to rv_sporadic_naps. If crv and rv_sporadic_naps
        // are both missing, the message names crv, since it is checked first.
        missingId:
        {
            id = R.id.crv;
            CircleRatioView crv = ViewBindings.findChildViewById(rootView, id);
            if (crv == null) {
                break missingId;
            }

            id = R.id.item_awake;
            SleepStateItemView itemAwake = ViewBindings.findChildViewById(rootView, id);
            if (itemAwake == null) {
                break missingId;
            }

            id = R.id.item_deep;
            SleepStateItemView itemDeep = ViewBindings.findChildViewById(rootView, id);
            if (itemDeep == null) {
                break missingId;
            }

            id = R.id.item_light;
            SleepStateItemView itemLight = ViewBindings.findChildViewById(rootView, id);
            if (itemLight == null) {
                break missingId;
            }

            id = R.id.item_rem;
            SleepStateItemView itemRem = ViewBindings.findChildViewById(rootView, id);
            if (itemRem == null) {
                break missingId;
            }

            id = R.id.iv_exclamation_mark;
            // The view under this id must be an AppCompatImageView or a subclass, or the
            // assignment throws ClassCastException.
            AppCompatImageView ivExclamationMark = ViewBindings.findChildViewById(rootView, id);
            if (ivExclamationMark == null) {
                break missingId;
            }

            id = R.id.layout_analysis;
            LinearLayout layoutAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnalysis == null) {
                break missingId;
            }

            id = R.id.layout_daily_sleep;
            LinearLayout layoutDailySleep = ViewBindings.findChildViewById(rootView, id);
            if (layoutDailySleep == null) {
                break missingId;
            }

            id = R.id.layout_sleep_ratio;
            LinearLayout layoutSleepRatio = ViewBindings.findChildViewById(rootView, id);
            if (layoutSleepRatio == null) {
                break missingId;
            }

            id = R.id.layout_sporadic_naps;
            LinearLayout layoutSporadicNaps = ViewBindings.findChildViewById(rootView, id);
            if (layoutSporadicNaps == null) {
                break missingId;
            }

            id = R.id.rv_analysis;
            RecyclerView rvAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (rvAnalysis == null) {
                break missingId;
            }

            id = R.id.rv_sporadic_naps;
            RecyclerView rvSporadicNaps = ViewBindings.findChildViewById(rootView, id);
            if (rvSporadicNaps == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root; any other root type throws ClassCastException
            // after all lookups pass.
            return new ActivitySleepDetailBottomBinding((LinearLayout) rootView, crv, itemAwake,
                    itemDeep, itemLight, itemRem, ivExclamationMark, layoutAnalysis,
                    layoutDailySleep, layoutSleepRatio, layoutSporadicNaps, rvAnalysis,
                    rvSporadicNaps);
        }
        // Only a break leads here, and id holds the first lookup that failed; getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
