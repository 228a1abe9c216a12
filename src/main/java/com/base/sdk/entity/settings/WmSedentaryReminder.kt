/*
 * Every field is a var; AbWmSettings uses this type for both the sedentary and the drink-water
 * settings.
 */
package com.base.sdk.entity.settings

import com.base.sdk.entity.common.WmNoDisturb
import com.base.sdk.entity.common.WmTimeFrequency
import com.base.sdk.entity.common.WmTimeRange

data class WmSedentaryReminder(
    var isEnabled: Boolean,
    var timeRange: WmTimeRange,
    var frequency: WmTimeFrequency,
    var noDisturbLunchBreak: WmNoDisturb
)
