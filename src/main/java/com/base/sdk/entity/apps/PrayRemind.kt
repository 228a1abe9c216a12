/*
 * One reminder switch keyed by id, listed in WmPrayReminder.prayReminds.
 */
package com.base.sdk.entity.apps

data class PrayRemind(val id: Int, val open: Boolean)
