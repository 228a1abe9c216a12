/*
 * Abstract contract for alarms on the watch: it reads the alarm list once, streams later changes,
 * and sends a list back, all through RxJava types.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmAlarm
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppAlarm {
    abstract val getAlarmList: Single<List<WmAlarm>>

    /** The alarm list whenever it changes on the watch. */
    abstract val observeAlarmList: Observable<List<WmAlarm>>

    abstract fun updateAlarmList(alarms: List<WmAlarm>): Single<Boolean>
}
