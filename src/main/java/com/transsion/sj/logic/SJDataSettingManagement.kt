/*
 * Connects the app's device-settings layer to the watch SDK. Most public methods convert an app
 * bean through SJDataConvertTools and send it over a UNIWatchMate settings, apps or transfer
 * channel. On success, many of them then write the app-side value into DeviceSetCache or
 * DeviceCache before answering the caller's callback with 1/0 or true/false. Methods that take a
 * nullable argument answer null with failure before anything is sent. The one piece of shared
 * mutable state is lastWeather, which setWeather records and pushWeather replays. File transfers
 * (firmware, dial plus cover, media) turn the SDK's WmTransferState stream into listener calls,
 * and stream errors go through transFileError or transMusicFileError to become numeric failure
 * codes.
 */
package com.transsion.sj.logic

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils

import com.base.api.UNIWatchMate
import com.base.sdk.entity.apps.WmFind
import com.base.sdk.entity.apps.WmWeather
import com.base.sdk.entity.common.WmStorageType
import com.base.sdk.entity.settings.WmPersonalInfo
import com.base.sdk.entity.settings.WmUnitInfo
import com.base.sdk.exception.WmTransferError
import com.base.sdk.exception.WmTransferException
import com.base.sdk.port.FileType
import com.base.sdk.port.State
import com.base.sdk.port.WmTransferState
import com.dornerex.sdk.utils.FileIOUtils
import com.dornerex.sdk.utils.FileUtils
import com.cyrolor.basic.eventbus.EventBusManager
import com.cyrolor.basic.eventbus.EventConstant
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.module.device.function.weather.WeatherManager
import com.cyrolor.devices.bo.BleDeviceEntity
import com.cyrolor.devices.bo.DeviceUseInfo
import com.cyrolor.devices.bo.DeviceWidgetBean
import com.cyrolor.devices.bo.NotifyMessageInfo
import com.cyrolor.devices.bo.set.ClockDialBean
import com.cyrolor.devices.bo.set.HeartRateWarnBean
import com.cyrolor.devices.bo.set.ReminderBean
import com.cyrolor.devices.bo.set.TargetBean
import com.cyrolor.devices.bo.weather.DeviceWeatherBean
import com.cyrolor.devices.cache.DeviceCache
import com.cyrolor.devices.cache.DeviceSetCache
import com.cyrolor.devices.callback.ComCallBack
import com.cyrolor.devices.callback.DeviceSetCallBack
import com.cyrolor.devices.downfile.UpgradeListener
import com.cyrolor.devices.enums.LanguageType
import com.cyrolor.devices.music.TransmissionMusicListener
import com.cyrolor.devices.utils.CountryUtil
import com.cyrolor.devices.utils.DialCloudUtils
import com.cyrolor.devices.utils.UnitBean

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import kotlin.LazyThreadSafetyMode

/**
 * Holds no per-call state apart from lastWeather, so callers reach it through the shared instance
 * below.
 */
class SJDataSettingManagement {

    companion object {
        const val TAG = "TSDataSettingManagement"
        /**
         * Built on first access under a lock, so threads racing on that first access get the same
         * object.
         */
        val instance: SJDataSettingManagement by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SJDataSettingManagement()
        }
    }

    /**
     * Resolved from CountryUtil the first time it is read, not when the instance is built.
     */
    val mContext: Application by lazy {
        CountryUtil.getApplication()
    }

    /** The weather last set, sent again when the watch asks for it. */
    private var lastWeather: DeviceWeatherBean? = null

    /**
     * Answers the watch's own weather request while the app's pushes are allowed; before this run's first push, with
     * the weather the app keeps.
     */
    fun pushWeather() {
        if (!WeatherManager.getInstance().canPushWeather()) return
        // The callback is null, so the outcome of this replay is not reported anywhere.
        setWeather(lastWeather ?: WeatherManager.getInstance().weatherData, null)
    }

    /**
     * Delegates to syncDialList; no other setting is refreshed by this call.
     */
    fun syncConfigAll() {
        syncDialList()
    }

    /** Reads the watch's dials and its current one again, as at bind, and tells the screens (event 4). */
    @SuppressLint("CheckResult")
    fun syncDialList() {
        // singleOrError succeeds only if the dial stream emits exactly one list; an empty or
        // multi-item stream goes to the error branch, which only logs. There is no observeOn, so
        // the cache write and event post run on whichever thread the SDK emits on.
        UNIWatchMate.getWmApps().appDial.dialList.singleOrError().subscribe({
            DeviceSetCache.saveDialList(SJDataConvertTools.instance.convertWmDialList(it))
            EventBusManager.post(EventConstant.REFRESH_CONFIG_EVENT)
        }, {
            LogUtil.e(TAG, "syncDialList ${it.message}")
        })
    }

    /***语言*/
    @SuppressLint("CheckResult")
    fun setLanguage(language: LanguageType?, callBack: DeviceSetCallBack?) {
        LogUtil.d(TAG, "setLanguage $language")
        // A null language reports 0 without touching the watch or the cache.
        language ?: let {
            callBack?.onResult(0, "")
            return
        }
        // The emitted result is logged but not checked, so any success emission caches the
        // language and reports 1, on the main thread.
        UNIWatchMate.getWmApps().appLanguage.setLanguage(
            SJDataConvertTools.instance.convertSetLanguage(language)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            LogUtil.d(TAG, "setLanguage result$it")
            DeviceSetCache.setDeviceLanguage(language)
            callBack?.onResult(1, "")

        }, {
            callBack?.onResult(0, "")
        })
    }

    /***查找设备*/
    @SuppressLint("CheckResult")
    fun findDevice(isOpen: Boolean, callBack: DeviceSetCallBack?) {
        LogUtil.d(TAG, "findDevice $isOpen")
        if (isOpen) {//开启查找设备
            // The watch's Boolean answer maps to 1/0; a stream error reports 0 with the error
            // message.
            UNIWatchMate.getWmApps().appFind.findWatch(WmFind(1, 8)).subscribe({
                callBack?.onResult(if (it) 1 else 0, "")

            }, {
                callBack?.onResult(0, it.message)
            })
        } else {
            // Same result mapping as the start branch.
            UNIWatchMate.getWmApps().appFind.stopFindWatch().subscribe({
                callBack?.onResult(if (it) 1 else 0, "")
            }, {
                callBack?.onResult(0, it.message)
            })

        }

    }

    /**
     * 停止查找手机
     * */
    @SuppressLint("CheckResult")
    fun stopFindPhone(callBack: DeviceSetCallBack?) {
        // There is no observeOn, so the callback runs on the SDK's emitting thread.
        UNIWatchMate.getWmApps().appFind.stopFindMobile()
            .subscribe(
                {
                    callBack?.onResult(if (it) 1 else 0, "")
                },
                {
                    callBack?.onResult(0, it.message)
                    it.printStackTrace()
                })
    }

    /**喝水提醒*/
    @SuppressLint("CheckResult")
    fun setDrinkWaterNotice(reminderBean: ReminderBean?, callBack: DeviceSetCallBack?) {
        LogUtil.d(TAG, "setDrinkWaterNotice $reminderBean")
        // Unlike its siblings, this null case passes the text "bean is null" instead of an empty
        // message.
        reminderBean ?: let {
            callBack?.onResult(0, "bean is null")
            return
        }
        UNIWatchMate.getWmSettings().settingDrinkWater
            .set(SJDataConvertTools.instance.convertReminderBean(reminderBean))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The app-side bean is cached, not the converted SDK object, so the cache
                    // keeps the app's own field layout.
                    DeviceSetCache.saveDrinkWaterNotice(reminderBean)
                    callBack?.onResult(1, "")

                },
                {
                    callBack?.onResult(0, it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun setSedentaryNotice(reminderBean: ReminderBean?, callBack: DeviceSetCallBack?) {
        LogUtil.d(TAG, "setSedentaryNotice $reminderBean")
        reminderBean ?: let {
            callBack?.onResult(0, "")
            return
        }

        // The confirmed sedentary reminder is cached under saveLongSitNotice.
        UNIWatchMate.getWmSettings().settingSedentaryReminder
            .set(SJDataConvertTools.instance.convertReminderBean(reminderBean))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    DeviceSetCache.saveLongSitNotice(reminderBean)
                    callBack?.onResult(1, "")

                },
                { callBack?.onResult(0, it.message) })


    }


    @SuppressLint("CheckResult")
    fun setHeartRateWarn(warnBean: HeartRateWarnBean?, callBack: DeviceSetCallBack) {
        LogUtil.d(TAG, "setHeartRateWarn $warnBean")
        warnBean ?: let {
            callBack.onResult(0, "")
            return
        }

        UNIWatchMate.getWmSettings().settingHeartRate.set(
            SJDataConvertTools.instance.convertHeartRateWarnBean(warnBean)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            DeviceSetCache.saveHeartRateWarn(warnBean)
            callBack.onResult(1, "")

        }, {
            callBack.onResult(0, it.message)
        })


    }


    @SuppressLint("CheckResult")
    fun setTarget(target: TargetBean?, callBack: DeviceSetCallBack?) {
        LogUtil.d(TAG, "setTargetStepCount $target")
        target ?: let {
            callBack?.onResult(0, "")
            return
        }
        // The whole TargetBean is converted and sent to the watch.
        UNIWatchMate.getWmSettings().settingSportGoal
            .set(SJDataConvertTools.instance.convertTargetBean(target)
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Only the step count is cached; any other TargetBean field is sent to the
                    // watch but not stored.
                    DeviceSetCache.saveTargetStepCount(target.stepCount)
                    callBack?.onResult(1, "")

                },
                {
                    callBack?.onResult(0, it.message)
                }
            )


    }

    @SuppressLint("CheckResult")
    fun setUnit(bean: UnitBean?, callBack: DeviceSetCallBack?) {
        bean ?: let {
            callBack?.onResult(0, "")
            return
        }
        LogUtil.d(TAG, "setUnit $bean")
        // Personal info is rebuilt from the cached user so that it is sent ahead of the units in
        // the concat below.
        val userInfo = DeviceSetCache.getUserInfo()
        val date = WmPersonalInfo.BirthDate(
            userInfo.birthDayYear.toShort(),
            userInfo.birthDayMonth.toByte(),
            userInfo.birthDayDay.toByte()
        )
        // Weight is multiplied by 1000 before truncation, e.g. 70.5 becomes 70500. Height is
        // truncated to an Int and then narrowed to a Short, e.g. 175.8 becomes 175. Any gender
        // value other than 1 is sent as FEMALE.
        val info = WmPersonalInfo(
            userInfo.height.toInt().toShort(),
            (userInfo.weight * 1000).toInt(),
            if (userInfo.gender == 1) WmPersonalInfo.Gender.MALE else WmPersonalInfo.Gender.FEMALE,
            date
        )
        // concat sends the units only after the personal-info set succeeds. If personal info
        // fails, the error branch reports 0 and the units are never sent or cached.
        Single.concat(
            UNIWatchMate.getWmSettings().settingPersonalInfo.set(info),
            UNIWatchMate.getWmSettings().settingUnitInfo.set(
                SJDataConvertTools.instance.convertUnitBean(bean)
            )
        ).subscribe(
            {

                // Each result arrives here in turn. Only an emission of type WmUnitInfo saves the
                // unit and reports 1; other emissions pass without a callback.
                if (it is WmUnitInfo) {
                    DeviceSetCache.saveUnit(bean)
                    callBack?.onResult(1, "")

                }

            }, { callBack?.onResult(0, it.message) }
        )


    }
    @SuppressLint("CheckResult")
    fun getDeviceBattery(callBack: DeviceSetCallBack?) {
        LogUtil.d(TAG, "getDeviceBattery ")
        // The callback carries no values, so callers read the level and charging flag from
        // DeviceCache afterwards.
        UNIWatchMate.getBatteryInfo().subscribe(
            {
                DeviceCache.saveBindDeviceEnerge(it.currValue)
                DeviceCache.saveBindDeviceIsCharging(it.isCharge)
                callBack?.onResult(1, "")

            }, {
                callBack?.onResult(0, it.message)
            }
        )


    }


    /***************************************************天气******************************************************************/

    /**
     * 推送天气
     * */
    @SuppressLint("CheckResult")
    fun setWeather(weatherBean: DeviceWeatherBean?, callBack: DeviceSetCallBack?) {
        weatherBean ?: let {
            callBack?.onResult(0, "")
            return
        }
        // Recorded before any conversion, so pushWeather replays this bean even if it fails to
        // convert or send.
        lastWeather = weatherBean

        var setToday: WmWeather? = null
        // The today part is built only for a non-empty bean; the seven-day conversion is always
        // tried and may also yield null.
        if (!weatherBean.isEmpty) {  //今日天气
            setToday = SJDataConvertTools.instance.convertTodayWeather(weatherBean)
        }
        val setSeven =
            SJDataConvertTools.instance.convertSevenDayWeather(weatherBean)//7天天气
        //今日天气七天天气都没有，返回主机执行失败
        if (setToday == null && setSeven == null) {

            callBack?.onResult(0, "")
            return
        }

        //只存在七天天气
        if (setToday == null) {
            // setSeven cannot be null here, because the case where both parts are null has already
            // returned. Both pushes in this method declare Celsius, whatever unit setUnit cached.
            UNIWatchMate.getWmApps().appWeather
                .pushSevenDaysWeather(setSeven!!, WmUnitInfo.TemperatureUnit.CELSIUS)
                .subscribe(
                    {
                        if (it) {
                            callBack?.onResult(1, "")

                        } else {
                            callBack?.onResult(0, "")

                        }
                    },
                    { callBack?.onResult(0, it.message) }
                )
        } else {
            var todaySetOk = false
            Single.concat(
                UNIWatchMate.getWmApps().appWeather.pushTodayWeather(
                    setToday,
                    WmUnitInfo.TemperatureUnit.CELSIUS
                ),
                UNIWatchMate.getWmApps().appWeather.pushSevenDaysWeather(
                    setSeven!!,
                    WmUnitInfo.TemperatureUnit.CELSIUS
                )
            ).subscribe(
                {
                    // Single.concat emits the today result first and the seven-day result second,
                    // so the first emission only flips todaySetOk. Success is reported only when
                    // the second (seven-day) result is true. If the seven-day push returns false,
                    // failure is reported.
                    if (todaySetOk) {
                        if (it) {
                            LogUtil.d(TAG, "setWeather result = ${(todaySetOk && it)}")

                            callBack?.onResult(1, "")
                        } else {
                            callBack?.onResult(0, "")
                        }
                    }
                    todaySetOk = true

                },
                {
                    // todaySetOk shows which push failed. For example, false means the today push
                    // errored and the seven-day push was never sent, while true means the
                    // seven-day push errored.
                    LogUtil.d(TAG, "setWeather result = ${todaySetOk}${it.message}")
                    callBack?.onResult(0, it.message)
                }
            )
        }
    }


    /****************************************************表盘***************************************************************/
    /***
     *  删除表盘*/
    @SuppressLint("CheckResult")
    fun deleteClockDial(dialBean: ClockDialBean?, callBack: DeviceSetCallBack?) {
        dialBean ?: let {
            callBack?.onResult(0, "")
            return
        }
        // Only the watch is changed; the dial list in DeviceSetCache is left as it was.
        UNIWatchMate.getWmApps().appDial.deleteDial(
            SJDataConvertTools.instance.convertToWmDial(
                dialBean
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                callBack?.onResult(if (it) 1 else 0, "")

            }, {
                callBack?.onResult(0, it.message)
            }
        )
    }


    @SuppressLint("CheckResult")
    fun setClockDial(dialBean: ClockDialBean?, callBack: DeviceSetCallBack?) {

        dialBean ?: let {
            callBack?.onResult(0, "")
            return
        }
        UNIWatchMate.getWmApps().appDial.setDial(
            SJDataConvertTools.instance.convertToWmDial(
                dialBean
            )
        ).subscribe(
            {
                LogUtil.d(TAG, "setClockDial result = $it")
                // The callback fires before the cache is updated, so a caller reading
                // DeviceSetCache inside it still sees the previous selection.
                callBack?.onResult(if (it) 1 else 0, "")
                if (it) {
                    val dialList = DeviceSetCache.getDialList()
                    // Inside this loop, it is each cached dial entry, not the Boolean result.
                    // Entries are matched to dialBean by code.
                    dialList.forEach {
                        //找到设置的表盘code，同选中并更新已选中的表盘缓存；
                        if (dialBean.code == it.code) {
                            // The matching entry gets state 5 and becomes the saved clock dial and
                            // current dial. Every other entry gets state 3. If no cached entry has
                            // the code, all entries end up unselected and no current dial is
                            // saved.
                            it.state = 5
                            it.isSelect = true
                            DeviceSetCache.saveClockDial(
                                DialCloudUtils.convertClockFaceToClockDialBean(
                                    it
                                )
                            )
                            DeviceSetCache.saveCurrDial(it.code)
                        } else {
                            it.state = 3
                            it.isSelect = false
                        }
                    }
                    // The whole list is saved back and REFRESH_CONFIG_EVENT is posted so screens
                    // reload the selection.
                    DeviceSetCache.saveDialList(dialList)
                    EventBusManager.post(EventConstant.REFRESH_CONFIG_EVENT)
                }
            }, {
                callBack?.onResult(0, it.message)
            }
        )
    }


    /********************************************************桌面Widget（卡片）*******************************************************/


    @SuppressLint("CheckResult")
    fun setWidgetList(deviceWidgetBeans: List<DeviceWidgetBean>?, callBack: DeviceSetCallBack?) {
        // A null list reports failure at once. An error from updateWidgetList also reports
        // failure.
        deviceWidgetBeans?.let {
            // On a true result, the original app beans are cached rather than the converted list.
            UNIWatchMate.getWmApps().appWidget.updateWidgetList(
                SJDataConvertTools.instance.convertWidgetList(
                    it
                )
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                LogUtil.d(TAG, "setWidgetList result = $it")
                callBack?.onResult(if (it) 1 else 0, "")
                if (it) {
                    DeviceSetCache.saveWidget(deviceWidgetBeans)
                }
            }, {
                callBack?.onResult(0, it.message)
            })
        } ?: let {

            // This return leaves setWidgetList itself, because it sits in an inline let.
            callBack?.onResult(0, "")
            return
        }
    }


    /***********************************************************设备存储***************************************************************/

    @SuppressLint("CheckResult")
    fun queryDeviceStorage(type: Int, callBack: ComCallBack<Long>) {
        // 0 selects dial storage, and every other value selects music storage.
        val storageType =
            if (type == 0) WmStorageType.DIAL_STORAGE else WmStorageType.MUSIC_STORAGE
        UNIWatchMate.getDeviceStorageInfo(storageType).subscribe({
            // Only types 0, 1 and 2 answer. Any other type, such as 3, queries music storage and
            // then never calls back.
            when (type) {
                0 -> callBack.onResult(it.memory)
                1 -> callBack.onResult(it.memory)
                2 -> callBack.onResult(it.memory)
            }
        }, {
            // -1 marks an error, which no successful memory reading is expected to produce.
            callBack.onResult(-1L)

        })
    }

    /********************************************************其他********************************************************************/

    @SuppressLint("CheckResult")
    fun setTime(callBack: DeviceSetCallBack?) {
        UNIWatchMate.getWmApps().appDateTime.setDateTime(null)
            .subscribe({
                // After a successful time set, the cached units, and with them personal info, are
                // resent through setUnit with no callback, so their outcome is not reported. If no
                // unit is cached, setUnit just reports to its null callback and returns.
                it?.let {
                    if (it) {
                        callBack?.onResult(1, "")
                        setUnit(DeviceSetCache.getUnit(), null)
                    } else callBack?.onResult(0, "")

                }
            }, {
                callBack?.onResult(0, it.message)
            })

    }

    @SuppressLint("CheckResult")
    fun setUserInfo(callBack: DeviceSetCallBack?, user: DeviceUseInfo?) {
        user ?: let {
            callBack?.onResult(0, "")
            return
        }
        // Same conversion as in setUnit, but taken from the given user instead of the cache.
        val date = WmPersonalInfo.BirthDate(
            user.birthDayYear.toShort(),
            user.birthDayMonth.toByte(),
            user.birthDayDay.toByte()
        )
        val info = WmPersonalInfo(
            user.height.toInt().toShort(),
            (user.weight * 1000).toInt(),
            if (user.gender == 1) WmPersonalInfo.Gender.MALE else WmPersonalInfo.Gender.FEMALE,
            date
        )

        // The result value is ignored and DeviceSetCache is not updated, so any success emission
        // reports 1.
        UNIWatchMate.getWmSettings().settingPersonalInfo.set(info).subscribe(
            { result -> callBack?.onResult(1, "") },
            { callBack?.onResult(0, it.message) })

    }

    /****************************************************************消息推送*************************************************************/
    /**
     * send notification
     *
     */
    fun sendNotifyMessage(info: NotifyMessageInfo?, callBack: ComCallBack<Boolean>?) {
        info ?: let {
            callBack?.onResult(false)
            return
        }

        // The watch's Boolean passes straight through to the callback; a stream error reports
        // false.
        UNIWatchMate.getWmApps().appNotification.sendNotification(
            SJDataConvertTools.instance.convertNotifyMessageInfo(
                info
            )
        ).subscribe(
            {
                if (it) {
                    callBack?.onResult(true)
                } else {
                    callBack?.onResult(false)
                }
                LogUtil.e(TAG, "sendNotifyMessage $info")
            }, {
                LogUtil.e(TAG, "sendNotifyMessage ${it.message}")
                callBack?.onResult(false)
            }
        )


    }


    /**********************************************************表盘、音乐传输*************************************************************/
    @SuppressLint("CheckResult")
    fun cancelUpgradeFirmware(callBack: DeviceSetCallBack) {
        // Cancels the current transfer in the SDK. The outcome reaches callBack on the main
        // thread: 1 on success, 0 on error.
        UNIWatchMate.getWmTransferFile().cancelTransfer().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                LogUtil.d(TAG, "取消OTA成功")
                callBack.onResult(1, "cancle ota success")

            },
            {
                LogUtil.d(TAG, "取消OTA失败")
                callBack.onResult(0, "cancle ota success")

            }
        )


    }

    @SuppressLint("CheckResult")
    fun upgradeFirmwareFile(
        device: BleDeviceEntity?,
        mUpgradeListener: UpgradeListener?
    ) {

        // A null device fails with the same code as a missing firmware file.
        device?: kotlin.run {
            mUpgradeListener?.onFailed(4204)
           return
        }

        var upgradeFilePath = ""
        val mOtaFile: File? = FileUtils.getFile(device.otaFilePath)
        // A missing path, a nonexistent file and a zero-length file are all rejected before any
        // transfer starts.
        if (mOtaFile == null || !mOtaFile.exists() || mOtaFile.length() <= 0L) {
            mUpgradeListener?.onFailed(4204)
            return
        }
        upgradeFilePath = mOtaFile.path
        LogUtil.i(TAG, " 升级文件路径 = $upgradeFilePath")
        val paths: MutableList<File> = ArrayList()
        paths.add(mOtaFile)

        val extension = FileUtils.getFileExtension(mOtaFile)
        // The comparison is case-sensitive, so only the exact strings "up" and "upex" pass.
        if (extension != "up" && extension != "upex") {
            LogUtil.eSave(TAG, " 升级文件路径 = $upgradeFilePath error: not up or upex file")

            mUpgradeListener?.onFailed(4204)
            return
        }
        // "up" files go as FileType.OTA and "upex" files as FileType.OTA_UPEX.
        var fileType = FileType.OTA
        if (extension == "up") {
            fileType = FileType.OTA
        } else if (extension == "upex") {
            fileType = FileType.OTA_UPEX
        }

        // onStart fires before the transfer is subscribed, so the listener sees it even if
        // startTransfer errors at once.
        mUpgradeListener?.onStart()
        // The upgrade screen handles the end of the transfer on its views, as the dial and media transfers do.
        UNIWatchMate.getWmTransferFile().startTransfer(fileType, paths)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // PRE_TRANSFER is only logged, and other unlisted states are ignored. A FAIL
                    // state reports -1, which keeps it apart from the codes that stream errors
                    // produce through transFileError.
                    when (it.state) {
                        State.PRE_TRANSFER -> { //准备传输
                            LogUtil.i(TAG, " 升级文件 PRE_TRANSFER = $it")
                        }
                        State.TRANSFERRING -> {//传输进行中
                            mUpgradeListener?.onProgress(it.progress)

                        }
                        State.SUCCESS -> { //结束传输，本次传输完成
                            LogUtil.i(TAG, " 升级文件 SUCCESS = $it")

                            mUpgradeListener?.onSuccess()

                        }
                        State.FAIL -> {  //结束传输，本次传输失败
                            LogUtil.i(TAG, " 升级文件 FAIL = $it")
                            mUpgradeListener?.onFailed(-1)

                        }
                        else -> {
                        }
                    }

                },
                {
                    LogUtil.eSave(TAG, " 升级文件路径 = $upgradeFilePath error: not up or upex file")

                    it.printStackTrace()
                    // Stream errors get their failure code from transFileError.
                    transFileError(it, mUpgradeListener)
                }
            )
    }

    /**
     * Turns a transfer error into the code passed to onFailed. For example, ERROR_LOW_POWER gives
     * 4206. A throwable that is not a WmTransferException, or an unlisted error, gives 4201, the
     * same code as ERROR_OTHER.
     */
    fun transFileError(
        it: Throwable,
        mUpgradeListener: UpgradeListener?
    ) {
        if (it is WmTransferException) {
            when (it.error) {
                //busy 正在传输中
                WmTransferError.ERROR_BUSY -> mUpgradeListener?.onFailed(4207)
                //其他错误
                WmTransferError.ERROR_OTHER -> mUpgradeListener?.onFailed(4201)
                //低电量
                WmTransferError.ERROR_LOW_POWER -> mUpgradeListener?.onFailed(4206)
                //超出最大传输数量
                WmTransferError.ERROR_OVER_MAX_COUNT -> mUpgradeListener?.onFailed(4209)
                //空间不够
                WmTransferError.ERROR_LOW_MEMORY -> mUpgradeListener?.onFailed(4208)
                //超时
                WmTransferError.ERROR_TIME_OUT -> mUpgradeListener?.onFailed(4205)
                //文件异常
                WmTransferError.ERROR_FILE_EXCEPTION -> mUpgradeListener?.onFailed(4204)
                //断开连接
                WmTransferError.ERROR_DISCONNECT -> mUpgradeListener?.onFailed(4203)
                //其他
                else -> mUpgradeListener?.onFailed(4201)
            }
        } else {//其他
            mUpgradeListener?.onFailed(4201)
        }
    }

    /**
     * folderName is appended with no separator, so "abc" would give a path ending in "filesabc",
     * while an empty name gives filesDir itself.
     */
    private fun getCustomDialPath(folderName: String?): String {
        var path: String = CountryUtil.getApplication().filesDir.absolutePath
        if (!TextUtils.isEmpty(folderName)) path += folderName
        val file = File(path)
        try {
            // Any exception from creating the path is printed and the path is still returned.
            // Java's createNewFile returns false rather than throwing when the path already
            // exists.
            file.mkdirs()
            file.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    @SuppressLint("CheckResult")
    fun pushDialAndCover(dialBean: ClockDialBean, listener: UpgradeListener?) {
        try {
            // The timestamp names the cover file, so each push writes a new jpg into filesDir.
            val timestamp = System.currentTimeMillis()
            val dialFile = dialBean.filePath
            val dialPath = File(dialFile)
            if (!dialPath.exists()) {
                LogUtil.e(TAG, "file not exist $dialFile")
                listener?.onFailed(4204)
                return
            }
            val dialFolder = getCustomDialPath("")
            val coverFile = "${dialFolder}/$timestamp.jpg"
            val dial = UNIWatchMate.getWmApps().appDial

            // The cover is the thumbnail the SDK extracts from the dial file itself; it is written
            // out so it can be sent as a file.
            val coverBytes = dial.parseDialThumpJpg(dialFile)
            FileIOUtils.writeFileFromBytesByChannel(
                coverFile,
                coverBytes,
                true
            )
            val coverPath = File(coverFile)
            // A failed thumbnail write shows up here as a missing cover and fails with the same
            // code as a missing dial.
            if (!coverPath.exists()) {
                LogUtil.e(TAG, "file not exist $coverPath")
                listener?.onFailed(4204)
                return
            }
            val coverPaths: MutableList<File> = ArrayList()
            val dialPaths: MutableList<File> = ArrayList()
            coverPaths.add(coverPath)
            dialPaths.add(dialPath)


            listener?.onStart()
            // The cover goes first and carries the dial file's length as an Int; that toInt would
            // wrap for a file larger than Int.MAX_VALUE bytes. subscribeOn moves the subscription
            // to the io scheduler, while results are observed on the main thread.
            UNIWatchMate.getWmTransferFile()
                .startTransfer(FileType.DIAL_COVER, coverPaths, dialPaths[0].length().toInt())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    object : Observer<WmTransferState> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        // Every emission is treated as progress, whatever its state. Integer
                        // division applies, e.g. a cover progress of 55 reports 5.
                        override fun onNext(it: WmTransferState) {
                            // the cover takes the first 10% of the overall progress
                            val progressDial = it.progress * 10 / 100
                            listener?.onProgress(progressDial)
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            transFileError(e, listener)
                        }

                        // The dial transfer starts only after the cover stream completes, so a
                        // cover error ends the push without sending the dial.
                        override fun onComplete() {
                            LogUtil.i(TAG, "cover transfer finish, startTransfer DIAL")
                            UNIWatchMate.getWmTransferFile()
                                .startTransfer(FileType.DIAL, dialPaths)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io()).subscribe(object :
                                Observer<WmTransferState> {
                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    transFileError(e, listener)
                                }

                                override fun onComplete() {
                                    LogUtil.i(TAG, " transfer dial FINISH")
                                    listener?.onSuccess()
                                }

                                override fun onSubscribe(d: Disposable) {
                                }

                                // Progress is scaled into 10..100, e.g. 50 reports 55 and 100
                                // reports 100.
                                override fun onNext(t: WmTransferState) {
                                    // the dial itself fills the remaining 90%
                                    val progressDial = t.progress * 90 / 100 + 10

                                    listener?.onProgress(progressDial)

                                }

                            })
                        }
                    }
                )
        } catch (e: Exception) {
            // Only exceptions thrown while setting up, such as extracting or writing the
            // thumbnail, land here and give 4201. Errors inside the streams go through onError
            // instead.
            e.printStackTrace()
            LogUtil.i(TAG, " transfer dial Exception:${e.message}")
            listener?.onFailed(4201)
        }
    }

    @SuppressLint("CheckResult")
    fun pushMediaFile(
        filePaths: List<String>,
        fileType: FileType,
        listener: TransmissionMusicListener?
    ) {

        // Paths become File objects without any existence check; a bad path surfaces as a transfer
        // state or error from the SDK.
        val files: MutableList<File> = ArrayList()
        for (filePath in filePaths) {
            files.add(File(filePath))
        }

        UNIWatchMate.getWmTransferFile().startTransfer(fileType, files)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<WmTransferState> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(it: WmTransferState) {
                    //状态：准备传输、传输中、成功、失败
                    LogUtil.d(TAG, "WmTransferState：$it")
                    // it.index identifies which file in the list each state belongs to. A FAIL
                    // state reports -1 for that file and does not end the stream here.
                    when (it.state) {
                        State.PRE_TRANSFER -> listener?.onStart()
                        State.TRANSFERRING -> listener?.onProgress(
                            it.progress,
                            it.index
                        )
                        State.SUCCESS -> listener?.onSuccess(
                            it.index
                        )
                        State.FAIL ->

                            listener?.onFailed(-1, it.index)
                        else -> {
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    transMusicFileError(e, listener)
                }

                // Fires once the SDK ends the stream, after the per-file success or failure calls.
                override fun onComplete() {
                    listener?.onComplete()
                    LogUtil.d(TAG, "music transmission onComplete")
                }
            })
    }


    /**
     * Uses the same mapping as transFileError, except that ERROR_OVER_MAX_COUNT has no case and
     * falls to 4201. The index passed is always 0, because a stream error is not tied to one file.
     */
    fun transMusicFileError(
        throwable: Throwable,
        transmissionMusicListener: TransmissionMusicListener?
    ) {
        if (throwable is WmTransferException) {
            when (throwable.error) {
                //busy 正在传输中
                WmTransferError.ERROR_BUSY -> transmissionMusicListener?.onFailed(
                    4207,
                    0
                )

                //其他错误
                WmTransferError.ERROR_OTHER -> transmissionMusicListener?.onFailed(
                    4201,
                    0
                )

                //低电量
                WmTransferError.ERROR_LOW_POWER -> transmissionMusicListener?.onFailed(
                    4206,
                    0
                )

                //空间不够
                WmTransferError.ERROR_LOW_MEMORY -> transmissionMusicListener?.onFailed(
                    4208,
                    0
                )

                //超时
                WmTransferError.ERROR_TIME_OUT -> transmissionMusicListener?.onFailed(
                    4205,
                    0
                )

                //文件异常
                WmTransferError.ERROR_FILE_EXCEPTION -> transmissionMusicListener?.onFailed(
                    4204,
                    0
                )

                //断开连接
                WmTransferError.ERROR_DISCONNECT -> transmissionMusicListener?.onFailed(
                    4203,
                    0
                )

                //其他
                else -> transmissionMusicListener?.onFailed(
                    4201,
                    0
                )
            }
        } else {//其他
            transmissionMusicListener?.onFailed(
                4201,
                0
            )
        }
    }

    @SuppressLint("CheckResult")
    fun exitMusicTransmission() {
        // Makes the same SDK cancel call as cancelUpgradeFirmware; no listener is told, and the
        // outcome is only logged.
        UNIWatchMate.getWmTransferFile()
            .cancelTransfer()
            .subscribe(
                {
                    LogUtil.d(TAG, "exitMusicTransmission:$it")
                },
                {
                    LogUtil.eSave(TAG, it.message)
                })
    }


}
