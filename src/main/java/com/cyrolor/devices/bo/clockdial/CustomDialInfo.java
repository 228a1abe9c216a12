/*
 * Carries the settings of a user-made dial: placement margins and scale, cover and dial file
 * paths, and for a video dial the source URI, selection size and matrix, scaled size, clip start
 * and end times and file length.
 */
package com.cyrolor.devices.bo.clockdial;

import android.graphics.Matrix;
import android.net.Uri;

import java.io.Serializable;

public class CustomDialInfo implements Serializable {

    public String name;

    public int marginLeft;
    public int marginTop;
    public float scale;
    public String coverPath;
    public String dialPath;
    public Uri videoUri;
    public int VideoSelectW;
    public int VideoSelectH;
    public Matrix VideoSelectMatrix;
    public int VideoScaleW;
    public int VideoScaleH;
    public long startVideoTime; // 开始剪辑的时间
    public long endVideoTime;   // 结束剪辑的时间
    public long fileLength;   // 文件大小

}
