/*
 * Holds the SJ watch's setting handlers, each bound to a two-byte URN, and connects them to the
 * watch's node traffic. The sedentary reminder is routed here through registerNotify and gets its
 * timeouts from onTimeout. The five NodeSetting instances register their own routes.
 * registerRoutes must run before any settings reply can be delivered.
 */
package com.dornerex.sdk

import app.apps.NodeSetting
import app.codec.CommandBuilder
import app.sedentary.SedentaryReminderSetting
import com.base.sdk.entity.settings.WmHeartRateAlerts
import com.base.sdk.entity.settings.WmPersonalInfo
import com.base.sdk.entity.settings.WmSedentaryReminder
import com.base.sdk.entity.settings.WmSportGoal
import com.base.sdk.entity.settings.WmUnitInfo
import com.base.sdk.port.AbWmSettings
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData

/** The SJ watch's settings and the URNs they live under. */
class SJWmSettings(private val watch: SJUniWatch) : AbWmSettings() {
    override val settingSedentaryReminder = SedentaryReminderSetting(watch)
    /**
     * Drink-water reminders reuse the sedentary reminder's data class, WmSedentaryReminder, under
     * a URN of their own.
     */
    override val settingDrinkWater = NodeSetting(watch, CommandBuilder.buildUrn(0x32, 0x37), WmSedentaryReminder::class.java)
    override val settingHeartRate = NodeSetting(watch, CommandBuilder.buildUrn(0x32, 0x34), WmHeartRateAlerts::class.java)
    override val settingPersonalInfo = NodeSetting(watch, CommandBuilder.buildUrn(0x32, 0x32), WmPersonalInfo::class.java)
    override val settingSportGoal = NodeSetting(watch, CommandBuilder.buildUrn(0x32, 0x33), WmSportGoal::class.java)
    override val settingUnitInfo = NodeSetting(watch, CommandBuilder.buildUrn(0x32, 0x31), WmUnitInfo::class.java)

    fun registerRoutes() {
        watch.registerNotify(URN_SEDENTARY) { _, node -> settingSedentaryReminder.onMessage(node) }
        listOf(settingDrinkWater, settingHeartRate, settingPersonalInfo, settingSportGoal, settingUnitInfo).forEach { it.registerRoutes() }
    }

    /**
     * Only the sedentary URN is handled; any other timed-out node, including those of the
     * NodeSetting handlers, is ignored by this method.
     */
    fun onTimeout(msgBean: MsgBean, node: NodeData) {
        if (node.urnString == String(URN_SEDENTARY)) {
            settingSedentaryReminder.onMessageTimeout(msgBean, node)
        }
    }

    companion object {
        val URN_SEDENTARY = CommandBuilder.buildUrn(0x32, 0x36)
    }
}
