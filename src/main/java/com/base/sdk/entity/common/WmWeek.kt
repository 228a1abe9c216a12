/*
 * Days of the week starting at Sunday, so Sunday's ordinal is zero.
 */
package com.base.sdk.entity.common

enum class WmWeek {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
