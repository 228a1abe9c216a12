/*
 * Find-phone alert. vibrateAndPlayTone starts a vibration that repeats without end and a ringtone
 * that loops, and stopVibrator ends both. The two methods are synchronized on the class and share
 * the static ringtone field, and starting always stops first, so at most one ringtone is held.
 */
package com.cyrolor.devices.tools;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.cyrolor.devices.utils.CountryUtil;

/**
 * 查找手机：循环振动并播放铃声，直到 stopVibrator
 */
public class VibratorUtil {

    /**
     * 0 ms delay, 800 ms on, 600 ms off; repeat index 0 loops the whole pattern until cancel.
     */
    private static final long[] PATTERN = {0, 800, 600};
    private static Ringtone ringtone;

    public static synchronized void vibrateAndPlayTone() {
        Context context = CountryUtil.getApplication();
        if (context == null) return;
        // Stops any running alert first, so repeated calls do not stack vibrations or ringtones.
        stopVibrator();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(PATTERN, 0));
            } else {
                vibrator.vibrate(PATTERN, 0);
            }
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (uri == null) {
            // Falls back to the default alarm sound when no default ringtone is set.
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            // Uses alarm usage attributes instead of the ringtone defaults.
            ringtone.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            // setLooping exists only from API 28; below that the tone plays once while the
            // vibration keeps repeating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.setLooping(true);
            }
            ringtone.play();
        }
    }

    public static synchronized void stopVibrator() {
        Context context = CountryUtil.getApplication();
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
