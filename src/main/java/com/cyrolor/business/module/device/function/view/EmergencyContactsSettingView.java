/*
 * Receives the formatted address-book contacts. The list is null when no contacts were returned.
 */
package com.cyrolor.business.module.device.function.view;

import com.cyrolor.basic.mvp.BaseView;
import com.cyrolor.devices.bo.DeviceContactBean;

import java.util.List;

public interface EmergencyContactsSettingView extends BaseView {
    void onGetContactList(List<DeviceContactBean> contactBeanList);
}
