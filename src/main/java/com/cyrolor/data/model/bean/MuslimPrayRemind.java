/*
 * Immutable pair of a prayer id and its on/off flag, so a changed switch needs a new object.
 */
package com.cyrolor.data.model.bean;

/**
 * One prayer's reminder switch.
 */
public class MuslimPrayRemind {

    private int id;
    private boolean open;

    public MuslimPrayRemind(int id, boolean open) {
        this.id = id;
        this.open = open;
    }

    public int getId() {
        return id;
    }

    public boolean isOpen() {
        return open;
    }

}
