/*
 * Records crashes to disk for the whole process. init registers the single instance as the default
 * uncaught exception handler and remembers the handler it replaces. On a crash, uncaughtException
 * writes a report through saveCrash and then passes the same thread and throwable to that earlier
 * handler, so the usual crash handling still runs. init must run first: until the crash folder is
 * set, saveCrash returns without writing anything.
 */
package com.cyrolor.basic.utils.log;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught exception handler: writes each crash with the device details to a file in the crash
 * folder, then hands the crash on to the handler that was set before.
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static CrashExceptionHandler sInstance;

    private Context mContext;
    private String mCrashDir;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashExceptionHandler() {
    }

    public static synchronized CrashExceptionHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashExceptionHandler();
        }
        return sInstance;
    }

    public void init(Context context, String crashDir) {
        mContext = context.getApplicationContext();
        mCrashDir = crashDir;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init call finds this instance already installed; skipping it keeps the earlier
        // handler and stops the instance from chaining to itself.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A failure while writing is caught here, so the earlier handler is still reached.
        try {
            saveCrash(thread, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Writes "crash-yyyy-MM-dd-HH-mm-ss.log" and returns it, or null when there is no folder.
     */
    File saveCrash(Thread thread, Throwable throwable) throws Exception {
        if (mCrashDir == null || mCrashDir.isEmpty()) return null;
        File dir = new File(mCrashDir);
        // If the folder cannot be created, no report is written and the method returns null.
        if (!dir.exists() && !dir.mkdirs()) return null;
        Date now = new Date();
        // The name has one-second precision, so two crashes in the same second share a file. The
        // writer opens in append mode, so the second report is added after the first.
        String name = "crash-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(now) + ".log";
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // The report holds header lines, then a blank line, then the stack trace. The package line
        // is left empty when no context was set.
        StringBuilder content = new StringBuilder()
                .append("time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(now)).append('\n')
                .append("package: ").append(mContext == null ? "" : mContext.getPackageName()).append('\n')
                .append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n")
                .append("thread: ").append(thread == null ? "" : thread.getName()).append("\n\n")
                .append(trace);
        File file = new File(dir, name);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content.toString());
        }
        return file;
    }
}
