/*
 * Reads and sets how long the watch screen stays on, and passes each callback to the view only
 * while the view is attached.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.module.device.function.view.ScreenDurationView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.cache.DeviceSetCache;

public class ScreenDurationPresenter extends BasePresenter<ScreenDurationView> {

    public void getScreenDuration() {
        DeviceSetActions.getScreenDuration((success, result) -> {
            if (!isViewExits()) {
                return;
            }
            // Shows the value from DeviceSetCache whatever the success flag says, so a failed read
            // still shows the cached duration.
            getView().onGetScreenDuration(DeviceSetCache.getScreenDuration());
        });
    }

    public void sendScreenDuration2Device(int duration) {
        DeviceSetActions.setScreenDuration2Device(duration, (success, result) -> {
            if (!isViewExits()) {
                return;
            }
            getView().onSetCompleted(success == 1);
        });
    }

}
