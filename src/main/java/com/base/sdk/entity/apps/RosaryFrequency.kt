/*
 * Lists the allowed rosary frequencies, each holding its time value as an Int.
 */
package com.base.sdk.entity.apps

enum class RosaryFrequency(val time:Int) {
    Frequency30(30),
    Frequency60(60),
    Frequency120(120),
    Frequency180(180),
}
