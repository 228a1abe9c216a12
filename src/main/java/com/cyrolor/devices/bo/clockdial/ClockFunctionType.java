/*
 * Functions a dial slot can show, each tied to a fixed int code from 0 to 6 that getValue exposes
 * and getType maps back.
 */
package com.cyrolor.devices.bo.clockdial;

public enum ClockFunctionType {
    /**
     * 日期星期
     */
    dayAndWeek(0),
    /**
     * 日与月
     */
    mouth(1),
    /**
     * 空气质量
     */
    energy(2),
    /**
     * 心率
     */
    heartValue(3),
    /**
     * 运动分钟
     */
    execMin(4),
    /**
     * 运动强度
     */
    activeHour(5),
    /**
     * 步数
     */
    step(6);

    /**
     * Set once by the constructor; read through getValue and directly by getType.
     */
    private int value = 0;
    ClockFunctionType(int _value) {
        this.value = _value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Tests the codes one by one; any unknown code, such as 9 or -1, falls back to dayAndWeek, so
     * a dayAndWeek result cannot tell code 0 from an unmatched value.
     */
    public static ClockFunctionType getType(int command) {
        if (command == ClockFunctionType.dayAndWeek.value)
            return ClockFunctionType.dayAndWeek;
        if (command == ClockFunctionType.mouth.value)
            return ClockFunctionType.mouth;
        if (command == ClockFunctionType.energy.value)
            return ClockFunctionType.energy;
        if (command == ClockFunctionType.heartValue.value)
            return ClockFunctionType.heartValue;
        if (command == ClockFunctionType.execMin.value)
            return ClockFunctionType.execMin;
        if (command == ClockFunctionType.activeHour.value)
            return ClockFunctionType.activeHour;
        if (command == ClockFunctionType.step.value)
            return ClockFunctionType.step;
        else
            return ClockFunctionType.dayAndWeek; // others
    }
}
