/*
 * Abstract contract for the Muslim features. The Allah list, the prayer reminder and the rosary
 * reminder each have a Single read, an Observable of changes and a Single write that answers with
 * a success flag. The calculation type is only read and set. Prayer times are computed
 * synchronously and return a plain list.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmAllahCollect
import com.base.sdk.entity.apps.WmMuslimCalcParam
import com.base.sdk.entity.apps.WmMuslimCalculateType
import com.base.sdk.entity.apps.WmMuslimPrayTime
import com.base.sdk.entity.apps.WmPrayReminder
import com.base.sdk.entity.apps.WmRosaryReminder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppMuslim {
    abstract val getAllAhList: Single<WmAllahCollect>
    abstract val getPrayReminder: Single<WmPrayReminder>
    abstract val getRosaryReminder: Single<WmRosaryReminder>
    /**
     * Unlike the three collections above, the calculation type has no observable here; it is read
     * once and changed with setTimeCalculateType.
     */
    abstract val timeCalculateType: Single<WmMuslimCalculateType>

    abstract val observeAllahList: Observable<WmAllahCollect>
    abstract val observePrayReminder: Observable<WmPrayReminder>
    abstract val observeRosaryReminder: Observable<WmRosaryReminder>

    abstract fun updateAllahList(allahCollect: WmAllahCollect): Single<Boolean>
    abstract fun setPrayReminder(prayReminder: WmPrayReminder): Single<Boolean>
    abstract fun setRosaryReminder(rosaryReminder: WmRosaryReminder): Single<Boolean>
    abstract fun setTimeCalculateType(calculateType: WmMuslimCalculateType): Single<Boolean>

    /** Today's prayer times for the place and method in [param]. */
    abstract fun getPrayTimes(param: WmMuslimCalcParam): List<WmMuslimPrayTime>
}
