/*
 * RelativeLayout whose touch interception can be forced on or off from code; until
 * setInterceptEnable is first called it keeps the platform's default intercept behaviour.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout{
    /**
     * Null means no override; once set it can only switch between true and false and never goes
     * back to null.
     */
    private Boolean mEnable;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // True takes every gesture away from the children, while false means children always
        // receive them.
        if (mEnable != null){
            return mEnable;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptEnable(boolean enable){
        mEnable = enable;
    }
}
