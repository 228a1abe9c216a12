/*
 * Process-wide helpers. isEnableGoogleMap is read once from BasicConfig, and lastClickTime is a
 * single shared value, so click debouncing applies across all callers, not per view.
 */
package com.cyrolor.devices.utils

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import com.cyrolor.basic.utils.BasicConfig

/**
 * 应用级小工具：地图选择、防重复点击、前台判断
 */
object AppUtils {

    /**
     * 海外版（只用邮箱登录）用 Google 地图与定位，国内版用高德
     */
    @JvmField
    var isEnableGoogleMap: Boolean = BasicConfig.isOnlyEmailLogin

    private const val MIN_CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    /**
     * 两次点击间隔不足 500ms 视为重复点击，返回 false
     */
    @JvmStatic
    fun isNormalClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A lastClickTime of 0 lets the first click through. Example: clicks at 1000 and 1300 ms
        // give true then false, the rejected click leaves 1000 stored, and a click at 1500 passes;
        // elapsedRealtime ignores wall-clock changes.
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false
        }
        lastClickTime = now
        return true
    }

    fun isAppRunningForeground(context: Context): Boolean {
        // A missing service or process list counts as not foreground.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processes = am.runningAppProcesses ?: return false
        return processes.any {
            it.processName == context.packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /**
     * 执行代码块，吞掉异常
     */
    fun tryBlock(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
