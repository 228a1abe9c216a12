/*
 * Pairs weekId with a repeat flag; WmRosaryReminder.repeatRules holds a list of these.
 */
package com.base.sdk.entity.apps

data class RepeatRule(val weekId: Int, val repeat: Boolean)
