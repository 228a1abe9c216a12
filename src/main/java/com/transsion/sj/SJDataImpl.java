/*
 * Connects the app's generic watch-data interface to the UNIWatchMate SDK for SJ devices. The
 * private constructor subscribes once to every stream the watch can start: music control, hang-up,
 * quick reply, contacts, find phone, weather, alarms, dial and the Muslim reminders. Each event is
 * copied into DeviceCache or DeviceSetCache, and then an EventBus event is posted so screens
 * refresh. App-side calls either hand off to the SJ management singletons or convert app beans to
 * SDK entities, send them, and write the cache only after the watch confirms. Most getters return
 * the cached value at once, while any refresh they start lands in the cache later.
 */
package com.transsion.sj;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.api.UNIWatchMate;
import com.base.sdk.entity.apps.AlarmRepeatOption;
import com.base.sdk.entity.apps.PrayRemind;
import com.base.sdk.entity.apps.RepeatRule;
import com.base.sdk.entity.apps.RosaryFrequency;
import com.base.sdk.entity.apps.WmAlarm;
import com.base.sdk.entity.apps.WmAllah;
import com.base.sdk.entity.apps.WmAllahCollect;
import com.base.sdk.entity.apps.WmContact;
import com.base.sdk.entity.apps.WmMusicInfo;
import com.base.sdk.entity.apps.WmMuslimCalcParam;
import com.base.sdk.entity.apps.WmMuslimCalculateType;
import com.base.sdk.entity.apps.WmMuslimPrayTime;
import com.base.sdk.entity.apps.WmPrayReminder;
import com.base.sdk.entity.apps.WmRosaryReminder;
import com.base.sdk.entity.apps.WmSport;
import com.base.sdk.entity.apps.WmWidgetType;
import com.base.sdk.entity.settings.WmEmergencyCall;
import com.base.sdk.port.app.AbAppPhone;
import com.google.gson.Gson;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.data.model.bean.MuslimAllahInfo;
import com.cyrolor.data.model.bean.MuslimCalcParam;
import com.cyrolor.data.model.bean.MuslimPrayRemind;
import com.cyrolor.data.model.bean.MuslimPrayReminder;
import com.cyrolor.data.model.bean.MuslimPrayTime;
import com.cyrolor.data.model.bean.MuslimRepeatRule;
import com.cyrolor.data.model.bean.MuslimTasbihReminder;
import com.cyrolor.data.model.bean.MuslimTimeCalculateTypeParam;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.bo.DeviceBaseInfo;
import com.cyrolor.devices.bo.DeviceBleSettingsBean;
import com.cyrolor.devices.bo.DeviceContactBean;
import com.cyrolor.devices.bo.DeviceEmergencyContactBean;
import com.cyrolor.devices.bo.DeviceUseInfo;
import com.cyrolor.devices.bo.DeviceWidgetBean;
import com.cyrolor.devices.bo.NotifyMessageInfo;
import com.cyrolor.devices.bo.SleepMonitorSection;
import com.cyrolor.devices.bo.SportTypeBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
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
import com.cyrolor.devices.bo.weather.DeviceWeatherBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.callback.SyncTrainDataCallBack;
import com.cyrolor.devices.constants.StepMeasureType;
import com.cyrolor.devices.enums.ConfigQueryEnum;
import com.cyrolor.devices.enums.LanguageType;
import com.cyrolor.devices.enums.VibrationLevelEnum;
import com.cyrolor.devices.tools.PhoneTools;
import com.cyrolor.devices.utils.CountryUtil;
import com.cyrolor.devices.utils.DialCloudUtils;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.utils.PermissionsTools;
import com.cyrolor.devices.utils.UnitBean;
import com.cyrolor.devices.watch.BaseDataManagement;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;
import com.transsion.sj.logic.SJConnBindManagement;
import com.transsion.sj.logic.SJDataConvertTools;
import com.transsion.sj.logic.SJDataSettingManagement;
import com.transsion.sj.logic.SJDataSyncManagement;
import com.transsion.sj.logic.SJSyncFunctionManagement;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 设备的数据业务类
 * 配合SJSyncFunctionManagement、SJDataSettingManagement、SJConnBindManagement使用
 */
public class SJDataImpl extends BaseDataManagement {

    private static final String TAG = SJDataImpl.class.getSimpleName();
    // 查找手表的持续时长，超时后主动停止查找
    private static final int FIND_DEVICE_DURATION = 1000 * 8;
    /**
     * Guards against repeated find-phone requests. It is set by the first request from the watch
     * and cleared only by stopFindMobile, so further requests are ignored while the phone is
     * already ringing.
     */
    public boolean isFindPhone = false;
    public static final String SMS_SEND_ACTION = "sms_send_aciton_ycbs";
    public static final String SMS_DELIVERED_ACTION = "sms_delivered_action_ycbs";
    /**
     * Created lazily, under the class lock, in getInstance; the constructor's subscriptions are
     * tied to this single object.
     */
    private static SJDataImpl instance;
    /**
     * Optional override returned by getFunctions; while it is null, the shared SJWatchFunctions
     * instance is reported instead.
     */
    private BaseWatchFunctions functions;

    private static int lastVolume;
    /**
     * Bound to the main looper, so the timed stop of find-watch runs on the UI thread and a
     * pending stop can be cancelled with removeCallbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one shared instance because removeCallbacks matches by identity; a new runnable per
     * call could not be cancelled by later calls.
     */
    private Runnable stopFindDeviceRunnable = new StopFindDeviceRunnable();
    private AudioManager audioManager;
    private String lastMusicTitle = "";
    private int lastPlayState = -1;


    /**
     * Last known fixed sport list. getSportTypeBean writes it after loading from the watch, and
     * setSportTypeIconList replaces it before sending.
     */
    private List<SportTypeBean.SportTypeBeanItem>fixedList =null;
    /**
     * Last known dynamic ("more") sport list. getSportTypeBean fills it, and setSportTypeOtherList
     * replaces it before sending.
     */
    private List<SportTypeBean.SportTypeBeanItem>localShowList = null;
    /**
     * Supported sports that appear in neither the fixed nor the dynamic list, as computed by
     * getSportTypeBean.
     */
    private List<SportTypeBean.SportTypeBeanItem>allOtherList = null;


    /**
     * Private so that the subscriptions below are registered exactly once, through getInstance.
     * None of the returned Disposables is kept, so these listeners are never disposed from this
     * class.
     */
    private SJDataImpl() {


        LogUtil.dSave(TAG, "TSDataImpl init");

        // 监听设备操作手机的音乐播放
        UNIWatchMate.INSTANCE.getWmApps()
                .getAppMusicControl()
                .getObservableMusicControl()
                .subscribe(wmMusicControlType -> {

                    // Music commands from the watch are acted on only when DeviceCache reports
                    // music as ready; otherwise they are dropped, not queued for later.
                    if (DeviceCache.isMusicReady()) {
                        SJSyncFunctionManagement.Companion.getInstance().musicControl(wmMusicControlType);
                    }

                }, throwable -> LogUtil.e(TAG, throwable.getMessage()));

        // 设备端挂断电话
        UNIWatchMate.INSTANCE.getWmApps().getAppPhone()
                .getObservePhoneHangUp()
                .subscribe(integer -> {

                    LogUtil.iSave(TAG, "设备上挂断了电话...");
                    // A hang-up on the watch ends the phone-side call through
                    // SJSyncFunctionManagement. The emitted integer is not inspected.
                    SJSyncFunctionManagement.Companion.getInstance().endPhoneCall();
                }, throwable -> LogUtil.eSave(TAG, throwable.getMessage()));

        //快速回复
        UNIWatchMate.INSTANCE.getWmApps().getAppQuickReply()
                .getObserveQuickReply()
                .subscribe(wmQuickReply -> {

                    // The watch supplies both the target number and the reply text, and the phone
                    // sends it as an SMS through PhoneTools.sendSms.
                    String phoneNum = wmQuickReply.getPhoneNum();
                    String content = wmQuickReply.getTextContent();
                    LogUtil.iSave(TAG, "收到快速回复消息，number=" + phoneNum + ",content=" + content);
                    PhoneTools.sendSms(phoneNum, content, true);
                }, throwable -> LogUtil.eSave(TAG, throwable.getMessage()));

        // 设备请求短信权限状态
        UNIWatchMate.INSTANCE.getWmApps().getAppQuickReply()
                .getObserveRequestMsgPermission()
                .subscribe(integer -> {

                    // The watch asks whether quick replies may be offered, and the answer mirrors
                    // the current SEND_SMS grant. On refusal, DEVICE_SEND_SMS_NO_PER is also
                    // posted so the app side can ask the user, and the watch is told false.
                    if (PermissionsTools.checkPermissionAllow(CountryUtil.getApplication(), Manifest.permission.SEND_SMS)) {
                        UNIWatchMate.INSTANCE.getWmApps().getAppQuickReply().respondMsgPermissionOpen(true);
                    } else {

                        EventBusManager.post(new BaseEvent(EventConstant.DEVICE_SEND_SMS_NO_PER, null));
                        UNIWatchMate.INSTANCE.getWmApps().getAppQuickReply().respondMsgPermissionOpen(false);
                    }
                }, throwable -> LogUtil.eSave(TAG, throwable.getMessage()));


        // 监听设备端联系人变化
        UNIWatchMate.INSTANCE.getWmApps().getAppContact().getObservableContactList()
                .subscribe(wmContacts -> {

                    // The whole non-emergency contact cache is replaced by the watch's list,
                    // cleaned by toDeviceContactList, before screens are told to refresh.
                    LogUtil.dSave(TAG, "getObservableContactList result=" + GsonUtil.toJson(wmContacts));
                    DeviceSetCache.saveContactList(false, toDeviceContactList(wmContacts));
                    EventBusManager.post(EventConstant.DEVICE_UPDATE_CONTACT);
                }, throwable -> LogUtil.eSave(TAG, throwable.getMessage()));

        // 监听设备端联系人删除
        UNIWatchMate.INSTANCE.getWmApps().getAppContact().getObservableContactDelete()
                .subscribe(integer -> {


                    // The emitted integer is treated as a 1-based position. For example, 2 removes
                    // index 1 from the cached non-emergency contacts, and the shortened list is
                    // saved back.
                    LogUtil.dSave(TAG, "ObservableContactDelete result=" + integer);
                    List<DeviceContactBean> contactList = DeviceSetCache.getContactList(false);
                    // An index outside the list would end this subscription, and later deletes would be lost.
                    if (integer < 1 || integer > contactList.size()) return;
                    contactList.remove(integer - 1);
                    DeviceSetCache.saveContactList(false, contactList);
                    EventBusManager.post(EventConstant.DEVICE_UPDATE_CONTACT);

                }, throwable -> LogUtil.eSave(TAG, throwable.getMessage()));

        // 监听设备端查找手机
        UNIWatchMate.INSTANCE.getWmApps().getAppFind()
                .getObserveFindMobile()
                .subscribe(wmFind -> {

                    // The ring duration handed to the app is count × timeSeconds, in seconds. For
                    // example, count 3 and 5 s gives 15, and the error-level log below shows the
                    // same value in milliseconds (15000).
                    LogUtil.dSave(TAG, "getObserveFindMobile findPhone=" + GsonUtil.toJson(wmFind));
                    // Only the first request starts ringing. Repeats are ignored until
                    // stopFindMobile clears the flag, either from the watch or from
                    // setFindPhoneSwitch.
                    if (!isFindPhone) {
                        isFindPhone = true;
                        EventBusManager.post(new BaseEvent(EventConstant.DEVICE_LOOK_FOR_PHONE, wmFind.getCount() * wmFind.getTimeSeconds()));
                        LogUtil.e("响铃时长：" + wmFind.getCount() * wmFind.getTimeSeconds() * 1000);
                    }
                }, throwable -> LogUtil.e(TAG, throwable.getMessage()));

        // 结束查找手机
        UNIWatchMate.INSTANCE.getWmApps().getAppFind()
                .getObserveStopFindMobile()
                .subscribe(wmFind -> {

                    LogUtil.dSave(TAG, "getObserveStopFindMobile stopFindPhone=" + true);
                    // A stop sent by the watch takes the same path as a manual stop, so the flag
                    // is cleared and the stop event is posted once.
                    stopFindMobile();
                }, throwable -> LogUtil.e(TAG, throwable.getMessage()));

        // 停止查找设备
        UNIWatchMate.INSTANCE.getWmApps().getAppFind()
                .getObserveStopFindWatch()
                .subscribe(result -> LogUtil.dSave(TAG, "getObserveStopFindDevice result=" + result));

        // 同步天气回调
        UNIWatchMate.INSTANCE.getWmApps().getAppWeather()
                .getObserveWeather()
                .subscribe(wmWeatherRequest -> {

                    // The watch's weather request is answered by pushing weather through
                    // SJDataSettingManagement; the request's own contents are not read here.
                    SJDataSettingManagement.Companion.getInstance().pushWeather();
                }, throwable -> LogUtil.e(TAG, throwable.getMessage()));

        // 闹钟列表变化
        UNIWatchMate.INSTANCE.getWmApps().getAppAlarm()
                .getObserveAlarmList()
                .subscribe(wmAlarms -> {

                    LogUtil.dSave(TAG, "getObserveAlarmList wmAlarms=" + GsonUtil.toJson(wmAlarms));
                    // Alarms edited on the watch replace the cached list wholesale.
                    // updateAppAlarmData renumbers them by position and notifies listeners.
                    updateAppAlarmData(wmAlarms);
                }, throwable -> LogUtil.e(throwable.getMessage()));

        // 表盘变化
        UNIWatchMate.INSTANCE.getWmApps().getAppDial()
                .observerCurrentDial()
                .subscribe(clockFace -> {

                    // Only dials already in the cached dial list can be marked. A new current dial
                    // id with no matching cached item still becomes the current id below, but no
                    // item is selected.
                    LogUtil.dSave(TAG, "observerCurrentDial clockDial=" + GsonUtil.toJson(clockFace));
                    List<ClockFaceItem> clockFaceItemList = DeviceSetCache.getDialList();
                    for (ClockFaceItem item : clockFaceItemList) {
                        // The item whose code matches the reported id, ignoring case, is saved as
                        // the current ClockDialBean and gets state 5 and isSelect true. Every
                        // other item gets state 3 and is deselected.
                        if (clockFace.getId().equalsIgnoreCase(item.code)) {
                            DeviceSetCache.saveClockDial(DialCloudUtils.convertClockFaceToClockDialBean(item));
                            item.setState(5);
                            item.isSelect = true;
                        } else {
                            item.setState(3);
                            item.isSelect = false;
                        }
                    }
                    // The updated list and the current id are both persisted before
                    // REFRESH_CONFIG_EVENT, so listeners that react to the event read the new
                    // selection.
                    DeviceSetCache.saveDialList(clockFaceItemList);
                    DeviceSetCache.saveCurrDial(clockFace.getId());

                    EventBusManager.post(EventConstant.REFRESH_CONFIG_EVENT);
                });

        //监听-表盘上的-真主列表
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().getObserveAllahList().subscribe(new Consumer<WmAllahCollect>() {
                    @Override
                    public void accept(WmAllahCollect wmAllahCollect) throws Throwable {
                        // The watch's Allah list goes through the same converter that getAllahList
                        // uses, and is stored as JSON in DeviceCache before MUSLIM_ALLAH_CHANGE is
                        // posted.
                        DeviceCache.saveNameOfAllahStr(GsonUtil.toJson(SJDataConvertTools.Companion.getInstance().convertAllahList(wmAllahCollect)));
                        LogUtil.iSave(TAG, "监听真主列表变化:" + GsonUtil.toJson(wmAllahCollect));
                        EventBusManager.post(EventConstant.MUSLIM_ALLAH_CHANGE);
                    }
                });

        //监听-祈祷提醒
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().getObservePrayReminder().subscribe(new Consumer<WmPrayReminder>() {
                    @Override
                    public void accept(WmPrayReminder wmPrayReminder) throws Throwable {
                        // The reminder is stored in its converted MuslimPrayReminder form. This is
                        // the same JSON shape that setPrayReminder and getPrayReminder write, so
                        // readers of the cache see one format.
                        LogUtil.iSave(TAG, "监听祈祷提醒变化:" + GsonUtil.toJson(wmPrayReminder));
                        //存储
                        DeviceCache.savePrayReminderJson(GsonUtil.toJson(SJDataConvertTools.Companion.getInstance().convertPrayReminder(wmPrayReminder)));
                        //回调通知
                        EventBusManager.post(EventConstant.MUSLIM_PRAY_REMINDER_CHANGE);
                    }
                });

        //监听-念珠提醒
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().getObserveRosaryReminder().subscribe(new Consumer<WmRosaryReminder>() {
                    @Override
                    public void accept(WmRosaryReminder wmRosaryReminder) throws Throwable {
                        // The reminder is stored as MuslimTasbihReminder JSON, matching what
                        // setRosaryReminder saves after a confirmed write.
                        LogUtil.iSave(TAG, "监听念珠提醒变化:" + GsonUtil.toJson(wmRosaryReminder));
                        //存储
                        DeviceCache.saveTasbihJson(GsonUtil.toJson(SJDataConvertTools.Companion.getInstance().convertTasbihReminder(wmRosaryReminder)));
                        //回调通知
                        EventBusManager.post(EventConstant.MUSLIM_TASBIH_REMINDER);
                    }
                });
    }

    /**
     * Every call takes the class lock, so the constructor and all its subscriptions run at most
     * once, even when the first calls come from several threads.
     */
    public static SJDataImpl getInstance() {

        synchronized (SJDataImpl.class) {

            if (instance == null) {
                instance = new SJDataImpl();
            }

            return instance;
        }
    }

    /**
     * 手动结束查找手机
     */
    public void stopFindMobile() {

        // Clearing the flag is what lets the next find-phone request from the watch ring again.
        isFindPhone = false;
        EventBusManager.post(new BaseEvent(EventConstant.STOP_FIND_PHONE_NOTIFY, -100));
    }

    /**
     * 更新闹钟数据到缓存
     *
     * @param wmAlarms 闹钟对象
     */
    private void updateAppAlarmData(@NonNull List<WmAlarm> wmAlarms) {

        // The list is built fresh on every call. An empty list from the watch therefore clears the
        // cached alarms and still posts DEVICE_UPDATE_ALARM.
        List<AlarmBean> alarmBeans = new LinkedList<>();

        if (ListUtils.isNotEmpty(wmAlarms)) {

            for (int i = 0; i < wmAlarms.size(); i++) {
                // Ids are 1-based positions: the third alarm gets id 3. This matches the 1..n
                // renumbering that setAlarm uses for new alarms.
                alarmBeans.add(toAlarmBean(wmAlarms.get(i), i + 1));
            }
        }

        DeviceSetCache.saveAlarm(alarmBeans);
        EventBusManager.post(EventConstant.DEVICE_UPDATE_ALARM);
    }

    /**
     * 转换为本地闹钟
     *
     * @param alarm WmAlarm
     * @param id    闹钟id
     * @return AlarmBean
     */
    private static AlarmBean toAlarmBean(WmAlarm alarm, int id) {

        // Only name, time, on/off and weekday repeat come from the watch. Fields such as
        // vibrationTime, shakeMode and the sleep/snooze settings keep the defaults of a new
        // AlarmBean, and isRemove is reset to false.
        AlarmBean alarmBean = new AlarmBean();
        alarmBean.id = id;
        alarmBean.isRemove = false;
        alarmBean.onOff = alarm.isOn();
        alarmBean.alarmHour = alarm.getHour();
        alarmBean.alarmMinute = alarm.getMinute();
        alarmBean.title = alarm.getAlarmName();
        // The watch's repeat-option set is converted into the boolean weekday array that AlarmBean
        // uses. transWeekRepeat, in setDeviceAlarmList, converts it back.
        alarmBean.weekRepeat = SJDataConvertTools.Companion.getInstance().trans2AlarmRepeatBooleanArray(alarm.getRepeatOptions());
        return alarmBean;
    }

    /**
     * @return 当前功能集，未设置时返回默认实例
     */
    public BaseWatchFunctions getFunctions() {
        // A null field falls back to SJWatchFunctions' shared instance, so callers need not call
        // setFunctions first.
        return functions == null ? SJWatchFunctions.Companion.getInstance() : functions;
    }

    public void setFunctions(BaseWatchFunctions functions) {
        this.functions = functions;
    }

    /**
     * @return 是否正在切换设备
     */
    @Override
    public boolean isSwitchDevice() {

        // Read directly from SJConnBindManagement's field on every call; nothing is cached here.
        return SJConnBindManagement.getInstance().isSwitchDevice;
    }

    /**
     * @return 是否返回同步中
     */
    @Override
    public boolean isSyncing() {

        // The sync state is owned by SJDataSyncManagement, and this class only forwards reads and
        // writes, so all callers see one flag.
        return SJDataSyncManagement.Companion.getInstance().isSyncData();
    }

    /**
     * 设置是否正在同步
     *
     * @param syncing 同步中
     */
    @Override
    public void setIsSyncing(boolean syncing) {

        SJDataSyncManagement.Companion.getInstance().setSyncData(syncing);
    }

    /**
     * 同步健康数据
     *
     * @param callBack 设备回调
     */
    @Override
    public void syncHealthData(SyncActivityDataCallBack callBack) {

        // The callback is registered before syncAllDataAction starts, so this run can report to
        // it. A later call replaces the callback.
        SJDataSyncManagement.Companion.getInstance().setSyncActivityDataCallBack(callBack);
        SJDataSyncManagement.Companion.getInstance().syncAllDataAction();
    }

    /**
     * 同步运动数据
     *
     * @param callBack 设备回调
     */
    @Override
    public void syncTrainingData(SyncTrainDataCallBack callBack) {

        // Training and health sync both trigger the same full sync and differ only in which
        // callback is registered.
        SJDataSyncManagement.Companion.getInstance().setSyncTrainDataCallBack(callBack);
        SJDataSyncManagement.Companion.getInstance().syncAllDataAction();
    }

    /**
     * 同步所有数据
     */
    @Override
    public void syncAllData() {

        SJDataSyncManagement.Companion.getInstance().syncAllDataAction();
    }


    /**
     * 同步设备配置
     *
     * @param queryEnum 配置类型
     */
    @Override
    public void syncConfig(ConfigQueryEnum queryEnum) {
        LogUtil.i(TAG, "syncConfig " + queryEnum);
        // Only All and DialPlate start a device query. Every other ConfigQueryEnum value is logged
        // and otherwise ignored.
        switch (queryEnum) {
            case All:
                SJDataSettingManagement.Companion.getInstance().syncConfigAll();
                break;
            case DialPlate:
                SJDataSettingManagement.Companion.getInstance().syncDialList();
                break;
            default:
                break;
        }
    }

    /**
     * 设置同步进度
     *
     * @param progress 同步进度
     */
    @Override
    public void setSyncProgress(int progress) {

        SJDataSyncManagement.Companion.getInstance().setSyncProgress(progress);
    }

    /**
     * 删除训练数据相关上报回调
     *
     * @param callBack 设备回调
     */
    @Override
    public void removeTrainCallBack(SyncTrainDataCallBack callBack) {

        // Clears the registered training callback whatever instance is passed in.
        SJDataSyncManagement.Companion.getInstance().setSyncTrainDataCallBack(null);
    }

    /**
     * 删除健康数据相关上报回调
     *
     * @param callBack 设备回调
     */
    @Override
    public void removeActivityCallBack(SyncActivityDataCallBack callBack) {

        LogUtil.d(TAG, "removeActivityCallBack");

        //取消文件传输
        UNIWatchMate.INSTANCE.getWmTransferFile().cancelTransfer();
        // The callback is dropped after the SDK file transfer is cancelled, so an interrupted
        // health sync no longer reports to the caller.
        SJDataSyncManagement.Companion.getInstance().setSyncActivityDataCallBack(null);
    }

    @Override
    public void clearAllData() {
        LogUtil.i(TAG, "clearAllData ");
    }

    /**
     * 设置用户信息
     *
     * @param deviceUseInfo 用户信息
     * @param callBack      设备回调
     */
    @Override
    public void setUserInfo(DeviceUseInfo deviceUseInfo, DeviceSetCallBack callBack) {
        LogUtil.i(TAG, "setUserInfo " + new Gson().toJson(deviceUseInfo));
        // SJDataSettingManagement takes the callback as its first argument, the reverse of this
        // method's parameter order.
        SJDataSettingManagement.Companion.getInstance().setUserInfo(callBack, deviceUseInfo);
    }

    @Override
    public void onDataDestroy() {
        LogUtil.dSave(TAG, "onDataDestroy ");
    }

    /**
     * 获取绑定设备的基础信息
     *
     * @return DeviceBaseInfo
     */
    @Override
    public DeviceBaseInfo getDeviceBaseInfo() {

        // Built entirely from DeviceCache, so it reflects the last stored binding and needs no
        // live connection. Battery level and charging state are looked up by the bound MAC read
        // just above.
        DeviceBaseInfo deviceBaseInfo = new DeviceBaseInfo();
        deviceBaseInfo.d_mac = DeviceCache.getBindMac();
        deviceBaseInfo.d_name = DeviceCache.getBindName();
        deviceBaseInfo.d_type = DeviceCache.getBindDeviceType();
        // d_type and deviceType both carry the same cached bound device type.
        deviceBaseInfo.deviceType = DeviceCache.getBindDeviceType();
        deviceBaseInfo.firmwareVersion = DeviceCache.getBindDeviceVersion();
        deviceBaseInfo.energe = DeviceCache.getBindDeviceEnerge(deviceBaseInfo.d_mac);
        deviceBaseInfo.isCharging = DeviceCache.getBindDeviceIsCharging(deviceBaseInfo.d_mac);
        deviceBaseInfo.deviceId = DeviceCache.getBindDeviceId();
        return deviceBaseInfo;
    }

    /**
     * 查询电池电量
     *
     * @param deviceSetCallBack 设备回调
     */
    @Override
    public void getDeviceBattery(DeviceSetCallBack deviceSetCallBack) {

        LogUtil.i(TAG, "getDeviceBattery ");
        SJDataSettingManagement.Companion.getInstance().getDeviceBattery(deviceSetCallBack);
    }

    /**
     * 设置时间
     *
     * @param callBack 设备回调
     */
    @Override
    public void setTime(DeviceSetCallBack callBack) {
        LogUtil.i(TAG, "setTime ");
        SJDataSettingManagement.Companion.getInstance().setTime(callBack);
    }

    /**
     * 设置单位
     */
    @Override
    public void setUnit(UnitBean unit, DeviceSetCallBack callBack) {
        LogUtil.i(TAG, "setUnit " + new Gson().toJson(unit));
        SJDataSettingManagement.Companion.getInstance().setUnit(unit, callBack);
    }

    /**
     * 获取单位
     *
     * @return UnitBean
     */
    @Override
    public UnitBean getUnit() {
        // Read from DeviceSetCache only; the watch is not queried.
        return DeviceSetCache.getUnit();
    }

    /**
     * 设置闹钟
     *
     * @param alarm       AlarmBean
     * @param bleCallBack 设备回调
     */
    @Override
    public void setAlarm(AlarmBean alarm, DeviceSetCallBack bleCallBack) {
        LogUtil.i(TAG, "setAlarm alarm=" + new Gson().toJson(alarm));

        // A null alarm reports failure (0) at once and touches neither the cache nor the watch.
        if (alarm == null) {
            if (bleCallBack != null) {
                bleCallBack.onResult(0, "");
            }
            return;
        }

        //获取之前保存的闹钟列表
        List<AlarmBean> beanList = DeviceSetCache.getAlarm();
        LogUtil.i(TAG, "setAlarm beanList=" + new Gson().toJson(beanList));

        // A positive id edits the cached alarm with that id in place, copying every editable
        // field. If no id matches, the unchanged list is still sent. The cache itself is not
        // written here, because setDeviceAlarmList saves the list only after the watch confirms.
        if (alarm.id > 0) {
            for (AlarmBean bean : beanList) {

                //id相同，则更新
                if (bean.id == alarm.id) {
                    bean.title = alarm.title;
                    bean.vibrationTime = alarm.vibrationTime;
                    bean.type = alarm.type;
                    bean.alarmHour = alarm.alarmHour;
                    bean.alarmMinute = alarm.alarmMinute;
                    bean.shakeMode = alarm.shakeMode;
                    bean.onOff = alarm.onOff;
                    bean.lightSleepOnOff = alarm.lightSleepOnOff;
                    bean.lightSleepTime = alarm.lightSleepTime;
                    bean.smallSleepOnOff = alarm.smallSleepOnOff;
                    bean.smallSleepTime = alarm.smallSleepTime;
                    bean.weekRepeat = alarm.weekRepeat;
                    break;
                }
            }
        } else {
            // An id of 0 or less means a new alarm. It is appended, and the whole list is
            // renumbered 1..n: for example, two cached alarms plus a new one end as ids 1, 2 and
            // 3.
            beanList.add(alarm);
            int id = 0;
            for (AlarmBean bean : beanList) {
                bean.id = ++id;
            }
        }

        //设置给设备
        setDeviceAlarmList(beanList, bleCallBack);
    }

    /**
     * 查询闹钟
     *
     * @return 闹钟列表
     */
    @Override
    public List<AlarmBean> getAlarmList() {
        LogUtil.i(TAG, "getAlarmList ");
        // The cache holds either the list last confirmed by a successful setDeviceAlarmList or the
        // list last reported by the watch through updateAppAlarmData.
        return DeviceSetCache.getAlarm();
    }

    /**
     * 删除闹钟
     *
     * @param alarm 闹钟
     */
    @Override
    public void deleteAlarm(AlarmBean alarm, DeviceSetCallBack bleCallBack) {
        LogUtil.i(TAG, "deleteAlarm alarm=" + new Gson().toJson(alarm));

        // A null alarm reports failure (0) immediately, with no cache or device change.
        if (alarm == null) {
            if (bleCallBack != null) {
                bleCallBack.onResult(0, "");
            }
            return;
        }

        List<AlarmBean> beanList = getAlarmList();

        // Every entry sharing the alarm's id is removed. The remaining ids keep their gaps until
        // the watch reports the list back and updateAppAlarmData renumbers it by position.
        Iterator<AlarmBean> iterator = beanList.iterator();
        while (iterator.hasNext()) {
            AlarmBean bean = iterator.next();
            if (alarm.id == bean.id) {
                iterator.remove();
            }
        }

        setDeviceAlarmList(beanList, bleCallBack);
    }

    /**
     * 设置闹钟列表
     *
     * @param alarmList   AlarmBean列表
     * @param bleCallBack 设备回调
     */
    @Override
    public void setDeviceAlarmList(List<AlarmBean> alarmList, DeviceSetCallBack bleCallBack) {
        LogUtil.i(TAG, "setDeviceAlarmList alarmList=" + new Gson().toJson(alarmList));

        List<AlarmBean> cacheAlarmList = DeviceSetCache.getAlarm();
        LogUtil.i(TAG, "缓存的闹钟=" + new Gson().toJson(cacheAlarmList));

        if (alarmList == null) {
            bleCallBack.onResult(0, "alarmList is null");
            return;
        }

        List<WmAlarm> wmAlarms = new ArrayList<>();

        // Each AlarmBean becomes a WmAlarm built from its title (null becomes empty), hour, minute
        // and the weekday set from transWeekRepeat, plus the on/off flag. AlarmBean ids are not
        // sent, so list order is the only identity the watch receives.
        for (AlarmBean bean : alarmList) {
            final Set<AlarmRepeatOption> alarmRepeatOptions = SJDataConvertTools.Companion.getInstance().transWeekRepeat(bean.weekRepeat);
            WmAlarm wmAl = new WmAlarm(bean.title == null ? "" : bean.title, bean.alarmHour, bean.alarmMinute, alarmRepeatOptions);
            wmAl.setOn(bean.onOff);
            wmAlarms.add(wmAl);
        }

        LogUtil.i(TAG, "设置的闹钟 =" + new Gson().toJson(wmAlarms));

        // The result is handled on the main thread. The cache is overwritten with alarmList only
        // when the watch reports true; false or an error reports 0 together with the error
        // message.
        UNIWatchMate.INSTANCE.getWmApps().getAppAlarm()
                .updateAlarmList(wmAlarms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(succeed -> {
                    LogUtil.i(TAG, "设置闹钟成功");
                    if (bleCallBack != null) {
                        if (succeed) {
                            DeviceSetCache.saveAlarm(alarmList);
                            bleCallBack.onResult(1, "");
                        } else {
                            bleCallBack.onResult(0, "");
                        }
                    }
                }, throwable -> {
                    LogUtil.i(TAG, "设置闹钟失败");
                    if (bleCallBack != null) {
                        bleCallBack.onResult(0, throwable.getMessage());
                    }
                });
    }

    /**
     * 设置目标步数
     *
     * @param targetStepCount 目标步数
     * @param callBack 设备回调
     */
    @Override
    public void setTargetStepCount(TargetBean targetStepCount, DeviceSetCallBack callBack) {
        LogUtil.i(TAG, "setTargetStepCount " + GsonUtil.toJson(targetStepCount));
        // The step target goes through the same SJDataSettingManagement.setTarget path as
        // setTarget below.
        SJDataSettingManagement.Companion.getInstance().setTarget(targetStepCount, callBack);
    }

    /**
     * 设置目标
     *
     * @param targetBean 目标
     * @param callBack   设备回调
     */
    @Override
    public void setTarget(TargetBean targetBean, DeviceSetCallBack callBack) {
        LogUtil.i(TAG, "setTarget " + GsonUtil.toJson(targetBean));
        SJDataSettingManagement.Companion.getInstance().setTarget(targetBean, callBack);
    }

    /**
     * 获取目标步数
     *
     * @return int
     */
    @Override
    public int getTargetStepCount() {

        // Read from DeviceSetCache only; the watch is not queried.
        return DeviceSetCache.getTargetStepCount();
    }

    /**
     * 设置久坐提醒
     *
     * @param bean ReminderBean
     * @param deviceSetCallBack 设备回调
     */
    @Override
    public void setLongSitNotice(ReminderBean bean, DeviceSetCallBack deviceSetCallBack) {
        SJDataSettingManagement.Companion.getInstance().setSedentaryNotice(bean, deviceSetCallBack);
    }

    /**
     * 获取久坐提醒
     *
     * @return ReminderBean
     */
    @Override
    public ReminderBean getLongSitNotice() {

        // Returned from the cache without a device request.
        return DeviceSetCache.getLongSitNotice();
    }

    /**
     * 设置喝水提醒
     *
     * @param bean ReminderBean
     * @param deviceSetCallBack 设备回调
     */
    @Override
    public void setDrinkWaterNotice(ReminderBean bean, DeviceSetCallBack deviceSetCallBack) {

        SJDataSettingManagement.Companion.getInstance().setDrinkWaterNotice(bean, deviceSetCallBack);
    }

    /**
     * 获取喝水提醒
     *
     * @return ReminderBean
     */
    @Override
    public ReminderBean getDrinkWaterNotice() {
        LogUtil.dSave(TAG, "getDrinkWaterNotice ");
        return DeviceSetCache.getDrinkWaterNotice();
    }

    /**
     * 设置洗手提醒
     *
     * @param bean              ReminderBean
     * @param deviceSetCallBack 设备回调
     */
    @Override
    public void setWashHandNotice(ReminderBean bean, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setWashHandNotice ");
    }

    /**
     * 获取洗手提醒
     *
     * @return ReminderBean
     */
    @Override
    public ReminderBean getWashHandNotice() {
        LogUtil.dSave(TAG, "getWashHandNotice ");
        return null;
    }

    /**
     * 睡眠监测
     *
     * @param sleepMonitorSection SleepMonitorSection
     * @param deviceSetCallBack   设备回调
     */
    @Override
    public void setSleepMonitor(SleepMonitorSection sleepMonitorSection, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setSleepMonitor ");
    }

    /**
     * 睡眠监测
     *
     * @return SleepMonitorSection
     */
    @Override
    public SleepMonitorSection getSleepMonitor() {
        LogUtil.dSave(TAG, "getSleepMonitor ");
        return null;
    }

    @Override
    public void setLanguage(LanguageType languageType, DeviceSetCallBack deviceSetCallBack) {
        SJDataSettingManagement.Companion.getInstance().setLanguage(languageType, deviceSetCallBack);
    }

    @Override
    public LanguageType getLanguage() {
        LogUtil.dSave(TAG, "getLanguage ");
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public void setMusicControlMode(String musicTitle, int playState, boolean isOpen, boolean isPer, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setMusicControlMode musicTitle=" + musicTitle + "  playState=" + playState + " isOpen=" + isOpen + " isPer=" + isPer);
        // Only the title reaches the watch. playState, isOpen and isPer are logged but not sent,
        // and every other WmMusicInfo field is empty or zero.
        WmMusicInfo wmMusicInfo = new WmMusicInfo("", "", 0, 0, 0, 0, 0, "", "", musicTitle, 0);
        // The result and any error of syncMusicInfo are not observed, and no result is passed back
        // to deviceSetCallBack.
        UNIWatchMate.INSTANCE.getWmApps().getAppMusicControl().syncMusicInfo(wmMusicInfo).subscribe();
    }

    @Override
    public void setHeartRateAutoMode(boolean isOpen, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setHeartRateAutoMode " + isOpen);
    }

    @Override
    public void setNotDisturbStatus(NotDisturbBean notDisturbBean, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setNotDisturbStatus " + notDisturbBean);
    }

    @Override
    public void setRem(boolean isOpen, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setRem " + isOpen);
        // The SJ SDK has no REM command: the switch is kept where the screen reads it.
        DeviceSetCache.saveRem(isOpen);
        if (deviceSetCallBack != null) deviceSetCallBack.onResult(1, "");
    }

    @Override
    public void setDayNigh(DayNightBean dayNightBean, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setDayNigh " + dayNightBean);
    }

    @Override
    public void setBrightness(BrightnessBean brightnessBean, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setBrightness " + brightnessBean);
    }

    @Override
    public void setQuickMode(QuickModeBean quickModeBean, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setQuickMode " + quickModeBean);
    }

    @Override
    public void setClockDial(ClockDialBean clockDialBean, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setClockDial " + clockDialBean);
        // A dial without a code cannot be addressed on the watch, so it reports 0 without any
        // device call. With a null callback, nothing is reported.
        if (!TextUtils.isEmpty(clockDialBean.code)) {
            SJDataSettingManagement.Companion.getInstance().setClockDial(clockDialBean, deviceSetCallBack);
        } else if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(0, "");
        }
    }

    @Override
    public void deleteClockDial(ClockDialBean clockDialBean, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "deleteClockDial " + GsonUtil.toJson(clockDialBean));
        // Same guard as setClockDial: an empty code is rejected before any delete request is made.
        if (!TextUtils.isEmpty(clockDialBean.code)) {
            SJDataSettingManagement.Companion.getInstance().deleteClockDial(clockDialBean, deviceSetCallBack);
        } else if (deviceSetCallBack != null) {
            deviceSetCallBack.onResult(0, "");
        }
    }

    @Override
    public void setVibrationLevel(VibrationLevelEnum vibrationLevel, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setVibrationLevel " + vibrationLevel);
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean heartRateWarnBean, DeviceSetCallBack deviceSetCallBack) {
        SJDataSettingManagement.Companion.getInstance().setHeartRateWarn(heartRateWarnBean, deviceSetCallBack);
    }


    /**
     * 设置通知消息（手表与手机连接时生效）
     *
     * @param notifyMessageInfo 通知消息
     * @param callBack          结果回调
     */
    @Override
    public void sendNotifyMessage(NotifyMessageInfo notifyMessageInfo, ComCallBack<Boolean> callBack) {
        LogUtil.dSave(TAG, "sendNotifyMessage " + notifyMessageInfo);
        SJDataSettingManagement.Companion.getInstance().sendNotifyMessage(notifyMessageInfo, callBack);
    }

    /**
     * 发送手机步测
     *
     * @param bean StepMeasureBean
     */
    @Override
    public void sendStepMeasure(StepMeasureBean bean) {
        LogUtil.dSave(TAG, "sendStepMeasure ");
    }

    /**
     * 步测按键点击（仅仅适用于支持手机步测的手表）
     *
     * @param onPress 是否按下
     */
    @Override
    public void onStepMeasureOnPress(boolean onPress) {

        LogUtil.dSave(TAG, "onStepMeasureOnPress ");
    }

    /**
     * 退出步测（仅适用于支持手机步测功能的设备）
     */
    @Override
    public void onExitStepMeasure() {
        LogUtil.dSave(TAG, "onExitStepMeasure ");
    }

    @Override
    public void onReset() {

    }

    /**
     * 手机步测类型
     *
     * @return StepMeasureType
     */
    @Override
    public StepMeasureType getStepMeasureType() {
        LogUtil.dSave(TAG, "getStepMeasureType ");
        return null;
    }

    /**
     * 恢复出厂设置
     */
    @Override
    public void recoveryFactory() {
        LogUtil.dSave(TAG, "recoveryFactory ");
        // Delegates to the unbind-success actions of SJConnBindManagement; no separate reset
        // command is issued from this method.
        SJConnBindManagement.getInstance().unBindSucActions();
    }

    @Override
    public void setDataNull() {
        LogUtil.dSave(TAG, "setDataNull ");
    }

    /**
     * 查找手机开关
     *
     * @param on 是否开启
     */
    @Override
    public void setFindPhoneSwitch(boolean on, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setFindPhoneSwitch " + on);
        // Acts only when turning off an active ring: the phone-side ring stops through
        // stopFindMobile, and the watch is told through stopFindPhone. Turning it on, or off while
        // idle, changes nothing.
        if (isFindPhone && !on) {
            stopFindMobile();
            SJDataSettingManagement.Companion.getInstance().stopFindPhone(deviceSetCallBack);
        }
    }

    /**
     * 查找手表开关，开启后超时自动停止
     *
     * @param on 是否开启
     */
    @Override
    public void setFindDeviceSwitch(boolean on, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setFindDeviceSwitch " + on);
        // Cancelling first keeps timeouts from stacking. For example, turning it on at 0 s and
        // again at 5 s stops the watch at 13 s, and turning it off cancels the pending stop
        // outright.
        mHandler.removeCallbacks(stopFindDeviceRunnable);
        SJDataSettingManagement.Companion.getInstance().findDevice(on, deviceSetCallBack);
        if (on) {
            mHandler.postDelayed(stopFindDeviceRunnable, FIND_DEVICE_DURATION);
        }
    }

    @Override
    public void switchMsg(boolean status) {
        LogUtil.dSave(TAG, "switchMsg " + status);
    }

    @Override
    public void setSportMonitorOnOff(boolean on, boolean deviceOnOff, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setSportMonitorOnOff " + on);
    }

    /**
     * 蓝牙设置
     *
     * @param bleSettingsBean 蓝牙设置
     */
    @Override
    public void setBluetoothSettings(DeviceBleSettingsBean bleSettingsBean, DeviceSetCallBack callBack) {

        LogUtil.dSave(TAG, "setBluetoothSettings " + bleSettingsBean);
        // The SJ SDK has no Bluetooth-settings command: the settings are kept where the screens read them.
        DeviceSetCache.saveDeviceClassicBleSettings(bleSettingsBean);
        if (callBack != null) callBack.onResult(1, "");
    }


    /**
     * 获取蓝牙设置
     *
     * @return DeviceBleSettingsBean
     */
    @Override
    public DeviceBleSettingsBean getBluetoothSettings(DeviceSetCallBack callback) {
        return null;
    }

    /**
     * 设置抬腕亮屏开关
     *
     * @param on 是否开启
     */
    @Override
    public void setHandUpStatus(boolean on, DeviceSetCallBack deviceSetCallBack) {
    }

    /**
     * 获取抬腕亮屏开关
     *
     * @return 是否开启
     */
    @Override
    public boolean getHandUpStatus() {
        return false;
    }

    /**
     * 天气上传
     *
     * @param deviceWeatherBean 天气
     * @param callBack          设备回调
     */
    @Override
    public void setWeather(DeviceWeatherBean deviceWeatherBean, DeviceSetCallBack callBack) {

        LogUtil.dSave(TAG, "setWeather " + GsonUtil.toJson(deviceWeatherBean));
        SJDataSettingManagement.Companion.getInstance().setWeather(deviceWeatherBean, callBack);

    }

    @Override
    public void setContinuousBloodOxygenSettings(BloodOxygenSettingsBean setting,
                                                 DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "setContinuousBloodOxygenSettings " + setting);
    }

    @Override
    public BloodOxygenSettingsBean getContinuousBloodOxygenSettings(DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "getContinuousBloodOxygenSettings ");
        return null;
    }

    /**
     * 向设备发送通话动作
     *
     * @param status 0为接听，其他为挂断
     */
    @Override
    public void stopInComingCall(int status) {
        LogUtil.dSave(TAG, "stopInComingCall " + status);
        // Status 0 maps to CALL (answer) and any other value to HANG_UP, as the javadoc describes.
        // The SDK call's result is not observed.
        AbAppPhone.PhoneAction action = status == 0 ? AbAppPhone.PhoneAction.CALL : AbAppPhone.PhoneAction.HANG_UP;
        UNIWatchMate.INSTANCE.getWmApps().getAppPhone().sendPhoneCallAction(action);
    }

    /**
     * 查询设备存储空间
     */
    @Override
    public void queryDeviceStorage(int type, ComCallBack<Long> callBack) {

        SJDataSettingManagement.Companion.getInstance().queryDeviceStorage(type, callBack);
    }

    @Override
    public void setAllahList(List<MuslimAllahInfo> list, ComCallBack<Boolean> callBack) {

        // Each entry keeps only its id and a favourite flag sent as 1 or 0, in list order. A null
        // list would fail on iteration before anything is sent.
        List<WmAllah> wmAllahArrayList = new ArrayList<>();
        for (MuslimAllahInfo item : list) {
            wmAllahArrayList.add(new WmAllah(item.getId(), item.isFavorite() ? 1 : 0));
        }
        WmAllahCollect wmAllahCollect = new WmAllahCollect(1, wmAllahArrayList);
        LogUtil.iSave(TAG, "设置真主Allah列表:" + GsonUtil.toJson(wmAllahCollect));
        //设置真主列表
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().updateAllahList(wmAllahCollect).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull Boolean aBoolean) {
                // Success forwards the watch's boolean and an error is reported as false. Nothing
                // is written to DeviceCache in either case.
                if (callBack != null) {
                    callBack.onResult(aBoolean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        });
    }

    @Override
    public void getAllahList(ComCallBack<List<MuslimAllahInfo>> callBack) {

        // Delivered on the main thread. An error yields an empty list, so callers see failure and
        // an empty Allah list the same way.
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().getGetAllAhList().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<WmAllahCollect>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull WmAllahCollect wmAllahCollect) {
                LogUtil.iSave(TAG, "获取真主列表:" + GsonUtil.toJson(wmAllahCollect));
                // Converted with the same tool as the constructor's Allah-list listener, but,
                // unlike that listener, not written to DeviceCache.
                List<MuslimAllahInfo> allahInfos = SJDataConvertTools.Companion.getInstance().convertAllahList(wmAllahCollect);
                if (callBack != null) {
                    callBack.onResult(allahInfos);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callBack != null) {
                    callBack.onResult(new ArrayList<>());
                }
            }
        });
    }


    @Override
    public void setPrayReminder(MuslimPrayReminder prayReminder, ComCallBack<Boolean> callBack) {

        // Each MuslimPrayRemind becomes a PrayRemind of id and open flag, in order. The version
        // and master switch are copied into the WmPrayReminder unchanged.
        List<PrayRemind> dataList = new ArrayList<>();
        for (MuslimPrayRemind tmp : prayReminder.getPrayReminds()) {
            dataList.add(new PrayRemind(tmp.getId(), tmp.isOpen()));
        }
        WmPrayReminder wmPrayReminder = new WmPrayReminder(prayReminder.getVersion(), prayReminder.getSwitchState(), dataList);
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().setPrayReminder(wmPrayReminder).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull Boolean aBoolean) {
                if (callBack != null) {
                    callBack.onResult(aBoolean);
                    // The JSON cache is written only after the watch accepts the reminder, and it
                    // stores the app-side bean that was sent.
                    if (aBoolean) {
                        DeviceCache.savePrayReminderJson(GsonUtil.toJson(prayReminder));
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        });
    }

    @Override
    public void getPrayReminder(ComCallBack<MuslimPrayReminder> callBack) {

        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().getGetPrayReminder().subscribe(new SingleObserver<WmPrayReminder>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull WmPrayReminder wmPrayReminder) {
                // A fetched reminder is converted, cached as JSON and returned. This keeps the
                // cache in the same shape as the constructor's listener writes.
                if (callBack != null) {
                    MuslimPrayReminder prayReminder = SJDataConvertTools.Companion.getInstance().convertPrayReminder(wmPrayReminder);
                    LogUtil.dSave(TAG, "获取到 WmPrayReminder:" + GsonUtil.toJson(prayReminder));
                    DeviceCache.savePrayReminderJson(GsonUtil.toJson(prayReminder));
                    callBack.onResult(prayReminder);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callBack != null) {
                    // On error the caller receives an empty reminder with version and switch 0 and
                    // no entries, rather than the cached value.
                    MuslimPrayReminder prayReminder = new MuslimPrayReminder(0, 0, new ArrayList<>());
                    callBack.onResult(prayReminder);
                }
            }
        });
    }

    @Override
    public void setRosaryReminder(MuslimTasbihReminder tasbihReminder, ComCallBack<Boolean> callBack) {

        // convertTabsReminder maps the app bean to the SDK form. The cache below is updated only
        // on confirmed success, even when no callback is given.
        WmRosaryReminder wmRosaryReminder = convertTabsReminder(tasbihReminder);
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().setRosaryReminder(wmRosaryReminder).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                    DeviceCache.saveTasbihJson(GsonUtil.toJson(tasbihReminder));
                }
                if (callBack != null) {
                    callBack.onResult(aBoolean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        });
    }

    /**
     * Interval values 30, 60 and 120 map to their matching RosaryFrequency. Every other value,
     * including 0 or 90, becomes Frequency180.
     */
    private static WmRosaryReminder convertTabsReminder(MuslimTasbihReminder prayReminder) {

        RosaryFrequency frequency;
        switch (prayReminder.getInterval()) {
            case 30:
                frequency = RosaryFrequency.Frequency30;
                break;
            case 60:
                frequency = RosaryFrequency.Frequency60;
                break;
            case 120:
                frequency = RosaryFrequency.Frequency120;
                break;
            default:
                frequency = RosaryFrequency.Frequency180;
                break;
        }
        // Repeat rules are copied in order as (weekId, repeat) pairs. The start and end hours and
        // minutes pass through unchanged.
        List<RepeatRule> rules = new ArrayList<>();
        for (int i = 0; i < prayReminder.getRepeatRules().size(); ++i) {
            MuslimRepeatRule muslimRepeatRule = prayReminder.getRepeatRules().get(i);
            rules.add(new RepeatRule(muslimRepeatRule.getWeekId(), muslimRepeatRule.isRepeat()));
        }
        return new WmRosaryReminder(
                prayReminder.getVersion(),
                prayReminder.getSwitchState(),
                prayReminder.getStartHour(),
                prayReminder.getStartMinute(),
                prayReminder.getEndHour(),
                prayReminder.getEndMinute(),
                frequency,
                rules
        );
    }

    @Override
    public void getRosaryReminder(ComCallBack<MuslimTasbihReminder> callBack) {

        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().getGetRosaryReminder().subscribe(new SingleObserver<WmRosaryReminder>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull WmRosaryReminder wmRosaryReminder) {
                if (callBack != null) {
                    // Converted but not cached, unlike getPrayReminder; the cache changes only
                    // through setRosaryReminder or the watch's rosary listener.
                    MuslimTasbihReminder muslimTasbihReminder = SJDataConvertTools.Companion.getInstance().convertTasbihReminder(wmRosaryReminder);
                    callBack.onResult(muslimTasbihReminder);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callBack != null) {
                    // On error the caller receives a reminder whose numeric fields are all zero
                    // and that has no repeat rules.
                    MuslimTasbihReminder muslimTasbihReminder = new MuslimTasbihReminder(0, 0,
                            0, 0, 0, 0, 0, new ArrayList<>());
                    callBack.onResult(muslimTasbihReminder);
                }
            }
        });
    }


    @Override
    public void setCalculateType(MuslimTimeCalculateTypeParam muslimTimeCalculateTypeParam, ComCallBack<Boolean> callBack) {

        // Only the calculation type and juristic method are sent. On success they are stored in
        // DeviceCache as the pray-time type and the Asr type.
        WmMuslimCalculateType wmMuslimCalculateType = new WmMuslimCalculateType(muslimTimeCalculateTypeParam.getCalculateType(), muslimTimeCalculateTypeParam.getJuristicMethodType());
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().setTimeCalculateType(wmMuslimCalculateType).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                    DeviceCache.savePrayTimeType(muslimTimeCalculateTypeParam.getCalculateType());
                    DeviceCache.savePrayTimeAsrType(muslimTimeCalculateTypeParam.getJuristicMethodType());
                }
                if (callBack != null) {
                    callBack.onResult(aBoolean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        });
    }

    @Override
    public void getCalculateType(ComCallBack<MuslimTimeCalculateTypeParam> callBack) {

        // The watch's values are cached before the callback runs. On an error the callback
        // receives null, so callers must handle a null result.
        UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().getTimeCalculateType().subscribe(new Consumer<WmMuslimCalculateType>() {
            @Override
            public void accept(WmMuslimCalculateType wmMuslimCalculateType) throws Throwable {

                DeviceCache.savePrayTimeType(wmMuslimCalculateType.getTimeCalculateType());
                DeviceCache.savePrayTimeAsrType(wmMuslimCalculateType.getJuristicMethodType());

                MuslimTimeCalculateTypeParam muslimTimeCalculateTypeParam = new MuslimTimeCalculateTypeParam(wmMuslimCalculateType.getTimeCalculateType(),
                        wmMuslimCalculateType.getJuristicMethodType());
                if (callBack != null) {
                    callBack.onResult(muslimTimeCalculateTypeParam);
                }
            }
        }, throwable -> {
            LogUtil.eSave(TAG, throwable.getMessage());
            if (callBack != null) {
                callBack.onResult(null);
            }
        });
    }

    @Override
    public void getPrayTimeList(MuslimCalcParam muslimCalcParam, ComCallBack<List<MuslimPrayTime>> callBack) {

        // Without a callback nothing is computed. Otherwise the date, location, time zone and
        // method fields are copied one-to-one into WmMuslimCalcParam.
        if (callBack != null) {

            WmMuslimCalcParam wmMuslimCalcParam = new WmMuslimCalcParam();
            wmMuslimCalcParam.calcType = muslimCalcParam.calcType;
            wmMuslimCalcParam.juristicMethod = muslimCalcParam.juristicMethod;
            wmMuslimCalcParam.year = muslimCalcParam.year;
            wmMuslimCalcParam.month = muslimCalcParam.month;
            wmMuslimCalcParam.day = muslimCalcParam.day;
            wmMuslimCalcParam.longitude = muslimCalcParam.longitude;
            wmMuslimCalcParam.latitude = muslimCalcParam.latitude;
            wmMuslimCalcParam.timeZone = muslimCalcParam.timeZone;

            // getPrayTimes returns a plain list rather than an Rx type, so the callback is invoked
            // before this method returns. Each returned time is reduced to id, hour and minute.
            List<WmMuslimPrayTime> list = UNIWatchMate.INSTANCE.getWmApps().getAppMuslim().getPrayTimes(wmMuslimCalcParam);
            List<MuslimPrayTime> muslimPrayTimes = new ArrayList<>();
            for (WmMuslimPrayTime tmp : list) {
                MuslimPrayTime muslimPrayTime = new MuslimPrayTime();
                muslimPrayTime.hour = tmp.hour;
                muslimPrayTime.minute = tmp.minute;
                muslimPrayTime.id = tmp.id;
                muslimPrayTimes.add(muslimPrayTime);
            }
            callBack.onResult(muslimPrayTimes);
        }
    }


    /**
     * Posted by setFindDeviceSwitch to end a find-watch session after FIND_DEVICE_DURATION. It
     * only asks the SDK to stop and logs the outcome; no app callback is called.
     */
    private class StopFindDeviceRunnable implements Runnable {

        @Override
        public void run() {

            @SuppressLint("CheckResult") Single<Boolean> result = UNIWatchMate.INSTANCE.getWmApps().getAppFind().stopFindWatch();
            result.subscribe(result1 -> {

                if (result1) {
                    LogUtil.dSave("stopFindWatch result=" + result1);
                } else {
                    LogUtil.e("stopFindWatch result=" + result1);
                }

            }, throwable -> LogUtil.e("stopFindWatch result=" + throwable.getMessage()));

        }
    }

    @Override
    public void getSportTypeBean(DeviceSetCallBack callBack) {

        LogUtil.i(TAG, "getSportTypeBean=");
        List<WmSport> supportSports = new ArrayList<>();
        List<WmSport> fixedSports = new ArrayList<>();
        // Single-element arrays act as flags the lambdas can write. Together with concat's strict
        // order, they tell which of the three lists is arriving.
        final Boolean[] firstFinish = {false};
        final Boolean[] secondFinish = {false};

        // Single.concat subscribes to the three requests one after another. Emissions therefore
        // come in a fixed order: supported, then fixed, then dynamic.
        @SuppressLint("CheckResult") Flowable<List<WmSport>> result = Single.concat(UNIWatchMate.INSTANCE.getWmApps().getAppSport().getGetSupportSportList(),
                UNIWatchMate.INSTANCE.getWmApps().getAppSport().getGetFixedSportList(),
                UNIWatchMate.INSTANCE.getWmApps().getAppSport().getGetDynamicSportList()
        );

        result.subscribe(wmSports -> {

                    // 第一个结果为支持的运动列表
                    if (!firstFinish[0]) {
                        supportSports.addAll(wmSports);
                        firstFinish[0] = true;
                        return;
                    }

                    // 第二个结果为固定运动列表
                    if (!secondFinish[0]) {
                        fixedSports.addAll(wmSports);
                        secondFinish[0] = true;
                        return;
                    }

                    // Reached only on the third emission, the dynamic list, because assembling the
                    // result needs all three lists.
                    SportTypeBean sportTypeBean = new SportTypeBean();
                    sportTypeBean.fixedList = new ArrayList<>();
                    sportTypeBean.moreList = new ArrayList<>();
                    sportTypeBean.allOtherList = new ArrayList<>();
                    sportTypeBean.shownList = new ArrayList<>();

                    List<Integer> shownIds = new ArrayList<>();


                    //动态运动列表
                    for (int j = 0; j < wmSports.size(); j++) {
                        WmSport wmSport = wmSports.get(j);
                        SportTypeBean.SportTypeBeanItem other = SJDataConvertTools.Companion.getInstance().convertWmSport(wmSport);
                        sportTypeBean.moreList.add(other);
                        shownIds.add(other.id);
                        sportTypeBean.shownList.add(other);
                    }

                    //固定运动列表
                    for (int j = 0; j < fixedSports.size(); j++) {
                        WmSport wmSport = fixedSports.get(j);
                        SportTypeBean.SportTypeBeanItem tmpWmSport = SJDataConvertTools.Companion.getInstance().convertWmSport(wmSport);
                        sportTypeBean.fixedList.add(tmpWmSport);
                        shownIds.add(tmpWmSport.id);
                        sportTypeBean.shownList.add(tmpWmSport);
                    }

                    //其余未展示的支持运动类型
                    for (int j = 0; j < supportSports.size(); j++) {
                        WmSport wmSport = supportSports.get(j);
                        if (!shownIds.contains(wmSport.getId())) {
                            SportTypeBean.SportTypeBeanItem tmpWmSport = SJDataConvertTools.Companion.getInstance().convertWmSport(wmSport);
                            sportTypeBean.allOtherList.add(tmpWmSport);
                        }
                    }

                    // The three lists are cached and also kept in fields, so later edits start
                    // from them. The assembled SportTypeBean is only logged, and the caller just
                    // receives 1.
                    DeviceSetCache.saveSportIconList(sportTypeBean.fixedList);
                    DeviceSetCache.saveSportOtherList(sportTypeBean.moreList);
                    DeviceSetCache.saveSportAllList(sportTypeBean.allOtherList);

                    fixedList = sportTypeBean.fixedList;
                    localShowList = sportTypeBean.moreList;
                    allOtherList = sportTypeBean.allOtherList;

                    LogUtil.i(TAG, "sportTypeBean=" + new Gson().toJson(sportTypeBean));
                    LogUtil.i(TAG, "sportTypeBean size=" + sportTypeBean.fixedList.size()
                            + ",SIZE2=" + sportTypeBean.moreList.size()
                            + ",SIZE3=" + sportTypeBean.allOtherList.size()

                    );

                    callBack.onResult(1, "");

                },
                throwable -> {
                    // If any of the three requests fails, concat stops and reports 0 with the
                    // error message; the lists are then left unchanged.
                    callBack.onResult(0, throwable.getMessage());
                    LogUtil.e(TAG, "getSportTypeBean error=" + throwable.getMessage());
                });
    }

    @Override
    public void setSportTypeIconList(List<SportTypeBean.SportTypeBeanItem> list, DeviceSetCallBack callBack) {

        // A null list fails at once, without touching the field or the watch.
        if (null == list) {
            callBack.onResult(0, "setSportTypeIconList list is null");
            return;
        }

        LogUtil.i(TAG, "setSportTypeIconList=" + new Gson().toJson(list));

        // The field is replaced before the watch answers, so it holds the requested list even if
        // the update fails. The cache follows only on success.
        this.fixedList = list;

        List<WmSport> localWmSport = new ArrayList<>();
        for (int j = 0; j < this.fixedList.size(); j++) {
            SportTypeBean.SportTypeBeanItem item = this.fixedList.get(j);
            // Each item is sent by id alone, flagged true, in list order; setSportTypeOtherList
            // sends the same shape flagged false.
            localWmSport.add(new WmSport(item.id, 0, true));
        }

        @SuppressLint("CheckResult") Single<Boolean> result = UNIWatchMate.INSTANCE.getWmApps().getAppSport().updateFixedSportList(localWmSport);
        result.subscribe(result1 -> {
                    if (result1) {
                        callBack.onResult(1, "");
                        DeviceSetCache.saveSportIconList(fixedList);
                    } else {
                        callBack.onResult(0, "");
                    }
                },
                throwable -> callBack.onResult(0, throwable.getMessage()));
    }

    @Override
    public void setSportTypeOtherList(List<SportTypeBean.SportTypeBeanItem> showList, List<SportTypeBean.SportTypeBeanItem> deleteAllList, DeviceSetCallBack callBack) {

        LogUtil.i(TAG, "setSportTypeOtherList=" + new Gson().toJson(showList));
        // A null showList fails at once. deleteAllList is not read by this method.
        if (null == showList) {
            callBack.onResult(0, "showList is null");
            return;
        }

        // As in setSportTypeIconList, the field takes the requested list before the watch answers,
        // and the cache is updated only on success.
        this.localShowList = showList;

        List<WmSport> localWmSport = new ArrayList<>();
        for (int j = 0; j < this.localShowList.size(); j++) {
            SportTypeBean.SportTypeBeanItem item = this.localShowList.get(j);
            localWmSport.add(new WmSport(item.id, 0, false));
        }

        @SuppressLint("CheckResult") Single<Boolean> result = UNIWatchMate.INSTANCE.getWmApps().getAppSport().updateDynamicSportList(localWmSport);
        result.subscribe(result1 -> {
                    if (result1) {
                        callBack.onResult(1, "");
                        DeviceSetCache.saveSportOtherList(localShowList);
                    } else {
                        callBack.onResult(0, "");
                    }
                },

                throwable -> callBack.onResult(0, throwable.getMessage())

        );
    }

    @Override
    public List<DeviceContactBean> getDeviceContactList(boolean isEmergency, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "getDeviceContactList " + GsonUtil.toJson(isEmergency));
        // The cached list is returned at once. With a callback, the watch's list is also fetched
        // and overwrites the cache for the requested kind. The callback reports only success or
        // failure, so callers re-read the cache to see new contacts.
        List<DeviceContactBean> cacheList = DeviceSetCache.getContactList(isEmergency);
        if (deviceSetCallBack != null) {
            @SuppressLint("CheckResult") Single<List<WmContact>> result = UNIWatchMate.INSTANCE.getWmApps().getAppContact().getGetContactList();
            result.subscribe(wmContacts -> {
                        List<DeviceContactBean> deviceContactBeanList = toDeviceContactList(wmContacts);
                        DeviceSetCache.saveContactList(isEmergency, deviceContactBeanList);
                        LogUtil.dSave(TAG, "getDeviceContactList " + GsonUtil.toJson(deviceContactBeanList));
                        deviceSetCallBack.onResult(1, "");
                    },
                    throwable -> {
                        deviceSetCallBack.onResult(0, throwable.getMessage());
                    });
        }

        return cacheList;
    }

    private List<DeviceContactBean> toDeviceContactList(List<WmContact> wmContacts) {

        // Strips characters of Unicode category C (control, format, private-use and similar) from
        // names and numbers, and marks every contact selected. Empty input gives an empty list.
        List<DeviceContactBean> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(wmContacts)) {
            for (int i = 0; i < wmContacts.size(); i++) {
                WmContact wmContact = wmContacts.get(i);
                DeviceContactBean bean = new DeviceContactBean();
                bean.contacts_name = wmContact.getName().replaceAll("\\p{C}", "");
                bean.contacts_number = wmContact.getNumber().replaceAll("\\p{C}", "");
                bean.isSelected = true;
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void setDeviceContactList(boolean isEmergency, List<DeviceContactBean> list, DeviceSetCallBack deviceSetCallBack) {

        LogUtil.dSave(TAG, "setDeviceContactList " + GsonUtil.toJson(list));

        List<WmContact> wmContacts = new ArrayList<>();
        // A null list reports 0 before any conversion or device call.
        if (list == null) {
            deviceSetCallBack.onResult(0, "list is null");
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            DeviceContactBean bean = list.get(i);

            // Entries lacking a name or number are left out of what is sent, but the full list,
            // including them, is what gets cached on success.
            if (bean.contacts_name != null && bean.contacts_number != null) {
                wmContacts.add(WmContact.Companion.create(bean.contacts_name, bean.contacts_number));
            } else {
                LogUtil.dSave(TAG, "setDeviceEmergencyContacts has null member " + GsonUtil.toJson(bean));
            }
        }

        @SuppressLint("CheckResult") Single<Boolean> result = UNIWatchMate.INSTANCE.getWmApps().getAppContact().updateContactList(wmContacts);
        // Handled on the main thread. The cache for the chosen kind is replaced only after the
        // watch reports true.
        result.observeOn(AndroidSchedulers.mainThread()).subscribe(result1 -> {

                    if (result1) {
                        DeviceSetCache.saveContactList(isEmergency, list);
                        if (deviceSetCallBack != null) {
                            deviceSetCallBack.onResult(1, "");
                        }
                    } else {
                        if (deviceSetCallBack != null) {
                            deviceSetCallBack.onResult(0, "");
                        }
                    }

                    LogUtil.dSave(TAG, "updateContactList " + GsonUtil.toJson(result1));

                },

                throwable -> {
                    if (deviceSetCallBack != null) {
                        deviceSetCallBack.onResult(0, throwable.getMessage());
                    }
                    LogUtil.dSave(TAG, "updateContactList FAIL " + throwable.getMessage());
                    LogUtil.e(TAG, throwable.getMessage());

                });

    }

    @Override
    public DeviceEmergencyContactBean getDeviceEmergencyContacts(DeviceSetCallBack deviceSetCallBack) {

        // The cached bean is returned immediately. The emergency-contact stream refreshes the
        // cache and reports 1 to the callback on every emission, not just once.
        DeviceEmergencyContactBean cacheData = DeviceSetCache.getEmergencyContact();

        @SuppressLint("CheckResult") Observable<WmEmergencyCall> result = UNIWatchMate.INSTANCE.getWmApps().getAppContact().observableEmergencyContacts();
        result.observeOn(AndroidSchedulers.mainThread())
                .subscribe(wmEmergencyCall -> {

                            if (deviceSetCallBack != null) {
                                deviceSetCallBack.onResult(1, "");
                            }
                            LogUtil.dSave(TAG, "getDeviceEmergencyContacts：" + GsonUtil.toJson(wmEmergencyCall));
                            DeviceSetCache.saveEmergencyContacts(toDeviceEmergencyContacts(wmEmergencyCall));
                        },
                        throwable -> {
                            if (deviceSetCallBack != null) {
                                deviceSetCallBack.onResult(0, throwable.getMessage());
                            }
                            LogUtil.e(TAG, throwable.getMessage());
                        });

        return cacheData;
    }

    /**
     * A null input gives a bare bean whose contactList is not set here. Otherwise only the first
     * watch contact is kept: for example, three contacts become a one-element list.
     */
    private DeviceEmergencyContactBean toDeviceEmergencyContacts(WmEmergencyCall emergencyCall) {

        DeviceEmergencyContactBean deviceEmergencyContactBean = new DeviceEmergencyContactBean();
        if (emergencyCall != null) {
            deviceEmergencyContactBean.isSosSwitch = emergencyCall.isEnabled();
            deviceEmergencyContactBean.contactList = new ArrayList<>();
            List<WmContact> emergencyContacts = emergencyCall.getEmergencyContacts();
            if (ListUtils.isNotEmpty(emergencyContacts)) {

                int count = 1;
                for (int i = 0; i < count; i++) {
                    WmContact wmContact = emergencyContacts.get(i);
                    DeviceContactBean bean = new DeviceContactBean();
                    bean.contacts_name = wmContact.getName();
                    bean.contacts_number = wmContact.getNumber();
                    deviceEmergencyContactBean.contactList.add(bean);
                }
            }
        }
        return deviceEmergencyContactBean;
    }

    @Override
    public void setDeviceEmergencyContacts(DeviceEmergencyContactBean emergencyContactBean, DeviceSetCallBack callBack) {

        LogUtil.dSave(TAG, "setDeviceEmergencyContacts " + GsonUtil.toJson(emergencyContactBean));

        // A null bean converts to null and is rejected with 0 before any device call.
        WmEmergencyCall wmEmergencyCall = toWmEmergencyCall(emergencyContactBean);
        if (wmEmergencyCall == null) {
            callBack.onResult(0, "");
            return;
        }

        UNIWatchMate.INSTANCE.getWmApps().getAppContact().updateEmergencyContact(wmEmergencyCall)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call -> {
                    // Cached only when the update succeeds, on the main thread. The emitted value
                    // is not inspected.
                    DeviceSetCache.saveEmergencyContacts(emergencyContactBean);
                    callBack.onResult(1, "");
                }, throwable -> {
                    callBack.onResult(0, throwable.getMessage());
                    LogUtil.e(TAG, throwable.getMessage());
                });
    }

    /**
     * Mirrors toDeviceEmergencyContacts: at most the first contact is sent along with the SOS
     * switch. An empty or null contact list sends the switch with no contacts, and a null bean
     * returns null.
     */
    private static WmEmergencyCall toWmEmergencyCall(DeviceEmergencyContactBean contactBean) {

        if (contactBean != null) {

            List<WmContact> contacts = new ArrayList<>();

            if (contactBean.contactList != null && contactBean.contactList.size() > 0) {
                int count = 1;
                for (int i = 0; i < count; i++) {
                    DeviceContactBean contact = contactBean.contactList.get(i);
                    contacts.add(WmContact.Companion.create(contact.contacts_name, contact.contacts_number));
                }
            }

            return new WmEmergencyCall(contactBean.isSosSwitch, contacts);
        }

        return null;
    }


    @Override
    public List<DeviceWidgetBean> getDeviceWidgetList() {

        // Starts a fetch whose result replaces the widget cache later. The value returned below
        // comes from the cache as it is now, so the fresh list is seen only on a later call.
        UNIWatchMate.INSTANCE.getWmApps().getAppWidget().getGetWidgetList().subscribe(list -> {

            UNIWatchMate.INSTANCE.getWmLog().logD(TAG, "WmWidgets=" + new Gson().toJson(list));
            List<DeviceWidgetBean> deviceWidgets = new ArrayList<>(SJDataConvertTools.Companion.getInstance().convertWidgetListToDevice(list));
            DeviceSetCache.saveWidget(deviceWidgets);

        });


        List<DeviceWidgetBean> deviceWidgets = DeviceSetCache.getDeviceWidgets();

        // An empty cache is seeded with four default widgets (music, phone, sport and setting) and
        // saved, so a first call returns these defaults instead of an empty list.
        if (ListUtils.isEmpty(deviceWidgets)) {

            deviceWidgets.add(new DeviceWidgetBean(1, WmWidgetType.WIDGET_MUSIC.getId()));
            deviceWidgets.add(new DeviceWidgetBean(2, WmWidgetType.WIDGET_PHONE.getId()));
            deviceWidgets.add(new DeviceWidgetBean(3, WmWidgetType.WIDGET_SPORT.getId()));
            deviceWidgets.add(new DeviceWidgetBean(23, WmWidgetType.WIDGET_SETTING.getId()));

            DeviceSetCache.saveWidget(deviceWidgets);
        }

        UNIWatchMate.INSTANCE.getWmLog().logD(TAG, "deviceWidgets=" + new Gson().toJson(deviceWidgets));

        return deviceWidgets;
    }

    @Override
    public void setWidgetList(List<DeviceWidgetBean> list, DeviceSetCallBack callBack) {

        SJDataSettingManagement.Companion.getInstance().setWidgetList(list, callBack);

    }

}
