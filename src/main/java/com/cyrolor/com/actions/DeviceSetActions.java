/*
 * A static facade that the app calls for device settings, account lifecycle, watch faces, firmware
 * and media, and that mostly forwards each call to the WatchSdkManagement singleton. Setters pass
 * a DeviceSetCallBack, UpgradeListener or ComCallBack through unchanged, so results come back
 * asynchronously. Getters read either the SDK or the local DeviceSetCache and DeviceCache. Several
 * getters replace a null result with a default object or an empty list, so callers get a non-null
 * value there. The login, logout and account-removal methods set the order in which the caches,
 * the DeviceDbHelp database and the SDK state are reset.
 */
package com.cyrolor.com.actions;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.bo.BaseImageParamBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.DeviceBaseInfo;
import com.cyrolor.devices.bo.DeviceBleSettingsBean;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.bo.DeviceEmergencyContactBean;
import com.cyrolor.devices.bo.DeviceQuickReplyBean;
import com.cyrolor.devices.bo.DeviceUseInfo;
import com.cyrolor.devices.bo.DeviceWidgetBean;
import com.cyrolor.devices.bo.DeviceWorldClockBean;
import com.cyrolor.devices.bo.SleepMonitorSection;
import com.cyrolor.devices.bo.SportMonitorBean;
import com.cyrolor.devices.bo.SportTypeBean;
import com.cyrolor.devices.bo.clockdial.BuildWallpaperBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.clockdial.PhotoColorItem;
import com.cyrolor.devices.bo.clockdial.PhotoColorPositionItem;
import com.cyrolor.devices.bo.set.BloodOxygenSettingsBean;
import com.cyrolor.devices.bo.set.BrightnessBean;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.bo.set.DayNightBean;
import com.cyrolor.devices.bo.set.HeartRateWarnBean;
import com.cyrolor.devices.bo.set.NotDisturbBean;
import com.cyrolor.devices.bo.set.QuickModeBean;
import com.cyrolor.devices.bo.set.ReminderBean;
import com.cyrolor.devices.bo.set.TargetBean;
import com.cyrolor.devices.bo.weather.DeviceWeatherBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.MapNavigationCallBack;
import com.cyrolor.devices.callback.PhotographCallBack;
import com.cyrolor.devices.constants.DbContants;
import com.cyrolor.devices.constants.StepMeasureType;
import com.cyrolor.devices.db.DeviceDbHelp;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.downfile.UpgradeListener;
import com.cyrolor.devices.enums.DialStyle;
import com.cyrolor.devices.enums.DisConnectType;
import com.cyrolor.devices.enums.LanguageType;
import com.cyrolor.devices.enums.VibrationLevelEnum;
import com.cyrolor.devices.music.TransmissionMusicListener;
import com.cyrolor.devices.observe.BackGpsChooseObserve;
import com.cyrolor.devices.observe.UpgradeObserve;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.tools.DownFileTools;
import com.cyrolor.devices.utils.CountryUtil;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.devices.utils.UnitBean;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;
import com.cyrolor.devices.watch.functions.DefaultWatchFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 设备参数设置action
 */
public class DeviceSetActions {

    /**
     * 获取UId
     *
     * @return
     */
    public static String getUserId() {
        // Reads the id that setLoginUserId stores through DeviceCache.saveUserId.
        return DeviceCache.getUserId();
    }

    //todo--***********************  1   初始化工程设置 **********************--

    /**
     * 设置：出厂类型
     *
     * @param factory      设备：出厂类型
     * @param isNeedUnBind 断开连接时传递的参数
     */
    public static void setDeviceFactoryType(String factory, boolean isNeedUnBind) {
        //todo【app断开蓝牙连接】
        WatchSdkManagement.getInstance().disConnect(DisConnectType.DEFAULT_DISCONNECT, isNeedUnBind);
        // This runs only after the disconnect request above, so the current connection is torn
        // down while the previous factory type is still in effect.
        WatchSdkManagement.setDeviceFactoryType(factory);
    }

    /**
     * 初始化：通知栏等信息
     * 如果之前绑定过设备，还原其出厂类型
     *
     * @param notifyTittle  通知栏标题
     * @param notifyText    通知栏内容
     * @param appName       app name
     * @param locationText  定位提示文字
     * @param notifyAppIcon 通知栏图标
     */
    public static void initDeviceFactoryType(String notifyTittle, String notifyText,
                                             String appName, String locationText, int notifyAppIcon) {
        // The notification and location texts are written into static fields of
        // WatchSdkManagement, so they should be set before anything in the SDK reads them.
        WatchSdkManagement.notifyTittle = notifyTittle; // 标题
        WatchSdkManagement.notifyText = notifyText;// 文字内容
        WatchSdkManagement.appName = appName;
        WatchSdkManagement.locationText = locationText;
        WatchSdkManagement.notifyAppIcon = notifyAppIcon;

        // 如果之前 绑定过， 还原其之前绑定 厂商的代号
        String type = DeviceCache.getBindDeviceType();
        // The type is restored only when StringUtil.isNotNullStr accepts the cached value;
        // otherwise the current factory type is left as it is. saveBindData is the method here
        // that switches the type when a device is bound.
        if (StringUtil.isNotNullStr(type)) {
            WatchSdkManagement.setDeviceFactoryType(type);
        }
    }

    /**
     * 获取工具类
     *
     * @return
     */
    public static BaseWatchFunctions getWatchFunctions() {
        // Returns the per-device function table that the dial, language, notify-app and HID
        // queries below read from.
        return WatchSdkManagement.getInstance().getWatchFunctions();
    }

    /**
     * 获取表盘图参数
     *
     * @return
     */
    public static BaseImageParamBean getDialImageParam() {
        // Same object that getWatchFunctions returns, with the dial image parameters read from it.
        return WatchSdkManagement.getInstance().getWatchFunctions().getImageParam();
    }

    //todo--***********************  2  目标步数 **********************

    /**
     * 设置目标 步数
     *
     * @param target           目标步数
     * @param deviceSetCallBack 设置步数回调
     */
    public static void setTargetStepCount(TargetBean target, DeviceSetCallBack deviceSetCallBack) {
        // Forwards to the SDK's setTargetStepCount; setTarget further down forwards the whole
        // TargetBean to a different SDK method.
        WatchSdkManagement.getInstance().setTargetStepCount(target, deviceSetCallBack);
    }

    /**
     * 通过SDK获取设备 基础信息
     * @return
     */
    public static DeviceBaseInfo getDeviceBaseInfo(){
        return WatchSdkManagement.getInstance().getDeviceBaseInfo();
    }

    /**
     * 通过SDK获取设备 基础信息（地址参数未使用）
     *
     * @param address 设备的蓝牙Mac
     * @return 设备基础信息
     */
    public static DeviceBaseInfo getDeviceBaseInfo(String address){
        // Makes the same no-argument SDK call as the overload above, so every address gives the
        // same result.
        return WatchSdkManagement.getInstance().getDeviceBaseInfo();
    }

    /**
     * 获取目标步数
     *
     * @return 目标步数
     */
    public static int getTargetStepCount() {
        return WatchSdkManagement.getInstance().getTargetStepCount();
    }

    //todo--***********************  3  AGPS 设置 ************************

    /**
     * 请求AGPS状态
     */
    public static void requestAgpsState() {
        WatchSdkManagement.getInstance().requestAgpsState();
    }

    //todo--***********************  4  语言设置 和 单位设置 ************************

    /**
     * 设置语言类型
     * 注意：修改语言后，也需要重新设置单位
     *
     * @param languageType      语言类型
     * @param deviceSetCallBack 设置结果回调接口
     */
    public static void setLanguage(LanguageType languageType, DeviceSetCallBack deviceSetCallBack) {
        // Only the language is sent here; nothing in this method sends the unit again, so callers
        // must follow up with setUnit.
        LogUtil.iSave("正在修改语言，也需重新设置单位---> " + languageType);
        WatchSdkManagement.getInstance().setLanguage(languageType, deviceSetCallBack);
    }

    /**
     * 获取语言类型
     *
     * @return 语言类型
     */
    public static LanguageType getLanguage() {
        return WatchSdkManagement.getInstance().getLanguage();
    }

    /**
     * 获取不同手环对应的 语言SDK类型表
     *
     * @return
     */
    public static SparseArray<String> getLanguages() {
        return WatchSdkManagement.getInstance().getWatchFunctions().getLanguages();
    }

    //todo--***********************  5  设置久坐提醒 **********************

    /**
     * 设置久坐提醒通知
     *
     * @param longSitNotice     久坐提醒对象
     * @param deviceSetCallBack 设置久坐提醒回调
     */
    public static void setLongSitNotice(ReminderBean longSitNotice, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setLongSitNotice(longSitNotice, deviceSetCallBack);
    }

    /**
     * 获取久坐提醒设置信息，没有则返回默认值
     *
     * @return ReminderBean 久坐提醒设置信息
     */
    public static ReminderBean getLongSitNotice() {
        ReminderBean reminderBean = WatchSdkManagement.getInstance().getLongSitNotice();
        // A null from the SDK is replaced by a new long-sit ReminderBean, so callers never get
        // null.
        if (reminderBean == null) {
            reminderBean = new ReminderBean(DbContants.REMINDER_TYPE_LONG_SIT);
            // Only the long-sit default turns on the noon do-not-disturb flag; the drink and
            // wash-hand defaults below leave their beans as built.
            reminderBean.noonDisturbOnOff = true;
        }
        return reminderBean;
    }

    //todo--***********************  6  设置通用饮用水提醒 **********************

    /**
     * 设置喝水提醒通知
     *
     * @param drinkWaterNotice  饮水提醒对象
     * @param deviceSetCallBack 设置饮水提醒回调
     */
    public static void setDrinkWaterNotice(ReminderBean drinkWaterNotice, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setDrinkWaterNotice(drinkWaterNotice, deviceSetCallBack);
    }

    /**
     * 获取喝水提醒设置信息，没有则返回默认值
     *
     * @return ReminderBean 饮水提醒设置信息
     */
    public static ReminderBean getDrinkWaterNotice() {
        ReminderBean bean = WatchSdkManagement.getInstance().getDrinkWaterNotice();
        // Same null-to-default rule as getLongSitNotice, but the default is a drink-type
        // ReminderBean with no extra field set.
        return bean == null ? new ReminderBean(DbContants.REMINDER_TYPE_DRINK) : bean;
    }

    //todo--***********************  7  设置洗手提醒 **********************

    /**
     * 设置洗手提醒通知
     *
     * @param washHandNotice    洗手提醒对象
     * @param deviceSetCallBack 设置洗手提醒回调
     */
    public static void setWashHandNotice(ReminderBean washHandNotice, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setWashHandNotice(washHandNotice, deviceSetCallBack);
    }

    /**
     * 获取洗手提醒设置信息，没有则返回默认值
     *
     * @return ReminderBean 洗手提醒设置信息
     */
    public static ReminderBean getWashHandNotice() {
        ReminderBean bean = WatchSdkManagement.getInstance().getWashHandNotice();
        // Null is replaced by a new wash-hand ReminderBean, so the result is never null.
        return bean == null ? new ReminderBean(DbContants.REMINDER_TYPE_WASH_HAND) : bean;
    }

    //todo--***********************  8  单位设置 **********************

    /**
     * 设置单位
     *
     * @param unit              单位 对象
     * @param deviceSetCallBack 设置单位回调
     */
    public static void setUnit(UnitBean unit, DeviceSetCallBack deviceSetCallBack) {
        // Also needed after setLanguage, as that method's log line says.
        WatchSdkManagement.getInstance().setUnit(unit, deviceSetCallBack);
    }

    /**
     * 获取单位
     *
     * @return UnitBean 单位设置对象
     */
    public static UnitBean getUnit() {
        return WatchSdkManagement.getInstance().getUnit();
    }

    //todo--***********************  9  自动睡眠监测 **********************

    /**
     * 设置自动睡眠监测
     *
     * @param sleepMonitorSection 睡眠监测时间段对象
     * @param deviceSetCallBack   自动睡眠监测设置回调
     */
    public static void setSleepMonitor(SleepMonitorSection sleepMonitorSection, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setSleepMonitor(sleepMonitorSection, deviceSetCallBack);
    }

    /**
     * 获取 睡眠监测设置参数
     *
     * @return SleepMonitorSection 睡眠监测设置参数
     */
    public static SleepMonitorSection getSleepMonitor() {
        SleepMonitorSection sleepMonitorSection = WatchSdkManagement.getInstance().getSleepMonitor();
        // A missing setting becomes a new SleepMonitorSection, so the log call and the caller
        // below always have an object.
        if (sleepMonitorSection == null) {
            sleepMonitorSection = new SleepMonitorSection();
        }
        LogUtil.iSave(sleepMonitorSection.toString());
        return sleepMonitorSection;
    }

    //todo--***********************  10 勿扰模式设置 **********************

    /**
     * 设置 勿扰模式 也叫（免打扰）
     *
     * @param bean     免打扰设置时间段对象
     * @param callBack 设置免打扰设置回调
     */
    public static void setNotDisturb(NotDisturbBean bean, DeviceSetCallBack callBack) {
        // The SDK method here is setNotDisturbStatus. The getter below reads DeviceSetCache
        // instead of the SDK, so it returns what the cache holds, not a fresh device reply.
        WatchSdkManagement.getInstance().setNotDisturbStatus(bean, callBack);
    }

    /**
     * 获取勿扰模式
     */
    public static NotDisturbBean getNotDisturb() {
        return DeviceSetCache.getNotDisturb();
    }

    //todo--***********************  11  闹钟设置 **********************

    /**
     * 设置设备闹钟
     *
     * @param alarmBean         闹钟 对象
     * @param deviceSetCallBack 设置闹钟 回调
     */
    public static void setAlarm(AlarmBean alarmBean, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setAlarm(alarmBean, deviceSetCallBack);
    }

    /**
     * 获取设备闹钟列表（已排序）
     *
     * @return List<AlarmBean> 闹钟 列表
     */
    public static List<AlarmBean> getAlarmList() {
        List<AlarmBean> alarms = WatchSdkManagement.getInstance().getAlarmList();
        // A null list from the SDK is swapped for an empty ArrayList, so the sort and callers
        // never see null.
        if (alarms == null) {
            alarms = new ArrayList<>();
        }
        // Collections.sort reorders this list object in place, using AlarmBean's own compareTo
        // order.
        Collections.sort(alarms);
        return alarms;
    }

    /**
     * 删除设备闹钟
     *
     * @param alarmBean         闹钟 对象
     * @param deviceSetCallBack 删除闹钟 回调
     */
    public static void deleteAlarm(AlarmBean alarmBean, DeviceSetCallBack deviceSetCallBack) {
        // Deletes a single alarm; setDeviceAlarmList below sends a whole list in one call.
        WatchSdkManagement.getInstance().deleteAlarm(alarmBean, deviceSetCallBack);
    }

    /**
     * 设置闹钟列表到设备
     *
     * @param deviceSetCallBack 保存闹钟列表 回调
     */
    public static void setDeviceAlarmList(List<AlarmBean> appAlarmList, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setDeviceAlarmList(appAlarmList, deviceSetCallBack);
    }

    //todo--***********************  12  对设备执行 重启 **********************

    /**
     * 对设备执行重启指令
     *
     * @param deviceSetCallBack 重启结果回调函数
     */
    public static void reboot(DeviceSetCallBack deviceSetCallBack) {
        LogUtil.iSave("app主动调用重启设备---");
        // Logged before forwarding so the restart request is recorded even if the device never
        // replies.
        WatchSdkManagement.getInstance().reboot(deviceSetCallBack);
    }

    //todo--***********************  14  登录、退出登录、注销 **********************

    /**
     * 用户：登录后，设置UId操作
     * <p>
     * 如果新旧UId不一致，重新初始化数据库
     */
    public static void setLoginUserId(Context context, String userId) {

        String UId = DeviceCache.getUserId();
        LogUtil.iSave(" oldUId== " + UId + "需要保存的uId为---> " + userId);

        // Comparing the cached id with the new one decides whether the database must be rebuilt;
        // the same id only re-saves it.
        if (UId.equals(userId)) {
            LogUtil.iSave("提示： 需要保存的 新uId 和 旧uId一致！");
            DeviceCache.saveUserId(userId);
        } else {
            // The new id is saved before the reset and onInit below, so anything in onInit that
            // reads DeviceCache.getUserId sees the new id.
            DeviceCache.saveUserId(userId);

            //重新替换数据库，以便保证以后依赖数据库是最新uid 数据独立
            DeviceDbHelp.onReset();
            // onReset drops the current database helper and getInstance(context).onInit sets one
            // up again, so later database use belongs to the new user.
            DeviceDbHelp.getInstance(context).onInit();
        }
    }

    //todo---------------------  退出登录活动业务 ----------------

    /**
     * 退出登录方法业务
     * 断开所有连接，清空缓存，销毁SDK数据和设备状态
     */
    public static void exitLoginAction() {
        LogUtil.iSave("************* 用户:退出登录了 ********************");
        // The flag is set before anything is torn down, so device parameters are handled again on
        // the next connection after a later login.
        DeviceSetCache.setIsNeedModifyDeviceParam(true);
        // Connections are closed before the caches are cleared and the SDK data and device state
        // are destroyed in the next three calls.
        DeviceBindActions.disAllConnect();
        DeviceCache.exitAction();
        WatchSdkManagement.getInstance().onDataDestroy();
        WatchSdkManagement.getInstance().onDeviceDestroy();
    }

    /**
     * 用户：注销时，调此方法，清除缓存；如已绑定设备，解绑后清空数据库和SDK数据
     */
    public static void onDestroyAction() {
        LogUtil.iSave("************* 用户:注销账号了 ********************");

        // 1、清空用户信息
        DeviceCache.saveNotifyStatus(false);
        // The notify switch is turned off and the cache cleared before the bind check, so both
        // happen even when no device is bound and the method returns early.
        DeviceCache.exitAction();

        // 2、重置 读取设备参数状态
        DeviceSetCache.setIsNeedModifyDeviceParam(true);

        // 3、如果设备 没有进行绑定，则无需解绑
        if (!DeviceBindActions.isBinded()) return;

        // 4、蓝牙解绑完成回调
        DeviceBindActions.unBind(DeviceCache.getBindDevice(), (id, errorMsg) -> {
            //移除上一次同步记录
            DeviceCache.refreshSyncDateTime(0L);
            //清空数据库
            DeviceDbHelp.onReset();

            // Runs inside the unbind callback, which does not look at id or errorMsg, so the sync
            // time, database and SDK data are cleared whenever the callback fires, whatever it
            // reports.
            WatchSdkManagement.getInstance().clearAllData();

            // The application object from CountryUtil supplies the Context, because this method
            // receives none.
            DeviceDbHelp.getInstance(CountryUtil.getApplication()).clearAllData();
        });
    }

    //todo--***********************  15  是否通知通知到设备 **********************

    /**
     * 保存是否通知状态（简单）
     *
     * @param isNotify true 通知状态
     */
    public static void saveNotifyStatus(boolean isNotify) {
        // A single on/off flag. saveNotifyListStatus below keeps a separate setting for each app.
        DeviceCache.saveNotifyStatus(isNotify);
    }

    /**
     * 判断是不是已经通知状态
     *
     * @return true 是通知状态
     */
    public static boolean getNotifyStatus() {
        return DeviceCache.getNotifyStatus();
    }

    /**
     * 保存是否通知状态，包括多个APP 单独通知
     *
     * @param saveMap
     */
    public static void saveNotifyListStatus(Map<Integer, Boolean> saveMap) {
        // The map keys are Integer app identifiers and the values are each app's on/off state. It
        // is stored in DeviceCache as given.
        DeviceCache.saveNotifyListStatus(saveMap);
    }

    /**
     * 获取多个APP 单独通知状态
     *
     * @return 通知状态表
     */
    public static Map<Integer, Boolean> getNotifyListStatus() {
        return DeviceCache.getNotifyListStatus();
    }

    /**
     * 将缓存的用户信息重新设置到设备
     */
    public static void refreshUserInfo() {
        // The cached DeviceUseInfo, set by saveDeviceUserInfo, is resent. The callback is null, so
        // the caller gets no result.
        WatchSdkManagement.getInstance().setUserInfo(DeviceSetCache.getUserInfo(), null);
    }

    //todo--***********************  16  一天步数的测量方式 **********************
    public static StepMeasureType getStepMeasureType() {
        // Read from the SDK, not from either cache.
        return WatchSdkManagement.getInstance().getStepMeasureType();
    }

    //todo--***********************  17  获取当前设备 **********************

    /**
     * 根据本地存储获取 绑定的蓝牙Mac 地址
     *
     * @return 绑定的蓝牙地址
     */
    public static String getBindMac() {
        // Read from local storage only, so it answers without a live connection.
        return DeviceCache.getBindMac();
    }

    /**
     * 根据本地存储获取 绑定的蓝牙 设备类型
     *
     * @return 绑定的蓝牙 设备类型
     */
    public static String getBindDeviceType() {
        return DeviceCache.getBindDeviceType();
    }

    public static BleDeviceEntity getBindDevice() {
        // The whole bound BleDeviceEntity, as stored by saveBindData through
        // DeviceCache.saveBindDeviceInfo.
        return DeviceCache.getBindDevice();
    }

    //todo--***********************  18  一些单独的设置 开关设置 **********************

    /**
     * 设置快速模式
     * @param bean
     * @param deviceSetCallBack
     */
    public static void setQuickMode(QuickModeBean bean, DeviceSetCallBack deviceSetCallBack) {
        // Writes go to the device through the SDK; getQuickMode reads DeviceSetCache, so the two
        // only agree once the cache has been updated.
        WatchSdkManagement.getInstance().setQuickMode(bean, deviceSetCallBack);
    }

    /**
     * 获取快速模式
     */
    public static QuickModeBean getQuickMode() {
        return DeviceSetCache.getQuickMode();
    }

    /**
     * 设置 REM 开关
     * @param status
     */
    public static void setRem(boolean status, DeviceSetCallBack deviceSetCallBack) {
        // Same write-to-SDK, read-from-cache split as quick mode; getRem returns the cached flag.
        WatchSdkManagement.getInstance().setRem(status, deviceSetCallBack);
    }

    /**
     * 获取 REM 开关状态
     */
    public static boolean getRem() {
        return DeviceSetCache.getRem();
    }

    /**
     * 设置 夜间模式
     * @param bean
     * @param deviceSetCallBack
     */
    public static void setDayNight(DayNightBean bean, DeviceSetCallBack deviceSetCallBack) {
        // The SDK method is named setDayNigh; the bean is passed through unchanged.
        WatchSdkManagement.getInstance().setDayNigh(bean, deviceSetCallBack);
    }

    /**
     * 获取 夜间模式
     */
    public static DayNightBean getDayNight() {
        return DeviceSetCache.getDayNight();
    }

    /**
     * 设置 屏幕亮度（白天和夜间使用同一亮度）
     * @param brightness
     */
    public static void setBrightness(int brightness, DeviceSetCallBack deviceSetCallBack) {
        // One value fills both dayBright and nightBright, and isNightModeOpen is always true. For
        // example, setBrightness(5) sends dayBright=5 and nightBright=5.
        BrightnessBean brightnessBean = new BrightnessBean();
        brightnessBean.dayBright = brightness;
        brightnessBean.nightBright = brightness;
        brightnessBean.isNightModeOpen = true;
        WatchSdkManagement.getInstance().setBrightness(brightnessBean, deviceSetCallBack);
    }

    /**
     * 获取 屏幕亮度
     */
    public static int getBrightness() {
        // Only dayBright is read; because setBrightness writes the same value to both fields, that
        // one value stands for both.
        return DeviceSetCache.getBrightness().dayBright;
    }

    /**
     * 设置 时钟面盘
     * @param bean
     * @param deviceSetCallBack
     */
    public static void setClockDial(ClockDialBean bean, DeviceSetCallBack deviceSetCallBack) {
        // Set and delete both forward the ClockDialBean; the getter reads DeviceSetCache with a
        // fixed argument.
        WatchSdkManagement.getInstance().setClockDial(bean, deviceSetCallBack);
    }

    /**
     * 删除 时钟面盘
     * @param bean
     * @param deviceSetCallBack
     */
    public static void deleteClockDial(ClockDialBean bean, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().deleteClockDial(bean, deviceSetCallBack);
    }

    /**
     * 获取  时钟面盘
     */
    public static ClockDialBean getClockDial() {
        return DeviceSetCache.getClockDial(2);
    }

    /**
     * 设置 震动强度
     * @param vibrationLevelEnum
     * @param deviceSetCallBack
     */
    public static void setVibrationLevel(VibrationLevelEnum vibrationLevelEnum, DeviceSetCallBack deviceSetCallBack) {
        // The enum is passed through; getVibrationLevel reads the cached value.
        WatchSdkManagement.getInstance().setVibrationLevel(vibrationLevelEnum, deviceSetCallBack);
    }

    /**
     * 获取 震动强度
     */
    public static VibrationLevelEnum getVibrationLevel() {
        return DeviceSetCache.getVibrationLevel();
    }

    /**
     * 设置 极限心率报警
     * @param bean
     * @param deviceSetCallBack
     */
    public static void setHeartRateWarn(HeartRateWarnBean bean, DeviceSetCallBack deviceSetCallBack) {
        // The whole warning bean goes to the SDK; getHeartRateMax reads just the max value from
        // the cache.
        WatchSdkManagement.getInstance().setHeartRateWarn(bean, deviceSetCallBack);
    }

    /**
     * 获取 极限心率报警
     */
    public static HeartRateWarnBean getHeartRateWarn() {
        return DeviceSetCache.getHeartRateWarn();
    }

    /**
     * 获取 最大心率报警值
     */
    public static int getHeartRateMax() {
        return DeviceSetCache.getHeartRateMax();
    }
    //todo--***********************  19  对设备 恢复出厂设置设置 **********************

    /**
     * 对设备执行恢复出厂设置
     */
    public static void recoveryFactory() {
        LogUtil.iSave("调用恢复出厂设置---");
        // The reset command goes out first, then resetNotifyStatus of this class is called.
        WatchSdkManagement.getInstance().recoveryFactory();
        resetNotifyStatus();
    }

    //todo--***********************  20  设备升级版 ****ota**************

    /**
     * 根据 固件版本号和类型信息、获取 固件路径
     *
     * @param deviceType 设备类型
     * @param version    设备固件版本号
     * @return 升级文件的路径
     */
    public static String getUpgradeFilePath(String deviceType, String version) {
        // The path is resolved by DownFileTools from the device type and firmware version, without
        // going through WatchSdkManagement.
        return DownFileTools.getUpgradeFilePath(deviceType, version);
    }

    /**
     * 升级固件文件
     *
     * @param deviceEntity    连接成功的设备
     * @param upgradeListener 升级状态回调
     */
    public static void upgradeFirmwareFile(BleDeviceEntity deviceEntity, UpgradeListener upgradeListener) {
        // Progress and the result are reported through upgradeListener, not a return value.
        WatchSdkManagement.getInstance().upgradeFirmwareFile(deviceEntity, upgradeListener);
    }

    /**
     * 取消固件升级 && 终止 ota升级
     *
     * @param deviceSetCallBack 回调
     */
    public static void cancelUpdateFirmwareFile(DeviceSetCallBack deviceSetCallBack) {
        // The SDK method is cancelUpgradeFirmware; the outcome comes back through
        // deviceSetCallBack.
        WatchSdkManagement.getInstance().cancelUpgradeFirmware(deviceSetCallBack);
    }
    //todo--***********************  21  多媒体音乐相关 **********************

    /**
     * 更新音乐控制权限
     *
     * @param packageName 包名
     * @param id          id
     * @param isEnable    是否有音乐采集权限
     */
    public static void refreshMusicControl(String packageName, int id, boolean isEnable) {
        // The caller's package name, id and isEnable are forwarded; the third argument is always
        // true and no callback is given.
        WatchSdkManagement.getInstance().setMusicControlMode(packageName, id, true, isEnable, null);
    }

    /**
     * 更新音乐控制权限
     *
     * @param isEnable 是否有音乐采集权限
     */
    public static void refreshMusicControl(boolean isEnable) {
        // Same SDK call as the overload above, but the package name and id are fixed here, so only
        // isEnable varies.
        WatchSdkManagement.getInstance().setMusicControlMode("", 3, true, isEnable, null);
    }

    //todo--***********************  22  寻找手机 **********************

    /**
     * 设置 寻找手机
     *
     * @param open              是否打开
     * @param deviceSetCallBack 回调
     */
    public static void setFindPhoneSwitch(boolean open, DeviceSetCallBack deviceSetCallBack) {
        // Sends the switch to the device; getFindPhoneStatus reads the cached state.
        WatchSdkManagement.getInstance().setFindPhoneSwitch(open, deviceSetCallBack);
    }

    /**
     * 读取 寻找手机状态
     */
    public static boolean getFindPhoneStatus() {
        return DeviceSetCache.getFindPhoneStatus();
    }

    //todo--***********************  23  记录升级 固件版本 **********************

    /**
     * 保存新的开始升级的版本号
     *
     * @param versionName 版本号 ota开始升级的版本号
     */
    public static void saveUpgradeFirmwareVersion(String versionName) {
        // Only stored in DeviceCache; nothing is sent to the device here.
        DeviceCache.saveUpgradeFirmwareVersion(versionName);
    }

    //todo--***********************  24  设置 设备的 信息提醒 总开关 **********************

    /**
     * 设置设备  信息提醒 总开关
     *
     * @param isOpen true  打开开关   false  关闭开关
     */
    public static void switchDeviceMsg(boolean isOpen) {
        // Fire-and-forget: there is no callback, so the caller learns nothing about the device's
        // reply.
        WatchSdkManagement.getInstance().switchMsg(isOpen);
    }

    //todo--***********************  30  外部选择成功后，直接通知状态 **********************

    /**
     * 选择获取位置 gps，
     *
     * @param ensureAssemblingAllDisplay 判断是否开启获取位置功能
     */
    public static void setIsAllowBackCollectGps(boolean ensureAssemblingAllDisplay) {
        // Nothing is sent to the device here; every callback registered on BackGpsChooseObserve is
        // notified with the user's choice.
        BackGpsChooseObserve.getInstance().notifyAllCallBack(ensureAssemblingAllDisplay);
    }

    //todo--***********************  32  获取表盘 **********************

    /**
     * 获取表盘列表
     */
    public static List<ClockFaceItem> getClockFaceList() {
        // Local watch faces come from DeviceSetCache, while the cloud and custom-photo lists below
        // come from the current device's watch functions.
        return DeviceSetCache.getDialList();
    }

    /**
     * 获取云表盘样式
     */
    public static DialStyle getCloudDialStyle() {
        return WatchSdkManagement.getInstance().getWatchFunctions().getCloudDialStyle();
    }

    /**
     * 获取云表盘
     */
    public static List<ClockFaceItem> getCloudClockFaceItems() {
        return WatchSdkManagement.getInstance().getWatchFunctions().getCloudClockFaceItems();
    }

    /**
     * 获取自定义表盘颜色
     */
    public static List<PhotoColorItem> getPhotoClockFaceColors() {
        return WatchSdkManagement.getInstance().getWatchFunctions().getPhotoClockFaceColors();
    }

    /**
     * 获取自定义表盘位置
     */
    public static List<PhotoColorPositionItem> getPhotoClockFacePositions() {
        return WatchSdkManagement.getInstance().getWatchFunctions().getPhotoClockFacePositions();
    }

    /**
     * 推送壁纸
     */
    public static void pushWallpaper(ClockDialBean clockDialBean, UpgradeListener upgradeListener) {
        // Progress is reported to upgradeListener; listeners added through addUpgradeListener are
        // kept by UpgradeObserve on their own.
        WatchSdkManagement.getInstance().pushWallpaper(clockDialBean, upgradeListener);
    }

    /**
     * 【wallpaper】 --> 推送外表盘 升级回调
     * 添加监听
     *
     * @param upgradeListener 独立升级下载监听
     */
    public static void addUpgradeListener(UpgradeListener upgradeListener) {
        // Each listener added here should later be passed to removeUpgradeListener, or
        // UpgradeObserve keeps it.
        UpgradeObserve.getInstance().addListener(upgradeListener);
    }

    /**
     * 【wallpaper】 --> 推送外表盘 升级,手动推送最新进度
     * 刷新到最新进度 监听
     */
    public static void refreshUpgradeProgress() {
        // Asks UpgradeObserve to push the latest progress to its listeners, for example to a
        // screen that registered after the push started.
        UpgradeObserve.getInstance().refreshProgress();
    }

    /**
     * 【wallpaper】 --> 推送外表盘 升级回调
     * 移除监听
     *
     * @param upgradeListener 独立升级下载监听
     */
    public static void removeUpgradeListener(UpgradeListener upgradeListener) {
        UpgradeObserve.getInstance().removeListener(upgradeListener);
    }

    /**
     * 设置 当前升级的外表盘
     *
     * @param dialItemBean
     */
    public static void setUpgradingClockItem(ClockFaceItem dialItemBean) {
        // The face being upgraded is set and read through static UpgradeObserve methods, so
        // setUpgradingClockItem and getUpgradingClockItem share one value, not one per listener.
        UpgradeObserve.setFaceItem(dialItemBean);
    }

    /**
     * 获取当前升级的外表盘
     */
    public static ClockFaceItem getUpgradingClockItem() {
        return UpgradeObserve.getFaceItem();
    }

    /**
     * 制作自定义背景图，通过回调返回路径
     *
     * @param buildWallpaperBean 制作背景图 和 自定义色参数设置类
     * @param comCallBack        背景图路径回调
     */
    public static void buildWallpaperPath(BuildWallpaperBean buildWallpaperBean, ComCallBack<String> comCallBack) {
        // The wallpaper path is delivered asynchronously through comCallBack; nothing is returned.
        WatchSdkManagement.getInstance().buildWallpaperPath(buildWallpaperBean, comCallBack);
    }

    //todo--***********************  33  自动运动状态 检测 设置**********************

    /**
     * 设置自动运动监测
     *
     * @param isSupportDetectionSport 是否开启自动运动状态功能
     * @param isSupportHeartRate      是否开启心率检测
     * @param deviceSetCallBack       回调
     */
    public static void setSportMonitorOptions(boolean isSupportDetectionSport, boolean isSupportHeartRate, DeviceSetCallBack deviceSetCallBack) {
        // Both switches go in one call. getSportMonitorOptions reads the cached SportMonitorBean,
        // not the device.
        WatchSdkManagement.getInstance().setSportMonitorOnOff(isSupportDetectionSport, isSupportHeartRate, deviceSetCallBack);
    }

    /**
     * 获取 自动运动监测
     */
    public static SportMonitorBean getSportMonitorOptions() {
        return DeviceSetCache.getSportMonitorOptions();
    }

    //todo--***********************  34  通知列表是否要展开 **********************

    public static boolean isNotifyAppsUnfold() {
        // When either the SDK instance or its watch functions is null, the default function table
        // answers instead, so this check never fails on a missing device type.
        if (WatchSdkManagement.getInstance() != null && WatchSdkManagement.getInstance().getWatchFunctions() != null) {
            return WatchSdkManagement.getInstance().getWatchFunctions().isNotifyAppsUnfold();
        }
        return DefaultWatchFunctions.getInstance().isNotifyAppsUnfold();
    }
    //todo--***********************  35  设置 看支持的notify APP  **********************

    /**
     * 所有支持的  notify APP
     *
     * @return 当前适配设备，支持的 notify 应用列表
     */
    public static List<String> getSupportApps() {
        // Unlike isNotifyAppsUnfold, this has no fallback and reads the current device's watch
        // functions directly.
        return WatchSdkManagement.getInstance().getWatchFunctions().getNotifySupportApps();
    }

    //todo--***********************  36  设置 目标数据 **********************

    public static void setTarget(TargetBean targetBean, DeviceSetCallBack deviceSetCallBack) {
        // Sends the whole TargetBean through the SDK's setTarget; setTargetStepCount uses a
        // separate SDK method.
        WatchSdkManagement.getInstance().setTarget(targetBean, deviceSetCallBack);
    }
    //todo--***********************  37  天气发送**********************

    public static void setWeather(DeviceWeatherBean deviceWeatherBean, DeviceSetCallBack deviceSetCallBack) {
        // The weather bean is forwarded unchanged; the result arrives through deviceSetCallBack.
        WatchSdkManagement.getInstance().setWeather(deviceWeatherBean, deviceSetCallBack);
    }

    //todo--***********************  38  发送设备寻找** **********************

    public static void setFindDeviceSwitch(boolean open, DeviceSetCallBack deviceSetCallBack) {
        // Device-finding counterpart of setFindPhoneSwitch, with no cached getter in this class.
        WatchSdkManagement.getInstance().setFindDeviceSwitch(open, deviceSetCallBack);
    }

    //todo--***********************  39  Widget**********************

    public static List<DeviceWidgetBean> getWidgetList() {
        List<DeviceWidgetBean> deviceWidgetBeans = WatchSdkManagement.getInstance().getWidgetList();
        // Null becomes an empty list, so callers can iterate without a check.
        if (deviceWidgetBeans == null) deviceWidgetBeans = new ArrayList<>();
        return deviceWidgetBeans;
    }

    /**
     * Sends the whole widget list in one call.
     */
    public static void setWidgetList(List<DeviceWidgetBean> deviceWidgetBeans, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setWidgetList(deviceWidgetBeans, deviceSetCallBack);
    }
    //todo--***********************  40  Quick reply**********************

    /**
     * 手环的 一键回复
     *
     * @param deviceSetCallBack
     * @return
     */
    public static List<DeviceQuickReplyBean> getDeviceQuickReplyList(DeviceSetCallBack deviceSetCallBack) {
        // The callback is passed to the SDK together with the read, while the list returned here
        // is whatever the SDK returns immediately.
        List<DeviceQuickReplyBean> dataList =
                WatchSdkManagement.getInstance().getQuickReplyList(deviceSetCallBack);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // A null list is first replaced with an empty one; the sort then reorders it in place by
        // DeviceQuickReplyBean's compareTo.
        Collections.sort(dataList);
        return dataList;
    }

    /**
     * Removes one reply; setQuickReply sends one and setQuickReplyList sends a whole list.
     */
    public static void deleteQuickReply(DeviceQuickReplyBean deviceQuickReplyBean, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().deleteDeviceQuickReply(deviceQuickReplyBean, deviceSetCallBack);
    }

    public static void setQuickReply(DeviceQuickReplyBean deviceWidgetBean, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setQuickReply(deviceWidgetBean, deviceSetCallBack);
    }

    public static void setQuickReplyList(List<DeviceQuickReplyBean> appQuickReplyList, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setQuickReplyList(appQuickReplyList, deviceSetCallBack);
    }
    //todo--***********************  41  世界时钟**********************

    public static List<DeviceWorldClockBean> getWorldClockList(DeviceSetCallBack deviceSetCallBack) {
        // The callback goes to the SDK, and a null immediate result becomes an empty list.
        List<DeviceWorldClockBean> clockBeans = WatchSdkManagement.getInstance().getWorldClockList(deviceSetCallBack);
        if (clockBeans == null) clockBeans = new ArrayList<>();
        return clockBeans;
    }

    public static void setWorldClockList(List<DeviceWorldClockBean> deviceWorldClockBeans, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setWorldClockList(deviceWorldClockBeans, deviceSetCallBack);
    }
    //todo--***********************  42   联系人**********************

    public static List<DeviceContactBean> getDeviceContactList(boolean isFirst, DeviceSetCallBack deviceSetCallBack) {
        // isFirst is forwarded unchanged to both the read and the write, and a null list becomes
        // empty.
        List<DeviceContactBean> deviceContactBeans = WatchSdkManagement.getInstance().getDeviceContactList(isFirst, deviceSetCallBack);
        if (deviceContactBeans == null) deviceContactBeans = new ArrayList<>();
        return deviceContactBeans;
    }

    public static void setDeviceContactList(boolean isFirst, List<DeviceContactBean> beanList, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setDeviceContactList(isFirst, beanList, deviceSetCallBack);
    }
    //todo--***********************  43   SOS紧急联系人**********************

    public static DeviceEmergencyContactBean getDeviceEmergencyContacts(DeviceSetCallBack deviceSetCallBack) {
        // A null result becomes a new DeviceEmergencyContactBean, so callers never get null.
        DeviceEmergencyContactBean deviceEmergencyContactBean =
                WatchSdkManagement.getInstance().getDeviceEmergencyContacts(deviceSetCallBack);
        if (deviceEmergencyContactBean == null)
            deviceEmergencyContactBean = new DeviceEmergencyContactBean();
        return deviceEmergencyContactBean;
    }

    public static void setDeviceEmergencyContacts(DeviceEmergencyContactBean deviceEmergencyContactBean, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setDeviceEmergencyContacts(deviceEmergencyContactBean, deviceSetCallBack);
    }
    //todo--***********************  44   运动类型总排序**********************

    public static void setSportTypeIconList(List<SportTypeBean.SportTypeBeanItem> list, DeviceSetCallBack deviceSetCallBack) {
        // The icon list is sent by itself here; setSportTypeOtherList below also takes the old
        // icon list.
        WatchSdkManagement.getInstance().setSportTypeIconList(list, deviceSetCallBack);
    }

    /**
     * Both the previous icon list and the new list are forwarded, so the SDK receives the earlier
     * order along with the change.
     */
    public static void setSportTypeOtherList(List<SportTypeBean.SportTypeBeanItem> oldIconList, List<SportTypeBean.SportTypeBeanItem> list, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().setSportTypeOtherList(oldIconList, list, deviceSetCallBack);
    }

    //todo--***********************  45 设备是否已启动 **********************

    /**
     * 保存设备是否已开机启动
     *
     * @param saveHasStartUp
     */
    public static void setDeviceHasStartUp(String deviceAddress, boolean saveHasStartUp) {
        // Stored per device address; saveBindData sets it to true when a device is bound.
        DeviceSetCache.saveDeviceHasStartUp(deviceAddress, saveHasStartUp);
    }

    /**
     * 设备是否已开机启动
     */
    public static boolean isDeviceHasStartUp(String address) {
        // Read for the given address from DeviceSetCache.
        return DeviceSetCache.getDeviceHasStartUp(address);
    }
    //todo--***********************  46 经典蓝牙 和 蓝牙 状态同步 配合  **********************

    /**
     * 请求经典蓝牙连接状态
     */
    public static void requestClassicBleConnectStatus(String address) {
        // Only requests the status; no result is returned here.
        WatchSdkManagement.getInstance().requestClassicBleConnectStatus(address);
    }

    //todo--***********************  47 保存绑定设备信息 **********************

    /**
     * 保存绑定设备 里面的相关信息
     *
     * @param bleDeviceEntity 蓝牙对象
     * @param bindTime        绑定时间
     */
    public static void saveBindData(BleDeviceEntity bleDeviceEntity, long bindTime) {
        // Nothing is saved unless the entity is non-null and has a non-empty address and device
        // type; otherwise the call does nothing.
        if (bleDeviceEntity != null && !TextUtils.isEmpty(bleDeviceEntity.deviceAddress)
                && !TextUtils.isEmpty(bleDeviceEntity.deviceType)) {

            // The factory type is switched to the bound device's type before any binding data is
            // stored.
            WatchSdkManagement.setDeviceFactoryType(bleDeviceEntity.getDeviceType());

            //SDK内部设置 最后绑定设备时间
            DeviceCache.saveBindDeviceTime(bleDeviceEntity.getDeviceAddress(), bindTime);


            // After the bind time, the entity is recorded as the current selection, then marked as
            // started, then saved as the bound device.
            DeviceCache.setDeviceFragmentSelectInfo(bleDeviceEntity);

            // Marks this address as started, which isDeviceHasStartUp then reports for it.
            setDeviceHasStartUp(bleDeviceEntity.deviceAddress, true);
            //SDK内部设置 ，BleDeviceEntity 对象
            DeviceCache.saveBindDeviceInfo(bleDeviceEntity);
        }
    }


    //todo--***********************  48  已绑定设备（数据库存储和删除） **********************

    public static void insertBindDeviceList(List<DeviceInfoEntry> deviceInfoEntries, ComCallBack<Boolean> comCallBack) {
        // Database write through DeviceInfoItemDao; success is reported through comCallBack as a
        // Boolean.
        DeviceInfoItemDao.getInstance().insertBindDeviceList(deviceInfoEntries, comCallBack);
    }

    public static void deleteUploadedDeviceListByUserId(String userId, ComCallBack<Boolean> comCallBack) {
        // Deletes by user id, with the outcome reported through comCallBack.
        DeviceInfoItemDao.getInstance().deleteUploadedDevicesByUserId(userId, comCallBack);
    }
    //todo--***********************  49  用户信息补偿**********************

    public static void saveDeviceUserInfo(DeviceUseInfo deviceUseInfo) {
        // Only the cache is updated; refreshUserInfo is what sends this cached value to the
        // device.
        DeviceSetCache.saveUserInfo(deviceUseInfo);
    }

    public static DeviceUseInfo getDeviceUserInfo() {
        return DeviceSetCache.getUserInfo();
    }
    //todo--***********************  50  默认世界时钟保存**********************

    public static boolean isSaveDefWorldClock() {
        // A cached flag only; this class never sends it to the device.
        return DeviceSetCache.isSaveDefWorldClock();
    }

    public static void setSaveDefWorldClock(boolean saveDefWorldClock) {
        DeviceSetCache.setSaveDefWorldClock(saveDefWorldClock);
    }
    //todo--***********************  判断设备是否运动 **********************

    /**
     * @return 是否在运动中
     */
    public static boolean isDeviceSportIng() {
        // Read from the SDK when called.
        return WatchSdkManagement.getInstance().isDeviceSportIng();
    }
    //todo--***********************  AGPS推送 **********************

    /**
     * @param bleDeviceEntity
     * @param upgradeListener
     */
    public static void pushAGPSFile(String bleDeviceEntity, UpgradeListener upgradeListener) {
        // The String parameter named bleDeviceEntity is forwarded as is, and progress goes to
        // upgradeListener.
        WatchSdkManagement.getInstance().pushAGPSFile(bleDeviceEntity, upgradeListener);
    }

    //todo--***********************  运动类型 **********************

    /**
     * 获取 运动类型设置对象，结果通过回调返回
     *
     * @param deviceSetCallBack
     */
    public static void getSportTypeBean(DeviceSetCallBack deviceSetCallBack) {
        // Nothing is returned; the sport type bean is delivered through deviceSetCallBack.
        WatchSdkManagement.getInstance().getSportTypeBean(deviceSetCallBack);
    }

    /**
     * 是否支持HID
     *
     * @return
     */
    public static boolean isSupportHIDBle() {
        // Uses this class's getWatchFunctions, so it depends on the current device's function
        // table.
        return DeviceSetActions.getWatchFunctions().isSupportHIDBle();
    }

    /**
     * 设置 持续血氧配置
     */
    public static void setContinuousBloodOxygenSettings(BloodOxygenSettingsBean settings, DeviceSetCallBack deviceSetCallBack) {
        // Writes the settings through the SDK; the getter below reads them back from the cache.
        WatchSdkManagement.getInstance().setContinuousBloodOxygenSettings(settings, deviceSetCallBack);
    }

    /**
     * 请求 持续血氧配置，并返回缓存中的配置
     *
     * @return
     */
    public static BloodOxygenSettingsBean getContinuousBloodOxygenSettings(DeviceSetCallBack deviceSetCallBack) {
        // The request is started first, but the return value is read from DeviceSetCache right
        // away, so it holds what the cache had at call time; any newer value can reach the caller
        // only through deviceSetCallBack.
        WatchSdkManagement.getInstance().getContinuousBloodOxygenSettings(deviceSetCallBack);

        return DeviceSetCache.getContinuousBloodOxygenSettings();
    }

    /**
     * 经典蓝牙开关设置
     */
    public static void setClassicBluetoothSettings(DeviceBleSettingsBean settings, DeviceSetCallBack deviceSetCallBack) {
        // The SDK method is setBluetoothSettings; the getter below reads DeviceSetCache only.
        WatchSdkManagement.getInstance().setBluetoothSettings(settings, deviceSetCallBack);
    }

    /**
     * 获取 经典蓝牙开关设置
     *
     * @return
     */
    public static DeviceBleSettingsBean getClassicBluetoothSettings() {

        return DeviceSetCache.getDeviceBleSettings();
    }

    /**
     * 手机 远程拍照模式 发送
     */
    public static void sendAppPhotographMode(int photographMode, DeviceSetCallBack deviceSetCallBack) {
        // The photograph mode int is forwarded unchanged; this class gives it no meaning.
        WatchSdkManagement.getInstance().sendAppPhotographMode(photographMode, deviceSetCallBack);
    }

    /**
     * 设置 远程拍照回调
     */
    public static void setPhotographCallBack(PhotographCallBack photographCallBack) {
        // Registers a callback on the SDK; setOnRemoteCameraListener below uses a different SDK
        // registration.
        WatchSdkManagement.getInstance().setPhotographCallBack(photographCallBack);
    }

    /**
     * 查询设备电量
     */
    public static void getDeviceBattery(DeviceSetCallBack deviceSetCallBack) {
        // The battery level is reported through deviceSetCallBack, not returned.
        WatchSdkManagement.getInstance().getDeviceBattery(deviceSetCallBack);
    }

    /**
     * 手机 地图导航模式 发送
     */
    public static void sendAppMapNavigationMode(int mapNavigationMode, DeviceSetCallBack deviceSetCallBack) {
        // Phone-initiated mode change; respondAppMapNavigationMode below answers a request that
        // started on the watch.
        WatchSdkManagement.getInstance().sendAppMapNavigationMode(mapNavigationMode, deviceSetCallBack);
    }

    /**
     * 响应手环 发起的导航命令
     *
     * @param isOpen 是否开始导航
     */
    public static void respondAppMapNavigationMode(boolean isOpen) {
        // No callback is given, so the caller gets no confirmation.
        WatchSdkManagement.getInstance().respondMapNavigationMode(isOpen);
    }

    /**
     * 获取屏幕熄屏时长
     *
     * @param deviceSetCallBack
     */
    public static void getScreenDuration(DeviceSetCallBack deviceSetCallBack) {
        // Read and write of the screen-off duration both report through deviceSetCallBack.
        WatchSdkManagement.getInstance().getScreenDuration(deviceSetCallBack);
    }

    /**
     * 设置屏幕熄屏时长
     *
     * @param duration 时长
     * @param deviceSetCallBack
     */
    public static void setScreenDuration2Device(int duration, DeviceSetCallBack deviceSetCallBack) {
        // The duration is forwarded as given, with no range check here.
        WatchSdkManagement.getInstance().setScreenDuration(duration, deviceSetCallBack);
    }


    /**
     * 设置 远程拍照状态监听
     */
    public static void setOnRemoteCameraListener(PhotographCallBack photographCallBack) {
        // Registers a camera state listener on the SDK, separate from setPhotographCallBack.
        WatchSdkManagement.getInstance().setOnRemoteCameraStateChangedListener(photographCallBack);
    }

    /**
     * 设置 导航状态监听
     */
    public static void setOnMapNavigationListener(MapNavigationCallBack mapNavigationCallBack) {
        // Registers a navigation state listener on the SDK.
        WatchSdkManagement.getInstance().setOnMapNavigationStateChangedListener(mapNavigationCallBack);
    }

    /**
     * 远程拍照 开关
     */
    public static void sendOnRemoteCameraSwitch(boolean isOpen, DeviceSetCallBack deviceSetCallBack) {
        // The switch and flash calls below each send a single boolean with their own callback.
        WatchSdkManagement.getInstance().sendOnRemoteCameraSwitch(isOpen, deviceSetCallBack);
    }

    /**
     * 远程拍照 闪光灯
     */
    public static void sendOnRemoteCameraFlash(boolean isOpen, DeviceSetCallBack deviceSetCallBack) {
        WatchSdkManagement.getInstance().sendOnRemoteCameraFlash(isOpen, deviceSetCallBack);
    }

    /**
     * 远程拍照 开始预览
     */
    public static void startCameraPreview(DeviceSetCallBack deviceSetCallBack) {
        // Starts preview through the SDK; frames are then passed through updateCameraPreview.
        WatchSdkManagement.getInstance().startCameraPreview(deviceSetCallBack);
    }

    /**
     * 远程拍照 更新预览
     */
    public static void updateCameraPreview(long timestamp, byte[] bytes, int length) {
        // The timestamp, byte array and length are passed through unchanged, with the length given
        // apart from the array.
        WatchSdkManagement.getInstance().updateCameraPreview(timestamp, bytes, length);
    }

    /**
     * 开始导航
     */
    public static void startNavigation(DeviceSetCallBack deviceSetCallBack) {
        // Starts navigation; preview frames then go through updateNavigationPreview.
        WatchSdkManagement.getInstance().startNavigation(deviceSetCallBack);
    }

    /**
     * 更新导航预览
     */
    public static void updateNavigationPreview(long timestamp, byte[] bytes, int length) {
        // The SDK method is upDataNavigationPreview; the arguments are forwarded as given.
        WatchSdkManagement.getInstance().upDataNavigationPreview(timestamp, bytes, length);
    }

    /**
     * 推送媒体文件
     */
    public static void pushMediaFiles(List<String> mediaFilePaths, int bleWear, TransmissionMusicListener transmissionMusicListener) {
        // The list of paths and the bleWear value go to the SDK's pushMediaFile; progress is
        // reported to transmissionMusicListener.
        WatchSdkManagement.getInstance().pushMediaFile(mediaFilePaths, bleWear, transmissionMusicListener);
    }

    /**
     * 退出音乐发送模式
     */
    public static void exitMusicTransmission() {
        // Ends the transfer mode started by pushMediaFiles.
        WatchSdkManagement.getInstance().exitMusicTransmission();
    }

    /**
     * App 状态通知到设备
     */
    public static void sendAppStatus2Device(boolean isInAppPage) {
        // Logged with a tag before forwarding, so each foreground or background change shows in
        // the log.
        LogUtil.d("DeviceSetActions", "sendAppStatus2Device : " + isInAppPage);
        WatchSdkManagement.getInstance().sendAppStatus2Device(isInAppPage);
    }

    /**
     * 查询设备存储空间
     */
    public static void queryDeviceStorage(int phase, ComCallBack<Long> comCallBack) {
        // The phase is forwarded unchanged, and the storage figure comes back as a Long through
        // comCallBack.
        LogUtil.d("queryDeviceStorage");
        WatchSdkManagement.getInstance().queryDeviceStorage(phase, comCallBack);
    }

    public static void resetNotifyStatus() {
    }
}
