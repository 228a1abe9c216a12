/*
 * Carries one contact's name and phone number, filled either field by field or copied from a
 * protobuf SEContacts message.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.NotificationProtos;

import java.io.Serializable;

/**
 * 联系人数据对象
 */
public class ContactBean implements Serializable {
    //联系人名称
    public String contacts_name;
    //联系人手机号码
    public String contacts_number;

    public ContactBean() {
    }

    /**
     * Copies both strings straight from the message getters; no trimming or validation is done.
     */
    public ContactBean(NotificationProtos.SEContacts seContacts) {
        this.contacts_name = seContacts.getContactsName();
        this.contacts_number = seContacts.getContactsNumber();
    }

    @Override
    public String toString() {
        return "ContactBean{" +
                "contacts_name='" + contacts_name + '\'' +
                ", contacts_number='" + contacts_number + '\'' +
                '}';
    }
}
