/*
 * Integer clock-face category codes 1 to 8, compared against ClockFaceItem.clockType.
 */
package com.cyrolor.devices.bo.clockdial;

public interface ClockType {
    /** 插入式表盘 */
    int TYPE_INSIDE = 1;

    int TYPE_COLOR = 2;
    int TYPE_CLOUD = 3;

    int TYPE_PHOTO = 4;
    int TYPE_NONE = 5;
    int TYPE_LOCAL_CLOUD = 6;

    /** 多功能表盘 */
    int MULTI_FUNCTION = 7;

    int TYPE_VIDEO = 8;
}
