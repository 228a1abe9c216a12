/*
 * Abstract contract that sends one notification to the watch and reports success as a Boolean.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmNotification
import io.reactivex.rxjava3.core.Single

abstract class AbAppNotification {
    abstract fun sendNotification(notification: WmNotification): Single<Boolean>
}
