/*
 * Dial status codes 0 to 10 for the none, download, install, current, in-progress and has-update
 * states, each value used once.
 */
package com.cyrolor.devices.constants;

public interface DialCloudType {
    int DIAL_NONE = 0;
    int DIAL_DOWNLOAD = 1;
    int DIAL_DOWNLOAD_FAIL = 2;
    int DIAL_INSTALL = 3;
    int DIAL_INSTALL_FAIL = 4;
    int DIAL_CURRENT = 5;
    int DIAL_INSTALLING = 6;
    int DIAL_DOWNLOADING = 7;
    int DIAL_INSTALLED_HAS_UPDATE = 8;
    int DIAL_CURRENT_HAS_UPDATE = 9;
    int DIAL_INSIDE = 10;
}
