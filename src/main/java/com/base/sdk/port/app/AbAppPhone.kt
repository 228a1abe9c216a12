/*
 * Phone-call contract: implementations send answer or hang-up actions and emit hang-up events as
 * integers.
 */
package com.base.sdk.port.app

import io.reactivex.rxjava3.core.Observable

abstract class AbAppPhone {
    /**
     * 操作电话 挂断 接听
     */
    abstract fun sendPhoneCallAction(action: PhoneAction)

    /**
     * 观察电话挂断
     */
    abstract val observePhoneHangUp: Observable<Int>

    enum class PhoneAction {
        CALL, HANG_UP
    }
}
