/*
 * Dial-detail presenter whose upload-log method records the dial id in the dial log.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.business.utils.SPManager;

public class DialDetailPresenter extends BaseDialPresenter{

    public void uploadDialDownloadLog(long dialId){

        saveLog("uploadDialDownloadLog start, id : " + dialId);

        if (SPManager.getUserInfo()!=null) {
            SPManager.getUserInfo().getId();
        }
    }


}
