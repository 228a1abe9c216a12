/*
 * Supplies the profile tab with stored user info and the unread message count, and measures and
 * clears the app's cache. Measuring and clearing run through AsyncTaskUtil. Results reach the view
 * only through onGetCache, and only while a view is attached.
 */
package com.cyrolor.business.module.main;

import android.text.TextUtils;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.async.AsyncTaskCallback;
import com.cyrolor.basic.utils.async.AsyncTaskCallbackImpl;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.utils.AppCacheManager;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.entity.UserInfo;

import java.io.File;

public class UserPresenter extends BasePresenter<UserView> {

    public boolean isLogin() {
        return CacheDataHelper.INSTANCE.getIsLogin();
    }

    public boolean isInGuestMode() {
        return CacheDataHelper.INSTANCE.getIsInGuest();
    }

    public UserInfo getUserInfo() {
        // Never returns null. A missing stored user becomes an empty UserInfo, and an empty
        // nickname is set to User on the returned object.
        UserInfo userInfo = SPManager.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            userInfo.setNickname("User");
        }
        return userInfo;
    }

    public void calculateCache() {
        new AsyncTaskUtil(new AsyncTaskCallback() {
            @Override
            public Object doInBackground(String... strings) {
                // If measuring the share folder throws, its size counts as 0 and only the general
                // app cache is reported.
                long cacheShare = 0;
                try {
                    File shareFile = new File(FilePathManager.getInstance().getShareFilePath());
                    cacheShare = AppCacheManager.getFolderSize(shareFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return (AppCacheManager.getCache(BusinessApp.getInstance()) + cacheShare);
            }

            @Override
            public void onPostExecute(Object cache) {
                // Delivery is skipped when no view is attached. The long sum returned above
                // arrives boxed, which is what the Long cast expects.
                if (isViewExits()) {
                    getView().onGetCache((Long) cache);
                }
            }
        }).execute("");
    }

    public void clearCache() {
        new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... strings) {
                AppCacheManager.cleanInternalCache(BusinessApp.getInstance());
                AppCacheManager.cleanExternalCache(BusinessApp.getInstance());

                // Besides the internal and external caches, the share folder and the log folder
                // are deleted as well.
                AppCacheManager.deleteFolderFile(FilePathManager.getInstance().getShareFilePath(), true);
                AppCacheManager.deleteFolderFile(FilePathManager.getInstance().getLogPath(), true);
                return super.doInBackground(strings);
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // After clearing, Glide's memory cache is dropped and the size is recalculated,
                // which sends the new size to the view.
                GlideUtil.clearMemory(BusinessApp.getInstance());
                calculateCache();
            }
        }).execute("");
    }

    public int queryUnreadMsgCount() {
        long count = HealthDataManager.getInstance().queryUnreadMsgCount();
        // The count is clamped before narrowing to int, so 150 becomes 99 and no large long can
        // overflow the cast.
        return (int) Math.min(99, count);
    }
}
