package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityDeviceRemBinding;
import com.cyrolor.com.actions.DeviceSetActions;

/**
 * REM sleep detection on the watch: each switch change is sent at once; a refused change puts the
 * switch back.
 */
public class DeviceRemActivity extends DeviceConnectResultActivity<ActivityDeviceRemBinding, BasePresenter> {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_rem;
    }

    @Override
    protected ActivityDeviceRemBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceRemBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.sleep_rem));
        binding.sbRem.setCheckedImmediatelyNoEvent(DeviceSetActions.getRem());
        binding.sbRem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isBleOpen() || !isDeviceConnected()) {
                binding.sbRem.setCheckedImmediatelyNoEvent(!isChecked);
                return;
            }
            DeviceSetActions.setRem(isChecked, (code, msg) -> runOnUiThread(() -> {
                if (isDestroyed()) return;
                if (code != 1) binding.sbRem.setCheckedImmediatelyNoEvent(DeviceSetActions.getRem());
                finish(code == 1, false);
            }));
        });
    }
}
