/*
 * Describes one clock face shown in a sectioned list and installed on the watch. The clockType
 * code, checked against ClockType, drives the is*Face predicates, which isSame and isFileReady use
 * to decide identity and whether a dial file must be on disk first. Dial width, height and screen
 * shape are filled from the bound device whenever an instance is created, so DeviceCache must
 * already hold a bound device. copyEntity produces a shallow field copy for editing without
 * changing the listed item.
 */
package com.cyrolor.devices.bo.clockdial;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.cyrolor.devices.bo.DialCloudBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.enums.DialStyle;

import java.io.File;
import java.io.Serializable;

public class ClockFaceItem implements SectionEntity, Serializable {

    /**
     * 设备类型 V3 or V2
     */
    public String deviceType;

    /**
     * 常用样式
     */
    public DialStyle index = DialStyle.DialPeaceNull;

    /**
     * 表盘分类
     *
     * @see ClockType
     */
    public int clockType;

    /**
     * 子样式
     *
     * @see ClockFaceSubStyle
     */
    public String subStyle;

    /**
     * 文件路径(专用)
     */
    public String filePath;

    /**
     * 资源图片(兼容)
     */
    public int bgImgId;

    /**
     * 左上角
     */
    public int topImgId;

    /**
     * 中间
     */
    public int middleImgId;

    /**
     * 底部
     */
    public int bottomImgId;

    /**
     * Field initializers run for every constructor, including the one copyEntity calls, so each
     * instance reads the bound device at creation time; a later device switch does not update
     * existing items.
     */
    public int width = DeviceCache.getBindDevice().dialWidth;

    public int height = DeviceCache.getBindDevice().dialHeight;

    public int screenShape = DeviceCache.getBindDevice().screenShape;

    /**
     * 是否选中
     */
    public boolean isSelect;

    /**
     * 是否为圆形
     */
    public boolean isRound = false;

    /**
     * 图片、视频表盘边距
     */
    public int photoClockMargin = 4;

    public String titleText = "";

    public boolean isDateTimeOpen = true;

    public boolean isConnectOpen = true;

    public boolean isStepOpen = true;

    public int sort;

    /**
     * 是否安装前需要下载dial文件
     */
    public boolean isInstallNeedFile;

    /**
     * 云表辅助数据
     *
     * @see DialCloudBean
     */
    public DialCloudBean clockCloudItem;

    public int photoDateTextSize = 14;
    public int photoTimeTextSize = 28;

    public float scalingRatio = 0;

    public String name;

    private int state;


    public String code;


    // 专用表盘 V3
    public CustomDialInfo customDialInfo;

    public ClockFaceItem() {

    }

    public ClockFaceItem(int clockType, String subStyle) {
        this(DialStyle.DialPeaceNull, clockType, subStyle);
    }

    public ClockFaceItem(DialStyle index, int clockType, String subStyle) {
        this(index, clockType, subStyle, 0);
    }

    public ClockFaceItem(DialStyle index, int clockType, String subStyle, int bgImgId) {
        this.index = index;
        this.clockType = clockType;
        this.subStyle = subStyle;
        this.bgImgId = bgImgId;
    }

    /**
     * Sets bgImgId to 0 explicitly and takes a display name instead of an image id.
     */
    public ClockFaceItem(DialStyle index, int clockType, String subStyle, String name) {
        this.index = index;
        this.clockType = clockType;
        this.subStyle = subStyle;
        this.bgImgId = 0;
        this.name = name;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    /**
     * 普通条目类型
     */
    @Override
    public int getItemType() {
        // A fixed negative type marks every ClockFaceItem as an ordinary row, apart from section
        // headers, since isHeader always returns false.
        return -100;
    }

    public boolean isColorFace() {
        return clockType == ClockType.TYPE_COLOR;
    }

    /**
     * Counts both TYPE_CLOUD and TYPE_INSIDE as cloud faces; TYPE_LOCAL_CLOUD is excluded here and
     * covered by isCloudFaceOrInsertCloudFace.
     */
    public boolean isCloudFace() {
        return clockType == ClockType.TYPE_CLOUD || clockType == ClockType.TYPE_INSIDE;
    }

    public boolean isPhotoFace() {
        return clockType == ClockType.TYPE_PHOTO;
    }

    public boolean isPhotoOrVideoFace() {
        return clockType == ClockType.TYPE_VIDEO || clockType == ClockType.TYPE_PHOTO;
    }

    public boolean isVideoFace() {
        return clockType == ClockType.TYPE_VIDEO;
    }

    public boolean isInsertCloudFace() {
        return clockType == ClockType.TYPE_LOCAL_CLOUD;
    }

    public boolean isCloudFaceOrInsertCloudFace() {
        return clockType == ClockType.TYPE_LOCAL_CLOUD || clockType == ClockType.TYPE_CLOUD
                || clockType == ClockType.TYPE_INSIDE;
    }

    public boolean isInsertFace() {
        return clockType == ClockType.TYPE_INSIDE;
    }


    public boolean isNoneFace() {
        return clockType == ClockType.TYPE_NONE;
    }

    public boolean isMultiFunctionFace() {
        return clockType == ClockType.MULTI_FUNCTION;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Two faces from the cloud family (types 1, 3 or 6) match by subStyle text alone, so a
     * TYPE_CLOUD and a TYPE_LOCAL_CLOUD item with the same subStyle count as the same. Otherwise,
     * if this item is TYPE_CLOUD or TYPE_INSIDE, or the other is TYPE_LOCAL_CLOUD, they never
     * match; remaining pairs match only when clockType and the DialStyle index are both equal, so
     * two TYPE_PHOTO items with the same index match whatever their file paths.
     */
    public boolean isSame(ClockFaceItem clockFaceItem) {
        if (clockFaceItem == null) return false;
        if (isCloudFaceOrInsertCloudFace() && clockFaceItem.isCloudFaceOrInsertCloudFace()) {
            return TextUtils.equals(this.subStyle, clockFaceItem.subStyle);
        }
        if (isCloudFace() || clockFaceItem.isInsertCloudFace()) return false;
        if (this.clockType != clockFaceItem.clockType) return false;
        return this.index == clockFaceItem.index;
    }

    /**
     * 文件是否就绪
     */
    public boolean isFileReady() {
        // Only a TYPE_CLOUD face flagged isInstallNeedFile needs a file; every other combination
        // reports ready, including TYPE_INSIDE and TYPE_LOCAL_CLOUD. In the cloud case a null or
        // empty filePath is not ready, and otherwise the file must exist on disk.
        if (!isInstallNeedFile) return true;
        if (clockType != ClockType.TYPE_CLOUD) return true;
        if (TextUtils.isEmpty(filePath)) return false;
        return new File(filePath).exists();
    }

    @Override
    public String toString() {
        return "ClockFaceItem{" +
                "deviceType='" + deviceType + '\'' +
                ", index=" + index +
                ", clockType=" + clockType +
                ", subStyle='" + subStyle + '\'' +
                ", filePath='" + filePath + '\'' +
                ", bgImgId=" + bgImgId +
                ", topImgId=" + topImgId +
                ", middleImgId=" + middleImgId +
                ", bottomImgId=" + bottomImgId +
                ", width=" + width +
                ", height=" + height +
                ", screenShape=" + screenShape +
                ", isSelect=" + isSelect +
                ", isRound=" + isRound +
                ", photoClockMargin=" + photoClockMargin +
                ", titleText='" + titleText + '\'' +
                ", isDateTimeOpen=" + isDateTimeOpen +
                ", isConnectOpen=" + isConnectOpen +
                ", isStepOpen=" + isStepOpen +
                ", sort=" + sort +
                ", isInstallNeedFile=" + isInstallNeedFile +
                ", clockCloudItem=" + clockCloudItem +
                ", photoDateTextSize=" + photoDateTextSize +
                ", photoTimeTextSize=" + photoTimeTextSize +
                ", scalingRatio=" + scalingRatio +
                ", name='" + name + '\'' +
                ", state=" + state +
                ", code='" + code + '\'' +
                ", customDialInfo=" + customDialInfo +
                '}';
    }

    /**
     * Copies field by field into a fresh instance whose initializers first read the bound device;
     * width and height are then overwritten, but screenShape keeps the bound device's current
     * value and code is not copied, so it stays null. clockCloudItem and customDialInfo are shared
     * references, so changing their contents affects the original too.
     */
    public ClockFaceItem copyEntity() {
        ClockFaceItem clockFaceItem = new ClockFaceItem();
        clockFaceItem.deviceType = deviceType;
        clockFaceItem.index = index;
        clockFaceItem.clockType = clockType;
        clockFaceItem.subStyle = subStyle;
        clockFaceItem.filePath = filePath;
        clockFaceItem.bgImgId = bgImgId;
        clockFaceItem.topImgId = topImgId;
        clockFaceItem.middleImgId = middleImgId;
        clockFaceItem.bottomImgId = bottomImgId;
        clockFaceItem.width = width;
        clockFaceItem.height = height;
        clockFaceItem.isSelect = isSelect;
        clockFaceItem.isRound = isRound;
        clockFaceItem.photoClockMargin = photoClockMargin;
        clockFaceItem.titleText = titleText;
        clockFaceItem.isDateTimeOpen = isDateTimeOpen;
        clockFaceItem.isConnectOpen = isConnectOpen;
        clockFaceItem.isStepOpen = isStepOpen;
        clockFaceItem.sort = sort;
        clockFaceItem.isInstallNeedFile = isInstallNeedFile;
        clockFaceItem.clockCloudItem = clockCloudItem;
        clockFaceItem.photoDateTextSize = photoDateTextSize;
        clockFaceItem.photoTimeTextSize = photoTimeTextSize;
        clockFaceItem.scalingRatio = scalingRatio;
        clockFaceItem.name = name;
        clockFaceItem.state = state;

        clockFaceItem.customDialInfo = customDialInfo;

        return clockFaceItem;
    }
}
