/*
 * Reads the device's SOS contact setting and writes a new one. Reading requests the data and, once
 * the callback fires, shows the value held in DeviceSetCache. Writing wraps the switch state and
 * at most one contact in a DeviceEmergencyContactBean, then reports the success flag to the view.
 */
package com.cyrolor.business.module.device.function.presenter;

import android.text.TextUtils;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.module.device.function.view.SyncEmergencyContactsView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.bo.DeviceEmergencyContactBean;
import com.cyrolor.devices.cache.DeviceSetCache;

import java.util.ArrayList;

public class SyncEmergencyContactsPresenter extends BasePresenter<SyncEmergencyContactsView> {

    public void getEmergencyContacts() {
        DeviceSetActions.getDeviceEmergencyContacts((success, result) -> {
            if (!isViewExits()) {
                return;
            }
            getView().onGetEmergencyContacts(DeviceSetCache.getEmergencyContact());
        });
    }

    public void setEmergencyContacts2Device(boolean isSosSwitch, DeviceContactBean contactBean) {
        DeviceEmergencyContactBean emergencyContactBean = new DeviceEmergencyContactBean();
        emergencyContactBean.isSosSwitch = isSosSwitch;
        // A contact without a number is not attached, so only the SOS switch is sent. A valid
        // contact is marked selected on the caller's own bean.
        if (contactBean != null && !TextUtils.isEmpty(contactBean.contacts_number)) {
            emergencyContactBean.contactList = new ArrayList<>();
            contactBean.isSelected = true;
            emergencyContactBean.contactList.add(contactBean);
        }
        DeviceSetActions.setDeviceEmergencyContacts(emergencyContactBean, (success, result) -> {
            if (!isViewExits()) {
                return;
            }
            getView().onSetCompleted(success == 1);
        });
    }

}
