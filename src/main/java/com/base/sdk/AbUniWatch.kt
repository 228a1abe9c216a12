/*
 * Declares what every watch SDK offers behind UNIWatchMate: the sub-APIs, the connection, battery
 * and reconnect streams, discovery, connecting, and one-shot device requests as RxJava Singles.
 * Subclasses receive the supported device types as a list they can read while scanning, and a log
 * switch that callers read through isLogEnable.
 */
package com.base.sdk

import com.base.sdk.entity.WmBindInfo
import com.base.sdk.entity.WmDevice
import com.base.sdk.entity.WmDeviceModel
import com.base.sdk.entity.WmMuslimLocation
import com.base.sdk.entity.WmSupportTypeBean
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

/** One watch SDK: finding, connecting and binding its watches, and the sub-APIs that talk to them. */
abstract class AbUniWatch {
    /**
     * Protected so subclasses can match scanned devices against it; setSupportDeviceTypeList
     * replaces its whole contents and never appends.
     */
    protected val supportTypeList: MutableList<WmSupportTypeBean> = mutableListOf()
    /**
     * Starts true, so logging stays on until setLogEnable(false) is called.
     */
    private var logEnable: Boolean = true

    val isLogEnable: Boolean
        get() = logEnable

    fun setSupportDeviceTypeList(list: List<WmSupportTypeBean>) {
        supportTypeList.clear()
        supportTypeList.addAll(list)
    }

    fun setLogEnable(enable: Boolean) {
        logEnable = enable
    }

    /**
     * Each sub-API is read through UNIWatchMate on every call, so a subclass may keep one instance
     * or create new ones.
     */
    abstract val wmApps: AbWmApps
    abstract val wmSettings: AbWmSettings
    abstract val wmSync: AbWmSyncs
    abstract val wmTransferFile: AbWmTransferFile
    abstract val wmSyncTestFile: AbWmSyncTestFile
    abstract val wmLog: AbWmLog

    /**
     * These streams are handed out directly by UNIWatchMate's getters.
     */
    abstract val observeConnectState: Observable<WmConnectState>
    abstract val observeBatteryChange: Observable<WmBatteryInfo>
    abstract val observeConnectBack: Observable<String>

    abstract fun startDiscovery(time: Int, unit: WmTimeUnit, model: WmDeviceModel, filter: String?): Observable<WmDiscoverDevice>
    abstract fun stopDiscovery()
    abstract fun connect(bindInfo: WmBindInfo)
    abstract fun disconnect()
    abstract fun reset(): Single<Boolean>
    /**
     * UNIWatchMate calls this after it has chosen the current SDK for the device.
     */
    abstract fun setAppCurrentDevice(device: WmDevice)
    /** Whether this SDK handles watches of [model]. */
    abstract fun isSupport(model: WmDeviceModel): Boolean
    abstract fun reboot(): Single<Boolean>
    abstract fun setLocation(location: WmMuslimLocation): Single<Boolean>
    abstract fun getDeviceInfo(): Single<WmDeviceInfo>
    abstract fun getBatteryInfo(): Single<WmBatteryInfo>
    abstract fun getDeviceStorageInfo(type: WmStorageType): Single<WmStorageInfo>
}
