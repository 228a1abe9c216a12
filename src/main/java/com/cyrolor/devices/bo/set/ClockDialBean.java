/*
 * Describes a watch face choice, where the clockType code picks the kind of face and the other
 * fields carry its style, the items shown, colours, text placement, and file, cloud or custom
 * details. The is... predicates map codes 1, 2, 3, 4 and 6 to face kinds. isFileReady checks that
 * a type 3 face has its file on disk. isSame compares two choices by subStyle for types 3 and 6
 * and by clockType and dialStyle otherwise.
 */
package com.cyrolor.devices.bo.set;

import android.text.TextUtils;

import com.cyrolor.devices.bo.DialCloudBean;
import com.cyrolor.devices.enums.DialStyle;

import java.io.File;
import java.io.Serializable;

/**
 * @ClassName: ClockDialBean
 * @Description: 表盘设置
 */
public class ClockDialBean implements Serializable {
    public String code;

    public int clockType;

    public DialStyle dialStyle;
    public String subStyle;

    public boolean isDateOpen;
    public boolean isTimeOpen;
    public boolean isWeekOpen;
    public boolean isEnergyOpen;
    public boolean isBleStatusOpen;
    public boolean isStepOpen;


    public int colorIndex = 0;
    /**
     * Colour as a hex string, white by default.
     */
    public String colorRes = "#ffffff";

    public int textIndex = 0;
    public int textPosition = 2;
    public int textHorizontalPosition = 0;
    public int textColorPosition = 0;

    public String filePath = ""; //拷贝到当前包的路径
    public DialCloudBean clockCloudItem; //云端表盘

    public DialCustomBean dialCustomBean; //自定义表盘

    public boolean isDateWeekOpen = true;

    public boolean checkCloudFileThenPush = false; //是否需要检测云端的表盘文件存在才推送

    public boolean isCloudFace() {
        return clockType == 3;
    }

    public boolean isPhotoFace() {
        return clockType == 4;
    }

    public boolean isInsertFace() {
        return clockType == 1;
    }

    public boolean isColorFace() {
        return clockType == 2;
    }

    //本地+云端表盘
    public boolean isCloudOrLocalCloudFace() {
        return isCloudFace() || isInsertCloudFace();
    }

    //仅内置云端表盘
    public boolean isInsertCloudFace() {
        return clockType == 6;
    }

    /**
     * Only type 3 faces need a file, so any other type is ready at once; a type 3 face needs a
     * nonempty filePath that exists on disk.
     */
    public boolean isFileReady() {
        if (clockType != 3) {
            return true;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    @Override
    public String toString() {
        // Leaves out dialStyle, textHorizontalPosition, clockCloudItem and checkCloudFileThenPush.
        return "ClockDialBean{" +
                "code=" + code +
                ", clockType=" + clockType +
                ", subStyle=" + subStyle +
                ", isDateOpen=" + isDateOpen +
                ", isTimeOpen=" + isTimeOpen +
                ", isWeekOpen=" + isWeekOpen +
                ", isEnergyOpen=" + isEnergyOpen +
                ", isBleStatusOpen=" + isBleStatusOpen +
                ", isStepOpen=" + isStepOpen +
                ", colorIndex=" + colorIndex +
                ", colorRes='" + colorRes + '\'' +
                ", textIndex=" + textIndex +
                ", textPosition=" + textPosition +
                ", textColorPosition=" + textColorPosition +
                ", filePath='" + filePath + '\'' +
                ", dialCustomBean=" + dialCustomBean +
                ", isDateWeekOpen=" + isDateWeekOpen +
                '}';
    }

    /**
     * A null argument never matches. When both faces are type 3 or 6, only subStyle counts, so a
     * type 3 and a type 6 with the same subStyle match. Otherwise a type 3 face here or a type 6
     * face there gives false. Other pairs need the same clockType and the same dialStyle, so a
     * type 6 here against a type 2 fails on clockType.
     */
    public boolean isSame(ClockDialBean clockDialBean) {
        if (clockDialBean == null) {
            return false;
        }
        if (isCloudOrLocalCloudFace() && clockDialBean.isCloudOrLocalCloudFace()) {//检测的是 表盘id判断
            return TextUtils.equals(subStyle, clockDialBean.subStyle);
        } else {
            if (isCloudFace() || clockDialBean.isInsertCloudFace()) {
                return false;
            } else if (clockType != clockDialBean.clockType) {
                return false;
            } else {
                return dialStyle == clockDialBean.dialStyle;
            }
        }
    }
}
