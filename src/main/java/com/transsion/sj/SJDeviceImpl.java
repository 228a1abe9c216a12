/*
 * Adapts the UNIWatchMate watch SDK to the app's BaseDeviceManagement contract as a lazily created
 * singleton. The constructor registers one SJUniWatch, feeds it the supported-model list parsed
 * from cached JSON, and only then initialises UNIWatchMate. It then subscribes to the SDK's
 * battery, connection, camera and navigation streams, forwarding them to DeviceCache, the event
 * bus or listener fields that the setters below fill in. Command methods turn app requests into
 * UNIWatchMate calls and map Boolean results or errors to integer codes 1 and 0, while connection,
 * binding, firmware and media work is handed to SJConnBindManagement and SJDataSettingManagement.
 */
package com.transsion.sj;

import android.app.Application;
import android.text.TextUtils;

import com.base.api.UNIWatchMate;
import com.base.sdk.AbUniWatch;
import com.base.sdk.entity.WmDevice;
import com.base.sdk.entity.WmDeviceModel;
import com.base.sdk.entity.WmMuslimLocation;
import com.base.sdk.entity.WmSupportTypeBean;
import com.base.sdk.entity.apps.WmVideoFrameInfo;
import com.base.sdk.entity.data.WmBatteryInfo;
import com.base.sdk.exception.WmTransferException;
import com.base.sdk.port.FileType;
import com.base.sdk.port.State;
import com.base.sdk.port.WmTransferState;
import com.base.sdk.port.app.WMCameraFlashMode;
import com.base.sdk.port.app.WMCameraPosition;
import com.dornerex.sdk.SJUniWatch;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.data.model.bean.DeviceLocation;
import com.cyrolor.data.model.sj.DeviceModelListBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.clockdial.BuildWallpaperBean;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.BlePairCallBack;
import com.cyrolor.devices.callback.BleScanCallBack;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.MapNavigationCallBack;
import com.cyrolor.devices.callback.PhotographCallBack;
import com.cyrolor.devices.callback.SyncTestFileCallBack;
import com.cyrolor.devices.downfile.UpgradeListener;
import com.cyrolor.devices.enums.AutoConnectType;
import com.cyrolor.devices.enums.DisConnectType;
import com.cyrolor.devices.event.BatteryComEvent;
import com.cyrolor.devices.music.TransmissionMusicListener;
import com.cyrolor.devices.utils.CountryUtil;
import com.cyrolor.devices.watch.BaseDeviceManagement;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;
import com.transsion.sj.logic.SJConnBindManagement;
import com.transsion.sj.logic.SJDataSettingManagement;
import com.transsion.sj.logic.SJDeviceScanManagement;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

/**
 * Constructor subscriptions stay active for the life of the singleton, so a listener only has to
 * be stored in the matching field to start getting device events.
 */
public class SJDeviceImpl extends BaseDeviceManagement {

    public static final String TAG = "SJDeviceImpl";
    /**
     * Created on first access in getInstance; the private constructor keeps this the only way to
     * obtain the object.
     */
    private static SJDeviceImpl instance;
    private boolean isDeviceSportIng;

    /**
     * Set after a successful reboot so the disconnect that follows a restart skips the normal
     * teardown in disConnect, then cleared there.
     */
    private boolean isRebootDisconnect = false;

    /**
     * Gets camera open and close events only (0 when the watch opens the camera, 1 when it closes
     * it); filled by setOnRemoteCameraStateChangedListener.
     */
    private PhotographCallBack remoteCameraOpenStateCallBack;
    /**
     * Gets in-camera actions from the watch: 2 for a shot, 3 and 4 for flash on and off, 5 and 6
     * for front and rear lens; filled by setPhotographCallBack.
     */
    private PhotographCallBack remoteCameraActionChangeCallBack;
    private MapNavigationCallBack mapNavigationCallBack;

    /**
     * Rebuilt by setSupportList from the cached model JSON and handed to every SDK in
     * supportSdkList.
     */
    private final List<WmSupportTypeBean> supportTypeList = new ArrayList<>();
    /**
     * Holds the single SJUniWatch built in the constructor; UNIWatchMate.init gets this list as
     * its set of usable SDKs.
     */
    private final ArrayList<AbUniWatch> supportSdkList = new ArrayList<>();
    private final SJDeviceScanManagement mSJDeviceScanManagement;
    private boolean isUpdate;

    /**
     * Lazy creation; the first call runs the constructor, which also initialises UNIWatchMate and
     * registers every device subscription.
     */
    public static SJDeviceImpl getInstance() {
        if (instance == null) {
            instance = new SJDeviceImpl();
        }
        return instance;
    }

    private SJDeviceImpl() {
        LogUtil.d(TAG, "TSDeviceImpl 初始化：" + DeviceCache.getDeviceModelStr());
        Application application = CountryUtil.getApplication();
        // The empty anonymous subclass is passed as-is; 1000 and the log path are handed straight
        // to the SDK constructor.
        SJUniWatch sjDevice = new SJUniWatch(application, 1000, FilePathManager.getInstance().getLogPath(), null) {
        };
        supportSdkList.clear();
        supportSdkList.add(sjDevice);
        // The support list has to be filled before UNIWatchMate.init so the SDK already knows the
        // accepted models and Bluetooth prefixes when it starts.
        setSupportList();
        UNIWatchMate.INSTANCE.init(application, supportSdkList);
        mSJDeviceScanManagement = SJDeviceScanManagement.getInstance();

        // Installs a process-wide RxJava error handler, so errors that cannot reach a subscriber
        // are logged instead of being rethrown by RxJava's default handling.
        RxJavaPlugins.setErrorHandler(throwable -> {
            LogUtil.e(TAG, "RxJavaPlugins throwable=" + throwable.getMessage());
        });

        // Every battery report is cached first (level and charging flag) and then posted as
        // BATTERY_COM_EVENT tagged with the currently bound MAC, so subscribers that read
        // DeviceCache see the new values.
        UNIWatchMate.INSTANCE.getObserveBatteryChange().subscribe(new Consumer<WmBatteryInfo>() {
            @Override
            public void accept(WmBatteryInfo wmBatteryInfo) {
                LogUtil.dSave(TAG, "getObserveBatteryChange=" + wmBatteryInfo);

                DeviceCache.saveBindDeviceEnerge(wmBatteryInfo.getCurrValue());
                DeviceCache.saveBindDeviceIsCharging(wmBatteryInfo.isCharge());

                BatteryComEvent batteryComEvent = new BatteryComEvent();
                batteryComEvent.energe = wmBatteryInfo.getCurrValue();
                batteryComEvent.mac = DeviceCache.getBindMac();
                batteryComEvent.isCharging = wmBatteryInfo.isCharge();

                EventBusManager.post(new BaseEvent(EventConstant.BATTERY_COM_EVENT, batteryComEvent));
            }
        }, e -> {
            LogUtil.e(TAG, e.getMessage());
            e.printStackTrace();
        });

        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().getObserveCameraTakePhoto().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (remoteCameraActionChangeCallBack != null) {
                    remoteCameraActionChangeCallBack.onPhotograph(2);//拍照
                }
            }
        }, e -> {
            e.printStackTrace();
            LogUtil.e(TAG, e.getMessage());
        });

        // Each time the SDK switches to another watch implementation, that instance's SDK-side
        // logging is turned off.
        UNIWatchMate.INSTANCE.observeUniWatchChange().subscribe(uniWatch -> {
            uniWatch.setLogEnable(false);
            LogUtil.e("observeUniWatchChange change=" + uniWatch);
        });

        // On each connect-back, the cached bound device is wrapped in a WmDevice and set as the
        // app's current device; getDeviceModel returns SJ_WATCH, so setRecognized always receives
        // true here.
        UNIWatchMate.INSTANCE.getObserveConnectBack().subscribe(objectChange -> {
            LogUtil.e("ObserveConnectBack address=" + objectChange);

            BleDeviceEntity bindBle = DeviceCache.getBindDevice();
            String macAddress = bindBle.deviceAddress;
            WmDeviceModel deviceType = getDeviceModel(bindBle.deviceType);
            WmDevice wmDevice = new WmDevice(deviceType);

            wmDevice.setAddress(macAddress);
            boolean isCheck = deviceType == WmDeviceModel.SJ_WATCH;//当前有效手表
            wmDevice.setRecognized(isCheck);

            UNIWatchMate.INSTANCE.setAppCurrentDevice(wmDevice);

        });

        // Maps the lens reported by the watch to 5 for front, and to 6 for any other position.
        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().getObserveCameraFrontBack().subscribe(new Consumer<WMCameraPosition>() {
            @Override
            public void accept(WMCameraPosition wmCameraPosition) {
                if (remoteCameraActionChangeCallBack != null) {
                    remoteCameraActionChangeCallBack.onPhotograph(wmCameraPosition == WMCameraPosition.WMCameraPositionFront ? 5 : 6);//前后置摄像头切换  5前置摄像头   6后置摄像头
                }
            }
        }, e -> {
            e.printStackTrace();
            LogUtil.e(TAG, e.getMessage());
        });

        // Maps flash mode to 3 when on, and to 4 for any other mode.
        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().getObserveCameraFlash().subscribe(new Consumer<WMCameraFlashMode>() {
            @Override
            public void accept(WMCameraFlashMode wmCameraFlashMode) {
                if (remoteCameraActionChangeCallBack != null) {
                    remoteCameraActionChangeCallBack.onPhotograph(wmCameraFlashMode == WMCameraFlashMode.WMCameraFlashModeOn ? 3 : 4);//闪光灯被打开 3   闪光灯被关闭 4
                }
            }
        }, e -> {
            e.printStackTrace();
            LogUtil.e(TAG, e.getMessage());
        });

        // The same listener gets 0 for open and 1 for closed; nothing is sent when
        // remoteCameraOpenStateCallBack is null.
        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().getObserveCameraOpenState().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean cameraOpen) {
                LogUtil.d(TAG, "getObserveCameraOpenState cameraOpen=" + cameraOpen);
                if (!cameraOpen) {
                    if (remoteCameraOpenStateCallBack != null) {
                        remoteCameraOpenStateCallBack.onPhotograph(1);//结束拍照
                    }
                } else {
                    if (remoteCameraOpenStateCallBack != null) {
                        remoteCameraOpenStateCallBack.onPhotograph(0);//开始拍照
                    }
                }
            }
        }, e -> {
            e.printStackTrace();
            LogUtil.e(TAG, e.getMessage());
        });

        // Tells mapNavigationCallBack 1 when the watch reports navigation open and 0 when closed.
        UNIWatchMate.INSTANCE.getWmApps().getAppNavigation().getObserveNavigationState().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean it) {
                LogUtil.d(TAG, "getObserveNavigationState it=" + it);
                if (!it) {
                    if (mapNavigationCallBack != null)
                        mapNavigationCallBack.onOpenCloseNavigation(0);
                } else {
                    if (mapNavigationCallBack != null)
                        mapNavigationCallBack.onOpenCloseNavigation(1);
                }
            }
        }, e -> {
            e.printStackTrace();
            LogUtil.e(TAG, e.getMessage());
        });

    }

    /**
     * Ignores its argument and returns SJ_WATCH for any device type string.
     */
    private WmDeviceModel getDeviceModel(String deviceType) {
        return WmDeviceModel.SJ_WATCH;
    }


    /**
     * Flattens the cached model groups into one list of WmSupportTypeBean with the model name and
     * Bluetooth prefix upper-cased. For example, two groups holding devices [a1, b2] and [c3] give
     * three beans A1, B2, C3 in that order. When the cached string is empty, the list is only
     * cleared and nothing is pushed to the SDKs.
     */
    private void setSupportList() {
        supportTypeList.clear();
        String data = DeviceCache.getDeviceModelStr();
        if (!TextUtils.isEmpty(data)) {
            List<DeviceModelListBean> modelGroups = GsonUtil.formatJson2List(data, DeviceModelListBean.class);
            for (int i = 0; i < modelGroups.size(); i++) {
                for (int j = 0; j < modelGroups.get(i).getDevices().size(); j++) {
                    String deviceModel = modelGroups.get(i).getDevices().get(j).getDeviceModel();
                    // Upper-casing both model and prefix makes the stored entries case-independent
                    // of how the server JSON spelled them.
                    String upperCaseModel = deviceModel.toUpperCase();
                    String bluetoothPrefix = modelGroups.get(i).getDevices().get(j).getBluetoothPrefix();
                    String upperCasePrefix = bluetoothPrefix.toUpperCase();
                    String imageUrl = modelGroups.get(i).getDevices().get(j).getFrontViewImageUrl();
                    String sideImageUrl = modelGroups.get(i).getDevices().get(j).getSideViewImageUrl();
                    WmSupportTypeBean wmSupportTypeBean = new WmSupportTypeBean(upperCaseModel, upperCasePrefix, imageUrl, sideImageUrl);

                    supportTypeList.add(wmSupportTypeBean);
                }
            }

            // Each SDK gets the same supportTypeList object that this class clears and refills on
            // later calls.
            for (int i = 0; i < supportSdkList.size(); i++) {
                AbUniWatch abUniWatch = supportSdkList.get(i);
                abUniWatch.setSupportDeviceTypeList(supportTypeList);
            }
        }

    }

    @Override
    public void initSdkDefault(String userId, String userName, String age, String phone, int sex) {
    }

    @Override
    public BaseWatchFunctions getWatchFunctions() {
        // Watch data functions live in the SJDataImpl singleton; this class only hands them out.
        return SJDataImpl.getInstance().getFunctions();
    }

    @Override
    public void reboot(final DeviceSetCallBack callBack) {
        LogUtil.e(TAG, "reboot");
        // A true result reports 1 and false reports 0; the reboot flag is set on any successful
        // emission so the coming disconnect is treated as part of the restart.
        UNIWatchMate.INSTANCE.reboot().subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                isRebootDisconnect = true;
                if (callBack != null) {
                    callBack.onResult(aBoolean ? 1 : 0, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onResult(0, e.getMessage());
                }
                LogUtil.e(TAG, "reboot " + e.getMessage());
            }
        });
    }

    @Override
    public boolean isUpdate() {
        return isUpdate;
    }

    @Override
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @Override
    public boolean isDeviceSportIng() {
        return isDeviceSportIng;
    }

    @Override
    public void setDeviceSportIng(boolean deviceSportIng) {
        isDeviceSportIng = deviceSportIng;
    }

    /**
     * Only stored and logged here; callers use it to track whether music transfer was left.
     */
    private boolean isMusicQuit;

    @Override
    public boolean isMusicQuit() {
        LogUtil.dSave(TAG, "isMusicQuit " + isMusicQuit);
        return isMusicQuit;
    }

    @Override
    public void setMusicQuit(boolean musicQuit) {
        LogUtil.dSave(TAG, "setMusicQuit " + musicQuit);
        isMusicQuit = musicQuit;
    }

    @Override
    public void startScan(String scanDeviceName, BleScanCallBack scanCallBack) {
        LogUtil.dSave(TAG, "SJDeviceUteImpl startScan filterType：" + scanDeviceName);
        if (mSJDeviceScanManagement == null) {
            return;
        }
        // Rebuilds the support list before every scan so model data cached since startup is used
        // to match scanned devices.
        setSupportList();
        mSJDeviceScanManagement.startScan(scanDeviceName, scanCallBack);
    }

    @Override
    public void startNavigation(DeviceSetCallBack callBack) {
        // Reports 1 when the watch accepts the navigation video stream, 0 when it refuses, and 0
        // with the error message on failure.
        UNIWatchMate.INSTANCE.getWmApps().getAppNavigation().startNaviVideo().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean start) {
                LogUtil.dSave(TAG, "startNavigation:" + start);
                if (callBack != null) {
                    if (start) {
                        callBack.onResult(1, "");
                    } else {
                        callBack.onResult(0, "");
                    }
                }
            }
        }, e -> {
            LogUtil.e(TAG, "startNavigation:" + e.getMessage());
            if (callBack != null) {
                callBack.onResult(0, e.getMessage());
            }
        });
    }

    @Override
    public void sendAppMapNavigationMode(int mapNavigationMode, final DeviceSetCallBack callBack) {
        LogUtil.dSave(TAG, "sendAppMapNavigationMode mode=" + mapNavigationMode + " callBack=" + (callBack == null));
        // Mode 1 opens navigation and delivers its result on the main thread; mode 0 closes it;
        // any other value sends nothing and the callback is never called.
        if (mapNavigationMode == 1) {
            UNIWatchMate.INSTANCE.getWmApps().getAppNavigation().openCloseNavigation(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    LogUtil.dSave(TAG, "sendAppMapNavigationMode SUC mode=" + mapNavigationMode);
                    if (callBack != null) {
                        // On open, the watch's Boolean decides the code: true gives 1, false gives
                        // 0.
                        callBack.onResult(result ? 1 : 0, "");
                    }
                }
            }, e -> {
                LogUtil.dSave(TAG, "sendAppMapNavigationMode FAIL mode=" + mapNavigationMode);
                if (callBack != null) {
                    callBack.onResult(0, e.getMessage());
                }
            });
        } else if (mapNavigationMode == 0) {
            UNIWatchMate.INSTANCE.getWmApps().getAppNavigation().openCloseNavigation(false).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    LogUtil.dSave(TAG, "sendAppMapNavigationMode SUC mode=" + mapNavigationMode);
                    if (callBack != null) {
                        // On close, any emitted value is reported as 1, whatever its Boolean
                        // value.
                        callBack.onResult(1, "");
                    }
                }
            }, e -> {
                if (callBack != null) {
                    LogUtil.dSave(TAG, "sendAppMapNavigationMode FAIL mode=" + mapNavigationMode);
                    callBack.onResult(0, e.getMessage());
                }
            });
        }
    }

    @Override
    public void upDataNavigationPreview(long timestamp, byte[] previewBytes, int type) {
        // Wraps a navigation preview frame with the timestamp as its frame id and sends it to the
        // watch without waiting for a result.
        WmVideoFrameInfo wmVideoFrameInfo = new WmVideoFrameInfo();
        wmVideoFrameInfo.setFrameId(timestamp);
        wmVideoFrameInfo.setFrameData(previewBytes);
        wmVideoFrameInfo.setFrameType(type);
        UNIWatchMate.INSTANCE.getWmApps().getAppNavigation().sendNaviFrame(wmVideoFrameInfo);
    }

    @Override
    public void respondMapNavigationMode(boolean openSuc) {
        // Answers the watch's request to open navigation with whether the phone side opened
        // successfully.
        UNIWatchMate.INSTANCE.getWmApps().getAppNavigation().respondNaviOpen(openSuc);
    }

    @Override
    public void setOnMapNavigationStateChangedListener(MapNavigationCallBack listener) {
        // Stored listener is read by the navigation-state subscription set up in the constructor.
        this.mapNavigationCallBack = listener;
    }

    @Override
    public void stopScan() {
        LogUtil.dSave(TAG, "TSDeviceUteImpl stopScan");
        if (mSJDeviceScanManagement == null) {
            return;
        }
        mSJDeviceScanManagement.stopScan();
    }

    @Override
    public void startConnAndBind(BleDeviceEntity bleDeviceEntity, BlePairCallBack bleConnectStatusListener) {
        LogUtil.dSave(TAG, "TSDeviceUteImpl startConnAndBind " + bleDeviceEntity);
        if (mSJDeviceScanManagement == null) {
            return;
        }
        // A null device fails the pairing at once with result 0 instead of starting a connection.
        if (bleDeviceEntity == null) {
            if (bleConnectStatusListener != null) {
                bleConnectStatusListener.onResult(0);
            }
            return;
        }
        SJConnBindManagement.getInstance().startConnAndBind(bleDeviceEntity, bleConnectStatusListener);
    }

    @Override
    public void removePairCallBack(BlePairCallBack bleConnectStatusListener) {
        LogUtil.dSave(TAG, "removePairCallBack");
    }

    @Override
    public void disConnect(DisConnectType type, boolean needShowToast) {
        LogUtil.d(TAG, "disConnect isRebootDisconnect=" + isRebootDisconnect);
        // After a reboot the first disconnect only clears the flag, so the bind listeners stay
        // registered for the reconnect; every other disconnect tears the link down.
        if (!isRebootDisconnect) {
            SJConnBindManagement.getInstance().disConnectAndRemoveListener(type, needShowToast);
        }
        isRebootDisconnect = false;
    }

    @Override
    public void unBind(String bindMac, DeviceSetCallBack callBack) {
        LogUtil.dSave(TAG, "unBind");
        SJConnBindManagement.getInstance().unBind(bindMac, callBack);
    }

    @Override
    public void autoConnect(AutoConnectType autoConnectType, BlePairCallBack bleConnectStatusListener) {
        LogUtil.dSave(TAG, "autoConnect");
        // Reconnection policy lives in SJConnBindManagement; this method only forwards the type
        // and listener.
        SJConnBindManagement.getInstance().autoConnect(autoConnectType, bleConnectStatusListener);
    }

    @Override
    public void switchToDevice(BleDeviceEntity bleDeviceEntity, BlePairCallBack bleConnectStatusListener) {
        LogUtil.dSave(TAG, "switchToDevice");
        SJConnBindManagement.getInstance().switchToDevice(bleDeviceEntity, bleConnectStatusListener);
    }

    @Override
    public void resetToDevice(BleDeviceEntity bleDeviceEntity, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "resetToDevice");
        SJConnBindManagement.getInstance().resetToDevice(bleDeviceEntity, deviceSetCallBack);
    }

    @Override
    public void upgradeFirmwareFile(BleDeviceEntity bleDeviceEntity, UpgradeListener upgradeListener) {
        LogUtil.dSave(TAG, "upgradeFirmwareFile");
        SJDataSettingManagement.Companion.getInstance().upgradeFirmwareFile(bleDeviceEntity, upgradeListener);
    }

    @Override
    public void cancelUpgradeFirmware(DeviceSetCallBack resultCallBack) {
        SJDataSettingManagement.Companion.getInstance().cancelUpgradeFirmware(resultCallBack);
    }

    /**
     * Disconnects with the default type and no toast, and stops the find-phone alert; unlike
     * disConnect it does not check the reboot flag.
     */
    @Override
    public void onDeviceDestroy() {
        LogUtil.dSave(TAG, "onDeviceDestroy");
        SJConnBindManagement.getInstance().disConnectAndRemoveListener(DisConnectType.DEFAULT_DISCONNECT, false);
        SJDataImpl.getInstance().stopFindMobile();
    }

    @Override
    public void setDeviceNull() {
        LogUtil.dSave(TAG, "setDeviceNull");
        // Same teardown as onDeviceDestroy.
        onDeviceDestroy();
    }

    @Override
    public void deviceForceResSetAction() {
        LogUtil.dSave(TAG, "deviceForceResSetAction");
        // Runs the same two teardown steps as onDeviceDestroy.
        SJConnBindManagement.getInstance().disConnectAndRemoveListener(DisConnectType.DEFAULT_DISCONNECT, false);
        SJDataImpl.getInstance().stopFindMobile();
    }

    @Override
    public void pushWallpaper(ClockDialBean clockDialBean, UpgradeListener upgradeListener) {
        LogUtil.dSave(TAG, "pushWallpaper");
        // Dial file and cover are pushed together by SJDataSettingManagement, which reports
        // progress through upgradeListener.
        SJDataSettingManagement.Companion.getInstance().pushDialAndCover(clockDialBean, upgradeListener);
    }

    @Override
    public void buildWallpaperPath(BuildWallpaperBean pathBean, ComCallBack<String> comCallBack) {
        // Only logs; comCallBack is not called by this implementation.
        LogUtil.dSave(TAG, "buildWallpaperPath");
    }

    @Override
    public void requestClassicBleConnectStatus(String classicAddress) {
        LogUtil.dSave(TAG, "requestClassicBleConnectStatus");
    }

    @Override
    public void bondConnectHidBle(String mac, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "bondConnectHidBle");
    }

    @Override
    public void bondConnectHeadsetBle(String mac, DeviceSetCallBack deviceSetCallBack) {
        LogUtil.dSave(TAG, "bondConnectHeadsetBle");
    }

    @Override
    public void removeBond(String classicAddress) {
        LogUtil.dSave(TAG, "removeBond");
    }

    @Override
    public void requestAgpsState() {
        LogUtil.dSave(TAG, "requestAgpsState");
    }

    @Override
    public void pushAGPSFile(String agpsPath, UpgradeListener upgradeListener) {
        LogUtil.dSave(TAG, "pushAGPSFile");

    }

    @Override
    public void sendAppPhotographMode(int photographMode, final DeviceSetCallBack callBack) {
        LogUtil.dSave(TAG, "sendAppPhotographMode mode=" + photographMode);
        // Mode 0 opens the remote camera on the watch and mode 1 closes it; any other value sends
        // nothing and leaves the callback uncalled.
        if (photographMode == 0) {
            UNIWatchMate.INSTANCE.getWmApps().getAppCamera().openCloseCamera(true).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    if (callBack != null) {
                        // Opening reports 1 or 0 from the watch's Boolean, while closing reports 1
                        // for any emitted value.
                        callBack.onResult(result ? 1 : 0, "");
                        LogUtil.dSave(TAG, "sendAppPhotographMode SUC mode=" + photographMode);
                    }
                }
            }, e -> {
                LogUtil.dSave(TAG, "sendAppPhotographMode FAIL mode=" + photographMode);
                if (callBack != null) {
                    callBack.onResult(0, e.getMessage());
                }
            });
        } else if (photographMode == 1) {
            UNIWatchMate.INSTANCE.getWmApps().getAppCamera().openCloseCamera(false).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    if (callBack != null) {
                        callBack.onResult(1, "");
                        LogUtil.dSave(TAG, "sendAppPhotographMode SUC mode=" + photographMode);
                    }
                }
            }, e -> {
                if (callBack != null) {
                    LogUtil.dSave(TAG, "sendAppPhotographMode FAIL mode=" + photographMode);
                    callBack.onResult(0, e.getMessage());
                }
            });
        }
    }

    @Override
    public void setOnRemoteCameraStateChangedListener(PhotographCallBack listener) {
        // The listener is kept by the base class and also stored locally, because the
        // constructor's camera-open subscription reads the local field.
        super.setOnRemoteCameraStateChangedListener(listener);
        LogUtil.dSave(TAG, "setOnRemoteCameraStateChangedListener");
        this.remoteCameraOpenStateCallBack = listener;
    }

    @Override
    public void setPhotographCallBack(PhotographCallBack callBack) {
        LogUtil.dSave(TAG, "setPhotographCallBack");
        // This listener is separate from the open-state one: it gets shot, flash and lens-switch
        // events.
        this.remoteCameraActionChangeCallBack = callBack;
    }

    @Override
    public void sendOnRemoteCameraFlash(boolean isOpen, DeviceSetCallBack callBack) {
        // Reports 1 as soon as the watch returns a flash mode, without comparing it with the
        // requested one; errors report 0 with the message.
        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().cameraFlashSwitch(isOpen ? WMCameraFlashMode.WMCameraFlashModeOn : WMCameraFlashMode.WMCameraFlashModeOff).subscribe(new Consumer<WMCameraFlashMode>() {
            @Override
            public void accept(WMCameraFlashMode wmCameraFlashMode) {
                LogUtil.dSave(TAG, "cameraFlashSwitch result = " + wmCameraFlashMode);
                if (callBack != null) {
                    callBack.onResult(1, "");
                }
            }
        }, e -> {
            if (callBack != null) {
                callBack.onResult(0, e.getMessage());
            }
            LogUtil.e(TAG, "cameraFlashSwitch throwable = " + e.getMessage());
        });
    }

    @Override
    public void sendOnRemoteCameraSwitch(boolean isFront, DeviceSetCallBack callBack) {
        // Reports 1 once any position comes back, whatever its value; errors report 0 with the
        // message.
        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().cameraBackSwitch(isFront ? WMCameraPosition.WMCameraPositionFront : WMCameraPosition.WMCameraPositionRear).subscribe(new Consumer<WMCameraPosition>() {
            @Override
            public void accept(WMCameraPosition wmCameraPosition) {
                LogUtil.dSave(TAG, "cameraBackSwitch result=" + wmCameraPosition);
                if (callBack != null) {
                    callBack.onResult(1, "");
                }
            }
        }, e -> {
            LogUtil.e(TAG, "cameraBackSwitch throwable = " + e.getMessage());
            if (callBack != null) {
                callBack.onResult(0, e.getMessage());
            }
        });
    }

    @Override
    public void startCameraPreview(final DeviceSetCallBack callBack) {
        LogUtil.dSave(TAG, "startCameraPreview");
        // True from the watch gives 1, false gives 0, and an error gives 0 with its message.
        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().startCameraPreview().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean start) {
                LogUtil.dSave(TAG, "startCameraPreview:" + start);
                if (callBack != null) {
                    if (start) {
                        callBack.onResult(1, "");
                    } else {
                        callBack.onResult(0, "");
                    }
                }
            }
        }, e -> {
            LogUtil.e(TAG, "startCameraPreview:" + e.getMessage());
            if (callBack != null) {
                callBack.onResult(0, e.getMessage());
            }
        });
    }

    @Override
    public void updateCameraPreview(long timestamp, byte[] previewBytes, int type) {
        // Same frame wrapping as the navigation preview, sent through the camera app so the watch
        // shows the phone's camera picture.
        WmVideoFrameInfo wmVideoFrameInfo = new WmVideoFrameInfo();
        wmVideoFrameInfo.setFrameId(timestamp);
        wmVideoFrameInfo.setFrameData(previewBytes);
        wmVideoFrameInfo.setFrameType(type);
        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().updateCameraPreview(wmVideoFrameInfo);
    }

    @Override
    public void sendAppStatus2Device(boolean ongoing) {
        // Tells the watch whether the phone-side camera session is running, as the answer to the
        // watch's open request.
        UNIWatchMate.INSTANCE.getWmApps().getAppCamera().respondCameraOpen(ongoing);
    }

    @Override
    public void pushMediaFile(List<String> filePaths, int fileType, TransmissionMusicListener transmissionMusicListener) {
        // File type 1 sends music, 2 sends AVI video and 3 sends text; any other value sends
        // nothing and the listener is never called.
        if (fileType == 1) {
            SJDataSettingManagement.Companion.getInstance().pushMediaFile(filePaths, FileType.MUSIC, transmissionMusicListener);
        } else if (fileType == 2) {
            SJDataSettingManagement.Companion.getInstance().pushMediaFile(filePaths, FileType.AVI, transmissionMusicListener);
        } else if (fileType == 3) {
            SJDataSettingManagement.Companion.getInstance().pushMediaFile(filePaths, FileType.TXT, transmissionMusicListener);
        }
    }

    @Override
    public void exitMusicTransmission() {
        SJDataSettingManagement.Companion.getInstance().exitMusicTransmission();
    }

    @Override
    public void syncTestFile(int testType, SyncTestFileCallBack syncTestFileCallBack) {
        // SUCCESS hands back the received file path, SUCCESS without a file and FAIL both give -2,
        // TRANSFERRING gives progress, and other states are ignored. The callback is called
        // without a null check, so a caller must pass one.
        UNIWatchMate.INSTANCE.getWmSyncTestFile().startSync(testType).subscribe(new Observer<WmTransferState>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(WmTransferState transferState) {
                if (transferState.getState() == State.SUCCESS) {
                    if (transferState.getSendingFile() != null) {
                        syncTestFileCallBack.onFinish(transferState.getSendingFile().getPath());
                    } else {
                        syncTestFileCallBack.onError(-2);
                    }
                } else if (transferState.getState() == State.FAIL) {
                    syncTestFileCallBack.onError(-2);
                } else if (transferState.getState() == State.TRANSFERRING) {
                    syncTestFileCallBack.onProgress(transferState.getProgress());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transfer errors pass the SDK's own error code through; any other throwable
                // becomes -1.
                if (e instanceof WmTransferException) {
                    WmTransferException wmTransferException = (WmTransferException) e;
                    syncTestFileCallBack.onError(wmTransferException.getError().getCode());
                } else {
                    syncTestFileCallBack.onError(-1);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void setDeviceLocation(DeviceLocation deviceLocation, ComCallBack<Boolean> callBack) {
        // The app location is passed as longitude, latitude and then time zone, the order the
        // WmMuslimLocation constructor takes.
        WmMuslimLocation location = new WmMuslimLocation(deviceLocation.longitude, deviceLocation.latitude, deviceLocation.timeZone);
        UNIWatchMate.INSTANCE.setLocation(location).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Boolean success) {
                LogUtil.i(TAG, "设置经纬度结果：" + success);
                if (callBack != null) {
                    callBack.onResult(success);
                }

            }

            // Failures report false to the callback, so callers cannot tell an error from a
            // refusal by the watch.
            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onResult(false);
                }

            }
        });
    }
}
