/*
 * Abstract contract for sensor collection: start it with a request, receive data on
 * observeSensorDataBack, then stop it, passing isRevert through to the stop call.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmSensorDataRequest
import com.base.sdk.entity.apps.WmSensorDataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppSensorCollector {
    abstract fun observeSensorDataBack(): Observable<WmSensorDataResponse>

    abstract fun startCollectSensorData(request: WmSensorDataRequest): Single<Boolean>

    abstract fun stopCollectSensorData(isRevert: Boolean): Single<Boolean>
}
