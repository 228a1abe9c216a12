/*
 * Event holding whether the screen is on, set at construction and changeable later through its
 * setter.
 */
package com.cyrolor.business.base.events;

/**
 * @Description 应用屏幕点亮事件
 */

public class ScreenEvent {

    private boolean screenOn;

    public ScreenEvent(boolean isScreenOn) {
        this.screenOn = isScreenOn;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }
}
