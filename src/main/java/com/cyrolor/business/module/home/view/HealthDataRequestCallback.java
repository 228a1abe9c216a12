/*
 * Signals that a health-data download attempt has finished.
 */
package com.cyrolor.business.module.home.view;

public interface HealthDataRequestCallback {
    void onDataDownloadCompleted(boolean isLoadLocal);
}
