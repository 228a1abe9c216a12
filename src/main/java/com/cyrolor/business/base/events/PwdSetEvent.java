/*
 * Event holding two ints; the constructor takes type first, then value.
 */
package com.cyrolor.business.base.events;

public class PwdSetEvent {

    public int value;
    public int type;

    public PwdSetEvent(int type, int value) {
        this.value = value;
        this.type = type;
    }
}
