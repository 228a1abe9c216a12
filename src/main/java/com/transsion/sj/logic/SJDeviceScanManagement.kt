/*
 * Wraps the UNIWatchMate device discovery for SJ watches in a scanner singleton. startScan stores
 * the callback, clears the shared result list, signals scanStart and subscribes to a 30-second
 * discovery stream. Each discovered device becomes a hand-bind BleDeviceEntity, is reported
 * through scanning and is appended to the list unless its address is already stored. The list goes
 * to scanFinish when the stream completes or fails, and stopScan also calls scanFinish directly.
 * The callback and the list are shared by all sessions and reset by the next startScan.
 */
package com.transsion.sj.logic

import android.app.Application
import com.base.api.UNIWatchMate
import com.base.sdk.entity.WmDeviceModel
import com.base.sdk.entity.common.WmDiscoverDevice
import com.base.sdk.entity.common.WmTimeUnit
import com.cyrolor.basic.utils.GsonUtil
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.devices.bo.BleDeviceEntity
import com.cyrolor.devices.callback.BleScanCallBack
import com.cyrolor.devices.enums.BindModeEnum
import com.cyrolor.devices.utils.CountryUtil
import com.cyrolor.devices.watch.bind.IScanDevice
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 *     desc   : 设备扫描操作
 */
class SJDeviceScanManagement private constructor() :
    IScanDevice {
    /**
     * Holds the callback of the latest startScan; the observer reads this field, so events from an
     * earlier, still-running discovery reach the newer callback.
     */
    private var mScanCallBack: BleScanCallBack? =null
    /**
     * Holds the current session's results; it is cleared on each startScan, and this same instance
     * is what scanFinish receives.
     */
    private val list: MutableList<BleDeviceEntity> = ArrayList()
    private val mApplication: Application = CountryUtil.getApplication()

    /**
     * 扫描
     */
    override fun startScan(filterType: String, callBack: BleScanCallBack) {
        LogUtil.dSave(TAG, "startScan" + GsonUtil.toJson(list))
        mScanCallBack =callBack
        // The list is cleared after the log call above, so that log line shows the previous
        // session's results.
        list.clear()
        if(mScanCallBack!=null){
            mScanCallBack!!.scanStart()
        }

        // Discovery runs for 30 seconds, limited to the SJ watch model and to filterType; the end
        // of the stream triggers scanFinish in onComplete.
        UNIWatchMate.startDiscovery(
            30,
            WmTimeUnit.SECONDS,
            WmDeviceModel.SJ_WATCH,
            filterType
        ).subscribe(object : Observer<WmDiscoverDevice> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(wmDiscoverDevice: WmDiscoverDevice) {
                val entity = BleDeviceEntity()
                entity.deviceAddress = wmDiscoverDevice.device.address
                entity.deviceName = wmDiscoverDevice.device.name
                entity.deviceType = wmDiscoverDevice.deviceType
                entity.rssi = wmDiscoverDevice.rss
                entity.modeEnum = BindModeEnum.HAND_MODE
                //去重
                for (item in list) {
                    // The return exits only this onNext call, so the device is neither reported
                    // nor stored when any stored entry has the same address or a null address.
                    if (item.deviceAddress == null || item.deviceAddress == entity.deviceAddress) {
                        return
                    }
                }

                LogUtil.dSave(
                    TAG,
                    "scanning " + GsonUtil.toJson(entity)
                )
                if(mScanCallBack!=null){
                    mScanCallBack!!.scanning(entity)
                }
                // The entity is added after scanning has been called, so the callback sees a list
                // that does not yet contain it.
                list.add(entity)
            }

            // An error is handled like completion: whatever was found so far is delivered.
            override fun onError(e: Throwable) {
                if(mScanCallBack!=null){
                    mScanCallBack!!.scanFinish(list)
                }
            }

            override fun onComplete() {
                if(mScanCallBack!=null){
                    mScanCallBack!!.scanFinish(list)
                }
                LogUtil.dSave(TAG, "startDiscover onCompletion")
            }
        })
    }

    /**
     * 停止扫描
     */
    override fun stopScan() {
        // Results are reported right away rather than waiting for the stream to end.
        UNIWatchMate.stopDiscovery()
        LogUtil.dSave(TAG, "stopScan  " + GsonUtil.toJson(list))
        if(mScanCallBack!=null){
            mScanCallBack!!.scanFinish(list)
        }
    }

    companion object {
        private const val TAG = "SJDeviceScanManagement"
        private var sSJDeviceScanManagement: SJDeviceScanManagement? =
            null

        @JvmStatic
        val instance: SJDeviceScanManagement?
            get() {
                // The lock is taken on every read, not just on first creation; despite the
                // nullable type, the getter never returns null.
                synchronized(SJDeviceScanManagement::class.java) {
                    if (sSJDeviceScanManagement == null) {
                        sSJDeviceScanManagement = SJDeviceScanManagement()
                    }
                }
                return sSJDeviceScanManagement
            }
    }
}
