/*
 * Wraps Glide calls for ImageViews. Each method builds RequestOptions (through placeholder when a
 * resource id is given), adds a transform or transition, and loads into the view. Loads are tied
 * to the view, so a new request replaces any earlier one on the same ImageView. Every method
 * except readBitmap and clearMemory skips a null view.
 */
package com.cyrolor.business.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Image loading through Glide. A model is anything Glide takes: URL or path string, Uri, File or
 * resource id. A placeholder id of 0 means none.
 */
public class GlideUtil {

    private static RequestOptions placeholder(int placeholderRes) {
        RequestOptions options = new RequestOptions();
        // With 0 the options stay empty, so nothing shows while loading or after an error.
        if (placeholderRes != 0) {
            // The same image serves as both placeholder and error image.
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        return options;
    }

    public static void loadImage(ImageView imageView, Object model, int placeholderRes) {
        if (imageView == null) return;
        // Glide.with(imageView) ties the load to the view's fragment or activity, so the load
        // stops when that host is destroyed.
        Glide.with(imageView).load(model).apply(placeholder(placeholderRes)).into(imageView);
    }

    public static void loadImgCircle(ImageView imageView, Object model, int placeholderRes) {
        if (imageView == null) return;
        // CircleCrop keeps the largest centred circle, so a non-square picture loses its sides.
        Glide.with(imageView).load(model).apply(placeholder(placeholderRes).transform(new CircleCrop())).into(imageView);
    }

    public static void loadImgCircle(ImageView imageView, Object model, Drawable placeholder) {
        // The given drawable also serves as the error image.
        if (imageView == null) return;
        Glide.with(imageView).load(model)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).transform(new CircleCrop()))
                .into(imageView);
    }

    /** Rounded corners of radiusPx. */
    public static void loadImgFillet(ImageView imageView, Object model, int radiusPx, int placeholderRes) {
        if (imageView == null) return;
        // RoundedCorners rejects a radius of 0 or less, so the radius is raised to at least 1 px.
        // The corners are cut on the decoded image, before the view's scale type is applied.
        Glide.with(imageView).load(model)
                .apply(placeholder(placeholderRes).transform(new RoundedCorners(Math.max(1, radiusPx))))
                .into(imageView);
    }

    /** Centre-cropped, then rounded corners of radiusPx. */
    public static void loadImgFilletCenterCrop(ImageView imageView, Object model, int radiusPx, int placeholderRes) {
        if (imageView == null) return;
        // CenterCrop first fills the target size, and then the corners are rounded on that cropped
        // image. In the other order, the crop would cut the rounded corners off.
        Glide.with(imageView).load(model)
                .apply(placeholder(placeholderRes).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx))))
                .into(imageView);
    }

    /** Cross-fades in. */
    public static void loadImgCross(ImageView imageView, Object model) {
        if (imageView == null) return;
        // No placeholder is set, so the view is blank until the image fades in.
        Glide.with(imageView).load(model).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /** Cross-fades in, with rounded corners of radiusPx. */
    public static void loadImgCross(ImageView imageView, Object model, int radiusPx) {
        if (imageView == null) return;
        // Unlike loadImgFillet, this always centre-crops and has no placeholder.
        Glide.with(imageView).load(model)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx))))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /** Animated WebP (plays when the WebP decoder is present). */
    public static void loadWebp(ImageView imageView, Object model, int placeholderRes) {
        // Same request as loadImage. Whether the WebP animates depends on the decoders registered
        // with Glide.
        loadImage(imageView, model, placeholderRes);
    }

    public static void loadGif(ImageView imageView, Object model, int placeholderRes) {
        if (imageView == null) return;
        // asGif accepts only GIF data. Other formats fail and show the placeholder as the error
        // image when one is given.
        Glide.with(imageView).asGif().load(model).apply(placeholder(placeholderRes)).into(imageView);
    }

    /** Loaded at width × height px. */
    public static void loadImgBySize(ImageView imageView, Object model, int width, int height) {
        if (imageView == null) return;
        // override fixes the decoded size, ignoring the view's size.
        Glide.with(imageView).load(model).apply(new RequestOptions().override(width, height)).into(imageView);
    }

    /** Decodes the image into target. */
    public static void readBitmap(Context context, Object model, SimpleTarget<Bitmap> target) {
        // Not tied to a view: the request lives as long as the context's host, and target gets the
        // Bitmap on success.
        Glide.with(context).asBitmap().load(model).into(target);
    }

    public static void clearMemory(Context context) {
        // Glide requires this on the main thread. It drops only in-memory caches, not the disk
        // cache.
        Glide.get(context).clearMemory();
    }
}
