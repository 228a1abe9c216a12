/*
 * Holds one row of the details tab. type identifies the row, and value may start empty and be set
 * later.
 */
package com.cyrolor.business.module.sport.entity;

/**
 * One row of the sport details tab: name, value and unit; the value is filled in once the record is read.
 */
public class SportDetailsDataBean {
    public int type;
    public String name;
    public String value;
    public String unit;

    public SportDetailsDataBean(int type, String name, String value, String unit) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.unit = unit;
    }
}
