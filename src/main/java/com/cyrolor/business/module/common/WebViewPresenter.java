/*
 * Maps a page type to the title and the address the web screen shows. Types 1, 2 and 4 have fixed
 * entries. Any other type, 0 included, gets an empty string from both methods, which leaves the
 * caller to supply its own.
 */
package com.cyrolor.business.module.common;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.data.model.sj.DeviceModelListBean;

/**
 * Title and address of the pages CommonWebActivity opens by type (same numbering as
 * WebViewActivity: 1 privacy policy, 2 terms of use, 4 operating guide; 0 = address given by the
 * caller). The device item, when given, names the guide's device.
 */
public class WebViewPresenter extends BasePresenter {

    public String getTitleByType(int type, DeviceModelListBean.DeviceItem deviceItem) {
        switch (type) {
            case 1:
                return BusinessApp.getInstance().getString(R.string.og80qr0fspisula);
            case 2:
                return BusinessApp.getInstance().getString(R.string.service_protocol);
            case 4:
                // For type 4 the device's display name is preferred as the title. A null item or a
                // null name falls back to the generic guide title.
                if (deviceItem != null && deviceItem.getDeviceDisplayName() != null) {
                    return deviceItem.getDeviceDisplayName();
                }
                return BusinessApp.getInstance().getString(R.string.operating_guide);
            default:
                return "";
        }
    }

    /**
     * The device item plays no part in the address: type 4 always returns the same guide address.
     */
    public String getUrlByType(int type, DeviceModelListBean.DeviceItem deviceItem) {
        switch (type) {
            case 1:
                return BasicConfig.PRIVACY_URL;
            case 2:
                return BasicConfig.SERVICE_URL;
            case 4:
                return BasicConfig.APP_BACK_GUIDE_URL;
            default:
                return "";
        }
    }
}
