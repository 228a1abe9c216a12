/*
 * Shows a static explanation screen with a title. It is opened from the sleep detail screen's
 * exclamation icon.
 */
package com.cyrolor.business.module.home.activity;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivitySporadicNapsExplanationBinding;

public class SporadicNapsExplanationActivity extends BaseCommTitleActivity {
    @Override
    protected int getContentLayoutRes() {
        // The explanation content comes entirely from this layout resource.
        return R.layout.activity_sporadic_naps_explanation;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivitySporadicNapsExplanationBinding.inflate(layoutInflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The title is set after the base class has set up its events.
        initTitle(getString(R.string.explanation));
    }
}
