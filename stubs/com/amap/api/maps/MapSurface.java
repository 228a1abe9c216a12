// Stand-in for the AMap map SDK (com.amap.api.maps; the served one draws with its native renderer, which cannot run here): the view both map views are: it owns the AMap, draws it, turns touches into map clicks, marker clicks and
// gestures, and follows the host's lifecycle calls.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

abstract class MapSurface extends FrameLayout {
    private final AMap map;
    private float downX, downY, lastX, lastY;
    private boolean moved;

    MapSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        map.onViewCreated();
    }

    /**
     * Empty in this stub, as are onPause, onSaveInstanceState and onLowMemory, whereas the SDK's
     * map view needs these calls to resume, pause, save and slim its native map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                if (map.gestureListener != null) map.gestureListener.onDown(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > 10) moved = true;
                if (moved) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(map.fromScreen(map.width() / 2f - (x - lastX), map.height() / 2f - (y - lastY))));
                    if (map.gestureListener != null) map.gestureListener.onScroll(lastX - x, lastY - y);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (map.gestureListener != null) map.gestureListener.onUp(x, y);
                if (!moved) {
                    if (map.gestureListener != null) map.gestureListener.onSingleTap(x, y);
                    Marker marker = map.markerAt(x, y);
                    if (marker != null && map.onMarkerClickListener != null) {
                        map.onMarkerClickListener.onMarkerClick(marker);
                    } else if (map.onMapClickListener != null) {
                        map.onMapClickListener.onMapClick(map.fromScreen(x, y));
                    }
                }
                if (map.gestureListener != null) map.gestureListener.onMapStable();
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
