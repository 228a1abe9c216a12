/*
 * Tells the app's shared device layer what the SJ watch supports, through one lazily created
 * singleton. Most answers are fixed flags. The sport types, widgets, languages and notification
 * apps are built on each call from the device cache, the widget enum and wmLanguageList.
 * wmLanguageList and insideDialCount are mutable state filled after binding, so the answers that
 * use them follow the bound watch.
 */
package com.transsion.sj

import android.util.SparseArray
import com.base.sdk.entity.apps.WmLanguage
import com.base.sdk.entity.apps.WmWidget
import com.base.sdk.entity.apps.WmWidgetType
import com.cyrolor.devices.bo.SportTypeBean
import com.cyrolor.devices.cache.DeviceSetCache
import com.cyrolor.devices.utils.CommonPackage
import com.cyrolor.devices.watch.functions.BaseWatchFunctions
import com.transsion.sj.logic.SJDataConvertTools

/**
 * What the SJ watches offer: what their SDK has handlers for. The languages and the number of
 * built-in dials are filled in from the watch after binding.
 */
class SJWatchFunctions private constructor() : BaseWatchFunctions() {
    /** The languages the bound watch offers. */
    val wmLanguageList: MutableList<WmLanguage> = mutableListOf()

    /** Number of built-in dials on the bound watch. */
    var insideDialCount: Int = 0
        /**
         * Outside the class, the count changes only through updateInsideDialCount.
         */
        private set

    fun updateInsideDialCount(count: Int) {
        insideDialCount = count
    }

    /** The watch keeps several dials, built-in and installed; past these it refuses a dial (ERROR_OVER_MAX_COUNT). */
    override fun getInstallDialMaxNum() = 10

    /** The watch answers the end of a dial's transfer once the dial is in place: no unpacking to wait for. */
    override fun isSupportFastInstallDial() = true

    /**
     * These flags are constants and do not depend on the bound watch, so changing one changes it
     * for every SJ watch.
     */
    override fun isSportShowFixed() = true
    override fun isSupportGoal() = true
    override fun isSupportHIDBle() = false
    // The phone row leads to the contact lists; the SJ SDK has no command for the watch's call switch.
    override fun isSupportBlePhone() = true
    override fun isSupportCloseBlePhone() = false
    override fun isSupportOpenBlePhone() = false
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
    // The watch keeps its own reply texts (it sends the chosen text with its reply); the SDK has no
    // command for the app's list.
    override fun isSupportQuickReply() = false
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

    /** The sport types the watch reported when last asked: SJDataImpl.getSportTypeBean keeps them in the device cache. */
    override fun getSportTypeBean() = SportTypeBean().apply {
        // Each call reads the cache again, so the bean reflects the sport lists stored most
        // recently.
        fixedList = DeviceSetCache.getSportIconList()
        moreList = DeviceSetCache.getSportOtherList()
        allOtherList = DeviceSetCache.getSportAllList()
        // shownList is a new list holding the "more" sports first and the fixed ones after;
        // copying leaves moreList itself unchanged.
        shownList = ArrayList(moreList).apply { addAll(fixedList) }
    }

    /** Every widget the SJ watch has, as the widget list's types: the widget screen offers those not shown. */
    override fun getAllDeviceWidgets() =
        SJDataConvertTools.instance.convertWidgetListToDevice(WmWidgetType.values().map { WmWidget(it) })

    /** The languages the bound watch reported at bind, as the language list's names. */
    override fun getLanguages(): SparseArray<String> {
        // Keys are positions after duplicate names are removed, so languages converting to A, B, A
        // give only 0 = A and 1 = B, and keys may not line up with wmLanguageList.
        val languages = SparseArray<String>()
        wmLanguageList.map { SJDataConvertTools.instance.convertWmLanguage(it).name }.distinct()
            .forEachIndexed { index, name -> languages.put(index, name) }
        return languages
    }

    /** The apps the notification list names and shows icons for; the SJ watch takes any app's notification by its package. */
    override fun getNotifySupportApps(): List<String> = listOf(
        CommonPackage.FACEBOOK, CommonPackage.GMAIL, CommonPackage.INSTAGRAM, CommonPackage.LINE,
        CommonPackage.LINKED_IN, CommonPackage.FACEBOOK_MESSENGER, CommonPackage.OUTLOOK, CommonPackage.QQ,
        CommonPackage.SKYPE, CommonPackage.SNAPCHAT, CommonPackage.TELEGRAM, CommonPackage.TWITTER,
        CommonPackage.WE_CHAT, CommonPackage.WHATS_APP, CommonPackage.WHATSAPP_BUSINESS
    )

    companion object {
        // JvmName keeps the property getter from clashing with getInstance() on the JVM, so Java
        // sees it as instanceValue(); SYNCHRONIZED lazy builds the instance only once, even under
        // concurrent first access.
        @get:JvmName("instanceValue")
        val instance: SJWatchFunctions by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SJWatchFunctions() }

        // Returns the same lazily built object as instance.
        fun getInstance(): SJWatchFunctions = instance
    }
}
