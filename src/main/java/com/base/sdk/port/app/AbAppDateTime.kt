/*
 * Abstract contract that sets the watch clock, with notifyTimeout as a separate hook that returns
 * nothing.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.settings.WmDateTime
import io.reactivex.rxjava3.core.Single

abstract class AbAppDateTime {
    /** Sets the watch's date and time; null means the phone's current time. */
    abstract fun setDateTime(dateTime: WmDateTime?): Single<Boolean>

    abstract fun notifyTimeout()
}
