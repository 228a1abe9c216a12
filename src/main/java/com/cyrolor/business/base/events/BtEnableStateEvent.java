/*
 * Holds a fixed enabled flag and a public, mutable type field, both set through the constructor.
 */
package com.cyrolor.business.base.events;

/**
 * Bluetooth was turned on or off.
 */
public class BtEnableStateEvent {

    public int type;
    private final boolean enable;

    public BtEnableStateEvent(int type, boolean enable) {
        this.type = type;
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
