/*
 * Handles avatar upload and logout for the account screen and reports results to the attached
 * AccountView. uploadAvatar encodes the chosen image and sends it through HttpUtils, then passes
 * on the server's picture field or a failure. logout ends the server session, wipes the stored
 * credentials and cached data, then tells the view.
 */
package com.cyrolor.business.module.mine.presenter;

import cn.hutool.core.codec.Base64;

import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.module.account.presenter.UserInfoSettingPresenter;
import com.cyrolor.business.module.mine.view.AccountView;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.net.HttpUtils;

import java.io.File;

public class AccountPresenter extends UserInfoSettingPresenter<AccountView> {

    /**
     * Reads and Base64-encodes the whole file on the calling thread before the request starts.
     * path is sent back to the view with the returned picture, while localPath is handed to the
     * request unchanged.
     */
    public void uploadAvatar(final String path, final String localPath) {
        String fileBase64 = Base64.encode(new File(path));
        HttpUtils.modifyUserPhoto(fileBase64, localPath, new HttpUtils.HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean data) {
                // The view may have detached by the time the response arrives, so each callback
                // checks for it first.
                if (!isViewExits()) {
                    return;
                }
                getView().onUploadAvatarSuccess(path, data.getPicture());
            }

            @Override
            public void error(int code, String msg) {
                if (!isViewExits()) {
                    return;
                }
                getView().onUploadAvatarFailed();
            }

            @Override
            public void before() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 执行登出的操作
     */
    public void logout() {
        // The refresh token is read and sent before the stored tokens are cleared below. The
        // callback is null, so no result is awaited and local clearing runs even if this request
        // fails.
        HttpUtils.logout(CacheDataHelper.INSTANCE.getRefreshToken(), null);
        DeviceSetActions.exitLoginAction();
        SPManager.saveToken("");
        SPManager.saveRefreshToken("");
        SPManager.saveBaseUrl("");
        SPManager.saveUserInfo(null);
        // Clears the whole SPUtil preference store after the individual SPManager resets.
        SPUtil.clear(BusinessApp.getInstance());
        CacheDataHelper.INSTANCE.clearDataWithOutAccount();
        // onLogoutSuccess is sent as soon as local clearing ends, whatever the server response.
        if (isViewExits()) {
            getView().onLogoutSuccess();
        }
    }
}
