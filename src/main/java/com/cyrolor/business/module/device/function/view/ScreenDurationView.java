/*
 * Setting view that receives the screen-on duration read from the device.
 */
package com.cyrolor.business.module.device.function.view;

public interface ScreenDurationView extends BaseDeviceSettingView {
    void onGetScreenDuration(int screenDuration);
}
