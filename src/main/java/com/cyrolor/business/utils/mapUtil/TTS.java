/*
 * Contract for speaking prompt text, reporting playback state and notifying an ICallBack.
 */
package com.cyrolor.business.utils.mapUtil;

/**
 * A text-to-speech engine for navigation prompts.
 */
public interface TTS {
    void playText(String text);

    boolean isPlaying();

    void setCallback(ICallBack callback);
}
