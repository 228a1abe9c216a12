/*
 * Validates strings as email addresses or phone numbers, copies text to the clipboard from an
 * activity or fragment, and maps a numeric dial-deletion refusal code to a localized message.
 */
package com.cyrolor.business.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Patterns

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.cyrolor.business.R

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 检查邮箱的合法性
 */
fun String.isEmailValid(): Boolean {
    // The emptiness check short-circuits before the regex runs, and matches() requires the whole
    // string to fit the email pattern, not just a part of it.
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
fun String.isPhoneValid(): Boolean {
    //手机号码校验
    var isValid = false
    // Allows an optional "+86" or "86", then a 1, a prefix group and six digits. For example,
    // "+8613912345678" matches as +86, 1, 3912, 345678, while "15412345678" fails because 5 may
    // not be followed by 4.
    val regExp = "^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4(?:(?:10|4[01])\\d{3}|[68]\\d{4}|[579]\\d{2}))\\d{6}$"
    // The pattern is compiled again on every call.
    val pattern: Pattern = Pattern.compile(regExp)
    val matcher: Matcher = pattern.matcher(this)
    isValid = matcher.matches()
    return isValid
}

/** Plain-call form of [String.isEmailValid]. */
@JvmName("isEmailValidOf")
fun isEmailValid(str: String): Boolean = str.isEmailValid()

/** Plain-call form of [String.isPhoneValid]. */
@JvmName("isPhoneValidOf")
fun isPhoneValid(str: String): Boolean = str.isPhoneValid()

/**
 * activity中复制功能
 */
fun Activity.clipCopy(str: String) {
    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.setPrimaryClip(ClipData.newPlainText(null, str))
}

/**
 * fragment中复制功能
 */
fun Fragment.clipCopy(str: String) {
    // The activity!! assertion throws if the fragment is not attached to an activity.
    val cmb = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    cmb.setPrimaryClip(ClipData.newPlainText(null, str))
}

fun getNotAllowDeleteReason(reason: Int): String {
    // Strings are resolved through the current top activity, so the text uses that activity's
    // resources.
    val act = ActivityUtils.getTopActivity()
    var tips = ""
    // Codes 1 to 9 each have their own message, so reason 6 gives built_in_dial. Code 5 and every
    // other value use two different strings: unkonow_reason for 5 and delete_dial_fail_unknow for
    // the rest.
    when (reason) {
        //入参有问题
        4 -> {
            tips = act.getString(R.string.delete_dial_fail_notExit)
        }
        //忙碌状态
        1 -> {
            tips = act.getString(R.string.delete_dial_fail_busy)
        }
        //健康状态
        3 -> {
            tips = act.getString(R.string.delete_dial_fail_health)
        }
        //内置表盘
        6 -> {
            tips = act.getString(R.string.built_in_dial)
        }
        //设备正在通话
        9 -> {
            tips = act.getString(R.string.device_calling)
        }
        //设备正在安装表盘
        8 -> {
            tips = act.getString(R.string.installing_not_delete)
        }
        //设备上次表盘
        7 -> {
            tips = act.getString(R.string.last_dial)
        }
        //公司专属表盘无法删除
        2 -> {
            tips = act.getString(R.string.delete_dial_fail_date_set)
        }
        5 -> {
            tips = act.getString(R.string.unkonow_reason)
        }
        else -> {
            tips = act.getString(R.string.delete_dial_fail_unknow)
        }
    }
    return tips
}
