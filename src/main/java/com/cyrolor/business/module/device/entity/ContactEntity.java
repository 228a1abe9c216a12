/*
 * Plain mutable holder; the empty constructor leaves both fields null for later assignment.
 */
package com.cyrolor.business.module.device.entity;

/**
 * One phone number of a phone contact, with the contact's name.
 */
public class ContactEntity {
    public String name;
    public String phone;

    public ContactEntity() {
    }

    public ContactEntity(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
