/*
 * Runs an AsyncTaskCallback through a fresh AsyncTaskImpl on each execute, and cancels only the
 * most recent one.
 */
package com.cyrolor.basic.utils.async;

public class AsyncTaskUtil {
    private AsyncTaskCallback mCallback;
    private AsyncTaskImpl mAsyncTask;

    public AsyncTaskUtil() {
    }

    public AsyncTaskUtil(AsyncTaskCallback callback) {
        mCallback = callback;
    }

    public AsyncTaskUtil setCallback(AsyncTaskCallback callback) {
        mCallback = callback;
        return this;
    }

    public void execute(String... params) {
        // A new task is made on each call because an AsyncTask runs once; the callback is captured
        // now, so a later setCallback does not reach this run.
        mAsyncTask = new AsyncTaskImpl(mCallback);
        mAsyncTask.execute(params);
    }

    public void cancel(boolean mayInterruptIfRunning) {
        if (mAsyncTask != null) {
            mAsyncTask.cancel(mayInterruptIfRunning);
        }
    }
}
