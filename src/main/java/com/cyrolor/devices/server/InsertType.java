/*
 * Two insert modes, ACTIVITY_ALL and ACTIVITY_MAIN, with no data attached.
 */
package com.cyrolor.devices.server;

public enum InsertType {
    ACTIVITY_ALL,
    ACTIVITY_MAIN
}
