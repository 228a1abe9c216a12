/*
 * Screen with one switch for the watch's disconnect reminder. The switch starts from the
 * presenter's stored state. Each change the user makes is checked for Bluetooth and connection,
 * then sent through the presenter while a loading view shows. onSetCompleted hides the loading
 * view, restores the stored state on failure and passes the result to finish.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityBleDisconnectReminderBinding;
import com.cyrolor.business.module.device.function.presenter.BleDisconnectReminderPresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;

/**
 * Switches the watch's reminder for a lost classic-Bluetooth (call) connection; each change is
 * sent at once, and a refused change puts the switch back.
 */
public class BleDisconnectReminderActivity extends DeviceConnectResultActivity<ActivityBleDisconnectReminderBinding, BleDisconnectReminderPresenter> implements BaseDeviceSettingView {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_ble_disconnect_reminder;
    }

    @Override
    protected ActivityBleDisconnectReminderBinding initBinding(LayoutInflater inflater) {
        return ActivityBleDisconnectReminderBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.ble_disconnect_reminder));
        binding.commLoadingView.setVisibility(View.GONE);
        // The NoEvent setter keeps this initial value from firing the listener and sending a
        // request.
        binding.sbReminder.setCheckedImmediatelyNoEvent(mPresenter.isBleDisconnectReminderOn());
        binding.sbReminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isBleOpen() || !isDeviceConnected()) {
                // With Bluetooth off or the watch disconnected, the switch is flipped straight
                // back, again without an event, so nothing is sent.
                binding.sbReminder.setCheckedImmediatelyNoEvent(!isChecked);
                return;
            }
            binding.commLoadingView.setVisibility(View.VISIBLE);
            mPresenter.setBleDisconnectReminderSwitch(isChecked);
        });
    }

    @Override
    public void onSetCompleted(boolean success) {
        binding.commLoadingView.setVisibility(View.GONE);
        if (!success) {
            binding.sbReminder.setCheckedImmediatelyNoEvent(mPresenter.isBleDisconnectReminderOn());
        }
        finish(success, false);
    }
}
