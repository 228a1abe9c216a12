/*
 * Holds the two column-title string resources of a sport split table's header.
 */
package com.cyrolor.business.module.sport.entity;

/**
 * Header row of a sport split table: the string resources of its two column titles.
 */
public class ColumnData {
    public int Column1NameRes;
    public int Column2NameRes;

    public ColumnData(int column1NameRes, int column2NameRes) {
        Column1NameRes = column1NameRes;
        Column2NameRes = column2NameRes;
    }
}
