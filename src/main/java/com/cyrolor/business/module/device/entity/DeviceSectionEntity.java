/*
 * Adapter item for a sectioned list. The header flag is fixed at construction and tells the
 * adapter to draw a header, while object carries whatever the cell displays.
 */
package com.cyrolor.business.module.device.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * One cell of the widget grid: a header (the widgets shown on the device) or a normal cell,
 * holding its widget.
 */
public class DeviceSectionEntity extends JSectionEntity {
    private final boolean isHeader;
    private final Object object;

    public DeviceSectionEntity(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Returned as Object; callers cast it back to the type they stored.
     */
    public Object getObject() {
        return object;
    }
}
