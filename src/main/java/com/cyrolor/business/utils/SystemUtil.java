/*
 * Small static helpers: a shared click debounce timer, the installed version name, and focusing a
 * view to show the keyboard.
 */
package com.cyrolor.business.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App and input helpers.
 */
public class SystemUtil {

    private static final long FAST_CLICK_INTERVAL_MS = 500L;
    /**
     * Shared by every caller, so a quick tap on one button also blocks a tap on another within the
     * window.
     */
    private static long sLastClickTime;

    /** True when called again within 500 ms of the last call that returned false. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A value of zero means no click yet, so the first call passes. For example, calls at
        // 1000, 1300 and 1600 ms return false, true, false, because the blocked call at 1300 does
        // not restart the window.
        if (sLastClickTime != 0 && now - sLastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /** The version name of the app, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package details.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Focuses view and opens the soft keyboard for it. */
    public static void showKeyboard(View view) {
        // A view that cannot take focus will not receive the keyboard, so focus is enabled first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a soft request that the system may decline.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
