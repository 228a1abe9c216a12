/*
 * Gives a readable file path for a Uri. File Uris pass through unchanged, while other Uris are
 * copied into a "picked" folder in the cache under their display name. The private getFileName
 * finds that name through the content resolver, and the public getFileName runs the whole copy
 * with the application context.
 */
package com.cyrolor.business.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.cyrolor.business.BusinessApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns picked content Uris into files the app can read by path.
 */
public class UriUtil {

    /**
     * A path for the Uri: its own path for file Uris, else a copy of its content in the app's
     * cache folder. Null when it cannot be read.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        // No copy is made for file Uris, and the path may lie outside the app's storage.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = getFileName(context, uri);
        // Only the last name part is kept, so a name such as "a/b.pdf" cannot place the copy
        // outside the cache folder.
        if (name != null) name = new File(name).getName();
        // "." and ".." would name the folder or its parent, so they fall back to a generated name.
        if (".".equals(name) || "..".equals(name)) name = null;
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) return null;
        // A copy with the same name overwrites the previous one. With no usable name, the file is
        // "file_" plus the current millis.
        File out = new File(dir, name == null || name.isEmpty() ? "file_" + System.currentTimeMillis() : name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // A resolver that gives no stream yields null.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or write failure gives null.
            return null;
        }
        return out.getAbsolutePath();
    }

    /** The file of the Uri, by its path (see getFileAbsolutePath): what a picked file is sent from. */
    public static String getFileName(Uri uri) {
        return getFileAbsolutePath(BusinessApp.getInstance(), uri);
    }

    /** The display name of the Uri's content, or its last path segment. */
    private static String getFileName(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // DISPLAY_NAME is the name the providing app shows, such as "report.pdf", which often
            // differs from the last path segment.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null && !name.isEmpty()) return name;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // May be null for a Uri with no path.
        return uri.getLastPathSegment();
    }
}
