/*
 * Declares a listener for setting results, with a method for each kind of setting that receives a
 * bean, a list with a maxCount, or plain booleans and an int. It also nests enums that turn
 * integer codes into named modes. Every enum stores its code in a final mode field and exposes it
 * through getMode. Each also offers a static intToEnum that scans values() in declaration order,
 * returns the first constant whose code matches, and otherwise returns a fixed default. Because
 * the scan stops at the first match, a constant that shares its code with an earlier one is never
 * returned by intToEnum.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.BodyTemperatureSettingBean;
import com.zaldevel.ble.bean.ClassicBluetoothStateBean;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.ContinuousBloodOxygenSettingsBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.FindWearSettingsBean;
import com.zaldevel.ble.bean.HeartRateMonitorBean;
import com.zaldevel.ble.bean.NotificationSettingsBean;
import com.zaldevel.ble.bean.PressureModeBean;
import com.zaldevel.ble.bean.SchedulerBean;
import com.zaldevel.ble.bean.SchoolBean;
import com.zaldevel.ble.bean.ScreenDisplayBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SimpleSettingSummaryBean;
import com.zaldevel.ble.bean.SleepModeBean;
import com.zaldevel.ble.bean.SleepReminder;
import com.zaldevel.ble.bean.WorldClockBean;
import com.zaldevel.ble.bean.WristScreenBean;

import java.util.List;

/**
 * Implementations get one callback for each kind of setting result; list results come with a
 * maxCount alongside, and some settings report only support or on/off flags.
 */
public interface SettingMenuCallBack {

    void onSimpleSettingResult(SimpleSettingSummaryBean simpleSettingSummaryBean);//简单设置摘要

    void onClockInfoResult(List<ClockInfoBean> clockInfoBeans, int maxCount);//获取表盘信息

    void onSchedulerResult(SchedulerBean schedulerBean);//日程支持

    void onWorldClockResult(List<WorldClockBean> worldClockBeanList);//世界时钟

    void onWristScreenResult(WristScreenBean wristScreenBean);//抬腕亮屏

    void onHeartRateMonitorResult(HeartRateMonitorBean heartRateMonitorBean);//心率监测

    void onBodyTemperatureSettingResult(BodyTemperatureSettingBean bodyTemperatureSettingBean);//体温监测

    void onPressureModeResult(PressureModeBean pressureModeBean);//压力模式

    void onPowerSavingResult(boolean isSupport);//省电模式

    void onRapidEyeMovementResult(boolean isSupport);//快速眼动

    void onScreenDisplayResult(ScreenDisplayBean screenDisplayBean);//屏幕显示

    void onContinuousBloodOxygenSetting(ContinuousBloodOxygenSettingsBean bloodOxygenSettingsBean);//持续的血氧设置

    void onSleepModeResult(SleepModeBean sleepModeBean);//睡眠模式

    void onDoNotDisturbModeResult(DoNotDisturbModeBean doNotDisturbModeBean);//勿扰模式

    void onMotionRecognitionResult(boolean isSupport,boolean isOpen);//运动识别

    void onHaveMealsReminderResult(CommonReminderBean haveMealsReminderBean);//吃饭提醒

    void onWashHandReminderResult(CommonReminderBean washHandReminderBean);//洗手提醒

    void onSchoolModeResult(SchoolBean schoolBean);//学校模式

    void onMedicationReminderResult(CommonReminderBean medicationReminderBean);//服药提醒

    void onEventInfoResult(List<EventInfoBean> eventInfoBeanList,int maxCount);//流转事件数据信息

    void onSedentaryReminderResult(CommonReminderBean sedentaryReminderBean);//久坐提醒

    void onOverlayScreenResult(boolean overlayScreen);//覆盖屏幕

    void onDrinkWaterReminderResult(CommonReminderBean drinkWaterReminderBean);//喝水提醒

    void onClassicBleStateSetting(ClassicBluetoothStateBean classicBluetoothStateBean);//经典蓝牙状态设置

    void onNotificationSetting(NotificationSettingsBean notificationSettingsBean);//通知设置

    void onScreenSettingResult(ScreenSettingBean screenSettingBean);

    void onVibrationResult(int vibration);

    void onSleepReminder(SleepReminder sleepReminder);

    void onFindWearSettings(FindWearSettingsBean findWearSettings);

    /**
     * Codes 0 to 3 map to the four timing modes, and intToEnum(getMode()) gives back the same
     * constant.
     */
    enum WristScreenTimingMode {

        ALL_DAY_ON(0),//全天开启
        TIMED_ON(0x1),//计时开启
        ALL_DAY_OFF(0x2),//全天关闭
        SMART_ON(0x3);//智能开启
        /**
         * Integer code for this constant, fixed at construction and used by intToEnum for
         * matching.
         */
        private final int mode;

        WristScreenTimingMode(int i) {
            this.mode = i;
        }

        /**
         * Linear scan in declaration order: intToEnum(2) returns ALL_DAY_OFF, while an unknown
         * code such as 7 or -1 falls through to ALL_DAY_ON.
         */
        public static WristScreenTimingMode intToEnum(int anInt) {
            for (WristScreenTimingMode wristScreenTimingMode : WristScreenTimingMode.values()) {
                if (wristScreenTimingMode.getMode() == anInt) {
                    return wristScreenTimingMode;
                }
            }
            return ALL_DAY_ON;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * Low, middle and high sensitivity carry codes 0, 1 and 2.
     */
    enum WristScreenSensitivityMode {

        SENSITIVITY_MODE_LOW(0),
        SENSITIVITY_MODE_MIDDLE(0x1),
        SENSITIVITY_MODE_HIGH(0x2);


        private final int mode;

        WristScreenSensitivityMode(int i) {
            this.mode = i;
        }

        public static WristScreenSensitivityMode intToEnum(int anInt) {
            for (WristScreenSensitivityMode wristScreenSensitivityMode : WristScreenSensitivityMode.values()) {
                if (wristScreenSensitivityMode.getMode() == anInt) {
                    return wristScreenSensitivityMode;
                }
            }
            // Any code outside 0 to 2 is read as the lowest sensitivity.
            return SENSITIVITY_MODE_LOW;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * Code 0 means automatic and 1 means off.
     */
    enum HeartRateMode {

        AUTO(0),
        OFF(0x1);


        private final int mode;

        HeartRateMode(int i) {
            this.mode = i;
        }

        public static HeartRateMode intToEnum(int anInt) {
            for (HeartRateMode heartRateMode : HeartRateMode.values()) {
                if (heartRateMode.getMode() == anInt) {
                    return heartRateMode;
                }
            }
            // Unknown codes fall back to OFF rather than to the constant with code 0, so
            // intToEnum(5) returns OFF.
            return OFF;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * Code 0 selects all-day measurement and 1 selects the intelligent variant.
     */
    enum ContinuousHeartRateMode {

        ALL_DAY_HEART_RATE(0),
        INTELLIGENT_HEART_RATE(0x1);

        private final int mode;

        ContinuousHeartRateMode(int i) {
            this.mode = i;
        }

        public static ContinuousHeartRateMode intToEnum(int anInt) {
            for (ContinuousHeartRateMode continuousHeartRateMode : ContinuousHeartRateMode.values()) {
                if (continuousHeartRateMode.getMode() == anInt) {
                    return continuousHeartRateMode;
                }
            }
            // Unknown codes default to ALL_DAY_HEART_RATE, the constant with code 0.
            return ALL_DAY_HEART_RATE;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * Same code layout as HeartRateMode: 0 is AUTO and 1 is OFF.
     */
    enum BodyTemperatureMode {

        AUTO(0),
        OFF(0x1);

        private final int mode;

        BodyTemperatureMode(int i) {
            this.mode = i;
        }

        public static BodyTemperatureMode intToEnum(int anInt) {
            for (BodyTemperatureMode bodyTemperatureMode : BodyTemperatureMode.values()) {
                if (bodyTemperatureMode.getMode() == anInt) {
                    return bodyTemperatureMode;
                }
            }
            // Unmatched input such as 3 yields OFF.
            return OFF;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * Uses the same four codes as WristScreenTimingMode, as a separate type for screen display
     * results.
     */
    enum ScreenDisplayTimingMode {

        ALL_DAY_ON(0),//全天开启
        TIMED_ON(0x1),//计时开启
        ALL_DAY_OFF(0x2),//全天关闭
        SMART_ON(0x3);//智能开启

        private final int mode;

        ScreenDisplayTimingMode(int i) {
            this.mode = i;
        }

        public static ScreenDisplayTimingMode intToEnum(int anInt) {
            for (ScreenDisplayTimingMode screenDisplayTimingMode : ScreenDisplayTimingMode.values()) {
                if (screenDisplayTimingMode.getMode() == anInt) {
                    return screenDisplayTimingMode;
                }
            }
            // Codes other than 0 to 3 resolve to ALL_DAY_ON.
            return ALL_DAY_ON;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * 0 is AUTO and 1 is OFF, as in the other auto/off enums.
     */
    enum ContinuousBloodOxygenMode {

        AUTO(0),
        OFF(0x1);

        private final int mode;

        ContinuousBloodOxygenMode(int i) {
            this.mode = i;
        }

        public static ContinuousBloodOxygenMode intToEnum(int anInt) {
            for (ContinuousBloodOxygenMode continuousBloodOxygenMode : ContinuousBloodOxygenMode.values()) {
                if (continuousBloodOxygenMode.getMode() == anInt) {
                    return continuousBloodOxygenMode;
                }
            }
            // Any other code falls back to OFF.
            return OFF;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * NO_VIBRATION and VIBRATION_1 both carry code 0, so the four constants cover only the three
     * codes 0, 1 and 2.
     */
    enum NotificationSettingsVibrationMode {

        NO_VIBRATION(0),
        VIBRATION_1(0),
        VIBRATION_2(0x1),
        VIBRATION_3(0x2);

        private final int mode;

        NotificationSettingsVibrationMode(int i) {
            this.mode = i;
        }

        /**
         * NO_VIBRATION is declared first, so intToEnum(0) returns it and never VIBRATION_1;
         * intToEnum(1) returns VIBRATION_2, and unknown codes return NO_VIBRATION.
         */
        public static NotificationSettingsVibrationMode intToEnum(int anInt) {
            for (NotificationSettingsVibrationMode vibrationMode : NotificationSettingsVibrationMode.values()) {
                if (vibrationMode.getMode() == anInt) {
                    return vibrationMode;
                }
            }
            return NO_VIBRATION;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * Both constants carry code 0.
     */
    enum NotificationSettingsRingMode {

        NO_RING(0),
        RING_1(0);

        private final int mode;

        NotificationSettingsRingMode(int i) {
            this.mode = i;
        }

        /**
         * Code 0 matches NO_RING first and every other code falls back to NO_RING, so this method
         * returns NO_RING for any input.
         */
        public static NotificationSettingsRingMode intToEnum(int anInt) {
            for (NotificationSettingsRingMode ringMode : NotificationSettingsRingMode.values()) {
                if (ringMode.getMode() == anInt) {
                    return ringMode;
                }
            }
            return NO_RING;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * Three levels with codes 0, 1 and 2.
     */
    enum VibrationMode {
        Level_1(0x0),
        Level_2(0x1),
        Level_3(0x2);

        private final int mode;

        VibrationMode(int i) {
            this.mode = i;
        }

        /**
         * intToEnum(1) returns Level_2; codes outside 0 to 2 return Level_1.
         */
        public static VibrationMode intToEnum(int anInt) {
            for (VibrationMode vibrationMode : VibrationMode.values()) {
                if (vibrationMode.getMode() == anInt) {
                    return vibrationMode;
                }
            }
            return Level_1;
        }

        public final int getMode() {
            return this.mode;
        }
    }

    /**
     * Same layout as NotificationSettingsVibrationMode, with NO_VIBRATION and VIBRATION_1 sharing
     * code 0.
     */
    enum FindWearSettingsVibrationMode {

        NO_VIBRATION(0),
        VIBRATION_1(0),
        VIBRATION_2(0x1),
        VIBRATION_3(0x2);

        private final int mode;

        FindWearSettingsVibrationMode(int i) {
            this.mode = i;
        }

        /**
         * The first declared match wins, so code 0 maps to NO_VIBRATION, 2 maps to VIBRATION_3,
         * and unknown codes map to NO_VIBRATION.
         */
        public static FindWearSettingsVibrationMode intToEnum(int anInt) {
            for (FindWearSettingsVibrationMode vibrationMode : FindWearSettingsVibrationMode.values()) {
                if (vibrationMode.getMode() == anInt) {
                    return vibrationMode;
                }
            }
            return NO_VIBRATION;
        }

        public final int getMode() {
            return this.mode;
        }

    }

    /**
     * NO_RING and RING_1 share code 0.
     */
    enum FindWearSettingsRingMode {

        NO_RING(0),
        RING_1(0);

        private final int mode;

        FindWearSettingsRingMode(int i) {
            this.mode = i;
        }

        /**
         * Returns NO_RING for every input, either as the first match for 0 or as the fallback.
         */
        public static FindWearSettingsRingMode intToEnum(int anInt) {
            for (FindWearSettingsRingMode ringMode : FindWearSettingsRingMode.values()) {
                if (ringMode.getMode() == anInt) {
                    return ringMode;
                }
            }
            return NO_RING;
        }

        public final int getMode() {
            return this.mode;
        }

    }

}
