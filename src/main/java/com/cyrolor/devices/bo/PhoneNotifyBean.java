/*
 * A notification switch with id, label, on/off state and type, sortable by id.
 */
package com.cyrolor.devices.bo;

public class PhoneNotifyBean implements Comparable<PhoneNotifyBean>{
    public int id;
    public String name;
    public boolean isOpen;
    public int type;

    public PhoneNotifyBean(int ID, String name, boolean select, int type) {
        this.id = ID;
        this.name = name;
        this.isOpen = select;
        this.type = type;
    }

    @Override
    public int compareTo(PhoneNotifyBean o) {
        // Sorts ascending by id, so id 2 comes before id 5.
        return this.id  - o.id;
    }
}
