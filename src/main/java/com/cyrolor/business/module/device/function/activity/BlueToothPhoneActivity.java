package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityBlueToothPhoneBinding;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceBleSettingsBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;

/**
 * Bluetooth calls on the watch: its call switch, where the watch can switch its calls (the "on" row shows while
 * calls are on, the "off" row while off; a tap switches, and switching on pairs the call audio) and the entries to
 * the contact lists the watch supports.
 */
public class BlueToothPhoneActivity extends DeviceConnectResultActivity<ActivityBlueToothPhoneBinding, BasePresenter> {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_blue_tooth_phone;
    }

    @Override
    protected ActivityBlueToothPhoneBinding initBinding(LayoutInflater inflater) {
        return ActivityBlueToothPhoneBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.devices_info_item_phone));
        BaseWatchFunctions functions = DeviceSetActions.getWatchFunctions();
        binding.civBluetoothPhoneContacts.setVisibility(functions.isSupportContacts() ? View.VISIBLE : View.GONE);
        binding.civBluetoothPhoneCollectContacts.setVisibility(functions.isSupportFavoriteContacts() ? View.VISIBLE : View.GONE);
        binding.civSyncEmergencyContacts.setVisibility(functions.isSupportEmergencyContact() ? View.VISIBLE : View.GONE);
        binding.civBluetoothPhoneContacts.setOnClickListener(v -> open(SyncContactsActivity.class));
        binding.civBluetoothPhoneCollectContacts.setOnClickListener(v -> open(SyncCollectContactsActivity.class));
        binding.civSyncEmergencyContacts.setOnClickListener(v -> open(SyncEmergencyContactsActivity.class));
        binding.civBluetoothPhoneOn.setOnClickListener(v -> setCallSwitch(false));
        binding.civBluetoothPhoneOff.setOnClickListener(v -> setCallSwitch(true));
        showCallSwitch(DeviceSetActions.getClassicBluetoothSettings().isSwitch);
    }

    private void open(Class<?> screen) {
        if (!isDeviceConnected()) return;
        startActivity(new Intent(this, screen));
    }

    /** Only a watch that can turn its calls off (on) shows the row that does so. */
    private void showCallSwitch(boolean on) {
        BaseWatchFunctions functions = DeviceSetActions.getWatchFunctions();
        binding.civBluetoothPhoneOn.setVisibility(on && functions.isSupportCloseBlePhone() ? View.VISIBLE : View.GONE);
        binding.civBluetoothPhoneOff.setVisibility(!on && functions.isSupportOpenBlePhone() ? View.VISIBLE : View.GONE);
    }

    private void setCallSwitch(boolean on) {
        if (!isBleOpen() || !isDeviceConnected()) return;
        DeviceBleSettingsBean settings = DeviceSetActions.getClassicBluetoothSettings();
        DeviceBleSettingsBean bean = new DeviceBleSettingsBean();
        bean.isSwitch = on;
        bean.isClassicBluetoothDisconnectedRemind = settings.isClassicBluetoothDisconnectedRemind;
        DeviceSetActions.setClassicBluetoothSettings(bean, (code, msg) -> runOnUiThread(() -> {
            if (isDestroyed()) return;
            if (code == 1) showCallSwitch(on);
            // Calls on: the phone pairs with the watch's call audio.
            if (code == 1 && on) DeviceBindActions.bondConnectHeadsetBle(DeviceCache.getBindMac(), (result, message) -> {
            });
            finish(code == 1, false);
        }));
    }
}
