/*
 * Saves raw device log bytes under the app's external "deviceLog" directory, writing them on a
 * background thread pool. saveLog picks the file name, records it in lastLogPath, then queues
 * writeBytes. writeBytes creates the file and its parent directories through ensureFile and
 * ensureDirectory, then appends the bytes. setAppContext must be called before saveLog, which
 * needs the context to locate the directory.
 */
package com.zaldevel.ble.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zaldevel.ble.DeviceLogger;
import com.zaldevel.ble.ThreadPoolManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DeviceLog {
    private static Context appContext;
    /**
     * Holds the full path chosen by the most recent saveLog call. It is set before the write is
     * queued, so the file may not exist yet when this is read.
     */
    public static String lastLogPath = "";

    private static File getLogFile(String filePath) {
        return isBlank(filePath) ? null : new File(filePath);
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void saveLog(String logFilePath, final byte[] data) {
        // Empty data is ignored and lastLogPath keeps its previous value; data must not be null.
        if (data.length <= 0) {
            return;
        }
        // Only names ending in .txt or .log are used as given. Anything else, null included, gets
        // a deviceLog_<millis>.txt name, so each such call writes a new file.
        if (!TextUtils.isEmpty(logFilePath) && (logFilePath.endsWith(".txt") || logFilePath.endsWith(".log"))) {
            lastLogPath = appContext.getExternalFilesDir("deviceLog") + File.separator + logFilePath;
        } else {
            lastLogPath = appContext.getExternalFilesDir("deviceLog") + File.separator + "deviceLog_" + System.currentTimeMillis() + ".txt";
        }
        final String path = lastLogPath;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The path was captured when the task was queued, so a later saveLog
                // replacing lastLogPath does not affect this write.
                writeBytes(path, data, true);
            }
        });
    }

    private static boolean ensureDirectory(final File dir) {
        // An existing path counts only if it is a directory; otherwise mkdirs creates it along
        // with any missing parents.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * Ensure a file exists, If it does not exist, create a new file.
     * Returns true if the file exists or was created successfully.
     */
    private static boolean ensureFile(final File file) {
        if (file == null) return false;
        // An existing path that is a directory returns false instead of being replaced.
        if (file.exists()) return file.isFile();
        if (!ensureDirectory(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isBlank(String s) {
        if (s == null) return true;
        final int length = s.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Write bytes to file.
     *
     * @param filePath 文件路径
     * @param data     数据
     * @param isAppend {@code true}: append<br>{@code false}: cover
     * @return {@code true}: success<br>{@code false}: fail
     */
    private static boolean writeBytes(final String filePath, final byte[] data, final boolean isAppend) {
        InputStream is = new ByteArrayInputStream(data);
        File file = getLogFile(filePath);
        if (!ensureFile(file)) {
            DeviceLogger.logDebug("writeFileFromIS", "create file <" + file + "> failed.");
            return false;
        }
        OutputStream os = null;
        try {
            // Opens in append mode when isAppend is true, so repeated saves to the same name
            // accumulate. The data is copied through a 512 KB chunk buffer.
            os = new BufferedOutputStream(new FileOutputStream(file, isAppend), 512 * 1024 /*512kb*/);
            byte data1[] = new byte[512 * 1024];
            for (int len; (len = is.read(data1)) != -1; ) {
                os.write(data1, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed on every path, and close failures are only printed.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
