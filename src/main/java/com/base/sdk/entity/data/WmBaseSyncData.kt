/*
 * The timestamp is mutable so a parser can stamp records after building them.
 */
package com.base.sdk.entity.data

/** A synced record; [timestamp] is in milliseconds. */
open class WmBaseSyncData {
    var timestamp: Long = 0
}
