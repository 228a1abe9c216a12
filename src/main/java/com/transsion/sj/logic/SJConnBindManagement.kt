/*
 * Connects, binds, reconnects and unbinds a watch through the UNIWatchMate SDK, and copies what
 * the watch reports into DeviceCache and DeviceSetCache. A single instance subscribes to the SDK's
 * connect-state stream when it is created. BIND_SUCCESS starts an ordered chain of device queries
 * and settings writes; the chain then reports success after a short delay through connectSuc, bind
 * and saveExtraParam. Failure states notify listeners and retry at most twice, 3 s apart, unless a
 * device switch or an app-initiated disconnect is in progress. The entry points startConnAndBind,
 * connect, bind and resetToDevice must set bleDeviceEntity first, because the success path
 * dereferences it with !!.
 */
package com.transsion.sj.logic

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.base.api.UNIWatchMate
import com.base.sdk.entity.BindType
import com.base.sdk.entity.WmBindInfo
import com.base.sdk.entity.WmDeviceModel
import com.base.sdk.entity.apps.WmAlarm
import com.base.sdk.entity.apps.WmConnectState
import com.base.sdk.entity.apps.WmDial
import com.base.sdk.entity.apps.WmLanguage
import com.base.sdk.entity.apps.WmMusicControlType
import com.base.sdk.entity.apps.WmMuslimCalculateType
import com.base.sdk.entity.apps.WmPrayReminder
import com.base.sdk.entity.apps.WmRosaryReminder
import com.base.sdk.entity.apps.WmWidget
import com.base.sdk.entity.data.WmBatteryInfo
import com.base.sdk.entity.settings.WmDeviceInfo
import com.base.sdk.entity.settings.WmHeartRateAlerts
import com.base.sdk.entity.settings.WmPersonalInfo
import com.base.sdk.entity.settings.WmSportGoal
import com.google.gson.Gson
import com.cyrolor.basic.eventbus.EventBusManager
import com.cyrolor.basic.eventbus.EventConstant
import com.cyrolor.basic.utils.GsonUtil
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.devices.bo.BleDeviceEntity
import com.cyrolor.devices.bo.DeviceWidgetBean
import com.cyrolor.devices.cache.ConnectCache
import com.cyrolor.devices.cache.DeviceCache
import com.cyrolor.devices.cache.DeviceSetCache
import com.cyrolor.devices.callback.BlePairCallBack
import com.cyrolor.devices.callback.DeviceSetCallBack
import com.cyrolor.devices.enums.AutoConnectType
import com.cyrolor.devices.enums.BindModeEnum
import com.cyrolor.devices.enums.DisConnectType
import com.cyrolor.devices.enums.LanguageType
import com.cyrolor.devices.observe.AutoConnectObserve
import com.cyrolor.devices.utils.CountryUtil
import com.cyrolor.devices.watch.bind.BaseDeviceBind
import com.cyrolor.devices.watch.bind.IBindDevice
import com.cyrolor.devices.watch.bind.IConnDevice
import com.cyrolor.devices.constants.ConnectStatusType
import com.transsion.sj.SJDataImpl
import com.transsion.sj.SJDeviceImpl
import com.transsion.sj.SJWatchFunctions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * Process-wide singleton; the private constructor means every caller shares one subscription and
 * one set of connection flags.
 */
class SJConnBindManagement private constructor() : BaseDeviceBind(), IConnDevice, IBindDevice {

    companion object {
        private const val TAG = "SJConnBindManagement"

        @Volatile
        private var instance: SJConnBindManagement? = null
            /**
             * The getter is renamed for JVM callers; it never returns null because it creates the
             * instance when none exists.
             */
            @JvmName("instanceOrNew") get() {
                if (field == null) {
                    synchronized(SJConnBindManagement::class.java) {
                        if (field == null) {
                            field = SJConnBindManagement()
                        }
                    }
                }
                return field
            }

        /**
         * Java-style accessor; the !! cannot throw, since the getter above always supplies an
         * instance.
         */
        @JvmStatic
        fun getInstance() = instance!!
    }

    /**
     * Set by disConnectAndRemoveListener and cleared on BIND_SUCCESS; while it is true, failure
     * events do not schedule automatic reconnects.
     */
    private var isAppDisconnect = false
    /**
     * beginTime and lastBeginTime debounce disConnectAndRemoveListener, so calls less than 1000 ms
     * apart are dropped.
     */
    private var beginTime = 0L
    private var lastBeginTime = 0L
    /**
     * Counts automatic retries since the last successful bind; the failure branch retries only
     * while this is below 2.
     */
    private var reconnectCount = 0
    /**
     * Main-thread handler used only for reconnect retries, separate from the inherited handler, so
     * clearing one does not cancel tasks on the other.
     */
    private val mReconnectHandler = Handler(Looper.getMainLooper())
    private val mContext: Context = CountryUtil.getApplication()
    /**
     * One-shot suppression flag: when false, the next failure event skips sendConnectFail and
     * resets the flag to true.
     */
    private var isSendNotify = true
    /**
     * Delay in milliseconds before each automatic reconnect attempt.
     */
    private val reconnectDaleyOnce = 3000L
    /**
     * Device currently being connected or bound; the SDK callbacks below fill it with what the
     * watch reports and store it in the cache.
     */
    private var bleDeviceEntity: BleDeviceEntity? = null

    /**
     * The subscription is never disposed, so it lasts as long as the singleton, and every state is
     * handled on the main thread.
     */
    init {
        UNIWatchMate.observeConnectState.observeOn(AndroidSchedulers.mainThread()).subscribe({ connectState ->
            LogUtil.dSave(TAG, "observeConnectState $connectState")
            when (connectState) {
                // Pending retries are cancelled and the counter is reset before the post-bind sync
                // starts, so a queued reconnect cannot fire after success.
                WmConnectState.BIND_SUCCESS -> {
                    //绑定成功才算连接成功
                    reconnectCount = 0
                    mReconnectHandler.removeCallbacksAndMessages(null)
                    deviceConnectedSuccess()
                }

                // A transport-level connection is only reported as in progress; success is
                // declared later, from the sync chain.
                WmConnectState.CONNECTING, WmConnectState.CONNECTED -> {
                    AutoConnectObserve.getInstance().notifyAllCallBack(ConnectStatusType.CONNECT_ING)
                    callBack?.onResult(ConnectStatusType.CONNECT_ING)
                }

                // All connect and bind failures share one path: notify, stop any sync, maybe
                // retry, and stop phone-finding.
                WmConnectState.DISCONNECTED, WmConnectState.CONNECT_FAIL_TIMEOUT, WmConnectState.CONNECT_FAIL_NOT_SUPPORT,
                WmConnectState.CONNECT_FAIL_INVALID_USERID, WmConnectState.CONNECT_FAIL_BT_DISABLE, WmConnectState.BIND_FAIL_TIME_OUT, WmConnectState.BIND_FAIL_RESET -> {
                    LogUtil.dSave(
                        TAG,
                        "DISCONNECTED isSendNotify $isSendNotify reconnectCount $reconnectCount isSwitchDevice ${isSwitchDevice} isAppDisconnect $isAppDisconnect"
                    )
                    LogUtil.eSave(
                        TAG,
                        "DISCONNECTED BleDeviceEntity=${bleDeviceEntity?.deviceAddress} BindDevice=${DeviceCache.getBindDevice().deviceAddress} SameDevice=${bleDeviceEntity?.deviceAddress == DeviceCache.getBindDevice().deviceAddress}"
                    )
                    // Example: disConnectAndRemoveListener(type, false) sets isSendNotify to
                    // false, so the DISCONNECTED that follows is silent and turns the flag back to
                    // true. During a device switch the failure is always reported.
                    if (isSendNotify || isSwitchDevice) {
                        sendConnectFail()
                    } else {
                        isSendNotify = true
                        LogUtil.eSave(TAG, "isSendNotify-2:$isSendNotify")
                    }
                    // A sync that is running when the link drops is told to fail, so it does not
                    // wait for replies that will never come.
                    if (SJDataSyncManagement.instance.isSyncData) {
                        SJDataSyncManagement.instance.failAction()
                    }
                    // Example: the first failure moves the count from 0 to 1 and retries after 3
                    // s, and the second moves it to 2 and retries. The third failure schedules
                    // nothing until BIND_SUCCESS resets the count.
                    if (reconnectCount < 2 && !isSwitchDevice && !isAppDisconnect) {
                        reconnectCount++
                        mReconnectHandler.postDelayed({
                            if (connectState != WmConnectState.CONNECTING) {
                                autoConnect(AutoConnectType.DEFAULT_CONNECT, null)
                            }
                        }, reconnectDaleyOnce)
                    }
                    // Phone-finding needs a live link, so it is stopped on any failure.
                    if (SJDataImpl.getInstance().isFindPhone) {
                        SJDataImpl.getInstance().stopFindMobile()
                    }
                }
            }
        }, { t ->
            LogUtil.eSave(TAG, t?.message)
            t?.printStackTrace()
        })
    }

    /**
     * Runs after a successful bind. It builds the user's profile, goals and units from local
     * caches, then runs fourteen SDK calls in a fixed order and stores each reply by its type.
     * This path is the only one that reports CONNECT_SUC.
     */
    private fun deviceConnectedSuccess() {
        isSwitchDevice = false
        isAppDisconnect = false
        // The MAC is saved early, so the binding is recorded even if a later sync step fails.
        bleDeviceEntity?.let { device ->
            DeviceCache.saveBindMac(device.deviceAddress)
        }
        val userInfo = DeviceSetCache.getUserInfo()
        val birthDate = WmPersonalInfo.BirthDate(
            userInfo.birthDayYear.toShort(),
            userInfo.birthDayMonth.toByte(),
            userInfo.birthDayDay.toByte()
        )
        // Weight is scaled by 1000 before it is sent; for example, 65.5 becomes 65500.
        val personalInfo = WmPersonalInfo(
            userInfo.height.toInt().toShort(),
            (userInfo.weight * 1000).toInt(),
            if (userInfo.gender == 1) WmPersonalInfo.Gender.MALE else WmPersonalInfo.Gender.FEMALE,
            birthDate
        )
        // Calories are also scaled by 1000; for example, a target of 300 is sent as 300000.
        val wmSportGoal = WmSportGoal(
            userInfo.targetSteps,
            userInfo.targetCalories * 1000,
            userInfo.targetDistance,
            userInfo.targetSportDuration.toShort()
        )
        // Precondition: a connect or bind entry point must have set bleDeviceEntity; otherwise
        // this throws before any SDK call is made.
        val bindBleDeviceEntity = bleDeviceEntity!!
        val itemBean = DeviceCache.getDeviceModelItem(bindBleDeviceEntity.deviceType)
        val unitBean = DeviceSetCache.getUnit()
        val wmUnitInfo = SJDataConvertTools.instance.convertUnitBean(unitBean)
        DeviceCache.getNotifyStatus()

        // concatArray subscribes to each Single only after the previous one succeeds, and emits
        // every result in this order. The first error skips the remaining calls and goes to the
        // error handler. singleOrError turns the dial stream into a Single that fails unless
        // exactly one item arrives.
        Single.concatArray(
            UNIWatchMate.getWmApps().appDateTime.setDateTime(null),              //第一个
            UNIWatchMate.getDeviceInfo(),             //第二个
            UNIWatchMate.getBatteryInfo(),                //第三个
            UNIWatchMate.getWmApps().appAlarm.getAlarmList,            //第四个
            UNIWatchMate.getWmApps().appLanguage.syncLanguageList,          //第五个
            UNIWatchMate.getWmApps().appDial.dialList.singleOrError(),              //第六个
            UNIWatchMate.getWmSettings().settingUnitInfo.set(wmUnitInfo),           //第七个
            UNIWatchMate.getWmSettings().settingPersonalInfo.set(personalInfo),   //第八个
            UNIWatchMate.getWmSettings().settingSportGoal.set(wmSportGoal),      //第九个
            UNIWatchMate.getWmSettings().settingHeartRate.get(),        //第十个
            UNIWatchMate.getWmApps().appWidget.getWidgetList,          //第十一个
            UNIWatchMate.getWmApps().appMuslim.getPrayReminder,         //第十二个
            UNIWatchMate.getWmApps().appMuslim.getRosaryReminder,         //第十三个
            UNIWatchMate.getWmApps().appMuslim.timeCalculateType,         //第十四个
        )
            .subscribe({ result -> //处理每个返回值
                LogUtil.dSave(TAG, "concatArray result" + GsonUtil.toJson(result))
                // The device-info reply refreshes the entity's screen, camera, navigation, version
                // and model fields, and the cached bind records.
                if (result is WmDeviceInfo) {
                    //获取设备信息
                    LogUtil.dSave(TAG, "device Info:" + GsonUtil.toJson(result))
                    val screen = result.screen
                    SJWatchFunctions.getInstance().isInitFromDevice = true
                    // Pulls the digits after each 'w' or 'h' from the screen string. For example,
                    // "w466h466" yields [466, 466]. The string must contain at least two such
                    // numbers: the first is read as the width, the second as the height.
                    val numberRegex = "[wh](\\d+)".toRegex()
                    val numbers = numberRegex.findAll(screen)
                        .map { matchResult ->
                            matchResult.groupValues[1].toInt() // 提取匹配数字并转换为Int
                        }.toList()
                    val dialWidth: Int = numbers[0]
                    val dialHeight = numbers[1]
                    bleDeviceEntity!!.dialWidth = dialWidth
                    bleDeviceEntity!!.dialHeight = dialHeight

                    bleDeviceEntity!!.cameraWidth = result.cw
                    bleDeviceEntity!!.cameraHeight = result.ch
                    bleDeviceEntity!!.mapNavWidth = result.ncw
                    bleDeviceEntity!!.mapNavHeight = result.nch

                    bleDeviceEntity!!.version = result.version
                    bleDeviceEntity!!.deviceId = result.deviceId

                    bleDeviceEntity!!.productCode = result.model
                    // Both productCode and deviceType take the model that the watch reports,
                    // replacing whatever the caller passed in.
                    bleDeviceEntity!!.deviceType = result.model

                    bleDeviceEntity!!.dialAbility = result.dialAbility
                    bleDeviceEntity!!.screenShape = result.screenShape

                    DeviceCache.saveBindMac(result.macAddress)
                    DeviceCache.saveBindName(result.deviceName)
                    DeviceCache.saveBindDeviceId(result.deviceId)
                    DeviceCache.saveBindDeviceType(result.model)
                    DeviceCache.saveBindDeviceVersion(result.version)
                    DeviceCache.saveBindDevice(1, bleDeviceEntity!!)
                } else if (result is List<*>) {
                    // List replies are told apart by the type of their first element, so an empty
                    // list matches no branch and leaves the cached alarms, dials, languages or
                    // widgets unchanged.
                    if (result.isNotEmpty()) {
                        if (result is List<*> && (result).isNotEmpty() && result[0] is WmAlarm) {
                            //设置闹钟
                            DeviceSetCache.saveAlarm(
                                SJDataConvertTools.instance
                                    .convert2AlarmBeanList(result as List<WmAlarm>)
                            )
                        } else if (result is List<*> && (result).isNotEmpty() && result[0] is WmDial) {
                            //同步表盘列表
                            LogUtil.dSave(TAG, "device dialList = ${GsonUtil.toJson(result)}")
                            DeviceSetCache.saveDialList(SJDataConvertTools.instance.convertWmDialList(result as List<WmDial>))
                            // Listeners are told to reload their configuration after the new dial
                            // list is cached.
                            EventBusManager.post(EventConstant.REFRESH_CONFIG_EVENT)
                        } else if (result is List<*> && (result).isNotEmpty() && result[0] is WmLanguage) {
                            // The shared language list is replaced, not merged, before the
                            // app-side language is reconciled with it.
                            SJWatchFunctions.getInstance().wmLanguageList.clear()
                            SJWatchFunctions.getInstance().wmLanguageList.addAll(result as List<WmLanguage>)
                            //进行设备端和手表端同步语言判断
                            setCurLanguage(result)
                            LogUtil.dSave(TAG, "languageList = ${GsonUtil.toJson(result)}")
                        } else if (result is List<*> && (result).isNotEmpty() && result[0] is WmWidget) {
                            LogUtil.dSave(TAG, "WmWidgets=" + Gson().toJson(result))
                            //同步卡片列表
                            val resultArray = ArrayList<DeviceWidgetBean?>()
                            resultArray.addAll(SJDataConvertTools.instance.convertWidgetListToDevice(result as List<WmWidget>))
                            DeviceSetCache.saveWidget(resultArray)
                            // The widget reply is followed by a music-state request to the watch.
                            SJSyncFunctionManagement.instance
                                .musicControl(WmMusicControlType.MUSIC_REQUEST)
                        }
                    }
                } else if (result is WmBatteryInfo) {
                    //获取电池信息
                    LogUtil.dSave(TAG, "WmBatteryInfo=" + Gson().toJson(result))
                    // Besides the battery level, brand, store id and display name are copied from
                    // the model table entry looked up before the chain started.
                    bleDeviceEntity!!.energe = result.currValue
                    bleDeviceEntity!!.brand = itemBean.manufacturer
                    bleDeviceEntity!!.storeId = itemBean.storeId
                    bleDeviceEntity!!.displayName = itemBean.deviceDisplayName
                    DeviceCache.saveBindDeviceEnerge(result.currValue)
                    DeviceCache.saveBindDeviceIsCharging(result.isCharge)
                } else if (result is WmSportGoal) {
                    //这里才算连接/绑定成功
                    LogUtil.dSave(TAG, "最后一项 WmSportGoal=" + Gson().toJson(result))
                    DeviceCache.saveIsReset(false)
                    DeviceCache.saveBindDevice(2, bleDeviceEntity!!)
                    delaySendConnectSuc()
                } else if (result is WmHeartRateAlerts) {
                    LogUtil.dSave(TAG, "WmHeartRateAlerts=" + Gson().toJson(result))
                    // The cached warning settings are loaded, overwritten field by field, and
                    // saved, so fields the watch does not report keep their local values.
                    val warnBean = DeviceSetCache.getHeartRateWarn()
                    warnBean.maxHeartRate = result.maxHeartRate
                    warnBean.autoMeasure = result.isEnableHrAutoMeasure

                    val exerciseHeartRateAlert = result.exerciseHeartRateAlert

                    warnBean.isExerciseHeartRateWarning = exerciseHeartRateAlert.isEnable
                    warnBean.exerciseHeartRateWarningValue = exerciseHeartRateAlert.threshold

                    val restingHeartRateAlert = result.restingHeartRateAlert

                    warnBean.isRestingHeartRateWarning = restingHeartRateAlert.isEnable
                    warnBean.restingHeartRateWarningValue = restingHeartRateAlert.threshold
                    DeviceSetCache.saveHeartRateWarn(warnBean)
                } else if (result is WmPrayReminder) {
                    // Prayer reminders are stored as JSON built from the converted reminder, not
                    // from the raw SDK object.
                    val prayReminder =
                        SJDataConvertTools.instance.convertPrayReminder(result)
                    LogUtil.dSave(
                        TAG, "获取到 WmPrayReminder:" + GsonUtil.toJson(prayReminder)
                    )
                    DeviceCache.savePrayReminderJson(GsonUtil.toJson(prayReminder))
                } else if (result is WmRosaryReminder) {
                    val tasbihReminder =
                        SJDataConvertTools.instance.convertTasbihReminder(result)
                    LogUtil.dSave(
                        TAG, "获取到 WmRosaryReminder:" + GsonUtil.toJson(tasbihReminder)
                    )
                    DeviceCache.saveTasbihJson(GsonUtil.toJson(tasbihReminder))
                } else if (result is WmMuslimCalculateType) {
                    LogUtil.dSave(
                        TAG, "获取到 PrayTimeType:" + GsonUtil.toJson(result)
                    )
                    // The calculation method and the Asr juristic method are cached separately.
                    DeviceCache.savePrayTimeType(result.timeCalculateType)
                    DeviceCache.savePrayTimeAsrType(result.juristicMethodType)
                }
            }, { throwable ->
                LogUtil.eSave(TAG, throwable?.message ?: "deviceConnectedSuccess error")
                throwable?.printStackTrace()
                // A failed step still leads to the success report, but the steps after it in the
                // chain are not run.
                delaySendConnectSuc()
            })
    }

    /**
     * Finds the BCP tag of the watch's current language. If the app follows the system language,
     * the watch is switched only when that tag lacks the system code. Otherwise the watch's
     * current language is adopted as the app setting.
     */
    private fun setCurLanguage(languages: List<WmLanguage>) {
        val deviceLanguage = DeviceSetCache.getDeviceLanguage()
        LogUtil.dSave(TAG, "currLanguage:$deviceLanguage")
        var languageBcp = ""
        languages.forEach { language ->
            if (language.curr_lang) {
                languageBcp = language.bcp
            }
        }
        if (deviceLanguage.name == LanguageType.system.name) {
            //与系统语言同步
            val systemLanguage =
                SJDataConvertTools.instance
                    .convertSystemLanguage(LanguageType.getLanguageTypeByLocale(Locale.getDefault()))
            LogUtil.dSave(TAG, "systemLanguageName:$systemLanguage")
            // Example: when the tag is "en-US" and the system code is "en", the tag already
            // contains the code, so nothing is sent.
            if (!languageBcp.contains(systemLanguage)) {
                UNIWatchMate.getWmApps().appLanguage
                    .setLanguage(
                        SJDataConvertTools.instance.convertSetLanguage(deviceLanguage)
                    )
                    .subscribe({
                        LogUtil.d("TSDataSettingManagement", "setLanguage result$it")
                    }, {
                        LogUtil.e("TSDataSettingManagement", "setLanguage Exception")
                    })
            }
        } else {
            // Only the first language flagged as current is adopted; if none is flagged, the app
            // setting stays as it is.
            for (language in languages) {
                if (language.curr_lang) {
                    DeviceSetCache.setDeviceLanguage(
                        SJDataConvertTools.instance.convertWmLanguage(language)
                    )
                    break
                }
            }
        }
    }

    /**
     * Runs on the inherited handler 100 ms later. Order: broadcast success, then connectSuc (which
     * clears that handler and calls bind, which saves the extras and runs bindSucActions), then
     * saveExtraParam again, then CONNECT_SUC to the pair callback.
     */
    private fun delaySendConnectSuc() {
        handler.postDelayed({
            sendConnectSuc()
            connectSuc()
            //保存预留字段
            saveExtraParam()
            callBack?.let {
                LogUtil.dSave(TAG, "callBack CONNECT_SUC")
                it.onResult(ConnectStatusType.CONNECT_SUC)
            }
        }, 100)
    }

    /**
     * Side effect: when Bluetooth is off, this also broadcasts a connect failure before returning
     * false.
     */
    override fun isCanConnect(): Boolean {
        LogUtil.dSave(TAG, "isCanConnect")
        if (!isBleOpen()) {
            LogUtil.dSave(TAG, "【提示】蓝牙没有打开")
            sendConnectFail()
            return false
        }
        return true
    }

    override fun connectFail() {
        LogUtil.dSave(TAG, "connectFail ")
    }

    override fun connectSdk() {
        LogUtil.dSave(TAG, "connectSdk ")
    }

    /**
     * Stores the device and the callback, writes the model-derived extras to the cache, then runs
     * the base-class bind-success actions.
     */
    override fun bind(device: BleDeviceEntity, callBack: BlePairCallBack?) {
        LogUtil.dSave(TAG, "bind ${GsonUtil.toJson(device)}")
        this.bleDeviceEntity = device
        this.callBack = callBack

        LogUtil.dSave("SJConnBindManagement去绑定的设备为---> ", device.toString())

        saveExtraParam()
        bindSucActions(device)
    }

    /**
     * Deletes the device record, then sends a factory reset. Only the reset result reaches
     * callBack. Local bind data is cleared only when this device is the currently bound MAC.
     */
    override fun unBind(mac: String, callBack: DeviceSetCallBack?) {
        LogUtil.dSave(TAG, "unBind ")

        LogUtil.dSave(TAG, "-----设备解绑---unBindSucActions----")
        SJSyncFunctionManagement.instance.isSyncData = false
        // Without a device from a connect call in this session, the cached bound device is the one
        // removed.
        if (bleDeviceEntity == null) {
            bleDeviceEntity = DeviceCache.getBindDevice()
        }
        DeviceCache.deleteDevice(
            DeviceCache.getUserId(),
            bleDeviceEntity!!.deviceAddress
        ) { result ->
            LogUtil.dSave(TAG, "onResult result = $result")
            LogUtil.dSave(TAG, "发送恢复出厂设置指令")
            // The reset result is reported as 1 on success and as 0 with the error message on
            // failure. The local cleanup below runs whether or not the reset succeeds.
            UNIWatchMate.reset().subscribe( {
                callBack?.onResult(
                    1, ""
                )
            }, { t ->
                LogUtil.e(TAG, "reset" + t.message)
                callBack?.onResult(
                    0, t.message
                )
            })

            if (!TextUtils.isEmpty(
                    DeviceCache.getDeviceClassicMac(
                        bleDeviceEntity!!.deviceAddress
                    )
                )
            ) {
                DeviceCache.saveDeviceClassicMac(bleDeviceEntity!!.deviceAddress, "")
            }
            // The MACs are compared case-insensitively, because the addresses sent to the SDK are
            // upper-cased.
            if (bleDeviceEntity!!.deviceAddress.equals(
                    DeviceCache.getBindMac(), ignoreCase = true
                )
            ) {
                //解绑时先清除绑定的绑定信息
                DeviceCache.saveIsBind(DeviceCache.getBindMac(), false)
                //需要同步
                DeviceSetCache.setIsNeedModifyDeviceParam(true)
                //清除绑定/连接的设备保存的信息
                DeviceCache.clearBindInfo()
                //清除首次开机同步标志位
                DeviceSetCache.saveDeviceHasStartUp(
                    bleDeviceEntity!!.deviceAddress, false
                )
            } else {
                LogUtil.dSave("【提示】非当前绑定设备，不清除绑定信息")
            }

            // Teardown waits 500 ms on the inherited handler, so a connectSuc that runs during
            // that window removes it.
            handler.postDelayed({
                //销毁数据管理类
                SJDataImpl.getInstance().onDataDestroy()
                //销毁设备管理类
                SJDeviceImpl.getInstance().onDeviceDestroy()
                callBack?.let {
                    // Observers hear CONNECT_FAIL here only when a callback was supplied and the
                    // device's stored status is already CONNECT_FAIL; sendConnectFail below runs
                    // in every case.
                    if (bleDeviceEntity?.connStatus == ConnectStatusType.CONNECT_FAIL) {
                        AutoConnectObserve.getInstance()
                            .notifyAllCallBack(ConnectStatusType.CONNECT_FAIL)
                    }
                }
                sendConnectFail()
                LogUtil.dSave(TAG, "-----设备解绑---完成----")
            }, 500)
        }
    }

    override fun bindSucActions(device: BleDeviceEntity) {
        LogUtil.dSave(TAG, "bindSucActions  $device")
        bindSucFun(device)
    }

    override fun unBindSucActions() {
        LogUtil.dSave(TAG, "unBindSucActions  ")
    }

    override fun onBindDestroy() {
        LogUtil.dSave(TAG, "onBindDestroy  ")
    }

    /**
     * First-time connection and binding; the outcome arrives through the connect-state
     * subscription, not through a return value.
     */
    override fun startConnAndBind(
        device: BleDeviceEntity, callBack: BlePairCallBack?
    ) {
        //开始连接设备
        LogUtil.dSave(TAG, "startConnAndBind ${GsonUtil.toJson(device)}")
        if (!isCanConnect()) {
            return
        }
        LogUtil.dSave(TAG, "start connect ${GsonUtil.toJson(device)}")
        this.bleDeviceEntity = device
        this.callBack = callBack
        // 有配对码时按扫码方式绑定
        val bindType = if (!TextUtils.isEmpty(device.code)) BindType.SCAN_QR else BindType.DISCOVERY
        val wmBindInfo = WmBindInfo(
            DeviceCache.getUserId(),
            "",
            device.deviceAddress.uppercase(Locale.ENGLISH),
            bindType,
            device.deviceType,
            WmDeviceModel.SJ_WATCH
        )
        LogUtil.dSave(TAG, "connect ${GsonUtil.toJson(wmBindInfo)}")
        // The pairing code is set after construction, so it goes out with the same connect
        // request.
        wmBindInfo.randomCode = device.code
        UNIWatchMate.connectBtDevice(wmBindInfo)
    }

    /**
     * Maps HAND_MODE to DISCOVERY and every other mode to SCAN_QR.
     */
    private fun getBindType(modeEnum: BindModeEnum): BindType {
        return if (modeEnum == BindModeEnum.HAND_MODE) {
            BindType.DISCOVERY
        } else {
            BindType.SCAN_QR
        }
    }

    /**
     * Reconnects to a device that is already bound, using CONNECT_BACK. The second parameter is
     * not read here, and the result arrives through the connect-state subscription.
     */
    override fun connect(device: BleDeviceEntity, notAutoConnect: Boolean, callBack: BlePairCallBack?) {
        //根据每个设备的协议的不同 做相应的连接处理
        //这里仅供参考
        LogUtil.dSave(TAG, "start connect ${GsonUtil.toJson(device)}")
        bleDeviceEntity = device
        this.callBack = callBack
        val wmBindInfo = WmBindInfo(
            DeviceCache.getUserId(),
            "",
            device.deviceAddress.uppercase(Locale.ENGLISH),
            BindType.CONNECT_BACK,
            device.deviceType,
            WmDeviceModel.SJ_WATCH
        )
        LogUtil.dSave(TAG, "connect ${GsonUtil.toJson(wmBindInfo)}")
        wmBindInfo.randomCode = device.code
        UNIWatchMate.connectBtDevice(wmBindInfo)
    }

    /**
     * Marks device parameters as needing a sync and drops every pending task on the inherited
     * handler, including a second queued success report. It then binds the current device again.
     */
    override fun connectSuc() {
        LogUtil.dSave(TAG, "connectSuc")
        DeviceSetCache.setIsNeedModifyDeviceParam(true)
        handler.removeCallbacksAndMessages(null)
        bleDeviceEntity?.let {
            bind(it, callBack)
        }
    }

    /**
     * The local value shadows the field, and connect() then replaces the field with the cached
     * bound device, so retries always target the bound watch.
     */
    override fun autoConnect(connectType: AutoConnectType, callBack: BlePairCallBack?) {
        //根据业务规则对绑定后的自动连接做相应的处理
        LogUtil.eSave(
            TAG, "autoConnect  isAppDisconnect:$isAppDisconnect" + " BleDeviceEntity:${bleDeviceEntity?.deviceAddress} > BindDevice:${DeviceCache.getBindDevice().deviceAddress}"
        )

        val bleDeviceEntity = DeviceCache.getBindDevice()
        connect(bleDeviceEntity, false, callBack)
    }

    /**
     * App-requested disconnect: it marks the drop as intended, so no automatic reconnect follows.
     * It also optionally broadcasts the failure itself.
     */
    override fun disConnectAndRemoveListener(disConnectType: DisConnectType, sendNotify: Boolean) {
        LogUtil.dSave(
            TAG,
            "disConnectAndRemoveListener-----disConnectType:$disConnectType , sendNotify:$sendNotify"
        )
        //根据业务规则对断开处理做相应的判断
        beginTime = System.currentTimeMillis()
        // Example: calls at t = 0 and t = 600 ms leave the second one ignored, with
        // isAppDisconnect and the timestamps unchanged.
        if (abs(beginTime - lastBeginTime) < 1000) {
            LogUtil.dSave(TAG, "too fast")
            return
        } else {
            isAppDisconnect = true
            lastBeginTime = beginTime
        }
        // If the cache already records a failed connection, only the intent flag is set, and no
        // disconnect or notification is sent.
        if (ConnectCache.isConnectFail()) {
            return
        }
        // When sendNotify is false, the DISCONNECTED event that this call causes will not
        // broadcast a failure.
        isSendNotify = sendNotify
        LogUtil.eSave(TAG, "isSendNotify-1:$isSendNotify")
        SJDataSyncManagement.instance.isSyncData = false
        UNIWatchMate.disconnect()
        if (sendNotify) {
            sendConnectFail()
        }
    }

    /**
     * Connects to another device. isSwitchDevice blocks automatic retries and forces failure
     * notices until the next BIND_SUCCESS clears it.
     */
    override fun switchToDevice(device: BleDeviceEntity, switchCallBack: BlePairCallBack?) {
        LogUtil.dSave(TAG, "switchToDevice isCanConnect:  " + isCanConnect())
        if (!isCanConnect()) {
            if (switchCallBack != null) {
                switchCallBack.onResult(0)
            }
            return
        }
        isSwitchDevice = true
        connect(device, true, switchCallBack)
    }

    /**
     * Replaces the stored device and saves its parameters without connecting. The callback gets 0
     * when Bluetooth is off and 1 when the save is done.
     */
    override fun resetToDevice(device: BleDeviceEntity, switchCallBack: DeviceSetCallBack?) {
        LogUtil.dSave(TAG, "resetToDevice  ")
        LogUtil.dSave(TAG, " 正在置换设备为：" + Gson().toJson(device))
        connectCount = 0
        // The device is stored before the Bluetooth check, so it is replaced even when the method
        // reports 0.
        this.bleDeviceEntity = device
        if (!isCanConnect()) {
            if (switchCallBack != null) {
                switchCallBack.onResult(0, "")
            }
            return
        }
        saveExtraParam()
        saveParam(device)
        if (switchCallBack != null) {
            switchCallBack.onResult(1, "")
        }
    }

    override fun onConnDestroy() {
        LogUtil.dSave(TAG, "onConnDestroy  ")
    }

    /**
     * Fills brand and display name from the model table entry for the device type and saves the
     * whole entity to the bind cache; it needs bleDeviceEntity to be non-null.
     */
    private fun saveExtraParam() {
        //保存预留字段
        LogUtil.dSave(TAG, "saveExtraParam")
        // The returned model string is not used; only the item lookup on the next line affects the
        // saved entity.
        DeviceCache.getDeviceModelStr()
        val itemBean = DeviceCache.getDeviceModelItem(bleDeviceEntity!!.deviceType)

        bleDeviceEntity!!.brand = itemBean.manufacturer
        bleDeviceEntity!!.displayName = itemBean.deviceDisplayName
        LogUtil.dSave(TAG, "saveExtraParam device=" + Gson().toJson(bleDeviceEntity))
        DeviceCache.saveBindDevice(3, bleDeviceEntity)
    }


}
