/*
 * Holds the SDK list passed to init and a BehaviorSubject that holds the current SDK. Every getter
 * and call delegates to whatever SDK that subject holds at the moment of the call, so each call
 * throws IllegalStateException until init has supplied a non-empty list. setAppCurrentDevice
 * switches the current SDK to the first one whose isSupport accepts the device's model, and
 * observeUniWatchChange reports each switch. An Observable read through a getter belongs to the
 * SDK that was current when it was read, so it does not follow a later switch.
 */
package com.base.api

import android.app.Application
import com.base.sdk.AbUniWatch
import com.base.sdk.entity.WmBindInfo
import com.base.sdk.entity.WmDevice
import com.base.sdk.entity.WmDeviceModel
import com.base.sdk.entity.WmMuslimLocation
import com.base.sdk.entity.apps.WmConnectState
import com.base.sdk.entity.common.WmDiscoverDevice
import com.base.sdk.entity.common.WmStorageType
import com.base.sdk.entity.common.WmTimeUnit
import com.base.sdk.entity.data.WmBatteryInfo
import com.base.sdk.entity.settings.WmDeviceInfo
import com.base.sdk.port.AbWmApps
import com.base.sdk.port.AbWmLog
import com.base.sdk.port.AbWmSettings
import com.base.sdk.port.AbWmSyncTestFile
import com.base.sdk.port.AbWmTransferFile
import com.base.sdk.port.WmStorageInfo
import com.base.sdk.port.sync.AbWmSyncs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The app's entry to the watch SDKs: init() hands over the SDKs, the first is the current one
 * until a device is set, and every call goes to the current one.
 */
object UNIWatchMate {
    private var application: Application? = null
    private val uniWatches = mutableListOf<AbUniWatch>()
    /**
     * A BehaviorSubject replays its latest value, so a late subscriber to observeUniWatchChange
     * still gets the current SDK, and its value property serves as the current SDK for the
     * uniWatch getter.
     */
    private val uniWatchSubject = BehaviorSubject.create<AbUniWatch>()
    private var currentDevice: WmDevice? = null

    fun init(application: Application, uniWatches: List<AbUniWatch>) {
        this.application = application
        // init may be called again and replaces the list; if the new list is empty, the subject
        // keeps the SDK it held before.
        this.uniWatches.clear()
        this.uniWatches.addAll(uniWatches)
        if (uniWatches.isNotEmpty()) {
            uniWatchSubject.onNext(uniWatches[0])
        }
    }

    /**
     * Read on every call, so each delegate goes to the SDK current at that moment.
     */
    private val uniWatch: AbUniWatch
        get() = uniWatchSubject.value ?: throw IllegalStateException("UNIWatchMate.init was not called")

    fun observeUniWatchChange(): Observable<AbUniWatch> = uniWatchSubject

    val observeBatteryChange: Observable<WmBatteryInfo>
        get() = uniWatch.observeBatteryChange

    val observeConnectBack: Observable<String>
        get() = uniWatch.observeConnectBack

    val observeConnectState: Observable<WmConnectState>
        get() = uniWatch.observeConnectState

    val wmSync: AbWmSyncs
        get() = uniWatch.wmSync

    fun getWmApps(): AbWmApps = uniWatch.wmApps

    fun getWmSettings(): AbWmSettings = uniWatch.wmSettings

    fun getWmTransferFile(): AbWmTransferFile = uniWatch.wmTransferFile

    fun getWmSyncTestFile(): AbWmSyncTestFile = uniWatch.wmSyncTestFile

    fun getWmLog(): AbWmLog = uniWatch.wmLog

    /** The device the app works with; picks the SDK that handles its model. */
    fun setAppCurrentDevice(device: WmDevice) {
        currentDevice = device
        // The first SDK in init order that supports the model wins. No match, or a match that is
        // already current, leaves the subject untouched, so observers see no repeated emission.
        // The device is then handed to whichever SDK is current, matched or not.
        uniWatches.firstOrNull { it.isSupport(device.model) }
            ?.takeIf { it !== uniWatchSubject.value }?.let { uniWatchSubject.onNext(it) }
        uniWatch.setAppCurrentDevice(device)
    }

    fun startDiscovery(time: Int, unit: WmTimeUnit, model: WmDeviceModel, filter: String?): Observable<WmDiscoverDevice> =
        uniWatch.startDiscovery(time, unit, model, filter)

    fun stopDiscovery() = uniWatch.stopDiscovery()

    fun connectBtDevice(bindInfo: WmBindInfo) = uniWatch.connect(bindInfo)

    fun disconnect() = uniWatch.disconnect()

    fun reset(): Single<Boolean> = uniWatch.reset()

    fun reboot(): Single<Boolean> = uniWatch.reboot()

    fun setLocation(location: WmMuslimLocation): Single<Boolean> = uniWatch.setLocation(location)

    fun getDeviceInfo(): Single<WmDeviceInfo> = uniWatch.getDeviceInfo()

    fun getBatteryInfo(): Single<WmBatteryInfo> = uniWatch.getBatteryInfo()

    fun getDeviceStorageInfo(type: WmStorageType): Single<WmStorageInfo> = uniWatch.getDeviceStorageInfo(type)
}
