/*
 * Edits one BloodOxygenSettingsBean in memory and sends it only when the title's save button is
 * pressed. The switch and the two time pickers change mSetting, redraw the rows through showTimes
 * and mark the screen as modified. onRightClicked checks Bluetooth and the connection before the
 * presenter sends. onSetCompleted hides the loading view and passes the result to finish.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityBloodOxygenMeasurementSettingBinding;
import com.cyrolor.business.dialog.TimeSelectionDialog;
import com.cyrolor.business.module.device.function.presenter.BloodOxygenMeasurementSettingPresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.devices.bo.set.BloodOxygenSettingsBean;

/**
 * Continuous blood-oxygen measurement: on/off and the measuring period; sent to the watch from
 * the save button.
 */
public class BloodOxygenMeasurementSettingActivity extends DeviceConnectResultActivity<ActivityBloodOxygenMeasurementSettingBinding, BloodOxygenMeasurementSettingPresenter> implements BaseDeviceSettingView {

    /**
     * Working copy from the presenter. Every edit goes into it, and the whole object is sent on
     * save.
     */
    private BloodOxygenSettingsBean mSetting;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_blood_oxygen_measurement_setting;
    }

    @Override
    protected ActivityBloodOxygenMeasurementSettingBinding initBinding(LayoutInflater inflater) {
        return ActivityBloodOxygenMeasurementSettingBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_blood_oxygen), getString(R.string.save));
        binding.commLoadingView.setVisibility(View.GONE);
        mSetting = mPresenter.getBloodOxygenSetting();
        // Set without an event, so loading the stored state does not mark the screen as modified.
        binding.sbMeasurement.setCheckedImmediatelyNoEvent(mSetting.isOpen);
        showTimes();
        binding.sbMeasurement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSetting.isOpen = isChecked;
            showTimes();
            // Flags the edit through the inherited isModified LiveData; postValue delivers the
            // value on the main thread.
            isModified.postValue(true);
        });
        binding.itemStartTime.setOnClickListener(v -> pickTime(true));
        binding.itemEndTime.setOnClickListener(v -> pickTime(false));
    }

    private void showTimes() {
        binding.itemStartTime.setData(TimeUtil.formatTimeBySystem(this, mSetting.startHour, mSetting.startMinute));
        binding.itemEndTime.setData(TimeUtil.formatTimeBySystem(this, mSetting.endHour, mSetting.endMinute));
        // The time rows are hidden while measurement is off, but their values are kept and sent
        // with the setting.
        int visibility = mSetting.isOpen ? View.VISIBLE : View.GONE;
        binding.itemStartTime.setVisibility(visibility);
        binding.itemEndTime.setVisibility(visibility);
    }

    private void pickTime(boolean start) {
        // The dialog opens at the current start or end time and follows the phone's 12-hour or
        // 24-hour setting.
        TimeSelectionDialog.getInstance(start ? mSetting.startHour : mSetting.endHour,
                        start ? mSetting.startMinute : mSetting.endMinute, TimeUtil.is24HourFormat(this), true)
                .setOnItemSelectedListener((hour, minute) -> {
                    // start decides which pair of fields the chosen time overwrites. For example,
                    // picking 22:30 for the start sets startHour to 22 and startMinute to 30.
                    if (start) {
                        mSetting.startHour = hour;
                        mSetting.startMinute = minute;
                    } else {
                        mSetting.endHour = hour;
                        mSetting.endMinute = minute;
                    }
                    showTimes();
                    isModified.postValue(true);
                }).show(getSupportFragmentManager());
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // With Bluetooth off or the watch disconnected, nothing more happens here and no loading
        // view appears; the super call has already run by then.
        if (!isBleOpen() || !isDeviceConnected()) return;
        binding.commLoadingView.setVisibility(View.VISIBLE);
        mPresenter.sendBloodOxygenSetting2Device(mSetting);
    }

    @Override
    public void onSetCompleted(boolean success) {
        binding.commLoadingView.setVisibility(View.GONE);
        finish(success);
    }
}
