/*
 * Listener receiving connection status updates as a single int value.
 */
package com.cyrolor.devices.callback;

public interface OnConnectListener {
    void setStatus(int status);
}
