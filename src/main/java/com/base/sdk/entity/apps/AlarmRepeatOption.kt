/*
 * Seven weekdays from MONDAY, then ONCE and EVERY_DAY, with ordinals in this order.
 */
package com.base.sdk.entity.apps

enum class AlarmRepeatOption {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    ONCE,
    EVERY_DAY
}
