/*
 * For each request exactly one of onSuccess or onError runs, always followed by onFinish in the
 * same main-thread task.
 */
package com.cyrolor.net;

/**
 * Result of one request sent through {@link HttpManager}: onBeforeRequest runs on the calling thread before the
 * request is built, onSuccess or onError and then onFinish run on the main thread.
 */
public interface ResultHandler<T> {

    void onBeforeRequest();

    /**
     * data is null when the body was empty and the class is neither String nor null.
     */
    void onSuccess(T data);

    /**
     * @param code the server's error code, the HTTP status when the body has none, -2 on a timeout, -3 when the
     *             server cannot be reached
     * @return true when the caller handled the error; false lets HttpManager report it
     */
    boolean onError(int code, String reason);

    void onFinish();
}
