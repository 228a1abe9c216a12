/*
 * Persists the logged-in user's bound-device state and a set of app settings through SPUtil, using
 * Gson to turn device entities and maps into JSON strings. Most keys put a prefix in front of a
 * constant: getCommStr adds the stored user id, and getCommStrByDevice adds the user id plus the
 * bound MAC. For calls that use the second prefix, the bound MAC read at call time decides which
 * device's record is touched. For that reason, binding stores the MAC before the firmware version,
 * and unbinding clears the version before the MAC. Device-model lookups parse a cached JSON
 * catalogue on every call, and a static map holds the parsed MuslimAllahInfo entries after the
 * first save.
 */
package com.cyrolor.devices.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.data.model.bean.MuslimAllahInfo;
import com.cyrolor.data.model.sj.DeviceModelListBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.enums.BindModeEnum;
import com.cyrolor.devices.event.MainTabChangeEvent;
import com.cyrolor.devices.event.VersionEvent;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.devices.utils.StringUtil;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static. Keys fall into three scopes. Some are global (login flag, user id,
 * notify settings, music, camera, sport icon, model list, prayer data). Some are per user (bind
 * name, MAC, type, id, entity, sync and connect times, reset, health flag, selected device). Some
 * are per user and MAC (version, energy, charging, bind time, classic MAC).
 */
public abstract class DeviceCache {
    private static final String TAG = "DeviceCache";
    private static final String BIND_DEVICE_CHECK_STRID_TYPE_AUTO = "bind_device_check_strid_type_auto";
    private static final String BIND_DEVICE_CHECK_STRID_TYPE_TEST = "bind_device_check_strid_type_test";
    private static final String DEVICE_CACHE_IS_BIND = "device_cache_is_bind";
    private static final String DEVICE_CACHE_BIND_NAME = "device_cache_bind_name";
    private static final String DEVICE_CACHE_BIND_MAC = "device_cache_bind_mac";
    private static final String DEVICE_CACHE_BIND_TYPE = "device_cache_bind_type";
    private static final String DEVICE_CACHE_BIND_ID = "device_cache_bind_id";
    private static final String DEVICE_CACHE_BIND_TIME = "device_cache_bind_time";
    private static final String DEVICE_CACHE_LOGIN_USER_ID = "device_cache_login_user_id";
    private static final String DEVICE_CACHE_USER_LOGIN = "DEVICE_CACHE_USER_LOGIN";
    /**
     * 24*60*60*1000 = 86,400,000, which is one day in milliseconds, the same unit as the
     * Date.getTime() values that isSyncSucWithDays subtracts.
     */
    private static final long REFRESH_WITH_OUT_ONE_DAY_SEC = 24 * 60 * 60 * 1000;
    public static final String NOTIFY_STATUS = "notify_status";
    public static final String REFRESH_DATETIME = "refresh_datetime";
    public static final String BIND_DEVICE_LAST_ENERGE = "bind_device_last_energe";
    public static final String BIND_DEVICE_LAST_ENERGE_CHARGING = "bind_device_last_energe_charging";
    public static final String CONNECT_LAST_TIME = "connect_last_time";
    public static final String CONNECT_LAST_SUC_TO_FAIL_TIME = "connect_last_suc_to_fail_time";
    public static final String TODAY_CONFIG_TYPE = "today_config_type";
    // 设备升级信息
    public static final String BIND_DEVICE_UPGRADE_INFO = "bind_device_upgrade_info";
    // OTA升级信息
    public static final String BIND_DEVICE_UPGRADE_INFO_OTA = "bind_device_upgrade_info_ota";
    private static final String IS_EXIST_HEALTHY_DATA = "is_exist_healthy_data";
    // 当前选中的设备
    public static final String DEVICE_FRAGMENT_SELECT_INFO = "device_fragment_select_info";
    public static final String DEVICE_IS_RESET = "device_is_reset";
    public static final String DEVICE_CLASSIC_MAC = "device_classic_mac";
    public static final String DEVICE_MUSIC_READY = "device_music_ready";
    public static final String DEVICE_REMOTE_CAMERA = "device_remote_camera";
    public static final String DEVICE_NEW_SPORTS_ICON_PROTOCOL = "new_sports_icon_protocol";

    public static final String WEATHER_LAST_TIME = "weather_last_time";
    private static final String UPGRADE_BIND_DEVICE_FIRMWARE_VERSION = "upgrade_bind_device_firmware_version";
    private static final String DEVICE_CACHE_BIND_VERSION = "device_cache_bind_version";
    private static final String DEVICE_CACHE_BIND_DEVICE = "device_cache_bind_device";

    public static final String DEVICE_MODEL_STR = "device_MODEL_str";

    public static final String PRAY_TIME_JSON = "pray_time_json";
    public static final String PRAY_REMINDER_JSON = "pray_reminder_json";
    public static final String TASBIH_REMINDER_JSON = "tasbih_reminder_json";
    public static final String PRAY_TIME_TYPE = "pray_time_type";
    public static final String PRAY_TIME_ASR_TYPE = "pray_time_asr_type";

    /**
     * 回教真主名称
     */
    public static final String NAME_OF_ALLAH_STR = "name_of_allah";

    /**
     * 回教真主名称信息表
     */
    public static LinkedHashMap<Integer, MuslimAllahInfo> allahInfoMap = new LinkedHashMap<>();

    /**
     * 获取用户id _
     *
     * @return id_
     */
    public static String getCommStr() {
        // For stored user id "42" this returns "42_". Before any id is saved, getUserId returns
        // "", so the prefix is "_" and those keys are shared by everyone not logged in.
        String spStr = getUserId();
        spStr += "_";
        return spStr;
    }

    /**
     * 清除绑定设备信息
     */
    public static void clearBindInfo() {
        // Order matters. saveBindDeviceId("") rewrites the stored entity, and saveBindDevice(4,
        // ...) then replaces it with an empty one. The version string is cleared while the old MAC
        // is still bound, because its key includes that MAC. The MAC is cleared last.
        DeviceSetCache.unBindAction();
        saveBindDeviceType("");
        saveBindDeviceId("");
        saveBindName("");
        // Writes directly, because saveBindDeviceVersion ignores empty input.
        saveBindDeviceVersionStr("");
        saveBindDevice(4, new BleDeviceEntity());
        saveBindMac("");
        LogUtil.iSave("清除了设备绑定信息---");
    }

    /**
     * 获取用户id _ 当前绑定设备mac
     *
     * @return id_mac_
     */
    public static String getCommByDeviceType() {
        // Same result as getCommStrByDevice(): user id and bound MAC, each followed by "_".
        return getCommStrByDevice();
    }

    public static String getCommStrByDevice() {
        // Example: user "42" bound to "AA:BB:CC:DD:EE:FF" gives "42_AA:BB:CC:DD:EE:FF_". With no
        // bound MAC it gives "42__", so per-device keys written while unbound all share that
        // prefix.
        String spStr = getUserId();
        spStr += "_";
        spStr += getBindMac();
        spStr += "_";
        return spStr;
    }

    public static String getCommStrByDevice(String mac) {
        String spStr = getUserId();
        spStr += "_";
        spStr += mac;
        spStr += "_";
        return spStr;
    }


    private static String getCommStr(String uid) {
        String spStr = uid;
        spStr += "_";
        return spStr;
    }

    /**
     * 保存登录的用户ID
     * * @param uId
     */
    public static void saveUserId(String uId) {
        // The login flag is set before the id is stored, and every saveUserId call sets it to
        // true.
        setLoginStatus(true);
        SPUtil.put(DEVICE_CACHE_LOGIN_USER_ID, uId);
    }

    /**
     * 获取登录的用户ID
     */
    public static String getUserId() {
        return ((String) SPUtil.get(DEVICE_CACHE_LOGIN_USER_ID, ""));
    }

    public static boolean isLogin() {
        return ((boolean) SPUtil.get(DEVICE_CACHE_USER_LOGIN, false));
    }

    private static void setLoginStatus(boolean isLogin) {
        SPUtil.put(DEVICE_CACHE_USER_LOGIN, isLogin);
    }

    /**
     * 退出用户需要更改
     */
    public static void exitAction() {
        // Only the flag is cleared. The user id stays stored, so user-prefixed keys still resolve
        // to the same prefix after logout.
        setLoginStatus(false);
    }

    /**
     * 保存通知状态
     *
     * @param isOpen true是通知打开，false是通知关闭
     */
    public static void saveNotifyStatus(boolean isOpen) {
        SPUtil.put(NOTIFY_STATUS, isOpen);
    }

    /**
     * 获取通知状态
     *
     * @return true是通知打开，false是通知关闭
     */
    public static boolean getNotifyStatus() {
        return (boolean) SPUtil.get(NOTIFY_STATUS, false);
    }

    public static void saveAllNotifyStatus(boolean isSwitch) {
        saveNotifyStatus(isSwitch);
        // If no list was ever saved, this is the default map of keys 1, 2 and 3. Setting and
        // saving every entry therefore persists those defaults on the first call.
        Map<Integer, Boolean> lstStatus = getNotifyListStatus();
        for (Map.Entry<Integer, Boolean> entry : lstStatus.entrySet()) {
            entry.setValue(isSwitch);
        }
        saveNotifyListStatus(lstStatus);
    }

    /**
     * 保存固件版本
     *
     * @param bindDeviceVersion
     */
    public static void saveBindDeviceVersion(String bindDeviceVersion) {
        // Null or empty versions are ignored.
        if (StringUtil.isNullStr(bindDeviceVersion)) {
            return;
        }
        LogUtil.iSave("固件版本号---保存---> " + bindDeviceVersion);
        String oldVersionStr = getBindDeviceVersion();
        // Comparison ignores case. For example, if "V1.2" is stored, saving "v1.2" writes nothing
        // and posts no event. On a real change, the event carries the entity read after the write.
        if (!oldVersionStr.equalsIgnoreCase(bindDeviceVersion)) {
            LogUtil.iSave("固件版本号---保存---版本号发生了变化---发出通知---> " + bindDeviceVersion);
            saveBindDeviceVersionStr(bindDeviceVersion);
            EventBusManager.post(new BaseEvent(EventConstant.FIRMWARE_VERSION_EVENT, new VersionEvent(getBindDevice())));
        }
    }

    private static void saveBindDeviceVersionStr(String bindDeviceVersion) {
        SPUtil.put(getCommStrByDevice() + DEVICE_CACHE_BIND_VERSION, bindDeviceVersion);
    }

    /**
     * 获取固件版本值
     *
     * @return 固件版本值
     */
    public static String getBindDeviceVersion() {
        // The key depends on the currently bound MAC. A read made after clearBindInfo therefore
        // looks under the "42__"-style prefix.
        String version = (String) SPUtil.get(getCommStrByDevice() + DEVICE_CACHE_BIND_VERSION, "");
        LogUtil.iSave("固件版本号---获取---> " + version);
        return version;
    }

    public static String getBindDeviceVersion(String mac) {
        String version = (String) SPUtil.get(getCommStrByDevice(mac) + DEVICE_CACHE_BIND_VERSION, "");
        LogUtil.iSave("固件版本号---获取---> " + version);
        return version;
    }

    /**
     * Reads use the given MAC, but saveBindDeviceEnerge writes under the bound MAC. A device's
     * value is whatever was saved while it was bound, and it defaults to 0.
     */
    public static int getBindDeviceEnerge(String mac) {
        int energe = (int) SPUtil.get(getCommStrByDevice(mac) + BIND_DEVICE_LAST_ENERGE, 0);
        LogUtil.iSave("设备电量---获取---> " + energe);
        return energe;
    }

    public static void saveBindDeviceEnerge(int energe) {
        SPUtil.put(getCommStrByDevice() + BIND_DEVICE_LAST_ENERGE, energe);
    }

    public static boolean getBindDeviceIsCharging(String mac) {
        boolean enerngeing = (boolean) SPUtil.get(getCommStrByDevice(mac) + BIND_DEVICE_LAST_ENERGE_CHARGING, false);
        LogUtil.iSave("设备电量---获取---> " + enerngeing);
        return enerngeing;
    }

    /**
     * Written under the bound MAC and read back per MAC by getBindDeviceIsCharging, which defaults
     * to false.
     */
    public static void saveBindDeviceIsCharging(boolean enerngeing) {
        SPUtil.put(getCommStrByDevice() + BIND_DEVICE_LAST_ENERGE_CHARGING, enerngeing);
    }

    /**
     * 保存设备是否绑定
     *
     * @param isBind true-绑定成功, false-绑定失败
     */
    public static void saveIsBind(String mac, boolean isBind) {
        // The MAC comes after the constant here, e.g. "42_device_cache_is_bind" + MAC. getIsBind
        // reads this key for the bound MAC.
        SPUtil.put(getCommStr() + DEVICE_CACHE_IS_BIND + mac, isBind);
    }

    /**
     * 获取设备绑定成功状态
     *
     * @return true-绑定成功, false-绑定失败
     */
    public static boolean isBinded(String mac) {
        // Reads the same user-prefix + constant + MAC key that saveIsBind writes, and defaults to
        // false.
        return (boolean) SPUtil.get(getCommStr() + DEVICE_CACHE_IS_BIND + mac, false);
    }

    /**
     * Reads the key with the bound MAC as suffix, as written by saveIsBind.
     */
    public static boolean getIsBind() {
        return (boolean) SPUtil.get(getCommStr() + DEVICE_CACHE_IS_BIND + getBindMac(), false);
    }

    /**
     * 保存设备的名字
     */
    public static void saveBindName(String deviceName) {
        SPUtil.put(getCommStr() + DEVICE_CACHE_BIND_NAME, deviceName);
    }

    /**
     * 获取设备的名字
     *
     * @return 设备的名字
     */
    public static String getBindName() {
        return (String) SPUtil.get(getCommStr() + DEVICE_CACHE_BIND_NAME, "");
    }

    /**
     * 保存设备的MAC
     */
    public static void saveBindMac(String deviceName) {
        SPUtil.put(getCommStr() + DEVICE_CACHE_BIND_MAC, deviceName);
    }

    /**
     * 获取设备的MAC
     *
     * @return 设备的MAC
     */
    public static String getBindMac() {
        return (String) SPUtil.get(getCommStr() + DEVICE_CACHE_BIND_MAC, "");
    }

    /**
     * 保存设备的类型
     */
    public static void saveBindDeviceType(String deviceType) {
        SPUtil.put(getCommStr() + DEVICE_CACHE_BIND_TYPE, deviceType);
    }

    /**
     * 获设备的类型
     *
     * @return 设备的类型
     */
    public static String getBindDeviceType() {
        return (String) SPUtil.get(getCommStr() + DEVICE_CACHE_BIND_TYPE, "");
    }

    /**
     * 保存设备绑定的时间
     *
     * @param bindTimeLongStr
     */
    public static void saveBindDeviceTime(String mac, long bindTimeLongStr) {
        LogUtil.iSave("保存设备绑定时间---> " + bindTimeLongStr);
        // Keyed by user id and the given MAC rather than the bound one. getBindDeviceTime returns
        // 0 when nothing is saved.
        SPUtil.put(getCommStrByDevice(mac) + DEVICE_CACHE_BIND_TIME, bindTimeLongStr);
    }

    /**
     * 获得设备绑定的时间
     *
     * @return 设备绑定的时间
     */
    public static long getBindDeviceTime(String mac) {
        return (long) SPUtil.get(getCommStrByDevice(mac) + DEVICE_CACHE_BIND_TIME, 0L);
    }

    /**
     * 获得设备的绑定类型：已保存设备类型时为 auto，否则为空
     *
     */
    public static String getBindDeviceTypeByStepCheckWay() {
        // Returns the auto constant when a type is stored. Otherwise it returns the stored value
        // itself, which is the empty default.
        String mDeviceType = (String) SPUtil.get(getCommStr() + DEVICE_CACHE_BIND_TYPE, "");
        if (!TextUtils.isEmpty(mDeviceType)) {
            return BIND_DEVICE_CHECK_STRID_TYPE_AUTO;
        } else {
            return mDeviceType;
        }
    }

    /**
     * 保存设备的ID
     *
     * @param bindID
     */
    public static void saveBindDeviceId(String bindID) {
        SPUtil.put(getCommStr() + DEVICE_CACHE_BIND_ID, bindID);
        // Loads the stored entity, or a fresh one when none is stored, then updates only its
        // deviceId and writes it back. The 5 is used only in the log line.
        BleDeviceEntity deviceEntity = getBindDevice();
        deviceEntity.deviceId = bindID;
        saveBindDevice(5, deviceEntity);
    }


    /**
     * 获得设备ID
     *
     */
    public static String getBindDeviceId() {
        return (String) SPUtil.get(getCommStr() + DEVICE_CACHE_BIND_ID, "");
    }

    /**
     * 保存设备信息
     */
    public static void saveBindDevice(int type, BleDeviceEntity device) {
        // The type number appears only in this log. The log shows the entity before its modeEnum
        // is overwritten.
        LogUtil.iSave("DeviceCache", type + "-保存设备信息：" + GsonUtil.toJson(device));
        // Sets the mode on the caller's object itself, so the caller sees HAND_MODE afterwards.
        device.modeEnum = BindModeEnum.HAND_MODE;
        SPUtil.put(getCommStr() + DEVICE_CACHE_BIND_DEVICE, objectToJsonString(device));
    }

    /**
     * 获得设备信息
     *
     * @return 设备信息
     */
    public static BleDeviceEntity getBindDevice() {
        String deviceStr = (String) SPUtil.get(getCommStr() + DEVICE_CACHE_BIND_DEVICE, "");
        // No stored JSON yields a new empty entity, so callers such as saveBindDeviceId never
        // receive null from this path.
        if (StringUtil.isNullStr(deviceStr)) {
            return new BleDeviceEntity();
        }
        Gson gson = new Gson();
        return gson.fromJson(deviceStr, BleDeviceEntity.class);
    }

    public static String objectToJsonString(Object obj) {
        if (obj == null) {
            // Null becomes "", which the getters then treat as nothing stored.
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    // ------------------------------------------------- 设备同步过的时间 ---------------------------------------------

    /**
     * 保存刷新时间
     */
    public static void refreshSyncDateTime() {
        refreshSyncDateTime(new Date().getTime());
    }

    /**
     * 保存刷新时间
     */
    public static void refreshSyncDateTime(long withOutTime) {
        SPUtil.put(getCommStr() + REFRESH_DATETIME, withOutTime);
    }

    /**
     * 校验指定天数内是否同步过
     * @param pastDay 天
     *
     * @return true-pastDay天内同步过  false-没同步过 或者 超过pastDay天没同步
     */
    public static boolean isSyncSucWithDays(int pastDay) {
        // A missing timestamp defaults to 0, so the difference is the whole current epoch time and
        // the check fails for any ordinary pastDay.
        long oldDateTime = (long) SPUtil.get(getCommStr() + REFRESH_DATETIME, 0L);
        long newDateTime = new Date().getTime();
        long DateTime = newDateTime - oldDateTime;
        // Example: pastDay=1 and last sync 20 hours ago gives 72,000,000 - 86,400,000 < 0, so the
        // result is true. At 30 hours, 108,000,000 - 86,400,000 > 0, so the result is false.
        // pastDay * the long constant is computed in long arithmetic.
        boolean result = (DateTime - (pastDay * REFRESH_WITH_OUT_ONE_DAY_SEC)) <= 0;
        LogUtil.iSave(pastDay + "天内是否同步：" + result);
        return result;
    }

    /**
     * 保存通知过滤状态
     */
    public static void saveNotifyListStatus(Map<Integer, Boolean> map) {
        // Stored under a global key, so the per-type notify switches are shared across users.
        SPUtil.put(KEY_NOTIFY, new Gson().toJson(map));
    }

    /**
     * 获取通知的状态列表
     */
    public static Map<Integer, Boolean> getNotifyListStatus() {
        Map<Integer, Boolean> map = new LinkedHashMap<>();
        String value = (String) SPUtil.get(KEY_NOTIFY, "");
        // A stored map is returned as Gson parsed it and skips the log below. Only the default map
        // is logged.
        if (!TextUtils.isEmpty(value)) {
            Gson gson = new Gson();
            return gson.fromJson(value, new TypeToken<Map<Integer, Boolean>>() {
            }.getType());
        } else {
            // Defaults are three notify types (1, 2, 3), all off. They are not written until
            // saveNotifyListStatus is called.
            map.put(1, false);
            map.put(2, false);
            map.put(3, false);
        }
        LogUtil.iSave("getNotifyListStatus --- " + GsonUtil.toJson(map));
        return map;
    }


    private static final String KEY_NOTIFY = "key_notify";

    /**
     * 保存上次连接的时间
     */
    public static void saveConnectLastTime() {
        // Stores the current wall-clock time in milliseconds under the user prefix.
        // getConnectLastTime returns 0 when nothing is saved.
        SPUtil.put(getCommStr() + CONNECT_LAST_TIME, System.currentTimeMillis());
    }

    /**
     * 获取上次连接的时间
     */
    public static long getConnectLastTime() {
        return (long) SPUtil.get(getCommStr() + CONNECT_LAST_TIME, 0L);
    }

    /**
     * 保存设备是否被重置
     *
     * @param isReset true-被重置, false-没有被重置
     */
    public static void saveIsReset(boolean isReset) {
        SPUtil.put(getCommStr() + DEVICE_IS_RESET, isReset);
    }

    /**
     * @return true-被重置, false-没有被重置
     */
    public static boolean isReset() {
        return (boolean) SPUtil.get(getCommStr() + DEVICE_IS_RESET, false);
    }

    /**
     * 保存上次连接成功到连接失败的时间
     */
    public static void saveConnectLastSucToFailTime(long curTime) {
        // The readable date is appended only for positive times, so 0 logs as a bare number.
        LogUtil.iSave("保存--上一次连接成功到连接失败的时间---> " + curTime + (curTime > 0 ? " --- " + DateTimeUtil.timeStamp2DateStr(String.valueOf(curTime)) : ""));
        SPUtil.put(getCommStr() + CONNECT_LAST_SUC_TO_FAIL_TIME, curTime);
    }

    /**
     * 获取上次连接成功到连接失败的时间
     */
    public static long getConnectLastSucToFailTime() {
        long curTime = (long) SPUtil.get(getCommStr() + CONNECT_LAST_SUC_TO_FAIL_TIME, 0L);
        LogUtil.iSave("获取--上一次连接成功到连接失败的时间---> " + curTime + (curTime > 0 ? " --- " + DateTimeUtil.timeStamp2DateStr(String.valueOf(curTime)) : ""));
        return curTime;
    }

    /**
     * 保存当前【环】的状态
     *
     * @param todayConfigType
     */
    public static void saveTodayConfigType(int todayConfigType) {
        LogUtil.iSave("保存当前【环】的状态： " + todayConfigType);
        SPUtil.put(getCommStr() + TODAY_CONFIG_TYPE, todayConfigType);
    }

    public static void deleteDevice(String userId, final String bindMac, final ComCallBack<Boolean> callBack) {
        // When either id is empty, the method returns without calling callBack, so callers waiting
        // on it get no call.
        if (StringUtil.isNullStr(bindMac) || (StringUtil.isNullStr(userId))) {
            return;
        }
        DeviceInfoItemDao.getInstance().delete(userId, bindMac, callBack);
    }

    public static void saveUpgradeFirmwareVersion(String firmwareVersion) {
        LogUtil.iSave("保存---固件更新的版本号--->" + firmwareVersion);
        SPUtil.put(getCommStr() + UPGRADE_BIND_DEVICE_FIRMWARE_VERSION, firmwareVersion);
    }

    /**
     * 获得固件更新的版本号
     *
     * @return 固件更新的版本号
     */
    public static String getUpgradeFirmwareVersion() {
        String status = (String) SPUtil.get(getCommStr() + UPGRADE_BIND_DEVICE_FIRMWARE_VERSION, "");
        LogUtil.iSave("获取---固件更新的版本号--->" + status);
        return status;
    }

    /**
     * 保存是否存在健康数据
     */
    public static void saveExistHealthyData(boolean status) {
        // Reads the old value before overwriting it, only for the log.
        LogUtil.iSave("保存---是否存在健康数据---> oldStatus: " + isExistHealthyData() + " --- > " + status);
        SPUtil.put(getCommStr() + IS_EXIST_HEALTHY_DATA, status);
        // Posts on every save, even when the value is unchanged.
        EventBus.getDefault().post(new MainTabChangeEvent());
    }

    /**
     * 是否存在健康数据
     *
     * @return true-存在健康数据, false-不存在健康数据
     */
    public static boolean isExistHealthyData() {
        boolean status = (boolean) SPUtil.get(getCommStr() + IS_EXIST_HEALTHY_DATA, false);
        LogUtil.iSave("获取---是否存在健康数据--->" + status);
        return status;
    }

    /**
     * 保存设备列表选中的设备信息
     */
    public static void setDeviceFragmentSelectInfo(BleDeviceEntity bleDeviceEntity) {
        LogUtil.printObject("保存---选中的设备信息---> ", bleDeviceEntity);
        // A null entity is stored as "", and getDeviceFragmentSelectInfo then returns a new empty
        // entity.
        SPUtil.put(getCommStr() + DEVICE_FRAGMENT_SELECT_INFO, objectToJsonString(bleDeviceEntity));
    }

    public static BleDeviceEntity getDeviceFragmentSelectInfo() {
        String deviceStr = (String) SPUtil.get(getCommStr() + DEVICE_FRAGMENT_SELECT_INFO, "");
        if (StringUtil.isNullStr(deviceStr)) {
            return new BleDeviceEntity();
        }
        Gson gson = new Gson();
        return gson.fromJson(deviceStr, BleDeviceEntity.class);
    }

    /**
     * 保存绑定设备信息
     */
    public static void saveBindDeviceInfo(BleDeviceEntity data) {
        // Order matters. The MAC is saved before the version, so the version key uses the new MAC.
        // saveBindDeviceId updates the previously stored entity, and saveBindDevice(6, data) then
        // replaces it with the full entity. saveBindDeviceVersion runs last so its event carries
        // the new entity.
        DeviceCache.saveIsBind(data.getDeviceAddress(), true);
        DeviceCache.saveBindName(data.getDeviceName());
        DeviceCache.saveBindMac(data.getDeviceAddress());
        DeviceCache.saveBindDeviceId(data.getDeviceId());
        DeviceCache.saveBindDeviceType(data.productCode);
        DeviceCache.saveBindDevice(6, data);
        DeviceCache.saveBindDeviceVersion(data.version);
    }

    /**
     * 保存设备经典蓝牙地址
     */
    public static void saveDeviceClassicMac(String mac, String classicMac) {
        LogUtil.iSave("保存---设备经典蓝牙地址---> ", classicMac);
        // Keyed by user id plus the given MAC, so each device keeps its own classic address.
        SPUtil.put(getCommStrByDevice(mac) + DEVICE_CLASSIC_MAC, classicMac);
    }

    /**
     * 设备经典蓝牙地址
     *
     * @return 获取设备经典蓝牙地址
     */
    public static String getDeviceClassicMac(String mac) {
        String classicMac = (String) SPUtil.get(getCommStrByDevice(mac) + DEVICE_CLASSIC_MAC, "");
        LogUtil.iSave("获取---设备经典蓝牙地址---> ", classicMac);
        return classicMac;
    }

    /**
     * 音乐是否就绪，默认否
     */
    public static boolean isMusicReady() {
        // This flag and the two below use global keys, not user or MAC prefixes.
        return (boolean) SPUtil.get(DEVICE_MUSIC_READY, false);
    }

    public static void setMusicReady(boolean musicReady) {
        SPUtil.put(DEVICE_MUSIC_READY, musicReady);
    }

    /**
     * 远程相机是否就绪，默认是
     */
    public static boolean isRemoteCamera() {
        // Unlike the other flags, this one defaults to true.
        return (boolean) SPUtil.get(DEVICE_REMOTE_CAMERA, true);
    }

    public static void setRemoteCamera(boolean remoteCamera) {
        SPUtil.put(DEVICE_REMOTE_CAMERA, remoteCamera);
    }

    /**
     * 是否是新运动图标协议
     */
    public static boolean isNewSportIconProtocol() {
        return (boolean) SPUtil.get(DEVICE_NEW_SPORTS_ICON_PROTOCOL, false);
    }

    public static void setNewSportIconProtocol(boolean newSportIconProtocol) {
        SPUtil.put(DEVICE_NEW_SPORTS_ICON_PROTOCOL, newSportIconProtocol);
    }

    /**
     * 获得天气上次获取的时间
     */
    public static long getWeatherLastTime() {
        // Keyed by the constant, "_" and the bound MAC, without the user id. With no bound MAC the
        // key is "weather_last_time_".
        return (long) SPUtil.get(WEATHER_LAST_TIME + "_" + getBindMac(), 0L);
    }

    /**
     * 保存天气上次获取的时间
     */
    public static void setWeatherLastTime(long weatherLastTime) {
        SPUtil.put(WEATHER_LAST_TIME + "_" + getBindMac(), weatherLastTime);
    }

    /**
     * 保存设备支持的类型列表
     */
    public static void saveDeviceModelStr(String deviceModelStr) {
        LogUtil.dSave(DeviceCache.TAG, "存入支持的设备类型列表:" + deviceModelStr);
        // Global key. The string is expected to be the JSON catalogue that getDisplayName and the
        // getDeviceModelItem methods parse.
        SPUtil.put(DEVICE_MODEL_STR, deviceModelStr);
    }

    /**
     * 获取设备支持的类型列表
     *
     * @return 设备类型列表json
     */
    public static String getDeviceModelStr() {
        String deviceModelStr = (String) SPUtil.get(DEVICE_MODEL_STR, "");
        LogUtil.dSave(DeviceCache.TAG, "获取支持的设备类型列表:" + deviceModelStr);
        return deviceModelStr;
    }

    /**
     * 保存穆斯林真主名称列表
     */
    public static void saveNameOfAllahStr(String nameOfAllahStr) {
        LogUtil.dSave(DeviceCache.TAG, "存入穆斯林真主主名称:" + nameOfAllahStr);
        SPUtil.put(NAME_OF_ALLAH_STR, nameOfAllahStr);

        //写入map缓存
        if (!TextUtils.isEmpty(nameOfAllahStr) && allahInfoMap.isEmpty()) {
            try {
                // Parses the value just written, by reading it back through getNameOfAllahStr.
                List<MuslimAllahInfo> tmpList = GsonUtil.formatJson2List(getNameOfAllahStr(), MuslimAllahInfo.class);
                if (tmpList != null) {
                    for (MuslimAllahInfo entity : tmpList) {
                        // If an id repeats, the later entry replaces the value and the key keeps
                        // its first position.
                        allahInfoMap.put(entity.getId(), entity);
                    }
                }
            } catch (Exception e) {
                // Parse failures are printed and swallowed. Entries added before the failure stay
                // in the map.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取穆斯林真主名称列表
     *
     * @return 真主名称列表json
     */
    public static String getNameOfAllahStr() {
        String nameOfAllahStr = (String) SPUtil.get(NAME_OF_ALLAH_STR, "");
        LogUtil.dSave(DeviceCache.TAG, "获取穆斯林真主主名称:" + nameOfAllahStr);
        return nameOfAllahStr;
    }

    /**
     * 保存穆斯礼拜提醒Json
     *
     * @param prayReminderJson
     */
    public static void savePrayReminderJson(String prayReminderJson) {
        LogUtil.dSave(DeviceCache.TAG, "存入PrayReminder json:" + prayReminderJson);
        SPUtil.put(PRAY_REMINDER_JSON, prayReminderJson);
    }

    public static String getPrayReminderJson() {
        String prayReminderJson = (String) SPUtil.get(PRAY_REMINDER_JSON, "");
        LogUtil.dSave(DeviceCache.TAG, "获取PrayReminder json:" + prayReminderJson);
        return prayReminderJson;
    }

    /**
     * 保存穆斯唸真主记录Json
     *
     * @param tasbihJson
     */
    public static void saveTasbihJson(String tasbihJson) {
        LogUtil.dSave(DeviceCache.TAG, "存入Tasbih json:" + tasbihJson);
        SPUtil.put(TASBIH_REMINDER_JSON, tasbihJson);
    }

    public static String getTasbihJson() {
        String tasbihJson = (String) SPUtil.get(TASBIH_REMINDER_JSON, "");
        LogUtil.dSave(DeviceCache.TAG, "获取Tasbih json:" + tasbihJson);
        return tasbihJson;
    }

    public static void savePrayTimeType(int prayTimeType) {
        LogUtil.dSave(DeviceCache.TAG, "存入prayTime type:" + prayTimeType);
        SPUtil.put(PRAY_TIME_TYPE, prayTimeType);
    }

    public static int getPrayTimeType() {
        // Defaults to 0 when no type was saved. The ASR type below behaves the same way.
        int prayTimeType = (int) SPUtil.get(PRAY_TIME_TYPE, 0);
        LogUtil.dSave(DeviceCache.TAG, "获取prayTime json:" + prayTimeType);
        return prayTimeType;
    }

    public static void savePrayTimeAsrType(int prayTimeType) {
        LogUtil.dSave(DeviceCache.TAG, "存入prayTime asr type:" + prayTimeType);
        SPUtil.put(PRAY_TIME_ASR_TYPE, prayTimeType);
    }

    public static int getPrayTimeAsrType() {
        int prayTimeType = (int) SPUtil.get(PRAY_TIME_ASR_TYPE, 0);
        LogUtil.dSave(DeviceCache.TAG, "获取prayTime asr type:" + prayTimeType);
        return prayTimeType;
    }

    /**
     * 根据设备型号获取显示名称
     * @param bindType 设备型号，未找到时返回空
     */
    public static String getDisplayName(String bindType) {
        String json = getDeviceModelStr();

        String displayName = "";
        try {
            // Expects an array of objects, each with a "devices" array of objects holding
            // deviceModel and deviceDisplayName. An empty cache makes the JSONArray constructor
            // throw, which the catch turns into an "" result.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                //取到事项列表
                JSONObject event = jsonArray.getJSONObject(i);
                JSONArray products = event.getJSONArray("devices");
                for (int j = 0; j < products.length(); j++) {
                    String deviceModel = products.getJSONObject(j).getString("deviceModel");
                    // The match ignores case. A null bindType never matches, because
                    // equalsIgnoreCase(null) is false.
                    if (deviceModel.equalsIgnoreCase(bindType)) {
                        displayName = products.getJSONObject(j).getString("deviceDisplayName");
                        break;
                    }
                }
                // Leaves the outer loop once any group has produced a name. A match whose display
                // name is empty does not stop the search.
                if (!TextUtils.isEmpty(displayName)) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayName;
    }

    public static DeviceModelListBean.DeviceItem getDeviceModelItem(String deviceModel) {
        String json = DeviceCache.getDeviceModelStr();
        // The catalogue is parsed again on every call. A null list skips the search and returns
        // the empty item.
        List<DeviceModelListBean> deviceList = GsonUtil.formatJson2List(json, DeviceModelListBean.class);
        DeviceModelListBean.DeviceItem deviceItem = new DeviceModelListBean.DeviceItem();
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                //取到事项列表
                List<DeviceModelListBean.DeviceItem> tmpList = deviceList.get(i).getDevices();
                for (int j = 0; j < tmpList.size(); j++) {
                    DeviceModelListBean.DeviceItem tmpItem = tmpList.get(j);
                    // The break leaves only the inner loop, so a match in a later group replaces
                    // an earlier one, and the last matching group's item is returned.
                    if (tmpItem.getDeviceModel().equalsIgnoreCase(deviceModel)) {
                        deviceItem = tmpItem;
                        break;
                    }
                }
            }
        }
        // When nothing matches, the result is a new empty DeviceItem rather than null.
        return deviceItem;
    }

    public static DeviceModelListBean.DeviceItem getDeviceModelItemByDisplayName(String deviceDisplayName) {
        String json = DeviceCache.getDeviceModelStr();
        List<DeviceModelListBean> deviceList = GsonUtil.formatJson2List(json, DeviceModelListBean.class);
        DeviceModelListBean.DeviceItem deviceItem = new DeviceModelListBean.DeviceItem();
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                //取到事项列表
                List<DeviceModelListBean.DeviceItem> tmpList = deviceList.get(i).getDevices();
                for (int j = 0; j < tmpList.size(); j++) {
                    DeviceModelListBean.DeviceItem tmpItem = tmpList.get(j);
                    // Matches on display name, ignoring case. As above, a later group's match
                    // replaces an earlier one.
                    if (tmpItem.getDeviceDisplayName().equalsIgnoreCase(deviceDisplayName)) {
                        deviceItem = tmpItem;
                        break;
                    }
                }
            }
        }
        return deviceItem;
    }
}
