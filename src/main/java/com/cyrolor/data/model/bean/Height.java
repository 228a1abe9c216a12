/*
 * Cloneable, serializable height value together with the allowed range for its unit. Unit 0
 * selects 50–241 and any other unit selects 20–95. Only the two-argument constructor and setUnit
 * set the range, so the no-arg constructor leaves max and min at 0, and value is never clamped or
 * converted.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class Height implements Serializable, Cloneable {
    public int max;
    public int min;
    public int value;
    private int unit = 0;

    public Height() {
    }

    public Height(int value, int unit) {
        this.value = value;
        this.max = unit == 0 ? 241 : 95;
        this.min = unit == 0 ? 50 : 20;
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
        // Changing the unit resets the range but leaves value as is. For example, value 180 after
        // switching to unit 1 lies outside 20–95 until the caller converts it.
        this.max = unit == 0 ? 241 : 95;
        this.min = unit == 0 ? 50 : 20;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Height{" +
                "max=" + max +
                ", min=" + min +
                ", value=" + value +
                ", unit=" + unit +
                '}';
    }

    @Override
    public Height clone() {
        try {
            return (Height) super.clone();
        } catch (CloneNotSupportedException e) {
            // The fallback copy rebuilds the range from the unit, so any max or min changed by
            // hand is not carried over.
            return new Height(value, unit);
        }
    }
}
