package com.base.sdk.entity.apps

/**
 * The byte code is the value sent for each action, so existing codes must not be renumbered.
 */
enum class WmMusicControlType(val type: Byte) {
    PREV_SONG(0), //上一首
    NEXT_SONG(1), //下一首
    PLAY(2), //播放
    PAUSE(3), //暂停
    VOLUME_UP(4), //增加音量
    VOLUME_DOWN(5), //减小音量
    PLAY_PAUSE(6), //播放/暂停
    MUSIC_REQUEST(7) //请求音乐信息
}
