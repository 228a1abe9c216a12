/*
 * Backs the security settings screen. It supplies the stored user info and asks the server to
 * erase the user's cloud data, reporting the outcome to SecuritySettingView as a boolean.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.SecuritySettingView;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.net.HttpUtils;

/**
 * 安全设置
 */
public class SecuritySettingPresenter extends BaseNetPresenter<SecuritySettingView> {

    /**
     * Returns an empty UserInfo instead of null when nothing is stored.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = SPManager.getUserInfo();
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public void cleanCloudData() {
        // When the network is unavailable isNetworkEnable tells the view through onNetError.
        if (!isNetworkEnable()) {
            return;
        }
        // The view gets onDataCleaned(true) on success and onDataCleaned(false) on any error. The
        // error code and reason are discarded, and nothing is reported if the view has detached.
        HttpUtils.cleanCloudData(new HttpUtils.HttpCallBack<String>() {
            @Override
            public void before() {
            }

            @Override
            public void success(String result) {
                if (isViewExits()) {
                    getView().onDataCleaned(true);
                }
            }

            @Override
            public void error(int errorCode, String reason) {
                if (isViewExits()) {
                    getView().onDataCleaned(false);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
