/*
 * Shows the operating guide screen and forwards the product code from the launching intent to the
 * user manual and FAQ screens. initData reads the code, and the two public handlers that take a
 * View use it when opening those screens.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityDeviceGuideBinding;
import com.cyrolor.business.module.common.CommonWebActivity;
import com.cyrolor.business.module.mine.activity.FaqActivity;

/**
 * 操作指导
 */

public class DeviceGuideActivity extends BaseCommTitleActivity {
    private static final String KEY_PRODUCT_CODE = "key_product_code";
    private String mProductCode;

    /**
     * Stores deviceType under the product-code key that initData reads.
     */
    public static void jumpWithDeviceType(@NonNull Context context, String deviceType) {
        Intent intent = new Intent(context, DeviceGuideActivity.class);
        intent.putExtra(KEY_PRODUCT_CODE, deviceType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_guide;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceGuideBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mProductCode = getIntent().getStringExtra(KEY_PRODUCT_CODE);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.operating_guide));
    }

    public void toUserManual(View view) {
        // Without a product code the manual page opens by type alone.
        if (TextUtils.isEmpty(mProductCode))
            CommonWebActivity.jumpWithType(this, 4);
        else
            CommonWebActivity.jumpWithTypeAndProductCode(this, 4, mProductCode);
    }

    public void toCommonFaq(View view) {
        // The product code is passed even when it is null or empty.
        FaqActivity.jump2WithType(this, 1, mProductCode);
    }
}
