/*
 * Forwards debug, info and error lines to android.util.Log, checking the watch's isLogEnable flag
 * on every call so a change takes effect at once; while it is off, messages are discarded.
 */
package com.dornerex.sdk

import android.util.Log
import com.base.sdk.port.AbWmLog

/** The SDK's log: Android's log while the SDK's log is enabled. */
class SJWmLog(private val watch: SJUniWatch) : AbWmLog() {
    override fun logD(tag: String, msg: String) {
        if (watch.isLogEnable) Log.d(tag, msg)
    }

    override fun logI(tag: String, msg: String) {
        if (watch.isLogEnable) Log.i(tag, msg)
    }

    override fun logE(tag: String, msg: String) {
        if (watch.isLogEnable) Log.e(tag, msg)
    }
}
