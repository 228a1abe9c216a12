/*
 * Runs the device tab of the main screen. It shows the bound watch's name, picture, battery and
 * connection state, builds a grid of shortcut actions and groups of settings rows from the feature
 * flags the watch reports, and sends each tap to the matching screen or flow. Connection updates
 * arrive through connectListener into setStatusAction, which stores the status in deviceStatus and
 * calls refreshDevice. When connected, refreshDevice re-runs setData, so rows and grid are rebuilt
 * before their enabled state is set. Unbinding, switching to another watch and moving to the next
 * bound watch after an unbind are multi-step flows driven by confirm dialogs, SDK callbacks and
 * event-bus events handled in handleEvent.
 */
package com.cyrolor.business.module.main;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.FragmentDeviceFunctionBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DeviceBindDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.device.bind.activity.DeviceSearchActivity;
import com.cyrolor.business.module.device.bind.activity.ScanQRCodeActivity;
import com.cyrolor.business.module.device.function.activity.BleDisconnectReminderActivity;
import com.cyrolor.business.module.device.function.activity.BlueToothPhoneActivity;
import com.cyrolor.business.module.device.function.activity.DeviceAboutActivity;
import com.cyrolor.business.module.device.function.activity.DeviceEventReminderActivity;
import com.cyrolor.business.module.device.function.activity.DeviceQuickReplyActivity;
import com.cyrolor.business.module.device.function.activity.DeviceAlarmActivity;
import com.cyrolor.business.module.device.function.activity.DeviceBindListActivity;
import com.cyrolor.business.module.device.function.activity.DeviceFileTransferActivity;
import com.cyrolor.business.module.device.function.activity.DeviceLanguageActivity;
import com.cyrolor.business.module.device.function.activity.DeviceMusicActivity;
import com.cyrolor.business.module.device.function.activity.DeviceNotifyListActivity;
import com.cyrolor.business.module.device.function.activity.DeviceUpgradeActivity;
import com.cyrolor.business.module.device.function.activity.DeviceWeatherActivity;
import com.cyrolor.business.module.device.function.activity.DeviceWidgetActivity;
import com.cyrolor.business.module.device.function.activity.LookForDeviceActivity;
import com.cyrolor.business.module.device.function.activity.MusicImportGuideActivity;
import com.cyrolor.business.module.device.function.activity.RemoteCameraXTsActivity;
import com.cyrolor.business.module.device.function.activity.ScreenDurationActivity;
import com.cyrolor.business.module.device.function.activity.SportHealthActivity;
import com.cyrolor.business.module.main.manager.GlobalEventManager;
import com.cyrolor.business.module.map.MapActivity;
import com.cyrolor.business.module.muslim.MuslimWorshipActivity;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BleTools;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.business.utils.LocationWrapper;
import com.cyrolor.business.utils.PermissionsUIUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UIUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.UserItemView;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.actions.DialActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.bean.HomeActionBean;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.entity.DialInfoEntity;
import com.cyrolor.data.model.entity.OtaInfoEntity;
import com.cyrolor.data.model.sj.BiuVersionInfo;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialItemBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.DeviceBaseInfo;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.enums.ConfigQueryEnum;
import com.cyrolor.devices.enums.DisConnectType;
import com.cyrolor.devices.event.BatteryComEvent;
import com.cyrolor.devices.location.Locator;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.AppUtils;
import com.cyrolor.devices.utils.AssetUtils;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as a connection listener and as the shared click handler for
 * every row registered in initEvent; onClick dispatches on the clicked view's id.
 */
public class DeviceFunctionFragment extends BaseFragment<FragmentDeviceFunctionBinding, DeviceFunctionPresenter>
        implements DeviceFunctionFragmentView, OnConnectListener, View.OnClickListener {

    /**
     * Feature flags of the bound watch, reloaded on every setData call; setConfig and updateState
     * read it, so setData must run before either of them.
     */
    private BaseWatchFunctions functions;

    /**
     * Shared completion for every unbind path in showUnBindDialog; built once in initData and
     * reused for later unbinds.
     */
    private DeviceSetCallBack setCallBack;

    private LoadingDialog loadingDialog;

    /**
     * True only after refreshDevice or setStatus has seen CONNECT_SUC; it decides whether the top
     * action items are enabled and, in updateStateUI, whether the empty layout may show.
     */
    private boolean isConnect = false;

    private static final String TAG = "DeviceFunctionFragment";
    // 连接状态：7000 已连接，7001 连接中，7002 未连接
    private int deviceStatus = ConnectStatusType.CONNECT_FAIL;

    /**
     * Main-thread handler whose pending work is dropped in onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that the same instance initEvent registers can be removed again in
     * onDestroy; a new lambda would not match the registered one.
     */
    private final OnConnectListener connectListener = (status) -> setStatusAction(status);

    /**
     * Clickable area of each top action, collected by setActionValue so refreshDevice can enable
     * or disable all of them in one loop; cleared each time the grid is rebuilt.
     */
    private List<View> mActionItemViews = new ArrayList<>();

    /**
     * Set while a watch switch is running; setStatusAction then skips saving the status and
     * reloading the list, and the switchDevice callback does that work once the switch ends.
     */
    private boolean isSwitch = false;

    /**
     * Passed to BleTools when a switch starts and again after BLE results in onActivityResult;
     * doActions continues into switchDevice once the BLE checks pass, and cancelAction does
     * nothing.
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

    /**
     * Static, so the dial lookup filled by requestDialInfo is shared through getDialInfoMap;
     * created in initData, lazily recreated by getDialInfoMap and set to null in onDestroyView.
     */
    private static Map<String, DialInfoEntity> mDialInfoMap;

    /**
     * Status seen on the previous setStatusAction call, used so that a run of CONNECT_ING updates
     * reloads the list only on its first update.
     */
    private int lastStatus;
    /**
     * Device chosen in switchItem; kept so that a retry from showFailDialog switches to the same
     * watch.
     */
    private BleDevice selectBean;

    /**
     * Battery and firmware details of the bound watch; setData reloads it and handleEvent patches
     * energy and charging from battery events.
     */
    private DeviceBaseInfo baseInfo;
    private VersionPresenter mVersionPresenter;
    /**
     * Red dot of the firmware-upgrade action, captured by setActionValue; stays null until the
     * grid contains that action.
     */
    private ImageView ivNewVersionDot;
    /**
     * Items per row in the top action grid; getTopActionsView splits the action list by this
     * count.
     */
    private static final int COLUMN_COUNT = 4;

    /**
     * Inflates the same layout that getLayoutResId reports and binds it.
     */
    @Override
    protected FragmentDeviceFunctionBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_device_function, container, false);
        return FragmentDeviceFunctionBinding.bind(view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_function;
    }

    /**
     * Prepares the header, the shared loading dialog and the version checker; setData, called
     * later from onResume, fills in everything that depends on the watch's flags.
     */
    @Override
    protected void initView() {
        super.initView();
        // Adds the status bar height to the title's top margin so the title is not drawn under the
        // status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.llFunctionDeviceTitle.getLayoutParams();
        params.topMargin += StatusBarUtil.getStatusBarHeight(getActivity());
        binding.llFunctionDeviceTitle.setLayoutParams(params);
        // One dialog instance reused by every flow in the fragment; showLoadingDialog recreates it
        // only if it is null.
        loadingDialog = LoadingDialog.getInstance("", false);
        binding.devicesInfoItemNotityItem.setBackground(null);
        binding.devicesInfoItemLanguageItem.setBackground(null);
        // The model picture is looked up by display name, so it is loaded only when the bound
        // device has one; otherwise the layout's default image stays.
        if (!(DeviceSetActions.getBindDevice() == null || TextUtils.isEmpty(DeviceSetActions.getBindDevice().displayName))) {
            GlideUtil.loadImage(binding.activityDevicesInfoDeviceImg,
                    DeviceCache.getDeviceModelItemByDisplayName(DeviceSetActions.getBindDevice().displayName).getSideViewImageUrl(),
                    R.mipmap.ic_device_default_circle_240);
        }
        // Must exist before setActionValue runs, since building the upgrade action calls
        // checkVersion on it. Only the finish callback is handled, and it reads the cached flag
        // instead of hasNewVersion, so the dot always follows CacheDataHelper.
        mVersionPresenter = new VersionPresenter(new IVersionView() {
            @Override
            public void onCheckVersionFinish(boolean hasNewVersion) {
                // The upgrade action is absent for watches without isInitFromDevice, so there may
                // be no dot to update.
                if (ivNewVersionDot == null) return;
                ivNewVersionDot.setVisibility(CacheDataHelper.INSTANCE.getHasNewOtaVersion() ? View.VISIBLE : View.GONE);
            }

            @Override public void onStartCheck(boolean firstCheckIfIgnore) {}
            @Override public void onShowError(int requestType, int errorCode, String errorMsg, boolean ignoreLatest, boolean ignoreError) {}
            @Override public void onShowUpgrade(BiuVersionInfo versionInfo, boolean needUpgrade, boolean ignoreUpgrade) {}
        });
    }


    /**
     * Inflates one grid cell for actionBean and appends it to the given row. A width of 0 with
     * weight 1 makes the cells of a row share its width equally: a last row holding two cells
     * gives each half the width. Taps on the cell go through setClickAction with the bean's
     * actionId.
     */
    private void setActionValue(LinearLayout layoutActionList, HomeActionBean actionBean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_action_top, null);
        LinearLayout layoutAction = view.findViewById(R.id.layout_action);
        ImageView ivAction = view.findViewById(R.id.iv_action);
        ImageView ivNewVersion = view.findViewById(R.id.iv_new_version);
        TextView tvActionName = view.findViewById(R.id.tv_action_name);
        ivAction.setImageResource(actionBean.imageRes);
        tvActionName.setText(actionBean.actionName);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        // setMargins takes pixels, so this top margin is 32 raw pixels and does not scale with
        // screen density, unlike the 15dp row margin in getTopActionsView.
        layoutParams.setMargins(0, 32,0,0);
        view.setLayoutParams(layoutParams);
        layoutAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int actionId = actionBean.actionId;
                setClickAction(actionId);
            }
        });
        // Only the inner clickable layout is tracked, since that is the view refreshDevice enables
        // and disables.
        mActionItemViews.add(layoutAction);
        // 1002：固件升级
        if (actionBean.actionId == 1002) {
            // For the upgrade action the dot is remembered. When the cache already reports a newer
            // firmware the check is skipped and the dot shows at once; otherwise a check starts
            // and onCheckVersionFinish sets the dot later.
            ivNewVersionDot = ivNewVersion;
            if (!CacheDataHelper.INSTANCE.getHasNewOtaVersion()) {
                mVersionPresenter.checkVersion(1, false, false);
            }
        }
        // Every action except the upgrade action keeps its dot hidden.
        ivNewVersion.setVisibility(actionBean.actionId == 1002 && CacheDataHelper.INSTANCE.getHasNewOtaVersion() ? View.VISIBLE: View.GONE);
        layoutActionList.addView(view);
    }

    /**
     * Maps an action id assigned in setConfig to its screen. Taps that AppUtils.isNormalClick
     * rejects are dropped first, and ids with no case do nothing.
     */
    private void setClickAction(int actionId) {
        if (!AppUtils.isNormalClick())
            return;
        // Camera (3) and file transfer (6) first pass through their own permission steps; the
        // other ids open their screen directly.
        switch (actionId) {
            case 3:
                openCameraAction();
                break;
            case 8:
                startActivity(new Intent(getActivity(), LookForDeviceActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), DeviceAlarmActivity.class));
                break;
            case 1002: {
                startActivity(new Intent(getActivity(), DeviceUpgradeActivity.class));
            }
            break;
            case 6:
                openFileTransferAction();
                break;
            case 23:
                startActivity(new Intent(getActivity(), DeviceWeatherActivity.class));
                break;
            case 22:
                startActivity(new Intent(getActivity(), DeviceMusicActivity.class));
                break;
            case 24:
                startActivity(new Intent(getActivity(), DeviceEventReminderActivity.class));
                break;
            case 25:
                startActivity(new Intent(getActivity(), DeviceQuickReplyActivity.class));
                break;
            case 21:
                // Map navigation stops with a toast when BasicConfig.isSupportGDeMapNav is false,
                // even though setConfig showed the action.
                if (!BasicConfig.isSupportGDeMapNav) {
                    CustomToast.showToast("Navigation services are not supported.");
                    return;
                }
                MapActivity.Companion.launchActivity(true);
                break;
        }
    }

    /**
     * Lays actionList out in rows of COLUMN_COUNT inside binding.layoutAction. Example with 10
     * actions: mod = 10 % 4 = 2 and row = 10 / 4 + 1 = 3; rows 0 and 1 take indices 0 to 3 and 4
     * to 7, and the last row takes indices 8 and 9. With 8 actions mod is 0, row is 2 and both
     * rows are full. An empty list still adds one empty row.
     */
    private void getTopActionsView(List<HomeActionBean> actionList) {
        // Views of the previous grid are forgotten here; setConfig has already removed them from
        // binding.layoutAction.
        mActionItemViews.clear();
        int actionCount = COLUMN_COUNT;
        // Up to four actions fit in one row, which gets no extra top margin.
        if (actionList.size() <= actionCount) {
            LinearLayout layoutActionList = new LinearLayout(getActivity());
            layoutActionList.setOrientation(LinearLayout.HORIZONTAL);
            for (HomeActionBean actionBean : actionList) {
                setActionValue(layoutActionList, actionBean);
            }

            binding.layoutAction.addView(layoutActionList);
        } else if (actionList.size() > actionCount) {
            // Rounds the row count up: any remainder needs one more, shorter row.
            int mod = actionList.size() % actionCount;
            int row = actionList.size() / actionCount + (mod > 0 ? 1 : 0);

            for (int i = 0; i < row; i++) {//行数
                // 任意行内容添加的横向区域view
                LinearLayout layoutActionList = new LinearLayout(getActivity());
                layoutActionList.setOrientation(LinearLayout.HORIZONTAL);

                if (mod != 0) {      // 有余数
                    if (i != (row - 1)) { // 不是最后一行数据
                        for (int j = 0; j < actionCount; j++) {
                            HomeActionBean bean = actionList.get(i * actionCount + j);
                            setActionValue(layoutActionList, bean);
                        }
                    } else {            // 是最后一行数据 要判断下
                        for (int k = 0; k < mod; k++) {
                            HomeActionBean bean = actionList.get(i * actionCount + k);
                            setActionValue(layoutActionList, bean);
                        }
                    }
                } else {         // 无余数
                    for (int x = 0; x < actionCount; x++) {
                        HomeActionBean bean = actionList.get(i * actionCount + x);
                        setActionValue(layoutActionList, bean);
                    }
                }
                binding.layoutAction.addView(layoutActionList);
                // Every row after the first gets a 15dp gap above it.
                if (i != 0) {
                    // The cast relies on binding.layoutAction handing LinearLayout params to the
                    // row just added; those params exist only after addView, which is why this
                    // step follows it.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutActionList.getLayoutParams();
                    layoutParams.topMargin = UIUtil.dip2px(getContext(), 15);
                    layoutActionList.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Sets up the dial map and the unbind callback before any flow can use them.
     */
    @Override
    protected void initData() {
        // A fresh map per initData, replacing whatever static map an earlier instance left.
        mDialInfoMap = new HashMap<>();

        // Built only once. It runs after DeviceBindActions.unBind finishes whatever resultCode is:
        // it closes loading, posts the unbind event that handleEvent turns into checkBindList, and
        // reloads the device list.
        if (setCallBack == null)
            setCallBack = (resultCode, msg) -> {
                LogUtil.iSave(">>设备详情页面解除绑定回调成功:" + (resultCode == 1) + ":" + msg);
                if (loadingDialog != null && !getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }

                // 33：设备解绑
                EventBusManager.post(EventConstant.DEVICE_UNBIND_SUCCESS);
                refreshData();
            };
    }

    /**
     * Wires every click, the connection listener, reconnect, reboot and unbind.
     */
    @Override
    protected void initEvent() {
        // All rows below share onClick, which dispatches on the view id.
        binding.devicesInfoItemNotityItem.setOnClickListener(this);
        binding.devicesInfoItemLanguageItem.setOnClickListener(this);
        binding.devicesInfoItemSportHealth.setOnClickListener(this);
        binding.activityDevicesInfoAbout.setOnClickListener(this);
        binding.devicesInfoItemWidget.setOnClickListener(this);
        binding.devicesInfoItemMuslim.setOnClickListener(this);
        binding.itemBleDisconnectReminder.setOnClickListener(this);
        binding.uivDevicesInfoItemPhone.setOnClickListener(this);
        binding.devicesInfoItemOperatingGuide.setOnClickListener(this);
        binding.devicesInfoSupportCenter.setOnClickListener(this);
        binding.itemMusicImportGuide.setOnClickListener(this);
        binding.itemScreenDuration.setOnClickListener(this);

        /*功能范围
        -设备图片
        -添加设备
        -扫码加裸
        -切换设备名称*/
        binding.activityDevicesInfoDeviceImg.setOnClickListener(this);
        binding.activityDevicesInfoAddIv.setOnClickListener(this);
        binding.tvAddDevice.setOnClickListener(this);
        binding.activityDevicesInfoScanIv.setOnClickListener(this);
        binding.tvScanDevice.setOnClickListener(this);
        binding.activityDevicesInfoNameTv.setOnClickListener(this);

        // Paired with removeConnectListener in onDestroy.
        DeviceBindActions.addConnectListener(connectListener);

        // Debounced with the utilcode ClickUtils helper so quick repeat taps do not start several
        // connects; connectPermissionNotObtained may instead open a BLE or permission prompt and
        // stop this attempt.
        ClickUtils.applySingleDebouncing(binding.tvReconnect, (view) -> {
            LogUtil.d(TAG, "onRefresh : 开始连接设备");
            if (connectPermissionNotObtained()) return;
            DeviceBindActions.autoConnect(null);
        });

        //设备重启
        binding.activityDevicesInfoRebootBtn.setOnClickListener((view) -> {
            // Reboot is refused while data sync is running and while the watch is disconnected.
            if (DataSyncActions.isSyncing()) {
                CustomToast.showToast(getString(R.string.device_sync_load_data));
                return;
            }

            if (DeviceBindActions.isConnected()) {
                // Cancel only closes loading. Confirm keeps the loading dialog up until the reboot
                // result arrives.
                CommBottomConfirmDialog.getInstance("", getString(R.string.devices_reboot_msg), getString(R.string.cancel), getString(R.string.confirm), false).setLeftClickListener((v) -> {
                    loadingDialog.dismiss();
                }).setRightClickListener((v) -> {
                    loadingDialog.show(getActivity().getSupportFragmentManager());
                    DeviceSetActions.reboot((result, msg) -> {
                        loadingDialog.dismiss();
                        // Result 1 counts as success, after which the app disconnects through
                        // WatchSdkManagement; any other result only shows a failure toast.
                        if (result == 1) {
                            CustomToast.showToast(ContextCompat.getColor(getActivity(), R.color.primary_success), getString(R.string.restart_success));
                            WatchSdkManagement.getInstance().disConnect(DisConnectType.DEFAULT_DISCONNECT, true);
                        } else {
                            CustomToast.showToast(getString(R.string.restart_fail));
                        }
                    });
                }).show(getActivity().getSupportFragmentManager());
            } else {
                CustomToast.showToast(getString(R.string.device_disconnect_then_tips));
            }
        });

        /**
         * 当有用户登录的时候，无网络就不能解绑设备
         */
        binding.activityDevicesInfoUnbindBtn.setOnClickListener((view) -> {
            // Checks run in order: logged in without network opens the no-network dialog, a
            // running sync shows a toast, then the setting flags decide.
            LogUtil.iSave(TAG, "点击了解绑按钮");
            if (CacheDataHelper.INSTANCE.getIsLogin() && !NetworkUtil.isConnected(getActivity())) {
                showNotNetworkDialog();
                return;
            }
            if (DataSyncActions.isSyncing()) {
                CustomToast.showToast(getString(R.string.device_sync_load_data));
                LogUtil.iSave(TAG, "点击了解绑or重置按钮，正在同步数据");
                return;
            }
            //设置大于5秒未返回配置信息，则认为设备未返回配置信息失败
            if (System.currentTimeMillis() - DeviceSetCache.getDeviceIsSettingTime() >= (5 * 1000))
                DeviceSetCache.setDeviceIsGetConfig(false);

            // Example for the five-second rule above: with a setting time of 10,000 ms and a
            // current time of 16,000 ms the gap is 6,000, at least 5,000, so the get-config flag
            // is cleared and no longer blocks the unbind.
            LogUtil.iSave(TAG, " isDeviceIsSetting:" + DeviceSetCache.isDeviceIsSetting() + "::" + DeviceSetCache.isDeviceIsGetConfig()
                    + "::" + DeviceSetCache.getDeviceIsSettingTime() + "::" + System.currentTimeMillis()
            );
            // The confirm dialog opens only when the watch is neither being set nor returning
            // config; otherwise the sync toast is shown instead.
            if (!DeviceSetCache.isDeviceIsSetting() && !DeviceSetCache.isDeviceIsGetConfig()) {
                showUnBindDialog(DeviceSetActions.getBindDevice());
                return;
            }
            CustomToast.showToast(getString(R.string.device_sync_load_data));
        });
    }

    /**
     * Asks for confirmation and then unbinds bindDevice. Every path ends in
     * DeviceBindActions.unBind with setCallBack: a logged-out user unbinds locally at once, while
     * a logged-in user needs network and the device is looked up by mac in the local store before
     * deciding whether the cloud must be told first.
     */
    private void showUnBindDialog(BleDeviceEntity bindDevice) {
        // The headline differs for a connected and a disconnected watch.
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance(getString(DeviceBindActions.isConnected() ?
                R.string.force_unpair_msg : R.string.disconnect_unpair_msg)
                , getString(R.string.force_unpair_msg_2), getString(R.string.cancel), getString(R.string.confirm), false).setRightClickListener((v) -> {
            // Network is rechecked here because the confirm dialog may stay open after the earlier
            // check.
            if (CacheDataHelper.INSTANCE.getIsLogin()) {
                if (!NetworkUtil.isConnected(getActivity())) {
                    CustomToast.showToast(getString(R.string.network_error));
                    return;
                }
                loadingDialog.show(getActivity().getSupportFragmentManager());
                // The lookup runs with the current user id and the bound device's mac; the rest of
                // the flow happens in its callback.
                DeviceInfoItemDao.getInstance().getDeviceByMac(DeviceCache.getUserId(), bindDevice.deviceAddress, new ComCallBack<DeviceInfoEntry>() {
                    @Override
                    public void onResult(DeviceInfoEntry bean) {
                        String relationId = CacheDataHelper.INSTANCE.getRelationId(bindDevice.deviceAddress);
                        LogUtil.iSave(TAG, "云端绑定ID：" + relationId);
                        // An empty relation id means the device has no cloud binding, so only the
                        // local unbind runs.
                        if (TextUtils.isEmpty(relationId)) {
                            LogUtil.iSave(TAG, "没有在云端绑定");
                            loadingDialog.show(getActivity().getSupportFragmentManager());
                            DeviceBindActions.unBind(bindDevice, setCallBack);
                            return;
                        }
                        // Reads as: a local record exists and the user is still logged in; only
                        // then is the cloud unbind tried, any other case unbinds locally.
                        if (!(bean == null || !CacheDataHelper.INSTANCE.getIsLogin())) {
                            // The local unbind follows cloud success; onFinish closes the loading
                            // dialog on every outcome.
                            HttpUtils.unbindDevice(relationId, new HttpUtils.HttpCallBack<String>() {
                                @Override
                                public void success(String t) {
                                    LogUtil.iSave(TAG, "云端解绑成功");
                                    DeviceBindActions.unBind(bindDevice, setCallBack);
                                }

                                @Override
                                public void before() {
                                }

                                @Override
                                public void error(int code, String msg) {
                                    // On error the local unbind runs only for the codes checked
                                    // below, which the device-not-registered toast covers; any
                                    // other error leaves the watch bound and only the loading
                                    // dialog closes.
                                    LogUtil.iSave(TAG, " 云端解绑失败 code：" + code + " message:" + msg);
                                    // 设备未在云端注册时，仍在本地解绑
                                    if (11010 == code || 3001 == code || 404 == code) {
                                        CustomToast.showToast(getString(R.string.device_not_register));
                                        DeviceBindActions.unBind(bindDevice, setCallBack);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    loadingDialog.dismiss();
                                }
                            });
                        } else {
                            loadingDialog.show(getActivity().getSupportFragmentManager());
                            DeviceBindActions.unBind(bindDevice, setCallBack);
                        }
                    }

                });
            } else {
                loadingDialog.show(getActivity().getSupportFragmentManager());
                DeviceBindActions.unBind(bindDevice, setCallBack);
            }

        });
        dialog.show(getActivity().getSupportFragmentManager(), "showUnBindDialog");
        // Icon and content colour are applied to the dialog after show.
        dialog.setTopIcon(R.mipmap.ic_watch_wanning_80);
        dialog.setContentColor(ContextCompat.getColor(BusinessApp.getInstance(), R.color.primary_gray_9));
    }

    /**
     * Informs that unbinding needs network; the left button is hidden so only the acknowledge
     * button remains.
     */
    private void showNotNetworkDialog() {
        CommBottomConfirmDialog instance = CommBottomConfirmDialog.getInstance("", getString(R.string.unbind_not_network_tips),
                "", getString(R.string.get_it), false);
        instance.show(getActivity().getSupportFragmentManager());
        instance.setLeftBtnVisible(false);
    }

    /**
     * Asks the watch for its installed dials and passes the list to requestDialInfo from the
     * callback.
     */
    private void getInstalledDials() {
        DialActions.getMyInstallDialList(new ComCallBack<List<ClockFaceItem>>() {
            @Override
            public void onResult(List<ClockFaceItem> list) {
                LogUtils.d("getMyInstallDialList --" + GsonUtil.toJson(list));
                requestDialInfo(list);
            }
        });
    }


    /**
     * Fills the shared dial map from the bundled asset list, keyed by dial code. It leaves the map
     * untouched when the installed list is null or empty, there is no network, or no installed
     * entry has a code.
     */
    private void requestDialInfo(List<ClockFaceItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!NetworkUtil.isConnected(getActivity())) {
            return;
        }
        List<String> myDialCodeList = new ArrayList<>();
        for (ClockFaceItem dialListDTO : list) {
            if (dialListDTO == null || TextUtils.isEmpty(dialListDTO.code)) {
                continue;
            }
            myDialCodeList.add(dialListDTO.code);
        }

        if (myDialCodeList.isEmpty()) {
            return;
        }

        List<DialInfoEntity> dialInfoEntityList = getDialInfoEntityList();

        // A null or empty asset list also leaves the map as it is.
        if (dialInfoEntityList == null || dialInfoEntityList.isEmpty()) return;
        for (DialInfoEntity dialInfoEntity : dialInfoEntityList) {
            if (null == dialInfoEntity || TextUtils.isEmpty(dialInfoEntity.getCode())) {
                continue;
            }
            // Entries without a code are skipped; a later entry with the same code replaces an
            // earlier one.
            getDialInfoMap().put(dialInfoEntity.getCode(), dialInfoEntity);
        }
    }

    /**
     * Parses the bundled dial_my.json asset into DialInfoEntity objects. Each item takes its size
     * and download url from its first variant and its name from its first description. Returns an
     * empty list when parsing gives null or an empty data list.
     */
    private List<DialInfoEntity> getDialInfoEntityList() {
        List<DialInfoEntity> dataList = new ArrayList<>();
        String jsonFromAsset = AssetUtils.getJSONFromAsset(com.cyrolor.business.BusinessApp.getInstance(), "dial_my.json");
        DialBean dialBean = GsonUtil.fromJson(jsonFromAsset, DialBean.class);
        if (dialBean != null && dialBean.data.size() > 0) {
            for (DialItemBean bean : dialBean.data) {
                DialInfoEntity entity = new DialInfoEntity();
                entity.setCode(bean.id);
                // The item's sort value is stored as the entity id.
                entity.setId(bean.sort);
                entity.setFileSize(bean.variants.get(0).file.size);
                entity.setName(bean.descriptions.get(0).name);
                entity.setPicUrl(bean.image.url);
                String resUrl = bean.variants.get(0).file.url;
                String preUrl = "s3://storage.example";
                String httpUrl = "https://cdn.example";
                // Every occurrence of preUrl is replaced by httpUrl; urls that do not contain
                // preUrl are kept as they are.
                String newUrl = resUrl.replace(preUrl, httpUrl);
                entity.setResourceUrl(newUrl);
                dataList.add(entity);
            }

        }
        return dataList;
    }

    /**
     * Order matters: setData rebuilds the rows and the grid first, then refreshDevice reads the
     * freshly fetched deviceStatus and enables or disables the new grid items.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Installed dials are reloaded on every resume.
        getInstalledDials();
        LocationWrapper.getInstance(getActivity());
        isConnect = DeviceBindActions.isConnected();
        setData();
        deviceStatus = DeviceBindActions.getConnectStatus();
        refreshDevice();
        LogUtil.iSave(TAG, ">>设备连接状态：" + isConnect);
    }

    /**
     * Reloads base info and feature flags, rebuilds all rows and the action grid, then shows the
     * name and battery. Called from onResume and from refreshDevice whenever the status is
     * connected.
     */
    public void setData() {
        baseInfo = DeviceSetActions.getDeviceBaseInfo();
        LogUtil.iSave(TAG, ">>设备第一次绑定baseInfo:" + baseInfo.toString() + "::" + baseInfo.d_mac + "::" + baseInfo.firmwareVersion);
        // A zero energy reading is treated as unknown and replaced by the cached level for this
        // mac; setBaseInfo only caches non-zero levels, so the cache holds the last real reading.
        if (baseInfo.energe == 0) {
            baseInfo.energe = DeviceCache.getBindDeviceEnerge(baseInfo.d_mac);
        }
        // The charging flag always comes from the cache, overriding whatever getDeviceBaseInfo
        // returned.
        baseInfo.isCharging = DeviceCache.getBindDeviceIsCharging(baseInfo.d_mac);
        functions = DeviceSetActions.getWatchFunctions();
        setConfig(functions);
        BleDeviceEntity bindData = DeviceSetActions.getBindDevice();
        LogUtil.iSave(TAG, ">>设备第一次绑定bindDevice:" + bindData);
        // The display name wins over the device name when it is set.
        binding.activityDevicesInfoNameTv.setText(TextUtils.isEmpty(bindData.displayName) ?
                bindData.deviceName : bindData.displayName);
        updateState();
        setBaseInfo();
    }

    /**
     * Rebuilds row visibility and the top action list from functions. Rows join itemViews as they
     * are shown and each resetItemDividerState call closes one group, so dividers are decided per
     * group. The order of the checks below is the order of the grid.
     */
    private void setConfig(BaseWatchFunctions functions) {
        List<HomeActionBean> actions = new ArrayList<>();
        // Cells of the old grid are removed before getTopActionsView adds the new rows.
        binding.layoutAction.removeAllViews();

        List<View> itemViews = new ArrayList<>();

        // Notification and Bluetooth phone rows form the first divider group.
        setShowStateBySupport(binding.devicesInfoItemNotityItem, functions.isSupportNotify(), itemViews);
        setShowStateBySupport(binding.uivDevicesInfoItemPhone, functions.isSupportBlePhone(), itemViews);
        resetItemDividerState(itemViews);
        //运动健康
        setShowStateBySupport(binding.devicesInfoItemSportHealth, functions.isInitFromDevice, itemViews);
        resetItemDividerState(itemViews);
//----------TOP功能布局
        HomeActionBean actionBean;
        // Each supported feature adds one action with its own id; setClickAction maps the same ids
        // back to screens.
        if (functions.isSupportTransMusicByBT()) {
            actionBean = new HomeActionBean(6, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getString(R.string.file_trans);
            actionBean.imageRes = R.mipmap.ic_file_transfer_40;
            actions.add(actionBean);
        }
        if (functions.isSupportFindWear()) {
            actionBean = new HomeActionBean(8, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getActivity().getString(R.string.looking_for_device);
            actionBean.imageRes = R.mipmap.ic_find_device_40;
            actions.add(actionBean);
        }
        if (functions.isSupportRemoteCamera()) {
            actionBean = new HomeActionBean(3, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getActivity().getString(R.string.remote_camera);
            actionBean.imageRes = R.mipmap.ic_camera_40;
            actions.add(actionBean);
        }
        if (functions.isSupportMapNav()) {
            actionBean = new HomeActionBean(21, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getActivity().getString(R.string.map_nav);
            actionBean.imageRes = R.mipmap.ic_navigation_40;
            actions.add(actionBean);
        }
        if (functions.isSupportWeather()) {
            actionBean = new HomeActionBean(23, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getActivity().getString(R.string.weather);
            actionBean.imageRes = R.mipmap.ic_weather_40;
            actions.add(actionBean);
        }
        if (functions.isInitFromDevice) {
            actionBean = new HomeActionBean(22, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getActivity().getString(R.string.music_control);
            actionBean.imageRes = R.mipmap.ic_music_play_40;
            actions.add(actionBean);
        }
        if (functions.isSupportAlarm()) {
            actionBean = new HomeActionBean(5, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getActivity().getString(R.string.alarm_clock);
            actionBean.imageRes = R.mipmap.ic_alarm_40;
            actions.add(actionBean);
        }

        if (functions.isSupportEventReminder()) {
            actionBean = new HomeActionBean(24, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getActivity().getString(R.string.event_reminder);
            actionBean.imageRes = R.mipmap.ic_component_notice_38;
            actions.add(actionBean);
        }
        if (functions.isSupportQuickReply()) {
            actionBean = new HomeActionBean(25, 1);
            actionBean.actionType = 1;
            actionBean.actionName = getActivity().getString(R.string.replay);
            actionBean.imageRes = R.mipmap.ic_msg_sms_26;
            actions.add(actionBean);
        }

        // The upgrade action is built every time but added only when isInitFromDevice is set.
        actionBean = new HomeActionBean(1002, 1);
        actionBean.actionType = 1;
        actionBean.actionName = getActivity().getString(R.string.ota_up_grade);
        actionBean.imageRes = R.mipmap.ic_ota_40;
        if (functions.isInitFromDevice)
            actions.add(actionBean);

        //----INFO 设备信息布局
        setShowStateBySupport(binding.activityDevicesInfoAbout, functions.isInitFromDevice, itemViews);
        setShowStateBySupport(binding.devicesInfoItemLanguageItem, functions.isSupportLanguage(), itemViews);
        setShowStateBySupport(binding.devicesInfoItemWidget, functions.isSupportSmallFunction(), itemViews);
        setShowStateBySupport(binding.devicesInfoItemMuslim, functions.isSupportMuslimFunction(), itemViews);
        setShowStateBySupport(binding.itemBleDisconnectReminder, functions.isSupportBluetoothSettings(), itemViews);
        setShowStateBySupport(binding.itemScreenDuration, functions.isSupportScreenDuration(), itemViews);
        resetItemDividerState(itemViews);

        setShowStateBySupport(binding.itemMusicImportGuide, functions.isSupportImportLocalMusic(), itemViews);
        // Operating guide and support center are passed false, so they stay hidden and never join
        // a divider group.
        setShowStateBySupport(binding.devicesInfoItemOperatingGuide, false, itemViews);
        setShowStateBySupport(binding.devicesInfoSupportCenter, false, itemViews);
        resetItemDividerState(itemViews);

        // About is set again here and joins the reboot group, so this group's reset decides its
        // final divider.
        setShowStateBySupport(binding.activityDevicesInfoAbout, functions.isInitFromDevice, itemViews);
        setShowStateBySupport(binding.activityDevicesInfoRebootBtn, functions.isSupportReboot(), itemViews);
        resetItemDividerState(itemViews);

        // Depends on llDevicesAllItem's visibility at this moment, which refreshDevice or
        // updateStateUI set on an earlier pass; both of them later reset this button from the
        // reboot and about rows.
        setShowStateBySupport(binding.activityDevicesInfoUnbindBtn, binding.llDevicesAllItem.getVisibility() == View.VISIBLE && functions.isInitFromDevice, itemViews);
        getTopActionsView(actions);
    }

    /**
     * Shows or hides v and, when it is shown, appends it to the current divider group.
     */
    private void setShowStateBySupport(View v, boolean showFlag, List<View> itemViews) {
        v.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        if (showFlag) {
            itemViews.add(v);
        }
    }

    /**
     * Gives every UserItemView in the group a divider except the last. Example: the group
     * [notification, phone] gives notification a divider and phone none. A null or empty group
     * does nothing.
     */
    private void resetItemDividerState(List<View> itemViews) {
        if (itemViews == null || itemViews.isEmpty()) {
            return;
        }

        for (int i = 0; i < itemViews.size(); i++) {
            View itemView = itemViews.get(i);
            if (itemView instanceof UserItemView) {
                ((UserItemView) itemView).showDivider(i < itemViews.size() - 1);
            }
        }

        // Cleared so the next group starts empty; callers rely on this between groups.
        itemViews.clear();
    }

    /**
     * Drops the BLE callback and unregisters the listener added in initEvent before the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        callBack = null;
        DeviceBindActions.removeConnectListener(connectListener);
        super.onDestroy();
    }

    /**
     * Handles every connection update delivered through connectListener.
     */
    public void setStatusAction(int deviceStatus) {
        LogUtil.iSave(TAG, isSwitch + " ---设备状态改变了--- > " + deviceStatus);
        // Locator's BLE flag is updated before the attached check, so it follows the status even
        // when the fragment has no activity.
        if (deviceStatus == ConnectStatusType.CONNECT_SUC)
            Locator.setBleConnected(true);
        else
            Locator.setBleConnected(false);
        if (getActivity() == null) return;

        // Outside a switch, a final status (connected or failed) is saved on the bound device with
        // the current time and the list reloads; a connecting status reloads only when it differs
        // from the previous one, so a run of connecting updates reloads once.
        if (!isSwitch) {
            if (deviceStatus == ConnectStatusType.CONNECT_SUC || deviceStatus == ConnectStatusType.CONNECT_FAIL) {
                BleDeviceEntity bindDevice = DeviceSetActions.getBindDevice();
                bindDevice.connStatus = deviceStatus;
                DeviceSetActions.saveBindData(bindDevice, System.currentTimeMillis());
                refreshData();
            } else if (deviceStatus == ConnectStatusType.CONNECT_ING && lastStatus != deviceStatus) {
                refreshData();
            }
        }

        // Any status update closes a showing loading dialog.
        disMissLoadingDialog();

        // Recorded after the checks above so the next call compares against this status.
        lastStatus = deviceStatus;


        // The parameter shadows the field, so this. is needed to store the status before
        // refreshDevice reads it.
        this.deviceStatus = deviceStatus;
        refreshDevice();
    }

    private void updateState() {
        functions.isSupportWeather();
    }

    /**
     * Shows the percentage and picks the battery icon. Charging always shows the charging icon;
     * otherwise bands of ten from 5 upward choose a level.
     */
    private void setBaseInfo() {
        binding.activityDevicesInfoEnergeTv.setText(baseInfo.energe + "%");

        if (baseInfo.isCharging) {
            binding.batteryView.setImageResource(R.mipmap.ic_power_charging);
        } else {
            // Example: 37 falls in 35 to 44 and gives ic_power_4; 3 gives ic_power_0 and 100 gives
            // ic_power_10. A negative level matches no band and keeps the current icon.
            if (0 <= baseInfo.energe && baseInfo.energe < 5)
                binding.batteryView.setImageResource(R.mipmap.ic_power_0);
            else if (5 <= baseInfo.energe && baseInfo.energe < 15)
                binding.batteryView.setImageResource(R.mipmap.ic_power_1);
            else if (15 <= baseInfo.energe && baseInfo.energe < 25)
                binding.batteryView.setImageResource(R.mipmap.ic_power_2);
            else if (25 <= baseInfo.energe && baseInfo.energe < 35)
                binding.batteryView.setImageResource(R.mipmap.ic_power_3);
            else if (35 <= baseInfo.energe && baseInfo.energe < 45)
                binding.batteryView.setImageResource(R.mipmap.ic_power_4);
            else if (45 <= baseInfo.energe && baseInfo.energe < 55)
                binding.batteryView.setImageResource(R.mipmap.ic_power_5);
            else if (55 <= baseInfo.energe && baseInfo.energe < 65)
                binding.batteryView.setImageResource(R.mipmap.ic_power_6);
            else if (65 <= baseInfo.energe && baseInfo.energe < 75)
                binding.batteryView.setImageResource(R.mipmap.ic_power_7);
            else if (75 <= baseInfo.energe && baseInfo.energe < 85)
                binding.batteryView.setImageResource(R.mipmap.ic_power_8);
            else if (85 <= baseInfo.energe && baseInfo.energe < 95)
                binding.batteryView.setImageResource(R.mipmap.ic_power_9);
            else if (95 <= baseInfo.energe)
                binding.batteryView.setImageResource(R.mipmap.ic_power_10);
        }

        // Zero is not cached, matching setData's use of zero as unknown; the charging flag is
        // cached every time.
        if (baseInfo.energe != 0) {
            DeviceCache.saveBindDeviceEnerge(baseInfo.energe);
        }
        DeviceCache.saveBindDeviceIsCharging(baseInfo.isCharging);
    }

    /**
     * Brings the header, action grid and rows in line with deviceStatus. The three statuses each
     * set their own layout; any other value leaves the layout as it is.
     */
    private void refreshDevice() {
        DeviceBindActions.isBinded();
        BleDeviceEntity bindDevice = DeviceSetActions.getBindDevice();
        LogUtil.iSave(TAG, ">>刷新设备信息:" + bindDevice);
        binding.activityDevicesInfoNameTv.setText(TextUtils.isEmpty(bindDevice.displayName) ?
                bindDevice.deviceName : bindDevice.displayName);
        // When connected a full config sync starts and setData runs again, which rebuilds the grid
        // before the enable loop below goes over it.
        if (deviceStatus == ConnectStatusType.CONNECT_SUC) {
            isConnect = true;
            DataSyncActions.syncConfig(ConfigQueryEnum.All);
            LocationWrapper.getInstance(getActivity());
            setData();
        } else {
            isConnect = false;
        }

        // Items stay visible but are disabled unless connected.
        for (View view : mActionItemViews) {
            view.setEnabled(isConnect);
        }

        // Connected shows the full device layout; unbind appears only when both the reboot and
        // about rows are visible.
        if (deviceStatus == ConnectStatusType.CONNECT_SUC) {
            binding.llFunctionDeviceEmpty.setVisibility(View.GONE);
            binding.activityEmptyTvTitle.setVisibility(View.GONE);
            binding.activityDevicesInfoScanIv.setVisibility(View.VISIBLE);
            binding.activityDevicesInfoAddIv.setVisibility(View.VISIBLE);
            binding.activityDevicesInfoNameTv.setVisibility(View.VISIBLE);
            binding.llDevicesInfo.setVisibility(View.VISIBLE);
            binding.llDevicesAllItem.setVisibility(View.VISIBLE);

            if (binding.activityDevicesInfoRebootBtn.getVisibility() == View.VISIBLE && binding.activityDevicesInfoAbout.getVisibility() == View.VISIBLE) {
                binding.activityDevicesInfoUnbindBtn.setVisibility(View.VISIBLE);
            } else {
                binding.activityDevicesInfoUnbindBtn.setVisibility(View.GONE);
            }
            binding.activityDeviceLayoutConnectStatus.setVisibility(View.GONE);
            binding.ivDeviceStatus.setVisibility(View.GONE);
            binding.tvReconnect.setVisibility(View.GONE);
            binding.activityDevicesInfoDeviceActionFl.setVisibility(View.GONE);
            binding.tvStatusContent.setText(getString(R.string.device_connected), false);
            binding.tvStatusContent.setVisibility(View.VISIBLE);
            binding.tvStatusContent.setTextColor(getActivity().getColor(R.color.primary_success));
            showGaryView(true);
            GlideUtil.loadImage(binding.activityDevicesInfoDeviceImg,
                    DeviceCache.getDeviceModelItemByDisplayName(DeviceSetActions.getBindDevice().displayName).getSideViewImageUrl(),
                    R.mipmap.ic_device_default_circle_240);
            if (ivNewVersionDot != null) {
                ivNewVersionDot.setVisibility(!CacheDataHelper.INSTANCE.getHasNewOtaVersion() ? View.GONE : View.VISIBLE);
            }
        } else if (deviceStatus == ConnectStatusType.CONNECT_FAIL) {
            // Disconnected shows reconnect and dims the content; the status text keeps its words
            // but is INVISIBLE, so it still takes its space.
            binding.tvReconnect.setVisibility(View.VISIBLE);
            binding.activityDevicesInfoDeviceActionFl.setVisibility(View.VISIBLE);
            binding.activityDeviceLayoutConnectStatus.setVisibility(View.GONE);
            binding.tvStatusContent.setText(getString(R.string.device_disconnected), false);
            binding.tvStatusContent.setVisibility(View.INVISIBLE);
            binding.tvStatusContent.setTextColor(getActivity().getColor(R.color.color_white));
            showGaryView(false);
        } else if (deviceStatus == ConnectStatusType.CONNECT_ING) {
            // Connecting shows the progress area and hides reconnect, so no second connect can
            // start from here.
            binding.activityDevicesInfoDeviceActionFl.setVisibility(View.VISIBLE);
            binding.tvReconnect.setVisibility(View.GONE);
            binding.activityDeviceLayoutConnectStatus.setVisibility(View.VISIBLE);
            binding.ivDeviceStatus.setVisibility(View.VISIBLE);
            binding.tvStatusContent.setTextColor(getActivity().getColor(R.color.color_white));
            binding.tvStatusContent.setVisibility(View.VISIBLE);
            binding.tvStatusContent.setText(getString(R.string.device_connecting), true);
            showGaryView(false);
        }

    }

    /**
     * Full opacity and enabled when connected, 40% opacity and disabled otherwise; the battery
     * area shows only when connected and the status icon only when not.
     */
    public void showGaryView(boolean connected) {
        float alpha = connected ? 1.0f : 0.4f;
        binding.llDevicesInfoEnergeTv.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.ivDeviceStatus.setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.activityDevicesInfoDeviceImg.setAlpha(alpha);
        binding.layoutAction.setAlpha(alpha);
        binding.llDevicesAllItem.setAlpha(alpha);
        binding.activityDevicesInfoDeviceImg.setEnabled(connected);
        binding.layoutAction.setEnabled(connected);
        binding.llDevicesAllItem.setEnabled(connected);
    }

    /**
     * Returns true when the connect must stop for now. Checks run in order: Bluetooth permission
     * (API 31 and up), BLE switched on, location permission.
     */
    private boolean connectPermissionNotObtained() {
        if (!isBlePermissionOk()) return true;
        if (!mPresenter.isBleEnable()) {
            BleUtil.openBLE(getActivity());
            return true;
        }

        // A missing location permission is requested with code 102 plus an explanation when a
        // rationale is due; otherwise the settings dialog is shown.
        String[] permissions = PermissionUtil.getLocationPermission();
        if (!checkPermission(permissions)) {
            if (shouldShowRequestPermissionsRationale(permissions)) {
                requestPermissions(102, null, permissions);
                showSnackbar(getString(R.string.location_permission) + "\n" + getString(R.string.location_permission_explanation));
            } else {
                showLocationPermissionDialog();
            }
            return true;
        }
        // Disabled GPS only shows a dialog when SPManager says GPS is needed, and the method still
        // returns false so the connect goes ahead.
        if (getActivity() != null && !AppUtil.isGpsEnable(getActivity()) && SPManager.isNeedOpenGpsToConnect()) {
            showGpsDialog();
        }
        return false;
    }

    /**
     * Confirm opens the system location settings through AppUtil.
     */
    private void showGpsDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true);
        dialog.setRightClickListener(v -> AppUtil.jump2GpsSetting(getActivity()));
        dialog.show(getParentFragmentManager());
    }


    /**
     * Header actions come first and work in any connection state: add, scan and the device name.
     * Everything after the status check needs CONNECT_SUC. Header taps also fall through: when
     * connected their ids match nothing below and reach deviceSetting, which matches none of them
     * either.
     */
    @Override
    public void onClick(View v) {
        if (!AppUtils.isNormalClick()) return;

        int funId = v.getId();
        // Adding a device needs Bluetooth permission, BLE on and location permission, in that
        // order; when a rationale is due the search screen opens from the grant callback for code
        // 102.
        if (funId == binding.activityDevicesInfoAddIv.getId() || funId == binding.tvAddDevice.getId()) {
            // 添加
            if (!isBlePermissionOk()) return;
            if (!mPresenter.isBleEnable()) {
                BleUtil.openBLE(getActivity());
                return;
            }

            String[] strings = PermissionUtil.getLocationPermission();
            if (!checkPermission(strings)) {
                if (shouldShowRequestPermissionsRationale(strings)) {
                    showSnackbar(getString(R.string.location_permission) + "\n" + getString(R.string.location_permission_explanation));
                    requestPermissions(102, new PermissionUtil.RequestResult() {
                        @Override
                        public void requestPermissionsSuccess(int requestCode) {
                            if (requestCode == 102)
                                startActivity(new Intent(getActivity(), DeviceSearchActivity.class));
                        }

                        @Override
                        public void requestPermissionsFailed(int requestCode) {

                        }
                    }, strings);
                } else {
                    showLocationPermissionDialog();
                }
                return;
            }
            startActivity(new Intent(getActivity(), DeviceSearchActivity.class));
        } else if (funId == binding.activityDevicesInfoScanIv.getId() || funId == binding.tvScanDevice.getId()) {
            clickQRScan();
        } else if (funId == binding.activityDevicesInfoNameTv.getId()) {
            // The device name opens the list of bound devices, from which switchItem may later be
            // reached.
            startActivity(new Intent(getActivity(), DeviceBindListActivity.class));
        }

        if (deviceStatus != ConnectStatusType.CONNECT_SUC) return;
        // Notification rows and about open directly once connected.
        if (funId == R.id.devices_info_item_notity_item) {
            //消息提醒
            startActivity(new Intent(getActivity(), DeviceNotifyListActivity.class));
        } else if (funId == R.id.item_music_import_guide) {
            startActivity(new Intent(getActivity(), MusicImportGuideActivity.class));
        } else if (funId == binding.devicesInfoItemOperatingGuide.getId()) {
        } else if (funId == binding.devicesInfoSupportCenter.getId()) {
        } else if (funId == binding.activityDevicesInfoAbout.getId()) {
            //设备关于
            startActivity(new Intent(getActivity(), DeviceAboutActivity.class));
        } else {
            // Every other row goes through deviceSetting, which adds BLE, connection and sync
            // checks.
            deviceSetting(v);
        }
    }

    /**
     * Applies the same permission and BLE gate as adding a device, then opens the QR scanner; the
     * fragment itself receives the location permission result.
     */
    private void clickQRScan() {
        if (!isBlePermissionOk()) {
            return;
        }
        if (!mPresenter.isBleEnable()) {
            BleUtil.openBLE(this);
            return;
        }
        String[] strings = PermissionUtil.getLocationPermission();
        if (!checkPermission(strings)) {
            if (shouldShowRequestPermissionsRationale(strings)) {
                requestPermissions(102, DeviceFunctionFragment.this, strings);
                showSnackbar(getString(R.string.location_permission) + "\n" + getString(R.string.location_permission_explanation));
            } else {
                showLocationPermissionDialog();
            }
            return;
        }
        startActivity(new Intent(getActivity(), ScanQRCodeActivity.class));
    }
    /**
     * Confirm asks again while the system still allows a prompt, and otherwise sends the user to
     * the app's permission settings.
     */
    private void showLocationPermissionDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_to_bind)
                , true);
        dialog.setRightClickListener(v -> {
            String[] permissions = PermissionUtil.getLocationPermission();
            if (shouldShowRequestPermissionsRationale(permissions)) {
                requestPermissions(102, DeviceFunctionFragment.this, permissions);
            } else {
                AppUtil.jump2PermissionSetting(getActivity());
            }
        });
        dialog.show(getActivity().getSupportFragmentManager());
    }

    /**
     * Opens the settings screen of the clicked row only when BLE is on, the watch is connected and
     * no sync runs. The BLE and connection checks return silently; the sync check shows a toast.
     */
    public void deviceSetting(View v) {
        if (!BleTools.isBleOpen()) return;

        if (!DeviceBindActions.isConnected()) {
            return;
        }

        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }

        int itemId = v.getId();
        if (itemId == R.id.devices_info_item_language_item) {
            startActivity(new Intent(getActivity(), DeviceLanguageActivity.class));
        } else if (itemId == R.id.devices_info_item_sport_health) {
            startActivity(new Intent(getActivity(), SportHealthActivity.class));
        } else if (itemId == binding.devicesInfoItemWidget.getId()) {
            startActivity(new Intent(getActivity(), DeviceWidgetActivity.class));
        } else if (itemId == binding.devicesInfoItemMuslim.getId()) {
            startActivity(new Intent(getActivity(), MuslimWorshipActivity.class));
        } else if (itemId == binding.itemBleDisconnectReminder.getId()) {
            startActivity(new Intent(getActivity(), BleDisconnectReminderActivity.class));
        } else if (itemId == binding.uivDevicesInfoItemPhone.getId()) {
            startActivity(new Intent(getActivity(), BlueToothPhoneActivity.class));
        } else if (itemId == R.id.item_screen_duration) {
            startActivity(new Intent(getActivity(), ScreenDurationActivity.class));
        }
    }

    /**
     * Launches the remote camera once camera permissions are held. Without them, a due rationale
     * leads to a request with code 101 and an explanation; otherwise a go-to-settings dialog is
     * shown.
     */
    private void openCameraAction() {
        String[] strings = PermissionUtil.getCameraPermission();
        if (!checkPermission(strings)) {
            if (shouldShowRequestPermissionsRationale(strings)) {
                requestPermissions(101, DeviceFunctionFragment.this, strings);
                String permissionExplanation = "";
                // When more than one permission is needed, the explanation covers both the camera
                // and reading the album.
                if (strings.length > 1) {
                    permissionExplanation = getString(R.string.camera_permission) + "\n"
                            + getString(R.string.camera_permission_explanation) + "\n \n"
                            + getString(R.string.read_permission_key) + "\n"
                            + getString(R.string.album_permission_explanation);
                } else {
                    permissionExplanation = getString(R.string.camera_permission) + "\n"
                            + getString(R.string.camera_permission_explanation);
                }
                showSnackbar(permissionExplanation);
            } else {
                PermissionsUIUtil.showGotoSettingDialogCallback(getActivity(),
                        R.string.camera_permission_reject, null);
            }
        } else {
            // The static flag is set before the activity starts so that screen can read it when it
            // opens.
            RemoteCameraXTsActivity.cameraLaunchedBySelf = true;
            startActivity(new Intent(getActivity(), RemoteCameraXTsActivity.class));
        }
    }

    /**
     * Opens file transfer when storage permission is held; otherwise requests it with code 100 and
     * an explanation, or sends the user to settings through showPermissionDialog.
     */
    private void openFileTransferAction() {
        String[] permissions = PermissionUtil.getStoragePermission();
        String permissionExplanation = getString(R.string.read_permission_key)
                + "\n" + getString(R.string.album_permission_explanation);
        if (checkPermission(permissions)) {
            startActivity(new Intent(getActivity(), DeviceFileTransferActivity.class));
        } else {
            if (shouldShowRequestPermissionsRationale(permissions)) {
                requestPermissions(100, null, permissions);
                showSnackbar(permissionExplanation);
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Confirm opens the app's permission settings.
     */
    private void showPermissionDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getPermissionDialog(getString(R.string.storage_permission_tips), true);
        dialog.setRightClickListener(v -> AppUtil.jump2PermissionSetting(requireContext()));
        dialog.show(getParentFragmentManager());
    }

    /**
     * Status update pushed by the presenter; unlike setStatusAction it does not save the status,
     * reload the list or touch lastStatus.
     */
    @Override
    public void setStatus(int status) {
        deviceStatus = status;
        isConnect = status == ConnectStatusType.CONNECT_SUC;
        refreshDevice();
        LogUtil.iSave(TAG, ">>设备连接状态：" + (status == ConnectStatusType.CONNECT_SUC));
    }

    /**
     * Receives event-bus events, enabled by needEventBus. Battery updates patch baseInfo and
     * redraw the battery, a config refresh reloads dials, an unbind success moves on to another
     * bound watch, and a firmware-version event uploads the bound list.
     */
    @Override
    public void handleEvent(BaseEvent event) {
        if (event.type == EventConstant.BATTERY_COM_EVENT) {//设备电量更新了
            LogUtil.iSave(TAG, "设备电量更新了----> " + event.toString());
            // The casts assume battery events carry a BatteryComEvent as data.
            baseInfo.energe = ((BatteryComEvent) event.data).energe;
            baseInfo.isCharging = ((BatteryComEvent) event.data).isCharging;
            setBaseInfo();
        } else if (event.type == EventConstant.REFRESH_CONFIG_EVENT) {//设备配置更新了
            LogUtil.iSave(TAG, "onDeviceSettingChanged");
            updateState();
            getInstalledDials();
        } else if (event.type == EventConstant.UPDATE_DEVICE_INFO_EVENT) {
            LogUtil.iSave(TAG, "onUpdateDeviceInfoEvent");
        } else if (event.type == EventConstant.BATTERY_COM_EVENT) {//设备电量更新了
            LogUtil.iSave(TAG, "设备电量更新了----> " + event.toString());
            boolean isCharging = ((BatteryComEvent) event.data).isCharging;
            int energe = ((BatteryComEvent) event.data).energe;
            DeviceSetActions.getDeviceBaseInfo().isCharging = isCharging;
            DeviceSetActions.getDeviceBaseInfo().energe = energe;
            refreshData();
        } else if (event.type == EventConstant.DEVICE_UNBIND_SUCCESS) {
            LogUtil.iSave(TAG, "设备解绑成功");
            checkBindList();
        } else if (event.type == EventConstant.BLE_STATUS_CHANGE) {
            // A value of 10 in a BLE status event clears the device mac the presenter is switching
            // to.
            if (((int) event.data) == 10) {
                mPresenter.switchDeviceMac = "";
            }
        } else if (event.type == EventConstant.REFRESH_DEVICE_FIRMWARE_VERSION) {
            boolean needUpdate = (boolean) event.data;
            LogUtil.iSave(TAG, "设备固件版本信息更新 ---> " + needUpdate + "," + DeviceCache.getBindDeviceVersion());
            // Uploads only when online and the event says an update is needed.
            if (NetworkUtil.isConnected(getContext()) && needUpdate) {//设备信息更新，提交更新到服务器，使其更新
                mPresenter.uploadBoundDevices();
            }
        }
    }

    /**
     * Returns the shared static map, creating it if onDestroyView set it to null, so callers never
     * get null.
     */
    public static Map<String, DialInfoEntity> getDialInfoMap() {
        if (mDialInfoMap == null)
            mDialInfoMap = new HashMap<>();
        return mDialInfoMap;
    }

    /**
     * Closes loading, drops queued handler work and clears the static dial map, which initData or
     * getDialInfoMap recreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DeviceBindActions.removeConnectListener(this);
        loadingDialog.dismiss();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mDialInfoMap != null) {
            mDialInfoMap.clear();
            mDialInfoMap = null;
        }
    }

    /**
     * Only the number of listed devices is used, to choose between the empty and the full layout.
     */
    @Override
    public void onGetDataList(List<MultiTypeDataModel<BleDevice>> mDatas) {
        updateStateUI(mDatas.size());
    }

    /**
     * The empty layout shows only when there are no devices and the watch is not connected.
     * Example: zero devices while connected still gives the full layout.
     */
    private void updateStateUI(int dataCount) {
        if (dataCount <= 0 && !isConnect) {
            binding.llFunctionDeviceEmpty.setVisibility(View.VISIBLE);
            binding.activityEmptyTvTitle.setVisibility(View.VISIBLE);
            binding.activityDevicesInfoScanIv.setVisibility(View.GONE);
            binding.activityDevicesInfoAddIv.setVisibility(View.GONE);
            binding.activityDevicesInfoNameTv.setVisibility(View.GONE);
            binding.llDevicesInfo.setVisibility(View.GONE);
            binding.llDevicesAllItem.setVisibility(View.GONE);
            binding.activityDevicesInfoUnbindBtn.setVisibility(View.GONE);
        } else {
            binding.llFunctionDeviceEmpty.setVisibility(View.GONE);
            binding.activityEmptyTvTitle.setVisibility(View.GONE);
            binding.activityDevicesInfoScanIv.setVisibility(View.VISIBLE);
            binding.activityDevicesInfoAddIv.setVisibility(View.VISIBLE);
            binding.activityDevicesInfoNameTv.setVisibility(View.VISIBLE);
            binding.llDevicesInfo.setVisibility(View.VISIBLE);
            binding.llDevicesAllItem.setVisibility(View.VISIBLE);

            // Same unbind rule as refreshDevice: visible only when both the reboot and about rows
            // are visible.
            if (binding.activityDevicesInfoRebootBtn.getVisibility() == View.VISIBLE && binding.activityDevicesInfoAbout.getVisibility() == View.VISIBLE) {
                binding.activityDevicesInfoUnbindBtn.setVisibility(View.VISIBLE);
            } else {
                binding.activityDevicesInfoUnbindBtn.setVisibility(View.GONE);
            }
        }

    }

    //the selected device is connecting, the bound device is disconnected
    private void setItemStatus(BleDevice bean) {
        // Marks the picked device connecting and, in the presenter's list, the bound device failed
        // and the picked one connecting. The bound-address check runs first, so if the picked
        // device is the bound one it ends up marked failed.
        if (bean == null) return;
        bean.connectState = ConnectStatusType.CONNECT_ING;
        for (MultiTypeDataModel<BleDevice> multiTypeDataModel : mPresenter.mDeviceList) {
            BleDevice data = multiTypeDataModel.data;
            if (DeviceSetActions.getBindDevice().deviceAddress.equals(data.mac)) {
                data.connectState = ConnectStatusType.CONNECT_FAIL;
            } else if (bean.mac.equals(data.mac)) {
                data.connectState = ConnectStatusType.CONNECT_ING;
                //设置连接中
            }
        }
    }

    //the given device is disconnected, the bound device is connecting again
    private void setBindStatus(BleDevice bean) {
        // Marks the given device failed, then marks as connecting only the first list entry with
        // the bound address and stops.
        bean.connectState = ConnectStatusType.CONNECT_FAIL;
        for (MultiTypeDataModel<BleDevice> multiTypeDataModel : mPresenter.mDeviceList) {
            BleDevice data = multiTypeDataModel.data;
            if (DeviceSetActions.getBindDevice().deviceAddress.equals(data.mac)) {
                data.connectState = ConnectStatusType.CONNECT_ING;
                //设置连接中
                break;
            }
        }
    }


    /**
     * The recommend list is requested on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        mPresenter.requestRecommendList();
    }

    /**
     * Returning true is what makes handleEvent receive events.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Reloads the device list each time the fragment becomes visible, subject to the lifecycle
     * check in refreshData.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        refreshData();
    }

    /**
     * 仅在 STARTED 或 RESUMED 状态下刷新设备列表
     */
    private void refreshData() {
        // Calls from callbacks or events that arrive while the fragment is not started are
        // dropped, not queued.
        Lifecycle.State state = getLifecycle().getCurrentState();
        LogUtil.d("DeviceFunctionFragment", "refreshData ---> Lifecycle " + state);
        if (state != Lifecycle.State.STARTED && state != Lifecycle.State.RESUMED) {
            return;
        }
        mPresenter.getDeviceList();
    }

    private BleDeviceEntity deviceBeanToBleDeviceEntity(BleDevice bleDevice) {
        BleDeviceEntity bleDeviceEntity = new BleDeviceEntity();
        bleDeviceEntity.connStatus = bleDevice.connectState;
        bleDeviceEntity.deviceType = bleDevice.deviceType;
        bleDeviceEntity.deviceName = bleDevice.name;
        bleDeviceEntity.deviceAddress = bleDevice.mac;
        return bleDeviceEntity;
    }

    /**
     * 切换手表 弹窗操作
     */
    public void switchItem(BleDevice bean) {
        // Asks the user to confirm switching away from the bound watch, naming it in the message;
        // confirm stores bean in selectBean and starts the BLE checks.
        if (getContext() == null) return;
        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }
        BleDeviceEntity device = DeviceSetActions.getBindDevice();

        // The device name is preferred here, the reverse of the header, which prefers the display
        // name.
        String name = device.deviceName;

        if (TextUtils.isEmpty(name))
            name = device.displayName;

        String mac = device.deviceAddress;
        // For addresses longer than four characters the colons are stripped and
        // StringUtil.getMacLastStr takes a four-character suffix; short or empty addresses are
        // used as they are.
        if (!(TextUtils.isEmpty(device.deviceAddress) || device.deviceAddress.length() <= 4))
            mac = StringUtil.getMacLastStr(device.deviceAddress.replaceAll(":", ""), 4);

        // The suffix is added after an underscore unless the name already ends with it, so it is
        // not doubled; a null name stays null.
        if (!(null == name || name.endsWith(mac)))
            name = name.concat("_").concat(mac);
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance("", getString(R.string.device_switch_msg, name), getString(R.string.cancel), getString(R.string.confirm), false);
        dialog.setRightClickListener(v -> {
            selectBean = bean;
            switchDeviceAction();
        });
        dialog.show(getParentFragmentManager());
    }

    /**
     * After an unbind, picks the next watch to bind: the entry with isCurrentBind equal to 1 if
     * there is one, otherwise the first entry. An empty list only closes the loading dialog.
     */
    private void checkBindList() {
        showLoadingDialog();
        DeviceBindActions.getBindDeviceListByUid(DeviceSetActions.getUserId(), new ComCallBack<List<DeviceInfoEntry>>() {
            @Override
            public void onResult(List<DeviceInfoEntry> deviceInfoEntries) {
                LogUtil.d(TAG, "checkBindList ---> " + GsonUtil.toJson(deviceInfoEntries));
                if (ListUtils.isNotEmpty(deviceInfoEntries)) {
                    DeviceInfoEntry deviceInfoEntry = null;
                    boolean isExistCurrent = false;
                    for (DeviceInfoEntry bean : deviceInfoEntries) {
                        if (bean.isCurrentBind == 1) {
                            deviceInfoEntry = bean;
                            isExistCurrent = true;
                            break;
                        }
                    }

                    if (!isExistCurrent) {
                        deviceInfoEntry = deviceInfoEntries.get(0);
                    }

                    if (deviceInfoEntry != null) {
                        resetToDevice(deviceInfoEntry);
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
     * Makes entry the bound device from its type, display name and mac. On result 1 it resets the
     * permission-dialog and OTA flags, posts a bind-success event, records the device as started
     * up, uploads the bound list when online, and starts auto-connect one second later on the UI
     * thread. Any other result only closes the loading dialog.
     */
    private void resetToDevice(DeviceInfoEntry entry) {
        LogUtil.d(TAG, "resetToDevice ---> " + GsonUtil.toJson(entry));
        BleDeviceEntity device = new BleDeviceEntity();
        device.deviceType = entry.d_type;
        device.deviceName = entry.displayName;
        device.deviceAddress = entry.d_mac;

        DeviceBindActions.resetToDevice(device, new DeviceSetCallBack() {
            @Override
            public void onResult(int result, String msg) {
                disMissLoadingDialog();
                if (result == 1) {
                    SPManager.setNeedShowNotifyUsePermissionDialog(true);
                    SPManager.setAllowShowOta(true);
                    EventBusManager.post(new BaseEvent(EventConstant.DEVICE_BIND_SUCCESS, true));
                    DeviceSetActions.setDeviceHasStartUp(device.deviceAddress, true);
                    if (NetworkUtil.isConnected(getContext())) {//设备信息更新，提交更新到服务器，使其更新
                        mPresenter.uploadBoundDevices();
                    }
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
     * BLE is checked through BleTools; callBack.doActions then runs switchDevice.
     */
    private void switchDeviceAction() {
        BleTools.checkBleAction(getActivity(), callBack);
    }

    //切换手表
    private void switchDevice() {
        // Switches the connection to selectBean. The switch flags are set first so status updates
        // during the switch neither save nor reload; the presenter's list gets the new states and
        // its switchDeviceMac is set. The callback acts on two statuses only: success finishes the
        // switch, failure opens showFailDialog. Other statuses leave isSwitch set.
        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }

        // Nothing to do when switchItem never set a target.
        if (selectBean == null) return;
        isSwitch = true;
        GlobalEventManager.getInstance().setDeviceSwitch(true);
        showLoadingDialog();
        //切换中
        setItemStatus(selectBean);
        // The presenter keeps the target mac until a switch ends or a BLE status event clears it.
        mPresenter.switchDeviceMac = selectBean.mac;
        BleDeviceEntity deviceEntity = new BleDeviceEntity();
        deviceEntity.deviceType = selectBean.deviceType;
        deviceEntity.deviceName = selectBean.name;
        deviceEntity.deviceAddress = selectBean.mac;

        DeviceBindActions.switchToDevice(deviceEntity, (deviceStatus) -> {
            LogUtil.iSave(TAG, "切换设备 --- 返回了---> " + deviceStatus + "," + deviceEntity.deviceAddress);
            // Success resets the per-device flags, posts a bind-success event, uploads the bound
            // list when online and reloads the device list.
            if (deviceStatus == ConnectStatusType.CONNECT_SUC) {
                disMissLoadingDialog();
                SPManager.setNeedShowNotifyUsePermissionDialog(true);
                SPManager.setAllowShowOta(true);
                EventBusManager.post(new BaseEvent(EventConstant.DEVICE_BIND_SUCCESS, true));
                if (NetworkUtil.isConnected(getContext())) {//设备信息更新，提交更新到服务器，使其更新
                    mPresenter.uploadBoundDevices();
                }
                isSwitch = false;
                refreshData();
            } else if (deviceStatus == ConnectStatusType.CONNECT_FAIL) { //切换失败
                disMissLoadingDialog();
                isSwitch = false;
                showFailDialog(deviceEntity.deviceType);
                refreshData();
            }
        });
    }

    /**
     * Shows the version formatted by StringUtil.convertDeviceVersion; a null bean leaves the
     * version view unchanged.
     */
    @Override
    public void onGetOtaInfoSuccess(OtaInfoEntity bean) {
        if (bean == null) return;
        binding.tvVersion.setVisibility(View.VISIBLE);
        binding.tvVersion.setText(StringUtil.convertDeviceVersion(bean.version));
    }

    @Override
    public void onGetOtaInfoFailed(int code) {

    }



    @Override
    public void onNetError() {

    }

    /**
     * Continues the BLE steps of a switch after system prompts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 88 follows the BLE-enable prompt: if BLE is now on, Bluetooth permissions are
        // requested with callBack, whose doActions runs switchDevice; if not, only a log is
        // written.
        if (requestCode == 88) {
            //BLE蓝牙开启
            if (BleTools.isBleOpen()) {
                LogUtil.iSave(TAG, "用户选择：打开蓝牙");
                BleTools.requestPermissionsBle(getActivity(), callBack);//蓝牙授权
            } else {//用户拒绝
                LogUtil.iSave(TAG, "用户选择：拒绝打开蓝牙");
            }
        }

        // Code 2 requests the Bluetooth permissions directly with the same callback.
        if (requestCode == 2) {
            BleTools.requestPermissionsBle(getActivity(), callBack);
        }
    }

    /**
     * Returns true without checks below API 31. From API 31 it returns false when the runtime
     * Bluetooth permissions are missing, after requesting them with code 103 and an explanation
     * or, without a rationale, showing showBlePermissionDialog.
     */
    private boolean isBlePermissionOk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!checkPermission(PermissionUtil.getBlueToothPermission())) {
                if (shouldShowRequestPermissionsRationale(PermissionUtil.getBlueToothPermission())) {
                    requestPermissions(103, DeviceFunctionFragment.this, PermissionUtil.getBlueToothPermission());
                    showSnackbar(getString(R.string.bluetooth_permission) + "\n" + getString(R.string.bluetooth_permission_explanation));
                } else {
                    showBlePermissionDialog();
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Does nothing below API 31; confirm re-requests the permissions or opens the app's settings.
     */
    private void showBlePermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_ble_to_bind)
                    , true);
            dialog.setRightClickListener(v -> {
                String[] strings = PermissionUtil.getBlueToothPermission();
                if (shouldShowRequestPermissionsRationale(strings)) {
                    requestPermissions(103, DeviceFunctionFragment.this, strings);
                    showSnackbar(getString(R.string.bluetooth_permission) + "\n" + getString(R.string.bluetooth_permission_explanation));
                } else {
                    AppUtil.jump2PermissionSetting(getActivity());//申请蓝牙权限
                }
            });
            dialog.show(getParentFragmentManager());
        }
    }

    /**
     * Offers retry or fallback after a failed switch. The product code set on the dialog comes
     * from selectBean.
     */
    private void showFailDialog(String productCode) {
        DeviceBindDialog dialog = DeviceBindDialog.getInstance(getString(R.string.connect_failed), getString(R.string.device_search_bind_failed_tip), getString(R.string.cancel), getString(R.string.retry), false);
        dialog.setProductCode(selectBean == null ? null : selectBean.deviceType)
                .setLeftClickListener(v -> {
                    disMissLoadingDialog();
                    GlobalEventManager.getInstance().setDeviceSwitch(false);
                    // Cancel gives up the switch: it clears the global switch flag and, when no
                    // watch is connected, marks the bound one connecting and starts auto-connect
                    // to it.
                    if (!DeviceBindActions.isConnected()) {
                        setBindStatus(selectBean);
                        DeviceBindActions.autoConnect(null);
                    }
                })
                .setRightClickListener(v -> switchDeviceAction())
                .show(getParentFragmentManager());
    }

    /**
     * Needs an attached activity; the dialog is recreated only if it was never created.
     */
    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();

        if (activity == null) return;

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance("", false);
        }

        loadingDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Skips when detached; otherwise dismisses the dialog if one exists.
     */
    public void disMissLoadingDialog() {
        if (getActivity() == null) {
            return;
        }

        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
