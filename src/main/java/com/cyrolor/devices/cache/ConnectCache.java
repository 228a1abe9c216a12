/*
 * Static access to connection state. Auto-connect parameters are stored as Gson JSON in SPUtil
 * under a key prefixed by DeviceCache.getCommStr(), so each prefix keeps its own copy. Bound and
 * reset checks delegate to DeviceCache. Connection checks compare the live status from the
 * AutoConnectObserve singleton with ConnectStatusType codes, so nothing about the status is cached
 * here.
 */
package com.cyrolor.devices.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.devices.bo.AutoConnectBean;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.observe.AutoConnectObserve;

public class ConnectCache {
    public static final String AUTO_CONNECT_PARAM = "auto_connect_param";

    /**
     * 保存自动连接参数
     */
    public static void saveAutoConnectBean(AutoConnectBean autoConnectBean) {
        // A null bean is stored as an empty string, which getAutoConnectBean reads back as a fresh
        // default bean rather than null.
        String param = autoConnectBean == null ? "" : new Gson().toJson(autoConnectBean);
        SPUtil.put(DeviceCache.getCommStr() + AUTO_CONNECT_PARAM, param);
    }

    /**
     * 获取自动连接参数
     */
    public static AutoConnectBean getAutoConnectBean() {
        // Default result when nothing is stored, so callers get a bean and not null.
        AutoConnectBean autoConnectBean = new AutoConnectBean();
        String str = (String) SPUtil.get(DeviceCache.getCommStr() + AUTO_CONNECT_PARAM, "");
        if (!TextUtils.isEmpty(str)) {
            autoConnectBean = new Gson().fromJson(str, new TypeToken<AutoConnectBean>() {
            }.getType());
        }
        return autoConnectBean;
    }

    /**
     * 是否绑定设备
     */
    public static boolean isBinded() {
        // Asks DeviceCache about the currently stored bound MAC.
        return DeviceCache.isBinded(DeviceCache.getBindMac());
    }

    /**
     * 是否设备重置状态
     */
    public static boolean isReset() {
        return DeviceCache.isReset();
    }

    /**
     * 当前是否是连接上的
     */
    public static boolean isConnected() {
        return AutoConnectObserve.getInstance().getConnectStatus() == ConnectStatusType.CONNECT_SUC;
    }

    /**
     * 当前的连接状态
     */
    public static int getConnectStatus() {
        return AutoConnectObserve.getInstance().getConnectStatus();
    }

    /**
     * 是否是连接失败的状态
     */
    public static boolean isConnectFail() {
        return AutoConnectObserve.getInstance().getConnectStatus() == ConnectStatusType.CONNECT_FAIL;
    }

    /**
     * 是否是连接中的状态
     */
    public static boolean isConnecting() {
        return AutoConnectObserve.getInstance().getConnectStatus() == ConnectStatusType.CONNECT_ING;
    }

}
