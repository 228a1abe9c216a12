/*
 * Deletes a path recursively, removing children before their directory.
 */
package com.cyrolor.net.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes a file, or a directory with everything in it.
     *
     * @return true when nothing is left at path
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // A path that is already gone counts as success. The children's results are not checked;
        // only whether this entry went away matters.
        return file.delete() || !file.exists();
    }
}
