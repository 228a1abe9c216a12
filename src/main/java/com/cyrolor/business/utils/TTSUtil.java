/*
 * Process-wide singleton around Android TextToSpeech: getInstance builds it once against the
 * application context, and the asynchronous init callback applies the default locale and pitch and
 * registers this object as the progress and completion listener. mSupportSpeak, cleared when the
 * locale has no data or no support, gates speakText, and resetLanguage recomputes it. The listener
 * callbacks only log.
 */
package com.cyrolor.business.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.cyrolor.basic.utils.log.LogUtil;

import java.util.Locale;

public class TTSUtil extends UtteranceProgressListener implements TextToSpeech.OnUtteranceCompletedListener {

    private TextToSpeech mTextToSpeech;

    private static TTSUtil sTTSUtil;
    /**
     * Starts true and becomes false only through the init callback or resetLanguage.
     */
    private boolean mSupportSpeak = true;

    private TTSUtil(Context context) {
        if (context == null) {
            // With a null context mTextToSpeech stays null and every method returns without
            // effect; the instance is still cached, so later getInstance calls return it
            // unchanged.
            return;
        }
        //新建语音合成实例对象
        mTextToSpeech = new TextToSpeech(context.getApplicationContext(),
                status -> {
                    // Setup runs only on SUCCESS; on failure no language, pitch or listeners are
                    // applied.
                    if (status == TextToSpeech.SUCCESS) {
                        int result = mTextToSpeech.setLanguage(Locale.getDefault());
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            mSupportSpeak = false;
                        }
                        LogUtil.d("SupportSpeak " + Locale.getDefault().getCountry() + " : " + mSupportSpeak);
                        mTextToSpeech.setPitch(1.0f);// 设置音调
                        mTextToSpeech.setOnUtteranceProgressListener(this);// 设置回调监听
                        mTextToSpeech.setOnUtteranceCompletedListener(this);// 设置回调监听
                    }
                });

    }

    @Override
    public void onUtteranceCompleted(String s) {
        LogUtil.d("TTSUtil onUtteranceCompleted : "+s);
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the context matters only on
     * the first call.
     */
    public static synchronized TTSUtil getInstance(Context context) {
        if (sTTSUtil == null)
            sTTSUtil = new TTSUtil(context);
        return sTTSUtil;
    }

    public void resetLanguage() {
        if (mTextToSpeech == null) return;
        int result = mTextToSpeech.setLanguage(Locale.getDefault());
        // Re-evaluates support for the current default locale, e.g. after the user changes the
        // system language.
        mSupportSpeak = result != TextToSpeech.LANG_MISSING_DATA
                && result != TextToSpeech.LANG_NOT_SUPPORTED;
    }

    public void setPitch(float pitch) {
        if (mTextToSpeech == null) return;
        mTextToSpeech.setPitch(pitch);
    }

    public void speakText(String text) {
        if (mTextToSpeech != null && mSupportSpeak) {
            // QUEUE_ADD appends behind utterances already queued instead of interrupting them; the
            // millisecond timestamp is the utterance id seen in onStart and onDone logs.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
        }
    }

    public void stopSpeak() {
        if (mTextToSpeech == null) return;
        mTextToSpeech.stop();
    }

    @Override
    public void onStart(String s) {
        LogUtil.d("TTSUtil onStart : " + s);
    }

    @Override
    public void onDone(String s) {
        LogUtil.d("TTSUtil onDone : " + s);
    }

    @Override
    public void onError(String s) {
        LogUtil.d("TTSUtil onError : " + s);
    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        super.onStop(utteranceId, interrupted);
    }

}
