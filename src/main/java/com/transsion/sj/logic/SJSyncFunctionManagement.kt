/*
 * Maps watch music-control commands onto the playback and volume methods inherited from BaseMusic,
 * and hangs up phone calls. The class is used through a lazily created singleton.
 */
package com.transsion.sj.logic

import com.base.sdk.entity.apps.WmMusicControlType
import com.cyrolor.devices.music.BaseMusic
import com.cyrolor.devices.tools.PhoneTools

/**
 * 音乐控制及通话相关方法
 */
class SJSyncFunctionManagement : BaseMusic() {
    var isSyncData: Boolean = false

    fun musicControl(wmMusicControlType: WmMusicControlType) {
        // Each control type maps to exactly one inherited action; MUSIC_REQUEST calls
        // onRequestMusic rather than a playback method.
        when (wmMusicControlType) {
            WmMusicControlType.PREV_SONG-> {
                lastMusic()
            }

            WmMusicControlType.NEXT_SONG ->{
                nextMusic()
            }

            WmMusicControlType.PLAY ->{
                playMusic()
            }

            WmMusicControlType.PAUSE ->{
                pauseMusic()
            }

            WmMusicControlType.PLAY_PAUSE ->{
                playPauseMusic()
            }

            WmMusicControlType.VOLUME_UP ->{
                controlVolumeUp()
            }

            WmMusicControlType.VOLUME_DOWN ->{
                controlVolumeDowm()
            }

            WmMusicControlType.MUSIC_REQUEST -> {
                onRequestMusic()
            }
        }

    }

    /**
     * The call is ended first and then the ringer mute state is restored; both steps use the
     * context inherited from BaseMusic.
     */
    fun endPhoneCall() {
        PhoneTools.endCall(context)
        PhoneTools.recoverRingerMute(context)
    }

    companion object {
        private const val TAG = "TSSyncFunctionManagement"

        /**
         * SYNCHRONIZED lazy initialisation makes every thread get the same single instance.
         */
        val instance: SJSyncFunctionManagement by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
                SJSyncFunctionManagement()
        }
    }
}
