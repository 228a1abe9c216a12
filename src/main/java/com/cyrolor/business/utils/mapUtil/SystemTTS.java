/*
 * Speaks navigation prompts through the Android TextToSpeech engine as one process-wide instance
 * that holds the application context. init creates the engine once, and its asynchronous callback
 * sets the default locale and marks the engine ready only if that language is usable; until then
 * playText drops text. Utterances queue behind each other, and the progress listener keeps
 * mPlaying current and passes 0 on success or -1 on error to the callback. destroy shuts the
 * engine down and clears the instance, so the next getInstance builds a fresh object that needs
 * init again.
 */
package com.cyrolor.business.utils.mapUtil;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Navigation prompts spoken by the phone's own text-to-speech engine, in the phone's language.
 */
public class SystemTTS implements TTS {

    private static SystemTTS sInstance;

    private final Context mContext;
    private TextToSpeech mTts;
    private boolean mReady;
    /**
     * Volatile because the progress listener updates it from the engine's thread while isPlaying
     * is read elsewhere.
     */
    private volatile boolean mPlaying;
    private ICallBack mCallback;

    private SystemTTS(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The context from the first call is kept; later calls return that instance whatever context
     * they pass.
     */
    public static synchronized SystemTTS getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SystemTTS(context);
        }
        return sInstance;
    }

    /** Starts the engine; texts played before it is ready are dropped. */
    public void init() {
        if (mTts != null) return;
        mTts = new TextToSpeech(mContext, status -> {
            // The null check covers destroy having run before the engine finished starting.
            if (status != TextToSpeech.SUCCESS || mTts == null) return;
            int result = mTts.setLanguage(Locale.getDefault());
            mReady = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                mPlaying = true;
            }

            @Override
            public void onDone(String utteranceId) {
                finished(0);
            }

            @Override
            public void onError(String utteranceId) {
                finished(-1);
            }
        });
    }

    private void finished(int code) {
        mPlaying = false;
        if (mCallback != null) mCallback.onCompleted(code);
    }

    @Override
    public void playText(String text) {
        if (mTts == null || !mReady || text == null || text.isEmpty()) return;
        // Set here, before onStart fires, so isPlaying is already true right after this call.
        mPlaying = true;
        // The nanosecond timestamp only gives each utterance a distinct id; QUEUE_ADD lets earlier
        // prompts finish instead of flushing them.
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void setCallback(ICallBack callback) {
        mCallback = callback;
    }

    public void stopSpeak() {
        if (mTts != null) mTts.stop();
        mPlaying = false;
    }

    /** Shuts the engine down; init starts it again. */
    public void destroy() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
            mTts = null;
        }
        mReady = false;
        mPlaying = false;
        sInstance = null;
    }
}
