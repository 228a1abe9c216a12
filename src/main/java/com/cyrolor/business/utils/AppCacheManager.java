/*
 * Measures and empties the app's internal cache folder and, when external storage is mounted, its
 * external cache folder. Sizes are summed recursively over every file, and clearing deletes
 * everything inside the folders while keeping the folders themselves. getFormatSize turns a byte
 * count into KB, MB, GB or TB text with two decimals.
 */
package com.cyrolor.business.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders.
 */
public class AppCacheManager {

    /** Bytes in the internal and the external cache folder. */
    public static long getCache(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external folder is counted only when storage is mounted. A null external folder adds
        // 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /** Bytes in the folder and its sub-folders; 0 for a missing folder. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null on an I/O error, and that folder then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static void cleanInternalCache(Context context) {
        // Only the contents are removed. The cache folder itself stays.
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // true makes each child go entirely, with sub-folders emptied first through the mutual
            // recursion with deleteFolderFile.
            deleteFolderFile(child.getAbsolutePath(), true);
        }
    }

    /** Deletes what is inside path; with deleteThisPath the folder (or file) itself too. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null || path.isEmpty()) return;
        File file = new File(path);
        if (file.isDirectory()) {
            deleteContents(file);
        }
        if (deleteThisPath) {
            // delete's result is not checked, so a file that cannot be deleted is left in place
            // without any sign.
            file.delete();
        }
    }

    /** Size in bytes as text: under 1 KB "0K", else KB/MB/GB/TB with two decimals, e.g. 1536 → "1.50KB". */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Anything under 1024 bytes, including 0, gives "0K" without a B.
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return round(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            // Example: 5 242 880 bytes gives 5.00MB.
            return round(mb) + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return round(gb) + "GB";
        }
        return round(tb) + "TB";
    }

    private static String round(double value) {
        // Double.toString is parsed rather than the raw double, so rounding follows the printed
        // decimal, e.g. 1.005 rounds half-up to 1.01.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
