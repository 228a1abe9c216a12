/*
 * Decodes each notification from a wearable into a WearProtos.SEWear envelope and routes it by its
 * function id to the matching static callback in CallBackUtils, usually after wrapping the
 * relevant protobuf part in a bean. parsing posts all of this to the main looper, so decoding,
 * callbacks and any follow-up requests run on the main thread in the order messages arrive. After
 * each message the id and error code go to ParsingStateManager, or UNKNOWN when anything threw.
 * Setting-change notices go through deviceRefSetting, which sends a fresh get request per setting
 * and uses MyRequestRunnable timers with requestMap to hold back repeated requests within
 * BleCommonAttributes.DELAYED_DEVICE_REF_SETTING.
 */
package com.zaldevel.ble.parsing;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zh.ble.wear.protobuf.BindAccountProtos;
import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.DeviceProtos;
import com.zh.ble.wear.protobuf.FactoryProtos;
import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zh.ble.wear.protobuf.LargeFileProtos;
import com.zh.ble.wear.protobuf.MicroFunctionProtos;
import com.zh.ble.wear.protobuf.MusicProtos;
import com.zh.ble.wear.protobuf.NotificationProtos;
import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zh.ble.wear.protobuf.SportingProtos;
import com.zh.ble.wear.protobuf.SystemTimeProtos;
import com.zh.ble.wear.protobuf.UserProfilesProtos;
import com.zh.ble.wear.protobuf.WatchFaceProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.BleCommonAttributes;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.DeviceLogger;
import com.zaldevel.ble.bean.ActiveMeasureResultBean;
import com.zaldevel.ble.bean.ActiveMeasureStatusBean;
import com.zaldevel.ble.bean.ActiveMeasuringBean;
import com.zaldevel.ble.bean.AutoSportDataBean;
import com.zaldevel.ble.bean.BindDeviceBean;
import com.zaldevel.ble.bean.BluetoothNameSettingBean;
import com.zaldevel.ble.bean.BodyTemperatureSettingBean;
import com.zaldevel.ble.bean.ClassicBleStatusBean;
import com.zaldevel.ble.bean.ClassicBluetoothStateBean;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.ContactBean;
import com.zaldevel.ble.bean.ContinuousBloodOxygenSettingsBean;
import com.zaldevel.ble.bean.DeviceInfoBean;
import com.zaldevel.ble.bean.DiyWatchFaceConfigBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.EmergencyContactBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.ExamSettingsBean;
import com.zaldevel.ble.bean.FindWearSettingsBean;
import com.zaldevel.ble.bean.HeartRateMonitorBean;
import com.zaldevel.ble.bean.LanguageListBean;
import com.zaldevel.ble.bean.MptPowerLogBean;
import com.zaldevel.ble.bean.NotificationSettingsBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.bean.PressureModeBean;
import com.zaldevel.ble.bean.RealTimeBean;
import com.zaldevel.ble.bean.SchedulerBean;
import com.zaldevel.ble.bean.SchoolBean;
import com.zaldevel.ble.bean.ScreenDisplayBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SecondaryScreenWearDataBean;
import com.zaldevel.ble.bean.SimpleSettingSummaryBean;
import com.zaldevel.ble.bean.SleepModeBean;
import com.zaldevel.ble.bean.SleepReminder;
import com.zaldevel.ble.bean.SportRequestBean;
import com.zaldevel.ble.bean.SportResponseBean;
import com.zaldevel.ble.bean.SportStatusBean;
import com.zaldevel.ble.bean.StockSymbolBean;
import com.zaldevel.ble.bean.UserInfo;
import com.zaldevel.ble.bean.WatchFaceInstallResultBean;
import com.zaldevel.ble.bean.WatchFaceListBean;
import com.zaldevel.ble.bean.WidgetBean;
import com.zaldevel.ble.bean.WorldClockBean;
import com.zaldevel.ble.bean.WristScreenBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.FirmwareLogStateCallBack;
import com.zaldevel.ble.utils.BleUtils;
import com.zaldevel.ble.utils.DeviceLog;
import com.zaldevel.ble.utils.DisReasonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only static members, so every caller shares one dispatch handler, one refresh handler, the
 * per-setting timers and requestMap; nothing is tied to a particular device instance.
 */
public class BleParsing {
    /**
     * Tag passed to every DeviceLogger call in this class, including the log lines written from
     * MyRequestRunnable.
     */
    private static final String TAG = "BleParsing";
    /**
     * Created on the first parsing call and bound to the main looper, then reused for every later
     * message so posts keep their order.
     */
    private static Handler switchMainHandler;

    /**
     * 设备返回数据
     *
     * @param valueByte 数据
     */
    public static void parsing(byte[] valueByte) {
        // Looper.getMainLooper can be called from any thread, so the handler can be built on
        // whatever thread first calls parsing; it is not rebuilt afterwards.
        if (switchMainHandler == null)
            switchMainHandler = new Handler(Looper.getMainLooper());
        // Decoding is deferred into the posted Runnable, so valueByte is read only when the main
        // thread gets to it; the array is captured as it is, not copied, and any change the caller
        // makes to it before then would be seen.
        switchMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // id starts at 0 so that when parseFrom throws before an id is read, the catch
                // block still has a value to report and the failure is recorded against id 0.
                int id = 0;
                try {
                    // parseFrom throws InvalidProtocolBufferException for bytes that do not form a
                    // valid SEWear message; that exception skips the whole switch and is handled
                    // by the outer catch.
                    WearProtos.SEWear wear = WearProtos.SEWear.parseFrom(valueByte);
                    id = wear.getId();
                    // errorNumber is the numeric form of the envelope's error code; many cases
                    // only log it, a few pass it on, and the watch face cases turn it into a
                    // boolean where 0 counts as success.
                    int errorNumber = wear.getErrorCode().getNumber();
                    // Failures while building this log line are caught here so they cannot skip
                    // the dispatch; the id is printed as two bytes of hex, as decimal, and as the
                    // SEFunctionId constant, which is null for an id the enum does not know.
                    try {
                        DeviceLogger.logInfo(TAG, "parsing id = "
                                + BleUtils.printHexString(BleUtils.int2Bytes(id, 2, true)) + " = " + id + " --> "
                                + WearProtos.SEWear.SEFunctionId.forNumber(id) + " errorCode = " + errorNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each case reads only the sub-message that belongs to its id; an id with no
                    // case falls to default and still reaches the ParsingStateManager report after
                    // the switch.
                    switch (id) {
                        case 32:
                            // Device info reply: the info and its nested battery status are
                            // delivered to deviceInfoCallBack as two separate calls, info first.
                            DeviceProtos.SEDeviceInfo deviceInfo = wear.getDevice().getDeviceInfo();
                            DeviceProtos.SEDeviceBatteryStatus deviceBatteryStatus = wear.getDevice().getDeviceInfo().getDeviceBatteryStatus();
                            // Protobuf getters return a default instance rather than null for an
                            // unset part, and an empty message prints as empty text, so the length
                            // test is what skips the callback when the device left this part out.
                            if (deviceInfo != null && deviceInfo.toString().length() > 0 && CallBackUtils.deviceInfoCallBack != null) {
                                //设备信息
                                CallBackUtils.deviceInfoCallBack.onDeviceInfo(new DeviceInfoBean(deviceInfo));
                            }
                            // Capacity and the charge status enum number are passed as plain ints;
                            // the battery callback is tested the same way as the info callback, so
                            // either can fire without the other.
                            if (deviceBatteryStatus != null && deviceBatteryStatus.toString().length() > 0 && CallBackUtils.deviceInfoCallBack != null) {
                                //设备电量信息
                                CallBackUtils.deviceInfoCallBack.onBatteryInfo(deviceBatteryStatus.getCapacity(), deviceBatteryStatus.getChargeStatus().getNumber());
                            }
                            // Both log lines run whether or not a callback is registered, so the
                            // raw text of the reply is always recorded.
                            DeviceLogger.logWarn(TAG, "GET_DEVICE_INFO_VALUE device = " + deviceInfo.toString());
                            DeviceLogger.logWarn(TAG, "GET_DEVICE_INFO_VALUE deviceBattery = " + deviceBatteryStatus.toString());
                            break;
                        case 17:
                            // Bind check reply: the bean is built from the SEBindCheck part and
                            // used twice, first to update the current device name and then to
                            // report the bind result.
                            BindAccountProtos.SEBindCheck bindCheck = wear.getBindAccount().getBindCheck();
                            BindDeviceBean bindDeviceBean = new BindDeviceBean(bindCheck);
                            // Only a non-empty name is pushed to ControlBleTools, so a reply
                            // without a name leaves whatever name was set earlier.
                            if (!TextUtils.isEmpty(bindDeviceBean.name)) {
                                ControlBleTools.getInstance().nativeMethodSetCurrentDeviceName(bindDeviceBean.name);
                            }
                            DeviceLogger.logWarn(TAG, "BINDING_CHECK_VALUE bindDeviceBean = " + bindDeviceBean);
                            if (CallBackUtils.bindDeviceStateCallBack != null) {
                                // TextUtils.isEmpty treats null and empty alike; if any one of
                                // mac, serial number, device number or firmware version is
                                // missing, deviceVerify is forced to false, yet the bean is still
                                // delivered so the callback sees the fields that did arrive.
                                if (TextUtils.isEmpty(bindDeviceBean.mac) ||
                                        TextUtils.isEmpty(bindDeviceBean.serialNumber) ||
                                        TextUtils.isEmpty(bindDeviceBean.deviceNumber) ||
                                        TextUtils.isEmpty(bindDeviceBean.firmwareVersion)) {
                                    DeviceLogger.logError(TAG, "BINDING_CHECK_VALUE 绑定完成，固件返回基本信息缺失导致绑定失败 bindDeviceBean = " + bindDeviceBean);
                                    bindDeviceBean.deviceVerify = false;
                                }
                                CallBackUtils.bindDeviceStateCallBack.onDeviceInfo(bindDeviceBean);
                            }

                            break;
                        case 19:
                            // User id verify reply: the whole bind account part is read so its
                            // verify result can be both logged and reported.
                            BindAccountProtos.SEBindAccount account = wear.getBindAccount();
                            DeviceLogger.logWarn(TAG, "VERIFY_USER_NUMBER_VALUE = " + "Verify userid = " + account.getVerifyResult().toString());
                            // The boolean result type is turned into an int for the callback: true
                            // is reported as 0 and false as 1.
                            if (CallBackUtils.verifyUserIdCallBack != null) {
                                //userid验证状态
                                CallBackUtils.verifyUserIdCallBack.onVerifyState(account.getVerifyResult().getVerifyResultType() ? 0 : 1);
                            }
                            break;
                        case 16:
                            // Binding status query reply; the boolean is passed through unchanged.
                            boolean requestBindingStatus = wear.getBindAccount().getRequestBindingStatus();
                            DeviceLogger.logWarn(TAG, "INQUIRY_BINDING_STATUS_VALUE isBind = " + requestBindingStatus);
                            if (CallBackUtils.requestDeviceBindStateCallBack != null) {
                                //绑定状态
                                CallBackUtils.requestDeviceBindStateCallBack.onBindState(requestBindingStatus);
                            }
                            break;
                        case 23:
                            // The unbind reply only logs the error code here; it does not change
                            // which path runs, the delay below runs either way.
                            DeviceLogger.logWarn(TAG, "UNBIND_REQUEST_VALUE errorCode = " + errorNumber);
                            // When a callback is registered, disconnect and unbindDeviceSuccess
                            // run together 1000 ms later on the main looper; with no callback
                            // registered at this moment, neither the disconnect nor the notice
                            // happens.
                            if (CallBackUtils.unbindDeviceCallBack != null) {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ControlBleTools.getInstance().disconnect();
                                        CallBackUtils.unbindDeviceCallBack.unbindDeviceSuccess();
                                    }
                                }, 1000);
                            }
                            break;
                        case 28:
                            // Acknowledgement of the unbind confirmation; only the error code is
                            // logged.
                            DeviceLogger.logWarn(TAG, "UNBIND_REQUEST_CONFIRM_VALUE errorCode = " + errorNumber);
                            break;
                        case 25:
                            // Classic Bluetooth connection status reply: the same status is logged
                            // twice, once through the bean's text and once as the raw protobuf
                            // text, before the bean is delivered.
                            BindAccountProtos.SEClassicBluetoothStatus classicBluetoothStatus = wear.getBindAccount().getClassicBluetoothStatus();

                            ClassicBleStatusBean classicBleStatusBean = new ClassicBleStatusBean(classicBluetoothStatus);
                            DeviceLogger.logWarn(TAG, "INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS_VALUE  = Switch" + classicBleStatusBean.toString());
                            DeviceLogger.logWarn(TAG, "INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS_VALUE  = " + classicBluetoothStatus);
                            if (CallBackUtils.classicBleConnectStatusCallBack != null) {
                                CallBackUtils.classicBleConnectStatusCallBack.onConnectState(classicBleStatusBean);
                            }
                            break;
                        case 85:
                            // DIY watch face config reply; the bean is built before the callback
                            // check, so it is also logged when no callback is registered.
                            WatchFaceProtos.SEWatchFaceConfig watchFaceConfig = wear.getWatchFace().getWatchFaceConfig();
                            DiyWatchFaceConfigBean diyWatchFaceConfigBean = new DiyWatchFaceConfigBean(watchFaceConfig);
                            if (CallBackUtils.diyWatchFaceCallBack != null) {
                                CallBackUtils.diyWatchFaceCallBack.onDiyWatchFaceStatus(diyWatchFaceConfigBean);
                            }
                            DeviceLogger.logWarn(TAG, "REQUEST_DEVICE_WATCH_FACE_CONFIG_VALUE  = " + diyWatchFaceConfigBean.toString());
                            break;
                        case 100:
                            // The three ECG ids hand the whole envelope to EcgParsing, which reads
                            // its own parts; nothing is delivered from here.
                            DeviceLogger.logWarn(TAG, "ECG_COMMAND_SET_VALUE");
                            EcgParsing.EcgCommandSet(wear);
                            break;
                        case 102:
                            DeviceLogger.logWarn(TAG, "ECG_DATA_SEND_VALUE");
                            EcgParsing.EcgDataSend(wear);
                            break;
                        case 101:
                            DeviceLogger.logWarn(TAG, "ECG_RESPOND_VALUE");
                            EcgParsing.EcgRespond(wear);
                            break;

                        case 96:
                            // Sport status reply; the bean decides which of two callbacks receives
                            // it.
                            DeviceLogger.logWarn(TAG, "GET_SPORT_STATUS_VALUE");
                            SportingProtos.SESportStatus sportStatus = wear.getSporting().getSportStatus();
                            SportStatusBean sportStatusBean = new SportStatusBean(sportStatus);
                            // isAppLaunched selects the receiver: false goes to sportCallBack,
                            // true goes to secondaryScreenSportCallBack; only one of the two is
                            // tried, and nothing is sent if that one is unregistered.
                            if (!sportStatusBean.isAppLaunched) {
                                if (CallBackUtils.sportCallBack != null) {
                                    CallBackUtils.sportCallBack.onSportStatus(sportStatusBean);
                                }
                            } else {
                                if (CallBackUtils.secondaryScreenSportCallBack != null) {
                                    CallBackUtils.secondaryScreenSportCallBack.onSportStatus(sportStatusBean);
                                }
                            }
                            break;
                        case 97:
                            // Sport request from the device; the state number is always logged,
                            // but the request itself may be dropped below.
                            SportingProtos.SESportRequest sportRequest = wear.getSporting().getSportRequest();
                            DeviceLogger.logWarn(TAG, "SPORT_REQUEST_VALUE  = state" + sportRequest.getState().getNumber());
                            // A request whose timestamp is 0 is ignored without any callback; only
                            // requests with a set timestamp become a SportRequestBean.
                            if (sportRequest.getTimestamp() != 0) {
                                SportRequestBean sportRequestBean = new SportRequestBean(sportRequest);
                                if (CallBackUtils.sportCallBack != null) {
                                    CallBackUtils.sportCallBack.onSportRequest(sportRequestBean);
                                }
                            }
                            break;
                        case 112:
                            // The type id list is ignored while FitnessParsing reports a run in
                            // progress, so a second list cannot restart it part way; otherwise
                            // every entry is logged at debug level and startPars begins a run from
                            // this list.
                            if (!FitnessParsing.isParsing()) {
                                FitnessProtos.SEFitnessTypeId.SEList fitnessTypeIdList = wear.getFitness().getFitnessTypeIdList();
                                DeviceLogger.logWarn(TAG, id + " GET_FITNESS_TYPE_ID_LIST_VALUE list size = " + fitnessTypeIdList.getListCount());
                                for (int i = 0; i < fitnessTypeIdList.getListCount(); i++) {
                                    DeviceLogger.logDebug(TAG, id + " GET_FITNESS_TYPE_ID_LIST_VALUE list i:" + i + " = " + fitnessTypeIdList.getList(i));
                                }
                                FitnessParsing.startPars(fitnessTypeIdList);
                            }
                            break;
                        case 115:
                            // Confirmation of a fitness type id; only the error code is logged.
                            DeviceLogger.logWarn(TAG, "CONFIRM_FITNESS_TYPE_ID_VALUE errorCode = " + errorNumber);
                            break;
                        case 113://载入fitness对象
                            DeviceLogger.logWarn(TAG, "REQUEST_FITNESS_TYPE_ID_VALUE");
                            // Each loaded fitness object is handed whole to FitnessParsing, which
                            // holds the state started by startPars.
                            FitnessParsing.parsingFitness(wear);
                            break;
                        case 117:
                            DeviceLogger.logWarn(TAG, "GET_FITNESS_SPORT_ID_LIST_VALUE");
                            // initParams on the SportParsing singleton runs before
                            // parsingFitnessSportIds, so each new sport id list is parsed after
                            // the params are set up again.
                            SportParsing.getInstance().initParams();
                            SportParsing.getInstance().parsingFitnessSportIds(wear);
                            break;

                        case 105:
                            // Start and stop markers for app messages; both only log.
                            DeviceLogger.logWarn(TAG, "MESSAGE_START_MESSAGE_VALUE");
                            break;
                        case 109:
                            DeviceLogger.logWarn(TAG, "MESSAGE_STOP_MESSAGE_VALUE");
                            break;
                        case 106:
                            // Measure status, progress and result each build a different bean from
                            // the same getAppMessageType part and go to a different method of
                            // activeMeasureCallBack.
                            ActiveMeasureStatusBean activeMeasureStatusBean = new ActiveMeasureStatusBean(wear.getSporting().getAppMessageType());
                            DeviceLogger.logWarn(TAG, "MESSAGE_SEND_WEAR_STATUS_VALUE:" + activeMeasureStatusBean);

                            //测量回调
                            if (CallBackUtils.activeMeasureCallBack != null) {
                                CallBackUtils.activeMeasureCallBack.onMeasureStatus(activeMeasureStatusBean);
                            }
                            break;
                        case 107:
                            ActiveMeasuringBean activeMeasuringBean = new ActiveMeasuringBean(wear.getSporting().getAppMessageType());
                            DeviceLogger.logWarn(TAG, "MESSAGE_SEND_MESSAGE_VALUE_VALUE:" + activeMeasuringBean);
                            //测量回调
                            if (CallBackUtils.activeMeasureCallBack != null) {
                                CallBackUtils.activeMeasureCallBack.onMeasuring(activeMeasuringBean);
                            }
                            break;
                        case 108:
                            ActiveMeasureResultBean activeMeasureResultBean = new ActiveMeasureResultBean(wear.getSporting().getAppMessageType());
                            DeviceLogger.logWarn(TAG, "MESSAGE_SEND_MESSAGE_RESULT_VALUE:" + activeMeasureResultBean);
                            //测量回调
                            if (CallBackUtils.activeMeasureCallBack != null) {
                                CallBackUtils.activeMeasureCallBack.onMeasureResult(activeMeasureResultBean);
                            }
                            break;
                        case 110:
                            DeviceLogger.logWarn(TAG, "GET_AUTO_SPORT_DATA_LIST_VALUE:" + errorNumber);
                            // The list is built even when there is no data, so the callback
                            // receives an empty list rather than null when the device sends no
                            // entries.
                            List<AutoSportDataBean> autoSportDataBeans = new ArrayList<>();
                            if (wear.getSporting().getAutoSportDataList() != null && wear.getSporting().getAutoSportDataList().getListCount() > 0) {
                                for (int i = 0; i < wear.getSporting().getAutoSportDataList().getListCount(); i++) {
                                    autoSportDataBeans.add(new AutoSportDataBean(wear.getSporting().getAutoSportDataList().getList(i)));
                                }
                            }
                            if (CallBackUtils.autoSportDataCallBack != null) {
                                CallBackUtils.autoSportDataCallBack.onAutoSportData(autoSportDataBeans);
                            }
                            break;

                        case 128:
                            // Weather and time acknowledgements from here only log the error code.
                            DeviceLogger.logWarn(TAG, "HOURLY_WEATHER_VALUE :" + errorNumber);
                            break;
                        case 48:
                            DeviceLogger.logWarn(TAG, "SET_SYSTEM_TIME_VALUE errorCode = " + errorNumber);
                            break;
                        case 49:
                            DeviceLogger.logWarn(TAG, "SET_12_24_TIME_TYPE_VALUE errorCode = " + errorNumber);
                            break;
                        case 51:
                            DeviceLogger.logWarn(TAG, "SET_WORLD_CLOCK_INFO_VALUE");
                            break;
                        case 50:
                            // World clock list reply: each entry becomes a WorldClockBean in the
                            // order the device sent them, and the list goes to
                            // settingMenuCallBack.
                            SystemTimeProtos.SEWorldClockInfo.SEList systemList = wear.getSystemTime().getWorldClockInfoList();
                            ArrayList<WorldClockBean> worldClockBeans = new ArrayList<>();
                            for (int i = 0; i < systemList.getListCount(); i++) {
                                worldClockBeans.add(new WorldClockBean(systemList.getList(i)));
                            }
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onWorldClockResult(worldClockBeans);
                            }
                            break;
                        case 66:
                            // Unit, temperature, language and user profile set replies are
                            // acknowledgements that only log the error code.
                            DeviceLogger.logWarn(TAG, "SET_UNIT_TYPE_VALUE errorCode = " + errorNumber);
                            break;
                        case 67:
                            DeviceLogger.logWarn(TAG, "SET_TEMPERATURE_TYPE_VALUE errorCode = " + errorNumber);
                            break;
                        case 64:
                            DeviceLogger.logWarn(TAG, "SET_LANGUAGE_VALUE errorCode = " + errorNumber);
                            break;
                        case 68:
                            DeviceLogger.logWarn(TAG, "SET_USER_PROFILE_VALUE errorCode = " + errorNumber);
                            break;
                        case 69:
                            DeviceLogger.logWarn(TAG, "SET_USER_INFORMATION_VALUE errorCode = " + errorNumber);
                            break;
                        case 70:
                            // User profile reply: the same UserInfo feeds three callback methods
                            // in turn, the full profile, the weather switch, and a derived
                            // day-time sleep flag.
                            UserInfo userInfo = new UserInfo(wear.getUserSettings().getUserProfile());
                            DeviceLogger.logWarn(TAG, "GET_USER_PROFILE_VALUE errorCode = " + errorNumber+","+userInfo.toString());
                            if (CallBackUtils.userInfoCallBack != null) {
                                CallBackUtils.userInfoCallBack.onUserInfo(userInfo);
                                CallBackUtils.userInfoCallBack.onAppWeatherSwitch(userInfo.appWeatherSwitch);
                                // isAM8 is true only when both sleep times exist, the start hour
                                // is 8 and the end hour is 20; for example start 8 and end 20
                                // gives true, while start 22 and end 7 gives false. Minutes are
                                // not checked.
                                boolean isAM8 = userInfo.userSleepStartTime != null && userInfo.userSleepEndTime != null
                                        && userInfo.userSleepStartTime.hour == 8 && userInfo.userSleepEndTime.hour == 20;
                                CallBackUtils.userInfoCallBack.onDayTimeSleep(isAM8);
                            }
                            break;
                        case 164:
                            DeviceLogger.logWarn(TAG, "REPORT_BASIC_DATA_VALUE :" + errorNumber);
                            break;
                        case 165:
                            // Only error code 0 builds real-time data; any other code calls onFail
                            // and reads nothing from the message.
                            if (errorNumber == 0) {
                                MicroFunctionProtos.SEBasicData basicData = wear.getMicroFunction().getBasicData();
                                RealTimeBean realTimeBean = new RealTimeBean();
                                RealTimeBean.DeviceBatteryInfo batteryInfo = new RealTimeBean.DeviceBatteryInfo();
                                // The physiological cycle comes from the same basic data part and
                                // is wrapped in its own bean below.
                                SettingMenuProtos.SEPhysiologicalCycle basicPhysiologicalCycle = wear.getMicroFunction().getBasicData().getPhysiologicalCycle();
                                // Each number is turned into its decimal text by string
                                // concatenation, so the bean carries text: 1234 steps becomes the
                                // string 1234, and a charge status enum becomes its number as
                                // text.
                                batteryInfo.capacity = basicData.getDeviceBatteryStatus().getCapacity() + "";
                                batteryInfo.chargeStatus = basicData.getDeviceBatteryStatus().getChargeStatus().getNumber() + "";
                                realTimeBean.steps = basicData.getSteps() + "";
                                realTimeBean.distance = basicData.getDistance() + "";
                                realTimeBean.calories = basicData.getCalories() + "";
                                realTimeBean.heartRate = basicData.getHeartRate() + "";
                                realTimeBean.bloodOxygen = basicData.getBloodOxygen() + "";
                                realTimeBean.effectiveStanding = basicData.getEffectiveStanding() + "";
                                realTimeBean.activityDuration = basicData.getActivityDuration() + "";
                                realTimeBean.sleepDuration = basicData.getSleepDuration() + "";
                                realTimeBean.effectiveStandingHour = basicData.getEffectiveStandingHour() + "";
                                realTimeBean.batteryInfo = batteryInfo;
                                realTimeBean.physiologicalCycle = new PhysiologicalCycleBean(basicPhysiologicalCycle);
                                realTimeBean.HBAData = basicData.getHBAData() + "";
                                realTimeBean.pressure = basicData.getPressure() + "";
                                realTimeBean.todayWakeCalorie = basicData.getTodayWakeCalorieData() + "";
                                realTimeBean.todaySportCalorie = basicData.getTodaySportCalorieData() + "";
                                // The three period arrays are filled only when the device included
                                // them; otherwise those fields keep what the RealTimeBean
                                // constructor set. Present bytes are first turned into hex text,
                                // then passed to byteStringEveryTwoToList.
                                if (basicData.hasStepsData())
                                    realTimeBean.stepsData = BleUtils.byteStringEveryTwoToList(BleUtils.bytes2HexString(basicData.getStepsData().toByteArray()));
                                if (basicData.hasDistanceData())
                                    realTimeBean.distanceData = BleUtils.byteStringEveryTwoToList(BleUtils.bytes2HexString(basicData.getDistanceData().toByteArray()));
                                if (basicData.hasCalorieData())
                                    realTimeBean.calorieData = BleUtils.byteStringEveryTwoToList(BleUtils.bytes2HexString(basicData.getCalorieData().toByteArray()));
                                DeviceLogger.logWarn(TAG, "REPORT_BASIC_DATA_VALUE :" + realTimeBean);

                                if (CallBackUtils.realTimeDataCallback != null) {
                                    CallBackUtils.realTimeDataCallback.onResult(realTimeBean);
                                }
                            } else {
                                if (CallBackUtils.realTimeDataCallback != null) {
                                    CallBackUtils.realTimeDataCallback.onFail();
                                }
                            }
                            break;
                        case 129:
                            DeviceLogger.logWarn(TAG, "FORECAST_WEATHER :" + errorNumber);
                            break;
                        case 130:
                            // The device's weather request is relayed to weatherCallBack; with no
                            // break the next case's log line is also written for this id.
                            DeviceLogger.logWarn(TAG, "REQUEST_WEATHER_VALUE  errorCode = " + errorNumber);
                            if (CallBackUtils.weatherCallBack != null) {
                                CallBackUtils.weatherCallBack.onRequestWeather();
                            }
                            // falls through to the SET_PRESSURE_VALUE log
                        case 131:
                            // Pressure set reply, also reached by the weather request case above;
                            // both end here with the same log line.
                            DeviceLogger.logWarn(TAG, "SET_PRESSURE_VALUE :" + errorNumber);
                            break;
                        case 132:
                            DeviceLogger.logWarn(TAG, "REQUEST_PRESSURE_VALUE  errorCode = " + errorNumber);
                            break;

                        //娱乐
                        case 160:
                            DeviceLogger.logWarn(TAG, "WEAR_SEND_FIND_PHONE_VALUE");
                            // Find phone request from the device; the mode enum is forwarded as
                            // its number.
                            MicroFunctionProtos.SEFindPhoneMode findPhoneMode = wear.getMicroFunction().getFindPhoneMode();
                            if (CallBackUtils.microCallBack != null) {
                                CallBackUtils.microCallBack.onWearSendFindPhone(findPhoneMode.getNumber());
                            }
                            break;
                        case 163:
                            // The device started a photo action; the photograph mode is forwarded
                            // as its enum number.
                            DeviceLogger.logWarn(TAG, "WEAR_SEND_PHOTOGRAGH_MODE_VALUE 设备触发摇摇拍照");
                            if (CallBackUtils.microCallBack != null) {
                                CallBackUtils.microCallBack.onPhotograph(wear.getMicroFunction().getPhotographMode().getNumber());
                            }
                            break;
                        case 166:
                            // Widget, application, quick widget, sport icon and other sport list
                            // set replies below only log.
                            DeviceLogger.logWarn(TAG, "SET_WIDGET_LIST_VALUE");
                            break;
                        case 167:
                            // Each list reply in this group is handled the same way: every
                            // SEWidget becomes a WidgetBean in the order sent, the list is logged,
                            // and it goes to a method of microCallBack chosen by the id.
                            MicroFunctionProtos.SEWidget.SEList list = wear.getMicroFunction().getWidgetList();
                            ArrayList<WidgetBean> list1 = new ArrayList<>();
                            for (int i = 0; i < list.getListCount(); i++) {
                                WidgetBean widgetBean = new WidgetBean(list.getList(i));
                                list1.add(widgetBean);
                            }

                            DeviceLogger.logWarn(TAG, "GET_WIDGET_LIST_VALUE " + list1.toString());
                            if (CallBackUtils.microCallBack != null) {
                                CallBackUtils.microCallBack.onWidgetList(list1);
                            }
                            break;
                        case 168:
                            DeviceLogger.logWarn(TAG, "SET_APPLICATION_LIST_VALUE");
                            break;
                        case 169:
                            // Application list: same handling as the widget list, read from the
                            // application list field.
                            MicroFunctionProtos.SEWidget.SEList list2 = wear.getMicroFunction().getApplicationList();
                            ArrayList<WidgetBean> list3 = new ArrayList<>();
                            for (int i = 0; i < list2.getListCount(); i++) {
                                WidgetBean widgetBean = new WidgetBean(list2.getList(i));
                                list3.add(widgetBean);
                            }
                            DeviceLogger.logWarn(TAG, "GET_APPLICATION_LIST_VALUE " + list3.toString());
                            if (CallBackUtils.microCallBack != null) {
                                CallBackUtils.microCallBack.onApplicationList(list3);
                            }
                            break;
                        case 171:
                            DeviceLogger.logWarn(TAG, "SET_QUICK_WIDGET_LIST_VALUE");
                            break;
                        case 172:
                            // Quick widget list: same handling, delivered through
                            // onQuickWidgetList.
                            MicroFunctionProtos.SEWidget.SEList list4 = wear.getMicroFunction().getQuickWidgetList();
                            ArrayList<WidgetBean> list5 = new ArrayList<>();
                            for (int i = 0; i < list4.getListCount(); i++) {
                                WidgetBean widgetBean = new WidgetBean(list4.getList(i));
                                list5.add(widgetBean);
                            }
                            DeviceLogger.logWarn(TAG, "GET_QUICK_WIDGET_LIST_VALUE " + list5.toString());
                            if (CallBackUtils.microCallBack != null) {
                                CallBackUtils.microCallBack.onQuickWidgetList(list5);
                            }
                            break;
                        case 173:
                            DeviceLogger.logWarn(TAG, "SET_SPORTS_ICON_LIST_VALUE");
                            break;
                        case 174:
                            // Sport icon list: same handling, delivered through
                            // onSportTypeIconList.
                            MicroFunctionProtos.SEWidget.SEList list6 = wear.getMicroFunction().getSportIconList();
                            ArrayList<WidgetBean> list7 = new ArrayList<>();
                            for (int i = 0; i < list6.getListCount(); i++) {
                                WidgetBean widgetBean = new WidgetBean(list6.getList(i));
                                list7.add(widgetBean);
                            }
                            DeviceLogger.logWarn(TAG, "GET_SPORTS_ICON_LIST_VALUE " + list7.toString());
                            if (CallBackUtils.microCallBack != null) {
                                CallBackUtils.microCallBack.onSportTypeIconList(list7);
                            }
                            break;
                        case 417:
                            DeviceLogger.logWarn(TAG, "SET_SPORTS_ICON_INFOWEAR_LIST_VALUE");
                            break;
                        case 418:
                            // Sport icon list for a second field of the same message, delivered
                            // through onSportWidgetSortList rather than the icon list method.
                            MicroFunctionProtos.SEWidget.SEList list8 = wear.getMicroFunction().getSportIconInfowearList();
                            ArrayList<WidgetBean> list9 = new ArrayList<>();
                            for (int i = 0; i < list8.getListCount(); i++) {
                                WidgetBean widgetBean = new WidgetBean(list8.getList(i));
                                list9.add(widgetBean);
                            }
                            DeviceLogger.logWarn(TAG, "GET_SPORTS_ICON_INFOWEAR_LIST_VALUE " + list9.toString());
                            if (CallBackUtils.microCallBack != null) {
                                CallBackUtils.microCallBack.onSportWidgetSortList(list9);
                            }
                            break;
                        case 175:
                            DeviceLogger.logWarn(TAG, "SET_SPORTS_OTHER_LIST_VALUE");
                            break;
                        case 416:
                            // Other sport list: same handling, delivered through
                            // onSportTypeOtherList.
                            MicroFunctionProtos.SEWidget.SEList list10 = wear.getMicroFunction().getSportOtherList();
                            ArrayList<WidgetBean> list11 = new ArrayList<>();
                            for (int i = 0; i < list10.getListCount(); i++) {
                                WidgetBean widgetBean = new WidgetBean(list10.getList(i));
                                list11.add(widgetBean);
                            }
                            DeviceLogger.logWarn(TAG, "GET_SPORTS_OTHER_LIST_VALUE " + list11.toString());
                            if (CallBackUtils.microCallBack != null) {
                                CallBackUtils.microCallBack.onSportTypeOtherList(list11);
                            }
                            break;

                        case 178:
                            // Notification send replies only log the error code.
                            DeviceLogger.logWarn(TAG, "SEND_SYSTEM_NOTIFICATION_VALUE errorCode = " + errorNumber);
                            break;
                        case 179:
                            DeviceLogger.logWarn(TAG, "SEND_APP_NOTIFICATION_VALUE errorCode = " + errorNumber);
                            break;
                        case 180:
                            // Call state change from the device; the enum is passed on as its
                            // number.
                            NotificationProtos.SECallState callState = wear.getNotification().getCallState();
                            if (CallBackUtils.callStateCallBack != null) {
                                CallBackUtils.callStateCallBack.onState(callState.getNumber());
                            }
                            break;
                        case 181:
                            // Quick reply list: only the text of each entry is kept, in order, and
                            // an empty list is still delivered.
                            NotificationProtos.SEQuickReply.SEList quickReplyList = wear.getNotification().getQuickReplyList();
                            ArrayList<String> strings = new ArrayList<>();
                            for (int i = 0; i < quickReplyList.getListCount(); i++) {
                                String content = quickReplyList.getList(i).getText();
                                strings.add(content);
                            }
                            if (CallBackUtils.quickReplyCallBack != null) {
                                CallBackUtils.quickReplyCallBack.onQuickReplyResult(strings);
                            }
                            break;
                        case 182:
                            DeviceLogger.logWarn(TAG, "SET_QUICK_REPLY_LIST_VALUE errorCode = " + errorNumber);
                            break;
                        case 183:
                            // A quick reply chosen on the device; phone number and text are passed
                            // as two separate values.
                            NotificationProtos.SEQuickReplyMessage message = wear.getNotification().getQuickReplyMessage();
                            if (CallBackUtils.quickReplyCallBack != null) {
                                CallBackUtils.quickReplyCallBack.onMessage(message.getPhoneNumber(), message.getText());
                            }
                            break;
                        case 184:
                            // Contact list reply: each entry becomes a ContactBean and the list
                            // goes to contactCallBack.
                            NotificationProtos.SEContacts.SEList contactsList = wear.getNotification().getContactsList();
                            ArrayList<ContactBean> contactBeans = new ArrayList<>();
                            for (int i = 0; i < contactsList.getListCount(); i++) {
                                NotificationProtos.SEContacts contacts = contactsList.getList(i);
                                ContactBean contactBean = new ContactBean(contacts);
                                contactBeans.add(contactBean);
                            }
                            if (CallBackUtils.contactCallBack != null) {
                                CallBackUtils.contactCallBack.onContactResult(contactBeans);
                            }
                            break;
                        case 185:
                            DeviceLogger.logWarn(TAG, "SET_CONTACTS_LIST_VALUE");
                            break;
                        case 186:
                            // Favourite contacts use the same ContactBean mapping as the contact
                            // list but a separate field and a separate callback,
                            // collectContactCallBack.
                            NotificationProtos.SEContacts.SEList collectionContactsList = wear.getNotification().getCollectionContactsList();
                            ArrayList<ContactBean> collectionBeans = new ArrayList<>();
                            for (int i = 0; i < collectionContactsList.getListCount(); i++) {
                                NotificationProtos.SEContacts contacts = collectionContactsList.getList(i);
                                ContactBean contactBean = new ContactBean(contacts);
                                collectionBeans.add(contactBean);
                            }
                            if (CallBackUtils.collectContactCallBack != null) {
                                CallBackUtils.collectContactCallBack.onContactResult(collectionBeans);
                            }
                            break;
                        case 187:
                            DeviceLogger.logWarn(TAG, "SET_COLLECTION_CONTACTS_LIST_VALUE");
                            break;
                        case 188:
                            // SOS contacts read: the whole SOS contacts part is logged and wrapped
                            // in one EmergencyContactBean.
                            NotificationProtos.SESOSContacts sosContacts = wear.getNotification().getSosContacts();
                            DeviceLogger.logWarn(TAG, "GET_SOS_CONTACTS_VALUE " + sosContacts.toString());
                            if (CallBackUtils.emergencyContactsCallBack != null) {
                                CallBackUtils.emergencyContactsCallBack.onEmergencyContacts(new EmergencyContactBean(sosContacts));
                            }
                            break;
                        case 433:
                            // Reads the same SOS contacts field as the read reply above but
                            // delivers it to emergencyContactSosCallBack through
                            // onSosMessageNeedSent, a separate path from the settings read.
                            NotificationProtos.SESOSContacts sosContacts1 = wear.getNotification().getSosContacts();
                            DeviceLogger.logWarn(TAG, "REQUEST_SOS_CONTACTS_MESSAGE_SEND_VALUE " + sosContacts1.toString());
                            if (CallBackUtils.emergencyContactSosCallBack != null) {
                                CallBackUtils.emergencyContactSosCallBack.onSosMessageNeedSent(new EmergencyContactBean(sosContacts1));
                            }
                            break;
                        case 466:
                            // Stock sync, delete and set replies only log the error code.
                            DeviceLogger.logWarn(TAG, "SYNC_STOCK_INFO_LIST_VALUE  errorCode = " + errorNumber);
                            break;
                        case 470:
                            // The device asks for stock data; the request is relayed to
                            // stockCallBack with no payload.
                            DeviceLogger.logWarn(TAG, "WEAR_REQUEST_VALUE  errorCode = " + errorNumber);
                            if (CallBackUtils.stockCallBack != null) {
                                CallBackUtils.stockCallBack.onWearRequestStock();
                            }
                            break;
                        case 467:
                            DeviceLogger.logWarn(TAG, "DELETE_STOCK_VALUE  errorCode = " + errorNumber);
                            break;
                        case 468:
                            DeviceLogger.logWarn(TAG, "SET_STOCK_LIST_VALUE  errorCode = " + errorNumber);
                            break;
                        case 469:
                            // Stock list reply: entries are wrapped in StockSymbolBean in order;
                            // with no entries the callback still gets an empty list.
                            SettingMenuProtos.SEStockSymbol.List stockSymbolList = wear.getSettingMenu().getStockSymbolList();
                            DeviceLogger.logWarn(TAG, "GET_STOCK_LIST_VALUE  size = " + stockSymbolList.getListCount());
                            List<StockSymbolBean> list12 = new ArrayList<>();
                            if (stockSymbolList.getListCount() > 0) {
                                for (int i = 0; i < stockSymbolList.getListCount(); i++) {
                                    StockSymbolBean stockSymbolBean = new StockSymbolBean(stockSymbolList.getList(i));
                                    list12.add(stockSymbolBean);
                                }
                            }
                            if (CallBackUtils.stockCallBack != null) {
                                CallBackUtils.stockCallBack.onStockInfoList(list12);
                            }
                            break;

                        case 192:
                            // Music request from the device; only the error code is logged before
                            // onRequestMusic.
                            DeviceLogger.logWarn(TAG, "REQUEST_MUSIC_STATE_VALUE errorCode = " + errorNumber);
                            if (CallBackUtils.musicCallBack != null) {
                                CallBackUtils.musicCallBack.onRequestMusic();
                            }
                            break;
                        case 193:
                            // Player control command from the device, forwarded as its enum
                            // number.
                            MusicProtos.SEMusic music = wear.getMusic();
                            if (CallBackUtils.musicCallBack != null) {
                                CallBackUtils.musicCallBack.onSendMusicCmd(music.getPlayerControlCommand().getNumber());
                            }
                            break;
                        case 194:
                            if (CallBackUtils.musicCallBack != null) {
                                // The device left music control; onQuitMusic carries no data.
                                CallBackUtils.musicCallBack.onQuitMusic();
                            }
                            break;
                        case 195:
                            DeviceLogger.logWarn(TAG, "SYNC_MUSIC_INFO_VALUE errorCode = " + errorNumber);
                            if (CallBackUtils.musicCallBack != null) {
                                // Music info sync reply; the raw error number is passed to the
                                // callback, so 0 and non-zero are told apart there.
                                CallBackUtils.musicCallBack.onSyncMusic(errorNumber);
                            }
                            break;

                        case 33:
                            // Stand-alone battery status reply, separate from the battery part
                            // nested in device info; the same empty-text test skips an unset
                            // status.
                            DeviceProtos.SEDeviceBatteryStatus deviceBatteryStatus1 = wear.getDevice().getDeviceBatteryStatus();
                            DeviceLogger.logWarn(TAG, "GET_DEVICE_BATTERY_STATUS_VALUE device = " + deviceBatteryStatus1.toString());
                            if (deviceBatteryStatus1.toString().length() > 0) {
                                if (CallBackUtils.deviceInfoCallBack != null) {
                                    CallBackUtils.deviceInfoCallBack.onBatteryInfo(deviceBatteryStatus1.getCapacity(), deviceBatteryStatus1.getChargeStatus().getNumber());
                                }
                            }
                            break;
                        case 34:
                            // Disconnect reason reply: the device info is combined with the
                            // reasons DisReasonUtils has collected on the phone side, so the
                            // callback sees both in one bean.
                            DeviceProtos.SEDeviceInfo device = wear.getDevice().getDeviceInfo();
                            DeviceLogger.logWarn(TAG, "GET_DEVICE_DISCONNECT_REASON_VALUE device = " + device.toString());
                            if (CallBackUtils.disconnectReasonCallBack != null) {
                                DeviceInfoBean deviceInfoBean = new DeviceInfoBean(device);
                                deviceInfoBean.setSdkLastDisconnectLog(DisReasonUtils.getInstance().getReasons());
                                CallBackUtils.disconnectReasonCallBack.onReason(deviceInfoBean);
                            }
                            break;
                        case 35:
                            // Power log reply; the bean is built and logged even when no callback
                            // is registered.
                            DeviceProtos.SEMptPowerLog mptPowerLog = wear.getDevice().getMptPowerLog();
                            MptPowerLogBean mptPowerLogBean = new MptPowerLogBean(mptPowerLog);
                            DeviceLogger.logWarn(TAG, "GET_MPT_POWER_LOG_VALUE_VALUE  = " + mptPowerLogBean.toString());
                            if (CallBackUtils.deviceMptPowerLogCallBack != null) {
                                CallBackUtils.deviceMptPowerLogCallBack.onMptPowerLog(mptPowerLogBean);
                            }
                            break;
                        case 144:
                            // OTA prepare reply: every prepare status, whatever its value, goes
                            // through onSuccess as both its number and its enum name.
                            LargeFileProtos.SEPrepareOtaResponse prepareOtaResponse = wear.getLargeFile().getPrepareOtaResponse();
                            DeviceLogger.logWarn(TAG, "PREPARE_OTA_VALUE  = " + prepareOtaResponse.toString());
                            if (CallBackUtils.deviceLargeFileStatusListener != null) {
                                CallBackUtils.deviceLargeFileStatusListener.onSuccess(prepareOtaResponse.getPrepareStatus().getNumber()
                                        , prepareOtaResponse.getPrepareStatus().name());
                            }
                            //响应OTA
                            break;
                        case 0:
                            // MTU reply: the reported MTU is turned into a payload size and
                            // requested from ControlBleTools.
                            int mtt = wear.getChangeMtu();
                            DeviceLogger.logWarn(TAG, "MTU_REQUEST_CHANGE_VALUE wear.getChangeMtu = " + mtt);
                            // Values below 3 or above 512 fall back to 20; others lose the 3-byte
                            // ATT header: 247 gives 244, 23 gives 20, 600 gives 20.
                            if (mtt < 3 || mtt > 512) {
                                mtt = 20;
                            } else {
                                mtt = mtt - 3;
                            }

                            DeviceLogger.logError(TAG, "MTU_REQUEST_CHANGE_VALUE mtu = " + mtt);
                            ControlBleTools.getInstance().nativeMethodRequestMTU(mtt);
                            // Any payload size other than 244 is also reported through
                            // errorLogCallBack, after the request above has already been made.
                            if (mtt != 244) {
                                if (CallBackUtils.errorLogCallBack != null) {
                                    CallBackUtils.errorLogCallBack.onResult("mtu --- " + mtt);
                                    CallBackUtils.errorLogCallBack.onError("MTU数据");
                                }
                            }
                            break;
                        case 83:
                            // Watch face install prepare reply; like the OTA reply, every status
                            // goes through onSuccess with its number and name.
                            WatchFaceProtos.SEWatchFaceResultInfo watchFaceResultInfo = wear.getWatchFace().getWatchFaceResultInfo();
                            DeviceLogger.logWarn(TAG, "PREPARE_INSTALL_WATCH_FACE_VALUE  = " + watchFaceResultInfo.toString());
                            if (CallBackUtils.deviceWatchFaceFileStatusListener != null) {
                                CallBackUtils.deviceWatchFaceFileStatusListener.onSuccess(watchFaceResultInfo.getPrepareStatus().getNumber()
                                        , watchFaceResultInfo.getPrepareStatus().name());
                            }
                            break;
                        case 84:
                            DeviceLogger.logWarn(TAG, "REPORT_INSTALL_WATCH_FACE_RESULT_VALUE errorCode = " + errorNumber);
                            // Install result is read and wrapped even when the error code is
                            // non-zero, so the bean carries the device's result as sent.
                            WatchFaceProtos.SEInstallResult installResult = wear.getWatchFace().getInstallResult();
                            WatchFaceInstallResultBean watchFaceInstallResultBean = new WatchFaceInstallResultBean(installResult);
                            if (CallBackUtils.watchFaceInstallCallBack != null) {
                                CallBackUtils.watchFaceInstallCallBack.onresult(watchFaceInstallResultBean);
                            }
                            break;
                        case 81:
                            DeviceLogger.logWarn(TAG, "SET_WATCH_FACE_VALUE errorCode = " + errorNumber);
                            if (CallBackUtils.watchFaceCallBack != null) {
                                // Set and remove watch face replies become a boolean: error code 0
                                // is true, anything else false.
                                CallBackUtils.watchFaceCallBack.setWatchFace(errorNumber == 0 ? true : false);
                            }
                            break;
                        case 82:
                            DeviceLogger.logWarn(TAG, "REMOVE_WATCH_FACE_VALUE errorCode = " + errorNumber);
                            if (CallBackUtils.watchFaceCallBack != null) {
                                CallBackUtils.watchFaceCallBack.removeWatchFace(errorNumber == 0 ? true : false);
                            }
                            break;
                        case 80:
                            // Watch face list reply: only id, current flag and removed flag are
                            // copied per entry, in order; the log runs after the callback.
                            WatchFaceProtos.SEWatchFaceItem.SEList watchFaceList = wear.getWatchFace().getWatchFaceList();
                            List<WatchFaceListBean> ls = new ArrayList<>();
                            for (int i = 0; i < watchFaceList.getListCount(); i++) {
                                WatchFaceListBean watchFaceListBean = new WatchFaceListBean();
                                watchFaceListBean.id = watchFaceList.getList(i).getId();
                                watchFaceListBean.isCurrent = watchFaceList.getList(i).getIsCurrent();
                                watchFaceListBean.isRemove = watchFaceList.getList(i).getIsRemove();
                                ls.add(watchFaceListBean);
                            }
                            if (CallBackUtils.watchFaceListCallBack != null) {
                                CallBackUtils.watchFaceListCallBack.onResponse(ls);
                            }

                            DeviceLogger.logWarn(TAG, "GET_WATCH_FACE_LIST_VALUE  = " + watchFaceList.toString());

                            break;
                        case 161:
                            // Find wear and photograph mode commands sent from the phone are
                            // acknowledged here with a log line only.
                            DeviceLogger.logWarn(TAG, "FIND_WEAR_VALUE");
                            break;
                        case 162:
                            DeviceLogger.logWarn(TAG, "PHONE_SEND_PHOTOGRAGH_MODE_VALUE");
                            break;
                        //通知
                        case 495:
                            // Setting menu reads from here on each wrap one SettingMenuProtos part
                            // in its bean and pass it to one settingMenuCallBack method; several
                            // log the bean first.
                            NotificationSettingsBean notificationSettingsBean = new NotificationSettingsBean(wear.getSettingMenu().getNotificationSettings());
                            DeviceLogger.logWarn(TAG, "GET_NOTIFICATION_SETTINGS_VALUE " + notificationSettingsBean);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onNotificationSetting(notificationSettingsBean);
                            }
                            break;
                        case 492:
                            // Pressure mode read; delivered through onPressureModeResult.
                            PressureModeBean pressureModeBean = new PressureModeBean(wear.getSettingMenu().getPressureMode());
                            DeviceLogger.logWarn(TAG, "GET_PRESSURE_MODE_VALUE " + pressureModeBean);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onPressureModeResult(pressureModeBean);
                            }
                            break;

                        //睡眠模式
                        case 489:
                            SleepModeBean sleepModeBean = new SleepModeBean(wear.getSettingMenu().getSleepMode());
                            DeviceLogger.logWarn(TAG, "GET_SLEEP_MODE_VALUE " + sleepModeBean);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onSleepModeResult(sleepModeBean);
                            }
                            break;

                        //日程提醒
                        case 486:
                            // The whole schedule reminder list goes into one SchedulerBean, not
                            // one bean per entry.
                            SchedulerBean schedulerBean = new SchedulerBean(wear.getSettingMenu().getScheduleReminderList());
                            DeviceLogger.logWarn(TAG, "GET_SCHEDULE_REMINDER " + schedulerBean);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onSchedulerResult(schedulerBean);
                            }
                            break;

                        //是否在上课时间
                        case 483:
                            SchoolBean schoolBean = new SchoolBean(wear.getSettingMenu().getSchoolMode());
                            DeviceLogger.logWarn(TAG, "GET_SCHOOL_MODE_VALUE " + schoolBean);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onSchoolModeResult(schoolBean);
                            }
                            break;

                        //连接类型
                        case 480:
                            // Classic Bluetooth state from the setting menu, separate from the
                            // connection status reply handled by the bind account case.
                            SettingMenuProtos.SEClassicBluetoothState classicBluetoothState = wear.getSettingMenu().getClassicBluetoothState();
                            ClassicBluetoothStateBean classicBluetoothStateBean = new ClassicBluetoothStateBean(classicBluetoothState);
                            DeviceLogger.logWarn(TAG, "GET_CLASSIC_BLUETOOTH_STATE_VALUE " + classicBluetoothStateBean.toString());
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onClassicBleStateSetting(classicBluetoothStateBean);
                            }
                            break;
                        //体温
                        case 477:
                            SettingMenuProtos.SEContinuousBodyTemperature continuousBodyTemperature = wear.getSettingMenu().getContinuousBodyTemperature();
                            BodyTemperatureSettingBean bodyTemperatureSettingBean = new BodyTemperatureSettingBean(continuousBodyTemperature);
                            DeviceLogger.logWarn(TAG, "GET_CONTINUOUS_BODY_TEMPERATURE_VALUE " + bodyTemperatureSettingBean.toString());
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onBodyTemperatureSettingResult(bodyTemperatureSettingBean);
                            }
                            break;
                        case 498:
                            // Continuous blood oxygen setting read; logged, then delivered.
                            ContinuousBloodOxygenSettingsBean bloodOxygenSettingsBean = new ContinuousBloodOxygenSettingsBean(wear.getSettingMenu().getContinuousBloodOxygenSetting());
                            DeviceLogger.logWarn(TAG, "GET_CONTINUOUS_BLOOD_OXYGEN_SETTINGS_VALUE " + bloodOxygenSettingsBean);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onContinuousBloodOxygenSetting(bloodOxygenSettingsBean);
                            }
                            break;
                        case 501:
                            // Find wear setting read; logged, then delivered.
                            FindWearSettingsBean findWearSettingsBean = new FindWearSettingsBean(wear.getSettingMenu().getFindWearSetting());
                            DeviceLogger.logWarn(TAG, "GET_FIND_WEAR_SETTINGS_VALUE " + findWearSettingsBean);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onFindWearSettings(findWearSettingsBean);
                            }
                            break;
                        case 504:
                            // Exam list reply: each entry's inner data becomes an
                            // ExamSettingsBean, and the device's maximum exam count is passed
                            // alongside the list to examModeDetailCallback.
                            SettingMenuProtos.SEExamData.SEList examDataList = wear.getSettingMenu().getExamDataList();
                            ArrayList<ExamSettingsBean> examSettingsBeans = new ArrayList<>();
                            for (int i = 0; i < examDataList.getListCount(); i++) {
                                examSettingsBeans.add(new ExamSettingsBean(examDataList.getList(i).getData()));
                            }
                            if (CallBackUtils.examModeDetailCallback != null) {
                                CallBackUtils.examModeDetailCallback.onExamDetail(examSettingsBeans, examDataList.getSupportMaxExam());
                            }
                            break;

                        //精简设置列表
                        case 250:
                            // Simple setting summary reply, logged through the bean text before
                            // delivery.
                            SettingMenuProtos.SESimpleSettingSummary simpleSettingSummary = wear.getSettingMenu().getSimpleSettingSummary();
                            SimpleSettingSummaryBean simpleSettingSummaryBean = new SimpleSettingSummaryBean(simpleSettingSummary);
                            DeviceLogger.logWarn(TAG, "GET_SIMPLE_SETTING_SUMMARY_VALUE " + simpleSettingSummaryBean.toString());
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onSimpleSettingResult(simpleSettingSummaryBean);
                            }
                            break;
                        //事件提醒
                        case 211:
                            // Event list reply: entries keep their order and the device's maximum
                            // event count goes with them.
                            SettingMenuProtos.SEEventInfo.SEList eventList = wear.getSettingMenu().getEventInfoList();
                            ArrayList<EventInfoBean> eventInfoBeans = new ArrayList<>();
                            for (int i = 0; i < eventList.getListCount(); i++) {
                                eventInfoBeans.add(new EventInfoBean(eventList.getList(i)));
                            }
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onEventInfoResult(eventInfoBeans, eventList.getSupportMaxEvents());
                            }

                            break;
                        // 心率
                        case 214:
                            // Heart rate monitor setting read; delivered with no log line.
                            SettingMenuProtos.SEHeartRateMonitor seHeartRateMonitor = wear.getSettingMenu().getHeartRateMonitor();
                            HeartRateMonitorBean heartRateMonitorBean = new HeartRateMonitorBean(seHeartRateMonitor);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onHeartRateMonitorResult(heartRateMonitorBean);
                            }
                            break;
                        //自动运动识别
                        case 254:
                            // Motion recognition read: the start and stop switches are passed as
                            // two separate values, not as a bean.
                            SettingMenuProtos.SEAutomaticMotionRecognition seAutomaticMotionRecognition = wear.getSettingMenu().getAutomaticMotionRecognition();
                            DeviceLogger.logWarn(TAG, WearProtos.SEWear.SEFunctionId.forNumber(id) + "->" + errorNumber);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onMotionRecognitionResult(seAutomaticMotionRecognition.getSportStartSwitch(), seAutomaticMotionRecognition.getSportStopSwitch());
                            }
                            break;
                        case 255:
                            DeviceLogger.logWarn(TAG, "SET_AUTOMATIC_MOTION_RECOGNITION_SETTING_VALUE");
                            break;
                        case 229:
                            // Do not disturb mode read; wrapped in a bean and delivered.
                            SettingMenuProtos.SEDoNotDisturbMode seDoNotDisturbMode = wear.getSettingMenu().getDoNotDisturbMode();
                            DoNotDisturbModeBean doNotDisturbModeBean = new DoNotDisturbModeBean(seDoNotDisturbMode);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onDoNotDisturbModeResult(doNotDisturbModeBean);
                            }
                            break;
                        case 251:
                            // Rapid eye movement read: only the on flag is passed on.
                            SettingMenuProtos.SERapidEyeMovement seRapidEyeMovement = wear.getSettingMenu().getRapidEyeMovement();
                            DeviceLogger.logWarn(TAG, WearProtos.SEWear.SEFunctionId.forNumber(id) + "->" + errorNumber);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onRapidEyeMovementResult(seRapidEyeMovement.getOn());
                            }
                            break;
                        //抬腕亮屏
                        case 208:
                            // Wrist screen read; wrapped in WristScreenBean and delivered.
                            SettingMenuProtos.SEWristScreen seWristScreen = wear.getSettingMenu().getWristScreen();
                            WristScreenBean wristScreenBean = new WristScreenBean(seWristScreen);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onWristScreenResult(wristScreenBean);
                            }
                            break;

                        //提醒锻炼
                        case 217:
                            SettingMenuProtos.SESedentaryReminder seSedentaryReminder = wear.getSettingMenu().getSedentaryReminder();
                            // Sedentary, drink water, medication, meal and hand wash reminders all
                            // share CommonReminderBean, built from their own proto types, but each
                            // goes to its own callback method.
                            CommonReminderBean commonSedentaryReminderBean = new CommonReminderBean(seSedentaryReminder);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onSedentaryReminderResult(commonSedentaryReminderBean);
                            }
                            break;
                        case 510:
                            // Sleep reminder read, wrapped in SleepReminder rather than
                            // CommonReminderBean.
                            SettingMenuProtos.SESleepReminder seSleepReminder = wear.getSettingMenu().getSleepReminderSetting();
                            SleepReminder sleepReminder = new SleepReminder(seSleepReminder);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onSleepReminder(sleepReminder);
                            }
                            break;

                        //呼叫提醒设置
                        case 507:
                            // Call reminder setting: mode and volume are passed separately to
                            // callReminderModeCallback, not to settingMenuCallBack.
                            SettingMenuProtos.SECallReminderSettings callReminderSettings = wear.getSettingMenu().getCallReminderSetting();
                            if (CallBackUtils.callReminderModeCallback != null) {
                                CallBackUtils.callReminderModeCallback.onResult(callReminderSettings.getMode(), callReminderSettings.getVolume());
                            }
                            break;
                        case 220:
                            // Alarm list reply: entries keep their order, and the device's maximum
                            // alarm count goes with them.
                            SettingMenuProtos.SEClockInfo.SEList clockInfoList = wear.getSettingMenu().getClockInfoList();
                            ArrayList<ClockInfoBean> clockInfoBeans = new ArrayList<>();
                            for (int i = 0; i < clockInfoList.getListCount(); i++) {
                                clockInfoBeans.add(new ClockInfoBean(clockInfoList.getList(i)));
                            }
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onClockInfoResult(clockInfoBeans, clockInfoList.getSupportMaxClocks());
                            }
                            break;

                        case 226:
                            SettingMenuProtos.SEDrinkWaterReminder drinkWaterReminder = wear.getSettingMenu().getDrinkWaterReminder();
                            CommonReminderBean commonDrinkWaterReminderBean = new CommonReminderBean(drinkWaterReminder);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onDrinkWaterReminderResult(commonDrinkWaterReminderBean);
                            }
                            break;
                        case 223:
                            SettingMenuProtos.SEMedicationReminder seMedicationReminder = wear.getSettingMenu().getMedicationReminder();
                            CommonReminderBean commonMedicationReminderBean = new CommonReminderBean(seMedicationReminder);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onMedicationReminderResult(commonMedicationReminderBean);
                            }
                            break;

                        case 232:
                            // Vibration intensity read: the enum value descriptor is logged and
                            // its number is what the callback receives.
                            SettingMenuProtos.SEVibrationIntensityMode seVibrationIntensityMode = wear.getSettingMenu().getVibrationIntensityMode();
                            DeviceLogger.logWarn(TAG, id + " GET_VIBRATION_INTENSITY_VALUE value = " + seVibrationIntensityMode.getValueDescriptor());
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onVibrationResult(seVibrationIntensityMode.getValueDescriptor().getNumber());
                            }
                            break;
                        case 235:
                            // Power saving and overlay screen reads pass only their on flag.
                            SettingMenuProtos.SEPowerSaving sePowerSaving = wear.getSettingMenu().getPowerSaving();
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onPowerSavingResult(sePowerSaving.getOn());
                            }
                            break;
                        case 238:
                            SettingMenuProtos.SEOverlayScreen seOverlayScreen = wear.getSettingMenu().getOverlayScreen();
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onOverlayScreenResult(seOverlayScreen.getOn());
                            }
                            break;
                        case 471:
                            SettingMenuProtos.SEHaveMealsReminder seHaveMealsReminder = wear.getSettingMenu().getHaveMealsReminder();
                            CommonReminderBean commonHaveMealsReminderBean = new CommonReminderBean(seHaveMealsReminder);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onHaveMealsReminderResult(commonHaveMealsReminderBean);
                            }
                            break;
                        case 474:
                            SettingMenuProtos.SEWashHandReminder seWashHandReminder = wear.getSettingMenu().getWashHandReminder();
                            CommonReminderBean commonWashHandReminderBean = new CommonReminderBean(seWashHandReminder);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onWashHandReminderResult(commonWashHandReminderBean);
                            }
                            break;
                        case 147:
                            // AGPS state reply: the error code is read again for the log, and only
                            // the boolean state reaches the callback.
                            int errorCode = wear.getErrorCode().getNumber();
                            DeviceLogger.logWarn(TAG, "REQUEST_AGPS_STATE_VALUE :" + errorCode + "  state=" + wear.getLargeFile().getAgpsState());
                            boolean agpsState = wear.getLargeFile().getAgpsState();
                            if (CallBackUtils.agpsCallBack != null) {
                                CallBackUtils.agpsCallBack.onRequestState(agpsState);
                            }
                            break;
                        case 148:
                            // Breakpoint continuation reply from the device about a file transfer.
                            LargeFileProtos.SEBreakpointContinuation breakpointContinuation = wear.getLargeFile().getBreakpointContinuation();
                            DeviceLogger.logWarn(TAG, "REQUEST_BREAKPOINT_CONTINUATION_STATE_VALUE  = " + breakpointContinuation.toString());
                            // Resuming from the given piece number needs both the state and the
                            // support flag to be true; otherwise nothing is resumed and only the
                            // log remains.
                            if (breakpointContinuation.getBreakpointContinuationState() && breakpointContinuation.getBreakpointContinuationSupport()) {
                                ControlBleTools.getInstance().nativeMethodBreakpointFromPiece(breakpointContinuation.getBreakpointContinuationStateSn());
                            }
                            break;

                        case 241:
                            // Information screen display read; wrapped and delivered.
                            SettingMenuProtos.SEInformationScreenDisplay informationScreenDisplay = wear.getSettingMenu().getInformationScreenDisplay();
                            ScreenDisplayBean screenDisplayBean = new ScreenDisplayBean(informationScreenDisplay);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onScreenDisplayResult(screenDisplayBean);
                            }
                            break;

                        case 244:
                            // Physiological cycle read, delivered to its own
                            // physiologicalCycleCallBack rather than settingMenuCallBack.
                            SettingMenuProtos.SEPhysiologicalCycle physiologicalCycle = wear.getSettingMenu().getPhysiologicalCycle();
                            PhysiologicalCycleBean cycle = new PhysiologicalCycleBean(physiologicalCycle);
                            DeviceLogger.logError(TAG, cycle.toString());
                            if (CallBackUtils.physiologicalCycleCallBack != null) {
                                CallBackUtils.physiologicalCycleCallBack.onPhysiologicalCycleResult(cycle);
                            }
                            break;
                        case 247:
                            // Screen setting read; wrapped and delivered.
                            SettingMenuProtos.SEScreenSetting screenSetting = wear.getSettingMenu().getScreenSetting();
                            ScreenSettingBean screenSettingBean = new ScreenSettingBean(screenSetting);
                            if (CallBackUtils.settingMenuCallBack != null) {
                                CallBackUtils.settingMenuCallBack.onScreenSettingResult(screenSettingBean);
                            }
                            break;
                        case 352:
                            // A request part takes priority: when present it is delivered and the
                            // break inside this if leaves the switch, so a response in the same
                            // message is not read. With neither part present nothing is delivered.
                            if (wear.getSporting().hasSportRequest()) {
                                SportingProtos.SESportRequest secondarySportRequest = wear.getSporting().getSportRequest();
                                SportRequestBean secondarySportRequestBean = new SportRequestBean(secondarySportRequest);
                                DeviceLogger.logWarn(TAG, "SECONDARY_SCREEN_SPORT_REQUEST_VALUE  request=" + secondarySportRequestBean);
                                if (CallBackUtils.secondaryScreenSportCallBack != null) {
                                    CallBackUtils.secondaryScreenSportCallBack.onSecondaryScreenSportRequestBean(secondarySportRequestBean);
                                }
                                break;
                            }
                            if (wear.getSporting().hasSportResponse()) {
                                SportingProtos.SESportResponse sportResponse = wear.getSporting().getSportResponse();
                                SportResponseBean sportResponseBean = new SportResponseBean(sportResponse);
                                DeviceLogger.logWarn(TAG, "SECONDARY_SCREEN_SPORT_REQUEST_VALUE response:" + sportResponseBean);
                                if (CallBackUtils.secondaryScreenSportCallBack != null) {
                                    CallBackUtils.secondaryScreenSportCallBack.onSecondaryScreenSportResponseBean(sportResponseBean);
                                }
                            }
                            break;
                        case 354:
                            DeviceLogger.logWarn(TAG, "SECONDARY_SCREEN_WEAR_SPORT_DATA_VALUE :" + errorNumber);
                            // Sport data sent by the device for the secondary screen; the log
                            // carries only the error code.
                            SportingProtos.SEWearSportData wearSportData = wear.getSporting().getWearSportData();
                            SecondaryScreenWearDataBean wearDataBean = new SecondaryScreenWearDataBean(wearSportData);
                            if (CallBackUtils.secondaryScreenSportCallBack != null) {
                                CallBackUtils.secondaryScreenSportCallBack.onSecondaryScreenWearData(wearDataBean);
                            }
                            break;
                        case 4097:
                            // Firmware log file chunk: the state is reported, the path is given at
                            // the end, and the chunk's bytes are saved below.
                            FactoryProtos.SEFileInfo file = wear.getFactory().getFile();
                            // File.getName keeps only the last path part, so a device path such as
                            // logs/a.bin is saved and reported as a.bin.
                            String logFileName = new File(file.getFileName()).getName();
                            if (CallBackUtils.firmwareLogStateCallBack != null) {
                                //设备未返回状态时的默认状态
                                int state = 2;
                                if (file.hasFileState())
                                    state = file.getFileState();
                                CallBackUtils.firmwareLogStateCallBack.onFirmwareLogState(state);
                                // Only the END state also reports a path, built under the app's
                                // external deviceLog folder plus the file name, and only when
                                // ControlBleTools holds a context.
                                if (state == FirmwareLogStateCallBack.FirmwareLogState.END.getState()){
                                    if (ControlBleTools.getInstance().mContext != null){
                                        CallBackUtils.firmwareLogStateCallBack.onFirmwareLogFilePath(ControlBleTools.getInstance().mContext.getExternalFilesDir("deviceLog")+ File.separator+ logFileName);
                                    }
                                }

                            }
                            DeviceLogger.logDebug(TAG, "FILE_INFO_UPDATE_VALUE :" + errorNumber + ",  getFileName = " + file.getFileName() + ", hasFileState="
                                    + file.hasFileState() + ", state = " + file.getFileState() + "  getData = " + file.getData().size());
                            // Every chunk is saved through DeviceLog under the short file name,
                            // whether or not a log state callback is registered.
                            DeviceLog.saveLog(logFileName, file.getData().toByteArray());

                            break;
                        case 4103:
                            DeviceLogger.logWarn(TAG, "PHONE_SEND_BLUETOOTH_NAME_SETTING_VALUE :" + errorNumber);
                            if (CallBackUtils.bluetoothNameSettingCallBack != null) {
                                // Bluetooth name set reply: the request type enum number is passed
                                // to onSetStatus.
                                CallBackUtils.bluetoothNameSettingCallBack.onSetStatus(wear.getFactory().getBluetoothNameSetting().getSettingRequestType().getNumber());
                            }
                            break;
                        case 4104:
                            DeviceLogger.logWarn(TAG, "PHONE_GET_BLUETOOTH_NAME_SETTING_VALUE :" + errorNumber);
                            // Bluetooth name read reply, wrapped in a bean for
                            // onBluetoothNameSetting.
                            BluetoothNameSettingBean bluetoothNameSettingBean = new BluetoothNameSettingBean(wear.getFactory().getBluetoothNameSetting());
                            if (CallBackUtils.bluetoothNameSettingCallBack != null) {
                                CallBackUtils.bluetoothNameSettingCallBack.onBluetoothNameSetting(bluetoothNameSettingBean);
                            }
                            break;
                        case 4110:
                            // Buried file upload request; only the error code is logged at debug
                            // level.
                            DeviceLogger.logDebug(TAG, "PHONE_REQUEST_UPLOAD_BURIED_FILES_VALUE:" + errorNumber);
                            break;
                        case 65:
                            // Language reply: default and selected language ids, and every
                            // supported id in order, are copied into one LanguageListBean as enum
                            // numbers.
                            UserProfilesProtos.SELanguageDetailed languageDetailed = wear.getUserSettings().getLanguageDetailed();

                            LanguageListBean languageListBean = new LanguageListBean();
                            languageListBean.defaultLanguageId = languageDetailed.getDefaultLanguageId().getNumber();
                            languageListBean.selectLanguageId = languageDetailed.getSelectLanguageId().getNumber();

                            for (int i = 0; i < languageDetailed.getLanguageList().getListCount(); i++) {
                                languageListBean.languageList.add(languageDetailed.getLanguageList().getList(i).getNumber());
                            }

                            if (CallBackUtils.languageCallback != null) {
                                CallBackUtils.languageCallback.onResult(languageListBean);
                            }

                            DeviceLogger.logWarn(TAG, "GET_LANGUAGE_DETAILED_VALUE  = " + languageListBean.toString());
                            break;
                        //仅打印日志
                        case 212:
                        // Setting write acknowledgements: the function name and error code are
                        // logged and nothing else runs for them before the state report.
                        case 221:
                        case 224:
                        case 475:
                        case 478:
                        case 481:
                        case 484:
                        case 487:
                        case 490:
                        case 493:
                        case 496:
                        case 499:
                        case 502:
                        case 505:
                        case 508:
                            DeviceLogger.logWarn(TAG, WearProtos.SEWear.SEFunctionId.forNumber(id) + "->" + errorNumber);
                            break;
                        //设备设置已变更，重新获取设置
                        case 52:
                        // Every id in this group has a case in deviceRefSetting, which either
                        // sends the matching get request now or only pushes back a pending
                        // follow-up check.
                        case 210:
                        case 213:
                        case 216:
                        case 219:
                        case 222:
                        case 225:
                        case 228:
                        case 231:
                        case 234:
                        case 237:
                        case 240:
                        case 243:
                        case 246:
                        case 249:
                        case 253:
                        case 464:
                        case 473:
                        case 476:
                        case 479:
                        case 482:
                        case 485:
                        case 488:
                        case 491:
                        case 494:
                        case 497:
                        case 500:
                        case 503:
                            DeviceLogger.logWarn(TAG, WearProtos.SEWear.SEFunctionId.forNumber(id) + "->" + errorNumber);
                            deviceRefSetting(id);
                            break;
                        default:
                            break;
                    }
                    // Reached for every id that finished without an exception, including ids that
                    // matched no case.
                    ParsingStateManager.callbackState(id, wear.getErrorCode());
                } catch (Exception e) {
                    // Any exception from decoding, a bean constructor or a callback ends this
                    // message; the state is then reported as UNKNOWN under the id read so far,
                    // which is 0 if decoding failed.
                    e.printStackTrace();
                    ParsingStateManager.callbackState(id, CommonProtos.SEErrorCode.UNKNOWN);

                    // Only the top stack frame's line number and class are logged, giving where
                    // the exception began.
                    StackTraceElement[] elements = e.getStackTrace();
                    if (elements.length > 0) {
                        StackTraceElement ee = elements[0];
                        DeviceLogger.logError(TAG, " Exception lineNumber = " + ee.getLineNumber()
                                + " class = " + ee.getClassName());
                    }
                }
            }
        });
    }

    /**
     * 指令响应状态
     */
    private static SendCmdState onResponseState(CommonProtos.SEErrorCode errorCode) {
        // Turns the error number into a SendCmdState: 4 gives PARAM_ERROR, 1 NOT_SUPPORT, 2
        // DEPENDENCY_NOT_READY, 3 FAILED, and any other number UNKNOWN.
        SendCmdState state = SendCmdState.SUCCEED;
        int errorCodeNumber = errorCode.getNumber();
        switch (errorCodeNumber) {
            case 4:
                state = SendCmdState.PARAM_ERROR;
                break;
            case 1:
                state = SendCmdState.NOT_SUPPORT;
                break;
            case 2:
                state = SendCmdState.DEPENDENCY_NOT_READY;
                break;
            case 3:
                state = SendCmdState.FAILED;
                break;
            default:
                state = SendCmdState.UNKNOWN;
                break;
        }
        return state;
    }

    //设备刷新设置通知map
    private static final Handler mRefDeviceSettingHandler = new Handler(Looper.getMainLooper());
    /**
     * One timer per refresh id, created on first use and then kept, so removeCallbacks in
     * deviceRefSetting finds and cancels the same pending instance.
     */
    private static MyRequestRunnable getWorldClockListRunnable;
    private static MyRequestRunnable getClockInfoListRunnable;
    private static MyRequestRunnable getWristScreenRunnable;
    private static MyRequestRunnable getEventInfoListRunnable;
    private static MyRequestRunnable getHeartRateMonitorRunnable;
    private static MyRequestRunnable getSedentaryReminderRunnable;
    private static MyRequestRunnable getDrinkWaterReminderRunnable;
    private static MyRequestRunnable getMedicationReminderRunnable;
    private static MyRequestRunnable getDoNotDisturbModeRunnable;
    private static MyRequestRunnable getDeviceVibrationIntensityRunnable;
    private static MyRequestRunnable getPowerSavingRunnable;
    private static MyRequestRunnable getOverlayScreenRunnable;
    private static MyRequestRunnable getScreenDisplayRunnable;
    private static MyRequestRunnable getPhysiologicalCycleRunnable;
    private static MyRequestRunnable getScreenSettingRunnable;
    private static MyRequestRunnable getRapidEyeMovementRunnable;
    private static MyRequestRunnable getMotionRecognitionRunnable;
    private static MyRequestRunnable getHaveMealsReminderRunnable;
    private static MyRequestRunnable getWashHandReminderRunnable;
    private static MyRequestRunnable getContinuousTemperatureRunnable;
    private static MyRequestRunnable getClassicBluetoothStateRunnable;
    private static MyRequestRunnable getSchoolModeRunnable;
    private static MyRequestRunnable getScheduleRunnable;
    private static MyRequestRunnable getSleepModeRunnable;
    private static MyRequestRunnable getPressureModeRunnable;
    private static MyRequestRunnable getNotificationSettingsRunnable;
    private static MyRequestRunnable getContinuousBloodOxyGenSettingsRunnable;
    private static MyRequestRunnable getFindWearSettingsRunnable;
    /**
     * Maps a refresh id to its timer while a get request for that id is outstanding; an entry
     * blocks a second immediate request, and only MyRequestRunnable.run removes entries.
     */
    private static final ConcurrentHashMap<Integer, MyRequestRunnable> requestMap =
            new ConcurrentHashMap<>();


    /**
     * On a setting-change notice, sends the get request at once if none is outstanding, and
     * otherwise only counts the notice. With a fresh timer, two notices within the delay run like
     * this: the first counts 1 and sends; the second counts 2 and restarts the timer; when it
     * fires, 2 > 1 resets the count and this method runs once more, sending one trailing request.
     */
    private static void deviceRefSetting(int deviceRefParsingId) {
        // Stays null for an id with no case, so nothing is counted, sent or scheduled for it.
        MyRequestRunnable runnable = null;
        switch (deviceRefParsingId) {
            case 52:
                // World clock: the timer is made once, the notice is counted, and
                // getWorldClockList is sent only when no request for this id is outstanding.
                if (getWorldClockListRunnable == null)
                    getWorldClockListRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getWorldClockListRunnable;
                runnable.executionCount();
                // The map check and put run on the main thread in one step of this method, so a
                // second notice cannot send a duplicate request between them.
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getWorldClockListRunnable);
                    ControlBleTools.getInstance().getWorldClockList(null);
                }
                break;
            case 210:
                // Wrist screen follows the same steps, sending getWristScreen.
                if (getWristScreenRunnable == null)
                    getWristScreenRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getWristScreenRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getWristScreenRunnable);
                    ControlBleTools.getInstance().getWristScreen(null);
                }
                break;
            case 213:
                // Event list follows the same steps, sending getEventInfoList.
                if (getEventInfoListRunnable == null)
                    getEventInfoListRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getEventInfoListRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getEventInfoListRunnable);
                    ControlBleTools.getInstance().getEventInfoList(null);
                }
                break;
            case 216:
                // Heart rate monitor follows the same steps, sending getHeartRateMonitor.
                if (getHeartRateMonitorRunnable == null)
                    getHeartRateMonitorRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getHeartRateMonitorRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getHeartRateMonitorRunnable);
                    ControlBleTools.getInstance().getHeartRateMonitor(null);
                }
                break;
            case 219:
                // Sedentary reminder follows the same steps, sending getSedentaryReminder.
                if (getSedentaryReminderRunnable == null)
                    getSedentaryReminderRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getSedentaryReminderRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getSedentaryReminderRunnable);
                    ControlBleTools.getInstance().getSedentaryReminder(null);
                }
                break;
            case 222:
                // Alarm list follows the same steps, sending getClockInfoList.
                if (getClockInfoListRunnable == null)
                    getClockInfoListRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getClockInfoListRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getClockInfoListRunnable);
                    ControlBleTools.getInstance().getClockInfoList(null);
                }
                break;
            case 228:
                // Drink water reminder follows the same steps, sending getDrinkWaterReminder.
                if (getDrinkWaterReminderRunnable == null)
                    getDrinkWaterReminderRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getDrinkWaterReminderRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getDrinkWaterReminderRunnable);
                    ControlBleTools.getInstance().getDrinkWaterReminder(null);
                }
                break;
            case 225:
                // Medication reminder follows the same steps, sending getMedicationReminder.
                if (getMedicationReminderRunnable == null)
                    getMedicationReminderRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getMedicationReminderRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getMedicationReminderRunnable);
                    ControlBleTools.getInstance().getMedicationReminder(null);
                }
                break;
            case 231:
                if (getDoNotDisturbModeRunnable == null)
                    getDoNotDisturbModeRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getDoNotDisturbModeRunnable;
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getDoNotDisturbModeRunnable);
                    ControlBleTools.getInstance().getDoNotDisturbMode(null);
                }
                break;
            case 234:
                // Vibration intensity follows the same steps, sending getDeviceVibrationIntensity.
                if (getDeviceVibrationIntensityRunnable == null)
                    getDeviceVibrationIntensityRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getDeviceVibrationIntensityRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getDeviceVibrationIntensityRunnable);
                    ControlBleTools.getInstance().getDeviceVibrationIntensity(null);
                }
                break;
            case 237:
                // Power saving follows the same steps, sending getPowerSaving.
                if (getPowerSavingRunnable == null)
                    getPowerSavingRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getPowerSavingRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getPowerSavingRunnable);
                    ControlBleTools.getInstance().getPowerSaving(null);
                }
                break;
            case 240:
                if (getOverlayScreenRunnable == null)
                    getOverlayScreenRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getOverlayScreenRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getOverlayScreenRunnable);
                    ControlBleTools.getInstance().getOverlayScreen(null);
                }
                break;
            case 243:
                // Screen display follows the same steps, sending getScreenDisplay.
                if (getScreenDisplayRunnable == null)
                    getScreenDisplayRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getScreenDisplayRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getScreenDisplayRunnable);
                    ControlBleTools.getInstance().getScreenDisplay(null);
                }
                break;
            case 246:
                if (getPhysiologicalCycleRunnable == null)
                    getPhysiologicalCycleRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getPhysiologicalCycleRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getPhysiologicalCycleRunnable);
                    ControlBleTools.getInstance().getPhysiologicalCycle(null);
                }
                break;
            case 249:
                if (getScreenSettingRunnable == null)
                    getScreenSettingRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getScreenSettingRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getScreenSettingRunnable);
                    ControlBleTools.getInstance().getScreenSetting(null);
                }
                break;
            case 253:
                if (getRapidEyeMovementRunnable == null)
                    getRapidEyeMovementRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getRapidEyeMovementRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getRapidEyeMovementRunnable);
                    ControlBleTools.getInstance().getRapidEyeMovement(null);
                }
                break;
            case 464:
                // Motion recognition follows the same steps, sending getMotionRecognition.
                if (getMotionRecognitionRunnable == null)
                    getMotionRecognitionRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getMotionRecognitionRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getMotionRecognitionRunnable);
                    ControlBleTools.getInstance().getMotionRecognition(null);
                }
                break;

            case 473:
                if (getHaveMealsReminderRunnable == null)
                    getHaveMealsReminderRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getHaveMealsReminderRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getHaveMealsReminderRunnable);
                    ControlBleTools.getInstance().getHaveMealsReminder(null);
                }
                break;
            case 476:
                if (getWashHandReminderRunnable == null)
                    getWashHandReminderRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getWashHandReminderRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getWashHandReminderRunnable);
                    ControlBleTools.getInstance().getWashHandReminder(null);
                }
                break;
            case 479:
                // Continuous temperature follows the same steps, sending getContinuousTemperature.
                if (getContinuousTemperatureRunnable == null)
                    getContinuousTemperatureRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getContinuousTemperatureRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getContinuousTemperatureRunnable);
                    ControlBleTools.getInstance().getContinuousTemperature(null);
                }
                break;
            case 482:
                if (getClassicBluetoothStateRunnable == null)
                    getClassicBluetoothStateRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getClassicBluetoothStateRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getClassicBluetoothStateRunnable);
                    ControlBleTools.getInstance().getClassicBluetoothState(null);
                }
                break;
            case 485:
                if (getSchoolModeRunnable == null)
                    getSchoolModeRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getSchoolModeRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getSchoolModeRunnable);
                    ControlBleTools.getInstance().getSchoolMode(null);
                }
                break;
            case 488:
                // Schedule follows the same steps, sending getScheduleReminder.
                if (getScheduleRunnable == null)
                    getScheduleRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getScheduleRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getScheduleRunnable);
                    ControlBleTools.getInstance().getScheduleReminder(null);
                }
                break;
            case 491:
                if (getSleepModeRunnable == null)
                    getSleepModeRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getSleepModeRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getSleepModeRunnable);
                    ControlBleTools.getInstance().getSleepMode(null);
                }
                break;
            case 494:
                if (getPressureModeRunnable == null)
                    getPressureModeRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getPressureModeRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getPressureModeRunnable);
                    ControlBleTools.getInstance().getPressureMode(null);
                }
                break;
            case 497:
                // Notification settings follow the same steps, sending getNotificationSettings.
                if (getNotificationSettingsRunnable == null)
                    getNotificationSettingsRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getNotificationSettingsRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getNotificationSettingsRunnable);
                    ControlBleTools.getInstance().getNotificationSettings(null);
                }
                break;
            case 500:
                if (getContinuousBloodOxyGenSettingsRunnable == null)
                    getContinuousBloodOxyGenSettingsRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getContinuousBloodOxyGenSettingsRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getContinuousBloodOxyGenSettingsRunnable);
                    ControlBleTools.getInstance().getContinuousBloodOxygenSettings(null);
                }
                break;
            case 503:
                // Find wear settings follow the same steps, sending getFindWearSettings.
                if (getFindWearSettingsRunnable == null)
                    getFindWearSettingsRunnable = new MyRequestRunnable(deviceRefParsingId);
                runnable = getFindWearSettingsRunnable;
                runnable.executionCount();
                if (requestMap.get(deviceRefParsingId) == null) {
                    requestMap.put(deviceRefParsingId, getFindWearSettingsRunnable);
                    ControlBleTools.getInstance().getFindWearSettings(null);
                }
                break;
            default:
                break;
        }
        // removeCallbacks before postDelayed restarts the delay on each notice, so the timer fires
        // one delay after the last notice of a burst; notices arriving every half delay keep
        // pushing it back.
        if (runnable != null) {
            mRefDeviceSettingHandler.removeCallbacks(runnable);
            mRefDeviceSettingHandler.postDelayed(runnable, BleCommonAttributes.DELAYED_DEVICE_REF_SETTING);
        }
    }

    /**
     * Delayed follow-up for one refresh id: it clears that id from requestMap when it fires and
     * asks for one more request if further notices arrived meanwhile.
     */
    private static class MyRequestRunnable implements Runnable {
        /**
         * Refresh id passed back to deviceRefSetting when a follow-up request is needed.
         */
        private final int deviceRequestRefId;
        /**
         * Counts notices for this id; touched only on the main thread, by deviceRefSetting and
         * run.
         */
        private int runCount = 0;

        public MyRequestRunnable(int deviceRequestRefId) {
            this.deviceRequestRefId = deviceRequestRefId;
        }

        /**
         * Called once per notice before the request check, so a count above 1 means at least one
         * notice arrived while a request was already outstanding.
         */
        public void executionCount() {
            runCount++;
        }

        @Override
        public void run() {

            // Removes every key mapped to this instance; iterator removal on a ConcurrentHashMap
            // key set removes the mapping itself. Since each timer is stored only under its own
            // id, this frees exactly that id.
            Iterator<Integer> iterator = requestMap.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                if (requestMap.get(key) == this) {
                    iterator.remove();
                }
            }
            DeviceLogger.logDebug(TAG, "runCount:" + runCount);
            // A count above 1 means notices came after the first request; the count drops to 0 and
            // deviceRefSetting raises it back to 1, sends a new request and schedules this timer
            // once more.
            if (runCount > 1) {
                runCount = 0;
                deviceRefSetting(deviceRequestRefId);
            }
        }
    }
}
