/*
 * Carries which source, bind or connect, triggered a forced reset.
 */
package com.cyrolor.devices.event;

import com.cyrolor.devices.enums.ForceReSetEnum;

public class ForceResSetEvent {
    public ForceReSetEnum reSetEnum;    // 强制重置枚举

    public ForceResSetEvent(ForceReSetEnum reSetEnum) {
        this.reSetEnum = reSetEnum;
    }
}
