package com.cyrolor.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads an image file into a view for the picker; the app supplies it through
 * ImagePicker.setImageLoader.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
