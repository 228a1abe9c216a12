/*
 * Frame container for a map that stops every ancestor from intercepting its touches, so drags
 * inside it go to the map instead of scrolling an enclosing container.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 地图比较特殊，需要重写，并特殊处理事件
 */

public class GoogleMapView extends FrameLayout {
    public GoogleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //请求所有父容器ScrollView不要拦截事件
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
