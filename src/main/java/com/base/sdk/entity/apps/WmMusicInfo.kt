/*
 * Carries a music player's state: the player and its volume, the play queue position and modes,
 * and the current track's details.
 */
package com.base.sdk.entity.apps

/**
 * playerVolume is the only parameter with a default, and the parameters after it have none, so
 * callers must use named arguments to skip it.
 */
data class WmMusicInfo(
    var playerName: String,          // 播放器名称
    var playerBackInfo: String,      // 播放器后台信息
    var playerVolume: Int = -1,      // 播放器音量，未知值为-1
    var queueIndex: Int,             // 播放列表中正在播放歌曲的index
    var queueCount: Int,             // 播放列表的总容量
    var queueShuffleMode: Int,       // 播放列表随机模式
    var queueRepeatMode: Int,        // 播放列表循环模式
    var trackArtist: String,         // 歌手名
    var trackAlbum: String,          // 专辑
    var trackTitle: String,          // 歌名
    var trackDuration: Int           // 歌曲时长
){
    /**
     * Lists all eleven properties and quotes the String ones, so one log line shows the whole
     * state.
     */
    override fun toString(): String {
        return "WmMusicInfo(playerName='$playerName', playerBackInfo='$playerBackInfo', playerVolume=$playerVolume, queueIndex=$queueIndex, queueCount=$queueCount, " +
                "queueShuffleMode=$queueShuffleMode, queueRepeatMode=$queueRepeatMode, trackArtist='$trackArtist', trackAlbum='$trackAlbum', trackTitle='$trackTitle', " +
                "trackDuration=$trackDuration)"
    }
}
