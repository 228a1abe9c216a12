/*
 * Help screen with three text rows: a solutions text, a link to the guide and a link to the FAQ.
 * The bound watch's type is read once from DeviceCache during setup and passed to both links, so
 * both open pages for that model.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityBtCallExceptionBinding;
import com.cyrolor.business.module.common.CommonWebActivity;
import com.cyrolor.business.module.mine.activity.FaqActivity;
import com.cyrolor.devices.cache.DeviceCache;

/**
 * Help when Bluetooth calls on the watch fail: the solutions, the bound watch's operating guide
 * and its FAQ.
 */
public class BTCallExceptionActivity extends BaseCommTitleActivity<ActivityBtCallExceptionBinding, BasePresenter> {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_bt_call_exception;
    }

    @Override
    protected ActivityBtCallExceptionBinding initBinding(LayoutInflater inflater) {
        return ActivityBtCallExceptionBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.ble_call_err_tips));
        binding.tvSolutions.setText(getString(R.string.ble_call_on_guide_1));
        binding.tvOperatingGuide.setText(getString(R.string.operating_guide));
        binding.tvFeedback.setText(getString(R.string.common_faq));
        String productCode = DeviceCache.getBindDeviceType();
        // Type 4 is the operating-guide page, the same numbering WebViewPresenter uses.
        binding.tvOperatingGuide.setOnClickListener(v -> CommonWebActivity.jumpWithTypeAndProductCode(this, 4, productCode));
        // FaqActivity is opened with type 1 and the same product code.
        binding.tvFeedback.setOnClickListener(v -> FaqActivity.jump2WithType(this, 1, productCode));
    }
}
