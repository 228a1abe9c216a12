/*
 * Event posted on EventBus carrying a media key code, or -1.
 */
package com.cyrolor.devices.music;

import com.cyrolor.basic.eventbus.BaseEvent;

public class MusicEvent extends BaseEvent {
    public int keyCode;

}
