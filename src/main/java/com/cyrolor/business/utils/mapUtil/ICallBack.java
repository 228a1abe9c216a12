/*
 * Single-method listener that passes an integer result code to onCompleted.
 */
package com.cyrolor.business.utils.mapUtil;

/**
 * Told by a TTS engine when an utterance has been spoken.
 */
public interface ICallBack {
    void onCompleted(int code);
}
