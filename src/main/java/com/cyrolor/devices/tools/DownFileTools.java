/*
 * Builds per-device-type firmware file locations: a folder named Firmware_ plus the type with
 * spaces removed, and a file name from the suffix with the cached upgrade version inserted before
 * the extension. getUpgradeFilePath resolves that file through FileUtil and creates it empty when
 * missing, and deleteUpgradeFileForDeviceType removes the versioned .bin file.
 */
package com.cyrolor.devices.tools;

import android.text.TextUtils;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.utils.StringUtil;

import java.io.File;
import java.io.IOException;

public class DownFileTools {

    /**
     * 文件夹名前缀
     */
    private final static String BASE_DIR_NAME = "Firmware";

    /**
     * 文件的名字
     */
    private final static String BIN_FILENAME = "firmware.bin";
    private final static String ZIP_FILENAME = "firmware.zip";
    private final static String LSF_FILENAME = "firmware.lsf";


    /**
     * Returns an empty string only when FileUtil gives no file; if createNewFile fails, the path
     * is still returned even though nothing exists there.
     */
    public static String getUpgradeFilePath(String deviceType, String suffix) {
        String downFilePath = "";
        File file = getUpgradeFileForDeviceType(deviceType, suffix);
        if (file != null) {
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                downFilePath = file.getPath();
            } else {
                downFilePath = file.getPath();
                LogUtil.iSave("固件本地保存的路径为: " + downFilePath);
            }
        }
        return downFilePath;
    }

    /**
     * deviceType must be non-null. Example: type "Watch 2", suffix "zip" and cached version "1.0"
     * give folder Firmware_Watch2 and file Firmware_1.0.zip; an empty suffix gives firmware.bin
     * instead, and a suffix with or without a leading dot gives the same name.
     */
    public static File getUpgradeFileForDeviceType(String deviceType, String suffix) {
        String dirName = BASE_DIR_NAME + "_" + deviceType.replace(" ", "");
        String filename;
        if (TextUtils.isEmpty(suffix)) {
            filename = BIN_FILENAME;
        } else {
            filename = BASE_DIR_NAME + (suffix.startsWith(".") ? "" : ".") + suffix;
        }
        // 需要根据版本号 修改文件名
        filename = getFileNameByVersion(filename);
        return FileUtil.getFile(dirName, filename);
    }

    /**
     * Targets only the .bin name, so files built with another suffix are not removed here.
     */
    public static boolean deleteUpgradeFileForDeviceType(String deviceType) {
        String dirName = BASE_DIR_NAME + "_" + deviceType.replace(" ", "");
        // 需要根据版本号 修改文件名
        String filename = getFileNameByVersion(BIN_FILENAME);
        return FileUtil.deleteFile(dirName, filename);
    }


    // 需要根据版本号 修改下载文件名的方法（没有版本号 则原样返回）
    private static String getFileNameByVersion(String fileName) {
        if (!StringUtil.isNullStr(fileName)) {
            if (fileName.contains(".")) {
                String[] split = fileName.split("\\.");
                // Only a name with exactly one base and one extension gets the version; e.g.
                // a.b.bin comes back unchanged.
                if (split.length != 2) {
                    return fileName;
                }
                String versionName = DeviceCache.getUpgradeFirmwareVersion();
                // With no cached version the name stays unversioned, so every version then shares
                // that one name.
                if (StringUtil.isNotNullStr(versionName)) {
                    fileName = split[0] + "_" + versionName + "." + split[1];
                }
            }
        }
        return fileName;
    }

}
