// Stand-in for Google Play services tasks (com.google.android.gms.tasks): told a task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
