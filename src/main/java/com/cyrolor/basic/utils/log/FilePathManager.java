/*
 * Holds one process-wide root directory and builds fixed subpaths from it by string concatenation:
 * a log folder with subfolders for crash, ota, dial, ble and other logs, plus sibling folders such
 * as feedback, agps, share and camera. init sets the root, and every getter rereads it, so the
 * paths follow the latest successful init. Only strings are built here; no folder is created.
 */
package com.cyrolor.basic.utils.log;

import android.text.TextUtils;

import java.io.File;

public class FilePathManager {

    private String mRootDir = "";
    private static FilePathManager sFilePathManager;

    private FilePathManager() {}

    /**
     * Creates the single instance lazily on the first call.
     */
    public static FilePathManager getInstance() {
        if (sFilePathManager == null) {
            sFilePathManager = new FilePathManager();
        }
        return sFilePathManager;
    }

    /**
     * A null or empty root is ignored and the previous root kept; before any successful init the
     * root is empty and each path begins with the separator.
     */
    public void init(String rootPath) {
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }
        mRootDir = rootPath;
    }


    public String getRootPath() {
        return mRootDir;
    }

    public String getLogPath() {
        return mRootDir.concat(File.separator).concat("log");
    }

    public String getCrashPath() {
        return getLogPath().concat(File.separator).concat("crash");
    }

    public String getFeedbackPath() {
        return mRootDir.concat(File.separator).concat("feedback");
    }

    public String getOtaLogPath() {
        return getLogPath().concat(File.separator).concat("ota");
    }

    /**
     * This one sits under log: with root R it gives R/log/dial, while getDialFilePath gives
     * R/dial.
     */
    public String getDialLogPath() {
        return getLogPath().concat(File.separator).concat("dial");
    }

    public String getBleLogPath() {
        return getLogPath().concat(File.separator).concat("ble");
    }

    public String getUTELogPath() {
        return getLogPath().concat(File.separator).concat("sdk_ute");
    }

    public String getDialFilePath() {
        return mRootDir.concat(File.separator).concat("dial");
    }

    public String getAGPSFilePath() {
        return mRootDir.concat(File.separator).concat("agps");
    }

    public String getDeviceSyncDataLogPath() {
        return getLogPath().concat(File.separator).concat("device_sync");
    }

    public String getDataLoadLogPath() {
        return getLogPath().concat(File.separator).concat("data_load");
    }

    public String getDBLogPath() {
        return getLogPath().concat(File.separator).concat("db");
    }

    public String getGoogleFitLogPath() {
        return getLogPath().concat(File.separator).concat("google_fit");
    }

    public String getShareFilePath() {
        return mRootDir.concat(File.separator).concat("share");
    }

    public String getRemoteCameraFilePath() {
        return mRootDir.concat(File.separator).concat("camera");
    }
}
