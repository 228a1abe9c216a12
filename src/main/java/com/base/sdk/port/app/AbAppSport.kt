/*
 * Abstract contract with three sport lists (supported, fixed and dynamic), each read once; only
 * the fixed and dynamic lists can be written back.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmSport
import io.reactivex.rxjava3.core.Single

abstract class AbAppSport {
    abstract val getSupportSportList: Single<List<WmSport>>
    abstract val getFixedSportList: Single<List<WmSport>>
    abstract val getDynamicSportList: Single<List<WmSport>>

    abstract fun updateFixedSportList(sports: List<WmSport>): Single<Boolean>
    abstract fun updateDynamicSportList(sports: List<WmSport>): Single<Boolean>
}
