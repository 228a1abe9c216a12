/*
 * Supplies the launch screen's decisions and background work: login and guest state, whether
 * profile or goal setup is still needed, token refresh and the launch ad. Login state, tokens,
 * user info and the ad are read from and written to local caches (CacheDataHelper, SPManager,
 * DeviceCache). needSetUserInfo also acts as session restore, pushing the stored user ID into the
 * health and device caches and starting a lookup of the bound device.
 */
package com.cyrolor.business.module.launch;

import android.text.TextUtils;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.entity.RecommendEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.ResultHandler;
import com.cyrolor.net.utils.NetworkUtil;

public class LaunchPresenter extends BasePresenter<LaunchView> {

    public boolean isLogin() {
        return CacheDataHelper.INSTANCE.getIsLogin();
    }

    public boolean isInGuestMode() {
        // Guest mode counts only when no login exists, so a logged-in user is never also a guest.
        return !isLogin() && CacheDataHelper.INSTANCE.getIsInGuest();
    }

    public boolean needSetUserInfo() {
        UserInfo userInfo = SPManager.getUserInfo();
        // With no stored user, setup is needed and nothing is restored.
        if (userInfo == null) return true;
        HealthDataManager.getInstance().setUserId(userInfo.getId());
        DeviceCache.saveUserId(userInfo.getId());
        SPManager.saveUserInfo(userInfo);
        formatCurrentBindDevice(userInfo.getId());
        // A zero gender, height or weight or an empty birthday marks the profile as incomplete.
        return userInfo.getGender() == 0 || TextUtils.isEmpty(userInfo.getBirthday()) || userInfo.getHeight() == 0 || userInfo.getWeight() == 0;
    }

    private void formatCurrentBindDevice(String uId) {
        // The lookup runs only when no bound device with an address is cached; its result arrives
        // asynchronously, after needSetUserInfo has already returned.
        if (DeviceCache.getBindDevice() != null && !TextUtils.isEmpty(DeviceCache.getBindDevice().deviceAddress))
            return;
        DeviceBindActions.getBindDeviceListByUid(uId, list -> {
            LogUtil.d("checkBindList ---> " + GsonUtil.toJson(list));
            if (!ListUtils.isNotEmpty(list)) return;
            BleDeviceEntity currentBindDevice = null;
            //取当前绑定的设备
            long date = System.currentTimeMillis();
            // The last entry flagged as current with a MAC wins; its date string becomes the bind
            // time, falling back to now when it does not parse as a long.
            for (DeviceInfoEntry entry : list) {
                if (entry.isCurrentBind == 1 && !TextUtils.isEmpty(entry.d_mac)) {
                    currentBindDevice = new BleDeviceEntity();
                    currentBindDevice.deviceName = entry.displayName;
                    currentBindDevice.displayName = entry.displayName;
                    currentBindDevice.deviceAddress = entry.d_mac;
                    currentBindDevice.deviceType = entry.productCode;
                    try {
                        date = Long.parseLong(entry.date);
                    } catch (Exception e) {
                        e.printStackTrace();
                        date = System.currentTimeMillis();
                    }
                }
            }
            // With no current entry, the first device in the list is made the bound one; the bind
            // event is posted in both cases, but not when the list is empty.
            if (currentBindDevice != null) {
                DeviceSetActions.saveBindData(currentBindDevice, date);
            } else {
                //重新设置绑定的设备
                DeviceBindActions.resetToDevice(list.get(0).d_mac, null);
            }
            EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS);
        });
    }

    public boolean needSetGoal() {
        UserInfo userInfo = SPManager.getUserInfo();
        if (userInfo == null) return true;
        // Any of the three targets at zero means goals still need setting.
        return userInfo.getTargetSteps() == 0 || userInfo.getTargetCalories() == 0 || userInfo.getTargetSportDuration() == 0;
    }

    /**
     * Hands the cached access and refresh tokens to HttpUtils as stored.
     */
    private void useStoredToken() {
        AuthBean authBean = new AuthBean();
        authBean.accessToken = CacheDataHelper.INSTANCE.getAccessToken();
        authBean.refreshToken = CacheDataHelper.INSTANCE.getRefreshToken();
        HttpUtils.updateToken(authBean);
    }

    public void refreshToken() {
        // Without a stored refresh token nothing happens; when offline, the stored tokens are used
        // as they are.
        if (!TextUtils.isEmpty(CacheDataHelper.INSTANCE.getRefreshToken())) {
            if (!NetworkUtil.isConnected(BusinessApp.getInstance())) {
                useStoredToken();
                return;
            }
            HttpUtils.refreshToken(CacheDataHelper.INSTANCE.getRefreshToken(), new ResultHandler<AuthBean>() {

                @Override
                public void onBeforeRequest() {
                }

                @Override
                public void onSuccess(AuthBean authBean) {
                    // A successful refresh replaces the cached tokens.
                    CacheDataHelper.INSTANCE.updateToken(authBean);
                    LogUtil.d("refreshToken", "refreshToken onSuccess");
                }

                @Override
                public boolean onError(int code, String msg) {
                    // Not a dead refresh token (HttpUtils logs out on that): the stored tokens stay in use.
                    useStoredToken();
                    return false;
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    public void requestLaunchAd() {
        RecommendEntity recommendEntity = SPManager.getLaunchPageAd();
        // Shows the cached ad only while a view is attached and its endTime, compared in
        // milliseconds with System.currentTimeMillis, has not passed.
        if (isViewExits() && recommendEntity != null && recommendEntity.endTime >= System.currentTimeMillis()) {
            getView().onGetLaunchAd(recommendEntity);
        }
        if (!NetworkUtil.isConnected(BusinessApp.getInstance())) return;
        // The ad fetched now is kept for the next launch; none from the server drops the cached one.
        HttpUtils.requestLaunchAd(new HttpUtils.HttpCallBack<RecommendEntity>() {
            @Override
            public void before() {
            }

            @Override
            public void success(RecommendEntity result) {
                SPManager.saveLaunchPageAd(result);
            }

            @Override
            public void error(int errorCode, String reason) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
