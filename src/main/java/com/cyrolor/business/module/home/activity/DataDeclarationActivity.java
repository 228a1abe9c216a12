/*
 * Shows a static data declaration page: the base title activity inflates the declaration layout
 * through view binding, and initEvent sets the screen title.
 */
package com.cyrolor.business.module.home.activity;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityDataDeclarationBinding;

public class DataDeclarationActivity extends BaseCommTitleActivity {
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_data_declaration;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityDataDeclarationBinding.inflate(layoutInflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_activity_data_declaration));
    }
}
