/*
 * Pairs a cropped image Uri with the ClockDialBean it will become the wallpaper for.
 */
package com.cyrolor.devices.bo.clockdial;

import android.net.Uri;

import com.cyrolor.devices.bo.set.ClockDialBean;

public class BuildWallpaperBean {

    public Uri cropUri;
    public ClockDialBean dialBean;

    public BuildWallpaperBean(Uri uri, ClockDialBean dialBean) {
        cropUri = uri;
        this.dialBean = dialBean;
    }

}
