/*
 * Starts the bound watch's find-device function and plays an animated background while it runs.
 * The screen shows the bound device's front image. A tap does nothing unless the Bluetooth and
 * connection checks pass. Then it shows the animation, switches find-device on, and schedules the
 * animation to hide after 8 seconds. When the screen stops, find-device is switched off only if
 * the watch functions report isSyncFindWearStatus. Pending hide callbacks are cleared on destroy.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityLookingForDeviceBinding;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.sj.DeviceModelListBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;

public class LookForDeviceActivity extends DeviceConnectResultActivity {
    private       ImageView           iv_look_for_device_bg;//背景
    private       ImageView           iv_device;//手表图片
    private       TextView            tv_look_for_device;
    private       BaseWatchFunctions  watchFunctions;
    /**
     * The Handler is created with the activity on the main thread, so its delayed callbacks can
     * touch views directly.
     */
    private final Handler              handler = new Handler();

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityLookingForDeviceBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set here because onStop reads it without a null check.
        watchFunctions = DeviceSetActions.getWatchFunctions();
        initTitle(getString(R.string.looking_for_device));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_looking_for_device;
    }

    @Override
    protected void initContentViews(View baseView) {
        iv_look_for_device_bg = findViewById(R.id.iv_look_for_device_bg);
        iv_device = findViewById(R.id.iv_device);
        tv_look_for_device = findViewById(R.id.tv_look_for_device);
    }

    @Override
    protected void initEvent() {
        // This needs a bound device whose model is in DeviceCache. The front image URL comes from
        // that model entry, with a default circle image as the placeholder.
        DeviceModelListBean.DeviceItem deviceModelItem = DeviceCache.getDeviceModelItem(DeviceSetActions.getBindDevice().deviceType);
        GlideUtil.loadImage(iv_device, deviceModelItem.getFrontViewImageUrl(), R.mipmap.ic_device_default_circle_240);
        tv_look_for_device.setOnClickListener(new CustomClickListener(1000L) {
            @Override
            public void onSingleClick() {
                if (!isBleOpen()) {
                    return;
                }
                if (!isDeviceConnected()) {
                    return;
                }
                // The animated WebP is loaded only on the first successful tap; later taps reuse
                // the drawable already in the ImageView.
                if (null == iv_look_for_device_bg.getDrawable()) {
                    GlideUtil.loadWebp(iv_look_for_device_bg, R.drawable.img_findwatch_animation, R.drawable.img_findwatch_animation);
                }
                iv_look_for_device_bg.setVisibility(View.VISIBLE);

                // No callback is passed, so nothing here reacts to the outcome of the switch
                // command.
                DeviceSetActions.setFindDeviceSwitch(true, null);

                // Clearing any pending hide restarts the 8-second window on each tap. For example,
                // taps at 0 s and 5 s hide the animation at 13 s, not at 8 s.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> iv_look_for_device_bg.setVisibility(View.INVISIBLE), 8 * 1000L);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Find-device is switched off here only when the watch reports syncing its find status;
        // otherwise it is left as it is.
        if(watchFunctions.isSyncFindWearStatus()){
            DeviceSetActions.setFindDeviceSwitch(false,null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // This drops any scheduled hide, so it cannot run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
