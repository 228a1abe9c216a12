package com.base.sdk.entity.apps

/** Input of the prayer-time calculation: method, Asr school, date and place (time zone in hours). */
class WmMuslimCalcParam {
    @JvmField var calcType: Int = 0
    @JvmField var juristicMethod: Int = 0
    @JvmField var year: Int = 0
    @JvmField var month: Int = 0
    @JvmField var day: Int = 0
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0
    @JvmField var timeZone: Double = 0.0
}
