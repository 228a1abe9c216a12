/*
 * Supports the delete-account screen. It supplies the stored user info, and deleteData wipes
 * stored user data in an async task before signalling the view. The request methods begin with a
 * network availability check.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.basic.utils.async.AsyncTaskCallback;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.DeleteAccountView;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.database.GreenDaoManager;
import com.cyrolor.data.model.entity.UserInfo;

public class DeleteAccountPresenter extends BaseNetPresenter<DeleteAccountView> {

    /**
     * Never returns null. When no user is stored it returns a fresh empty UserInfo, so callers can
     * read its fields without a null check.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = SPManager.getUserInfo();
        return null == userInfo ? new UserInfo() : userInfo;
    }

    /**
     * 请求验证码
     */
    public void requestVerificationCode() {
        if (!isNetworkEnable()) {
            return;
        }
        UserInfo userInfo = SPManager.getUserInfo();
    }

    public void requestDeleteAccount(String verificationCode) {
        if (!isNetworkEnable()) {
            return;
        }
    }

    private void deleteData() {
        // Preferences, tokens and the database are cleared in doInBackground. The device action
        // and the view callback follow in onPostExecute.
        new AsyncTaskUtil(new AsyncTaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                SPManager.cleanAllHealthDataDownloadRecord();
                SPManager.saveUserInfo(null);
                SPManager.saveToken("");
                SPManager.saveRefreshToken("");
                GreenDaoManager.getInstance().cleanAllData();
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                // Runs even when the view has detached, so device teardown is not skipped.
                DeviceSetActions.onDestroyAction();
                if (!isViewExits()) {
                    return;
                }
                getView().onDeleteAccountSuccess();
            }
        }).execute();
    }
}
