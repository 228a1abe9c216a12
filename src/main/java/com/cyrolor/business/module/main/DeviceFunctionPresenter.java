/*
 * Loads the current user's bound devices from local storage and, when that list is empty and the
 * user is logged in, from the server. Server results are mapped to DeviceInfoEntry rows, written
 * locally by deleting the user's uploaded rows and then inserting, and the current device is
 * saved. Both paths end in formatDeviceList, which turns entries into list items with current
 * devices first and passes them to the view. mDeviceList and deviceInfoEntries are shared between
 * these steps, and getDeviceList clears both before each load. uploadBoundDevices sends the bound
 * device to the server and flags its local row as uploaded.
 */
package com.cyrolor.business.module.main;

import android.text.TextUtils;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.base.BaseDevicePresenter;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.entity.RecommendEntity;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.data.model.sj.DeviceModelListBean;
import com.cyrolor.data.constants.DeviceConstant;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceFunctionPresenter extends BaseDevicePresenter<DeviceFunctionFragmentView> {
    /**
     * False until the first requestRecommendList call; that call only sets it, and later calls
     * rebuild mRecommendList from the cached recommendations.
     */
    private boolean requestRecommendListSucceed;
    private String TAG = "DeviceFunctionPresenter";

    /**
     * MAC of the device being switched to; the matching list item gets isSwitchTryToConnect set.
     */
    public String switchDeviceMac = "";
    /**
     * formatDeviceList appends to this list and returns it, so it must be cleared before each load
     * or items would repeat.
     */
    public List<MultiTypeDataModel<BleDevice>> mDeviceList = new ArrayList<>();
    /**
     * Filled from the server response and formatted in onFinish, so when the request fails or
     * returns nothing the view gets the empty list left by getDeviceList's clear.
     */
    private final ArrayList<DeviceInfoEntry> deviceInfoEntries = new ArrayList<>();

    public List<RecommendEntity> mRecommendList = new ArrayList<>();

    public void requestRecommendList() {
        if (requestRecommendListSucceed) {
            List<RecommendEntity> mList = SPManager.getProductRecommendList();
            formatRecommendList(mList);
        } else {
            requestRecommendListSucceed = true;
        }


    }


    private void formatRecommendList(List<RecommendEntity> mList) {
        // A null or empty list keeps the previous recommendations; otherwise only items whose
        // endTime in milliseconds has not passed are kept, e.g. endTime equal to now still counts.
        if (mList != null && !mList.isEmpty()) {
            mRecommendList.clear();
            for (RecommendEntity item : mList) {
                if (item != null && item.endTime >= System.currentTimeMillis()) {
                    mRecommendList.add(item);
                }
            }
        }
    }

    public void getDeviceList() {
        // Cleared before the asynchronous load so its results do not append to those of a previous
        // call.
        mDeviceList.clear();
        deviceInfoEntries.clear();
        DeviceBindActions.getBindDeviceListByUid(DeviceSetActions.getUserId(), list -> {
            // An empty local list triggers a server fetch only when logged in; when logged out the
            // empty list takes the else branch and the view receives an empty list.
            if (list.isEmpty() && isLogin()) {
                requestDeviceList();
            } else {
                SPManager.saveRequestDeviceListSucceed(true);
                if (isViewExits()) {
                    getView().onGetDataList(formatDeviceList(list));
                }
            }
        });
    }

    private void requestDeviceList() {
        HttpUtils.getBindDevices(DeviceSetActions.getUserId(), new HttpUtils.HttpCallBack<List<BindDeviceBean>>() {
            @Override
            public void before() {

            }

            @Override
            public void success(List<BindDeviceBean> bindDeviceBeanList) {
                String userID = DeviceCache.getUserId();
                // Removes uploaded entries for this user before the server list is written back
                // (the insert runs from the delete's callback), so the local table mirrors the server.
                if (ListUtils.isEmpty(bindDeviceBeanList)) DeviceSetActions.deleteUploadedDeviceListByUserId(userID, null);
                BleDeviceEntity deviceBean = null;//当前对象
                long createdAt=0;
                if (ListUtils.isNotEmpty(bindDeviceBeanList)) {
                    LogUtil.printObject("coverDeviceData", bindDeviceBeanList);
                    for (int i = 0; i < bindDeviceBeanList.size(); i++) {
                        BindDeviceBean bindDeviceBean = bindDeviceBeanList.get(i);
                        DeviceInfoEntry entry = new DeviceInfoEntry();

                        //把devicebindid保存到内存中
                        CacheDataHelper.INSTANCE.setRelationId(bindDeviceBean.to.mac, bindDeviceBean.id);

                        // Evaluated as (no cached MAC and first item) or (MAC matches the cached
                        // device), so the first server device becomes current only when nothing is
                        // cached.
                        if (TextUtils.isEmpty(DeviceCache.getBindDevice().deviceAddress) && (i == 0) || bindDeviceBean.to.mac.equals(DeviceCache.getBindDevice().deviceAddress)) {
                            entry.isCurrentBind = 1;
                        } else {
                            entry.isCurrentBind = 0;
                        }
                        //创建日期
                        entry.date = String.valueOf(bindDeviceBean.to.getCreatedAt());
                        //用户id
                        entry.uId = DeviceCache.getUserId();
                        //mac地址
                        entry.d_mac = bindDeviceBean.to.mac;
                        //服务端自定义名称
                        entry.d_name = bindDeviceBean.name;
                        // Server rows are stored as uploaded (1); uploadBoundDevices later sets
                        // the flag to 0 on loaded entries before uploading again.
                        entry.isUpLoad = 1;
                        // The server's binding id is kept in this field of the local row.
                        entry.hardwareVersionComm = bindDeviceBean.id;
                        BleDeviceEntity currentDevice = DeviceCache.getBindDevice();
                        LogUtil.dSave("当前设备连接状态", "当前设备连接状态2：" + GsonUtil.toJson(currentDevice));
                        // Only the entry whose MAC matches the cached device keeps its live
                        // connection state; every other entry is shown as not connected.
                        if (currentDevice == null || !currentDevice.deviceAddress.equals(entry.d_mac)) {
                            //当前设备没有连接
                            entry.status = ConnectStatusType.CONNECT_FAIL;
                        } else {
                            entry.status = currentDevice.connStatus;
                        }
                        entry.productType = DeviceConstant.ProductType.PRODUCT_WATCH;
                        entry.brand = "TS";
                        //需要获取到本地默认的图片映射,设置页面也是使用这个deviceType
                        DeviceModelListBean.DeviceItem deviceModelItem = DeviceCache.getDeviceModelItemByDisplayName(bindDeviceBean.name);

                        // A model found by display name supplies the local model code used for the
                        // image; otherwise the server's device type is used.
                        if (deviceModelItem != null) {
                            entry.productCode = deviceModelItem.getDeviceModel();
                            entry.d_type = deviceModelItem.getDeviceModel();
                        } else {
                            entry.productCode = bindDeviceBean.to.getDeviceType();
                            entry.d_type = bindDeviceBean.to.getDeviceType();
                        }


                        // productCode ends as the server's device type whichever branch ran above,
                        // while d_type keeps the model lookup result.
                        entry.productCode = bindDeviceBean.to.getDeviceType();
                        entry.displayName = bindDeviceBean.name;

                        //当前绑定的设备
                        int isCurrentBind = entry.isCurrentBind;
                        // If several entries are marked current, the last one supplies deviceBean
                        // and its creation time.
                        if (isCurrentBind != 0) {
                            createdAt=bindDeviceBean.to.getCreatedAt();
                            deviceBean = new BleDeviceEntity();
                            deviceBean.deviceName = entry.displayName;
                            deviceBean.displayName = entry.displayName;
                            deviceBean.deviceAddress = bindDeviceBean.to.mac;
                            deviceBean.deviceType = bindDeviceBean.to.getDeviceType();
                        }
                        deviceInfoEntries.add(entry);
                    }//end for

                    // The insert runs only from the delete's callback, so the new rows cannot be
                    // removed by that delete.
                    if (ListUtils.isNotEmpty(deviceInfoEntries)) {
                        BleDeviceEntity finalCurrentDevice = deviceBean;
                        long finalCurrentDeviceBindTime = createdAt;
                        DeviceSetActions.deleteUploadedDeviceListByUserId(userID, deleted -> DeviceSetActions.insertBindDeviceList(deviceInfoEntries, new ComCallBack<Boolean>() {   //更新到本地
                            @Override
                            public void onResult(Boolean success) {
                                // When no entry was marked current, the first server device is
                                // made the bound device instead.
                                if (finalCurrentDevice != null) {
                                    DeviceSetActions.saveBindData(finalCurrentDevice, finalCurrentDeviceBindTime);
                                } else {
                                    DeviceBindActions.resetToDevice(deviceInfoEntries.get(0).d_mac, null);
                                }
                                SPManager.setNeedShowNotifyUsePermissionDialog(true);
                                // Other screens are notified only after the local table and bound
                                // device have been updated.
                                EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS);
                            }
                        }));
                    }
                }
                // Recorded as a success even when the server returned no devices.
                SPManager.saveRequestDeviceListSucceed(true);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                // Records the failure; the view still gets a list from onFinish.
                SPManager.saveRequestDeviceListSucceed(false);
            }

            @Override
            public void onFinish() {
                LogUtil.dSave(TAG, "getBindDevices onFinish deviceInfoEntries：" + deviceInfoEntries);
                if (isViewExits()) {
                    getView().onGetDataList(formatDeviceList(deviceInfoEntries));
                }
            }
        });
    }

    private List<MultiTypeDataModel<BleDevice>> formatDeviceList(List<DeviceInfoEntry> list) {
        // An empty input returns mDeviceList as it stands, which is empty after getDeviceList's
        // clear.
        if (list.size() > 0) {
            List<MultiTypeDataModel<BleDevice>> currentBindDeviceList = new ArrayList<>();
            List<MultiTypeDataModel<BleDevice>> otherBindDeviceList = new ArrayList<>();
            // Battery and charging state come from the connected device and are copied onto every
            // item.
            int energe = DeviceSetActions.getDeviceBaseInfo().energe;
            boolean isCharging = DeviceSetActions.getDeviceBaseInfo().isCharging;
            String currentMac = DeviceSetActions.getBindDevice().deviceAddress;
            for (DeviceInfoEntry entry : list) {
                if (entry == null) {
                    continue;
                }
                BleDevice bd = new BleDevice();
                bd.connectState = entry.status;//连接状态
                bd.deviceType = entry.productCode; //设备类型
                if (TextUtils.isEmpty(bd.deviceType)) {
                    bd.deviceType = entry.d_type;
                }
                bd.name = entry.displayName;//设备名称

                // A missing name falls back to the display name of the model found for the device
                // type.
                if (TextUtils.isEmpty(bd.name) && !TextUtils.isEmpty(bd.deviceType)) {
                    bd.name = DeviceCache.getDeviceModelItem(bd.deviceType).getDeviceDisplayName();
                }

                bd.mac = entry.d_mac;
                // 2 marks an item as the current device and 3 as any other device; the checks
                // below may switch it to 3.
                bd.beanType = 2;
                bd.isCurrentBind = entry.isCurrentBind;
                bd.isSwitchTryToConnect = TextUtils.equals(switchDeviceMac, entry.d_mac);
                bd.version = entry.firmwareVersionComm;
                bd.battery = energe;
                bd.isCharging = isCharging;

                MultiTypeDataModel<BleDevice> multiTypeDataModel = new MultiTypeDataModel<>(19, bd);
                // An entry flagged current but whose MAC differs from the bound MAC is demoted: a
                // connecting state becomes failed with beanType left at 2, otherwise beanType
                // becomes 3; it still goes in the first group.
                if (entry.isCurrentBind == 1) {
                    if (!TextUtils.equals(bd.mac, currentMac)) {
                        bd.isCurrentBind = 0;
                        if (bd.connectState == ConnectStatusType.CONNECT_ING) {
                            bd.connectState = ConnectStatusType.CONNECT_FAIL;
                        } else {
                            bd.beanType = 3;
                        }
                    }
                    currentBindDeviceList.add(multiTypeDataModel);
                } else {
                    // Non-current devices are always shown as disconnected.
                    bd.beanType = 3;
                    bd.connectState = ConnectStatusType.CONNECT_FAIL;
                    otherBindDeviceList.add(multiTypeDataModel);
                }

            }
            // Current devices come first, then the rest, each group in input order.
            mDeviceList.addAll(currentBindDeviceList);
            mDeviceList.addAll(otherBindDeviceList);
        }
        return mDeviceList;
    }

    /**
     * Uploads the current bound device to the server, but only when local bound rows exist and a
     * login token is stored.
     */
    public void uploadBoundDevices() {

        DeviceBindActions.getBindDeviceListByUid(DeviceSetActions.getUserId(), result -> {
            if (result == null || result.isEmpty()) {
                return;
            }
            String token = SPManager.getToken();
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // 将上传状态都改为未上传
            for (int i = 0; i < result.size(); i++) {
                result.get(i).isUpLoad = 0;
            }
            BleDeviceEntity deviceBean = DeviceSetActions.getBindDevice();
            // Only the current bound device is sent, named by its display name or, when that is
            // empty, by its device name.
            HttpUtils.bindDevice(DeviceCache.getUserId(),
                    DeviceSetActions.getBindDevice().getDeviceId(),
                    (TextUtils.isEmpty(deviceBean.displayName) ? deviceBean.deviceName : deviceBean.displayName),
                    new HttpUtils.HttpCallBack<BindDeviceBean>() {
                        @Override
                        public void before() {

                        }

                        @Override
                        public void success(BindDeviceBean data) {
                            // Caches the new binding id under the bound MAC for later lookups.
                            CacheDataHelper.INSTANCE.setRelationId(DeviceCache.getBindMac(), data.getId());

                            for (final DeviceInfoEntry deviceInfoEntry : result) {
                                // Skips null rows and rows for other devices, so only the uploaded
                                // device's stored flag changes.
                                if (deviceInfoEntry == null || !TextUtils.equals(deviceInfoEntry.d_mac, deviceBean.deviceAddress)) {
                                    continue;
                                }
                                DeviceInfoItemDao.getInstance().updateDeviceIsUpLoad(DeviceSetActions.getUserId(), deviceInfoEntry.d_mac);
                            }
                        }

                        @Override
                        public void error(int i, String s) {
                            // A failure is only logged; stored rows keep their earlier upload
                            // flags.
                            LogUtil.e("uploadBoundDevices onFailed，code ：" + i + "，message ：" + s);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });

        });
    }
}
