/*
 * A numbered position with its selected flag, both set at construction.
 */
package com.cyrolor.devices.bo.clockdial;

public class PhotoColorPositionItem {
    public int index;
    public boolean isSelect;

    public PhotoColorPositionItem(int index, boolean isSelect){
        this.index = index;
        this.isSelect = isSelect;
    }
}
