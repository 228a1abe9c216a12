/*
 * Adapts Android's AsyncTask to an AsyncTaskCallback. The string parameters go to the callback's
 * background method on a worker thread, and its result comes back through onPostExecute; with no
 * callback, nothing runs.
 */
package com.cyrolor.basic.utils.async;

import android.os.AsyncTask;

public class AsyncTaskImpl extends AsyncTask<String, Integer, Object> {
    private AsyncTaskCallback mCallback;

    public AsyncTaskImpl(AsyncTaskCallback callback) {
        super();
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... params) {
        if (mCallback != null) {
            return mCallback.doInBackground(params);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        if (mCallback == null) {
            return;
        }
        mCallback.onPostExecute(o);
        // Drops the callback after delivery so the finished task keeps no reference to it.
        mCallback = null;
    }
}
