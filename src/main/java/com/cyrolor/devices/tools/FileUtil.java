/*
 * Resolves a relative directory under the app's external files dir, or the internal files dir when
 * the external one is missing, and creates or deletes files there. Absolute paths are used as
 * given. getFile and deleteFile(dir, name) share getDir, so both give up with null or false on an
 * empty dir or before an application exists.
 */
package com.cyrolor.devices.tools;

import android.text.TextUtils;

import com.cyrolor.devices.utils.CountryUtil;

import java.io.File;

/**
 * 设备层文件工具；相对目录放在应用的外部文件目录（没有时用内部目录）下
 */
public class FileUtil {

    /**
     * dir 下名为 name 的文件（目录不存在时创建）；dir 为绝对路径时直接使用
     */
    public static File getFile(String dir, String name) {
        File folder = getDir(dir);
        if (folder == null) return null;
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Only the directory is created; the returned File may not exist yet.
        return new File(folder, name);
    }

    public static boolean deleteFile(String dir, String name) {
        File folder = getDir(dir);
        return folder != null && deleteFile(new File(folder, name));
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        // Children go first because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The result reflects only this top-level item, not whether every child was removed.
        return file.delete();
    }

    private static File getDir(String dir) {
        if (TextUtils.isEmpty(dir)) return null;
        File folder = new File(dir);
        if (folder.isAbsolute()) return folder;
        if (CountryUtil.getApplication() == null) return null;
        File base = CountryUtil.getApplication().getExternalFilesDir(null);
        if (base == null) {
            base = CountryUtil.getApplication().getFilesDir();
        }
        return new File(base, dir);
    }
}
