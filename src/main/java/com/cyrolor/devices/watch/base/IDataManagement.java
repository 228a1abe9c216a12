package com.cyrolor.devices.watch.base;

import com.cyrolor.data.model.bean.MuslimAllahInfo;
import com.cyrolor.data.model.bean.MuslimCalcParam;
import com.cyrolor.data.model.bean.MuslimPrayReminder;
import com.cyrolor.data.model.bean.MuslimPrayTime;
import com.cyrolor.data.model.bean.MuslimTasbihReminder;
import com.cyrolor.data.model.bean.MuslimTimeCalculateTypeParam;
import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.bo.DeviceBaseInfo;
import com.cyrolor.devices.bo.DeviceBleSettingsBean;
import com.cyrolor.devices.bo.DeviceEventEntity;
import com.cyrolor.devices.bo.DeviceUseInfo;
import com.cyrolor.devices.bo.NotifyMessageInfo;
import com.cyrolor.devices.bo.SleepMonitorSection;
import com.cyrolor.devices.bo.measure.StepMeasureBean;
import com.cyrolor.devices.bo.set.BloodOxygenSettingsBean;
import com.cyrolor.devices.bo.set.BrightnessBean;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.bo.set.DayNightBean;
import com.cyrolor.devices.bo.set.HeartRateWarnBean;
import com.cyrolor.devices.bo.set.NotDisturbBean;
import com.cyrolor.devices.bo.set.QuickModeBean;
import com.cyrolor.devices.bo.set.ReminderBean;
import com.cyrolor.devices.bo.set.TargetBean;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.callback.SyncTrainDataCallBack;
import com.cyrolor.devices.constants.StepMeasureType;
import com.cyrolor.devices.enums.ConfigQueryEnum;
import com.cyrolor.devices.enums.LanguageType;
import com.cyrolor.devices.enums.VibrationLevelEnum;
import com.cyrolor.devices.utils.UnitBean;

import java.util.List;

/**
 * 手表--数据管理
 */
public interface IDataManagement {
    /**
     * 同步配置项数据
     */
    void syncConfig(ConfigQueryEnum configQueryEnums);

    /**
     * 同步健康数据
     */
    void syncHealthData(SyncActivityDataCallBack callBack);

    /**
     * 同步训练数据
     */
    void syncTrainingData(SyncTrainDataCallBack callBack);

    /**
     * 同步全部数据
     */
    void syncAllData();

    /**
     * 设置空指针
     */
    void setDataNull();

    /**
     * 清空全部数据
     */
    void clearAllData();

    /**
     * 重置
     */
    void onReset();

    /**
     * 是否是同步状态
     *
     * @return 同步状态
     */
    boolean isSyncing();

    /**
     * 是否是切换设备状态
     *
     * @return 切换设备状态
     */
    boolean isSwitchDevice();


    /**
     * 设置同步状态
     *
     * @param isSynData 同步状态
     */
    void setIsSyncing(boolean isSynData);

    /**
     * 设置同步进度
     *
     * @param index 同步进度
     */
    void setSyncProgress(int index);

    /**
     * 获取设备基础信息
     *
     * @return 设备基础信息
     */
    DeviceBaseInfo getDeviceBaseInfo();

    /**
     * 发送通知信息至手表
     *
     * @param appInfo  通知消息
     * @param callBack 设置结果回调
     */
    void sendNotifyMessage(NotifyMessageInfo appInfo, ComCallBack<Boolean> callBack);

    /**
     * 消息开关
     */
    void switchMsg(boolean allSteps);

    /**
     * 设置单位
     *
     * @param unitBean 单位参数
     * @param callBack 设置结果回调
     */
    void setUnit(UnitBean unitBean, DeviceSetCallBack callBack);


    /**
     * 设置时间
     *
     * @param callBack 设置结果回调
     */
    void setTime(DeviceSetCallBack callBack);

    /**
     * 获取单位设置对象,
     *
     * @return 单位
     */
    UnitBean getUnit();

    /**
     * 设置用户信息
     *
     * @param userInfoBean 用户数据
     * @param callBack     设置结果回调
     */
    void setUserInfo(DeviceUseInfo userInfoBean, DeviceSetCallBack callBack);

    /**
     * 设置语言
     *
     * @param languageType 语言类型
     * @param callBack     设置结果回调
     */
    void setLanguage(LanguageType languageType, DeviceSetCallBack callBack);

    /**
     * 获取语言配置信息
     *
     * @return 语言对象
     */
    LanguageType getLanguage();

    /**
     * 获取睡眠监测配置
     *
     * @return 睡眠监测配置
     */
    SleepMonitorSection getSleepMonitor();

    /**
     * 获取步骤测量方式配置
     *
     * @return 步测量方式测配置
     */
    StepMeasureType getStepMeasureType();

    /**
     * 设置睡眠监测
     *
     * @param sleepMonitorSection 配置项对象
     * @param callBack            设置结果回调
     */
    void setSleepMonitor(SleepMonitorSection sleepMonitorSection, DeviceSetCallBack callBack);

    /**
     * 设置闹钟列表
     *
     * @param beanList 闹钟列表
     * @param callBack 设置结果回调
     */
    void setDeviceAlarmList(List<AlarmBean> beanList, DeviceSetCallBack callBack);


    /**
     * 设置日夜模式
     *
     * @param sleepMonitorSection 配置项对象
     * @param callBack            设置结果回调
     */
    void setDayNigh(DayNightBean sleepMonitorSection, DeviceSetCallBack callBack);

    /**
     * 设置步数目标值
     *
     * @param targetBean 目标值对象
     * @param callBack   设置结果回调
     */
    void setTargetStepCount(TargetBean targetBean, DeviceSetCallBack callBack);

    /**
     * 获取步数目标值
     *
     * @return 步数目标值
     */
    int getTargetStepCount();

    /**
     * 获取设备闹钟列表
     */
    List<AlarmBean> getAlarmList();

    /**
     * 设置闹钟
     *
     * @param alarmBeans 闹钟对象
     * @param callBack   设置结果回调
     */
    void setAlarm(AlarmBean alarmBeans, DeviceSetCallBack callBack);

    /**
     * 设置表盘
     *
     * @param clockDialBean 表盘对象
     * @param callBack      设置结果回调
     */
    void setClockDial(ClockDialBean clockDialBean, DeviceSetCallBack callBack);

    /**
     * 删除表盘
     *
     * @param clockDialBean 表盘对象
     * @param callBack      设置结果回调
     */
    void deleteClockDial(ClockDialBean clockDialBean, DeviceSetCallBack callBack);

    /**
     * 删除单个闹钟信息
     *
     * @param deleteAlarmBeans 要删除的闹钟
     * @param callBack         设置结果回调
     */
    void deleteAlarm(AlarmBean deleteAlarmBeans, DeviceSetCallBack callBack);

    /**
     * 查询设备存储
     */
    void queryDeviceStorage(int type, ComCallBack<Long> callBack);

    /**
     * Switches sport monitoring on the watch; the meaning of release is not defined by this
     * interface, so implementations decide how it differs from value.
     */
    void setSportMonitorOnOff(boolean release, boolean value, DeviceSetCallBack callBack);

    /**
     * 设置蓝牙配置
     *
     * @param value    蓝牙配置
     * @param callBack 回调
     */
    void setBluetoothSettings(DeviceBleSettingsBean value, DeviceSetCallBack callBack);

    /**
     * 获取蓝牙配置
     *
     * @return 蓝牙配置
     */
    DeviceBleSettingsBean getBluetoothSettings(DeviceSetCallBack callBack);


    /**
     * 设置抬手状态
     *
     * @param value    开关
     * @param callBack 回调
     */
    void setHandUpStatus(boolean value, DeviceSetCallBack callBack);


    /**
     * 设置亮度
     */
    void setBrightness(BrightnessBean brightnessBean, DeviceSetCallBack callBack);


    /**
     * Configures one music control entry identified by index, with a display name plus separate
     * open and use flags; results come back through callBack.
     */
    void setMusicControlMode(String disPlayName, int index, boolean isOpen, boolean isUse, DeviceSetCallBack callBack);

    /**
     * 设置免打扰模式
     */
    void setNotDisturbStatus(NotDisturbBean notDisturbBean, DeviceSetCallBack callBack);

    /**
     * 设置心率自动测量开关
     */
    void setHeartRateAutoMode(boolean value, DeviceSetCallBack callBack);

    /**
     * 设置心率预警
     */
    void setHeartRateWarn(HeartRateWarnBean value, DeviceSetCallBack callBack);

    /**
     * 设置亮屏时长
     *
     * @param type     亮屏时长
     * @param callBack 结果回调
     */
    void setScreenDuration(int type, DeviceSetCallBack callBack);

    /**
     * 设置REM开关
     *
     * @param state    开关
     * @param callBack 结果回调
     */
    void setRem(boolean state, DeviceSetCallBack callBack);

    /**
     * 设置查找设备开关
     *
     * @param state    开关
     * @param callBack 结果回调
     */
    void setFindDeviceSwitch(boolean state, DeviceSetCallBack callBack);

    /**
     * 获取亮屏时长
     *
     * @param callBack 结果回调
     * @return 配置值
     */
    int getScreenDuration(DeviceSetCallBack callBack);

    /**
     * 销毁数据管理
     */
    void onDataDestroy();

    /**
     * 设置查找手机开关
     *
     * @param value    开关
     * @param callBack 结果回调
     */
    void setFindPhoneSwitch(boolean value, DeviceSetCallBack callBack);

    /**
     * 获取抬手状态
     *
     * @return 配置值
     */
    boolean getHandUpStatus();

    /**
     * 设置快捷模式
     */
    void setQuickMode(QuickModeBean setPosition, DeviceSetCallBack callBack);

    /**
     * 停止来电
     */
    void stopInComingCall(int type);

    /**
     * Reports whether the step measure control is currently pressed, so the implementation can
     * track press and release as two separate calls.
     */
    void onStepMeasureOnPress(boolean isPress);


    /**
     * Sends one step measurement to the watch during an active step measure session.
     */
    void sendStepMeasure(StepMeasureBean position);

    /**
     * Ends the step measure session started through the press and send calls above.
     */
    void onExitStepMeasure();

    /**
     * Returns the cached long sit reminder settings without a device round trip, unlike getters
     * that take a callback.
     */
    ReminderBean getLongSitNotice();

    ReminderBean getWashHandNotice();

    ReminderBean getDrinkWaterNotice();

    /**
     * Returns the current continuous blood oxygen settings; callBack reports the outcome of any
     * device query the implementation makes.
     */
    BloodOxygenSettingsBean getContinuousBloodOxygenSettings(DeviceSetCallBack callBack);


    void setContinuousBloodOxygenSettings(BloodOxygenSettingsBean value, DeviceSetCallBack callBack);

    /**
     * Replaces the event list on the watch with value; results arrive through callBack.
     */
    void setEventList(List<DeviceEventEntity> value, DeviceSetCallBack callBack);

    List<DeviceEventEntity> getEventList(DeviceSetCallBack callBack);
        /**
         * Reminder setters pair with the cached getters above, so a getter may return old values
         * until the set succeeds.
         */
        void setLongSitNotice(ReminderBean value, DeviceSetCallBack callBack);

        void setWashHandNotice(ReminderBean value, DeviceSetCallBack callBack);

        void setDrinkWaterNotice(ReminderBean value, DeviceSetCallBack callBack);
        /**
         * Sets the vibration strength on the watch to one VibrationLevelEnum value.
         */
        void setVibrationLevel(VibrationLevelEnum levelEnum, DeviceSetCallBack callBack);

    /**
     * Computes prayer times from calculateParam and returns the list asynchronously through
     * callBack, not as a return value.
     */
    void getPrayTimeList(MuslimCalcParam calculateParam, ComCallBack<List<MuslimPrayTime>> callBack);

    /**
     * The prayer, Allah list, rosary and calculation type settings all report success or failure
     * as a Boolean through ComCallBack.
     */
    void setPrayReminder(MuslimPrayReminder value, ComCallBack<Boolean> callBack);

    void getPrayReminder(ComCallBack<MuslimPrayReminder> comCallBack);

    void setAllahList(List<MuslimAllahInfo> value, ComCallBack<Boolean> callBack);

    void getAllahList(ComCallBack<List<MuslimAllahInfo>> comCallBack);

    void setRosaryReminder(MuslimTasbihReminder value, ComCallBack<Boolean> callBack);

    void getRosaryReminder(ComCallBack<MuslimTasbihReminder> comCallBack);

    void setCalculateType(MuslimTimeCalculateTypeParam value, ComCallBack<Boolean> callBack);

    void getCalculateType(ComCallBack<MuslimTimeCalculateTypeParam> comCallBack);

    /**
     * Battery level is requested here and delivered through callBack; this method returns nothing.
     */
    void getDeviceBattery(DeviceSetCallBack callBack);

    /**
     * 恢复出厂设置
     */
    void recoveryFactory();

    /**
     * Unregisters a callback passed to syncHealthData so it is no longer called after its owner is
     * gone.
     */
    void removeActivityCallBack(SyncActivityDataCallBack callBack);

    /**
     * Unregisters a callback passed to syncTrainingData.
     */
    void removeTrainCallBack(SyncTrainDataCallBack callBack);
}
