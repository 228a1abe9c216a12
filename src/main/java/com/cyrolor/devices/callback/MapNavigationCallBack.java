/*
 * Callback reporting that navigation was opened or closed, as an int status.
 */
package com.cyrolor.devices.callback;

public interface MapNavigationCallBack {
    void onOpenCloseNavigation(int status);
}
