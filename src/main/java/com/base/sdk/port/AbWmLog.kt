/*
 * Three levels per tag; RecordSyncData logs its parse failures through logE.
 */
package com.base.sdk.port

/** The SDK's log. */
abstract class AbWmLog {
    abstract fun logD(tag: String, msg: String)
    abstract fun logI(tag: String, msg: String)
    abstract fun logE(tag: String, msg: String)
}
