package com.cyrolor.business.module.device.function.view;

import com.cyrolor.basic.mvp.BaseView;

/**
 * 通用设置页面基类
 */
public interface BaseDeviceSettingView extends BaseView {

    /**
     * SDK 在进行设置后，返回是否成功
     */
    void onSetCompleted(boolean success);
}
