/*
 * Lists the kinds of data a sync batch can carry, used as WmSyncData's type field.
 */
package com.base.sdk.entity.data

enum class WmSyncDataType {
    SPORT_SUMMARY,
    STEP,
    DISTANCE,
    CALORIE,
    HEART_RATE_FIVE_MINUTES,
    HEART_RATE_ONE_HOUR,
    SLEEP,
    OXYGEN,
    BLOOD_PRESSURE,
    BLOOD_PRESSURE_MEASURE,
    PRESSURE,
    TEMPERATURE,
    GAME,
    ACTIVITY_DURATION,
    DAILY_ACTIVITY_DURATION
}
