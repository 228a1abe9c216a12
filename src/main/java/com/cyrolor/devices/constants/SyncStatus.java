/*
 * Sync status codes: 0 for failure, 1 for success, 2 for in progress.
 */
package com.cyrolor.devices.constants;

public interface SyncStatus {
    int SYNC_FAIL = 0;
    int SYNC_SUC = 1;
    int SYNC_ING = 2;
}
