/*
 * Backs the screen for withdrawing privacy-policy consent. isLogin counts any non-empty stored
 * token as logged in. deleteLocalData clears stored user data, tokens, the database and cached
 * data, then tells the view.
 */
package com.cyrolor.business.module.mine.presenter;

import android.text.TextUtils;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.async.AsyncTaskCallback;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.module.mine.view.PrivacyPolicyWithdrawnConsentView;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.database.GreenDaoManager;

public class PrivacyPolicyWithdrawnConsentPresenter extends BasePresenter<PrivacyPolicyWithdrawnConsentView> {

    public boolean isLogin() {
        return !TextUtils.isEmpty(SPManager.getToken());
    }

    /**
     * Clearing happens in doInBackground. The device action and the completion callback follow in
     * onPostExecute, and the device action runs even when the view has gone.
     */
    public void deleteLocalData() {
        new AsyncTaskUtil(new AsyncTaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                SPManager.cleanAllHealthDataDownloadRecord();
                SPManager.saveUserInfo(null);
                SPManager.saveToken("");
                SPManager.saveRefreshToken("");
                GreenDaoManager.getInstance().cleanAllData();
                CacheDataHelper.INSTANCE.clearDataWithOutAccount();
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                DeviceSetActions.onDestroyAction();
                if (isViewExits()) {
                    getView().onDeleteLocalDataCompleted();
                }
            }
        }).execute();
    }
}
