/*
 * Shared base for music control that works along two paths. Volume methods talk directly to the
 * system AudioManager on the music stream. Play, pause, skip and key-volume methods only post a
 * MusicEvent carrying a key code on the default EventBus, where a subscriber performs the action.
 * Every volume change made through setMusicVolume, setVolume or adjustStreamVolume raises the
 * static isDeviceControl flag and schedules its reset on the main thread. The flag therefore reads
 * true for about a second after such a change.
 */
package com.cyrolor.devices.music;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.bo.set.MusicVolumeBean;
import com.cyrolor.devices.utils.CountryUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMusic {

    public Context context;
    /**
     * Shared by all instances. It is true from a volume change made here until the reset runnable
     * runs one second later.
     */
    public static boolean isDeviceControl;
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Callers run removeCallbacks before postDelayed, which restarts the one-second wait. A burst
     * of changes therefore keeps the flag true until one second after the last of them.
     */
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isDeviceControl = false;
        }
    };

    public BaseMusic() {
        // The context comes from CountryUtil.getApplication(), the same source the static volume
        // methods use directly.
        context = CountryUtil.getApplication();
    }


    public static MusicVolumeBean getMusicVolume() {
        MusicVolumeBean musicVolumeBean = new MusicVolumeBean();
        AudioManager mAudioManager = (AudioManager) CountryUtil.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // If no AudioManager is available, the method returns a new, unfilled bean rather than
        // null.
        if (mAudioManager == null) return musicVolumeBean;
        int currentMediaVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxMediaVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        musicVolumeBean.currentVolume = currentMediaVolume;
        musicVolumeBean.maxVolume = maxMediaVolume;
        return musicVolumeBean;
    }

    /**
     * Steps the music stream by exactly one unit and returns the new level, or returns null when
     * the level is already at the limit in that direction. Example: with current 7, max 15 and
     * isUp true, the stream is set to 8 and the bean holds max 15, current 8. With current 15 and
     * isUp true, the method returns null without changing the volume or touching isDeviceControl.
     */
    public static MusicVolumeBean setMusicVolume(boolean isUp) {
        MusicVolumeBean musicVolumeBean = new MusicVolumeBean();
        AudioManager mAudioManager = (AudioManager) CountryUtil.getApplication().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager == null) return musicVolumeBean;
        int currentMediaVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxMediaVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int value;
        if (isUp) {
            if (currentMediaVolume >= maxMediaVolume) {
                return null;
            } else {
                isDeviceControl = true;
                value = currentMediaVolume + 1;
                // With flags 0, no volume panel is shown and no feedback sound is played.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
                LogUtil.iSave("调大音乐音量---> " + value);
            }
        } else {
            if (currentMediaVolume <= 0) {
                return null;
            } else {
                isDeviceControl = true;
                value = currentMediaVolume - 1;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
                LogUtil.iSave("减小音乐音量---> " + value);
            }
        }
        musicVolumeBean.maxVolume = maxMediaVolume;
        musicVolumeBean.currentVolume = value;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1 * 1000);
        return musicVolumeBean;
    }


    /**
     * Sets the absolute volume; the adjust that follows leaves the level as it is.
     */
    public void setVolume(int volume) {
        // Any exception from the audio service is caught and only printed, so callers get no
        // failure signal.
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                isDeviceControl = true;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, 0);
                LogUtil.iSave("【设备音量】控制 --------> " + volume);
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adjustStreamVolume(int direction) {//变更音量
        try {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                isDeviceControl = true;
                //1 = 调大音量,-1 = 减小音量
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction == 1 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
                LogUtil.iSave("【设备音量】控制 --------> direction:" + direction);
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 调节音量
     */
    public void controlVolume(int value) {
        AudioManager musicManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (musicManager == null) return;
        // The value goes straight in as the adjust direction, for example ADJUST_RAISE or
        // ADJUST_LOWER. Unlike the methods above, this one does not set isDeviceControl.
        // FLAG_PLAY_SOUND plays the system feedback sound.
        musicManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * 音乐是否在播放
     */
    public boolean isPlaying() {
        AudioManager musicManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (musicManager == null) return false;
        // isMusicActive reports whether anything is playing on the music stream, not only audio
        // started by this code.
        if (musicManager.isMusicActive()) {
            LogUtil.iSave("有--音乐在播放---");
            return true;
        }
        LogUtil.iSave("无--音乐在播放---");
        return false;
    }


    /**
     * 播放
     */
    public void playMusic() {
        // Play, pause and play/pause all send the same toggle key code, so nothing in the posted
        // event tells them apart.
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    /**
     * 暂停
     */
    public void pauseMusic() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    /**
     * 播放或暂停
     */
    public void playPauseMusic() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    /**
     * 停止
     */
    public void stopMusic() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_STOP);
    }

    /**
     * 上一首
     */
    public void lastMusic() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    /**
     * 下一首
     */
    public void nextMusic() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    /**
     * 增大音量
     */
    public void controlVolumeUp() {
        // The volume keys also go through the event bus rather than AudioManager, so
        // isDeviceControl is not raised here.
        sendMusicKeyEvent(KeyEvent.KEYCODE_VOLUME_UP);
    }

    /**
     * 减小音量
     */
    public void controlVolumeDowm() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN);
    }


    public void onRequestMusic() {
        // -1 is not a KeyEvent key code, so subscribers can tell this event apart from the key
        // events above.
        sendMusicKeyEvent(-1);
    }

    private void sendMusicKeyEvent(int keyCode) {
        MusicEvent musicEvent = new MusicEvent();
        musicEvent.keyCode = keyCode;
        // Nothing here waits for or checks handling. Whatever EventBus subscriber receives
        // MusicEvent carries out the actual key action.
        EventBus.getDefault().post(musicEvent);
    }


    /**
     * 退出音乐监听
     */
    public void onDestroy() {

    }
}
