/*
 * Carries one untyped payload; receivers must cast it themselves.
 */
package com.cyrolor.devices.event;

public class DialInstallEvent {

    public Object object; // 对象

    public DialInstallEvent(Object object) {
        this.object = object;
    }
}
