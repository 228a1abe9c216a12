/*
 * A version, an Int switch and the list of PrayRemind entries.
 */
package com.base.sdk.entity.apps

data class WmPrayReminder(val version: Int, val switch: Int, val prayReminds: List<PrayRemind>)
