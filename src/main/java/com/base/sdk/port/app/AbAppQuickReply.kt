/*
 * Abstract contract for quick replies: replies and message-permission requests arrive as streams,
 * the app answers a request through respondMsgPermissionOpen, and release has no result.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmQuickReply
import io.reactivex.rxjava3.core.Observable

abstract class AbAppQuickReply {
    abstract val observeQuickReply: Observable<WmQuickReply>

    abstract val observeRequestMsgPermission: Observable<Int>

    abstract fun respondMsgPermissionOpen(open: Boolean)

    abstract fun release()
}
