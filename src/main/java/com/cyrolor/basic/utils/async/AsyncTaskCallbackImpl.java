/*
 * No-op callback: the background step returns null and the result is ignored.
 */
package com.cyrolor.basic.utils.async;

public class AsyncTaskCallbackImpl implements AsyncTaskCallback {
    @Override
    public Object doInBackground(String... params) {
        return null;
    }

    @Override
    public void onPostExecute(Object o) {

    }
}
