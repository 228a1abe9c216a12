/*
 * Shows the third-party sync page with its title and starts GoogleFitActivity when the Google Fit
 * item is clicked. The binding comes from ActivityThirdPartBinding, and the base activity is used
 * without type arguments.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityThirdPartBinding;

/**
 * 第三方同步列表页
 */
public class ThirdPartActivity extends BaseCommTitleActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_third_part;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityThirdPartBinding.inflate(layoutInflater);
    }



    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.user_sync_data_to_third_party));
    }

    /**
     * Switches on the clicked view's id; only item_google_fit leads anywhere, and any other id is
     * ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.item_google_fit) {
            startActivity(new Intent(this, GoogleFitActivity.class));
        }
    }
}
