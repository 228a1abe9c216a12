/*
 * Presenter base that holds its view through a weak reference. attachView sets the reference and
 * then runs init, detachView clears it, and getView returns null once the presenter is detached or
 * the view has been collected.
 */
package com.cyrolor.basic.mvp;

import java.lang.ref.WeakReference;

/**
 * presenter基类
 */
public class BasePresenter<V extends BaseView> {

    private WeakReference<V> mWeak;

    void attachView(V view) {
        mWeak = new WeakReference<>(view);
        init();
    }

    /**
     * 初始化相关操作，除了构造函数外多写一个初始化方法，代码易管理
     */
    protected void init() {
    }

    protected boolean isViewExits() {
        return mWeak != null && mWeak.get() != null;
    }

    protected V getView() {
        return mWeak == null ? null : mWeak.get();
    }

    void detachView() {
        if (mWeak != null) {
            mWeak.clear();
            mWeak = null;
        }
    }

}
