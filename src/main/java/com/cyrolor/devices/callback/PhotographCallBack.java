/*
 * Receives a photograph command as an int code for the implementer to act on.
 */
package com.cyrolor.devices.callback;

public interface PhotographCallBack {
    void onPhotograph(int command);
}
