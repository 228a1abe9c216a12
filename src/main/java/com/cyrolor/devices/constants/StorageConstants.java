/*
 * Storage kind codes: 0 for dials, 1 for music, 2 for video.
 */
package com.cyrolor.devices.constants;

public interface StorageConstants {
    int DIAL_STORAGE = 0;
    int MUSIC_STORAGE = 1;
    int VIDEO_STORAGE = 2;
}
