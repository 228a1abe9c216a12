/*
 * Holds one alarm's name, hour, minute and repeat options; it is a plain class, so equality is by
 * identity.
 */
package com.base.sdk.entity.apps

class WmAlarm(
    var alarmName: String,
    var hour: Int,
    var minute: Int,
    var repeatOptions: Set<AlarmRepeatOption>,
) {
    /**
     * This is not a constructor parameter, so every new alarm starts off until it is set.
     */
    var isOn: Boolean = false

    override fun toString(): String {
        return "WmAlarm(alarmName='$alarmName', hour=$hour, minute=$minute, repeatOptions=$repeatOptions, isOn=$isOn)"
    }


}
