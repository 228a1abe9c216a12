/*
 * Adds feature flags and small numeric limits on top of the field defaults. Abstract flags force
 * each concrete watch model to answer them. Non-abstract flags and limits give a default that a
 * model may override. The class holds no state of its own, and no method calls another, so each
 * answer is independent.
 */
package com.cyrolor.devices.watch.functions;

/**
 * 定义需要的功能，使用默认的值
 */
public abstract class BaseWatchFunctions extends BaseFunctionsField {

    public abstract boolean isSportShowFixed();
    /**
     * isSupportGoal and isSupportHIDBle are marked deprecated but are still abstract, so every
     * concrete subclass must still implement them, as DefaultWatchFunctions does.
     */
    @Deprecated
    public abstract boolean isSupportGoal();
    @Deprecated
    public abstract boolean isSupportHIDBle();
    public abstract boolean isSupportBlePhone();
    public abstract boolean isSupportCloseBlePhone();
    /**
     * Defaults to true, while the matching close flag is abstract; a model that overrides only the
     * close flag still reports opening as supported.
     */
    public boolean isSupportOpenBlePhone() {return true;}
    public abstract boolean isSupportWeather();
    public abstract boolean isSupportReminderLongSit();
    public abstract boolean isSupportSportType();
    public abstract boolean isSupportSportAutoStart();
    public abstract boolean isSupportSportAutoPause();
    public abstract boolean isSupportReminderDrinkWater();
    public abstract boolean isSupportReminderWashHand();
    public abstract boolean isSupportFindWear();
    public abstract boolean isSupportFindPhone();
    public abstract boolean isSupportMuslimFunction();
    public abstract boolean isSupportContacts();
    public abstract boolean isSupportFavoriteContacts();
    public abstract boolean isSupportDialMarket();
    public abstract boolean isSupportEmergencyContact();
    public abstract boolean isSupportLanguage();
    public abstract boolean isSupportAlarm();
    public abstract boolean isSupportQuickReply();
    public abstract boolean isSupportHeartRateMonitor();
    public abstract boolean isSupportContinuousBloodOxygen();
    public abstract boolean isSupportBluetoothSettings();
    public abstract boolean isSupportREM();
    public abstract boolean isSupportReboot();//关机和恢复出厂设置
    public abstract boolean isSupportVolumeControl();//音量调节
    public abstract boolean isSupportRestingHeartRateWarning();//静息心率预警
    /**
     * The three heart-rate warning flags differ: daily defaults to false, exercise defaults to
     * true, and resting is abstract.
     */
    public boolean isSupportDailyHeartRateWarning() {return false;}//日常心率预警
    public boolean isSupportExerciseHeartRateWarning() {return true;}//运动心率预警

    /**
     * 是否支持自定义视频表盘
     */
    public boolean isSupportCustomVideoDial() {
        return false;
    }

    public abstract boolean isSupportSmallFunction();
    public abstract boolean isSupportWorldClock();//世界时钟
    public abstract boolean isSupportNotify();
    public abstract boolean isSupportRemoteCamera();
    public abstract boolean isSupportDialDelete();

    public boolean isSupportEventReminder() {
        return false;
    }

    /**
     * The step, calorie and activity-duration goal flags, and the goal reminder flag, all default
     * to true, unlike most other non-abstract flags here, which default to false.
     */
    public boolean isSupportStepGoal() {
        return true;
    }
    public boolean isSupportCalorieGoal() {
        return true;
    }

    public boolean isSupportActivityDurationGoal() {
        return true;
    }

    public boolean isSupportSetGoalRemind() {
        return true;
    }

    /**
     * 闹钟是否支持备注
     */
    public boolean isSupportAlarmRemark() {
        return true;
    }

    public boolean isSupportAlarmLabel() {
        return true;
    }

    public boolean isSupportFastInstallDial() {
        return false;
    }

    public boolean isSupportImportLocalMusic() {
        return false;
    }

    public boolean isSupportQueryDeviceStorage() {
        return false;
    }

    public  boolean isSupportNavCompass(){return false;}
    public  boolean isSupportMapNav(){return false;}

    /**
     * The Bluetooth transfer flags for music, ebooks and video all default to false.
     */
    public boolean isSupportTransMusicByBT() {
        return false;
    }
    public boolean isSupportTransEbookByBT() {
        return false;
    }
    public boolean isSupportTransVideoByBT() {
        return false;
    }

    public boolean isSupportRemoteCameraRealTimePreview() {
        return false;
    };

    public boolean isSyncFindWearStatus() {
        return false;
    }

    /**
     * Defaults to true.
     */
    public boolean isBT_BLE_sameName() {
        return true;
    }

    /**
     * Defaults to true; DefaultWatchFunctions overrides it to false.
     */
    public boolean isNotifyAppsUnfold() {
        return true;
    }

    /**
     * 是否支持亮屏时长设置
     */
    public boolean isSupportScreenDuration() {
        return false;
    }

    /**
     * The numeric defaults are 1 side button, widget icon version 2, and at most 8 sports shown.
     */
    public int getSideButtonCount() {
        return 1;
    }

    public int getWidgetIconVersion() {
        return 2;
    }

    public int sportShownMaxCount() {
        return 8;
    }
    /**
     * 控制联系人最大的显示条目的上限。
     * 通讯录
     */
    public int contactsMaximumLimit() {
        // Defaults to 100 entries; DefaultWatchFunctions lowers this to 10.
        return 100;
    }

}
