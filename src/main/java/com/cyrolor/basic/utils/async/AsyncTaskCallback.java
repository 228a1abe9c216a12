/*
 * Contract for work run off the main thread and for handling its result.
 */
package com.cyrolor.basic.utils.async;

public interface AsyncTaskCallback {
    Object doInBackground(String... params);
    void onPostExecute(Object o);
}
