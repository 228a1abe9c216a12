/*
 * Holds a code and two paths for a phone-made custom face: filePath, which getFilePath returns,
 * and mTargetFilePath. toString prints the two paths but not code.
 */
package com.cyrolor.devices.bo.set;

import java.io.Serializable;

/**
 * @ClassName: DialCustomBean
 * @Description: 手机自定义表盘
 */
public class DialCustomBean implements Serializable {
    public String filePath = null;//本地壁纸
    public String code;
    public String mTargetFilePath;//本地壁纸

    public String getFilePath() {//手机上使用的封面路径
        return filePath;
    }

    @Override
    public String toString() {
        return "DialCustomBean{" +
                "mTargetFilePath='" + mTargetFilePath + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
