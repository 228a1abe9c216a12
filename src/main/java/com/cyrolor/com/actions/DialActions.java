/*
 * Watch-face helpers built on DeviceSetActions and DialCloudUtils. Whether a face is current, and
 * how a face becomes a ClockDialBean, depends on the watch's maximum installed-dial count: with at
 * most one, the cached clock dial is used for comparison and merging; with more, faces are matched
 * by code or converted on their own. formatFaceItem assigns a DialCloudType state from install
 * mode, repeat-push support, cloud update flags and current status, and buildInstallData applies
 * it to an installed list after filling size and cloud data. getMyInstallDialList hands the
 * built-in list to its callback synchronously.
 */
package com.cyrolor.com.actions;

import android.text.TextUtils;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.devices.bo.DialCloudBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.constants.DialCloudType;
import com.cyrolor.devices.utils.DialCloudUtils;

import java.io.File;
import java.util.List;

/**
 * 表盘操作封装
 */
public class DialActions {
    private static final String TAG = "DialActions";

    /**
     * 获取已安装表盘
     */
    public static void getMyInstallDialList(ComCallBack<List<ClockFaceItem>> callBack) {
        // 手表内置表盘
        List<ClockFaceItem> localDialList = DeviceSetActions.getClockFaceList();
        LogUtil.printObject(TAG + "获取已安装 内置数据", localDialList);
        if (callBack != null) {
            // The callback runs on the caller's thread with the list from DeviceSetActions; a null
            // callback is skipped.
            callBack.onResult(localDialList);
        }
    }

    /**
     * 是否当前表盘
     */
    public static boolean isCurrentDial(ClockFaceItem clockFaceItem) {
        int dialMaxNum = DeviceSetActions.getWatchFunctions().getInstallDialMaxNum();
        // Single-dial watches delegate to DialCloudUtils with the cached dial; multi-dial watches
        // match only when both codes are non-empty and equal, for example "A1" and "A1" match,
        // while an empty code never matches.
        if (dialMaxNum <= 1) {
            return DialCloudUtils.isCurrentDial(clockFaceItem, DeviceSetActions.getClockDial());
        } else {
            return clockFaceItem != null && DeviceSetActions.getClockDial() != null
                    && !TextUtils.isEmpty(DeviceSetActions.getClockDial().code)
                    && !TextUtils.isEmpty(clockFaceItem.code)
                    && DeviceSetActions.getClockDial().code.equals(clockFaceItem.code);
        }
    }

    /**
     * 云表盘转换为表盘信息（调整数据格式用）
     * @param dialCloudBean DialCloudBean
     * */
    public static ClockDialBean convertToClockDialBean(DialCloudBean dialCloudBean) {
        return convertToClockDialBean(DialCloudUtils.convertToFaceItem(
                dialCloudBean,
                DeviceSetActions.getCloudDialStyle()));
    }

    /**
     * 转换表盘为对象（调整数据格式用）
     * @param clockFaceItem ClockFaceItem
     * */
    public static ClockDialBean convertToClockDialBean(ClockFaceItem clockFaceItem) {
        // In single-dial mode the face is merged with the cached current dial; otherwise a new
        // bean is built from the face itself.
        if (DeviceSetActions.getWatchFunctions().getInstallDialMaxNum() <= 1) {
            return DialCloudUtils.convertToClockDialBean(
                    clockFaceItem,
                    DeviceSetActions.getClockDial());
        } else {
            return DialCloudUtils.convertToClockDialBean(
                    clockFaceItem,
                    DialCloudUtils.convertClockFaceToClockDialBean(clockFaceItem));
        }
    }

    /**
     * 还原表盘信息状态
     * @param faceItem ClockFaceItem
     * */
    public static void restoreInstalledDialState(ClockFaceItem faceItem) {
        formatFaceItem(faceItem, true);
    }

    /**
     * 格式化表盘item 信息
     *
     * @param faceItem ClockFaceItem
     * @param isInstallParam 是否解析安装状态
     */
    private static void formatFaceItem(
            ClockFaceItem faceItem,
            boolean isInstallParam) {
        // Starting state: install mode gives DIAL_INSTALL, except cloud faces on repeat-push
        // watches, which get DIAL_DOWNLOAD; non-install mode gives DIAL_DOWNLOAD. The block below
        // may override it.
        if (isInstallParam) {
            if (WatchSdkManagement.getInstance().getWatchFunctions().isInstallRepeatPush()) {
                // 支持重复推送时，云表盘设为状态 1
                if (faceItem.isCloudFaceOrInsertCloudFace()) {
                    faceItem.setState(DialCloudType.DIAL_DOWNLOAD);
                } else {
                    faceItem.setState(DialCloudType.DIAL_INSTALL);
                }
            } else {
                faceItem.setState(DialCloudType.DIAL_INSTALL);
            }
        } else {
            faceItem.setState(DialCloudType.DIAL_DOWNLOAD);
        }
        // Cloud faces: current gives DIAL_CURRENT or DIAL_CURRENT_HAS_UPDATE, not current with an
        // update gives DIAL_INSTALLED_HAS_UPDATE, otherwise the starting state stays. Other faces
        // change only when current.
        if (faceItem.isCloudFaceOrInsertCloudFace()) {
            // 云表盘是否有更新
            boolean cloudHasUpdateDial = false;
            // No cloud item means no update; otherwise installed or downloaded version data is
            // checked according to isInstallParam.
            if (faceItem.clockCloudItem != null) {
                if (isInstallParam) {
                    cloudHasUpdateDial = faceItem.clockCloudItem.installedDialHasUpdate();
                } else {
                    cloudHasUpdateDial = faceItem.clockCloudItem.downloadedDialHasUpdate();
                }
            }
            // 当前表盘
            if (isCurrentDial(faceItem)) {
                if (cloudHasUpdateDial) {
                    faceItem.setState(DialCloudType.DIAL_CURRENT_HAS_UPDATE);
                } else {
                    faceItem.setState(DialCloudType.DIAL_CURRENT);
                }
            } else {
                if (cloudHasUpdateDial) {
                    faceItem.setState(DialCloudType.DIAL_INSTALLED_HAS_UPDATE);
                }
            }
        } else {
            if (isCurrentDial(faceItem)) {
                faceItem.setState(DialCloudType.DIAL_CURRENT);
            }
        }
    }

    /**
     * 格式化已安装的表盘数据
     * @param installClockFaceList 已安装的表盘列表
     * @param width 表盘宽
     * @param height 表盘高
     */
    private static List<ClockFaceItem> buildInstallData(
            List<ClockFaceItem> installClockFaceList,
            int width, int height) {
        // Null or empty input returns null, not an empty list.
        if (installClockFaceList == null || installClockFaceList.size() == 0) {
            return null;
        }
        // Index of an entry lacking cloud or photo data; a later one overwrites an earlier one, so
        // at most one entry is removed below.
        int noNeedClockFaceIndex = -1;
        for (int i = 0; i < installClockFaceList.size(); i++) {
            // 设置显示大小
            ClockFaceItem faceItem = installClockFaceList.get(i);
            faceItem.width = width;
            faceItem.height = height;
            // Each entry reads the same cached dial, so every cloud face receives its
            // clockCloudItem and name.
            ClockDialBean clock = DeviceSetActions.getClockDial();
            if (faceItem.isCloudFaceOrInsertCloudFace()) {
                faceItem.clockCloudItem = clock.clockCloudItem;
                // 没有云缓存数据的表盘记录下来移除
                if (clock.clockCloudItem == null || TextUtils.isEmpty(clock.clockCloudItem.name)) {
                    LogUtil.printObject(TAG + "表盘没有云数据", faceItem);
                    noNeedClockFaceIndex = i;
                    // Skipped entries keep their new size but are not formatted.
                    continue;
                } else {
                    faceItem.name = clock.clockCloudItem.name;
                }
            } else if (faceItem.isPhotoFace()) {
                if (clock.dialCustomBean == null) {
                    LogUtil.printObject(TAG + "表盘没有相册表盘数据", faceItem);
                    noNeedClockFaceIndex = i;
                    continue;
                }
            }
            formatFaceItem(faceItem, true);
        }

        // 单表盘样式
        if (DeviceSetActions.getWatchFunctions().getInstallDialMaxNum() <= 1) {
            if (noNeedClockFaceIndex != -1) {
                DeviceSetActions.deleteClockDial(convertToClockDialBean(
                                installClockFaceList.remove(noNeedClockFaceIndex)),
                        (state, message) -> LogUtil.iSave("删除无用资源表盘：" + state + ", " + message));
                // SDK内部数据处理
                if (installClockFaceList.size() > 0) {
                    DeviceSetActions.setClockDial(convertToClockDialBean(installClockFaceList.get(0)), null);
                }
            }
        }
        return installClockFaceList;
    }

    /**
     * Width of the last built-in face, or 130 when the SDK reports none.
     */
    private static int getDefaultWidth() {
        List<ClockFaceItem> InstallList =
                WatchSdkManagement.getInstance().getWatchFunctions().getClockFaceList();
        if (InstallList != null && InstallList.size() > 0) {
            return InstallList.get(InstallList.size() - 1).width;
        }
        return 130;
    }

    /**
     * Same rule as getDefaultWidth, giving the last face's height or 130.
     */
    private static int getDefaultHeight() {
        List<ClockFaceItem> localClockFaceList =
                WatchSdkManagement.getInstance().getWatchFunctions().getClockFaceList();
        if (localClockFaceList != null && localClockFaceList.size() > 0) {
            return localClockFaceList.get(localClockFaceList.size() - 1).height;
        }
        return 130;
    }

    public static File getCloudDialFile(String code, String fileUrl, String imageUrl, int fileType) {
        // The file is resolved by DialCloudUtils from the code, both URLs and the file type.
        return DialCloudUtils.getDownloadFile(code, fileUrl, imageUrl, fileType);
    }
}
