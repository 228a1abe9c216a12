/*
 * Persists wearable-device settings and user preferences as key/value entries through SPUtil,
 * storing plain values directly and objects or lists as JSON through Gson or GsonUtil. Each key is
 * a constant suffix joined to a prefix chosen per setting: DeviceCache.getCommByDeviceType(),
 * DeviceCache.getCommStrByDevice(), DeviceCache.getCommStr(), or this class's getCommStr() built
 * from the user id. A few keys use no prefix, or append the bound MAC. Getters build a default
 * when nothing or an empty string is stored, and the delete methods write "", which the getters
 * treat as absent. List savers pass their input through a LinkedHashMap keyed on chosen fields
 * before writing, and unBindAction removes a fixed set of entries under the getCommByDeviceType
 * prefix.
 */
package com.cyrolor.devices.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.data.constants.GoalConstant;
import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.bo.DeviceBleSettingsBean;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.bo.DeviceEmergencyContactBean;
import com.cyrolor.devices.bo.DeviceEventEntity;
import com.cyrolor.devices.bo.DeviceQuickReplyBean;
import com.cyrolor.devices.bo.DeviceUseInfo;
import com.cyrolor.devices.bo.DeviceWidgetBean;
import com.cyrolor.devices.bo.DeviceWorldClockBean;
import com.cyrolor.devices.bo.SleepMonitorSection;
import com.cyrolor.devices.bo.SportMonitorBean;
import com.cyrolor.devices.bo.SportTypeBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.BloodOxygenSettingsBean;
import com.cyrolor.devices.bo.set.BrightnessBean;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.bo.set.DayNightBean;
import com.cyrolor.devices.bo.set.DialCustomBean;
import com.cyrolor.devices.bo.set.HeartRateWarnBean;
import com.cyrolor.devices.bo.set.NotDisturbBean;
import com.cyrolor.devices.bo.set.QuickModeBean;
import com.cyrolor.devices.bo.set.ReminderBean;
import com.cyrolor.devices.constants.DbContants;
import com.cyrolor.devices.enums.AlarmEnum;
import com.cyrolor.devices.enums.DialStyle;
import com.cyrolor.devices.enums.LanguageType;
import com.cyrolor.devices.enums.QuickModeEnum;
import com.cyrolor.devices.enums.VibrationLevelEnum;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.devices.utils.UnitBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.cyrolor.basic.utils.log.LogUtil.iSave;
import static com.cyrolor.devices.cache.DeviceCache.getCommByDeviceType;
import static com.cyrolor.devices.cache.DeviceCache.getCommStrByDevice;
import static com.cyrolor.devices.cache.DeviceCache.getUserId;

/**
 * 手环配置相关
 */
public class DeviceSetCache {

    /**
     * The keys below are only suffixes. Each use joins one to a prefix, so the same suffix under
     * two different prefixes names two separate stored entries.
     */
    private static final String KEY_ALARM = "key_alarm";//闹钟
    /**
     * The KEY_NEW_ sport keys are used in place of the plain ones whenever
     * DeviceCache.isNewSportIconProtocol() is true at the moment of the call, for both saving and
     * reading.
     */
    private static final String KEY_NEW_SPORT_TYPE_ICON = "key_new_sport_type_icon";//新运动的运动
    private static final String KEY_NEW_SPORT_TYPE_OTHER = "key_new_sport_type_other";//新运动的运动
    private static final String KEY_SPORT_TYPE_ICON = "key_sport_type_icon";//运动
    private static final String KEY_SPORT_TYPE_OTHER = "key_sport_type_other";//运动
    private static final String KEY_SPORT_TYPE_ALL_LIST = "key_sport_type_all_list";//运动

    private static final String KEY_TARGET_STEP_COUNT = "key_target_step_count";//目标步数
    /**
     * Read by isNeedModifyDeviceParam with a default of true, so the flag counts as set until
     * setIsNeedModifyDeviceParam(false) is stored for the current user.
     */
    private static final String KEY_TARGET_USER_INFO = "key_target_user_info";//是否需要修改设备端目标值
    /**
     * The three reminder keys are written under the getCommStrByDevice prefix, and their getters
     * also look for legacy copies under DeviceCache.getCommStr().
     */
    private static final String KEY_LONG_SIT_NOTICE = "key_long_sit_reminder";//久坐提醒
    private static final String KEY_DRINK_WATER_NOTICE = "key_drink_water_reminder";//饮水提醒
    private static final String KEY_WASH_HAND_NOTICE = "key_wash_hand_reminder";//洗手提醒
    private static final String KEY_WIDGETS = "key_widgets";//用户使用的widget
    private static final String KEY_WIDGETS_ALL = "key_widgets_all";//所有的widget


    private static final String KEY_QUICK_REPLY = "key_quick_reply";//快速回复
    private static final String KEY_WORLD_CLOCK = "key_world_clock";//世界时钟
    /**
     * Public so other classes can build the same key. The value is a boolean under the
     * getCommByDeviceType prefix, written by setInitContacts.
     */
    public static final String KEY_INIT_CONTACTS = "key_init_contacts_7";//是否已初始化联系人
    private static final String KEY_COLLECT_DEVICE_CONTACT = "key_collect_device_contact";//收藏的联系人
    private static final String KEY_DEVICE_CONTACT = "key_device_contact";//存储最近联系人

    /**
     * Holds the JSON list of DialCustomBean entries. KEY_DIAL holds the JSON list of ClockFaceItem
     * entries that saveDialList receives.
     */
    private static final String KEY_DIAL_PARAMS = "key_dial_params";//自定义表盘
    private static final String KEY_DIAL = "key_dial";//手环表盘

    /**
     * These three flags and DEVICE_IS_SETTING_TIME are stored under this class's getCommStr(), the
     * user id plus an underscore, rather than under a device prefix.
     */
    private static final String DEVICE_IS_SETTING = "device_is_setting";//是否正在配置数据
    private static final String DEVICE_IS_SETTING_TIME = "device_is_setting_time";//最后同步的时间
    private static final String DEVICE_IS_GET_CONFIG = "device_is_get_config";//正在获取同步的配置数据

    private static final String KEY_DEF_QUICK_REPLY = "key_def_quick_reply";//是否已设置默认快速回复
    private static final String KEY_SCREEN_DURATION = "key_screen_duration";//亮屏时长

    private static final String FIND_PHONE_STATUS = "find_phone_status";//查找手机状态

    private static final String DIAL_CLOCK_TYPE = "dial_clock_type";//设备表盘类型

    private static final String DEVICE_NOT_DISTURB = "device_not_disturb";//勿扰模式
    private static final String DEVICE_REM = "device_rem";//快速眼动
    private static final String DEVICE_DAY_NIGHT = "device_day_night";//夜间模式
    private static final String DEVICE_BRIGHTNESS = "device_brightness";//亮度设置
    private static final String DEVICE_QUICK_MODE = "device_quick_mode";//上下滑动收藏设置
    /**
     * Public, so code outside this class can build the same key. saveClockDial writes it as
     * ClockDialBean JSON under the getCommByDeviceType prefix.
     */
    public static final String DEVICE_CLOCK_DIAL = "device_clock_dial";//表盘信息
    /**
     * Stores VibrationLevelEnum.getCommand() as an int rather than the enum name, and
     * getVibrationLevel maps it back.
     */
    private static final String DEVICE_VIBRATION_LEVEL = "device_vibration_level";//震动强度
    private static final String DEVICE_HEART_RATE_WARN = "device_heart_rate_warn";//心率告警数据
    private static final String DEVICE_HEART_RATE_MAX = "device_heart_rate_max";//心率最大值
    private static final String DEVICE_BLOOD_OXYGEN_SETTINGS = "device_blood_oxygen_settings";//血氧配置
    private static final String DEVICE_BLE_SETTINGS = "device_ble_set";//蓝牙配置
    private static final String DEVICE_SPORT_MONITOR_OPTION = "device_sport_monitor_option";//运动监测配置
    private static final String DEVICE_HAND_UP = "device_hand_up";//抬腕亮屏
    private static final String KEY_SLEEP_MONITOR = "key_sleep_monitor";//睡眠监测
    /**
     * Joined as user id + "_" + USER_INFO, so it is held per user and does not depend on the
     * device type.
     */
    private static final String USER_INFO = "user_info";//用户信息配置
    private static final String KEY_UNIT = "key_unit";//单位设置
    private static final String DEVICE_LANGUAGE = "device_language";//设备语言
    /**
     * Stored per MAC through getCommStrByDevice(mac), not through the prefix of the current
     * device.
     */
    private static final String DEVICE_HAS_STARTUP = "DEVICE_HAS_STARTUP";//设备是否已启动
    /**
     * Written with no prefix at all, so a single value is shared by every user and device.
     */
    private static final String CURR_DIAL_ID = "curr_dial_id";//当前表盘id

    private static final String KEY_DEVICE_SAVE_DEF_WORLD_CLOCK = "key_def_world_clock";//是否已保存默认世界时钟

    private static final String KEY_DEVICE_EVENT_LIST = "key_device_event_list";//事件
    private static final String KEY_DEVICE_EMERGENCY_CONTACT = "key_device_emergency_contact";//紧急联系人

    private static final String TAG = "DeviceSetCache";


    /**
     * Each entry is removed under the getCommByDeviceType prefix that is current when this runs,
     * so the device context must still resolve to the unbound device when this is called. Entries
     * under the other prefixes, such as the user-scoped flags, unit and user info, are not touched
     * here.
     */
    public static void unBindAction() {
        //解绑后，删除以下配置
        SPUtil.remove(getCommByDeviceType() + DEVICE_NOT_DISTURB);
        SPUtil.remove(getCommByDeviceType() + DEVICE_DAY_NIGHT);
        SPUtil.remove(getCommByDeviceType() + DEVICE_BRIGHTNESS);
        SPUtil.remove(getCommByDeviceType() + DEVICE_QUICK_MODE);
        SPUtil.remove(getCommByDeviceType() + DEVICE_CLOCK_DIAL);
        SPUtil.remove(getCommByDeviceType() + DEVICE_VIBRATION_LEVEL);
        SPUtil.remove(getCommByDeviceType() + KEY_ALARM);
        SPUtil.remove(getCommByDeviceType() + KEY_QUICK_REPLY);
        SPUtil.remove(getCommByDeviceType() + KEY_WIDGETS);
        SPUtil.remove(getCommByDeviceType() + KEY_SPORT_TYPE_OTHER);
        SPUtil.remove(getCommByDeviceType() + KEY_SPORT_TYPE_ICON);
        SPUtil.remove(getCommByDeviceType() + KEY_NEW_SPORT_TYPE_OTHER);
        SPUtil.remove(getCommByDeviceType() + KEY_NEW_SPORT_TYPE_ICON);
        SPUtil.remove(getCommByDeviceType() + KEY_SPORT_TYPE_ALL_LIST);
        SPUtil.remove(getCommByDeviceType() + KEY_LONG_SIT_NOTICE);
        SPUtil.remove(getCommByDeviceType() + KEY_DEVICE_SAVE_DEF_WORLD_CLOCK);
        SPUtil.remove(getCommByDeviceType() + DEVICE_HEART_RATE_WARN);
        SPUtil.remove(getCommByDeviceType() + DEVICE_HEART_RATE_MAX);
        SPUtil.remove(getCommByDeviceType() + DEVICE_BLOOD_OXYGEN_SETTINGS);
        SPUtil.remove(getCommByDeviceType() + DEVICE_BLE_SETTINGS);
        SPUtil.remove(getCommByDeviceType() + FIND_PHONE_STATUS);
        SPUtil.remove(getCommByDeviceType() + DEVICE_SPORT_MONITOR_OPTION);
        SPUtil.remove(getCommByDeviceType() + DEVICE_REM);
        SPUtil.remove(getCommByDeviceType() + KEY_DEF_QUICK_REPLY);
        SPUtil.remove(getCommByDeviceType() + KEY_WORLD_CLOCK);
        SPUtil.remove(getCommByDeviceType() + KEY_INIT_CONTACTS);
        SPUtil.remove(getCommByDeviceType() + KEY_COLLECT_DEVICE_CONTACT);
        SPUtil.remove(getCommByDeviceType() + KEY_DEVICE_CONTACT);
        SPUtil.remove(getCommByDeviceType() + KEY_DEVICE_EMERGENCY_CONTACT);
        LogUtil.iSave("清除了设备配置信息---");
    }

    /**
     * Builds the user-scoped prefix, for example "42_" for user id 42. The sleep monitor, unit and
     * status-flag keys use it, and getUserInfo builds the same form inline.
     */
    private static String getCommStr() {
        return DeviceCache.getUserId() + "_";
    }

    /**
     * Normalises each alarm before storing the list as JSON under the getCommByDeviceType prefix.
     * The map is a LinkedHashMap, so the saved list keeps the order of the input.
     */
    public static void saveAlarm(List<AlarmBean> alarmBeanList) {
        //去除重复
        Map<String, AlarmBean> mMap = new LinkedHashMap<>();
        List<AlarmBean> uniqueList = new LinkedList<>();

        if (ListUtils.isNotEmpty(alarmBeanList)) {
            for (int i = 0; i < alarmBeanList.size(); i++) {
                AlarmBean bean = alarmBeanList.get(i);
                // getAlarmShowList filters on type, so an alarm saved without a type is stored as
                // TYPE_CUSTOMIZE and becomes visible there.
                if (bean.type == null) {
                    bean.type = AlarmEnum.TYPE_CUSTOMIZE;
                }
                // The selection state is always cleared before saving, so every alarm read back
                // through getAlarm starts unselected.
                bean.isSelected = false;
                // Keys combine the list position with the type name, for example "0TYPE_CUSTOMIZE"
                // for the first entry.
                mMap.put(i + bean.type.name(), bean);
            }

            for (Map.Entry<String, AlarmBean> entry : mMap.entrySet()) {
                uniqueList.add(entry.getValue());
            }
        }

        // A null or empty input leaves uniqueList empty, which serialises as "[]". getAlarm parses
        // that back to an empty list.
        String data = new Gson().toJson(uniqueList);
        SPUtil.put(getCommByDeviceType() + KEY_ALARM, data);
    }


    /**
     * Returns a new ArrayList when the stored string is empty or missing. Otherwise it returns
     * whatever Gson parses from the stored JSON.
     */
    public static List<AlarmBean> getAlarm() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_ALARM, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<AlarmBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Writes "" instead of removing the key. getAlarm treats this as nothing stored and returns an
     * empty list.
     */
    public static void deleteAllAlarm() {
        SPUtil.put(getCommByDeviceType() + KEY_ALARM, "");
    }

    /**
     * Returns only the alarms whose type is TYPE_CUSTOMIZE, in stored order. Alarms of any other
     * AlarmEnum type are left out.
     */
    public static List<AlarmBean> getAlarmShowList() {
        List<AlarmBean> mList = new ArrayList<>();
        List<AlarmBean> list = getAlarm();

        // Guards the loop against an empty or null result from getAlarm, which can occur if the
        // stored JSON parses to null.
        list = ListUtils.isEmpty(list) ? new ArrayList<>() : list;
        for (AlarmBean bean : list) {
            if (bean.type == AlarmEnum.TYPE_CUSTOMIZE) {
                mList.add(bean);
            }
        }

        return mList;
    }


    public static void saveTargetStepCount(int targetStepCount) {
        // Uses DeviceCache.getCommStr() rather than this class's getCommStr(). The stored int must
        // match the (int) cast in getTargetStepCount.
        SPUtil.put(DeviceCache.getCommStr() + KEY_TARGET_STEP_COUNT, targetStepCount);
    }

    public static int getTargetStepCount() {
        // Falls back to GoalConstant.Step.DEFAULT when no step target has been saved under this
        // prefix.
        return (int) SPUtil.get(DeviceCache.getCommStr() + KEY_TARGET_STEP_COUNT, GoalConstant.Step.DEFAULT);
    }


    /**
     * Always writes under the device-scoped prefix. The legacy user-scoped copy is only ever read,
     * never written, by this class.
     */
    public static void saveLongSitNotice(ReminderBean reminderBean) {
        String data = new Gson().toJson(reminderBean);
        SPUtil.put(getCommStrByDevice() + KEY_LONG_SIT_NOTICE, data);
    }

    /**
     * Blanking the device-scoped entry makes getLongSitNotice fall through to the legacy
     * user-scoped entry. If that entry exists, it is copied back under the device key on the next
     * read.
     */
    public static void deleteLongSitNotice() {
        SPUtil.put(getCommStrByDevice() + KEY_LONG_SIT_NOTICE, "");
    }

    /**
     * Lookup order is the device-scoped entry, then the legacy entry under
     * DeviceCache.getCommStr(), then a default. Only the legacy path writes anything back.
     */
    public static ReminderBean getLongSitNotice() {
        String data = (String) SPUtil.get(getCommStrByDevice() + KEY_LONG_SIT_NOTICE, "");
        if (StringUtil.isNotNullStr(data)) {
            return new Gson().fromJson(data, new TypeToken<ReminderBean>() {
            }.getType());
        }
        //兼容按用户保存的旧数据，读取后迁移到按设备保存
        data = (String) SPUtil.get(DeviceCache.getCommStr() + KEY_LONG_SIT_NOTICE, "");
        // The legacy entry is left in place after its contents are saved under the device key, so
        // later reads find the device copy first.
        if (StringUtil.isNotNullStr(data)) {
            ReminderBean reminderBean = new Gson().fromJson(data, new TypeToken<ReminderBean>() {
            }.getType());
            saveLongSitNotice(reminderBean);
            return reminderBean;
        }
        // The long-sit default differs from the drink-water and wash-hand defaults in one way: it
        // also turns noonDisturbOnOff on.
        ReminderBean reminderBean = new ReminderBean(DbContants.REMINDER_TYPE_LONG_SIT);
        reminderBean.noonDisturbOnOff = true;
        return reminderBean;
    }

    public static void saveDrinkWaterNotice(ReminderBean reminderBean) {
        String data = new Gson().toJson(reminderBean);
        SPUtil.put(getCommStrByDevice() + KEY_DRINK_WATER_NOTICE, data);
    }

    public static void deleteDrinkWaterNotice() {
        SPUtil.put(getCommStrByDevice() + KEY_DRINK_WATER_NOTICE, "");
    }

    /**
     * Follows the same lookup order as getLongSitNotice. Its default is a bare ReminderBean of
     * REMINDER_TYPE_DRINK with no extra fields set.
     */
    public static ReminderBean getDrinkWaterNotice() {
        String data = (String) SPUtil.get(getCommStrByDevice() + KEY_DRINK_WATER_NOTICE, "");
        if (StringUtil.isNotNullStr(data)) {
            return new Gson().fromJson(data, new TypeToken<ReminderBean>() {
            }.getType());
        }
        // Legacy user-scoped copy. When found, it is re-saved through saveDrinkWaterNotice before
        // being returned.
        data = (String) SPUtil.get(DeviceCache.getCommStr() + KEY_DRINK_WATER_NOTICE, "");
        if (StringUtil.isNotNullStr(data)) {
            ReminderBean reminderBean = new Gson().fromJson(data, new TypeToken<ReminderBean>() {
            }.getType());
            saveDrinkWaterNotice(reminderBean);
            return reminderBean;
        }
        return new ReminderBean(DbContants.REMINDER_TYPE_DRINK);
    }

    public static void saveWashHandNotice(ReminderBean reminderBean) {
        String data = new Gson().toJson(reminderBean);
        SPUtil.put(getCommStrByDevice() + KEY_WASH_HAND_NOTICE, data);
    }

    public static void deleteWashHandNotice() {
        SPUtil.put(getCommStrByDevice() + KEY_WASH_HAND_NOTICE, "");
    }

    /**
     * Follows the same device, then legacy, then default lookup as the other reminders, ending in
     * a bare REMINDER_TYPE_WASH_HAND bean.
     */
    public static ReminderBean getWashHandNotice() {
        String data = (String) SPUtil.get(getCommStrByDevice() + KEY_WASH_HAND_NOTICE, "");
        if (StringUtil.isNotNullStr(data)) {
            return new Gson().fromJson(data, new TypeToken<ReminderBean>() {
            }.getType());
        }
        data = (String) SPUtil.get(DeviceCache.getCommStr() + KEY_WASH_HAND_NOTICE, "");
        if (StringUtil.isNotNullStr(data)) {
            ReminderBean reminderBean = new Gson().fromJson(data, new TypeToken<ReminderBean>() {
            }.getType());
            saveWashHandNotice(reminderBean);
            return reminderBean;
        }
        return new ReminderBean(DbContants.REMINDER_TYPE_WASH_HAND);
    }

    /**
     * Stored per user through getCommStr(), not per device, so it survives unBindAction.
     */
    public static void saveSleepMonitor(SleepMonitorSection bean) {
        String data = new Gson().toJson(bean);
        SPUtil.put(getCommStr() + KEY_SLEEP_MONITOR, data);
    }

    /**
     * The default instance is built before the lookup but is returned only when the stored string
     * is empty or missing.
     */
    public static SleepMonitorSection getSleepMonitor() {
        SleepMonitorSection mRet = new SleepMonitorSection();
        String data = (String) SPUtil.get(getCommStr() + KEY_SLEEP_MONITOR, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<SleepMonitorSection>() {
            }.getType());
        } else {
            return mRet;
        }
    }

    /**
     * Logs the bean, then stores it per user. This overrides the value that getUnit derives from
     * the language and user info.
     */
    public static void saveUnit(UnitBean bean) {
        LogUtil.printObject("保存单位---结果为---> ", bean);
        String data = new Gson().toJson(bean);
        SPUtil.put(getCommStr() + KEY_UNIT, data);
    }

    /**
     * Writes "" so the next getUnit call rebuilds the unit from the device language and user info.
     */
    public static void clearUnit() {
        SPUtil.put(getCommStr() + KEY_UNIT, "");
    }

    /**
     * A stored unit wins. Otherwise a unit is derived on every call and is not persisted, so later
     * changes to the language or user info change the result.
     */
    public static UnitBean getUnit() {
        UnitBean bean;
        String data = (String) SPUtil.get(getCommStr() + KEY_UNIT, "");
        if (!TextUtils.isEmpty(data)) {
            bean = new Gson().fromJson(data, new TypeToken<UnitBean>() {
            }.getType());
        } else {
            // Derives language-based defaults first. The five fields that follow are then
            // overwritten from the user info.
            LanguageType type = getDeviceLanguage();
            bean = getAppUnitByLanguage(type);
            // getUserInfo parses user info under the user-id prefix. Its distance, week start,
            // height, weight and temperature units replace the language-derived values.
            DeviceUseInfo userInfo = getUserInfo();
            bean.distance = userInfo.distanceUnit;
            bean.weekStart = userInfo.weekStartDay;
            bean.height = userInfo.heightUnit;
            bean.weight = userInfo.weightUnit;
            bean.temp = userInfo.temperatureUnit;
        }
        LogUtil.printObject("获取单位---结果为---> ", bean);
        return bean;
    }


    /**
     * Maps a language to a default unit set. en, and any language without its own branch, gets
     * distance, height and weight set to 1. For example, ja gives distance 0, weekStart 2, height
     * 0, weight 0 and temp 1, while zh_tw falls to the last branch and gets 1, 1, 1, 1, 1.
     */
    public static UnitBean getAppUnitByLanguage(LanguageType type) {
        UnitBean bean = new UnitBean();
        if (type == LanguageType.en) {
            bean.distance = 1;//英里1
            bean.weekStart = 1;
            bean.height = 1;//英尺1
            bean.weight = 1;//磅1
        } else if (type == LanguageType.de || type == LanguageType.es || type == LanguageType.fr || type == LanguageType.it) {
            bean.distance = 0;//公里0
            bean.weekStart = 1;
            bean.height = 0;//厘米0
            bean.weight = 0;
        } else if (type == LanguageType.zh || type == LanguageType.ja) {
            bean.distance = 0;//公里0
            bean.weekStart = 2;
            bean.height = 0;//厘米0
            bean.weight = 0;
        } else {//其它语言根据英文适配
            bean.distance = 1;//英里1
            bean.weekStart = 1;
            bean.height = 1;//英尺1
            bean.weight = 1;//磅1
        }
        // Temperature is decided apart from the branches above: only zh gets 0, and every other
        // language, ja included, gets 1.
        if (type == LanguageType.zh) {//中文的温度单位为0 摄氏度
            bean.temp = 0;
        } else {
            bean.temp = 1;//华氏度 1,
        }
        return bean;
    }

    //设备语言存储
    public static void setDeviceLanguage(LanguageType type) {
        // Stores the enum name. getDeviceLanguage matches it back case-insensitively, and a null
        // type would throw on type.name().
        SPUtil.put(getCommByDeviceType() + DEVICE_LANGUAGE, type.name());
    }

    /**
     * Compares the stored string case-insensitively against each enum name in turn, returning the
     * first match.
     */
    public static LanguageType getDeviceLanguage() {
        String deviceLanguage = (String) SPUtil.get(getCommByDeviceType() + DEVICE_LANGUAGE, "");
        if (deviceLanguage.equalsIgnoreCase(LanguageType.de.name())) {
            return LanguageType.de;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.zh.name())) {
            return LanguageType.zh;
        }
        // zh_tw is matched both by the literal "zh-tw" with a hyphen and by its enum name, as
        // written by setDeviceLanguage.
        if (deviceLanguage.equalsIgnoreCase("zh-tw") || deviceLanguage.equalsIgnoreCase(LanguageType.zh_tw.name())) {
            return LanguageType.zh_tw;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.en.name())) {
            return LanguageType.en;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.ja.name())) {
            return LanguageType.ja;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.fr.name())) {
            return LanguageType.fr;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.it.name())) {
            return LanguageType.it;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.es.name())) {
            return LanguageType.es;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.ko.name())) {
            return LanguageType.ko;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.pt.name())) {
            return LanguageType.pt;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.ru.name())) {
            return LanguageType.ru;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.ar.name())) {
            return LanguageType.ar;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.hi.name())) {
            return LanguageType.hi;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.fa.name())) {
            return LanguageType.fa;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.id.name())) {
            return LanguageType.id;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.th.name())) {
            return LanguageType.th;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.vi.name())) {
            return LanguageType.vi;
        }
        if (deviceLanguage.equalsIgnoreCase(LanguageType.system.name())) {
            return LanguageType.system;
        }
        // No match, including the empty default when nothing is stored, yields en.
        // getAppUnitByLanguage then gives en the imperial-style unit set.
        return LanguageType.en;
    }

    /***设置状态，是否需要修改设备端目标值**/
    public static void setIsNeedModifyDeviceParam(boolean isNeed) {
        // Stored per user through getCommStr(), so the flag does not depend on which device is
        // bound.
        SPUtil.put(getCommStr() + KEY_TARGET_USER_INFO, isNeed);
    }

    public static boolean isNeedModifyDeviceParam() {
        //用于记录数据是否需要同步的状态，程序起来，默认是需要同步的
        return (boolean) SPUtil.get(getCommStr() + KEY_TARGET_USER_INFO, true);
    }

    /***设备是否处于配置状态**/
    public static void setDeviceIsSetting(boolean isNeed) {
        // Each change is logged through iSave before it is stored. The flag defaults to false when
        // nothing is stored.
        iSave("iw setDeviceIsSetting:" + isNeed);
        SPUtil.put(getCommStr() + DEVICE_IS_SETTING, isNeed);
    }

    public static boolean isDeviceIsSetting() {
        return (boolean) SPUtil.get(getCommStr() + DEVICE_IS_SETTING, false);
    }

    /***设备是否正在获取配置数据**/
    public static void setDeviceIsGetConfig(boolean isNeed) {
        // Logged and stored per user, like setDeviceIsSetting, and read back with a default of
        // false.
        iSave("iw setDeviceIsGetConfig:" + isNeed);
        SPUtil.put(getCommStr() + DEVICE_IS_GET_CONFIG, isNeed);
    }

    public static boolean isDeviceIsGetConfig() {
        return (boolean) SPUtil.get(getCommStr() + DEVICE_IS_GET_CONFIG, false);
    }


    /***设备最后一次同步时间**/
    public static long getDeviceIsSettingTime() {
        // The default is passed as a long so the cast matches. A value stored as an int under this
        // key would fail that cast.
        long time = (long) SPUtil.get(getCommStr() + DEVICE_IS_SETTING_TIME, (long) 0);
        iSave("iw isDeviceIsSettingTime:" + time);
        return time;
    }

    public static void setDeviceIsSettingTime(long time) {
        iSave("iw isDeviceIsSettingTime:" + time);
        // Must be given a long to match the (long) cast in getDeviceIsSettingTime. The value is
        // logged before it is stored.
        SPUtil.put(getCommStr() + DEVICE_IS_SETTING_TIME, time);
    }


    /***抬腕亮屏功能**/
    public static void setDeviceHandUp(boolean isNeed) {
        // Stored as a boolean under the device-type prefix. unBindAction does not remove this key.
        SPUtil.put(getCommByDeviceType() + DEVICE_HAND_UP, isNeed);
    }

    public static boolean getDeviceHandUp() {
        // Defaults to true, so raise-to-wake counts as on until false is saved.
        return (boolean) SPUtil.get(getCommByDeviceType() + DEVICE_HAND_UP, true);
    }

    /**
     * Serialised as JSON under the device-type prefix, and cleared by both deleteNotDisturb and
     * unBindAction.
     */
    public static void saveNotDisturb(NotDisturbBean notDisturbBean) {
        String data = new Gson().toJson(notDisturbBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_NOT_DISTURB, data);
    }

    public static void deleteNotDisturb() {
        SPUtil.put(getCommByDeviceType() + DEVICE_NOT_DISTURB, "");
    }

    /**
     * Returns a plain new NotDisturbBean when nothing or "" is stored, with every field at its
     * class default.
     */
    public static NotDisturbBean getNotDisturb() {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_NOT_DISTURB, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<NotDisturbBean>() {
            }.getType());
        } else {
            return new NotDisturbBean();
        }
    }

    public static void saveRem(boolean isOpen) {
        // Stored as a boolean that defaults to false in getRem. unBindAction removes it.
        SPUtil.put(getCommByDeviceType() + DEVICE_REM, isOpen);
    }

    public static boolean getRem() {
        return (boolean) SPUtil.get(getCommByDeviceType() + DEVICE_REM, false);
    }

    public static void saveDayNight(DayNightBean dayNightBean) {
        String data = new Gson().toJson(dayNightBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_DAY_NIGHT, data);
    }


    /**
     * Falls back to a new DayNightBean with its class defaults when nothing is stored.
     */
    public static DayNightBean getDayNight() {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_DAY_NIGHT, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<DayNightBean>() {
            }.getType());
        } else {
            return new DayNightBean();
        }
    }

    public static void saveBrightness(BrightnessBean brightnessBean) {
        String data = new Gson().toJson(brightnessBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_BRIGHTNESS, data);
    }


    /**
     * Parses the stored JSON, or builds a default with both day and night brightness set to 60.
     */
    public static BrightnessBean getBrightness() {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_BRIGHTNESS, "");
        BrightnessBean mRet;
        if (!TextUtils.isEmpty(data)) {
            mRet = new Gson().fromJson(data, new TypeToken<BrightnessBean>() {
            }.getType());
        } else {
            mRet = new BrightnessBean();
            mRet.dayBright = 60;
            mRet.nightBright = 60;
        }
        return mRet;
    }

    public static void saveQuickMode(QuickModeBean quickModeBean) {
        String data = new Gson().toJson(quickModeBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_QUICK_MODE, data);
    }

    /**
     * Falls back to a bean whose modeType is QuickModeEnum.TodayOverview when nothing is stored.
     */
    public static QuickModeBean getQuickMode() {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_QUICK_MODE, "");
        QuickModeBean mRet;
        if (!TextUtils.isEmpty(data)) {
            mRet = new Gson().fromJson(data, new TypeToken<QuickModeBean>() {
            }.getType());
        } else {
            mRet = new QuickModeBean();
            mRet.modeType = QuickModeEnum.TodayOverview;
        }
        return mRet;
    }

    public static void saveClockDial(ClockDialBean clockDialBean) {
        String data = new Gson().toJson(clockDialBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_CLOCK_DIAL, data);
    }

    /**
     * defaultPosition is used only when nothing is stored. A stored dial keeps its own
     * textPosition.
     */
    public static ClockDialBean getClockDial(int defaultPosition) {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_CLOCK_DIAL, "");
        ClockDialBean mRet;
        if (!TextUtils.isEmpty(data)) {
            mRet = new Gson().fromJson(data, new TypeToken<ClockDialBean>() {
            }.getType());
        } else {
            // The default dial style is DialPeace1, with every display element switched on.
            mRet = new ClockDialBean();
            mRet.dialStyle = DialStyle.DialPeace1;
            mRet.isBleStatusOpen = true;
            mRet.isEnergyOpen = true;
            mRet.isTimeOpen = true;
            mRet.isWeekOpen = true;
            mRet.isStepOpen = true;
            mRet.isDateOpen = true;
            mRet.textPosition = defaultPosition;
        }
        return mRet;
    }

    public static void saveVibrationLevel(VibrationLevelEnum levelEnum) {
        // Persists the numeric command, not the enum name, so the enum's command values must stay
        // distinct for the read-back to work.
        SPUtil.put(getCommByDeviceType() + DEVICE_VIBRATION_LEVEL, levelEnum.getCommand());
    }

    public static VibrationLevelEnum getVibrationLevel() {
        // Defaults to MIDDLE's command. HIGH and MIDDLE are matched exactly.
        int command = (int) SPUtil.get(getCommByDeviceType() + DEVICE_VIBRATION_LEVEL, VibrationLevelEnum.MIDDLE.getCommand());
        if (command == VibrationLevelEnum.HIGH.getCommand()) {
            return VibrationLevelEnum.HIGH;
        } else if (command == VibrationLevelEnum.MIDDLE.getCommand()) {
            return VibrationLevelEnum.MIDDLE;
        } else {
            // Any other stored command, including an unknown one, maps to LOW.
            return VibrationLevelEnum.LOW;
        }
    }

    public static void saveHeartRateWarn(HeartRateWarnBean heartRateWarnBean) {
        String data = new Gson().toJson(heartRateWarnBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_HEART_RATE_WARN, data);
    }

    /**
     * Default: auto-measure on, both warnings off, and both thresholds set to 150.
     */
    public static HeartRateWarnBean getHeartRateWarn() {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_HEART_RATE_WARN, "");
        HeartRateWarnBean mRet;
        if (!TextUtils.isEmpty(data)) {
            mRet = new Gson().fromJson(data, new TypeToken<HeartRateWarnBean>() {
            }.getType());
        } else {
            mRet = new HeartRateWarnBean();
            mRet.autoMeasure = true;
            mRet.isExerciseHeartRateWarning = false;
            mRet.exerciseHeartRateWarningValue = 150;
            mRet.isRestingHeartRateWarning = false;
            mRet.restingHeartRateWarningValue = 150;
        }
        return mRet;
    }

    /***********保存最大心率值*******************************************************************/
    public static void saveHeartRateMax(int maxHR) {
        SPUtil.put(getCommByDeviceType() + DEVICE_HEART_RATE_MAX, maxHR);
    }

    /**
     * When nothing is stored, the default is 220 minus the user's age, so an age of 30 gives 190.
     * getUserInfo is evaluated on every call, even when a value is stored, because the default
     * argument is computed first.
     */
    public static int getHeartRateMax() {
        return (int) SPUtil.get(getCommByDeviceType() + DEVICE_HEART_RATE_MAX, 220 - getUserInfo().getAge());

    }


    /**
     * Differs from the no-argument overload only in its default. That default takes autoMeasure
     * from the caller and sets only the exercise threshold to 150, leaving the resting fields at
     * HeartRateWarnBean defaults.
     */
    public static HeartRateWarnBean getHeartRateWarn(boolean autoMeasure) {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_HEART_RATE_WARN, "");

        HeartRateWarnBean mRet;
        if (!TextUtils.isEmpty(data)) {
            mRet = new Gson().fromJson(data, new TypeToken<HeartRateWarnBean>() {
            }.getType());
        } else {
            mRet = new HeartRateWarnBean();
            mRet.autoMeasure = autoMeasure;
            mRet.exerciseHeartRateWarningValue = 150;
        }

        return mRet;
    }

    /**
     * Loads user info per user, fills any zero goals with defaults and logs the result. The filled
     * values are returned but never written back.
     */
    public static DeviceUseInfo getUserInfo() {
        // The key has the same form as getCommStr() + USER_INFO: the user id, an underscore and
        // the suffix.
        String data = (String) SPUtil.get(getUserId() + "_" + USER_INFO, "");
        DeviceUseInfo deviceUseInfo = GsonUtil.fromJson(data, DeviceUseInfo.class);
        // A full default is built only when parsing yields null. In that default, only the step
        // goal is switched on.
        if (deviceUseInfo == null) {
            deviceUseInfo = new DeviceUseInfo();
            deviceUseInfo.targetSteps = GoalConstant.Step.DEFAULT;
            deviceUseInfo.stepGoalOnOff = true;
            deviceUseInfo.targetCalories = GoalConstant.Calorie.DEFAULT;
            deviceUseInfo.calGoalOnOff = false;
            deviceUseInfo.targetSportDuration = GoalConstant.ActiveTime.DEFAULT;
            deviceUseInfo.activityDurationOnOff = false;
        }
        // These checks also run on parsed data, so a stored zero goal is replaced on each read.
        // For example, targetSteps 0 becomes GoalConstant.Step.DEFAULT.
        if (deviceUseInfo.targetSteps == 0) {
            deviceUseInfo.targetSteps = GoalConstant.Step.DEFAULT;
        }
        if (deviceUseInfo.targetCalories == 0) {
            deviceUseInfo.targetCalories = GoalConstant.Calorie.DEFAULT;
        }
        // The distance goal has no GoalConstant entry here and falls back to the literal 5000.
        if (deviceUseInfo.targetDistance == 0) {
            deviceUseInfo.targetDistance = 5000;
        }
        if (deviceUseInfo.targetSportDuration == 0) {
            deviceUseInfo.targetSportDuration = GoalConstant.ActiveTime.DEFAULT;
        }
        LogUtil.printObject("查询本地的用户信息为--->", deviceUseInfo);
        return deviceUseInfo;
    }


    /**
     * A null argument is stored as "". Any other value is written as GsonUtil JSON under the
     * user-scoped key.
     */
    public static void saveUserInfo(DeviceUseInfo deviceUseInfo) {
        LogUtil.printObject("保存本地的用户信息为--->", deviceUseInfo);
        if (deviceUseInfo == null) {
            SPUtil.put(getUserId() + "_" + USER_INFO, "");
        } else {
            SPUtil.put(getUserId() + "_" + USER_INFO, GsonUtil.toJson(deviceUseInfo));
        }
    }

    /**
     * Stored as a boolean, defaulting to false in getFindPhoneStatus, and removed by unBindAction.
     */
    public static void saveFinePhoneStatus(boolean find) {
        SPUtil.put(getCommByDeviceType() + FIND_PHONE_STATUS, find);
    }

    public static boolean getFindPhoneStatus() {
        return (boolean) SPUtil.get(getCommByDeviceType() + FIND_PHONE_STATUS, false);
    }

    /**
     * Updates only the two auto-monitor flags on the given bean, or on the stored or default bean
     * when null is passed, then saves the whole bean. A non-null argument is mutated in place.
     */
    public static void saveSportMonitorOptions(SportMonitorBean sportMonitorBean, boolean autoMonitorOpen, boolean pauseAutoMonitorOpen) {
        if (sportMonitorBean == null) {
            // Loading the current options keeps their enable flags, so a null argument changes
            // only the auto flags.
            sportMonitorBean = getSportMonitorOptions();
        }
        sportMonitorBean.isAutoMonitorOpen = autoMonitorOpen;
        sportMonitorBean.isAutoMonitorPauseOpen = pauseAutoMonitorOpen;
        String dataStr = GsonUtil.toJson(sportMonitorBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_SPORT_MONITOR_OPTION, dataStr);
    }


    /**
     * Returns the parsed bean, or a default with monitoring enabled and all pause and auto flags
     * off when nothing is stored or parsing yields null.
     */
    public static SportMonitorBean getSportMonitorOptions() {
        SportMonitorBean deviceUseInfo;
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_SPORT_MONITOR_OPTION, "");
        if (!TextUtils.isEmpty(data)) {
            deviceUseInfo = GsonUtil.fromJson(data, SportMonitorBean.class);
        } else {
            deviceUseInfo = null;
        }
        if (deviceUseInfo == null) {
            deviceUseInfo = new SportMonitorBean();
            deviceUseInfo.enableMonitorOpen = true;
            deviceUseInfo.enableMonitorPauseOpen = false;
            deviceUseInfo.isAutoMonitorOpen = false;
            deviceUseInfo.isAutoMonitorPauseOpen = false;
        }
        return deviceUseInfo;
    }


    /**
     * Widgets in use are kept apart from the full widget list in KEY_WIDGETS_ALL, and only the
     * in-use list is removed by unBindAction.
     */
    public static List<DeviceWidgetBean> getDeviceWidgets() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_WIDGETS, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<DeviceWidgetBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Stores the list as given, with no de-duplication, unlike the quick-reply, contact and
     * world-clock savers.
     */
    public static void saveWidget(List<DeviceWidgetBean> contactsBeanList) {
        String data = new Gson().toJson(contactsBeanList);
        SPUtil.put(getCommByDeviceType() + KEY_WIDGETS, data);
    }

    /**
     * Returns an empty list when nothing is stored. unBindAction does not clear this key.
     */
    public static List<DeviceWidgetBean> getDeviceWidgetsAll() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_WIDGETS_ALL, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<DeviceWidgetBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }


    public static void saveWidgetAll(List<DeviceWidgetBean> contactsBeanList) {
        String data = new Gson().toJson(contactsBeanList);
        SPUtil.put(getCommByDeviceType() + KEY_WIDGETS_ALL, data);
    }

    /**
     * Logs the full key and the raw JSON before parsing, and returns an empty list when nothing is
     * stored.
     */
    public static List<DeviceQuickReplyBean> getQuickReplyList() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_QUICK_REPLY, "");
        LogUtil.i("获取设备快速回复列表---> ", getCommByDeviceType() + KEY_QUICK_REPLY + " ," + data);
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<DeviceQuickReplyBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * De-duplicates on id and content before saving. Because the map is a LinkedHashMap, a later
     * duplicate replaces the earlier value but keeps the earlier position.
     */
    public static void saveQuickReplyList(List<DeviceQuickReplyBean> contactsBeanList) {
        Map<String, DeviceQuickReplyBean> mMap = new LinkedHashMap<>();
        List<DeviceQuickReplyBean> uniqueList = new LinkedList<>();
        if (ListUtils.isNotEmpty(contactsBeanList)) {
            for (DeviceQuickReplyBean bean : contactsBeanList) {
                // The key is the string concatenation of id and content, so an id of 3 with
                // content "OK" gives "3OK".
                mMap.put(bean.id + bean.content, bean);
            }
            for (Map.Entry<String, DeviceQuickReplyBean> entry : mMap.entrySet()) {
                uniqueList.add(entry.getValue());
            }
        }

        String data = new Gson().toJson(uniqueList);
        SPUtil.put(getCommByDeviceType() + KEY_QUICK_REPLY, data);
    }

    public static List<DeviceWorldClockBean> getWorldClockList() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_WORLD_CLOCK, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<DeviceWorldClockBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * De-duplicates world clocks on city name joined with offset, keeping first-seen order, then
     * stores the list under the device-type prefix.
     */
    public static void saveWorldClockList(List<DeviceWorldClockBean> worldClockBeans) {
        Map<String, DeviceWorldClockBean> mMap = new LinkedHashMap<>();
        List<DeviceWorldClockBean> uniqueList = new LinkedList<>();
        if (ListUtils.isNotEmpty(worldClockBeans)) {
            for (DeviceWorldClockBean bean : worldClockBeans) {
                mMap.put(bean.city_name + bean.offset, bean);
            }
            for (Map.Entry<String, DeviceWorldClockBean> entry : mMap.entrySet()) {
                uniqueList.add(entry.getValue());
            }
        }

        String data = new Gson().toJson(uniqueList);
        SPUtil.put(getCommByDeviceType() + KEY_WORLD_CLOCK, data);
    }

    public static List<DeviceContactBean> getContactList(boolean isCollect) {
        // isCollect selects between the favourite-contacts list and the recent-contacts list,
        // which are stored under separate keys.
        String data = (String) SPUtil.get(getCommByDeviceType() + (isCollect ? KEY_COLLECT_DEVICE_CONTACT : KEY_DEVICE_CONTACT), "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<DeviceContactBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Contacts sharing the same name-plus-number string collapse to a single entry. The last such
     * entry's object is kept, in the first one's position.
     */
    public static void saveContactList(boolean isCollect, List<DeviceContactBean> contactsBeanList) {
        Map<String, DeviceContactBean> mMap = new LinkedHashMap<>();
        List<DeviceContactBean> uniqueList = new LinkedList<>();
        if (ListUtils.isNotEmpty(contactsBeanList)) {
            for (DeviceContactBean bean : contactsBeanList) {
                mMap.put(bean.contacts_name + bean.contacts_number, bean);
            }
            for (Map.Entry<String, DeviceContactBean> entry : mMap.entrySet()) {
                uniqueList.add(entry.getValue());
            }
        }

        String data = new Gson().toJson(uniqueList);
        SPUtil.put(getCommByDeviceType() + (isCollect ? KEY_COLLECT_DEVICE_CONTACT : KEY_DEVICE_CONTACT), data);
    }

    /**
     * Logs the JSON with dSave, then stores the custom-dial list unchanged under KEY_DIAL_PARAMS.
     */
    public static void saveCustomDialList(List<DialCustomBean> dialCustomBeans) {
        String data = new Gson().toJson(dialCustomBeans);
        LogUtil.dSave(TAG, "保存 自定义表盘本地地址" + data);
        SPUtil.put(getCommByDeviceType() + KEY_DIAL_PARAMS, data);
    }


    public static List<DialCustomBean> getCustomDialList() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_DIAL_PARAMS, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<DialCustomBean>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Stores the installed-dial list as given. getDialList and isInstallDial read it back.
     */
    public static void saveDialList(List<ClockFaceItem> clockFaceItemList) {
        String data = new Gson().toJson(clockFaceItemList);
        LogUtil.dSave(TAG, "保存 从设备获取已安装表盘列表：" + data);
        SPUtil.put(getCommByDeviceType() + KEY_DIAL, data);
    }

    /**
     * Incremented each time getDialList parses a non-empty stored list. It is shared by all
     * callers and is never reset here.
     */
    static int index;

    /**
     * Parses the stored dial list afresh on each call, or returns an empty list when nothing is
     * stored.
     */
    public static List<ClockFaceItem> getDialList() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_DIAL, "");
        if (!TextUtils.isEmpty(data)) {
            List<ClockFaceItem> clockFaceItemList = new Gson().fromJson(data, new TypeToken<List<ClockFaceItem>>() {
            }.getType());
            index++;
            return clockFaceItemList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Reads and parses the stored dial list on each call, then returns true on the first item
     * whose code equals the given code. An empty list gives false.
     */
    public static boolean isInstallDial(String code) {
        List<ClockFaceItem> dialList = getDialList();
        for (ClockFaceItem clockFaceItem : dialList) {
            if (clockFaceItem.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keyed by CURR_DIAL_ID alone, so the saved id is shared across users and devices.
     * getCurrDialId returns "" when it is unset.
     */
    public static void saveCurrDial(String id) {
        SPUtil.put(CURR_DIAL_ID, id);
    }

    public static String getCurrDialId() {
        return (String) SPUtil.get(CURR_DIAL_ID, "");
    }

    /**
     * The key is dial id, then the suffix, then the bound MAC, so the same dial has a separate
     * clock type on each device.
     */
    public static void saveDialClockType(String id, int clockType) {
        SPUtil.put(id + DIAL_CLOCK_TYPE + DeviceCache.getBindMac(), clockType);
    }

    public static int getDialClockType(String id) {
        // Returns -1 when no clock type has been saved for this dial on the bound MAC.
        return (int) SPUtil.get(id + DIAL_CLOCK_TYPE + DeviceCache.getBindMac(), -1);
    }

    /**
     * The key is dial id plus user id. The instanceof check returns 0 instead of throwing when the
     * stored value is not an Integer.
     */
    public static int getDialState(String id) {
        Object object = SPUtil.get(id + DeviceCache.getUserId(), 0);
        if (object instanceof Integer) {
            return (int) object;
        }
        return 0;
    }

    /**
     * Writes an int under id + user id, which getDialState reads back with its type check.
     */
    public static void saveDialState(String id, int clockType) {
        SPUtil.put(id + DeviceCache.getUserId(), clockType);
    }

    /**
     * De-duplicates on id and priority, then writes to the new or old icon key according to
     * isNewSportIconProtocol.
     */
    public static void saveSportIconList(List<SportTypeBean.SportTypeBeanItem> sportTypeBeanItems) {
        //去除重复
        Map<String, SportTypeBean.SportTypeBeanItem> mMap = new LinkedHashMap<>();
        List<SportTypeBean.SportTypeBeanItem> uniqueList = new LinkedList<>();
        if (ListUtils.isNotEmpty(sportTypeBeanItems)) {
            for (SportTypeBean.SportTypeBeanItem bean : sportTypeBeanItems) {
                // The key is, for example, "5priority2" for id 5 and priority 2. The same id at a
                // different priority is kept as a separate item.
                mMap.put(bean.id + "priority" + bean.priority, bean);
            }
            for (Map.Entry<String, SportTypeBean.SportTypeBeanItem> entry : mMap.entrySet()) {
                uniqueList.add(entry.getValue());
            }
        }
        String data = new Gson().toJson(uniqueList);
        // The protocol flag is checked at save time, so data saved under one protocol is not
        // visible through the getter under the other.
        SPUtil.put(getCommByDeviceType() + (DeviceCache.isNewSportIconProtocol() ? KEY_NEW_SPORT_TYPE_ICON : KEY_SPORT_TYPE_ICON), data);
    }

    /**
     * Same de-duplication and protocol-dependent key choice as saveSportIconList, but for the
     * "other" sport list.
     */
    public static void saveSportOtherList(List<SportTypeBean.SportTypeBeanItem> sportTypeBeanItems) {
        //去除重复
        Map<String, SportTypeBean.SportTypeBeanItem> mMap = new LinkedHashMap<>();
        List<SportTypeBean.SportTypeBeanItem> uniqueList = new LinkedList<>();
        if (ListUtils.isNotEmpty(sportTypeBeanItems)) {
            for (SportTypeBean.SportTypeBeanItem bean : sportTypeBeanItems) {
                mMap.put(bean.id + "priority" + bean.priority, bean);
            }
            for (Map.Entry<String, SportTypeBean.SportTypeBeanItem> entry : mMap.entrySet()) {
                uniqueList.add(entry.getValue());
            }
        }
        String data = new Gson().toJson(uniqueList);
        SPUtil.put(getCommByDeviceType() + (DeviceCache.isNewSportIconProtocol() ? KEY_NEW_SPORT_TYPE_OTHER : KEY_SPORT_TYPE_OTHER), data);
    }

    /**
     * Reads from whichever icon key matches the current protocol flag, returning an empty list
     * when that key is empty.
     */
    public static List<SportTypeBean.SportTypeBeanItem> getSportIconList() {
        String data = (String) SPUtil.get(getCommByDeviceType() + (DeviceCache.isNewSportIconProtocol() ? KEY_NEW_SPORT_TYPE_ICON : KEY_SPORT_TYPE_ICON), "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<SportTypeBean.SportTypeBeanItem>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Reads the "other" list from the key chosen by the current protocol flag, and returns an
     * empty list when nothing is stored.
     */
    public static List<SportTypeBean.SportTypeBeanItem> getSportOtherList() {
        String data = (String) SPUtil.get(getCommByDeviceType() + (DeviceCache.isNewSportIconProtocol() ? KEY_NEW_SPORT_TYPE_OTHER : KEY_SPORT_TYPE_OTHER), "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<SportTypeBean.SportTypeBeanItem>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Uses the same id-plus-priority de-duplication, but always writes to KEY_SPORT_TYPE_ALL_LIST,
     * whatever the protocol flag.
     */
    public static void saveSportAllList(List<SportTypeBean.SportTypeBeanItem> sportTypeBeanItems) {
        //去除重复
        Map<String, SportTypeBean.SportTypeBeanItem> mMap = new LinkedHashMap<>();
        List<SportTypeBean.SportTypeBeanItem> uniqueList = new LinkedList<>();
        if (ListUtils.isNotEmpty(sportTypeBeanItems)) {
            for (SportTypeBean.SportTypeBeanItem bean : sportTypeBeanItems) {
                mMap.put(bean.id + "priority" + bean.priority, bean);
            }
            for (Map.Entry<String, SportTypeBean.SportTypeBeanItem> entry : mMap.entrySet()) {
                uniqueList.add(entry.getValue());
            }
        }
        String data = new Gson().toJson(uniqueList);
        SPUtil.put(getCommByDeviceType() + KEY_SPORT_TYPE_ALL_LIST, data);
    }

    /**
     * Returns an empty list when the all-sports key is empty or missing.
     */
    public static List<SportTypeBean.SportTypeBeanItem> getSportAllList() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_SPORT_TYPE_ALL_LIST, "");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, new TypeToken<List<SportTypeBean.SportTypeBeanItem>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Keyed by the MAC passed in rather than the current device. Each write is logged.
     */
    public static void saveDeviceHasStartUp(String mac, boolean isStartUp) {
        iSave("save DeviceHasStartUp---" + mac + "," + isStartUp);
        SPUtil.put(getCommStrByDevice(mac) + DEVICE_HAS_STARTUP, isStartUp);
    }

    public static boolean getDeviceHasStartUp(String mac) {
        // Defaults to false for a MAC never saved. The read value is logged before it is returned.
        boolean isStartUp = (boolean) SPUtil.get(getCommStrByDevice(mac) + DEVICE_HAS_STARTUP, false);
        iSave("get DeviceHasStartUp---" + mac + "," + isStartUp);
        return isStartUp;
    }

    //是否已设置默认快速回复
    public static void setDefaultQuickReplyList(boolean isSet) {
        // Stored under the device-type prefix and cleared by unBindAction.
        // isSetDefaultQuickReplyList then reads false again.
        SPUtil.put(getCommByDeviceType() + KEY_DEF_QUICK_REPLY, isSet);
    }

    public static boolean isSetDefaultQuickReplyList() {
        return (boolean) SPUtil.get(getCommByDeviceType() + KEY_DEF_QUICK_REPLY, false);
    }

    /**
     * Uses the getCommStrByDevice prefix, while unBindAction removes this suffix under
     * getCommByDeviceType.
     */
    public static boolean isSaveDefWorldClock() {
        return (boolean) SPUtil.get(getCommStrByDevice() + KEY_DEVICE_SAVE_DEF_WORLD_CLOCK, false);
    }

    public static void setSaveDefWorldClock(boolean isSave) {
        SPUtil.put(getCommStrByDevice() + KEY_DEVICE_SAVE_DEF_WORLD_CLOCK, isSave);
    }

    /**
     * Marks contact initialisation for the device type. The flag is removed on unbind and defaults
     * to false.
     */
    public static void setInitContacts(boolean isInit) {
        SPUtil.put(getCommByDeviceType() + KEY_INIT_CONTACTS, isInit);
    }

    public static boolean isInitContacts() {
        return (boolean) SPUtil.get(getCommByDeviceType() + KEY_INIT_CONTACTS, false);
    }

    /**
     * Serialises with Gson for storage and logs a GsonUtil serialisation of the same bean.
     */
    public static void saveEmergencyContacts(DeviceEmergencyContactBean contactBean) {
        String data = new Gson().toJson(contactBean);
        LogUtil.i(TAG, "存入紧急联系人:" + com.cyrolor.basic.utils.GsonUtil.toJson(contactBean));
        SPUtil.put(getCommByDeviceType() + KEY_DEVICE_EMERGENCY_CONTACT, data);
    }

    /**
     * Logs the raw stored JSON, then parses it directly into the bean class, or returns a new
     * empty bean when nothing is stored.
     */
    public static DeviceEmergencyContactBean getEmergencyContact() {
        String data = (String) SPUtil.get(getCommByDeviceType() + KEY_DEVICE_EMERGENCY_CONTACT, "");
        LogUtil.i(TAG, "获取紧急联系人:" + data);
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, DeviceEmergencyContactBean.class);
        } else {
            return new DeviceEmergencyContactBean();
        }
    }

    //持续的血氧检测

    public static void saveContinuousBloodOxygenSettings(BloodOxygenSettingsBean bloodOxygenSettingsBean) {
        // Stored as JSON under the device-type prefix, and removed by unBindAction.
        String data = new Gson().toJson(bloodOxygenSettingsBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_BLOOD_OXYGEN_SETTINGS, data);
    }

    /**
     * Returns the parsed settings, or a new BloodOxygenSettingsBean with class defaults. The
     * default is built on every call but is used only when nothing is stored.
     */
    public static BloodOxygenSettingsBean getContinuousBloodOxygenSettings() {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_BLOOD_OXYGEN_SETTINGS, "");
        BloodOxygenSettingsBean mRet = new BloodOxygenSettingsBean();
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, BloodOxygenSettingsBean.class);
        } else {
            return mRet;
        }
    }


    //经典蓝牙配置

    public static void saveDeviceClassicBleSettings(DeviceBleSettingsBean deviceBleSettingsBean) {
        // Saves under DEVICE_BLE_SETTINGS, the same key that getDeviceBleSettings reads.
        String data = new Gson().toJson(deviceBleSettingsBean);
        SPUtil.put(getCommByDeviceType() + DEVICE_BLE_SETTINGS, data);
    }

    /**
     * Returns a new DeviceBleSettingsBean with class defaults when the stored string is empty or
     * missing.
     */
    public static DeviceBleSettingsBean getDeviceBleSettings() {
        String data = (String) SPUtil.get(getCommByDeviceType() + DEVICE_BLE_SETTINGS, "");
        DeviceBleSettingsBean mRet = new DeviceBleSettingsBean();
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, DeviceBleSettingsBean.class);
        } else {
            return mRet;
        }
    }

    public static void saveDeviceEventList(List<DeviceEventEntity> list) {
        // A null list is passed to SPUtil as null. Any other list is stored as GsonUtil JSON.
        SPUtil.put(getCommByDeviceType() + KEY_DEVICE_EVENT_LIST, (list == null ? null : GsonUtil.toJson(list)));
    }

    public static List<DeviceEventEntity> getDeviceEventList() {
        // GsonUtil.formatJson2List turns the stored JSON, or "" when unset, into a list of
        // DeviceEventEntity.
        List<DeviceEventEntity> list = GsonUtil.formatJson2List((String) SPUtil.get(getCommByDeviceType() + KEY_DEVICE_EVENT_LIST, ""), DeviceEventEntity.class);
        // Returns a new ArrayList copied from the parsed list, or null when parsing yields null.
        // Callers must handle null.
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * Stored as an int under the device-type prefix. unBindAction does not remove it.
     */
    public static void saveScreenDuration(int screenDuration) {
        SPUtil.put(getCommByDeviceType() + KEY_SCREEN_DURATION, screenDuration);
    }

    public static int getScreenDuration() {
        // Returns 0 when no screen duration has been saved for the current device type.
        return (int) SPUtil.get(getCommByDeviceType() + KEY_SCREEN_DURATION, 0);
    }
}
