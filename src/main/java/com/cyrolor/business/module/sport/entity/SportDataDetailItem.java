/*
 * Holds one labelled figure of a sport summary: name resource, value text and unit.
 */
package com.cyrolor.business.module.sport.entity;

/**
 * One figure of a sport summary: its name (string resource), value and unit.
 */
public class SportDataDetailItem {
    public int nameRes;
    public String value;
    public String unit;

    public SportDataDetailItem(int nameRes, String value, String unit) {
        this.nameRes = nameRes;
        this.value = value;
        this.unit = unit;
    }
}
