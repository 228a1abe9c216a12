/*
 * Plain option holder for a picker list. isSelected marks the chosen option, and positionIcon
 * holds its icon.
 */
package com.cyrolor.business.module.device.entity;

/**
 * A place of the time text on a custom dial (vertical 0 top / 2 bottom, horizontal 0 left /
 * 2 right) with its icon.
 */
public class DialTimePositionEntity {
    public boolean isSelected;
    public int positionIcon;
    public int timePosition;
    public int timeHorizontalPosition;
}
