/*
 * Each setting is an AbWmSetting typed by its value. The drink-water and sedentary settings share
 * WmSedentaryReminder, so both carry a time range, a frequency and a lunch-break no-disturb.
 */
package com.base.sdk.port

import com.base.sdk.entity.settings.WmHeartRateAlerts
import com.base.sdk.entity.settings.WmPersonalInfo
import com.base.sdk.entity.settings.WmSedentaryReminder
import com.base.sdk.entity.settings.WmSportGoal
import com.base.sdk.entity.settings.WmUnitInfo
import com.base.sdk.port.setting.AbWmSetting

abstract class AbWmSettings {
    abstract val settingDrinkWater: AbWmSetting<WmSedentaryReminder>
    abstract val settingSedentaryReminder: AbWmSetting<WmSedentaryReminder>
    abstract val settingHeartRate: AbWmSetting<WmHeartRateAlerts>
    abstract val settingPersonalInfo: AbWmSetting<WmPersonalInfo>
    abstract val settingSportGoal: AbWmSetting<WmSportGoal>
    abstract val settingUnitInfo: AbWmSetting<WmUnitInfo>
}
