/*
 * Presenter base that checks connectivity before work and reads the cached login flag.
 */
package com.cyrolor.business.base;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.net.utils.NetworkUtil;

/**
 * @Description: java类作用描述:  带登入直接检测的基类
 */
public class BaseNetPresenter<V extends BaseNetView> extends BasePresenter<V> {

    protected boolean isNetworkEnable() {
        if (!NetworkUtil.isConnected(BusinessApp.getInstance())) {
            // The view gets onNetError only while one is attached; false is returned either way.
            if (isViewExits()) {
                getView().onNetError();
            }
            return false;
        }
        return true;
    }

    public boolean isLogin() {
        return CacheDataHelper.INSTANCE.getIsLogin();
    }

}
