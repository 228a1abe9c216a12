/*
 * Formats device values for display: it splits a 12-character MAC into uppercase colon-separated
 * pairs, treats empty text or the literal "null" as absent, and maps install-refusal codes to
 * localized messages.
 */
package com.cyrolor.business.utils

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.cyrolor.business.R

object StrKotlinUtil {
    //mac 解析
    @JvmStatic
    fun generateMac(mac: String): String {
        // Example: "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6"; any other non-empty length is only
        // uppercased.
        return if (!TextUtils.isEmpty(mac) && mac.length == 12) {
            mac.chunked(2).joinToString(":").uppercase()
        } else if (TextUtils.isEmpty(mac)) {
            ""
        } else mac.uppercase()
    }
    @JvmStatic
    fun isNotNullOrEmpty(str:String ):Boolean{
        // The literal text "null" counts as empty here, alongside "".
        return "null" != str && str.isNotEmpty()
    }
    @JvmStatic
    fun getNotAllowInstallReason(reason: Int, msg: String): String {
        // Messages come from the resources of whichever activity ActivityUtils reports as topmost.
        val activity: Activity = ActivityUtils.getTopActivity()
        return when (reason) {
            0 -> activity.getString(R.string.dial_install_fail)
            1 -> activity.getString(R.string.send_file_not_allow_dial)
            2 -> activity.getString(R.string.no_space_for_dial)
            3 -> activity.getString(R.string.max_count_dial)
            4 -> activity.getString(R.string.low_battery_tips)
            // Only code 405 reads msg, and only "1" gives the low-space message.
            405 -> {
               when (msg){
                    "0" -> activity.getString(R.string.unkonow_reason)
                    "1" -> activity.getString(R.string.low_space)
                    "2" -> activity.getString(R.string.unkonow_reason)
                   else -> {activity.getString(R.string.unkonow_reason)}
               }
            }

            6 -> activity.getString(R.string.unknow_error)
            else -> activity.getString(R.string.unknow_error)
        }
    }




}
