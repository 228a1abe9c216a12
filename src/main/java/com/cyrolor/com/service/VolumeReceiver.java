/*
 * Sends the app's music volume to the watch when the user changes it. Each volume-changed
 * broadcast reads the STREAM_MUSIC level and calls MusicSyncManager.sendMusicData only when that
 * level differs from the last one seen. Broadcasts that arrive while BaseMusic.isDeviceControl is
 * set are ignored.
 */
package com.cyrolor.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.tools.MusicSyncManager;
import com.cyrolor.devices.music.BaseMusic;

public class VolumeReceiver extends BroadcastReceiver {

    public static final String VOLUME_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * -1 is never a real stream volume, so the first broadcast always sends.
     */
    private static int lastVolume = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            return;
        }

        if (!intent.getAction().equals(VOLUME_ACTION)) {
            return;
        }
        
        // lastVolume is not updated on this path, so the next app-side change is compared with the
        // value recorded before the device's change.
        if((BaseMusic.isDeviceControl)){//手表主动设置的 APP 的音量则不用变化
            return;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager==null){
            return;
        }

        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Repeat broadcasts that leave the music level unchanged are dropped here.
        if(lastVolume ==streamVolume){
            return;
        }
        lastVolume = streamVolume;

        LogUtil.iSave("【App音量】控制 --------> " + streamVolume);
        MusicSyncManager.getInstance().sendMusicData();
    }
}
