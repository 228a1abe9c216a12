/*
 * A map view that, on every touch event, first asks its parent views not to intercept touches, so
 * enclosing scroll containers leave map gestures to the map.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.TextureMapView;

public class AMapView extends TextureMapView {
    public AMapView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
