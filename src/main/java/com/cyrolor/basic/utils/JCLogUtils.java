/*
 * Static wrapper that formats a message and logs it at error level with its throwable.
 */
package com.cyrolor.basic.utils;

import android.util.Log;

/**
 * Error logging for the utility classes.
 */
public class JCLogUtils {

    public static void eTag(String tag, Throwable throwable, String message, Object... args) {
        // The message is formatted only when args are given, so a message containing % with no
        // args is logged as it is; a null message logs "".
        String msg = message == null ? "" : (args != null && args.length > 0 ? String.format(message, args) : message);
        Log.e(tag, msg, throwable);
    }
}
