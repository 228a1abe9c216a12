/*
 * Converts watch-face records between cloud catalogue entries (DialCloudBean), list items
 * (ClockFaceItem) and the device's current-dial setting (ClockDialBean). convertToFaceItem builds
 * the local download path through getDownloadFile and marks support against the bound device
 * version from DeviceCache; the ClockFaceItem/ClockDialBean converters call it again to rebuild
 * file paths. Custom dials (types 4 and 8) instead resolve .dial and .jpg files in the app files
 * directory, which needs CountryUtil.setApplication to have been called first. isCurrentDial
 * matches cloud dials by subStyle and other dials by type plus style.
 */
package com.cyrolor.devices.utils;

import android.text.TextUtils;

import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.bo.DialCloudBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.clockdial.CustomDialInfo;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.bo.set.DialCustomBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.enums.DialStyle;
import com.cyrolor.devices.wallpaper.WallpaperConverter;

import java.io.File;

public class DialCloudUtils {

    public static final String TAG = "DialCloudUtils";

    /**
     * 判断是不当前表盘
     */
    public static boolean isCurrentDial(ClockFaceItem clockFaceItem, ClockDialBean clockDialBean) {
        if (clockFaceItem == null || clockDialBean == null) {
            return false;
        }

        // Cloud dials match when the setting's subStyle string equals the item's subStyle as text;
        // clockDialBean.subStyle must not be null here, because equals is called on it.
        if (clockDialBean.isCloudOrLocalCloudFace()) {
            if (clockDialBean.subStyle.equals(String.valueOf(clockFaceItem.subStyle))) {
                return true;
            }

            return String.valueOf(clockFaceItem.subStyle).equals(clockDialBean.subStyle);

        } else {
            // Non-cloud dials need the same clockType and the same DialStyle value.
            if (clockDialBean.clockType != clockFaceItem.clockType) {
                return false;
            }

            return clockDialBean.dialStyle.getValue() == clockFaceItem.index.getValue();
        }
    }

    /**
     * 是否是本地云端表盘
     */
    public static boolean isLocalCloudDial(DialCloudBean dialCloudBean) {
        if (dialCloudBean == null) {
            return false;
        }
        return TextUtils.isEmpty(dialCloudBean.imgs) || !dialCloudBean.imgs.startsWith("http");
    }


    /**
     * 获取文件名对应的16进制
     */
    public static int getFileNameIndex(String file_name) {
        if (file_name == null || TextUtils.isEmpty(file_name)) {
            return 0;
        }
        // Cuts at the first dot, so "1A.bin" passes "1A" and "a.b.c" passes "a" to
        // StringUtil.hexStrToInt.
        if (file_name.contains(".")) {
            file_name = file_name.substring(0, file_name.indexOf("."));
        }
        return StringUtil.hexStrToInt(file_name);
    }

    /**
     * 获取云端表盘的sort_id
     */
    public static String getSortId(ClockFaceItem clockFaceItem) {
        if (clockFaceItem == null) {
            return "";
        }

        // Cloud dials with a catalogue entry use its skin_id; everything else uses the negated
        // style value, e.g. a value of 3 gives "-3".
        if (clockFaceItem.isCloudFaceOrInsertCloudFace() && clockFaceItem.clockCloudItem != null) {
            return clockFaceItem.clockCloudItem.skin_id + "";
        } else {
            return -clockFaceItem.index.getValue() + "";
        }
    }


    /**
     * 获取下载的文件
     */
    public static File getDownloadFile(String fileUrl, String deviceType, String skinId, int deviceVersion) {
        String cloudRootPath = WallpaperConverter.getCloudFacesRootPath(deviceType);
        // A version subfolder is added only for a positive version, so 0 or negative versions
        // share the root folder.
        if (deviceVersion > 0) {
            cloudRootPath += File.separatorChar + deviceVersion;
        }
        //获取文件后缀名
        String extendName = !TextUtils.isEmpty(fileUrl) && fileUrl.contains(".") ? fileUrl.substring(fileUrl.lastIndexOf(".") + 1) : "";


        // Without an extension, only IW1 gets "lsf"; IW2 and every other type get "bin".
        if (TextUtils.isEmpty(extendName)) {
            if ("IW2".equals(deviceType)) {
                extendName = "bin";
            } else if ("IW1".equals(deviceType)) {
                extendName = "lsf";
            } else {
                extendName = "bin";
            }
        }
        // Result shape: dial dir / cloud root [/ version] / skinId.ext.
        String downloadFile = FilePathManager.getInstance().getDialFilePath() + File.separator + cloudRootPath + File.separator + skinId + "." + extendName;
        return new File(downloadFile);
    }

    /**
     * 获取皮肤id
     */
    public static String getSkinIdBySubStyle(int subStyle) {
        // Prefixes "0x0" to the uppercase hex, e.g. 16777217 gives "1000001" and then
        // "0x01000001"; the single value 0x01000501 is remapped to 0x01000001.
        String skinId = "0x0" + Integer.toHexString(subStyle).toUpperCase();
        if ("0x01000501".equals(skinId)) {
            skinId = "0x01000001";
        }
        return skinId;
    }


    /**
     * 转变成ClockFaceItem
     */
    public static ClockFaceItem convertToFaceItem(DialCloudBean clockBean, DialStyle hbDialStyle) {
        if (clockBean == null) {
            return new ClockFaceItem();
        }

        ClockFaceItem clockFaceItem;
        // Local cloud dials are built with 6 and remote ones with 3, together with the device dial
        // id as text.
        if (isLocalCloudDial(clockBean)) {
            clockFaceItem = new ClockFaceItem(6, "" + clockBean.deviceDialId);
        } else {
            clockFaceItem = new ClockFaceItem(3, "" + clockBean.deviceDialId);
        }

        clockFaceItem.name = clockBean.name;
        clockFaceItem.index = hbDialStyle;

        // Side effect: writes isSupport on the caller's DialCloudBean, e.g. min_ver 5 against
        // device version 4 gives false. Every converter that calls this refreshes that flag on the
        // shared bean.
        int deviceVer = StringUtil.getDeviceVersion(DeviceCache.getBindDeviceVersion());
        clockBean.isSupport = clockBean.min_ver <= deviceVer;
        clockFaceItem.clockCloudItem = clockBean;
        clockFaceItem.deviceType = DeviceCache.getBindDeviceType();
        // The path uses the bound device type from DeviceCache, not the item's own type.
        clockFaceItem.filePath = getDownloadFile(clockBean.fileUrl, DeviceCache.getBindDeviceType(), clockBean.skin_id, clockBean.version).getAbsolutePath();
        clockFaceItem.isInstallNeedFile = true;

        return clockFaceItem;
    }

    /**
     * 设备中的云端表盘
     */
    public static ClockDialBean convertToClockDialBean(ClockFaceItem clockFaceItem, ClockDialBean clockDialBean) {
        if (clockFaceItem == null || clockDialBean == null) {
            return clockDialBean;
        }
        // Cloud dials always get clockType 3 in the setting, whatever the item's type.
        if (clockFaceItem.isCloudFaceOrInsertCloudFace()) {

            clockDialBean.dialStyle = clockFaceItem.index;
            clockDialBean.clockType = 3;
            clockDialBean.code = clockFaceItem.code;

            // With a catalogue entry the item's subStyle is used and must be non-null for the
            // check below; without one, concatenation turns a null subStyle into "null".
            String subStyle = "0";
            if (clockFaceItem.clockCloudItem != null) {
                clockDialBean.filePath = convertToFaceItem(clockFaceItem.clockCloudItem, clockFaceItem.index).filePath;
                subStyle = clockFaceItem.subStyle;
                clockDialBean.clockCloudItem = clockFaceItem.clockCloudItem;
            }
            clockDialBean.subStyle = subStyle.equals("0") ? clockFaceItem.subStyle + "" : subStyle;

        } else {
            // Built-in and other dials copy style, type and subStyle only; code and filePath keep
            // their earlier values.
            if (!clockFaceItem.isCloudFaceOrInsertCloudFace()) {
                clockDialBean.dialStyle = clockFaceItem.index;
                clockDialBean.clockType = clockFaceItem.clockType;
                clockDialBean.subStyle = clockFaceItem.subStyle;
            }
        }

        return clockDialBean;
    }


    /**
     * clockFaceItem转换为ClockDialBean
     */
    public static ClockDialBean convertClockFaceToClockDialBean(ClockFaceItem clockFaceItem) {
        // clockFaceItem must not be null; it is read without a check.
        ClockDialBean clockDialBean = new ClockDialBean();
        clockDialBean.dialStyle = clockFaceItem.index;
        clockDialBean.code = clockFaceItem.code;
        clockDialBean.clockType = clockFaceItem.clockType;
        // 4、8 为自定义表盘
        if (clockFaceItem.clockType == 4 || clockFaceItem.clockType == 8) {
            clockDialBean.filePath = clockFaceItem.filePath;
            if (clockFaceItem.customDialInfo != null) {
                DialCustomBean dialCustomBean = new DialCustomBean();
                dialCustomBean.filePath = clockFaceItem.customDialInfo.coverPath;
                dialCustomBean.mTargetFilePath = clockFaceItem.customDialInfo.dialPath;
                clockDialBean.dialCustomBean = dialCustomBean;
            }
        } else {
            // Other dials get their path rebuilt through convertToFaceItem, which also refreshes
            // isSupport on the shared catalogue entry.
            clockDialBean.clockCloudItem = clockFaceItem.clockCloudItem;
            if (clockFaceItem.clockCloudItem != null) {
                clockDialBean.filePath = convertToFaceItem(clockFaceItem.clockCloudItem, clockFaceItem.index).filePath;
                clockDialBean.clockCloudItem = clockFaceItem.clockCloudItem;
            }

            clockDialBean.subStyle = clockFaceItem.subStyle;
        }

        return clockDialBean;
    }

    /**
     * clockDialBean转换为ClockFaceItem
     */
    public static ClockFaceItem convertClockDialBeanToClockFaceItem(ClockDialBean clockDialBean) {
        // clockDialBean must not be null; it is read without a check.
        ClockFaceItem clockFaceItem = new ClockFaceItem();
        clockFaceItem.index = clockDialBean.dialStyle;
        clockFaceItem.code = clockDialBean.code;
        clockFaceItem.clockCloudItem = clockDialBean.clockCloudItem;
        clockFaceItem.clockType = clockDialBean.clockType;
        if (clockDialBean.clockCloudItem != null) {
            clockFaceItem.name = clockDialBean.clockCloudItem.name;
            clockFaceItem.filePath = convertToFaceItem(clockDialBean.clockCloudItem, clockDialBean.dialStyle).filePath;
            clockFaceItem.clockCloudItem = clockDialBean.clockCloudItem;
        }
        clockFaceItem.subStyle = clockDialBean.subStyle;

        // Custom dials take their paths from the code, e.g. code "123" gives files/123.dial and
        // files/123.jpg. filePath is always set, but customDialInfo only when both files exist.
        // CountryUtil.getApplication must already be set.
        if (clockFaceItem.clockType == 8 || clockFaceItem.clockType == 4) {
            //自定义表盘
            //自定义文件
            String filePath = CountryUtil.getApplication().getFilesDir().getAbsolutePath() + "/" + clockDialBean.code + ".dial";
            String previewPath = CountryUtil.getApplication().getFilesDir().getAbsolutePath() + "/" + clockDialBean.code + ".jpg";
            File file = new File(filePath);
            File preview = new File(previewPath);
            clockFaceItem.filePath = filePath;
            if (file.exists() && preview.exists()) {
                CustomDialInfo customDialInfo = new CustomDialInfo();
                customDialInfo.dialPath = filePath;
                customDialInfo.coverPath = previewPath;
                customDialInfo.fileLength = file.length();
                clockFaceItem.customDialInfo = customDialInfo;
            }
        }

        return clockFaceItem;

    }


    /**
     * 解绑设备
     */
    public static void unBindDevice(String bindMac) {
        // Only writes a log line; nothing is unbound here.
        LogUtil.iSave(TAG + "解除绑定 bingMac=" + bindMac);
    }

    /**
     * Field-by-field copy by plain assignment, so object fields point at the same objects as the
     * source. deviceDialId is not copied and keeps the new bean's initial value; a null argument
     * throws.
     */
    public static DialCloudBean copyDialCloudBean(DialCloudBean dialCloudBean) {
        DialCloudBean bean = new DialCloudBean();
        bean.language = dialCloudBean.language;
        bean.skin_id = dialCloudBean.skin_id;
        bean.name = dialCloudBean.name;
        bean.imgs = dialCloudBean.imgs;
        bean.installVer = dialCloudBean.installVer;
        bean.localVer = dialCloudBean.localVer;
        bean.version = dialCloudBean.version;
        bean.fileUrl = dialCloudBean.fileUrl;
        bean.fileSize = dialCloudBean.fileSize;
        bean.md5 = dialCloudBean.md5;
        bean.detail_imgs = dialCloudBean.detail_imgs;
        bean.intro = dialCloudBean.intro;
        bean.min_ver = dialCloudBean.min_ver;
        bean.status = dialCloudBean.status;
        bean.progress = dialCloudBean.progress;
        bean.typeId = dialCloudBean.typeId;
        bean.width = dialCloudBean.width;
        bean.height = dialCloudBean.height;
        bean.isSupport = dialCloudBean.isSupport;
        bean.canDelete = dialCloudBean.canDelete;
        return bean;
    }


}
