/*
 * Drives the music-control switch, stored as the music-ready flag in DeviceCache. Turning it on
 * requires notification access. Without access, the switch falls back to off and a dialog leads to
 * the system setting. Every change posts a MusicEvent with keyCode -1 on the default EventBus.
 * Because the screen subscribes to the EventBus, a NOTIFICATION_PER_READY_EVENT turns the switch
 * on and posts the same event.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityDeviceMusicBinding;
import com.cyrolor.business.dialog.NotifyConfirmDialog;
import com.cyrolor.com.tools.NotifyStatusTools;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.music.MusicEvent;

import org.greenrobot.eventbus.EventBus;

public class DeviceMusicActivity extends BaseCommTitleActivity<ActivityDeviceMusicBinding, BasePresenter> {
    @Override
    protected ActivityDeviceMusicBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceMusicBinding.inflate(inflater);
    }

    @Override
    protected boolean needEventBus() {
        // Opting in to the EventBus is what routes NOTIFICATION_PER_READY_EVENT to
        // distributeEvent.
        return true;
    }

    @Override
    protected int getContentLayoutRes() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch is reloaded from the cache on every resume, so it reflects changes made
        // elsewhere, such as after returning from the system notification settings.
        binding.sbDeviceMusic.setChecked(DeviceCache.isMusicReady());
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTitle(getString(R.string.music_control));
        // The tip text's format string is filled with the app name in both of its placeholders.
        binding.tvAppName.setText(String.format(getString(R.string.music_features_tip), getString(R.string.app_name), getString(R.string.app_name)));
        initEvents();
    }

    private void initEvents() {
        binding.sbDeviceMusic.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                // The switch is first put back to off, so it ends up on only after the permission
                // check passes and the flag is stored.
                binding.sbDeviceMusic.setChecked(false);
                // Without notification access, the flag is left unchanged and the switch stays off
                // until the user grants access.
                if (!NotifyStatusTools.checkNotificationAccessPermission(DeviceMusicActivity.this, false)) {
                    showNotificationDialog();
                    return;
                }
                DeviceCache.setMusicReady(true);
                imitationDeviceSyncEvent();
                // Calling setChecked(true) here does not re-enter this listener: CompoundButton
                // skips its listener while it is still notifying it, so nothing is repeated.
                binding.sbDeviceMusic.setChecked(true);
            } else {
                // Turning off needs no permission check. It clears the flag and tells listeners
                // straight away.
                DeviceCache.setMusicReady(false);
                imitationDeviceSyncEvent();
            }
        });
    }

    private void showNotificationDialog() {
        // The right button opens the system notification-access page. Nothing is enabled here;
        // enabling happens when the permission-ready event arrives.
        NotifyConfirmDialog.getInstance(getString(R.string.notify_ui_permission_msg),
                getString(R.string.cancel),
                getString(R.string.go_set), false)
                .setRightClickListener(view -> NotifyStatusTools.openNotificationAccess(DeviceMusicActivity.this))
                .show(getSupportFragmentManager(), "showNotificationDialog");
    }


    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        // Fired once notification access becomes available. The switch is turned on and listeners
        // are told without waiting for another tap.
        if (event.type == EventConstant.NOTIFICATION_PER_READY_EVENT) {
            binding.sbDeviceMusic.setChecked(true);
            imitationDeviceSyncEvent();
        }
    }

    /**
     * 发送一个 keyCode 为 -1 的音乐事件，模拟设备同步
     */
    private void imitationDeviceSyncEvent() {
        MusicEvent event = new MusicEvent();
        event.keyCode = -1;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
