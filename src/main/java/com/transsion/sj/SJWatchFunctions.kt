package com.transsion.sj

import com.base.sdk.entity.apps.WmLanguage
import com.cyrolor.devices.watch.functions.BaseWatchFunctions

/**
 * What the SJ watches offer: what their SDK has handlers for. The languages and the number of
 * built-in dials are filled in from the watch after binding.
 */
class SJWatchFunctions private constructor() : BaseWatchFunctions() {
    /** The languages the bound watch offers. */
    val wmLanguageList: MutableList<WmLanguage> = mutableListOf()

    /** Number of built-in dials on the bound watch. */
    var insideDialCount: Int = 0
        private set

    fun updateInsideDialCount(count: Int) {
        insideDialCount = count
    }

    /** The watch keeps several dials, built-in and installed; past these it refuses a dial (ERROR_OVER_MAX_COUNT). */
    override fun getInstallDialMaxNum() = 10

    /** The watch answers the end of a dial's transfer once the dial is in place: no unpacking to wait for. */
    override fun isSupportFastInstallDial() = true

    override fun isSportShowFixed() = true
    override fun isSupportGoal() = true
    override fun isSupportHIDBle() = false
    override fun isSupportBlePhone() = false
    override fun isSupportCloseBlePhone() = false
    override fun isSupportWeather() = true
    override fun isSupportReminderLongSit() = true
    override fun isSupportSportType() = true
    override fun isSupportSportAutoStart() = false
    override fun isSupportSportAutoPause() = false
    override fun isSupportReminderDrinkWater() = true
    override fun isSupportReminderWashHand() = false
    override fun isSupportFindWear() = true
    override fun isSupportFindPhone() = true
    override fun isSupportMuslimFunction() = true
    override fun isSupportContacts() = true
    override fun isSupportFavoriteContacts() = false
    override fun isSupportDialMarket() = true
    override fun isSupportEmergencyContact() = true
    override fun isSupportLanguage() = true
    override fun isSupportAlarm() = true
    override fun isSupportQuickReply() = true
    override fun isSupportHeartRateMonitor() = true
    override fun isSupportContinuousBloodOxygen() = false
    override fun isSupportBluetoothSettings() = false
    override fun isSupportREM() = true
    override fun isSupportReboot() = true
    override fun isSupportVolumeControl() = false
    override fun isSupportRestingHeartRateWarning() = true
    override fun isSupportSmallFunction() = true
    override fun isSupportWorldClock() = false
    override fun isSupportNotify() = true
    override fun isSupportRemoteCamera() = true
    override fun isSupportMapNav() = true
    override fun isSupportDialDelete() = true
    override fun isSupportTransMusicByBT() = true
    override fun isSupportTransEbookByBT() = true
    override fun isSupportTransVideoByBT() = true

    companion object {
        @get:JvmName("instanceValue")
        val instance: SJWatchFunctions by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SJWatchFunctions() }

        fun getInstance(): SJWatchFunctions = instance
    }
}
