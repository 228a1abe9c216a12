/*
 * Runs MainActivity's background work: reconnecting to the bound device, uploading the stored user
 * profile and the bound device to the server, checking policy versions and fetching device-type
 * info. Most methods return early when a precondition fails, such as Bluetooth being off, no login
 * token, no network or no stored UserInfo. Network calls go through HttpUtils callbacks. Results
 * are written to local stores (CacheDataHelper, DeviceCache, DeviceInfoItemDao) or, for a changed
 * policy version, posted as a POLICY_UPDATED event-bus event.
 */
package com.cyrolor.business.module.main;

import android.text.TextUtils;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.base.BaseDevicePresenter;
import com.cyrolor.business.module.account.presenter.UserInfoSettingPresenter;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.entity.PolicyVersionEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.watch.bind.BaseDeviceBind;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.utils.NetworkUtil;

import java.util.List;

/**
 * main presenter
 */
public class MainPresenter extends BaseDevicePresenter {

    /**
     * Connects only when Bluetooth is enabled, a device is bound, no connection exists or is in
     * progress, and BaseDeviceBind.isBoundByOther is false. The callback passed is null, so the
     * outcome is not reported here.
     */
    public void autoConnectDevice() {
        if (!isBleEnable()) {
            return;
        }
        if (DeviceBindActions.isBinded()) {
            if (!DeviceBindActions.isConnected() && !DeviceBindActions.isConnecting()) {
                if (!BaseDeviceBind.isBoundByOther) {
                    DeviceBindActions.autoConnect(null);
                }

            }
        }

    }

    public void uploadUserInfo() {
        UserInfo userInfo = SPManager.getUserInfo();
        // The user id is copied into HealthDataManager before the token and network checks, so
        // this step runs even when logged out or offline.
        if (TextUtils.isEmpty(HealthDataManager.getInstance().getUserId()) && null != userInfo) {
            HealthDataManager.getInstance().setUserId(userInfo.getId());
        }
        if (TextUtils.isEmpty(SPManager.getToken())) {
            return;
        }
        if (!NetworkUtil.isConnected(BusinessApp.getInstance())) {
            return;
        }
        // An already uploaded profile, or none, is skipped.
        if (null == userInfo || userInfo.uploaded) {
            return;
        }
        // Sent as the policy prompt and the profile screens send it: the agreed versions, then the profile; marked
        // uploaded once both are kept, pending otherwise.
        new UserInfoSettingPresenter<>().uploadUserInfo(userInfo);
    }

    public void uploadBoundDevices() {
        if (!NetworkUtil.isConnected(BusinessApp.getInstance())) {
            return;
        }
        // Does nothing further when the server-side device list is null or empty.
        DeviceBindActions.getBindDeviceListByUid(DeviceSetActions.getUserId(), result -> {
            if (result != null && !result.isEmpty()) {
                // Needs both the bound device's id and a login token before the bind is reported
                // to the server.
                if (TextUtils.isEmpty(DeviceSetActions.getBindDevice().getDeviceId())) {
                    return;
                }
                if (TextUtils.isEmpty(SPManager.getToken())) {
                    return;
                }
                // Read once before the request, so success compares entries against the device
                // that was bound at request time. If displayName is empty, deviceName is sent as
                // the name.
                BleDeviceEntity bleDeviceEntity = DeviceCache.getBindDevice();

                HttpUtils.bindDevice(DeviceCache.getUserId(), DeviceSetActions.getBindDevice().getDeviceId(),
                        TextUtils.isEmpty(bleDeviceEntity.displayName) ? bleDeviceEntity.deviceName : bleDeviceEntity.displayName,
                        new HttpUtils.HttpCallBack<BindDeviceBean>() {
                            @Override
                            public void before() {

                            }

                            @Override
                            public void success(BindDeviceBean bindDeviceBean) {
                                //缓存设备绑定关系 id，并标记设备已上传
                                CacheDataHelper.INSTANCE.setRelationId(DeviceCache.getBindMac(), bindDeviceBean.getId());
                                // On success only the bound device's entry is marked as uploaded
                                // for the current user.
                                for (DeviceInfoEntry deviceInfoEntry : (List<DeviceInfoEntry>) result) {
                                    // Null entries are skipped, and an entry matches when its
                                    // d_mac equals the bound entity's deviceAddress.
                                    if (deviceInfoEntry == null || !TextUtils.equals(deviceInfoEntry.d_mac, bleDeviceEntity.deviceAddress)) {
                                        continue;
                                    }
                                    DeviceInfoItemDao.getInstance().updateDeviceIsUpLoad(DeviceSetActions.getUserId(), deviceInfoEntry.d_mac);
                                }
                            }

                            @Override
                            public void error(int code, String msg) {
                                LogUtil.e("uploadBoundDevices onFailed，code ：" + code + "，message ：" + msg);
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
            }
        });
    }

    /**
     * Runs only when a UserInfo is stored. A failed request is only logged and changes nothing.
     */
    public void requestPolicyVersion() {

        UserInfo userInfo = SPManager.getUserInfo();
        if (null == userInfo) {
            return;
        }
        HttpUtils.requestPolicyVersion(new HttpUtils.HttpCallBack<PolicyVersionEntity>() {
            @Override
            public void before() {

            }

            @Override
            public void success(PolicyVersionEntity policyVersionEntity) {
                updatePolicy(policyVersionEntity);
            }

            @Override
            public void error(int code, String msg) {
                LogUtil.e("requestPolicyVersion onFailed，code ：" + code + "，message ：" + msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Both versions must match for nothing to happen. For example, server privacy "2" against
     * stored "1" posts the event with the server entity. TextUtils.equals treats two nulls as
     * equal, so both values missing counts as a match.
     */
    private void updatePolicy(PolicyVersionEntity policyVersionEntity) {
        if (null == policyVersionEntity) {
            return;
        }
        UserInfo userInfo = SPManager.getUserInfo();
        if (null == userInfo) {
            return;
        }
        boolean equalPrivacyPolicy = TextUtils.equals(policyVersionEntity.privacyPolicyVersion, userInfo.getPrivacyPolicyVersion());
        boolean equalUserPolicy = TextUtils.equals(policyVersionEntity.userAgreementVersion, userInfo.getUserAgreementVersion());
        if (equalPrivacyPolicy && equalUserPolicy) {
            //版本号一致,不需要重新跳转
            LogUtil.d("Same policy version");
            return;
        }
        EventBusManager.post(new BaseEvent(EventConstant.POLICY_UPDATED, policyVersionEntity));
    }


    public void getDeviceTypeList() {
        // Sends the package name and version code. On success the raw response string is cached in
        // DeviceCache and errors are ignored. saveSupportDeviceType runs in onFinish, not in
        // success.
        HttpUtils.requestDeviceTypeInfo(BusinessApp.getInstance().getPackageName(), BusinessApp.getInstance().getmVersionCode(), new HttpUtils.HttpCallBack<String>() {
            @Override
            public void success(String s) {
                DeviceCache.saveDeviceModelStr(s);
            }

            @Override
            public void error(int i, String s) {

            }

            @Override
            public void before() {

            }

            @Override
            public void onFinish() {
                CacheDataHelper.INSTANCE.saveSupportDeviceType();
            }
        });

    }

}
