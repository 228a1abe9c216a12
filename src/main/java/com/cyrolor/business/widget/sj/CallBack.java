/*
 * Single-method callback that dialogs call with their result value.
 */
package com.cyrolor.business.widget.sj;

/**
 * Result callback of the sj dialogs.
 */
public abstract class CallBack<T> {

    public abstract void callBack(T t);
}
