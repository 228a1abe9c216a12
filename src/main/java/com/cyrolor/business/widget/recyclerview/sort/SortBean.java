/*
 * Holds one sortable list entry: a display name, its payload and a selected flag. The two-argument
 * constructor leaves the entry unselected.
 */
package com.cyrolor.business.widget.recyclerview.sort;

/**
 * One entry of a sortable list: its display name, its data, and whether it is in the selected
 * (shown) part of the list.
 */
public class SortBean<T> {

    public boolean isSelected;
    public String name;
    public T data;

    public SortBean(boolean isSelected, String name, T data) {
        this.isSelected = isSelected;
        this.name = name;
        this.data = data;
    }

    public SortBean(String name, T data) {
        this(false, name, data);
    }
}
