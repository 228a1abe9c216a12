/*
 * Decides whether and when a lost device link should be retried, posting callbacks on a
 * main-thread Handler. isAutoConnect gates each step with login, binding, connection, permission,
 * location, Bluetooth, reset and screen checks, and isShouldAutoConnect adds a two-hour window
 * after the last drop. sendAutoConnectAction reads the persisted AutoConnectBean, picks a delay
 * tier from its attempt count, posts one callback and saves the updated count and time. onDestroy
 * cancels pending callbacks and clears the saved bean.
 */
package com.cyrolor.devices.tools;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.bo.AutoConnectBean;
import com.cyrolor.devices.cache.ConnectCache;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.utils.CountryUtil;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.devices.utils.PermissionsTools;
import com.cyrolor.devices.watch.bind.BaseDeviceBind;

import java.util.Date;

/**
 * 自动重连机制
 *
 */
public class AutoConnectTools {

    /**
     * One minute in milliseconds; every delay below is a multiple of it.
     */
    private static final long MIN = 1000 * 60;
    /**
     * Bound to the main looper, so reconnect callbacks run on the UI thread; one shared queue lets
     * a new schedule or onDestroy cancel all earlier ones.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each tier pairs a wait with an attempt-count limit; the tiers are checked in order and the
     * first whose limit exceeds the current count sets the wait.
     */
    private static final AutoConnParam ConnParam01 = new AutoConnParam(3 * MIN, 20);
    private static final AutoConnParam ConnParam02 = new AutoConnParam(10 * MIN, 24);
    private static final AutoConnParam ConnParam03 = new AutoConnParam(60 * MIN, 24);

    /**
     * 是否应当自动重连
     */
    public static boolean isShouldAutoConnect() {
        if (isAutoConnect()) {
            long curTime = System.currentTimeMillis();
            // Measured from when a working connection last failed; e.g. a drop 30 minutes ago
            // gives 30 * MIN, inside the window, while a negative gap or one of two hours or more
            // returns false.
            long difTime = curTime - DeviceCache.getConnectLastSucToFailTime();
            //当前时间与连接成功时间差>0
            //最后一次断开连接时间<2小时
            return difTime > 0 && difTime < 120 * MIN;
        } else {
            return false;
        }
    }

    /**
     * 按已重连次数延迟触发重连回调
     */
    public static void sendAutoConnectAction(ComCallBack<Boolean> comCallBack) {
        if (isAutoConnect()) {
            AutoConnectBean connectBean = ConnectCache.getAutoConnectBean();
            long currentTimeMillis = System.currentTimeMillis();
            // abs keeps the gap positive even when the stored attempt time is later than now.
            long deviceSpaceTime = Math.abs(currentTimeMillis - connectBean.lastFailTimeSpace);
            // Calls within 10 seconds of the previous attempt are ignored entirely, leaving the
            // count and saved time unchanged.
            if (deviceSpaceTime >= 10 * 1000) {
                LogUtil.printObject("自动连接保存参数为--->", connectBean);
                // Cancels any pending reconnect so at most one callback is queued at a time.
                handler.removeCallbacksAndMessages(null);
                int count = connectBean.count;// 记录次数
                // Example: counts 0 through 19 land here and wait 3 minutes; count 20 moves on to
                // the next tier.
                if (count < ConnParam01.count) {
                    long minCount = ConnParam01.spaceTime / MIN;
                    LogUtil.eSave("【提示】" + (minCount) + "分钟后去重连---> " + DateTimeUtil.date2Str(new Date()));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Conditions are checked again when the delay ends, since login,
                            // Bluetooth or connection state may have changed while waiting.
                            if (isAutoConnect()) {
                                LogUtil.eSave("【提示】开启" + (minCount) + "分钟重连---> " + DateTimeUtil.date2Str(new Date()));
                                if (comCallBack != null) {
                                    comCallBack.onResult(true);
                                }
                            }
                        }
                    }, ConnParam01.spaceTime);
                } else if (count < ConnParam02.count) {
                    // Counts 20 through 23 reach this tier and wait 10 minutes.
                    long minCount = ConnParam02.spaceTime / MIN;
                    LogUtil.eSave("【提示】" + (minCount) + "分钟后去重连---> " + DateTimeUtil.date2Str(new Date()));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAutoConnect()) {
                                LogUtil.eSave("【提示】开启" + (minCount) + "分钟重连---> " + DateTimeUtil.date2Str(new Date()));
                                if (comCallBack != null) {
                                    comCallBack.onResult(true);
                                }
                            }
                        }
                    }, ConnParam02.spaceTime);
                } else if (count < ConnParam03.count) {
                    long minCount = ConnParam03.spaceTime / MIN;
                    LogUtil.eSave("【提示】" + (minCount) + "分钟后去重连---> " + DateTimeUtil.date2Str(new Date()));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAutoConnect()) {
                                LogUtil.eSave("【提示】开启" + (minCount) + "分钟重连---> " + DateTimeUtil.date2Str(new Date()));
                                if (comCallBack != null) {
                                    comCallBack.onResult(true);
                                }
                            }
                        }
                    }, ConnParam03.spaceTime);
                }
                // The count and timestamp advance whichever branch ran, even when no tier matched
                // and nothing was posted, and are persisted so the schedule carries across calls.
                connectBean.count++;
                connectBean.lastFailTimeSpace = currentTimeMillis;
                ConnectCache.saveAutoConnectBean(connectBean);
            }
        } else {
            // Failing conditions also tear down the schedule and discard the saved attempt state.
            onDestroy();
        }
    }

    /**
     * Runs the checks in order, logs the reason and returns false at the first that fails; true
     * only when all pass.
     */
    public static boolean isAutoConnect() {
        try {
            if (!DeviceCache.isLogin()) {
                LogUtil.eSave("【提示】用户还未登录，不去重连设备");
                return false;
            }
            if (!ConnectCache.isBinded()) {
                LogUtil.eSave("【提示】没有绑定设备，不去重连设备");
                return false;
            }
            if (ConnectCache.isConnected()) {
                LogUtil.eSave("【提示】设备已经连接成功，不去重连设备");
                return false;
            }
            // API level 31 and above are checked against a different Bluetooth permission set.
            if (Build.VERSION.SDK_INT >= 31) {
                if (!PermissionsTools.checkPermissionAllows(CountryUtil.getApplication(), PermissionsTools.PERMISSIONS_DEVICE_SCAN_BLE_12)) {
                    LogUtil.eSave("【提示】蓝牙权限没有打开，不去重连设备");
                    return false;
                }
            } else {
                if (!PermissionsTools.checkPermissionAllows(CountryUtil.getApplication(), PermissionsTools.PERMISSIONS_DEVICE_SCAN_BLE)) {
                    LogUtil.eSave("【提示】蓝牙权限没有打开，不去重连设备");
                    return false;
                }
            }
            if (!GpsTools.gpsIsOpen(CountryUtil.getApplication())) {
                LogUtil.eSave("【提示】定位开关没有打开，不去重连设备");
                return false;
            }
            if (!PermissionsTools.checkPermissionAllows(CountryUtil.getApplication(), PermissionsTools.PERMISSIONS_LBS)) {
                LogUtil.eSave("【提示】定位权限没有打开，不去重连设备");
                return false;
            }
            if (!BaseDeviceBind.isBleOpen()) {
                LogUtil.eSave("【提示】蓝牙没有打开，不去重连设备");
                return false;
            }
            if (ConnectCache.isReset()) {
                LogUtil.eSave("【提示】设备已经重置，不去重连设备");
                return false;

            }
            if (BaseDeviceBind.isCaptureActivity()) {
                LogUtil.eSave("【提示】在扫码界面，不去重连设备");
                return false;
            }
            if (BaseDeviceBind.isDeviceSearchActivity()) {
                LogUtil.eSave("【提示】在扫描界面，不去重连设备");
                return false;
            }
            if (BaseDeviceBind.isBindActivity()) {
                LogUtil.eSave("【提示】在绑定界面，不去重连设备");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown by a check makes the method report true, as if every condition
            // had passed.
            return true;
        }
        return true;
    }

    public static void onDestroy() {
        LogUtil.eSave("【提示】取消自动重连机制---");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Saving null discards the persisted attempt count and last-attempt time along with
            // the cancelled callbacks.
            ConnectCache.saveAutoConnectBean(null);
        }
    }

    /**
     * Pairs a wait in milliseconds with the attempt-count limit below which that wait applies.
     */
    private static class AutoConnParam {

        public AutoConnParam(long spaceTime, int count) {
            this.spaceTime = spaceTime;
            this.count = count;
        }

        public long spaceTime;
        public int count;
    }

}
