/*
 * Holds a weight value with its unit, that unit's bounds, and the value split into a whole part
 * and one rounded tenth. setUnit changes unit and bounds but not value, and setValue recomputes
 * the split but not the bounds, so changing both needs both calls.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class Weight implements Serializable,Cloneable{
    public float max;// 249.9 kg & 550.9 lb
    public float min;// 5 kg & 11 lb
    public float value;
    private int unit=0;//0:kg 1:lb
    public int integer;
    public int decimal;

    public Weight() {

    }

    public Weight(float value, int unit) {
        this.max = (unit == 0 ? 249.9f : 550.9f);
        this.min = (unit == 0 ? 5.0f : 11.0f);
        this.value = value;
        this.unit = unit;
        // The cast truncates toward zero, and rounding the fraction absorbs float error: 72.3f
        // less 72 is about 0.2999992, which times 10 rounds to 3.
        this.integer= (int)value;
        // If value is 72.96, decimal rounds to 10, which carries into integer so that integer
        // and decimal describe 73.0.
        this.decimal=Math.round((value-integer)*10);
        if (this.decimal == 10) { this.integer++; this.decimal = 0; }
    }

    public int getUnit() {
        return unit;
    }

    /**
     * Does not convert value, integer or decimal; only unit and its bounds change.
     */
    public void setUnit(int unit) {
        this.unit = unit;
        this.max = (unit == 0 ? 249.9f : 550.9f);
        this.min = (unit == 0 ? 5.0f : 11.0f);
    }

    public void setValue(float value) {
        this.value = value;
        this.integer= (int)value;
        this.decimal=Math.round((value-integer)*10);
        if (this.decimal == 10) { this.integer++; this.decimal = 0; }
    }

    @Override
    public String toString() {
        return "Weight{" +
                "max=" + max +
                ", min=" + min +
                ", value=" + value +
                ", unit=" + unit +
                '}';
    }


    /**
     * Every field is primitive, so the shallow copy is fully independent; the fallback rebuilds
     * from value and unit, recomputing bounds and split.
     */
    @Override
    public Weight clone() {
        try {
            return (Weight) super.clone();
        } catch (CloneNotSupportedException e) {
            return new Weight(this.value,this.unit);
        }
    }
}
