/*
 * Pairs a filter label with its group type. The values are fixed once the item is built, so the
 * filter list cannot change under its adapter.
 */
package com.cyrolor.business.module.sport.entity;

/**
 * One sport group of the record filter: its shown name and group type (-1 = all).
 */
public class SportGroupItem {
    private final String name;
    private final int groupType;

    public SportGroupItem(String name, int groupType) {
        this.name = name;
        this.groupType = groupType;
    }

    public String getName() {
        return name;
    }

    public int getGroupType() {
        return groupType;
    }
}
