/*
 * Three vibration strengths with command codes 1 to 3, from low to high.
 */
package com.cyrolor.devices.enums;

public enum VibrationLevelEnum {
    LOW(1),
    MIDDLE(2),
    HIGH(3);

    private int command;

    VibrationLevelEnum(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
