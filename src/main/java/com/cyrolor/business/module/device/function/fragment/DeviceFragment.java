/*
 * Shows the user's Bluetooth devices in a list and handles unbinding, deleting, reconnecting and
 * switching the active device from that list. The presenter loads the list and hands it back
 * through onGetDataList. refreshData reloads it, while the fragment is started or resumed, when it
 * becomes visible, when connectListener reports a status, when an unbind finishes and when a
 * battery event arrives over the event bus. A switch runs in this order: selectBean is set,
 * switchDeviceAction calls BleTools.checkBleAction, the callBack field's doActions runs, and
 * switchDevice does the work. An unbind ends by posting DEVICE_UNBIND_SUCCESS, which handleEvent
 * turns into checkBindList and resetToDevice to make another bound device current.
 */
package com.cyrolor.business.module.device.function.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceAdapter;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.FragmentDeviceBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DeviceBindDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.common.CommonWebActivity;
import com.cyrolor.business.module.device.bind.activity.DeviceSearchActivity;
import com.cyrolor.business.module.device.bind.activity.ScanQRCodeActivity;
import com.cyrolor.business.module.device.function.presenter.DeviceFragmentPresenter;
import com.cyrolor.business.module.device.function.view.DeviceFragmentView;
import com.cyrolor.business.module.main.UnbindDeviceCallback;
import com.cyrolor.business.module.main.manager.GlobalEventManager;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BleTools;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UiCache;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.entity.RecommendEntity;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.event.BatteryComEvent;
import com.cyrolor.devices.location.Locator;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.AppUtils;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.net.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备连接
 */
public class DeviceFragment extends BaseFragment<FragmentDeviceBinding, DeviceFragmentPresenter> implements DeviceFragmentView {

    private static final String TAG = "DeviceFragment";

    /**
     * Last status passed to setStatusAction. It starts at 0 and lets repeated CONNECT_ING
     * notifications skip reloading the list.
     */
    private int lastStatus;
    private DeviceAdapter mAdapter;
    /**
     * Device chosen for a switch. It must be set before switchDeviceAction, because switchDevice
     * does nothing while it is null. showFailDialog also reads its type.
     */
    private BleDevice selectBean;
    /**
     * Created on the first showLoadingDialog call and reused afterwards, so disMissLoadingDialog
     * closes the same instance that was shown.
     */
    private LoadingDialog loadingDialog;


    /**
     * Registered in initEvent and removed in onDestroy. Every connection status from
     * DeviceBindActions goes to setStatusAction.
     */
    private final OnConnectListener connectListener = this::setStatusAction;

    /**
     * Result of DeviceBindActions.deleteDevice. The list is reloaded only when the result is true;
     * a false result leaves the list as shown.
     */
    private final ComCallBack<Boolean> mBooleanCallBack = data -> {
        if (data) {
            refreshData();
        }
    };//设备解绑的回调
    /**
     * True from the start of switchDevice until switchToDevice reports CONNECT_SUC or
     * CONNECT_FAIL. While it is true, setStatusAction skips its own reload and the switch callback
     * drives the list.
     */
    private boolean isSwitch = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device;
    }

    @Override
    protected FragmentDeviceBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The listener added here pairs with the removal in onDestroy.
        DeviceBindActions.addConnectListener(connectListener);
        initRecyclerView();
    }

    /**
     * Starts the adapter on an empty list and asks the presenter for devices. The real rows arrive
     * later through onGetDataList.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rvDevice.setLayoutManager(manager);
        mAdapter = new DeviceAdapter(getActivity(), null);
        mAdapter.setOnItemClickListener(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClicked(BleDevice bean) {

                // Logged-in users need the network because their unbind and delete paths call
                // presenter.deleteUnbindDevice. Guests skip this check.
                if (mPresenter.isLogin() && !NetworkUtil.isConnected(getContext())) {
                    showNotNetworkDialog();
                    return;
                }

                // Bound devices go to the unbind dialog, using an entity built from the row.
                // Devices that are only kept in history go to the delete dialog, keyed by MAC.
                if (DeviceBindActions.isBinded(bean.mac)) {
                    LogUtil.dSave(TAG, "bond");
                    BleDeviceEntity entry = new BleDeviceEntity();
                    entry.deviceType = bean.deviceType;
                    entry.deviceName = bean.name;
                    entry.deviceAddress = bean.mac;
                    showUnpairDialog(entry);
                } else {
                    LogUtil.dSave(TAG, "showDelHistoryDeviceDialog");
                    showDelHistoryDeviceDialog(bean.mac);
                }
            }

            @Override
            public void onDeviceCardLongClicked(BleDevice bean) {

                // Same routing as onDeleteClicked, so a long press and the delete button behave
                // alike.
                if (mPresenter.isLogin() && !NetworkUtil.isConnected(getContext())) {
                    showNotNetworkDialog();
                    return;
                }

                if (DeviceBindActions.isBinded(bean.mac)) {
                    BleDeviceEntity entry = new BleDeviceEntity();
                    entry.deviceType = bean.deviceType;
                    entry.deviceName = bean.name;
                    entry.deviceAddress = bean.mac;
                    showUnpairDialog(entry);
                } else {
                    showDelHistoryDeviceDialog(bean.mac);
                }

            }

            @Override
            public void onDeviceCardClicked(BleDevice bean) {

            }

            @Override
            public void onHelpClicked(BleDevice bean) {
                // The left button only closes the loading dialog. The right button retries through
                // onReconnectClicked, so the same permission gate applies.
                DeviceBindDialog.getInstance(getString(R.string.connect_fail_help_title),
                                getString(R.string.device_search_bind_failed_tip),
                                getString(R.string.cancel),
                                getString(R.string.retry),
                                false)
                        .setProductCode(bean.deviceType)
                        .setLeftClickListener(v -> disMissLoadingDialog())
                        .setRightClickListener(v -> onReconnectClicked(bean))
                        .show(getParentFragmentManager());
            }

            @Override
            public void onReconnectClicked(BleDevice deviceInfo) {
                // Stops when Bluetooth permission, Bluetooth itself or location permission is
                // missing. The helper has already shown the matching prompt.
                if (connectPermissionNotObtained()) return;
                // Reconnecting the device that is already bound goes through clickSkipFromDevice,
                // which acts on the row's connectState; this expects getBindDevice to return an
                // entity with a non-null address. Any other device is a switch: with nothing bound
                // it starts at once, otherwise the user confirms first in switchItem.
                if (DeviceSetActions.getBindDevice().deviceAddress.equals(deviceInfo.mac)) {
                    clickSkipFromDevice(deviceBeanToBleDeviceEntity(deviceInfo));
                } else {
                    if (!DeviceBindActions.isBinded()) {
                        selectBean = deviceInfo;
                        switchDeviceAction();
                    } else {
                        switchItem(deviceInfo);
                    }
                }

            }

            @Override
            public void onRecommendCardLicked(RecommendEntity bean) {
                if (getActivity() == null) {
                    return;
                }
                // Any exception while opening the external browser falls back to the in-app web
                // page with the same URL.
                try {
                    AppUtil.openBrowser(getActivity(), bean.targetUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonWebActivity.jumpWithUrl(getActivity(), bean.targetUrl);
                }
            }

            @Override
            public void onAddDeviceCardClicked() {
            }
        });
        List<BleDevice> deviceList = new ArrayList<>();

        mAdapter.setData(deviceList);

        binding.rvDevice.setAdapter(mAdapter);

        mPresenter.getDeviceList();

        binding.rvDevice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View view = manager.findViewByPosition(0);
                if (view == null) {
                    return;
                }
                int height = view.getHeight();
                int top = view.getTop();

            }
        });
    }


    /**
     * Returns true when the connect flow must stop. The checks run in this order: Bluetooth
     * permission (Android 12 and later), Bluetooth switched on, location permission, then GPS. A
     * disabled GPS only shows a dialog and still returns false, so the caller goes on.
     */
    private boolean connectPermissionNotObtained() {


        if (!isBlePermissionOk()) {//权限未获取
            return true;
        }

        if (!mPresenter.isBleEnable()) {//蓝牙未打开

            // Asks to turn Bluetooth on and stops the flow for this tap.
            BleUtil.openBLE(getActivity());

            return true;
        }

        String[] locPermission = PermissionUtil.getLocationPermission();

        // When a rationale is due, location permission is requested again with request code 102
        // and a snackbar explains why. Otherwise showLocationPermissionDialog takes over.
        if (!checkPermission(locPermission)) {//定位权限
            //权限未允许监测

            if (shouldShowRequestPermissionsRationale(locPermission)) {
                requestPermissions(102, null, locPermission);
                showSnackbar(getString(R.string.location_permission) + "\n" + getString(R.string.location_permission_explanation));

            } else {
                showLocationPermissionDialog();
            }

            return true;
        }


        // Checked only when SPManager says GPS is needed to connect. The dialog links to GPS
        // settings, but the method still returns false.
        if (getActivity() != null && !AppUtil.isGpsEnable(getActivity()) && SPManager.isNeedOpenGpsToConnect()) {//gps打开监测
            //未打开gps
            showGpsDialog();
        }

        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads each time the fragment becomes visible, so changes made on other screens show
        // up.
        refreshData();
    }

    /**
     * Loads only in the STARTED or RESUMED state. Calls that arrive from callbacks in any other
     * lifecycle state are dropped.
     */
    private void refreshData() {
        Lifecycle.State currentState = getLifecycle().getCurrentState();
        LogUtil.dSave("refreshData ---> Lifecycle " + currentState);
        if (currentState == Lifecycle.State.STARTED || currentState == Lifecycle.State.RESUMED) {
            mPresenter.getDeviceList();
        }
    }

    /**
     * Also copies the row's connection state, which clickSkipFromDevice depends on. The entities
     * built in the click handlers leave connStatus at its default.
     */
    private BleDeviceEntity deviceBeanToBleDeviceEntity(BleDevice bean) {
        BleDeviceEntity device = new BleDeviceEntity();
        device.connStatus = bean.connectState;
        device.deviceType = bean.deviceType;
        device.deviceName = bean.name;
        device.deviceAddress = bean.mac;
        return device;
    }


    /**
     * Asks the user to confirm leaving the bound device; this is blocked while data sync runs. The
     * message names the bound device by deviceName, or by displayName when that is empty, plus an
     * underscore and a MAC suffix.
     */
    public void switchItem(BleDevice bean) {

        if (getContext() == null) return;
        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }
        BleDeviceEntity bind = DeviceSetActions.getBindDevice();
        String deviceName = bind.deviceName;
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = bind.displayName;
        }

        // mac falls back to the raw address when the address is empty or 4 characters or fewer.
        // Otherwise the colons are removed first, e.g. AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF, and
        // StringUtil.getMacLastStr receives that string with 4.
        String mac = bind.deviceAddress;
        if (!TextUtils.isEmpty(bind.deviceAddress)
                && bind.deviceAddress.length() > 4) {
            String cMac = bind.deviceAddress.replaceAll(":", "");
            mac = StringUtil.getMacLastStr(cMac, 4);
        }

        // The suffix is added only when the name does not already end with it, so it is never
        // doubled. A null name goes into the message unchanged.
        if (deviceName != null && !deviceName.endsWith(mac)) {
            deviceName = deviceName.concat("_").concat(mac);
        }
        CommBottomConfirmDialog.getInstance("", getString(R.string.device_switch_msg, deviceName),
                        getString(R.string.cancel), getString(R.string.confirm), false)
                .setRightClickListener(v -> {
                    // selectBean is set only on confirm, so cancelling leaves any earlier choice
                    // untouched.
                    selectBean = bean;
                    switchDeviceAction();
                })
                .show(getParentFragmentManager());
    }


    /**
     * Repeats the logged-in network check, so this entry point is guarded even when called on its
     * own.
     */
    private void showUnpairDialog(BleDeviceEntity entry) {

        if (mPresenter.isLogin() && !NetworkUtil.isConnected(getContext())) {
            showNotNetworkDialog();
            return;
        }
        showUnBindDialog(entry);

    }


    /**
     * Confirms and performs unbinding of a bound device. Logged-in users with network remove the
     * server relation first when one is cached. Guests, and users with no cached relation, unbind
     * locally only. Each local unbind here is given callBack.
     */
    public void showUnBindDialog(final BleDeviceEntity deviceBean) {
        DeviceSetCallBack callBack = new DeviceSetCallBack() {
            @Override
            public void onResult(int code, String msg) {
                LogUtil.dSave("解绑", "showUnBindDialog-DeviceSetCallBack 回调 code：" + code + " msg:" + msg);
                disMissLoadingDialog();
                refreshData();
                EventBusManager.post(EventConstant.DEVICE_UNBIND_SUCCESS);
            }
        };

        // The title depends on whether the presenter reports a connected device.
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance(
                getString(mPresenter.isConnectedDevice() ? R.string.force_unpair_msg : R.string.disconnect_unpair_msg),
                getString(R.string.force_unpair_msg_2),
                getString(R.string.cancel), getString(R.string.confirm), false
        ).setTopIcon(R.mipmap.ic_watch_wanning_80);


        dialog.setRightClickListener(v -> {

            boolean isLogin = mPresenter.isLogin();

            if (isLogin) {
                //登录了


                if (!NetworkUtil.isConnected(getContext())) {
                    // A logged-in user without network gets a toast and nothing changes; the
                    // loading dialog has not been opened yet.
                    CustomToast.showToast(getString(R.string.network_error));
                    return;
                }

                showLoadingDialog();
                // The relation id comes from the local cache, keyed by MAC. An empty id means no
                // server record is known, so only the local unbind runs.
                String relationId = CacheDataHelper.INSTANCE.getRelationId(deviceBean.deviceAddress);
                LogUtil.dSave("解绑", "绑定关系 relationId：" + relationId);
                if (TextUtils.isEmpty(relationId)) {
                    //没有缓存 直接解绑
                    LogUtil.dSave("解绑", "showUnBindDialog-deleteUnbindDevice 没有绑定关系 直接本地解绑");
                    DeviceBindActions.unBind(deviceBean, callBack);
                    return;
                }

                mPresenter.deleteUnbindDevice(deviceBean.deviceAddress, new UnbindDeviceCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        LogUtil.dSave("解绑", "showUnBindDialog-deleteUnbindDevice onSuccess：" + obj);
                        DeviceBindActions.unBind(deviceBean, callBack);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On a server failure the loading dialog closes. Only codes 11010, 3001
                        // and 404 show the device_not_register toast and still unbind locally; any
                        // other code leaves the device bound.
                        disMissLoadingDialog();
                        LogUtil.dSave("解绑", "云端解绑失败");
                        if (11010 == code
                                || 3001 == code
                                || 404 == code) {
                            CustomToast.showToast(getString(R.string.device_not_register));
                            //没有绑定关系 需要执行本地解绑
                            DeviceBindActions.unBind(deviceBean, callBack);
                        }
                    }
                });
            } else {
                //游客登录
                LogUtil.dSave("解绑", "showUnBindDialog-deleteUnbindDevice 游客登录 直接本地解绑");
                DeviceBindActions.unBind(deviceBean, callBack);
            }
        });

        dialog.show(getParentFragmentManager(), "showUnBindDialog");
        dialog.setTopIcon(R.mipmap.ic_watch_wanning_80);
        dialog.setContentColor(ContextCompat.getColor(BusinessApp.getInstance(), R.color.primary_gray_9));

    }

    /**
     * Single-button notice. The left button is hidden after show, so only the get_it button
     * remains.
     */
    private void showNotNetworkDialog() {
        CommBottomConfirmDialog notNetworkDialog = CommBottomConfirmDialog.getInstance("",
                getString(R.string.unbind_not_network_tips), "", getString(R.string.get_it), false
        );
        notNetworkDialog.show(getParentFragmentManager());
        notNetworkDialog.setLeftBtnVisible(false);
    }

    /**
     * Deletes a device that is listed but not bound. Once past the network check, the local delete
     * runs on every path, including after a failed server call.
     */
    public void showDelHistoryDeviceDialog(String deviceMac) {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance(
                getString(R.string.disconnect_unpair_msg),
                getString(R.string.force_unpair_msg_2),
                getString(R.string.cancel), getString(R.string.confirm), false);

        dialog.setRightClickListener(v -> {
            boolean isLogin = mPresenter.isLogin();
            // Logged-in without network: show a toast and stop, with nothing deleted.
            if (isLogin && !NetworkUtil.isConnected(getContext())) {
                CustomToast.showToast(getString(R.string.network_error));
                return;
            }

            if (isLogin && NetworkUtil.isConnected(getContext())) {
                //登录了
                String relationId = CacheDataHelper.INSTANCE.getRelationId(deviceMac);
                LogUtil.dSave("解绑", "绑定关系 relationId：" + relationId);
                // An empty cached relation id skips the server and deletes locally.
                if (TextUtils.isEmpty(relationId)) {
                    //没有缓存 直接解绑
                    LogUtil.dSave("解绑", "showUnBindDialog-deleteUnbindDevice 没有绑定关系 直接本地解绑");
                    DeviceBindActions.deleteDevice(DeviceSetActions.getUserId(), deviceMac, mBooleanCallBack);
                    return;
                }

                mPresenter.deleteUnbindDevice(deviceMac, new UnbindDeviceCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        DeviceBindActions.deleteDevice(DeviceSetActions.getUserId(), deviceMac, mBooleanCallBack);
                    }

                    // The server failure is ignored here. The record is still removed locally, and
                    // mBooleanCallBack reloads the list on a true result.
                    @Override
                    public void onFailed(int code, String msg) {
                        DeviceBindActions.deleteDevice(DeviceSetActions.getUserId(), deviceMac, mBooleanCallBack);
                    }
                });
            } else {
                DeviceBindActions.deleteDevice(DeviceSetActions.getUserId(), deviceMac, mBooleanCallBack);
            }
        });

        dialog.show(getParentFragmentManager());
        dialog.setTopIcon(R.mipmap.ic_watch_wanning_80);
        dialog.setContentColor(ContextCompat.getColor(BusinessApp.getInstance(), R.color.primary_gray_9));
    }


    /**
     * Runs after an unbind: fetches the user's bound devices and makes one current. The entry with
     * isCurrentBind == 1 wins; if none is flagged, the first entry is used. Example: [A(0), B(1)]
     * picks B, and [A(0), B(0)] picks A. When ListUtils.isNotEmpty is false, only the loading
     * dialog closes.
     */
    private void checkBindList() {

        showLoadingDialog();
        DeviceBindActions.getBindDeviceListByUid(DeviceSetActions.getUserId(), new ComCallBack<List<DeviceInfoEntry>>() {
            @Override
            public void onResult(List<DeviceInfoEntry> deviceInfoEntries) {
                LogUtil.d("checkBindList ---> " + GsonUtil.toJson(deviceInfoEntries));
                if (ListUtils.isNotEmpty(deviceInfoEntries)) {
                    DeviceInfoEntry currentEntry = null;
                    boolean isEmpty = true;
                    for (DeviceInfoEntry entry : deviceInfoEntries) {
                        if (entry.isCurrentBind == 1) {
                            isEmpty = false;
                            currentEntry = entry;
                            break;
                        }
                    }
                    if (isEmpty) {
                        currentEntry = deviceInfoEntries.get(0);
                    }

                    // currentEntry can be null here only if the chosen list element itself is
                    // null.
                    if (currentEntry != null) {
                        resetToDevice(currentEntry);
                    } else {
                        disMissLoadingDialog();
                    }
                } else {
                    disMissLoadingDialog();
                }
            }
        });
    }

    /**
     * Binds the chosen entry's type, displayName and MAC again through
     * DeviceBindActions.resetToDevice. Only code 1 counts as success; any other code just closes
     * the loading dialog.
     */
    private void resetToDevice(DeviceInfoEntry entry) {
        LogUtil.d("resetToDevice ---> " + GsonUtil.toJson(entry));
        BleDeviceEntity device = new BleDeviceEntity();
        device.deviceType = entry.d_type;
        device.deviceName = entry.displayName;
        device.deviceAddress = entry.d_mac;

        DeviceBindActions.resetToDevice(device, new DeviceSetCallBack() {
            @Override
            public void onResult(int code, String msg) {
                disMissLoadingDialog();
                if (code == 1) {
                    // Success mirrors a fresh bind: the notification and OTA prompts are
                    // re-enabled, DEVICE_BIND_SUCCESS is posted, the device is marked as started
                    // up and, when online, the bound list is uploaded.
                    SPManager.setNeedShowNotifyUsePermissionDialog(true);
                    SPManager.setAllowShowOta(true);
                    EventBusManager.post(new BaseEvent(EventConstant.DEVICE_BIND_SUCCESS, true));
                    DeviceSetActions.setDeviceHasStartUp(device.deviceAddress, true);

                    if (NetworkUtil.isConnected(getContext())) {
                        mPresenter.uploadBoundDevices();
                    }

                    // Auto-connect starts on the UI thread after a fixed 1000 ms delay, not at
                    // once.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeviceBindActions.autoConnect(null);
                        }
                    }, 1000);
                }
            }
        });
    }


    /**
     * Acts on the row's connState. CONNECT_FAIL retries auto-connect for this device. CONNECT_SUC
     * stores the selection in UiCache. Any other state, such as CONNECT_ING, does nothing.
     */
    private void clickSkipFromDevice(BleDeviceEntity bean) {

        if ((bean.connStatus == ConnectStatusType.CONNECT_FAIL)) {
            DeviceBindActions.autoConnect(bean, null);
        } else if (bean.connStatus == ConnectStatusType.CONNECT_SUC) {
            UiCache.setDeviceFragmentSelectInfo(bean);
            toDeviceFunctionActivity();
        }

    }


    private void toDeviceFunctionActivity() {
        AppUtils.isNormalClick();
    }


    /**
     * Updates the list before a switch: the selected device shows CONNECT_ING and the currently
     * bound one shows CONNECT_FAIL. Each item's data is cast to BleDevice, so the list must hold
     * only BleDevice items or the cast throws ClassCastException. A null bean does nothing.
     */
    private void setItemStatus(BleDevice bean) {
        if (bean == null) {
            return;
        }

        bean.connectState = ConnectStatusType.CONNECT_ING;

        List<MultiTypeDataModel> list = mPresenter.mDeviceList;
        for (MultiTypeDataModel dataModel : list) {
            // The bound-device test comes first, so if the selected MAC equals the bound MAC, that
            // row ends up CONNECT_FAIL.
            if (DeviceSetActions.getBindDevice().deviceAddress.equals(((BleDevice) dataModel.data).mac)) {
                ((BleDevice) dataModel.data).connectState = ConnectStatusType.CONNECT_FAIL;
            } else if (bean.mac.equals(((BleDevice) dataModel.data).mac)) {
                ((BleDevice) dataModel.data).connectState = ConnectStatusType.CONNECT_ING;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes setItemStatus after a failed switch is cancelled. The selected bean goes back to
     * CONNECT_FAIL, and the bound row goes to CONNECT_ING, stopping at the first match. bean must
     * not be null.
     */
    private void setBindStatus(BleDevice bean) {
        bean.connectState = ConnectStatusType.CONNECT_FAIL;
        List<MultiTypeDataModel> list = mPresenter.mDeviceList;
        for (MultiTypeDataModel dataModel : list) {
            if (DeviceSetActions.getBindDevice().deviceAddress.equals(((BleDevice) dataModel.data).mac)) {
                ((BleDevice) dataModel.data).connectState = ConnectStatusType.CONNECT_ING;
                break;
            }
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Lets BleTools check the Bluetooth state with callBack. switchDevice runs only through
     * callBack.doActions.
     */
    private void switchDeviceAction() {
        BleTools.checkBleAction(getActivity(), callBack);
    }

    /**
     * Blocked while data sync runs or when no device has been chosen.
     */
    private void switchDevice() {

        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }

        if (selectBean == null) {
            return;
        }
        // isSwitch is set before any UI change, so status events from this switch do not trigger
        // setStatusAction's own reload.
        isSwitch = true;

        // Within this fragment, this global switch flag is set back to false only by the cancel
        // button in showFailDialog.
        GlobalEventManager.getInstance().setDeviceSwitch(true);
        showLoadingDialog();
        setItemStatus(selectBean);
        // The presenter keeps the target MAC. handleEvent clears it when BLE_STATUS_CHANGE carries
        // 10.
        mPresenter.switchDeviceMac = selectBean.mac;
        BleDeviceEntity entity = new BleDeviceEntity();
        entity.deviceType = selectBean.deviceType;
        entity.deviceName = selectBean.name;
        entity.deviceAddress = selectBean.mac;

        // Only CONNECT_SUC and CONNECT_FAIL end the switch; any other status leaves isSwitch true.
        DeviceBindActions.switchToDevice(entity, status -> {

            LogUtil.iSave(TAG, "切换设备 --- 返回了---> " + status + "," + entity.deviceAddress);

            // Success re-enables the notification and OTA prompts, posts DEVICE_BIND_SUCCESS,
            // uploads the bound list when online, then reloads and scrolls to the top.
            if (status == ConnectStatusType.CONNECT_SUC) {
                disMissLoadingDialog();
                SPManager.setNeedShowNotifyUsePermissionDialog(true);
                SPManager.setAllowShowOta(true);
                EventBusManager.post(new BaseEvent(EventConstant.DEVICE_BIND_SUCCESS, true));
                if (NetworkUtil.isConnected(getContext())) {
                    mPresenter.uploadBoundDevices();//切换成功要上传
                }

                isSwitch = false;
                refreshData();

                if (binding.rvDevice != null) {
                    binding.rvDevice.scrollToPosition(0);
                }
            } else if (status == ConnectStatusType.CONNECT_FAIL) {
                // Failure clears isSwitch before showing the retry dialog, so later status events
                // reload the list again.
                disMissLoadingDialog();
                isSwitch = false;
                showFailDialog(entity.deviceType);
                refreshData();
            }
        });
    }

    /**
     * The product code comes from selectBean and is null when none is chosen. Retry repeats
     * switchDeviceAction with the same selectBean.
     */
    private void showFailDialog(String deviceType) {
        DeviceBindDialog.getInstance(getString(R.string.connect_failed),
                        getString(R.string.device_search_bind_failed_tip),
                        getString(R.string.cancel),
                        getString(R.string.retry),
                        false
                ).setProductCode(selectBean == null ? null : selectBean.deviceType)
                .setLeftClickListener(v -> {
                    // Cancel ends the switch: it closes loading and clears the global switch flag.
                    // When nothing is connected, it puts the old bound row back to connecting and
                    // starts auto-connect.
                    disMissLoadingDialog();
                    GlobalEventManager.getInstance().setDeviceSwitch(false);

                    if (!DeviceBindActions.isConnected()) {
                        setBindStatus(selectBean);
                        DeviceBindActions.autoConnect(null);
                    }

                })
                .setRightClickListener(v -> switchDeviceAction())
                .show(getParentFragmentManager());
    }


    /**
     * The right button opens the system GPS settings.
     */
    private void showGpsDialog() {
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true)
                .setRightClickListener(v -> AppUtil.jump2GpsSetting(getActivity()))
                .show(getParentFragmentManager());
    }


    /**
     * When a rationale is due, the right button requests location permission again (request code
     * 102, with this fragment as listener). Otherwise it sends the user to the app's permission
     * settings.
     */
    private void showLocationPermissionDialog() {

        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getPermissionDialog(
                getString(R.string.permission_location_to_bind),
                false
        );
        dialog.setRightClickListener(v -> {
            String[] locPermission = PermissionUtil.getLocationPermission();
            if (shouldShowRequestPermissionsRationale(locPermission)) {
                requestPermissions(102, this, locPermission);
                showSnackbar(getString(R.string.location_permission) + "\n" + getString(R.string.location_permission_explanation));

            } else {
                AppUtil.jump2PermissionSetting(getActivity());
            }
        });
        dialog.show(getParentFragmentManager());
    }


    /**
     * Acts only on Android 12 (API 31, S) and later, where Bluetooth needs a runtime permission.
     * On older versions it does nothing.
     */
    private void showBlePermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//12 需要增加蓝牙权限
            CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getPermissionDialog(
                    getString(R.string.permission_ble_to_bind),
                    true
            );
            dialog.setRightClickListener(v -> {
                String[] blePermission = PermissionUtil.getBlueToothPermission();
                if (shouldShowRequestPermissionsRationale(blePermission)) {
                    //未允许
                    requestPermissions(103, this, blePermission);
                    showSnackbar(getString(R.string.bluetooth_permission) + "\n" + getString(R.string.bluetooth_permission_explanation));
                } else {
                    AppUtil.jump2PermissionSetting(getActivity());
                }
            });
            dialog.show(getParentFragmentManager());
        }
    }

    /**
     * True below Android 12 or when the Bluetooth permissions are granted. Otherwise it either
     * requests them with code 103 plus a snackbar or opens showBlePermissionDialog, and returns
     * false so the caller stops.
     */
    private boolean isBlePermissionOk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S//12 蓝牙
                &&
                !checkPermission(PermissionUtil.getBlueToothPermission())) {
            //权限未允许
            if (shouldShowRequestPermissionsRationale(PermissionUtil.getBlueToothPermission())) {
                requestPermissions(103, this, PermissionUtil.getBlueToothPermission());
                showSnackbar(getString(R.string.bluetooth_permission) + "\n" + getString(R.string.bluetooth_permission_explanation));
            } else {
                showBlePermissionDialog();
            }
            return false;
        }
        return true;
    }

    /**
     * Bridge from BleTools back into this fragment: doActions starts the switch, and cancelAction
     * does nothing. It is not final because onDestroy clears it.
     */
    private BleTools.BleStatusCallBack callBack = new BleTools.BleStatusCallBack() {
        @Override
        public void doActions() {
            switchDevice();
        }

        @Override
        public void cancelAction() {

        }
    };

    @Override
    public void onDestroy() {
        // Drops the BleTools callback and unregisters the listener added in initEvent before the
        // base class tears down.
        callBack = null;
        DeviceBindActions.removeConnectListener(connectListener);
        super.onDestroy();
    }


    /**
     * Called for every connection status. Locator learns the connected state before the activity
     * check, so it is updated even when the fragment is detached.
     */
    public void setStatusAction(int status) {

        LogUtil.iSave(isSwitch + " ---设备状态改变了--- > " + status);
        Locator.setBleConnected(status == ConnectStatusType.CONNECT_SUC);
        if (getActivity() == null) {
            return;
        }

        // Outside a switch, success or failure closes loading and reloads. CONNECT_ING reloads
        // only when it differs from lastStatus; for example, FAIL then ING reloads once, and a
        // second ING does not.
        if (!isSwitch) {
            if (status == ConnectStatusType.CONNECT_SUC
                    || status == ConnectStatusType.CONNECT_FAIL) {
                disMissLoadingDialog();
                refreshData();
            } else if (status == ConnectStatusType.CONNECT_ING) {
                if (lastStatus != status) {
                    refreshData();
                }
            }
        }
        // Any status other than CONNECT_SUC closes the loading dialog, even during a switch.
        if (status != ConnectStatusType.CONNECT_SUC) {
            disMissLoadingDialog();
        }

        lastStatus = status;
    }


    /**
     * Uses the activity's fragment manager, unlike the other dialogs here, which use the parent
     * fragment manager.
     */
    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance("", false);
        }
        loadingDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Does nothing when the fragment is detached or when no loading dialog was ever created.
     */
    public void disMissLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 88 continues to the Bluetooth permission step with callBack only when Bluetooth
        // is now on. Request 2 continues unconditionally.
        if (requestCode == 88) {
            if (BleTools.isBleOpen()) {
                LogUtil.iSave("用户选择：打开蓝牙");
                BleTools.requestPermissionsBle(getActivity(), callBack);
            } else {
                LogUtil.iSave("用户选择：拒绝打开蓝牙");
            }
        }

        if (requestCode == 2) {
            BleTools.requestPermissionsBle(getActivity(), callBack);
        }

    }


    @Override
    public void handleEvent(BaseEvent event) {

        // Copies isCharging and energe from the event into the shared base info from
        // DeviceSetActions, then reloads. event.data must be a BatteryComEvent.
        if (event.type == EventConstant.BATTERY_COM_EVENT) {//电池电量

            LogUtil.iSave(TAG, "设备电量更新了----> " + event.toString());
            boolean isCharging = ((BatteryComEvent) event.data).isCharging;
            int energe = ((BatteryComEvent) event.data).energe;
            DeviceSetActions.getDeviceBaseInfo().isCharging = isCharging;
            DeviceSetActions.getDeviceBaseInfo().energe = energe;
            refreshData();
        } else if (event.type == EventConstant.DEVICE_UNBIND_SUCCESS) {
            // Posted by showUnBindDialog's callback. Choosing a new current device follows.
            LogUtil.iSave(TAG, "设备解绑成功");
            checkBindList();
        } else if (event.type == EventConstant.BLE_STATUS_CHANGE) {

            // event.data must be an Integer here. The value 10 clears the presenter's pending
            // switch MAC.
            if ((int) event.data == 10) {
                mPresenter.switchDeviceMac = "";

            }

        } else if (event.type == EventConstant.REFRESH_DEVICE_FIRMWARE_VERSION) {
            // Uploads the bound list only when online and the event flag is true. event.data must
            // be a Boolean.
            boolean is_support_flag = (boolean) event.data;
            LogUtil.iSave(TAG, "设备固件版本信息更新 ---> " + is_support_flag + "," + DeviceCache.getBindDeviceVersion());

            if (NetworkUtil.isConnected(getContext()) && is_support_flag) {
                mPresenter.uploadBoundDevices();
            }
        }
    }


    /**
     * Stores the factory type with true before opening the device search screen.
     */
    private void gotoScanDevices(String deviceTypeFactory) {

        DeviceSetActions.setDeviceFactoryType(deviceTypeFactory, true);

        Intent intent = new Intent();
        intent.setClass(getContext(), DeviceSearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onNetError() {
        LogUtil.d("DeviceFragment", "onNetError");
    }

    @Override
    public void onGetDataList(List<MultiTypeDataModel> dataList) {
        //重新加载数据

        mAdapter.setData(dataList);

        // A null dataList counts as empty; otherwise the empty state comes from the presenter's
        // mDeviceList. The activity must be a BaseCommTitleActivity, since the right icon is
        // hidden or shown through that cast.
        boolean isEmpty = dataList == null || mPresenter.mDeviceList.isEmpty();

        binding.layoutRefresh.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            ((BaseCommTitleActivity) getActivity()).hideRightIvButton();
        } else {
            ((BaseCommTitleActivity) getActivity()).showRightIvButton();
        }

        // Click listeners are set again on every list delivery, each one replacing the previous
        // one.
        binding.tvAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add device runs the full connect check, including the GPS prompt, before opening
                // the search screen.
                if (connectPermissionNotObtained()) return;
                Intent intent = new Intent(getActivity(), DeviceSearchActivity.class);
                startActivity(intent);
            }
        });

        binding.tvScanDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickQRScan();
            }
        });

    }



    /**
     * Runs the same checks as connectPermissionNotObtained without the GPS step. BleUtil.openBLE
     * gets this fragment instead of the activity, and the location request passes this fragment as
     * listener. The QR scan screen opens only when every check passes.
     */
    private void clickQRScan() {
        boolean permissionNotObtained = !isBlePermissionOk();

        if (permissionNotObtained) return;

        if (!mPresenter.isBleEnable()) {//蓝牙未打开

            BleUtil.openBLE(DeviceFragment.this);

            return;
        }

        String[] locPermission = PermissionUtil.getLocationPermission();

        if (!checkPermission(locPermission)) {//定位权限
            //权限未允许监测

            if (shouldShowRequestPermissionsRationale(locPermission)) {
                requestPermissions(102, DeviceFragment.this, locPermission);
                showSnackbar(getString(R.string.location_permission) + "\n" + getString(R.string.location_permission_explanation));

            } else {
                showLocationPermissionDialog();
            }

            return;
        }

        Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
        startActivity(intent);
    }

}
