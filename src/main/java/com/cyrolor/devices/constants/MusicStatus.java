package com.cyrolor.devices.constants;

/**
 * Music states are identified by these int values.
 */
public interface MusicStatus {
    // 不可使用
    int UNAVAILABLE = 0;
    // 无权限
    int NO_PERMISSION = 1;
    // 正在播放
    int PLAYING = 2;
    // 暂停播放
    int PAUSED = 3;
    // 停止播放
    int STOPPED = 4;
}
