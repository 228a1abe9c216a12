// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): shows a 3D junction model picture over the map in a set rectangle.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.amap.api.maps.AMap;

public class AMapModeCrossOverlay {
    private final AMap map;
    private Rect location = new Rect();
    private Bitmap shown;

    public AMapModeCrossOverlay(Context context, AMap map) {
        this.map = map;
    }

    /** decodes the model picture and hands it to the callback with index 0 (null when it is no picture) */
    public void createModelCrossBitMap(byte[] picBuf, onGenerateComplete callback) {
        Bitmap bitmap = picBuf == null || picBuf.length == 0 ? null : BitmapFactory.decodeByteArray(picBuf, 0, picBuf.length);
        if (callback != null) callback.onComplete(bitmap, 0);
    }

    public void setCrossOverlayLocation(Rect rect) {
        location = rect == null ? new Rect() : new Rect(rect);
    }

    /**
     * Keeps the decoded picture but draws nothing on the map, unlike the AMap SDK, which shows it
     * in the set rectangle.
     */
    public void showCrossOverlay(byte[] picBuf) {
        shown = picBuf == null || picBuf.length == 0 ? null : BitmapFactory.decodeByteArray(picBuf, 0, picBuf.length);
    }

    public void hideCrossOverlay() {
        shown = null;
    }

    public interface onGenerateComplete {
        void onComplete(Bitmap crossPic, int index);
    }
}
