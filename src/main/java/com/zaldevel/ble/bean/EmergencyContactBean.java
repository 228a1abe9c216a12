/*
 * Holds the emergency (SOS) contact setting: an on/off switch and a list of contacts, each
 * converted from the protobuf message into a ContactBean.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.NotificationProtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmergencyContactBean implements Serializable {
    public boolean sosSwitch;

    public List<ContactBean> contactList;

    /**
     * Leaves contactList null until it is set.
     */
    public EmergencyContactBean() {
    }

    /**
     * After this constructor contactList is always a new ArrayList. It is empty when the message
     * has no contacts, so callers can iterate it without a null check. The size test only skips
     * the loop.
     */
    public EmergencyContactBean(NotificationProtos.SESOSContacts bean) {
        this.sosSwitch = bean.getSosContactsSwitch();
        List<ContactBean> list = new ArrayList<>();
        if (bean.getSosContactsList().getListList().size() > 0) {
            for (NotificationProtos.SEContacts contacts : bean.getSosContactsList().getListList()) {
                list.add(new ContactBean(contacts));
            }
        }
        this.contactList = list;
    }

    @Override
    public String toString() {
        return "EmergencyContactBean{" +
                "sosSwitch=" + sosSwitch +
                ", contactList=" + contactList +
                '}';
    }
}
