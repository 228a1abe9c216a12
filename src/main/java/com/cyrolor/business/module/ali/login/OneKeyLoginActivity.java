/*
 * Runs one-key phone-number login through PhoneNumberAuthHelper and then signs the user in to the
 * app's own backend. onCreate picks a route; on the SDK route sdkInit builds the token listener,
 * BaseUIConfig styles the auth page and oneKeyLogin asks for a token. A token with code 600000
 * goes through getResultWithToken to loginOne, which chains the login, user-info and health-init
 * requests, removes guest-mode data, merges the replies into one UserInfo and passes it to
 * saveData. saveData stores session and profile state, and coverDeviceData replaces the stored
 * uploaded devices with the server's list before opening MainActivity. A failed login request goes
 * to showFailDialog, which falls back to LoginActivity.
 */
package com.cyrolor.business.module.ali.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.JsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.ali.config.BaseUIConfig;
import com.cyrolor.business.module.ali.uitls.ExecutorManager;
import com.cyrolor.business.module.ali.uitls.MockRequest;
import com.cyrolor.business.module.author.activity.LoginActivity;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.base.BaseActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDownloadState;
import com.cyrolor.data.model.entity.LoginEntity;
import com.cyrolor.data.model.entity.PolicyVersionEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.data.constants.DeviceConstant;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OneKeyLoginActivity extends BaseActivity {
    private static final String TAG = OneKeyLoginActivity.class.getSimpleName();
    /**
     * Built in onCreate only on the Chinese-language route, so it stays null on the other routes;
     * onResume checks for that.
     */
    private BaseUIConfig mUIConfig;
    /**
     * Set to 0 before BaseUIConfig.init, which receives it as the layout type.
     */
    private int mUIType;
    /**
     * Assigned in sdkInit and again in oneKeyLogin, both times with the same mTokenResultListener.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    /**
     * Each server bean is written here in turn inside coverDeviceData's loop, so after the loop it
     * holds the last bean of the list.
     */
    BindDeviceBean finalBindDeviceBean = null;

    /**
     * Starts this screen from the given activity and leaves that activity in place.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, OneKeyLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are three routes: the email-only flag wins first, then a "zh" system language
        // takes the SDK route, and every other language goes to the password LoginActivity.
        if (BasicConfig.isOnlyEmailLogin) {
            toActivity(this, OnlyEmailLoginActivity.class);
            finishAfterTransition();
        } else {
            String systemLanguage = Locale.getDefault().getLanguage();
            if (systemLanguage.equalsIgnoreCase("zh")) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                setContentView(R.layout.activity_login_ali);
                mUIType = 0;
                // sdkInit must run before BaseUIConfig.init because it creates the helper passed
                // there, and mUIConfig must exist before oneKeyLogin calls configAuthPage on it.
                sdkInit(getString(R.string.auth_secret));
                mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
                oneKeyLogin();
            } else {
                toActivity(this, LoginActivity.class);
                finish();
            }
        }
    }


    /**
     * 初始化阿里SDK
     */
    public void sdkInit(String secret) {
        // Both callbacks receive the SDK result as a JSON string, and TokenRet.fromJson reads it.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                LogUtil.d(TAG, "获取token成功");
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 600001 is only logged, as the log text says, for the auth page being
                    // shown; only 600000 carries a token to pass on.
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtil.d(TAG, "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtil.d(TAG, "获取token成功");
                        getResultWithToken(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                LogUtil.e(TAG, "获取token失败：" + s);
                // The loading state is hidden before parsing, so the spinner goes away even when
                // the reply cannot be parsed.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    // The parsed value is discarded; parsing only decides whether showFailDialog
                    // runs, because a parse exception skips it.
                    TokenRet.fromJson(s);
                    showFailDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Whether or not parsing worked, the SDK page is closed and the listener removed,
                // so no further token callbacks reach this activity.
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secret);
    }


    /**
     * Shared fallback for every failed backend login step: shows a toast, opens LoginActivity with
     * the "fail" extra set to true, and closes this screen.
     */
    private void showFailDialog() {
        CustomToast.showToast(getString(R.string.one_login_fail));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("fail", true);
        startActivity(intent);
        finish();
    }


    /**
     * 一键登录
     */
    private void oneKeyLogin() {
        // The helper is fetched again with the application context, still with the listener built
        // in sdkInit.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();
        mUIConfig.configAuthPage();
        // The SDK is asked to leave closing the auth page to the app, which this class does itself
        // through quitLoginPage after a token or a failure.
        mPhoneNumberAuthHelper.userControlAuthPageCancel();
        mPhoneNumberAuthHelper.setAuthPageUseDayLight(false);//控制授权页是否使用深色模式，默认不使用。
        mPhoneNumberAuthHelper.closeAuthPageReturnBack(true); //销毁SDK的授权页并返回上一页面
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true); //控制授权页在横屏状态下是否保持全屏。
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true); //外层区域是否可点击，默认不可点击并且不会将点击事件进行传递。
        // Requests the token with a timeout of 5000; the result arrives later through
        // mTokenResultListener.
        getLoginToken(5000);
    }

    public void getLoginToken(int timeout) {
        mPhoneNumberAuthHelper.getLoginToken(OneKeyLoginActivity.this, timeout);
    }

    public void getResultWithToken(String token) {
        // The token is exchanged through MockRequest.getPhoneNumber off the UI thread, and only
        // the follow-up work returns to the UI thread.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                final String result = MockRequest.getPhoneNumber(token);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "阿里返回成功");
                        // The exchange reply is JSON; only its "token" field is passed on, as the
                        // authorization code for the backend login.
                        loginOne(JsonUtils.getString(result, "token"));
                        // The auth page closes after loginOne has started its request, so the page
                        // stays up until the request is under way.
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d(TAG, this.getLocalClassName() + "--onPause");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.d(TAG, this.getLocalClassName() + "--onRestart");
    }


    /**
     * token进行登录
     */
    private void loginOne(String authorizationCode) {
        // Three requests are nested so each starts only after the one before it succeeds: the
        // login gives the auth token, getUserInfo gives the profile, and getHealthInitInfo gives
        // body data and goals.
        HttpUtils.loginOne(authorizationCode, BusinessApp.getInstance().getPackageName(), new HttpUtils.HttpCallBack<AuthBean>() {
            @Override
            public void before() {
            }

            @Override
            public void success(AuthBean authBean) {
                // Runs before any UserInfo is saved, so in guest mode it still reads the guest's
                // stored UserInfo and not the one written later in this chain.
                unbindGuestDevice();
                // The new auth token is stored before getUserInfo is called.
                CacheDataHelper.INSTANCE.updateToken(authBean);
                HttpUtils.getUserInfo(new HttpUtils.HttpCallBack<UserInfoBean>() {
                    @Override
                    public void before() {

                    }

                    @Override
                    public void success(UserInfoBean userInfoBean) {
                        LogUtil.d(TAG, "一键登录 登录成功");
                        // The profile is cached here, and its id is what the health-init request
                        // asks about.
                        CacheDataHelper.INSTANCE.saveLoginData(userInfoBean);
                        HttpUtils.getHealthInitInfo("user", userInfoBean.getId(), new HttpUtils.HttpCallBack<SportInitInfo>() {
                            @Override
                            public void before() {

                            }

                            @Override
                            public void success(SportInitInfo sportInitInfo) {
                                Log.d(TAG, CacheDataHelper.INSTANCE.getUserEmail() + "初始化信息：" + sportInitInfo);
                                UserInfo userInfo = SPManager.getUserInfo();
                                // On a first login no UserInfo is stored yet, so a new one takes the server's profile.
                                if (userInfo == null) {
                                    userInfo = new UserInfo();
                                }
                                // A gender of -1 marks health-init data that holds nothing to
                                // copy; in that case the stored body data, goals and units are
                                // left as they are.
                                if (sportInitInfo != null && sportInitInfo.getGender() != -1) {
                                    userInfo.setGender(sportInitInfo.getGender());
                                    userInfo.setTargetCalories(sportInitInfo.getHeat_goal_int());
                                    userInfo.setTargetDistance(sportInitInfo.getDis_goal_int());
                                    userInfo.setTargetSteps(sportInitInfo.getStep_goal_int());
                                    userInfo.setTargetWeight(sportInitInfo.getWeight_goal());
                                    userInfo.setBirthday(sportInitInfo.getBirthday());
                                    userInfo.setWeight(sportInitInfo.getWeight());
                                    userInfo.setHeight(sportInitInfo.getHeight());
                                    userInfo.setTargetSportDuration(sportInitInfo.getDuration_goal());
                                    userInfo.setDistanceUnit(sportInitInfo.getDistance_unit());
                                    userInfo.setWeightUnit(sportInitInfo.getWeight_unit());
                                    userInfo.setHeightUnit(sportInitInfo.getHeight_unit());
                                    userInfo.setWeekStartDay(sportInitInfo.getStartWeek_unit());
                                    userInfo.setTemperatureUnit(sportInitInfo.getWeahter_unit());
                                    SPManager.saveUserInfo(userInfo);
                                }

                                // This block runs even when the check above was skipped.
                                LoginEntity loginEntity = new LoginEntity();
                                // Identity and policy fields always come from the user-info reply,
                                // so they overwrite whatever the stored or new UserInfo held.
                                userInfo.setAvatarUrl(userInfoBean.getPicture());
                                userInfo.setId(userInfoBean.getId());
                                userInfo.setNickname(userInfoBean.getNickname());
                                userInfo.setUsername(userInfoBean.getEmail());
                                userInfo.setPhone(userInfoBean.getPhone());
                                userInfo.setPrivacyPolicyVersion(userInfoBean.getPrivacyPolicyVersion());
                                userInfo.setUserAgreementVersion(userInfoBean.getUserAgreementVersion());
                                loginEntity.setUserInfo(userInfo);
                                // If getHealthInitInfo fails, its error callback shows the fail
                                // dialog instead of reaching saveData.
                                saveData(loginEntity);
                            }

                            @Override
                            public void error(int code, String message) {
                                Log.e(TAG, "初始化信息错误：" + code + "=====" + message);
                                showFailDialog();
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }

                    @Override
                    public void error(int code, String message) {
                        Log.e(TAG, "登录错误：" + code + "=====" + message);
                        showFailDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void error(int code, String message) {
                // A failed backend login goes straight to the fallback screen without trying the
                // later requests.
                showFailDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Called only with the LoginEntity built in loginOne, which carries just the merged UserInfo.
     */
    private void saveData(LoginEntity loginEntity) {
        // The flag is cleared first and is set to true again in coverDeviceData only when the
        // server returns a non-empty device list.
        SPManager.saveRequestDeviceListSucceed(false);
        SPManager.saveToken(loginEntity.getToken());
        HealthDataDownloadState healthDataDownloadState = new HealthDataDownloadState(true);
        SPManager.saveHealthDataDownloadState(healthDataDownloadState);
        UserInfo userInfo = loginEntity.getUserInfo();
        if (userInfo != null) {
            // Marked as uploaded before it is saved, since this data came from the server.
            userInfo.uploaded = true;
            HealthDataManager.getInstance().setUserId(userInfo.getId());
            // The login user id is set before coverDeviceData runs, and that method then reads the
            // user id through DeviceSetActions.getUserId for its request.
            DeviceSetActions.setLoginUserId(BusinessApp.getInstance(), userInfo.getId());
            coverDeviceData();
            PolicyVersionEntity entity = new PolicyVersionEntity(userInfo.getPrivacyPolicyVersion()
                    , userInfo.getUserAgreementVersion());
            SPManager.savePolicyVersion(entity);
        }
        // Saved again here, so the uploaded flag and the identity fields set in loginOne are
        // stored.
        SPManager.saveUserInfo(userInfo);
        // When isSameMobileLogin reports false, the saved health-data download record is cleared
        // to null.
        if (!loginEntity.isSameMobileLogin(BusinessApp.getInstance())) {
            SPManager.saveHealthDataDownloadRecord(null);
        }
    }

    private void coverDeviceData() {
        HttpUtils.getBindDevices(DeviceSetActions.getUserId(), new HttpUtils.HttpCallBack<List<BindDeviceBean>>() {
            @Override
            public void before() {
            }

            @Override
            public void success(List<BindDeviceBean> bindDeviceBeans) {
                // Locally stored uploaded devices for this user are deleted first (the insert runs
                // from the delete's callback), so the server list replaces them instead of merging with them.
                if (ListUtils.isEmpty(bindDeviceBeans)) DeviceSetActions.deleteUploadedDeviceListByUserId(DeviceCache.getUserId(), null);
                if (ListUtils.isNotEmpty(bindDeviceBeans)) {
                    LogUtil.printObject("coverDeviceData", bindDeviceBeans);
                    List<DeviceInfoEntry> deviceInfoEntries = new ArrayList<>();
                    BleDeviceEntity currentDevice = null;
                    long currentDeviceBindTime = 0;
                    for (int i = 0; i < bindDeviceBeans.size(); i++) {
                        BindDeviceBean bean = bindDeviceBeans.get(i);
                        finalBindDeviceBean=bean;
                        // The first server device counts as current when no device address is
                        // cached; otherwise a device counts only if its MAC equals the cached
                        // address. For example, with an empty cached address and devices [A, B], A
                        // is current; with B's MAC cached, B is current; with an unknown MAC
                        // cached, none is.
                        boolean isCurrentBind = (TextUtils.isEmpty(DeviceCache.getBindDevice().getDeviceAddress()) && i == 0)
                                || bean.getTo().getMacAddress().equals(DeviceCache.getBindDevice().getDeviceAddress());
                        DeviceInfoEntry infoEntry = new DeviceInfoEntry();
                        // Maps each device MAC to its server binding id, and the same id is also
                        // stored in hardwareVersionComm.
                        CacheDataHelper.INSTANCE.setRelationId(bean.getTo().getMacAddress(), bean.getId());
                        infoEntry.isCurrentBind = isCurrentBind ? 1 : 0;
                        // The creation time is a boxed Long here; date keeps it as decimal text,
                        // while currentDeviceBindTime keeps the number.
                        infoEntry.date = bean.getTo().getCreatedAt().toString();
                        // Every inserted device starts as not connected; the entries only record
                        // bindings.
                        infoEntry.status = ConnectStatusType.CONNECT_FAIL;
                        infoEntry.uId = DeviceCache.getUserId();
                        infoEntry.d_mac = bean.getTo().getMacAddress();
                        infoEntry.d_name = bean.getName();
                        // isUpLoad = 1 marks the rows that deleteUploadedDeviceListByUserId
                        // removes on the next login.
                        infoEntry.isUpLoad = 1;
                        infoEntry.hardwareVersionComm = bean.getId();
                        infoEntry.productType = DeviceConstant.ProductType.PRODUCT_WATCH;
                        infoEntry.brand = "TS";
                        infoEntry.displayName = bean.getName();
                        if (isCurrentBind) {
                            currentDevice = new BleDeviceEntity();
                            currentDevice.setDeviceName(infoEntry.displayName);
                            currentDevice.displayName = infoEntry.displayName;
                            currentDevice.setDeviceAddress(bean.getTo().getMacAddress());
                            currentDevice.setDeviceType(bean.getTo().getDeviceType());
                            // If more than one device matches, the last match wins, because
                            // currentDevice is replaced on each one.
                            currentDeviceBindTime = bean.getTo().getCreatedAt();
                        }
                        deviceInfoEntries.add(infoEntry);
                    }
                    if (ListUtils.isNotEmpty(deviceInfoEntries)) {
                        BleDeviceEntity finalCurrentDevice = currentDevice;
                        long finalCurrentDeviceBindTime = currentDeviceBindTime;
                        // The insert starts from the delete's callback, so the new rows are
                        // written only after the old uploaded rows are gone.
                        DeviceSetActions.deleteUploadedDeviceListByUserId(DeviceCache.getUserId(), deleted -> DeviceSetActions.insertBindDeviceList(deviceInfoEntries, new ComCallBack<Boolean>() {
                            @Override
                            public void onResult(Boolean aBoolean) {
                                if (finalCurrentDevice != null) {
                                    DeviceSetActions.saveBindData(finalCurrentDevice, finalCurrentDeviceBindTime);
                                } else {
                                    // If no device counted as current, the first server device is
                                    // passed to resetToDevice instead.
                                    DeviceBindActions.resetToDevice(deviceInfoEntries.get(0).d_mac, null);
                                }
                                SPManager.setNeedShowNotifyUsePermissionDialog(true);
                                EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS);
                            }
                        }));
                    }
                    // Set as soon as the delete is started, without waiting for the insert
                    // callback.
                    SPManager.saveRequestDeviceListSucceed(true);
                }
            }

            @Override
            public void error(int code, String message) {
                // A failed device request is only logged; the login stays valid and onFinish still
                // opens MainActivity.
                LogUtil.e("getBindDevices", "error: " + code + ", " + message);
            }

            @Override
            public void onFinish() {
                // MainActivity opens only from onFinish, not from success or error, so the device
                // delete and insert callbacks may still be running after this activity finishes.
                Intent intent = new Intent(OneKeyLoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 with result code 1 is handled, and that result must carry a "result"
        // JSON extra whose "token" field goes to loginOne as on the SDK route.
        if (requestCode == 1002) {
            if (resultCode == 1) {
                String resultData = data.getStringExtra("result");
                String str = JsonUtils.getString(resultData, "token");
                loginOne(str);
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the email-only route this activity has already finished, and on the non-Chinese route
        // mUIConfig was never built, so only the SDK route forwards onResume.
        if (!BasicConfig.isOnlyEmailLogin) {
            if (mUIConfig != null)
                mUIConfig.onResume();
        }
        LogUtil.d(TAG, "--onResume");
    }


    public Boolean isInGuestMode() {
        // Reads the guest flag from CacheDataHelper, and unbindGuestDevice decides on it.
        return CacheDataHelper.INSTANCE.getIsInGuest();
    }

    /**
     * 游客模式解绑删除
     */
    public void unbindGuestDevice() {
        // Does nothing unless guest mode is on and a stored UserInfo exists; its id is used to
        // find both the guest's health data and devices.
        if (isInGuestMode()) {
            UserInfo entity = SPManager.getUserInfo();
            if (entity != null) {
                String id = entity.getId();
                // Health data is deleted at once, while devices are looked up and unbound through
                // callbacks that the login chain does not wait for.
                HealthDataManager.getInstance().deleteAllHealthDataById(id);
                DeviceBindActions.getBindDeviceListByUid(id, new ComCallBack<List<DeviceInfoEntry>>() {
                    @Override
                    public void onResult(List<DeviceInfoEntry> deviceInfoEntries) {
                        if (deviceInfoEntries != null && !deviceInfoEntries.isEmpty()) {
                            for (DeviceInfoEntry entry : deviceInfoEntries) {
                                // Null entries are skipped, and each unbind result is only logged,
                                // so a failed unbind does not stop the login.
                                if (entry == null) continue;
                                LogUtil.dSave("解绑游客模式", "解绑设备：" + deviceInfoEntries);
                                BleDeviceEntity deviceEntity = new BleDeviceEntity();
                                deviceEntity.deviceType = entry.d_type;
                                deviceEntity.deviceName = entry.d_name;
                                deviceEntity.deviceAddress = entry.d_mac;
                                DeviceBindActions.unBind(deviceEntity, new DeviceSetCallBack() {
                                    @Override
                                    public void onResult(int i, String s) {
                                        LogUtil.dSave("解绑游客模式", "解绑结果：" + i);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }
}
