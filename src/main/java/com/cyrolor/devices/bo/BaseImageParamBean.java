/*
 * Holds public, mutable defaults for compressing and sizing a captured image.
 */
package com.cyrolor.devices.bo;

import android.graphics.Bitmap;

/**
 * @description 拍照图片处理实体
 */
@SuppressWarnings("ALL")
public class BaseImageParamBean {
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public int compressionQuality = 70;
    /**
     * The 8:9 ratio matches the default maximum size: 320/8 and 360/9 both equal 40.
     */
    public int[] aspectRatio = {8, 9};
    public int maxWidth = 320;
    public int maxHeight = 360;
    public Bitmap.Config config = Bitmap.Config.RGB_565;
    public int thumbWidth = 0;
    public int thumbHeight = 0;
    public boolean isRound = false;

    public int photoDateTextSize = 32;
    public int photoTimeTextSize = 60;

    public int textHorizontalPosition = 0;

    public int dateTimeTextGravity = 0;

    public int textPosition = 2;

}
