/*
 * Row model for a multi-type list: getItemType returns the type code fixed at construction, one of
 * the three constants below, and extra carries an untyped payload.
 */
package com.cyrolor.business.module.sport.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SportRecordMultipleEntity implements MultiItemEntity {

    public static final int TOTAL = 1;
    public static final int YEAH_MONTH = 2;
    public static final int ITEM_CONTENT = 3;
    /**
     * Public and mutable, so the type can change after construction.
     */
    public int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }
    public SportRecordMultipleEntity(int itemType) {
        this.itemType = itemType;
    }

    //额外的数据
    public Object extra;
}
