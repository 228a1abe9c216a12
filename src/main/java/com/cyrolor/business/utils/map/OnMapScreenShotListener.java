/*
 * Callback that receives a bitmap screenshot of the map.
 */
package com.cyrolor.business.utils.map;

import android.graphics.Bitmap;

public interface OnMapScreenShotListener {
    void onMapScreenShot(Bitmap bitmap);
}
