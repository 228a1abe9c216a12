/*
 * Every field is nullable, and time is a String, not a number.
 */
package com.base.sdk.entity.apps

data class WmNotification(
    val packageName: String?,
    val title: String?,
    val content: String?,
    val time: String?
)
