/*
 * Sends the chosen remote-camera mode to the watch and only logs whether the callback code was 1.
 * The view is never notified.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.actions.DeviceSetActions;

public class RemoteCameraPresenter extends BasePresenter {

    public void setRemoteCameraMode2Device(int mode) {
        DeviceSetActions.sendAppPhotographMode(mode, (success, result) ->
                LogUtil.d("setRemoteCameraMode2Device mode = " + mode + ";  success = " + (success == 1))
        );
    }

}
