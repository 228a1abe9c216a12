/*
 * Builds the device page's list of bound devices and keeps the local bound-device records in step
 * with the server. getDeviceList reads the local records and, when they are empty for a logged-in
 * user whose server list was never fetched, calls requestDeviceList. Otherwise it formats the
 * local records directly. requestDeviceList rebuilds deviceInfoEntries from the server response,
 * replaces the uploaded local records with it, and then formats the in-memory entries.
 * formatDeviceList puts rows flagged as current first and pushes a copy to the view.
 * deleteUnbindDevice unbinds a device on the server, and uploadBoundDevices reports the locally
 * bound device after login.
 */
package com.cyrolor.business.module.device.function.presenter;

import android.text.TextUtils;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.base.BaseDevicePresenter;
import com.cyrolor.business.module.device.function.view.DeviceFragmentView;
import com.cyrolor.business.module.main.UnbindDeviceCallback;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.data.model.sj.DeviceModelListBean;
import com.cyrolor.data.constants.DeviceConstant;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragmentPresenter extends BaseDevicePresenter<DeviceFragmentView> {

    public static final String TAG = "DeviceFragmentPresenter";

    /**
     * When a row's MAC matches this value, formatDeviceList sets that row's isSwitchTryToConnect;
     * callers set it.
     */
    public String switchDeviceMac = "";

    /**
     * Holds the entries built from the last server response. The insert callback and onFinish read
     * this same list, so each successful response clears it first. On an error the previous
     * contents stay and are formatted again.
     */
    private final ArrayList<DeviceInfoEntry> deviceInfoEntries = new ArrayList<>();

    /**
     * Rebuilt by each formatDeviceList call; the view gets a copy, not this list.
     */
    public List<MultiTypeDataModel> mDeviceList = new ArrayList<>();

    public DeviceFragmentPresenter() {
    }

    /**
     * 获取本地或远程设备列表
     */
    public void getDeviceList() {
        DeviceBindActions.getBindDeviceListByUid(DeviceSetActions.getUserId(), infoList -> {
            // 本地列表为空、已登录且未成功请求过时，就去请求接口
            if (infoList.isEmpty() && isLogin() && !SPManager.isRequestDeviceListSucceed()) {
                LogUtil.dSave(TAG, "requestDeviceList");
                requestDeviceList();
            } else {
                LogUtil.dSave(TAG, "formatDeviceList");
                // The success flag is set here even when the local list is empty because the user
                // is not logged in. After that, an empty list no longer triggers a server request
                // until an error resets the flag.
                SPManager.saveRequestDeviceListSucceed(true);
                formatDeviceList(infoList);// 使用本地缓存处理设备列表
            }
        });
    }


    /**
     * 请求设备列表
     */
    public void requestDeviceList() {
        HttpUtils.getBindDevices(DeviceSetActions.getUserId(), new HttpUtils.HttpCallBack<List<BindDeviceBean>>() {
            @Override
            public void success(List<BindDeviceBean> result) {
                LogUtil.dSave(TAG, "getBindDevices success:" + result);
                String userId = DeviceCache.getUserId();
                // 先删除本地已上传的设备，再以服务器列表为准写入 (the insert runs from the delete's callback)
                if (ListUtils.isEmpty(result)) {
                    // An empty server list clears the entries and deletes the uploaded local
                    // records, with no callback; onFinish then hands the view an empty list.
                    deviceInfoEntries.clear();
                    DeviceSetActions.deleteUploadedDeviceListByUserId(userId, null);
                }
                if (ListUtils.isNotEmpty(result)) {
                    BleDeviceEntity device = null;
                    long date = 0;

                    deviceInfoEntries.clear();
                    LogUtil.printObject("coverDeviceData", result);
                    for (int i = 0; i < result.size(); i++) {
                        BindDeviceBean bean = result.get(i);
                        DeviceInfoEntry infoEntry = new DeviceInfoEntry();

                        // Maps the device MAC to its server binding id; deleteUnbindDevice reads
                        // this mapping to unbind.
                        CacheDataHelper.INSTANCE.setRelationId(bean.to.mac, bean.id);

                        // 设置是否是当前绑定的设备

                        final boolean isCurrent = TextUtils.isEmpty(DeviceCache.getBindDevice().deviceAddress) && i == 0 || bean.to.mac.equals(DeviceCache.getBindDevice().deviceAddress);

                        // Since && binds tighter than ||, a device counts as current if nothing is
                        // bound yet and it is the first entry, or if its MAC equals the bound
                        // address. With nothing bound, entry 0 is current; when bound to B in [A,
                        // B], only B is.
                        infoEntry.isCurrentBind = isCurrent ? 1 : 0;

                        infoEntry.date = String.valueOf(bean.to.getCreatedAt());
                        infoEntry.uId = DeviceCache.getUserId();
                        infoEntry.d_mac = bean.to.mac;
                        infoEntry.d_name = bean.to.name;
                        infoEntry.isUpLoad = 1;
                        infoEntry.hardwareVersionComm = bean.id;
                        // 判断连接状态

                        BleDeviceEntity bindDevice = DeviceCache.getBindDevice();
                        LogUtil.dSave("当前设备连接状态", "当前设备连接状态1：" + GsonUtil.toJson(bindDevice));
                        // Only the currently bound device keeps its live connection state; every
                        // other server entry starts as CONNECT_FAIL.
                        if (bindDevice != null
                                && bindDevice.deviceAddress.equals(infoEntry.d_mac)) {
                            infoEntry.status = bindDevice.connStatus;
                        } else {
                            infoEntry.status = ConnectStatusType.CONNECT_FAIL;
                        }

                        infoEntry.productType = DeviceConstant.ProductType.PRODUCT_WATCH;
                        infoEntry.brand = "TS";

                        // The device type comes from the model catalogue found by display name,
                        // and falls back to the server's device type when no model matches.
                        DeviceModelListBean.DeviceItem deviceModelItem = DeviceCache.getDeviceModelItemByDisplayName(bean.name);
                        if (deviceModelItem != null) {
                            infoEntry.productCode = deviceModelItem.getDeviceModel();
                            infoEntry.d_type = deviceModelItem.getDeviceModel();
                        } else {
                            infoEntry.productCode = bean.to.getDeviceType();
                            infoEntry.d_type = bean.to.getDeviceType();
                        }
                        infoEntry.productCode = bean.to.getDeviceType();
                        infoEntry.displayName = bean.name;


                        // This entity later becomes the bound device. If several entries qualify,
                        // the last one overwrites the earlier ones, and the creation time is taken
                        // from that same entry.
                        if (isCurrent) {
                            device = new BleDeviceEntity();
                            device.deviceName = infoEntry.displayName;
                            device.displayName = infoEntry.displayName;
                            device.deviceAddress = bean.to.mac;
                            device.deviceType = bean.to.getDeviceType();

                            date = bean.to.getCreatedAt();
                        }

                        deviceInfoEntries.add(infoEntry);
                    }
                    if (ListUtils.isNotEmpty(deviceInfoEntries)) {
                        final BleDeviceEntity finalDevice = device;
                        final long finalDate = date;
                        // The entity and time are copied to final locals so the nested callbacks
                        // can use them.
                        DeviceSetActions.deleteUploadedDeviceListByUserId(userId, deleted -> DeviceSetActions.insertBindDeviceList(deviceInfoEntries, new ComCallBack<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                // With a current device, it and its creation time are saved as the
                                // binding. Otherwise the binding is reset to the first server
                                // entry's MAC. In both cases the notification-permission dialog is
                                // flagged and DEVICE_BIND_SUCCESS is posted.
                                if (finalDevice != null) {
                                    DeviceSetActions.saveBindData(finalDevice, finalDate);
                                } else {
                                    DeviceBindActions.resetToDevice(deviceInfoEntries.get(0).d_mac, null);
                                }
                                //标记需要弹出通知使用权限弹窗
                                SPManager.setNeedShowNotifyUsePermissionDialog(true);
                                EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS);
                            }
                        }));
                    }
                }
                // Marked as succeeded even when the server list was empty, so getDeviceList will
                // not request again on its own.
                SPManager.saveRequestDeviceListSucceed(true);
            }

            @Override
            public void before() {
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                LogUtil.eSave(TAG, "getBindDevices error code:" + errorCode + " msg:" + errorMsg);
                // Clearing the flag lets the next getDeviceList with an empty local list retry the
                // request.
                SPManager.saveRequestDeviceListSucceed(false);
            }

            @Override
            public void onFinish() {
                LogUtil.dSave(TAG, "getBindDevices onFinish deviceInfoEntries：" + deviceInfoEntries);
                // The view is built from the in-memory entries, not by reading back the database
                // records written above.
                formatDeviceList(deviceInfoEntries);
            }
        });
    }


    /**
     * 根据内部数据列表，格式化业务层可用列表数据：当前绑定设备在前，其他设备在后。
     */
    private void formatDeviceList(List<DeviceInfoEntry> deviceInfoEntries) {
        // The list is cleared first, so an empty input still pushes an empty list to the view.
        mDeviceList.clear();
        if (!deviceInfoEntries.isEmpty()) {
            List<MultiTypeDataModel<BleDevice>> currentDevices = new ArrayList<>();
            List<MultiTypeDataModel<BleDevice>> otherDevices = new ArrayList<>();

            // Battery level and charging state come from the current device's base info and are
            // copied onto every row, not only the current one.
            int energe = DeviceSetActions.getDeviceBaseInfo().energe;
            boolean isCharging = DeviceSetActions.getDeviceBaseInfo().isCharging;

            String currentDeviceAddress = DeviceSetActions.getBindDevice().deviceAddress;

            for (DeviceInfoEntry entry : deviceInfoEntries) {
                if (entry == null) {
                    continue;
                }
                BleDevice bleDevice = new BleDevice();
                bleDevice.connectState = entry.status;
                bleDevice.deviceType = entry.productCode;
                // A row with no product code falls back to d_type; when the name is also empty,
                // the model catalogue supplies a display name.
                if (TextUtils.isEmpty(bleDevice.deviceType)) {
                    bleDevice.deviceType = entry.d_type;
                }
                //名称为空时使用设备型号的显示名称
                bleDevice.name = entry.displayName;
                if (TextUtils.isEmpty(bleDevice.name) && !TextUtils.isEmpty(bleDevice.deviceType)) {
                    bleDevice.name = DeviceCache.getDeviceModelItem(bleDevice.deviceType).getDeviceDisplayName();
                }
                bleDevice.mac = entry.d_mac;
                // Rows start with beanType 2; the branches below change it to 3 for other devices
                // and for most rows flagged as current whose MAC does not match.
                bleDevice.beanType = 2;
                bleDevice.isCurrentBind = entry.isCurrentBind;
                bleDevice.isSwitchTryToConnect = TextUtils.equals(switchDeviceMac, entry.d_mac);

                bleDevice.version = entry.firmwareVersionComm;
                bleDevice.battery = energe;
                bleDevice.isCharging = isCharging;


                MultiTypeDataModel<BleDevice> multiTypeDataModel = new MultiTypeDataModel<>(19, bleDevice);

                // A row flagged as current stays in the front group even when its MAC differs from
                // the bound address. Example: flagged A while B is bound gives A isCurrentBind 0,
                // and then either state CONNECT_FAIL with beanType 2 if it was connecting, or
                // beanType 3 otherwise.
                if (entry.isCurrentBind == 1) {    // 匹配绑定的设备
                    if (!TextUtils.equals(bleDevice.mac, currentDeviceAddress)) { // 标记为当前绑定但地址与当前设备不一致时，按历史设备显示
                        bleDevice.isCurrentBind = 0;
                        if (bleDevice.connectState == ConnectStatusType.CONNECT_ING) {
                            bleDevice.connectState = ConnectStatusType.CONNECT_FAIL;
                        } else {
                            bleDevice.beanType = 3;
                        }
                    }
                    // Front-group rows keep their stored connection state, while every row in the
                    // other group is forced to CONNECT_FAIL.
                    currentDevices.add(multiTypeDataModel);
                } else {// 其他设备
                    bleDevice.beanType = 3;
                    bleDevice.connectState = ConnectStatusType.CONNECT_FAIL;
                    otherDevices.add(multiTypeDataModel);
                }
            }

            mDeviceList.addAll(currentDevices);
            mDeviceList.addAll(otherDevices);
        }

        // A copy is handed over so that a later clear of mDeviceList does not empty the list the
        // view holds.
        ArrayList<MultiTypeDataModel> resultList = new ArrayList<>(mDeviceList);
        LogUtil.dSave(TAG, "formatDeviceList deviceInfoEntries：" + mDeviceList);
        // The result is dropped if no view is attached.
        if (getView() != null) {
            getView().onGetDataList(resultList);
        }
    }

    public void deleteUnbindDevice(final String mac, final UnbindDeviceCallback callback) {
        // The device must exist in the local records for this user; the server unbind then uses
        // the binding id cached for the MAC. This method does not remove the local record.
        DeviceInfoItemDao.getInstance().getDeviceByMac(
                DeviceCache.getUserId(), mac, new ComCallBack<DeviceInfoEntry>() {
                    @Override
                    public void onResult(DeviceInfoEntry result) {
                        LogUtil.dSave(TAG, "deleteUnbindDevice onResult：" + result);
                        if (result != null) {
                            HttpUtils.unbindDevice(CacheDataHelper.INSTANCE.getRelationId(mac),
                                    new HttpUtils.HttpCallBack<String>() {
                                        @Override
                                        public void before() {
                                        }

                                        @Override
                                        public void success(String result) {
                                            LogUtil.dSave(TAG, "formatDeviceList unbindDevice：" + result);
                                            CacheDataHelper.INSTANCE.setRelationId(CacheDataHelper.INSTANCE.getRelationId(mac), "");
                                            callback.onSuccess("");
                                        }

                                        @Override
                                        public void error(int errorCode, String errorMsg) {
                                            callback.onFailed(errorCode, errorMsg);
                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    });
                        } else {
                            // A device missing from the local records is reported as failure code
                            // -1 with an empty message, and no server call is made.
                            callback.onFailed( -1, "");
                        }
                    }
                }
        );
    }

    public void uploadBoundDevices() {
        // Nothing happens when there are no local records or no login token.
        DeviceBindActions.getBindDeviceListByUid(DeviceSetActions.getUserId(), result -> {
            if (result == null || result.isEmpty()) {
                return;
            }
            if (TextUtils.isEmpty(SPManager.getToken())) {
                return;
            }
            // 本地存在未上传的设备时，登录后上报服务器
            for (int i = 0; i < result.size(); i++) {
                result.get(i).isUpLoad = 0;
            }
            BleDeviceEntity bindDevice = DeviceCache.getBindDevice();
            // Only the currently bound device is sent, under its display name, or its device name
            // when the display name is empty.
            HttpUtils.bindDevice(DeviceCache.getUserId(), DeviceSetActions.getBindDevice().getDeviceId(),
                    TextUtils.isEmpty(bindDevice.displayName)?bindDevice.deviceName:bindDevice.displayName, new HttpUtils.HttpCallBack<BindDeviceBean>() {
                        @Override
                        public void before() {

                        }

                        @Override
                        public void success(BindDeviceBean bean) {
                            // The returned binding id is cached under the bound MAC so a later
                            // unbind can find it.
                            CacheDataHelper.INSTANCE.setRelationId(DeviceCache.getBindMac(), bean.getId());
                            for (DeviceInfoEntry entry : result) {
                                if (entry == null || !TextUtils.equals(entry.d_mac, bindDevice.deviceAddress)) {
                                    continue;
                                }
                                // After success only the bound device's entry is marked uploaded.
                                DeviceInfoItemDao.getInstance().updateDeviceIsUpLoad(DeviceSetActions.getUserId(), entry.d_mac);
                            }
                        }

                        @Override
                        public void error(int errorCode, String errorMsg) {
                            LogUtil.e("uploadBoundDevices onFailed\uff0ccode \uff1a" + errorCode + "\uff0cmessage \uff1a" + errorMsg);
                        }

                        @Override
                        public void onFinish() {

                        }
                    }
            );
        });
    }
}
