// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport; the served package reads /proc and sends reports
// to its own servers, which cannot be had here): initCrashReport keeps the app id and installs a handler that writes
// each uncaught crash to files/bugly/crash-<time>.txt of the app and then hands it on to the handler before it.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CrashReport {
    private static boolean developmentDevice;
    private static String appId;

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static synchronized void initCrashReport(Context context, String crashReportAppID, boolean isDebug) {
        if (appId != null) return;
        appId = crashReportAppID == null ? "" : crashReportAppID;
        final File dir = new File(context.getFilesDir(), "bugly");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            dir.mkdirs();
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")))) {
                out.println("app id: " + appId + (developmentDevice ? " (development device)" : ""));
                out.println("thread: " + thread.getName());
                e.printStackTrace(out);
            } catch (Exception io) {
                Log.e("CrashReport", "crash not written", io);
            }
            if (previous != null) previous.uncaughtException(thread, e);
        });
        if (isDebug) Log.d("CrashReport", "crash reports kept in " + dir);
    }
}
