/*
 * Sends the chosen navigation device value to the watch through sendAppPhotographMode and only
 * logs the outcome, counting callback code 1 as success. No view is updated.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.actions.DeviceSetActions;

public class MapNavigationPresenter extends BasePresenter {

    public void setNavigationDevice(int navigationDevice) {
        DeviceSetActions.sendAppPhotographMode(navigationDevice, (success, result) ->
                LogUtil.d("setRemoteCameraMode2Device mode = " + navigationDevice + ";  success = " + (success == 1))
        );
    }

}
