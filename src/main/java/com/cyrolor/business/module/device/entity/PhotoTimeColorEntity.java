/*
 * List item for a sectioned adapter. The header flag is fixed at construction, while the colour
 * and the selected mark can change as the user picks.
 */
package com.cyrolor.business.module.device.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.cyrolor.devices.bo.clockdial.PhotoColorItem;

/**
 * One colour of the dial time-colour list; the header entry is the custom-colour button.
 */
public class PhotoTimeColorEntity extends JSectionEntity {
    private final boolean isHeader;
    public PhotoColorItem data;
    public boolean isSelected;

    /**
     * Items made without an argument are ordinary colour entries, not headers.
     */
    public PhotoTimeColorEntity() {
        this(false);
    }

    public PhotoTimeColorEntity(boolean isHeader) {
        this.isHeader = isHeader;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
