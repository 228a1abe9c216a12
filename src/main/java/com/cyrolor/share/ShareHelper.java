/*
 * Returns silently when the bitmap is missing or recycled, the folder cannot be made or the write
 * fails. No result comes back from the activity it starts.
 */
package com.cyrolor.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture to another app: writes it to the app's Pictures folder and sends it there with
 * ACTION_SEND through the app's file provider.
 */
public class ShareHelper {

    /**
     * @param pkg package of the app shared to; with cls, the activity that takes the picture (none:
     *            the system's chooser)
     */
    public static void shareImg(Context context, String pkg, String cls, Bitmap bitmap) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        File dir = new File(context.getFilesDir(), "Pictures");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // A time-stamped name gives each share its own file; nothing here deletes old ones.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // getUriForFile needs a provider with this authority whose paths cover files/Pictures;
        // otherwise it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".imagepicker.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Package and class target one activity; a package alone lets the system pick within that
        // app; otherwise the chooser wraps the intent.
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
            intent.setComponent(new ComponentName(pkg, cls));
        } else if (!TextUtils.isEmpty(pkg)) {
            intent.setPackage(pkg);
        } else {
            intent = Intent.createChooser(intent, null);
        }
        // NEW_TASK is added last so it also lands on the chooser intent; it lets a non-activity
        // context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
