/*
 * Plain holder filled by the constructor; its fields stay public and can be changed afterwards.
 */
package com.cyrolor.business.module.device.entity;

/**
 * One heart-rate zone of the description list: its colour, name and description.
 */
public class HeartRateIntervalEntity {
    public int color;
    public String name;
    public String des;

    public HeartRateIntervalEntity(int color, String name, String des) {
        this.color = color;
        this.name = name;
        this.des = des;
    }
}
