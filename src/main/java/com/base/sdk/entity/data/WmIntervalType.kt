/*
 * Lists sampling interval choices, each carrying its length in seconds, with UNKNOWN at zero.
 */
package com.base.sdk.entity.data

enum class WmIntervalType(val seconds: Int) {

    UNKNOWN(0),
    ONE_HOUR(60 * 60),
    FIVE_MINUTES(60 * 5),
    TEN_SECONDS(10),
}
