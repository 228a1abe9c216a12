/*
 * A NestedScrollView that never scrolls sideways and does not handle touches that land above its
 * first child, so the area above the content keeps those touches.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class SportPathScrollView extends NestedScrollView {

    public SportPathScrollView(@NonNull Context context) {
        super(context);
    }

    public SportPathScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SportPathScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //不允许水平滑动
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    // 拦截掉顶部区域（即header部分）的事件，以免影响顶部 header的滑动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getChildCount() > 0) {
            View childContent = getChildAt(0);
            int[] locationArr = new int[2];
            childContent.getLocationOnScreen(locationArr);
            // This is the child's top edge in screen coordinates, and it moves as the content
            // scrolls.
            int scrollY = locationArr[1];
            // getRawY is also in screen coordinates; returning false marks the touch as unhandled
            // and skips NestedScrollView's own handling.
            if (ev.getRawY() < scrollY) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
