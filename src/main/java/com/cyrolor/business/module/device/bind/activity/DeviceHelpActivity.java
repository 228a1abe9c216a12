/*
 * Help screen for a device, offering a link to the operating guide. The optional product code
 * extra, set by jumpWithProductCode and read in initData, decides where that link goes.
 */
package com.cyrolor.business.module.device.bind.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityDeviceHelpBinding;
import com.cyrolor.business.module.device.function.activity.DeviceGuideActivity;

public class DeviceHelpActivity extends BaseCommTitleActivity<ActivityDeviceHelpBinding, BasePresenter> {
    private static final String KEY_PRODUCT_CODE = "key_product_code";
    /**
     * Null when the activity is started without jumpWithProductCode.
     */
    private String mProductCode;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_help;
    }

    @Override
    protected ActivityDeviceHelpBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceHelpBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mProductCode = getIntent().getStringExtra(KEY_PRODUCT_CODE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.help));
    }

    /**
     * Stores the code under KEY_PRODUCT_CODE. Passing null or an empty string makes the guide link
     * open the type list.
     */
    public static void jumpWithProductCode(Context context, String productCode) {
        context.startActivity(new Intent(context, DeviceHelpActivity.class).putExtra(KEY_PRODUCT_CODE, productCode));
    }

    public void onViewClicked(View view) {
        int itemId = view.getId();
        if (itemId == R.id.tv_operating_guide) {
            // TextUtils.isEmpty covers both null and "", so either case opens the full type list
            // for the user to pick from. A non-empty code opens that model's guide directly.
            if (TextUtils.isEmpty(mProductCode)) {
                startActivity(new Intent(this, DeviceGuideTypeActivity.class));
            } else {
                DeviceGuideActivity.jumpWithDeviceType(this, mProductCode);
            }
        } else if (itemId == R.id.tv_feedback) {

        }
    }
}
