/*
 * Loads images from local file paths into ImageViews with Glide for the image picker, caching all
 * decoded and source data on disk.
 */
package com.cyrolor.business.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyrolor.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    /**
     * Left empty, so this loader clears no memory cache.
     */
    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void displayImage(Activity context, String path, final ImageView imageView, int width, int height) {
        // The path is read as a local file, the application context is used for the request, and
        // width and height are not used.
        Glide.with(context.getApplicationContext())
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, final ImageView imageView, int width, int height) {
        // Preview loading follows the same steps as displayImage.
        Glide.with(activity.getApplicationContext())
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

}
