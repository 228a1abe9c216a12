/*
 * Keeps every field nullable, so keys missing from the JSON leave their fields null.
 */
package com.dornerex.sdk.entity.old

/** The time node's JSON body; the field names are the JSON keys. */
class TimeSyncBean {
    var currDate: String? = null
    var currTime: String? = null
    var timeZoo: String? = null
    var timestamp: Long? = null
}
