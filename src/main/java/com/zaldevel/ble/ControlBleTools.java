/*
 * Acts as the single app-facing entry point to a BLE wearable: it binds to BluetoothService, keeps
 * the bound service reference, and turns each public call into a command frame that the service
 * writes. Almost every command method follows one path. If the service is not bound, the listener
 * gets UNINITIALIZED. Otherwise a SendCmdStateListener is registered with ParsingStateManager
 * under a numeric id, and a frame built by BleCommands with that same id is written. State is
 * shared with BluetoothService through its static fields (bind name and address, notification
 * texts, write delay, silence settings) and with CallBackUtils through static listeners. An init
 * overload or getInstance(Context) must run first, and commands fail fast until onServiceConnected
 * has stored the service.
 */
package com.zaldevel.ble;

import android.app.ActivityManager;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zaldevel.ble.bean.ActiveMeasureParamsBean;
import com.zaldevel.ble.bean.AlexaBean;
import com.zaldevel.ble.bean.BluetoothNameSettingBean;
import com.zaldevel.ble.bean.BodyTemperatureSettingBean;
import com.zaldevel.ble.bean.ClassicBluetoothStateBean;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.ContactBean;
import com.zaldevel.ble.bean.ContinuousBloodOxygenSettingsBean;
import com.zaldevel.ble.bean.DiyWatchFaceConfigBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.EmergencyContactBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.ExamSettingsBean;
import com.zaldevel.ble.bean.FindWearSettingsBean;
import com.zaldevel.ble.bean.HeartRateMonitorBean;
import com.zaldevel.ble.bean.MusicInfoBean;
import com.zaldevel.ble.bean.NotificationSettingsBean;
import com.zaldevel.ble.bean.PhoneSportDataBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.bean.PressureModeBean;
import com.zaldevel.ble.bean.SchedulerBean;
import com.zaldevel.ble.bean.SchoolBean;
import com.zaldevel.ble.bean.ScreenDisplayBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SettingTimeBean;
import com.zaldevel.ble.bean.SleepModeBean;
import com.zaldevel.ble.bean.SleepReminder;
import com.zaldevel.ble.bean.SportRequestBean;
import com.zaldevel.ble.bean.SportResponseBean;
import com.zaldevel.ble.bean.StockInfoBean;
import com.zaldevel.ble.bean.StockSymbolBean;
import com.zaldevel.ble.bean.UserInfo;
import com.zaldevel.ble.bean.WeatherDayBean;
import com.zaldevel.ble.bean.WeatherPerHourBean;
import com.zaldevel.ble.bean.WidgetBean;
import com.zaldevel.ble.bean.WorldClockBean;
import com.zaldevel.ble.bean.WristScreenBean;
import com.zaldevel.ble.bean.diydial.DiyParamsBean;
import com.zaldevel.ble.callback.BleStateCallBack;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.DeviceLargeFileStatusListener;
import com.zaldevel.ble.callback.DeviceLogCallBack;
import com.zaldevel.ble.callback.DeviceWatchFaceFileStatusListener;
import com.zaldevel.ble.callback.DialDataCallBack;
import com.zaldevel.ble.callback.DiyDialDataCallBack;
import com.zaldevel.ble.callback.DiyDialPreviewCallBack;
import com.zaldevel.ble.callback.EffectCallBack;
import com.zaldevel.ble.callback.NotificationClickCallBack;
import com.zaldevel.ble.callback.ScanDeviceCallBack;
import com.zaldevel.ble.callback.UploadBigDataListener;
import com.zaldevel.ble.callback.WatchFaceListCallBack;
import com.zaldevel.ble.callback.ZHInitStatusCallBack;
import com.zaldevel.ble.custom.CustomClockDialNewUtils;
import com.zaldevel.ble.custom.DiyDialUtils;
import com.zaldevel.ble.parsing.FitnessParsing;
import com.zaldevel.ble.parsing.ParsingStateManager;
import com.zaldevel.ble.parsing.SendCmdState;
import com.zaldevel.ble.parsing.SportParsing;
import com.zaldevel.ble.utils.DeviceLog;
import com.zaldevel.ble.utils.NotificationClickReceiver;
import com.zaldevel.ble.utils.SaveLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one process-wide instance, created lazily. That instance owns the Context from the last
 * init, the single ServiceConnection and the list of pending init callbacks, so every caller in
 * the app shares one binding to BluetoothService and one set of callbacks.
 */
public class ControlBleTools {

    /**
     * Instance field used as the log tag for every DeviceLogger and Log call in this class.
     */
    private final String TAG = "ControlBleTools";

    /**
     * Marked volatile so the double-checked locking in both getInstance overloads publishes a
     * fully constructed object. Without it, another thread could observe a non-null reference
     * before the constructor had finished running init.
     */
    private volatile static ControlBleTools controlBleService;
    /**
     * Set to true by initParams and back to false by release. initParams reads it to decide
     * whether an earlier binding and receiver must be torn down before binding again. Writes and
     * reads happen under synchronized(this) in init, initParams, release and isInit.
     */
    private boolean isInit = false;
    /**
     * Listens for BluetoothAdapter.ACTION_STATE_CHANGED. It is registered on mContext in
     * initParams only while the field is null, and it is unregistered and nulled when initParams
     * rebinds after an earlier init.
     */
    private BluetoothStateReceiver bleReceiver;
    /**
     * Kept here so it can be handed to the service as soon as the binding completes in
     * onServiceConnected. init only replaces it with a non-null value, while setBleStateCallBack
     * replaces it unconditionally.
     */
    private BleStateCallBack bleStateCallBack;
    /**
     * Context used for bindService, unbindService and receiver registration. Each initParams call
     * replaces it, but only after the previous binding has been released through the old value.
     */
    public Context mContext;
    /**
     * Callbacks waiting for the service binding. The list is created lazily and synchronized. It
     * is drained and cleared once onServiceConnected or setInitStatusCallBack sees a bound
     * service, and release clears it without calling the callbacks.
     */
    private List<ZHInitStatusCallBack> initStatusCallBacks;
    /**
     * Maximum number of contacts sent in one lot
     */
    private static final int CY_CONTACT_LOT_SPLIT_NUM = 25;
    /**
     * device log call back
     */
    static DeviceLogCallBack deviceLogCallBack;

    /**
     * Used by the no-argument getInstance. The object starts uninitialized, so every command
     * reports UNINITIALIZED (or timeOut) until one of the init overloads is called.
     */
    private ControlBleTools() {

    }

    /**
     * Runs init at construction unless the flag is already set and BluetoothService shows as
     * running. On a freshly built object isInit is false, so this always initializes with the
     * given Context.
     */
    private ControlBleTools(Context context) {
        if (!isInit() || !isServiceRunning(BluetoothService.class, context)) {
            init(context);
        }
    }

    /**
     * To obtain object instances
     *
     * @return service
     */
    public static ControlBleTools getInstance() {
        // Double-checked locking: the outer null check keeps the common path lock-free, and the
        // second check inside the class lock stops two racing threads from both constructing an
        // instance.
        if (controlBleService == null) {
            synchronized (ControlBleTools.class) {
                if (controlBleService == null) {
                    controlBleService = new ControlBleTools();
                }
            }
        }
        return controlBleService;
    }

    /**
     * To obtain object instances
     *
     * @return service
     */
    public static ControlBleTools getInstance(Context context) {
        // Only the first call that finds no instance uses this Context. Later calls return the
        // existing object and ignore the argument. If the no-argument getInstance ran first, the
        // instance stays uninitialized until init is called explicitly.
        if (controlBleService == null) {
            synchronized (ControlBleTools.class) {
                if (controlBleService == null) {
                    controlBleService = new ControlBleTools(context);
                }
            }
        }
        return controlBleService;
    }

    /**
     * Initialize method
     */
    public void init(Context context) {
        // Shortest form. Null title and content plus icon 0 mean "leave unchanged". The current
        // static writeDelay is read and passed back in, so the delay also stays as it is.
        init(context, null, null, 0, BluetoothService.writeDelay, null, null);
    }

    /**
     * No callbacks. The writeDelay given here replaces BluetoothService.writeDelay for all later
     * writes.
     */
    public void init(Context context, String notificationTitle, String notificationContent,
                     int notificationIcon, int writeDelay) {
        init(context, notificationTitle, notificationContent, notificationIcon, writeDelay, null, null);
    }

    /**
     * BLE-state variant. It routes through the five-argument overload, which supplies the current
     * static write delay so the delay is not altered.
     */
    public void init(Context context, BleStateCallBack bleStateCallBack) {
        init(context, null, null, 0, bleStateCallBack);
    }

    /**
     * Fills in the current writeDelay and a null init callback, then delegates to the full
     * overload.
     */
    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon, BleStateCallBack bleStateCallBack) {
        init(context, notificationTitle, notificationContent, notificationIcon, BluetoothService.writeDelay, bleStateCallBack, null);
    }

    /**
     * Both the delay and the BLE state callback come from the caller. No init-status callback is
     * queued.
     */
    public void init(Context context, String notificationTitle, String notificationContent,
                     int notificationIcon, int writeDelay, BleStateCallBack bleStateCallBack) {
        init(context, notificationTitle, notificationContent, notificationIcon, writeDelay, bleStateCallBack, null);
    }

    /**
     * Init-status variant. The callback is queued and fires once the service binding completes, or
     * is dropped if the Context is null.
     */
    public void init(Context context, ZHInitStatusCallBack initStatusCallBack) {
        init(context, null, null, 0, initStatusCallBack);
    }

    /**
     * Passes the current static writeDelay through unchanged and no BLE state callback.
     */
    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon, ZHInitStatusCallBack initStatusCallBack) {
        init(context, notificationTitle, notificationContent, notificationIcon, BluetoothService.writeDelay, null, initStatusCallBack);
    }

    /**
     * All values except the BLE state callback come from the caller.
     */
    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon,
                     int writeDelay, ZHInitStatusCallBack initStatusCallBack) {
        init(context, notificationTitle, notificationContent, notificationIcon, writeDelay, null, initStatusCallBack);
    }

    /**
     * Every overload ends here. Null title or content and icon 0 leave the service's static values
     * untouched, but writeDelay is always written. The BLE state callback is replaced only by a
     * non-null value, while init callbacks accumulate in a list. The whole body holds the instance
     * lock, so two concurrent init calls cannot interleave the unbind and rebind done in
     * initParams.
     */
    public void init(Context context, String notificationTitle, String notificationContent,
                     int notificationIcon,
                     int writeDelay,
                     BleStateCallBack bleStateCallBack,
                     ZHInitStatusCallBack initStatusCallBack) {
        synchronized (this) {
            DeviceLogger.logDebug(TAG, "init (Context,String,String,int,int,BleStateCallBack,ZHInitStatusCallBack) --> "
                    + context + "," + notificationTitle + "," + notificationContent + "," + notificationIcon
                    +"," + writeDelay
                    +"," + bleStateCallBack + "," + initStatusCallBack);
            // A null Context returns before any static setting changes, so nothing is bound and
            // any callbacks passed on this call are dropped rather than queued.
            if (context == null) {
                Log.e(TAG, "init failure !!! context == null");
                return;
            }
            if (notificationTitle != null) {
                BluetoothService.notificationTitle = notificationTitle;
            }
            if (notificationContent != null) {
                BluetoothService.notificationContent = notificationContent;
            }
            if (notificationIcon != 0) {
                BluetoothService.notificationIcon = notificationIcon;
            }
            // Unlike the notification settings, no sentinel value is skipped here: 0 or any other
            // value passed in is written to the static as-is.
            BluetoothService.writeDelay = writeDelay;
            if (bleStateCallBack != null) {
                this.bleStateCallBack = bleStateCallBack;
            }
            if (initStatusCallBack != null) {
                // Created on first use as a synchronized list, so adds from caller threads and the
                // iterate-and-clear in onServiceConnected each run under the list's own lock.
                if (initStatusCallBacks == null) {
                    initStatusCallBacks = Collections.synchronizedList(new ArrayList<>());
                }
                initStatusCallBacks.add(initStatusCallBack);
            }

            // Runs after the statics and callbacks are set, so they are already in place when
            // binding starts. The nested synchronized(this) in initParams re-enters the same
            // monitor.
            initParams(context);
        }
    }

    /**
     * True only when all three hold: initParams has run, ActivityManager lists BluetoothService
     * among running services, and onServiceConnected has stored the service. Between bindService
     * and the connection callback it returns false even if the service process is already up.
     */
    public boolean isSdkServiceRunning(Context context) {
        boolean serviceRunning = isServiceRunning(BluetoothService.class, context);
        boolean isSdkRunning = isInit && serviceRunning && bluetoothLeService != null;
        DeviceLogger.logDebug(TAG, "isSdkServiceRunning isInit:" + isInit +  ",running:" + serviceRunning + ",Service:" + bluetoothLeService);
        return isSdkRunning;
    }

    /**
     * to register callback and init params
     */
    private void initParams(Context context) {
        // Same monitor as init, so the call from inside init re-enters it. Any exception from log
        // setup, binding or receiver registration is printed and swallowed, so callers of init
        // never see it.
        synchronized (this) {
            try {
                SaveLog.init(context);
                DeviceLog.setAppContext(context);
                // On a re-init, the old binding and receiver are released through the previous
                // Context before mContext is overwritten. Doing it after the assignment would try
                // to unbind on a Context where this connection was never bound.
                if (isInit && mContext != null) {
                    mContext.unbindService(conn);

                    if (bleReceiver != null) {
                        mContext.unregisterReceiver(bleReceiver);
                        bleReceiver = null;
                    }
                }
                isInit = true;
                mContext = context;

                Intent bluetoothServiceIntent = new Intent(context, BluetoothService.class);
                // BIND_AUTO_CREATE starts the service if it is not running. The service reference
                // is not available here; it arrives later in conn.onServiceConnected, and commands
                // fail fast until then.
                mContext.bindService(bluetoothServiceIntent, conn, Context.BIND_AUTO_CREATE);

                // Registered only while the field is null. After a re-init the unregister step
                // above has already nulled it, so a fresh receiver goes onto the new Context.
                if (bleReceiver == null) {
                    bleReceiver = new BluetoothStateReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                    mContext.registerReceiver(bleReceiver, filter);
                }
                // BleBCManager is initialized on every initParams call, with the newest Context.
                BleBCManager.getInstance().init(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Whether a service of the given class is currently running
     */
    private boolean isServiceRunning(Class<?> serviceClass, Context context) {
        // Without a Context the check cannot be made, so it counts as "not running". Together with
        // isInit this makes the constructor run init.
        if (context == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry the system will return. On current Android
        // releases that list is limited to the caller's own services. A match is an equal fully
        // qualified class name.
        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningServices(Integer.MAX_VALUE);
        if (runningServices != null && runningServices.size() != 0) {
            for (int i = 0; i < runningServices.size(); i++) {
                if (runningServices.get(i).service.getClassName().equals(serviceClass.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Written only by onServiceConnected and cleared by onServiceDisconnected and release. Every
     * command method null-checks it first. Several methods read it once into a local, so the check
     * and the call use the same object.
     */
    BluetoothService bluetoothLeService;
    /**
     * One connection object for the life of the instance, so the unbindService calls in initParams
     * and release always pass the same object that bindService registered.
     */
    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // Only a BluetoothService.LocalBinder is accepted. Any other IBinder leaves the
                // field null and the init callbacks still pending.
                if (iBinder instanceof BluetoothService.LocalBinder) {
                    BluetoothService.LocalBinder localBinder = (BluetoothService.LocalBinder) iBinder;
                    bluetoothLeService = localBinder.getService();
                    // The state callback is pushed before the init callbacks fire, so a caller
                    // reacting to onInitComplete already has connection-state reporting wired to
                    // the service.
                    bluetoothLeService.setBleStateCallBack(bleStateCallBack);
                    // Each pending callback is called once and the list is then emptied, so a
                    // later rebind of the same connection does not repeat onInitComplete to
                    // callers already notified.
                    if (initStatusCallBacks != null) {
                        for (ZHInitStatusCallBack c : initStatusCallBacks) {
                            c.onInitComplete();
                        }
                        initStatusCallBacks.clear();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            DeviceLogger.logDebug(TAG, "onServiceDisconnected -- " + componentName.toString());
            // From here until the system reconnects the binding, every command method answers
            // UNINITIALIZED (or timeOut) and the void helpers do nothing.
            bluetoothLeService = null;
        }
    };

    @Deprecated
    private void getMtu() {
        // Writes the MTU query frame without registering any listener, so no state is reported
        // back to a caller.
        if (bluetoothLeService != null) {
            bluetoothLeService.writeCmd(BleCommands.buildGetMtuCmd());
        }
    }

    /*
     * -----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Search device---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Scanning device
     */
    public void startScanDevice(ScanDeviceCallBack scanDeviceCallBack) {
        // Without a bound service the scan request is dropped and the callback is never called,
        // not even with an error.
        if (bluetoothLeService != null) {
            DeviceLogger.logDebug(TAG, "startScanDevice");
            bluetoothLeService.scanDevice(scanDeviceCallBack);
        }
    }

    /**
     * Stop scanning
     */
    public void stopScanDevice() {
        // A no-op, apart from skipping the log line, when the service is not bound.
        if (bluetoothLeService != null) {
            DeviceLogger.logDebug(TAG, "stopScanDevice");
            bluetoothLeService.stopDevice();
        }
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Connect device---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Connect to a device through a Bluetooth device name and MAC address.
     *
     * @param name
     * @param address
     */
    public void connect(String name, String address) {
        // Forwards both values to the service unchanged. Without a service only a debug log
        // records that the request was dropped; no callback is made.
        if (bluetoothLeService != null) {
            DeviceLogger.logDebug(TAG, "connect() name:" + name + ",address:" + address);
            bluetoothLeService.connect(name, address);
        } else {
            DeviceLogger.logDebug(TAG, "connect() cancel bluetoothLeService is null");
        }
    }

    /**
     * Disconnect
     */
    public void disconnect() {
        // clear the bound device so it is no longer reconnected
        BluetoothService.bindAddress = "";
        BluetoothService.bindName = "";
        // Passes true as isDisconnectManual. The bind name and address were emptied just before.
        // release goes through the private overload with false and leaves them in place.
        if (bluetoothLeService != null) {
            DeviceLogger.logDebug(TAG, "disconnect");
            bluetoothLeService.disconnect(true);
        }
    }

    /**
     * Does not touch bindAddress or bindName, unlike the public disconnect. Used by release so the
     * stored device survives teardown of the binding.
     */
    private void disconnect(boolean isDisconnectManual) {
        if (bluetoothLeService != null) {
            DeviceLogger.logDebug(TAG, "disconnect() isUser:"+isDisconnectManual);
            bluetoothLeService.disconnect(isDisconnectManual);
        }
    }

    /**
     * reconnection
     *
     * @param name
     * @param address
     */
    public void reconnectDevice(String name, String address) {
        // Does not clear or set the static bind name and address here. Without a service the
        // request is dropped silently.
        if (bluetoothLeService != null) {
            DeviceLogger.logDebug(TAG, "reconnectDevice() name:" + name + ",address:" + address);
            bluetoothLeService.reconnectDevice(name, address);
        }
    }

    /**
     * Determine if the device is connected
     *
     * @return
     */
    public boolean isConnect() {
        // Reads the field once so a concurrent onServiceDisconnected cannot null it between the
        // check and the call. No bound service means "not connected".
        BluetoothService service = bluetoothLeService;
        return service != null && service.isConnect();
    }

    /**
     * Determine if the device is connecting
     *
     * @return
     */
    public boolean isConnecting() {
        // Same single-read pattern as isConnect. False whenever no service is bound.
        BluetoothService service = bluetoothLeService;
        return service != null && service.isConnecting();
    }

    /**
     * Returns the static address shared with BluetoothService. It is the empty string right after
     * disconnect(), since that method clears it before disconnecting.
     */
    public String getCurrentDeviceMac() {
        String address = BluetoothService.bindAddress;
        return address;
    }

    /**
     * Static bind name. It is emptied by disconnect() and can also be overwritten locally by
     * nativeMethodSetCurrentDeviceName without any device traffic.
     */
    public String getCurrentDeviceName() {
        return BluetoothService.bindName;
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------bind device---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * equipment binding
     *
     * @param listener
     */
    public void bindDevice(ParsingStateManager.SendCmdStateListener listener) {
        // Pattern used by nearly every command below. With no service the listener gets
        // UNINITIALIZED and nothing is written. Otherwise the listener is registered under id 17,
        // and a frame built with the same id is queued. Registering before the write means the
        // listener is already in place when the reply for that id is parsed.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "bindDevice");
        ParsingStateManager.addSendCmdStateListener(17, listener);
        bluetoothLeService.writeCmd(BleCommands.buildBindDeviceCmd(17));
    }

    /**
     * Bind device with the given id
     *
     * @param deviceId
     * @param listener
     */
    public void bindDevice(String deviceId, ParsingStateManager.SendCmdStateListener listener) {
        // Uses the same id 17 as the no-argument bind, so both forms share one listener key. Only
        // the frame differs, because it carries deviceId.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "bindDevice() " + deviceId);
        ParsingStateManager.addSendCmdStateListener(17, listener);
        bluetoothLeService.writeCmd(BleCommands.buildBindDeviceWithIdCmd(17, deviceId));
    }

    @Deprecated
    private void requestPairing(ParsingStateManager.SendCmdStateListener listener) {
        // Answers NOT_SUPPORT at once without writing anything to the device.
        listener.onState(SendCmdState.NOT_SUPPORT);
    }

    /**
     * Sends one lot of contacts and continues with the next lot when it succeeds.
     *
     * @param totalCount total number of contacts
     * @param count      index of the lot being sent
     * @param datas      all lots
     * @param tmpList    the lot being sent
     */
    private void sendCYContactLot(int totalCount, int count, List<List<ContactBean>> datas, List<ContactBean> tmpList, ParsingStateManager.SendCmdStateListener listener) {
        // Chains lots recursively. Each lot registers a fresh listener under id 191; on SUCCEED it
        // sends the next lot while count*25 plus the lot size is below totalCount. For 60 contacts
        // split 25/25/10: count 0 gives 25<60 and sends lot 1, count 1 gives 50<60 and sends lot
        // 2, and count 2 gives 60, not below 60, so the caller's listener finally gets SUCCEED.
        // Any other state at any lot stops the chain and goes straight to the caller.
        ParsingStateManager.addSendCmdStateListener(191, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                // The arithmetic assumes every earlier lot held exactly CY_CONTACT_LOT_SPLIT_NUM
                // entries. setCYContactLotList guarantees this because only its final sublist can
                // be shorter.
                if (state == SendCmdState.SUCCEED && (count * CY_CONTACT_LOT_SPLIT_NUM + tmpList.size() < totalCount)) {
                    sendCYContactLot(totalCount, count + 1, datas, datas.get(count + 1), listener);
                } else if (listener != null) {
                    listener.onState(state);
                }
            }
        });
        // The frame carries the current lot, the overall total, the lot index and the lot size
        // constant. bluetoothLeService is dereferenced without a check, so callers must already
        // have confirmed it is bound, as setCYContactLotList does.
        bluetoothLeService.writeCmd(BleCommands.buildContactLotCmd(191, tmpList, totalCount, count, CY_CONTACT_LOT_SPLIT_NUM));
    }

    /**
     * Request the bind state of the device
     */
    public void requestDeviceBindState(ParsingStateManager.SendCmdStateListener listener) {
        // Queries the bind state under id 16. The device's answer reaches the listener registered
        // for that id.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "requestDeviceBindState");
        ParsingStateManager.addSendCmdStateListener(16, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetBindStateCmd(16));
    }

    /**
     * Send the app's bind result to the device
     */
    public void sendAppBindResult(String bindResult, ParsingStateManager.SendCmdStateListener listener) {
        // bindResult is placed into the frame unchanged under id 18. No format or null check is
        // done here.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendAppBindResult() " + bindResult);
        ParsingStateManager.addSendCmdStateListener(18, listener);
        bluetoothLeService.writeCmd(BleCommands.buildBindResultCmd(18, bindResult));
    }

    /**
     * Unbind the device
     */
    public void unbindDevice(ParsingStateManager.SendCmdStateListener listener) {
        // Both unbind methods use buildUnbindCmd. The id, which is written into the frame and keys
        // the listener, is the only difference: 23 here and 28 in unbindDeviceWaitConfirmation.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "unbindDevice");
        ParsingStateManager.addSendCmdStateListener(23, listener);
        bluetoothLeService.writeCmd(BleCommands.buildUnbindCmd(23));
    }

    /**
     * Unbind the device after it confirms
     */
    public void unbindDeviceWaitConfirmation(ParsingStateManager.SendCmdStateListener listener) {
        // Same frame builder as unbindDevice, but with id 28, so the outcome reaches this listener
        // and not one registered for a plain unbind.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "needNConfirmUnbindDevice");
        ParsingStateManager.addSendCmdStateListener(28, listener);
        bluetoothLeService.writeCmd(BleCommands.buildUnbindCmd(28));
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Send key---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Send the user id to the device for verification
     *
     * @param userId
     * @param listener
     */
    public void verifyUserId(String userId, ParsingStateManager.SendCmdStateListener listener) {
        // userId goes into the frame unchanged under id 19. No local check of its content is made.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "verifyUserId() " + userId);
        ParsingStateManager.addSendCmdStateListener(19, listener);
        bluetoothLeService.writeCmd(BleCommands.buildVerifyUserIdCmd(19, userId));
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------File Upload---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Initiate upload file
     *
     * @param type
     * @param data
     * @param uploadBigDataListener
     */
    public void startUploadBigData(String type, byte[] data, UploadBigDataListener uploadBigDataListener) {
        // Proceeds when the service is bound and at least one argument is non-null. Otherwise the
        // listener gets onTimeout, the same signal as a real timeout. This overload always sets
        // resumable to true on the shared DataUploadManager. The listener goes into the static
        // CallBackUtils field before startUpload, replacing any listener from an earlier upload.
        if (bluetoothLeService != null && (type != null || data != null)) {
            DeviceLogger.logDebug(TAG, "startUploadBigData() type:" + type + ",bytesize:" + data.length);
            DataUploadManager.getInstance().resumable = true;
            // When the service reports error-callback mode, the type is also passed to the static
            // error log callback before the upload begins.
            if (bluetoothLeService.isErrorCallBack()) {
                CallBackUtils.errorLogCallBack.onResult("type" + type);
            }
            CallBackUtils.uploadBigDataListener = uploadBigDataListener;
            bluetoothLeService.startUpload(type, data);
        } else {
            if (uploadBigDataListener != null) {
                uploadBigDataListener.onTimeout();
            }
        }
    }

    /**
     * Initiate upload file
     *
     * @param type
     * @param data
     * @param resumable
     * @param uploadBigDataListener
     */
    public void startUploadBigData(String type, byte[] data, boolean resumable, UploadBigDataListener uploadBigDataListener) {
        // Same flow as the three-argument form, but resumable comes from the caller. It is stored
        // on the shared DataUploadManager instance, so it stays set for whatever reads that flag
        // next.
        if (bluetoothLeService != null && (type != null || data != null)) {
            DeviceLogger.logDebug(TAG, "startUploadBigData() type:" + type + ",bytesize:" + data.length + ",resumable:" + resumable);
            DataUploadManager.getInstance().resumable = resumable;
            if (bluetoothLeService.isErrorCallBack()) {
                CallBackUtils.errorLogCallBack.onResult("type -->" + type);
            }
            CallBackUtils.uploadBigDataListener = uploadBigDataListener;
            bluetoothLeService.startUpload(type, data);
        } else {
            if (uploadBigDataListener != null) {
                uploadBigDataListener.onTimeout();
            }
        }
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Weather information---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Send hourly weather information to the device
     *
     * @param weatherPerHourBean
     */
    public void sendWeatherPreHour(WeatherPerHourBean weatherPerHourBean, ParsingStateManager.SendCmdStateListener listener) {
        // Hourly forecast under id 128. The bean goes to BleCommands without validation.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendWeatherPreHour() bean:" + weatherPerHourBean);
        ParsingStateManager.addSendCmdStateListener(128, listener);
        bluetoothLeService.writeCmd(BleCommands.buildWeatherHourlyCmd(128, weatherPerHourBean));
    }

    /**
     * Send a daily weather forecast to the device
     *
     * @param weatherDayBean
     */
    public void sendWeatherDailyForecast(WeatherDayBean weatherDayBean, ParsingStateManager.SendCmdStateListener listener) {
        // Daily forecast uses id 129, next to the hourly 128, so each has its own listener key.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendWeatherDailyForecast() bean:" + weatherDayBean);
        ParsingStateManager.addSendCmdStateListener(129, listener);
        bluetoothLeService.writeCmd(BleCommands.buildWeatherDailyCmd(129, weatherDayBean));
    }

    /**
     * Send the weather atmospheric pressure to the device
     *
     * @param pressure
     * @param listener
     */
    public void sendPressureByWeather(float pressure, ParsingStateManager.SendCmdStateListener listener) {
        // The float is passed through unchanged under id 131, with no range check on this side.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendPressureByWeather() pressure:" + pressure);
        ParsingStateManager.addSendCmdStateListener(131, listener);
        bluetoothLeService.writeCmd(BleCommands.buildPressureCmd(131, pressure));
    }

    /**
     * Switch the app weather on or off
     */
    public void setAppWeatherSwitch(boolean isOpen, ParsingStateManager.SendCmdStateListener listener) {
        // Not a separate command. It builds a fresh UserInfo with only appWeatherSwitch set and
        // sends it through setUserProfile, so the result arrives on id 68. Other fields keep
        // whatever a new UserInfo holds.
        UserInfo userInfo = new UserInfo();
        userInfo.appWeatherSwitch = isOpen;
        setUserProfile(userInfo, listener);
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Phone control---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Send call status to device
     *
     * @param state
     * @param listener
     */
    public void sendCallState(int state, ParsingStateManager.SendCmdStateListener listener) {
        // The int state is written as-is under id 180, with no mapping or range check.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendCallState() state:" + state);
        ParsingStateManager.addSendCmdStateListener(180, listener);
        bluetoothLeService.writeCmd(BleCommands.buildCallStateCmd(180, state));
    }

    /**
     * Notification push
     *
     * @param remindType    Notification type
     * @param phoneNumber   Phone number
     * @param contactInfo   Contact / Caller / App
     * @param notifyContent Notification contents
     * @param listener
     */
    public void sendSystemNotification(int remindType, String phoneNumber, String contactInfo, String notifyContent, ParsingStateManager.SendCmdStateListener listener) {
        // Normalizes the contact and content fields before sending, and uses the prioritized write
        // path instead of writeCmd.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // A missing contact falls back to the phone number, and to the literal "unknown" when both
        // are null or empty, so the frame always carries a non-empty contact field.
        if (TextUtils.isEmpty(contactInfo)) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                contactInfo = phoneNumber;
            } else {
                contactInfo = "unknown";
            }
        }
        // Content longer than 200 characters is cut to its first 199 plus an ellipsis, so a
        // 250-character message is sent as exactly 200. Null or empty content is left alone.
        if (!TextUtils.isEmpty(notifyContent)) {
            if (notifyContent.length() > 200) {
                notifyContent = notifyContent.substring(0, 199) + "…";
            }
        }
        DeviceLogger.logDebug(TAG, "sendSystemNotification() type：" + remindType
                + ",phoneNumber:" + phoneNumber
                + ",contactsInfo:" + contactInfo
                + ",messageText:" + notifyContent);
        ParsingStateManager.addSendCmdStateListener(178, listener);
        // Sent with writePrioritizedCmd, as setTime and sendFindWear are, not through the normal
        // writeCmd queue.
        bluetoothLeService.writePrioritizedCmd(BleCommands.buildSystemNotificationCmd(178,
                remindType, phoneNumber, contactInfo, notifyContent));
    }

    /**
     * APP Notification push
     *
     * @param appName app name
     * @param data    package name
     * @param title
     * @param content
     * @param subText
     * @param listener
     */
    public void sendAppNotification(String appName, String data, String title, String content, String subText, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // All five strings must be non-null. If any is null, the listener gets FAILED and nothing
        // is registered or written. Empty strings still pass.
        if (appName != null && data != null && title != null && content != null && subText != null) {
            // Title and subText are capped at 50 characters (49 plus an ellipsis) and content at
            // 200 (199 plus an ellipsis). For example, a 60-character title becomes 50. Unlike
            // sendSystemNotification, the normal writeCmd path is used.
            if (title.length() > 50) {
                title = title.substring(0, 49) + "…";
            }
            if (subText.length() > 50) {
                subText = subText.substring(0, 49) + "…";
            }
            if (content.length() > 200) {
                content = content.substring(0, 199) + "…";
            }
            DeviceLogger.logDebug(TAG, "sendAppNotification() appName："+appName + ",pageName:" + data + ",title:" + title + ",text:"
                    + content + ",tickerText:" + subText);
            ParsingStateManager.addSendCmdStateListener(179, listener);
            bluetoothLeService.writeCmd(BleCommands.buildAppNotificationCmd(179,
                    appName, data, title, content, subText));
        } else if (listener != null) {
            listener.onState(SendCmdState.FAILED);
        }
    }

    /**
     * Get the call mode settings
     */
    public void getCallModeSettings(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getCallModeSettings");
        // Query half of the call-mode pair. It reads on 507 while the setter writes on 508, so
        // their listeners never share a key.
        ParsingStateManager.addSendCmdStateListener(507, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetCallModeCmd(507));
    }

    /**
     * Set the call mode settings
     */
    public void setCallModeSettings(int mode, int subMode, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setCallModeSettings");
        // mode and subMode go into the frame untouched. Validity is left to the frame builder and
        // the device.
        ParsingStateManager.addSendCmdStateListener(508, listener);
        bluetoothLeService.writeCmd(BleCommands.buildCallModeCmd(508, mode, subMode));
    }

    /**
     * Get the notification settings
     */
    public void getNotificationSettings(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getNotificationSettings");
        ParsingStateManager.addSendCmdStateListener(495, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetNotificationSettingsCmd(495));
    }

    /**
     * Set the notification settings
     */
    public void setNotificationSettings(NotificationSettingsBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSleepMode() bean:" + bean);
        // The setter uses id 496, one above the getter's 495. The bean is handed to the builder
        // unmodified.
        ParsingStateManager.addSendCmdStateListener(496, listener);
        bluetoothLeService.writeCmd(BleCommands.buildNotificationSettingsCmd(496, bean));
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Health monitoring---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Initiate an activity that specifies the type of measurement
     */
    public void activeMeasurementStart(ActiveMeasureParamsBean paramsBean, ParsingStateManager.SendCmdStateListener listener) {
        // Start and stop share buildActiveMeasureCmd, which takes the bean first and the id
        // second. Only the id (105 to start, 109 to stop) tells the two frames apart.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "activeMeasurementStart measureType:" + paramsBean);
        ParsingStateManager.addSendCmdStateListener(105, listener);
        bluetoothLeService.writeCmd(BleCommands.buildActiveMeasureCmd(paramsBean, 105));
    }

    /**
     * stop the activity
     */
    public void activeMeasurementStop(ActiveMeasureParamsBean paramsBean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "activeMeasurementStart measureType:" + paramsBean);
        // Stop path: the same bean type and builder as start, but id 109, so its listener is kept
        // apart from the start listener.
        ParsingStateManager.addSendCmdStateListener(109, listener);
        bluetoothLeService.writeCmd(BleCommands.buildActiveMeasureCmd(paramsBean, 109));
    }

    /**
     * Start ECG
     *
     * @param listener
     */
    public void requestEcgMeasurement(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "requestEcgMeasurement");
        // Start and stop ECG both use id 100, so their listeners share one key in
        // ParsingStateManager. Different builders produce the different frames.
        ParsingStateManager.addSendCmdStateListener(100, listener);
        bluetoothLeService.writeCmd(BleCommands.buildStartEcgCmd(100));
    }

    /**
     * stop ECG
     *
     * @param listener
     */
    public void stopEcgMeasurement(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "stopEcgMeasurement");
        ParsingStateManager.addSendCmdStateListener(100, listener);
        // Same listener key 100 as requestEcgMeasurement, with only the builder changed to the
        // stop frame.
        bluetoothLeService.writeCmd(BleCommands.buildStopEcgCmd(100));
    }

    /*
     * -----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Real time measurement---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Real-time data collection switch
     */
    public void realTimeDataSwitch(boolean open, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "realTimeDataSwitch() isOpen:" + open);
        // One id, 164, for both directions. The boolean selects on or off inside the frame.
        ParsingStateManager.addSendCmdStateListener(164, listener);
        bluetoothLeService.writeCmd(BleCommands.buildRealTimeDataSwitchCmd(164, open));
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Data collection---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Get daily history data
     *
     * @param listener
     */
    public void getDailyHistoryData(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // While FitnessParsing reports that parsing is in progress, a new request is refused with
        // DEPENDENCY_NOT_READY and no frame is written.
        if (FitnessParsing.isParsing()) {
            if (listener != null) {
                listener.onState(SendCmdState.DEPENDENCY_NOT_READY);
            }
            DeviceLogger.logDebug(TAG, "getDailyHistoryData return --> already paring");
            return;
        }
        DeviceLogger.logDebug(TAG, "getDailyHistoryData");
        ParsingStateManager.addSendCmdStateListener(112, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetDailyHistoryCmd(112));
    }

    /**
     * Get the data of a category
     *
     * @param seFitnessTypeId
     * @param listener
     */
    public void getDailyDataById(FitnessProtos.SEFitnessTypeId seFitnessTypeId, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDailyDataById() " + seFitnessTypeId);
        // Unlike getDailyHistoryData, this does not check FitnessParsing.isParsing before sending.
        // It asks for one category under id 113.
        ParsingStateManager.addSendCmdStateListener(113, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetDailyDataByIdCmd(113, seFitnessTypeId));
    }

    /**
     * Get the automatically recognized sport data
     */
    public void getAutoSportData(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getAutoSportData");
        // Requests automatically recognized sport data under id 110, with no parsing-state guard.
        ParsingStateManager.addSendCmdStateListener(110, listener);
        bluetoothLeService.writeCmd(BleCommands.buildAutoSportDataCmd(110));
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Control device---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Time set device
     */
    public void setTime(long currentTimeMillis, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setTime() currentTimeMillis:" + currentTimeMillis);
        // Passes null as the 12/24-hour flag, so buildTimeCmd gets no format value. Both setTime
        // forms use id 48 and the prioritized write path.
        ParsingStateManager.addSendCmdStateListener(48, listener);
        bluetoothLeService.writePrioritizedCmd(BleCommands.buildTimeCmd(48, currentTimeMillis, null));
    }

    /**
     * Set the device time and the 12/24 hour format
     *
     * @param currentTimeMillis 时间
     * @param is12              ：12/24
     * @param listener
     */
    public void setTime(long currentTimeMillis, Boolean is12, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setTime() currentTimeMillis:" + currentTimeMillis + ",is12:" + is12);
        ParsingStateManager.addSendCmdStateListener(48, listener);
        // is12 is boxed, so passing null here builds exactly the frame the two-argument setTime
        // builds.
        bluetoothLeService.writePrioritizedCmd(BleCommands.buildTimeCmd(48, currentTimeMillis, is12));
    }

    /**
     * Hours set
     *
     * @param b12  true 12Hrs，false 24Hrs
     */
    public void setTimeFormat(boolean b12, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setTimeFormat() b:" + b12);
        // A separate command, id 49, that only changes the hour format. It goes through the normal
        // queue, not the prioritized one used by setTime.
        ParsingStateManager.addSendCmdStateListener(49, listener);
        bluetoothLeService.writeCmd(BleCommands.buildTimeFormatCmd(49, b12));
    }

    /**
     * Get device power
     */
    public void getDeviceBattery(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDeviceBattery");
        // Battery query under id 33. The level arrives through the listener path for that id.
        ParsingStateManager.addSendCmdStateListener(33, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetBatteryCmd(33));
    }

    /**
     * Get the device information
     *
     * @param listener
     */
    public void getDeviceInfo(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDeviceInfo");
        // Device information query under id 32, next to the battery's 33, so both can be in flight
        // with separate listeners.
        ParsingStateManager.addSendCmdStateListener(32, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetDeviceInfoCmd(32));
    }

    /**
     * Query the large file state of the device
     */
    public void getDeviceLargeFileState(final boolean isForce, final String version, String md5, final DeviceLargeFileStatusListener listener) {
        // The listener here is a DeviceLargeFileStatusListener, and with no service it gets
        // timeOut instead of UNINITIALIZED. It is stored statically in CallBackUtils. The wrapper
        // registered under 144 relays every non-SUCCEED state as timeOut and reads the static
        // field at that moment, so it reaches whichever listener was stored last.
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.timeOut();
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDeviceLargeFileState() isForce:"+isForce+",version:"+version+",md5:"+md5);
        if (bluetoothLeService.isErrorCallBack()) {
            CallBackUtils.errorLogCallBack.onResult("getDeviceLargeFileState");
        }
        CallBackUtils.deviceLargeFileStatusListener = listener;
        ParsingStateManager.addSendCmdStateListener(144, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                if (state != SendCmdState.SUCCEED) {
                    DeviceLargeFileStatusListener temp = CallBackUtils.deviceLargeFileStatusListener;
                    if (temp != null) {
                        temp.timeOut();
                    }
                }
            }
        });
        // buildLargeFileStateCmd takes no id argument. The id 144 appears only on the listener
        // side here.
        bluetoothLeService.writeCmd(BleCommands.buildLargeFileStateCmd(isForce, version, md5));
    }

    /**
     * Remote shutdown
     */
    public void oneKeyShutdown() {
        if (bluetoothLeService != null) {
            // Bypasses the command queue and the listener registry: the frame goes straight to the
            // BleUuids.CHAR_AA01 / CHAR_AA02 characteristic pair. There is no result callback, and
            // nothing happens without a service.
            bluetoothLeService.writeCharacteristic(BleCommands.buildShutdownCmd(), BleUuids.CHAR_AA01, BleUuids.CHAR_AA02);
        }
    }

    /**
     * Restart the equipment
     */
    public void rebootDevice(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "rebootDevice");
        // Reboot request under id 24. The listener learns only whether the frame was handled, not
        // when the device comes back.
        ParsingStateManager.addSendCmdStateListener(24, listener);
        bluetoothLeService.writeCmd(BleCommands.buildRebootCmd(24));
    }

    /**
     * Last disconnection cause reported
     *
     * @param listener
     */
    public void getDisconnectReason(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getLastDisconnectReason");
        // Asks for the last disconnect reason under id 34. The reason reaches the listener
        // registered for that id.
        ParsingStateManager.addSendCmdStateListener(34, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetDisconnectReasonCmd(34));
    }

    /**
     * Request the firmware log
     *
     * @param listener
     */
    public void getFirmwareLog(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getFirmwareLog");
        // Firmware log request under id 4109. getMptPowerLog uses the same builder with another
        // id.
        ParsingStateManager.addSendCmdStateListener(4109, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetFirmwareLogCmd(4109));
    }

    /**
     * Request the firmware tracking log
     *
     * @param listener
     */
    public void getFirmwareTrackingLog(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDeviceTrackingLog");
        // Tracking log under id 4110, with its own builder, separate from the firmware log.
        ParsingStateManager.addSendCmdStateListener(4110, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetTrackingLogCmd(4110));
    }

    /**
     * Request the power log
     */
    public void getMptPowerLog(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getMptPowerLog");
        // Reuses buildGetFirmwareLogCmd but with id 35, so both the frame's id and the listener
        // key differ from getFirmwareLog's 4109.
        ParsingStateManager.addSendCmdStateListener(35, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetFirmwareLogCmd(35));
    }

    /**
     * Get the vibration intensity of the device
     */
    public void getDeviceVibrationIntensity(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDeviceVibrationIntensity");
        // Read side of the vibration pair. It uses 232 while the setter uses 233.
        ParsingStateManager.addSendCmdStateListener(232, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetVibrationIntensityCmd(232));
    }

    /**
     * Set the vibration intensity of the device
     */
    public void setDeviceVibrationIntensity(int mode, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setDeviceVibrationIntensity() mode:" + mode);
        // mode is passed through with no range check. The result is reported on id 233.
        ParsingStateManager.addSendCmdStateListener(233, listener);
        bluetoothLeService.writeCmd(BleCommands.buildVibrationIntensityCmd(233, mode));
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Mode setting---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Simple Settings
     *
     * @param listener
     */
    public void getSimpleSetting(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSimpleSetting");
        // Fetches the combined simple settings under id 250, separate from the screen getter and
        // setter pair.
        ParsingStateManager.addSendCmdStateListener(250, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSimpleSettingCmd(250));
    }

    /**
     * Get the screen settings
     *
     * @param listener
     */
    public void getScreenSetting(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getScreenSetting");
        // Screen settings read on 247. The setter below writes on 248.
        ParsingStateManager.addSendCmdStateListener(247, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetScreenSettingCmd(247));
    }

    /**
     * Set the screen settings
     *
     * @param listener
     */
    public void setScreenSetting(ScreenSettingBean screenSettingBean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }

        DeviceLogger.logDebug(TAG, "setScreenSetting() bean:" + screenSettingBean);
        // The bean goes unmodified into the frame under id 248.
        ParsingStateManager.addSendCmdStateListener(248, listener);
        bluetoothLeService.writeCmd(BleCommands.buildScreenSettingCmd(248, screenSettingBean));
    }

    /**
     * Turn daytime sleep on and off
     *
     * @param on
     */
    public void setDaytimeSleep(boolean on, ParsingStateManager.SendCmdStateListener listener) {
        // Expressed as a user sleep window. On sends start SettingTimeBean(8, 0) and end (20, 0);
        // off swaps them to start (20, 0) and end (8, 0). Both go through setUserProfile, so the
        // outcome arrives on id 68.
        if (on) {
            setUserSleepTime(new SettingTimeBean(8, 0), new SettingTimeBean(20, 0), listener);
        } else {
            setUserSleepTime(new SettingTimeBean(20, 0), new SettingTimeBean(8, 0), listener);
        }
    }

    /**
     * Get the daytime sleep setting from the user profile
     */
    public void getDayTimeSleep(ParsingStateManager.SendCmdStateListener listener) {
        // There is no dedicated query for this. It fetches the whole user profile under id 70 and
        // leaves reading the sleep window to the reply handling.
        getUserProfile(listener);
    }

    /**
     * Set the sleep time period
     */
    private void setUserSleepTime(SettingTimeBean start, SettingTimeBean end, ParsingStateManager.SendCmdStateListener listener) {
        // Builds a fresh UserInfo with only the two sleep times set and sends it the same way
        // setAppWeatherSwitch sends its flag.
        UserInfo userInfo = new UserInfo();
        userInfo.userSleepStartTime = start;
        userInfo.userSleepEndTime = end;
        setUserProfile(userInfo, listener);
    }

    /**
     * Set user information
     *
     * @param userInfo
     */
    public void setUserProfile(UserInfo userInfo, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setUserProfile() userInfo:" + userInfo);
        // Shared target of setAppWeatherSwitch, setUserSleepTime and setDaytimeSleep, so all of
        // them report on id 68. The caller's listener is registered as given, including null.
        ParsingStateManager.addSendCmdStateListener(68, listener);
        bluetoothLeService.writeCmd(BleCommands.buildUserProfileCmd(68, userInfo));
    }

    /**
     * Gets information about users
     *
     * @param listener
     */
    public void getUserProfile(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDeviceTrackingLog");
        ParsingStateManager.addSendCmdStateListener(70, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetUserProfileCmd(70));
    }

    /**
     * Set the user units together with the user information
     *
     * @param distanceUnit
     * @param tempUnit
     * @param userInfo     Must not be null
     */
    public void setUserInformation(int distanceUnit, int tempUnit, UserInfo userInfo, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // userInfo must be non-null because this log line calls toString on it before any frame is
        // built. The id is 69, distinct from setUserProfile's 68, and both units travel in the
        // same frame as the profile.
        DeviceLogger.logDebug(TAG, "setUserProfile() distanceUnit:" + distanceUnit+ ",temperatureUnit:" + tempUnit + ",userInfo:" + userInfo.toString());
        ParsingStateManager.addSendCmdStateListener(69, listener);
        bluetoothLeService.writeCmd(BleCommands.buildUserInformationCmd(69, distanceUnit, tempUnit, userInfo));
    }

    /**
     * Set the device language
     */
    public void setLanguage(int typeId, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setLanguage() languageId:" + typeId);
        // Sets the language under id 64. getLanguageList on 65 returns the ids the device accepts.
        ParsingStateManager.addSendCmdStateListener(64, listener);
        bluetoothLeService.writeCmd(BleCommands.buildLanguageCmd(64, typeId));
    }

    /**
     * Get the languages supported by the device
     */
    public void getLanguageList(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getLanguageList");
        // Lists the device's supported languages under id 65.
        ParsingStateManager.addSendCmdStateListener(65, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetLanguageListCmd(65));
    }

    /**
     * Set the distance units
     *
     * @param unit
     * @param listener
     */
    public void setDistanceUnit(int unit, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setDistanceUnit() distanceUnit:" + unit);
        // Stand-alone distance unit command on id 66. setUserInformation can send the same unit
        // together with the profile in a single frame.
        ParsingStateManager.addSendCmdStateListener(66, listener);
        bluetoothLeService.writeCmd(BleCommands.buildDistanceUnitCmd(66, unit));
    }

    /**
     * Set the temperature unit
     *
     * @param unit
     * @param listener
     */
    public void setTemperatureUnit(int unit, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setTemperatureUnit() weatherUnit:" + unit);
        // Temperature unit on id 67, the counterpart of setDistanceUnit on 66.
        ParsingStateManager.addSendCmdStateListener(67, listener);
        bluetoothLeService.writeCmd(BleCommands.buildTemperatureUnitCmd(67, unit));
    }

    /**
     * Set contact List
     */
    public void setContactList(List<ContactBean> list, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setContactList()");
        // Sends the whole list in one frame under id 185, with no size cap. setCYContactLotList is
        // the variant that splits into lots and caps at 100.
        ParsingStateManager.addSendCmdStateListener(185, listener);
        bluetoothLeService.writeCmd(BleCommands.buildContactListCmd(185, list));
    }

    /**
     * Set the contact list in lots.
     * At most 100 contacts are sent, 25 contacts per lot.
     */
    public void setCYContactLotList(List<ContactBean> list, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // A null list is rejected with PARAM_ERROR before anything is registered or written.
        if (list == null) {
            if (listener != null) {
                listener.onState(SendCmdState.PARAM_ERROR);
            }
            return;
        }
        // Lists over 100 entries are cut to the first 100 using subList, which is a view on the
        // caller's list. The caller must not structurally modify that list while the lots are
        // still being sent.
        if (list.size() > 100) {
            list = list.subList(0, 100);
        }

        List<List<ContactBean>> lists = new ArrayList<>();
        int count = 0;
        while (count < list.size()) {
            // count is advanced inside the Math.min argument, so each pass takes the range from
            // the old count to the new count, clipped to the size. For 60 entries that gives 0-25,
            // 25-50 and 50-60. An empty list produces no lots.
            lists.add(list.subList(count, Math.min((count += CY_CONTACT_LOT_SPLIT_NUM), list.size())));
        }
        DeviceLogger.logDebug(TAG, "setContactLotList()");

        // With no lots (an empty list), the empty list itself is sent as lot 0. sendCYContactLot
        // writes one frame with zero contacts, and since 0 + 0 is not below 0, it forwards that
        // frame's outcome to the caller.
        sendCYContactLot(list.size(), 0, lists, lists.size() > 0 ? lists.get(0) : list, listener);
    }

    /**
     * Set the favorite contacts
     */
    public void setCollectContactList(List<ContactBean> list, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setCollectContactList()");
        ParsingStateManager.addSendCmdStateListener(187, listener);
        // Favorites are written under 187 and read under 186. The list is passed as-is, with no
        // cap.
        bluetoothLeService.writeCmd(BleCommands.buildCollectContactListCmd(187, list));
    }

    /**
     * Get a list of contacts
     */
    public void getContactList(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getContactList");
        ParsingStateManager.addSendCmdStateListener(184, listener);
        // Reads the full contact list under id 184, the getter matching setContactList's 185.
        bluetoothLeService.writeCmd(BleCommands.buildGetContactListCmd(184));
    }

    /**
     * Get the favorite contacts
     */
    public void getCollectContactList(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getCollectContactList");
        ParsingStateManager.addSendCmdStateListener(186, listener);
        // Reads the favorites list back under id 186.
        bluetoothLeService.writeCmd(BleCommands.buildGetCollectContactListCmd(186));
    }

    /**
     * Get the emergency contacts
     */
    public void getEmergencyContacts(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getEmergencyContacts");
        ParsingStateManager.addSendCmdStateListener(188, listener);
        // Emergency contacts are read on 188 and written on 189, as one bean rather than a list.
        bluetoothLeService.writeCmd(BleCommands.buildGetEmergencyContactsCmd(188));
    }

    /**
     * Set the emergency contacts
     */
    public void setEmergencyContacts(EmergencyContactBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setEmergencyContacts" + bean);
        ParsingStateManager.addSendCmdStateListener(189, listener);
        // The bean goes unmodified into the frame under id 189.
        bluetoothLeService.writeCmd(BleCommands.buildEmergencyContactsCmd(189, bean));
    }

    /**
     * Find the wearable device
     */
    public void sendFindWear(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendFindWear");
        ParsingStateManager.addSendCmdStateListener(161, listener);
        // Uses the prioritized write path, like system notifications and time, under id 161.
        bluetoothLeService.writePrioritizedCmd(BleCommands.buildFindWearCmd(161));
    }

    /**
     * Close to find the phone
     *
     * @param listener
     */
    public void sendCloseFindPhone(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendCloseFindPhone");
        ParsingStateManager.addSendCmdStateListener(170, listener);
        // Stops a phone-finding session from the app side under id 170, on the normal queue.
        bluetoothLeService.writeCmd(BleCommands.buildCloseFindPhoneCmd(170));
    }

    /**
     * Get the find wear settings
     */
    public void getFindWearSettings(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getFindWearSettings");
        ParsingStateManager.addSendCmdStateListener(501, listener);
        // Reads the find-wear settings on 501. The setter writes on 502.
        bluetoothLeService.writeCmd(BleCommands.buildGetFindWearSettingsCmd(501));
    }

    /**
     * Set the find wear settings
     */
    public void setFindWearSettings(FindWearSettingsBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setFindWearSettings() bean:" + bean);
        ParsingStateManager.addSendCmdStateListener(502, listener);
        // The bean is passed unchanged under id 502.
        bluetoothLeService.writeCmd(BleCommands.buildFindWearSettingsCmd(502, bean));
    }

    /**
     * Send the photograph state of the phone
     *
     * @param photoState
     * @param listener
     */
    public void sendPhonePhotogragh(int photoState, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendPhonePhotogragh() mode:" + photoState);
        // photoState is an int passed through unchanged under id 162, with no mapping on this
        // side.
        ParsingStateManager.addSendCmdStateListener(162, listener);
        bluetoothLeService.writeCmd(BleCommands.buildPhotographCmd(162, photoState));
    }

    /**
     * Send the phone's sport data
     *
     * @param bean
     * @param listener
     */
    public void sendPhoneSportData(PhoneSportDataBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendPhoneSportData() bean：" + bean);
        // Pushes phone-side sport data under id 98. The bean is not validated here.
        ParsingStateManager.addSendCmdStateListener(98, listener);
        bluetoothLeService.writeCmd(BleCommands.buildPhoneSportDataCmd(98, bean));
    }

    /**
     * Send a secondary screen sport request to the device
     *
     * @param bean
     * @param listener
     */
    public void secondaryScreenSportRequest(SportRequestBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendPhoneSportData");
        // The request and the reply use the same id, 352, so they share a listener key. The
        // builder takes the bean first and the id second, as buildActiveMeasureCmd does.
        ParsingStateManager.addSendCmdStateListener(352, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSecondaryScreenRequestCmd(bean, 352));
    }

    /**
     * Reply to the device's secondary screen sport request
     *
     * @param bean
     * @param listener
     */
    public void replyDevSecondaryScreenSportRequest(SportResponseBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendPhoneSportData");
        // The reply frame also uses 352, so a request and a reply in flight at once report through
        // the same key.
        ParsingStateManager.addSendCmdStateListener(352, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSecondaryScreenResponseCmd(bean, 352));
    }

    /**
     * Reply to the device's sport request
     *
     * @param bean
     * @param listener
     */
    public void replyDevSportRequest(SportResponseBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "replyDevSportRequest() bean:" + bean);
        // Answers a sport request from the device under id 97, one above the status query's 96.
        ParsingStateManager.addSendCmdStateListener(97, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSportResponseCmd(97, bean));
    }

    /**
     * Get the sport status of the device
     */
    public void getSportStatus(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSportStatus");
        // Queries the current sport status under id 96.
        ParsingStateManager.addSendCmdStateListener(96, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSportStatusCmd(96));
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Control music---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Send audio information
     *
     * @param musicInfoBean
     * @param listener
     */
    public void syncMusicInfo(MusicInfoBean musicInfoBean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "syncMusicInfo() musiceInfoBean:" + musicInfoBean);
        // Sends track information under id 195. The bean reaches the builder unchanged.
        ParsingStateManager.addSendCmdStateListener(195, listener);
        bluetoothLeService.writeCmd(BleCommands.buildMusicInfoCmd(195, musicInfoBean));
    }

    /**
     * 静音
     */
    public void enableUseSilenceMusic(boolean silenceEnabled, long delay) {
        // The settings go into BluetoothService statics even when no service is bound. The delay
        // is kept only when strictly between 0 and 60000 ms; anything else becomes 5000 ms. For
        // example, 3000 stays 3000, while 0 or 60000 become 5000.
        BluetoothService.silenceEnabled = silenceEnabled;
        BluetoothService.silenceDelay = delay > 0 && delay < 60 * 1000 ? delay : 5 * 1000;
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            // silenceMusic is called only on a bound service, read once into a local.
            service.silenceMusic();
        }
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Other functions---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Switch the device to test mode
     */
    public void setTestMode() {
        if (bluetoothLeService != null) {
            // Same direct-characteristic path as oneKeyShutdown: no listener and no command queue,
            // and the call is skipped silently without a service.
            bluetoothLeService.writeCharacteristic(BleCommands.buildTestModeCmd(), BleUuids.CHAR_AA01, BleUuids.CHAR_AA02);
        }
    }

    /**
     * Switch the device to user mode
     */
    public void setUserMode() {
        if (bluetoothLeService != null) {
            // Counterpart of setTestMode, written the same way to the BleUuids.CHAR_AA01 /
            // CHAR_AA02 pair, with no result reported.
            bluetoothLeService.writeCharacteristic(BleCommands.buildUserModeCmd(), BleUuids.CHAR_AA01, BleUuids.CHAR_AA02);
        }
    }

    /**
     * Destroy the resource
     */
    public void release() {
        // The order matters. Pending init callbacks are dropped, then the device is disconnected
        // with isDisconnectManual false so the bind name and address are kept, and only then is
        // the binding removed, so disconnect still reaches a live service. A second release only
        // repeats the disconnect, which does nothing once the field is null.
        synchronized (this) {
            try {
                DeviceLogger.logDebug(TAG, "release");
                if (initStatusCallBacks != null) {
                    for (ZHInitStatusCallBack c : initStatusCallBacks) {

                    }
                    initStatusCallBacks.clear();
                }
                disconnect(false);
                if (mContext != null && isInit) {
                    mContext.unbindService(conn);
                    isInit = false;
                    bluetoothLeService = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request the ids of the fitness sport data
     */
    public void getFitnessSportIdsData(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // While SportParsing reports an ongoing sport sync, a new request is refused with FAILED
        // and nothing is written.
        if (SportParsing.getInstance().isSyncingSportData) {
            DeviceLogger.logError("ERR", "isSyncingSportData == true");
            if (listener != null) {
                DeviceLogger.logDebug(TAG, "");
                listener.onState(SendCmdState.FAILED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getFitnessSportIdsData");
        ParsingStateManager.addSendCmdStateListener(117, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetFitnessSportIdsCmd(117));
    }

    /**
     * Query the sport data of the given ids
     *
     * @param value
     */
    public void nativeMethodGetFitnessSportDataByIds(ByteString value) {
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            // These native-prefixed helpers write follow-up frames without registering any
            // listener. The ByteString is passed to the builder unchanged, and nothing happens
            // without a service.
            service.writeCmd(BleCommands.buildGetFitnessSportDataCmd(value));
        }
    }

    /**
     * Confirm the sport data of the given ids
     *
     * @param value
     */
    public void nativeMethodConfirmFitnessSportDataByIds(ByteString value) {
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            // Confirms the given records with the same fire-and-forget pattern, reading the field
            // once into a local.
            service.writeCmd(BleCommands.buildConfirmFitnessSportDataCmd(value));
        }
    }

    /**
     * Completed processing the parsing of the sport data
     *
     * @param value
     */
    public void nativeMethodSportSingleParsingCompletedByIds(ByteString value) {
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            // Tells the bound service that one sport record has been handled. No frame is built
            // here.
            service.sportSingleCompleted();
        }
    }

    /**
     * Confirm the fitness data type
     *
     * @param id
     */
    public void nativeMethodConfirmFitnessType(FitnessProtos.SEFitnessTypeId id) {
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            // Fire-and-forget confirmation under id 115. The overload below sends the same frame
            // but first registers a listener on 115.
            service.writeCmd(BleCommands.buildConfirmFitnessTypeCmd(115, id));
        }
    }

    /**
     * Confirm the fitness data type
     *
     * @param id
     */
    public void nativeMethodConfirmFitnessType(FitnessProtos.SEFitnessTypeId id, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // Registers the caller's listener on 115 before writing, unlike the single-argument form.
        ParsingStateManager.addSendCmdStateListener(115, listener);
        bluetoothLeService.writeCmd(BleCommands.buildConfirmFitnessTypeCmd(115, id));
    }

    /**
     * Set the current device name
     *
     * @param originalName
     */
    public void nativeMethodSetCurrentDeviceName(String originalName) {
        // Only overwrites the static bind name that getCurrentDeviceName returns. Nothing is sent
        // to the device and the address is untouched.
        BluetoothService.bindName = originalName;
    }

    /**
     * Set up the Mtu
     *
     * @param mtu
     * @param maxValue
     * @param minValue
     */
    public void setMtu(int mtu, int maxValue, int minValue) {
        DeviceLogger.logDebug(TAG, "setMtu() mut:" + mtu + ",maxValue:" + maxValue + ",minValue:" + minValue);
        // Does not touch the connection. It only passes the three values to
        // BleCommands.setMtuParams, so no bound service is needed and no request is sent.
        BleCommands.setMtuParams(mtu, maxValue, minValue);
    }

    /**
     * Request MTU method
     *
     * @param mtu
     */
    public void nativeMethodRequestMTU(int mtu) {
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            // Passes the value to the bound service's setMTU, unlike setMtu, which only stores
            // parameters in BleCommands.
            service.setMTU(mtu);
        }
    }

    /**
     * Resume the theme upload from the given piece
     *
     * @param currentIndex
     */
    public void nativeMethodBreakpointFromPiece(int currentIndex) {
        if (bluetoothLeService != null) {
            DeviceLogger.logDebug(TAG, "breakpointFromPiece");
            // The piece counter is stored one lower than the index given, so 5 becomes 4, and only
            // then is piece upload restarted. Keep the two calls in this order so the restart
            // reads the new position.
            bluetoothLeService.setThemeCurPiece(currentIndex - 1);
            bluetoothLeService.startUploadThemePiece();
        }
    }

    /**
     * Set the device Bluetooth name
     *
     * @param listener
     */
    public void sendBlueToothName(BluetoothNameSettingBean bluetoothNameSettingBean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "sendBlueToothName() bean:" + bluetoothNameSettingBean);
        // Writes the name bean under id 4103. The matching getter uses 4104.
        ParsingStateManager.addSendCmdStateListener(4103, listener);
        bluetoothLeService.writeCmd(BleCommands.buildBluetoothNameCmd(4103, bluetoothNameSettingBean));
    }

    /**
     * Get the Bluetooth name of the device
     *
     * @param listener
     */
    public void getBluetoothName(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getBluetoothName");
        // Reads the device's Bluetooth name under id 4104.
        ParsingStateManager.addSendCmdStateListener(4104, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetBluetoothNameCmd(4104));
    }

    /**
     * Get the classic Bluetooth state
     */
    public void getClassicBluetoothState(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getClassicBluetoothState");
        // Classic Bluetooth state is read on 480 and written on 481.
        ParsingStateManager.addSendCmdStateListener(480, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetClassicBluetoothStateCmd(480));
    }

    /**
     * Set the classic Bluetooth state
     */
    public void setClassicBluetoothState(ClassicBluetoothStateBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setClassicBluetoothState()" + bean);
        // The bean goes unchanged into the frame under id 481.
        ParsingStateManager.addSendCmdStateListener(481, listener);
        bluetoothLeService.writeCmd(BleCommands.buildClassicBluetoothStateCmd(481, bean));
    }

    /**
     * Ask the device for its classic Bluetooth connection status
     */
    public void getInquiryClassicBleConnectStatus(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getInquiryClassicBleConnectStatus");
        // Asks for the classic connection status under id 25. This is separate from the state pair
        // on 480/481.
        ParsingStateManager.addSendCmdStateListener(25, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetClassicConnectStatusCmd(25));
    }

    /**
     * Set the order of the sport widgets
     *
     * @param dataList
     * @param listener
     */
    public void setSportWidgetSortList(List<WidgetBean> dataList, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSportWidgetSortList()");
        // Widget order is written on 417 and read on 418. The list is passed as-is.
        ParsingStateManager.addSendCmdStateListener(417, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSportWidgetSortListCmd(417, dataList));
    }

    /**
     * Get the order of the sport widgets
     *
     * @param listener
     */
    public void getSportWidgetSortList(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSportWidgetSortList");
        // Reads the sport widget order under id 418.
        ParsingStateManager.addSendCmdStateListener(418, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSportWidgetSortListCmd(418));
    }

    /*
     * -----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Watch face---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Get the watch face list
     *
     * @param listCallBack
     */
    public void getWatchFaceList(WatchFaceListCallBack listCallBack) {
        // Same callback pattern as getDeviceLargeFileState. The list callback is held statically
        // in CallBackUtils, and the wrapper registered under 80 turns any non-SUCCEED state into
        // timeOut, reading the static field when the state arrives.
        if (bluetoothLeService == null) {
            if (listCallBack != null) {
                listCallBack.timeOut();
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getWatchFaceList");
        CallBackUtils.watchFaceListCallBack = listCallBack;
        ParsingStateManager.addSendCmdStateListener(80, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                if (state != SendCmdState.SUCCEED) {
                    WatchFaceListCallBack temp = CallBackUtils.watchFaceListCallBack;
                    if (temp != null) {
                        temp.timeOut();
                    }
                }
            }
        });
        // buildWatchFaceListCmd takes no id. The 80 exists only on the listener side here.
        bluetoothLeService.writeCmd(BleCommands.buildWatchFaceListCmd());
    }

    /**
     * Get the device watch face
     *
     * @param watchFaceId
     * @param soFileSize  watch face size
     * @param isClear
     */
    public void getDeviceWatchFace(String watchFaceId, int soFileSize, boolean isClear, DeviceWatchFaceFileStatusListener statusListener) {
        // The status listener is stored statically, and every non-SUCCEED state on id 83 is mapped
        // to timeOut. The id, size and isClear flag go into the frame unchanged.
        if (bluetoothLeService == null) {
            if (statusListener != null) {
                statusListener.timeOut();
            }
            return;
        }

        DeviceLogger.logDebug(TAG, "getDeviceWatchFace() watch_face_id:" + watchFaceId+ ",fileSize:" + soFileSize + ",isReplace:" + isClear);
        // In error-callback mode, the request is also reported to the static error log callback
        // before the frame is sent.
        if (bluetoothLeService.isErrorCallBack()) {
            CallBackUtils.errorLogCallBack.onResult("DeviceWatchFace");
        }
        CallBackUtils.deviceWatchFaceFileStatusListener = statusListener;
        ParsingStateManager.addSendCmdStateListener(83, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                if (state != SendCmdState.SUCCEED) {
                    DeviceWatchFaceFileStatusListener temp = CallBackUtils.deviceWatchFaceFileStatusListener;
                    if (temp != null) {
                        temp.timeOut();
                    }
                }
            }
        });
        bluetoothLeService.writeCmd(BleCommands.buildWatchFaceCmd(watchFaceId, soFileSize, isClear));
    }


    /**
     * Get the device DIY watch face
     *
     * @param watchFaceId
     * @param soFileSize  watch face size
     * @param isClear
     */
    public void getDeviceDiyWatchFace(String watchFaceId, int soFileSize, boolean isClear, DiyWatchFaceConfigBean configBean, DeviceWatchFaceFileStatusListener statusListener) {
        // Shares id 83 and the static status-listener slot with getDeviceWatchFace, so starting
        // one replaces the other's listener.
        if (bluetoothLeService == null) {
            if (statusListener != null) {
                statusListener.timeOut();
            }
            return;
        }

        DeviceLogger.logDebug(TAG, "getDeviceWatchFace() watch_face_id:" + watchFaceId + ",fileSize:" + soFileSize + ",isReplace:" + isClear + ",configBean:" + configBean);
        if (bluetoothLeService.isErrorCallBack()) {
            CallBackUtils.errorLogCallBack.onResult("DeviceWatchFace");
        }
        CallBackUtils.deviceWatchFaceFileStatusListener = statusListener;
        ParsingStateManager.addSendCmdStateListener(83, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                // Only TIMEOUT is relayed as timeOut here. Other non-success states on id 83 are
                // not forwarded by this wrapper, whereas getDeviceWatchFace forwards every
                // non-SUCCEED state.
                if (state == SendCmdState.TIMEOUT) {
                    DeviceWatchFaceFileStatusListener temp = CallBackUtils.deviceWatchFaceFileStatusListener;
                    if (temp != null) {
                        temp.timeOut();
                    }
                }
            }
        });
        bluetoothLeService.writeCmd(BleCommands.buildDiyWatchFaceCmd(watchFaceId, soFileSize, isClear, configBean));
    }

    /**
     * Set the watch face
     *
     * @param watchFaceId
     * @param listener
     */
    public void setDeviceWatchFromId(String watchFaceId, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setDeviceWatchFromId() id:" + watchFaceId);
        // Selects the active watch face under id 81. Deletion uses 82.
        ParsingStateManager.addSendCmdStateListener(81, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSetWatchFaceCmd(81, watchFaceId));
    }

    /**
     * Delete the watch face
     *
     * @param watchFaceId
     * @param listener
     */
    public void deleteDeviceWatchFromId(String watchFaceId, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "deleteDeviceWatchFromId() id:" + watchFaceId);
        // Deletes the face with this id under id 82. Nothing local is changed.
        ParsingStateManager.addSendCmdStateListener(82, listener);
        bluetoothLeService.writeCmd(BleCommands.buildDeleteWatchFaceCmd(82, watchFaceId));
    }

    /**
     * Get the DIY watch face configuration
     *
     * @param listener
     */
    public void getDiyWatchFaceConfig(String watchFaceId, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDiyWatchFaceConfig:" + watchFaceId);
        // Reads one DIY face's configuration under id 85. This builder takes the face id first and
        // the command id second.
        ParsingStateManager.addSendCmdStateListener(85, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetDiyWatchFaceConfigCmd(watchFaceId, 85));
    }

    /**
     * 设置布局
     *
     * @param bean
     * @param listener
     */
    public void setDiyWatchFaceConfig(DiyWatchFaceConfigBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setDiyWatchFaceConfig：" + bean);
        // Writes the configuration under id 86, with the bean first and the id second.
        ParsingStateManager.addSendCmdStateListener(86, listener);
        bluetoothLeService.writeCmd(BleCommands.buildDiyWatchFaceConfigCmd(bean, 86));
    }

    /**
     * Get the default DIY watch face configuration
     */
    public DiyWatchFaceConfigBean getDefDiyWatchFaceConfig(String watchFaceId) {
        // A local computation delegated to DiyDialUtils. It works without a bound service and
        // sends nothing.
        return DiyDialUtils.getDefDiyWatchFaceConfig(watchFaceId);
    }

    /**
     * Get the DIY dial data
     */
    public void getDiyDialData(DiyParamsBean bean, DiyDialDataCallBack callBack) {
        // Delegated entirely to DiyDialUtils. No device traffic and no service check.
        DiyDialUtils.getDiyDialData(bean, callBack);
    }

    /**
     * Get the DIY dial preview bitmap
     */
    public void getPreviewBitmap(DiyParamsBean bean, DiyDialPreviewCallBack callBack) {
        // Same delegation for the preview image. The callback is driven by DiyDialUtils.
        DiyDialUtils.getPreviewBitmap(bean, callBack);
    }

    /**
     * Create a watch face preview bitmap
     *
     * @param w     watch face width
     * @param h     watch face height
     */
    public void myCustomClockUtils(byte[] bytes, int w, int h, int width, Bitmap skinBitmap, Bitmap timeBitmap, EffectCallBack back) {
        DeviceLogger.logDebug(TAG, "myCustomClockUtils");
        // Builds the effect bitmap on the calling thread and only then calls back, so the callback
        // runs on the caller's thread. The work is done even when the callback is null.
        Bitmap bitmap = CustomClockDialNewUtils.createEffectBitmap(bytes, w, h, width, skinBitmap, timeBitmap);
        if (back != null) {
            back.onEffectBitmap(bitmap);
        }
    }

    /**
     * Create the custom watch face dial data
     *
     * @param w     watch face width
     * @param h     watch face height
     */
    public void newCustomClockDialData(byte[] bytes, int w, int h, int width, Bitmap skinBitmap, Bitmap timeBitmap, DialDataCallBack callBack, boolean b) {
        DeviceLogger.logDebug(TAG, "newCustomClockDialData");
        // The boolean b is passed as the first argument to createDialData. The result goes to the
        // callback on the calling thread, or is discarded if the callback is null.
        byte[] dialData = CustomClockDialNewUtils.createDialData(b, bytes, w, h, width, skinBitmap, timeBitmap);
        if (callBack != null) {
            callBack.onDialData(dialData);
        }
    }

    /**
     * Create a text bitmap
     *
     * @param itemsBitmap
     * @param w
     * @param h
     * @param itemPaddingTime
     */
    public Bitmap newTextBitmap(Bitmap itemsBitmap, int w, int h, int itemPaddingTime) {
        DeviceLogger.logDebug(TAG, "newTextBitmap");
        // Returns the result directly instead of through a callback. No service is involved.
        return CustomClockDialNewUtils.createTextBitmap(itemsBitmap, w, h, itemPaddingTime);
    }

    /*
     * -----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------Alarm clocks and events---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * Set the alarm clock list
     *
     * @param clockList
     */
    public void setClockInfoList(List<ClockInfoBean> clockList, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setClockInfoList()");
        // Alarms are written on 221 and read on 220. The list is passed unchanged.
        ParsingStateManager.addSendCmdStateListener(221, listener);
        bluetoothLeService.writeCmd(BleCommands.buildClockInfoListCmd(221, clockList));
    }

    /**
     * Get the alarm clock list
     *
     * @param listener
     */
    public void getClockInfoList(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getClockInfoList");
        // Reads the alarm list under id 220.
        ParsingStateManager.addSendCmdStateListener(220, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetClockInfoListCmd(220));
    }

    /**
     * Get the world clock list
     */
    public void getWorldClockList(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getWorldClockList");
        // World clocks are read on 50 and written on 51.
        ParsingStateManager.addSendCmdStateListener(50, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetWorldClockListCmd(50));
    }

    /**
     * Set the world clock list
     */
    public void setWorldClockList(List<WorldClockBean> list, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setWorldClockList()");
        // The list is passed unchanged under id 51.
        ParsingStateManager.addSendCmdStateListener(51, listener);
        bluetoothLeService.writeCmd(BleCommands.buildWorldClockListCmd(51, list));
    }

    /**
     * Set the event list
     *
     * @param clockList
     */
    public void setEventInfoList(List<EventInfoBean> clockList, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setEventInfoList()");
        // Events are written on 212 and read on 211. The parameter named clockList holds
        // EventInfoBean entries.
        ParsingStateManager.addSendCmdStateListener(212, listener);
        bluetoothLeService.writeCmd(BleCommands.buildEventInfoListCmd(212, clockList));
    }

    /**
     * Get the event list
     *
     * @param listener
     */
    public void getEventInfoList(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getEventInfoList");
        // Reads the event list under id 211.
        ParsingStateManager.addSendCmdStateListener(211, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetEventInfoListCmd(211));
    }

    /**
     * Set the heart rate monitor
     *
     * @param singleBean
     */
    public void setHeartRateMonitor(HeartRateMonitorBean singleBean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setHeartRateMonitor()" + singleBean);
        // The heart rate monitor setting is written on 215 and read on 214.
        ParsingStateManager.addSendCmdStateListener(215, listener);
        bluetoothLeService.writeCmd(BleCommands.buildHeartRateMonitorCmd(215, singleBean));
    }

    /**
     * Get the heart rate monitor
     *
     * @param listener
     */
    public void getHeartRateMonitor(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getHeartRateMonitor");
        // Reads the heart rate monitor setting under id 214.
        ParsingStateManager.addSendCmdStateListener(214, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetHeartRateMonitorCmd(214));
    }

    /**
     * Get the continuous blood oxygen settings
     */
    public void getContinuousBloodOxygenSettings(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getContinuousBloodOxygenSettings");
        // Continuous blood oxygen settings are read on 498 and written on 499.
        ParsingStateManager.addSendCmdStateListener(498, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetBloodOxygenSettingsCmd(498));
    }

    /**
     * Set the continuous blood oxygen settings
     */
    public void setContinuousBloodOxygenSettings(ContinuousBloodOxygenSettingsBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setContinuousBloodOxygenSettings() bean:" + bean);
        // The bean goes unchanged into the frame under id 499.
        ParsingStateManager.addSendCmdStateListener(499, listener);
        bluetoothLeService.writeCmd(BleCommands.buildBloodOxygenSettingsCmd(499, bean));
    }

    /**
     * Get the continuous body temperature settings
     */
    public void getContinuousTemperature(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getContinuousTemperature");
        // Continuous body temperature settings are read on 477 and written on 478.
        ParsingStateManager.addSendCmdStateListener(477, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetContinuousTemperatureCmd(477));
    }

    /**
     * Set the continuous body temperature settings
     */
    public void setContinuousTemperature(BodyTemperatureSettingBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setContinuousTemperature() bean:" + bean);
        // The bean is passed unchanged under id 478.
        ParsingStateManager.addSendCmdStateListener(478, listener);
        bluetoothLeService.writeCmd(BleCommands.buildContinuousTemperatureCmd(478, bean));
    }

    /**
     * Get the application list
     *
     * @param listener
     */
    public void getApplicationList(final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getApplicationList");
        // getApplicationList and getWidgetList share buildGetAppListCmd and differ only by id, 169
        // here versus 167, which also keeps their listeners apart.
        ParsingStateManager.addSendCmdStateListener(169, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetAppListCmd(169));
    }

    /**
     * Gets the widget list
     *
     * @param listener
     */
    public void getWidgetList(final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getWidgetList");
        // Same builder as getApplicationList, but id 167, so the reply comes back as the widget
        // list.
        ParsingStateManager.addSendCmdStateListener(167, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetAppListCmd(167));
    }

    /**
     * Set the application list
     *
     * @param bleTypes
     */
    public void setApplicationList(List<WidgetBean> bleTypes, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setApplicationList()");
        // The setters also share one builder, buildWidgetListCmd: 168 for applications here, 166
        // for widgets.
        ParsingStateManager.addSendCmdStateListener(168, listener);
        bluetoothLeService.writeCmd(BleCommands.buildWidgetListCmd(168, bleTypes));
    }

    /**
     * Set the widget list
     *
     * @param bleTypes
     */
    public void setWidgetList(List<WidgetBean> bleTypes, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setWidgetList()");
        // Widget list write on 166, using the same builder as setApplicationList.
        ParsingStateManager.addSendCmdStateListener(166, listener);
        bluetoothLeService.writeCmd(BleCommands.buildWidgetListCmd(166, bleTypes));
    }

    /**
     * Get the quick widget list
     */
    public void getQuickWidgetList(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getQuickWidgetList");
        // Quick widgets are read on 172 and written on 171.
        ParsingStateManager.addSendCmdStateListener(172, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetQuickWidgetListCmd(172));
    }

    /**
     * Set the quick widget list
     */
    public void setQuickWidgetList(List<WidgetBean> list, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setQuickWidgetList()");
        // The list is passed unchanged under id 171.
        ParsingStateManager.addSendCmdStateListener(171, listener);
        bluetoothLeService.writeCmd(BleCommands.buildQuickWidgetListCmd(171, list));
    }

    /**
     * Get the sport type icon list
     *
     * @param listener
     */
    public void getSportTypeIconList(final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSportTypeIconList");
        // Sport type icons are read on 174 and written on 173.
        ParsingStateManager.addSendCmdStateListener(174, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSportTypeIconListCmd(174));
    }

    /**
     * Get the other sport type list
     *
     * @param listener
     */
    public void getSportTypeOtherList(final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSportTypeOtherList");
        // The "other" sport types are read on 416 but written on 175, so the pair does not sit on
        // adjacent ids.
        ParsingStateManager.addSendCmdStateListener(416, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSportTypeOtherListCmd(416));
    }

    /**
     * Set the sport type icon list
     *
     * @param bleTypes
     */
    public void setSportTypeIconList(List<WidgetBean> bleTypes, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSportTypeIconList()");
        // Writes the icon list under 173 with its own builder.
        ParsingStateManager.addSendCmdStateListener(173, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSportTypeIconListCmd(173, bleTypes));
    }

    /**
     * Set the other sport type list
     *
     * @param bleTypes
     */
    public void setSportTypeOtherList(List<WidgetBean> bleTypes, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSportTypeOtherList()");
        // Writes the other-types list under 175.
        ParsingStateManager.addSendCmdStateListener(175, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSportTypeOtherListCmd(175, bleTypes));
    }

    /**
     * Sync an Alexa skill to the device
     *
     * @param alexaBean
     */
    public void syncAlexaSkillToDevice(int status, AlexaBean alexaBean, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "syncAlexaSkillToDevice");
        // All three Alexa calls use id 4353, so their listeners share one key. The skill, text and
        // status frames differ only through their builders.
        ParsingStateManager.addSendCmdStateListener(4353, listener);
        bluetoothLeService.writeCmd(BleCommands.buildAlexaSkillCmd(4353, status, alexaBean));
    }

    /**
     * Sync Alexa text to the device
     *
     * @param text
     */
    public void syncAlexaTextToDevice(String start, String text, String errorcode, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "syncAlexaTextToDevice");
        // The three strings go into the frame unchanged, under the shared Alexa id 4353.
        ParsingStateManager.addSendCmdStateListener(4353, listener);
        bluetoothLeService.writeCmd(BleCommands.buildAlexaTextCmd(4353, start, text, errorcode));
    }

    /**
     * Sync the Alexa status to the device
     *
     * @param status
     */
    public void syncAlexaStatusToDevice(int status, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "syncAlexaStatusToDevice");
        // Sends only the int status, again on 4353.
        ParsingStateManager.addSendCmdStateListener(4353, listener);
        bluetoothLeService.writeCmd(BleCommands.buildAlexaStatusCmd(4353, status));
    }

    /**
     * Sync the stock information list
     */
    public void syncStockInfoList(List<StockInfoBean> bleTypes, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "syncStockInfoList()");
        // Stock calls use 466 (sync), 467 (delete), 468 (order) and 469 (read). The sync and order
        // builders take the list first and the id second.
        ParsingStateManager.addSendCmdStateListener(466, listener);
        bluetoothLeService.writeCmd(BleCommands.buildStockInfoListCmd(bleTypes, 466));
    }

    /**
     * Set the order of the stock symbols
     */
    public void setStockSymbolOrder(List<StockSymbolBean> bleTypes, final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setStockSymbolOrder()");
        // The symbol order is written on 468, with the list before the id.
        ParsingStateManager.addSendCmdStateListener(468, listener);
        bluetoothLeService.writeCmd(BleCommands.buildStockSymbolOrderCmd(bleTypes, 468));
    }

    /**
     * Get the stockSymbol
     *
     * @param listener
     */
    public void getStockSymbolList(final ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getStockSymbolList");
        // Reads the symbol list under id 469.
        ParsingStateManager.addSendCmdStateListener(469, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetStockSymbolListCmd(469));
    }

    /**
     * Delete a stock by its symbol
     */
    public void deleteStockBySymbol(String symbol, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "deleteStockBySymbol() symbol:" + symbol);
        // Deletes one symbol under id 467. The symbol string is not checked here.
        ParsingStateManager.addSendCmdStateListener(467, listener);
        bluetoothLeService.writeCmd(BleCommands.buildDeleteStockCmd(467, symbol));
    }

    /**
     * Get the short reply data of the device
     */
    public void getDevShortReplyData(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDevShortReplyData");
        // Quick-reply texts are read on 181 and written on 182.
        ParsingStateManager.addSendCmdStateListener(181, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetShortReplyCmd(181));
    }

    /**
     * Set the short reply data of the device
     */
    public void setDevShortReplyData(List<String> list, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setDevShortReplyData()");
        // The string list is passed unchanged under id 182.
        ParsingStateManager.addSendCmdStateListener(182, listener);
        bluetoothLeService.writeCmd(BleCommands.buildShortReplyCmd(182, list));
    }

    /*-----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------交互处理---------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------
     */

    /**
     * 设置通知回调事件
     *
     * @param back
     */
    public void setNotificationClickCallBack(NotificationClickCallBack back) {
        // Stored on NotificationClickReceiver, not on this instance. No device traffic.
        NotificationClickReceiver.setCallBack(back);
    }

    /**
     * Set the screen display
     *
     * @param bean
     * @param listener
     */
    public void setScreenDisplay(ScreenDisplayBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setScreenDisplay() bean:" + bean);
        // Screen display is written on 242 and read on 241.
        ParsingStateManager.addSendCmdStateListener(242, listener);
        bluetoothLeService.writeCmd(BleCommands.buildScreenDisplayCmd(242, bean));
    }

    /**
     * Get the screen display
     *
     * @param listener
     */
    public void getScreenDisplay(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getScreenDisplay");
        // Reads the screen display setting under id 241.
        ParsingStateManager.addSendCmdStateListener(241, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetScreenDisplayCmd(241));
    }

    /**
     * Set the wrist screen
     *
     * @param bean
     * @param listener
     */
    public void setWristScreen(WristScreenBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setWristScreen() bean:" + bean);
        // Wrist screen is written on 209 and read on 208.
        ParsingStateManager.addSendCmdStateListener(209, listener);
        bluetoothLeService.writeCmd(BleCommands.buildWristScreenCmd(209, bean));
    }

    /**
     * Get the wrist screen
     *
     * @param listener
     */
    public void getWristScreen(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getWristScreen");
        // Reads the wrist screen setting under id 208.
        ParsingStateManager.addSendCmdStateListener(208, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetWristScreenCmd(208));
    }

    /**
     * Set the sedentary reminder
     * @param bean
     * @param listener
     */
    public void setSedentaryReminder(CommonReminderBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSedentaryReminder() bean:" + bean);
        // CommonReminderBean is shared by the sedentary, drink-water, meals, medication and
        // wash-hand reminders. Only the builder and id differ; sedentary writes on 218.
        ParsingStateManager.addSendCmdStateListener(218, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSedentaryReminderCmd(218, bean));
    }

    /**
     * Get the sedentary reminder
     * @param listener
     */
    public void getSedentaryReminder(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSedentaryReminder");
        // Reads the sedentary reminder under id 217.
        ParsingStateManager.addSendCmdStateListener(217, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSedentaryReminderCmd(217));
    }

    /**
     * Get the drink water reminder
     */
    public void getDrinkWaterReminder(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDrinkWaterReminder");
        // Drink-water reminder is read on 226 and written on 227.
        ParsingStateManager.addSendCmdStateListener(226, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetDrinkWaterReminderCmd(226));
    }

    /**
     * Set the drink water reminder
     */
    public void setDrinkWaterReminder(CommonReminderBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setDrinkWaterReminder() bean：" + bean);
        // Writes the reminder under id 227 with its own builder.
        ParsingStateManager.addSendCmdStateListener(227, listener);
        bluetoothLeService.writeCmd(BleCommands.buildDrinkWaterReminderCmd(227, bean));
    }

    /**
     * Get the meals reminder
     */
    public void getHaveMealsReminder(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getHaveMealsReminder");
        // Meals reminder is read on 471 and written on 472.
        ParsingStateManager.addSendCmdStateListener(471, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetMealsReminderCmd(471));
    }

    /**
     * Set the meals reminder
     */
    public void setHaveMealsWaterReminder(CommonReminderBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setHaveMealsWaterReminder() bean：" + bean);
        // Writes the reminder bean under 472 with buildMealsReminderCmd.
        ParsingStateManager.addSendCmdStateListener(472, listener);
        bluetoothLeService.writeCmd(BleCommands.buildMealsReminderCmd(472, bean));
    }

    /**
     * Get the medication reminder
     */
    public void getMedicationReminder(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getMedicationReminder");
        // Medication reminder is read on 223 and written on 224.
        ParsingStateManager.addSendCmdStateListener(223, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetMedicationReminderCmd(223));
    }

    /**
     * Set the medication reminder
     */
    public void setMedicationReminder(CommonReminderBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setMedicationReminder() bean：" + bean);
        // Writes the reminder under id 224.
        ParsingStateManager.addSendCmdStateListener(224, listener);
        bluetoothLeService.writeCmd(BleCommands.buildMedicationReminderCmd(224, bean));
    }

    /**
     * Get the wash hand reminder
     */
    public void getWashHandReminder(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getWashHandReminder");
        // Wash-hand reminder is read on 474 and written on 475.
        ParsingStateManager.addSendCmdStateListener(474, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetWashHandReminderCmd(474));
    }

    /**
     * Set the wash hand reminder
     */
    public void setWashHandReminder(CommonReminderBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setWashHandReminder() bean：" + bean);
        // Writes the reminder under id 475.
        ParsingStateManager.addSendCmdStateListener(475, listener);
        bluetoothLeService.writeCmd(BleCommands.buildWashHandReminderCmd(475, bean));
    }

    /**
     * Get the do not disturb mode
     */
    public void getDoNotDisturbMode(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getDoNotDisturbMode");
        // Do-not-disturb is read on 229 and written on 230.
        ParsingStateManager.addSendCmdStateListener(229, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetDoNotDisturbCmd(229));
    }

    /**
     * Set the do not disturb mode
     */
    public void setDoNotDisturbMode(DoNotDisturbModeBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setDoNotDisturbMode() bean:" + bean);
        // The bean goes unchanged into the frame under id 230.
        ParsingStateManager.addSendCmdStateListener(230, listener);
        bluetoothLeService.writeCmd(BleCommands.buildDoNotDisturbCmd(230, bean));
    }

    /**
     * Get the overlay screen setting
     */
    public void getOverlayScreen(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getOverlayScreen");
        // Overlay screen is read on 238 and written on 239. The setter sends only a boolean.
        ParsingStateManager.addSendCmdStateListener(238, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetOverlayScreenCmd(238));
    }

    /**
     * Set the overlay screen setting
     */
    public void setOverlayScreen(boolean isOn, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setOverlayScreen() isOn:" + isOn);
        // The on/off flag alone is written under id 239.
        ParsingStateManager.addSendCmdStateListener(239, listener);
        bluetoothLeService.writeCmd(BleCommands.buildOverlayScreenCmd(239, isOn));
    }

    /**
     * Get the physiological cycle
     */
    public void getPhysiologicalCycle(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getPhysiologicalCycle");
        // Physiological cycle is read on 244 and written on 245.
        ParsingStateManager.addSendCmdStateListener(244, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetPhysiologicalCycleCmd(244));
    }

    /**
     * Set the physiological cycle
     */
    public void setPhysiologicalCycle(PhysiologicalCycleBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setPhysiologicalCycle() bean:" + bean);
        // The bean is passed unchanged under id 245.
        ParsingStateManager.addSendCmdStateListener(245, listener);
        bluetoothLeService.writeCmd(BleCommands.buildPhysiologicalCycleCmd(245, bean));
    }

    /**
     * Get the power saving setting
     */
    public void getPowerSaving(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getPowerSaving");
        // Power saving is read on 235 and written on 236, as a plain boolean.
        ParsingStateManager.addSendCmdStateListener(235, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetPowerSavingCmd(235));
    }

    /**
     * Set the power saving setting
     */
    public void setPowerSaving(boolean isOn, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setPowerSaving() isOn:" + isOn);
        // The flag is written under id 236.
        ParsingStateManager.addSendCmdStateListener(236, listener);
        bluetoothLeService.writeCmd(BleCommands.buildPowerSavingCmd(236, isOn));
    }

    /**
     * Get the pressure mode
     */
    public void getPressureMode(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSleepMode");
        // Pressure mode is read on 492 and written on 493.
        ParsingStateManager.addSendCmdStateListener(492, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetPressureModeCmd(492));
    }

    /**
     * Set the pressure mode
     */
    public void setPressureMode(PressureModeBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSleepMode() bean:" + bean);
        // The bean is passed unchanged under id 493.
        ParsingStateManager.addSendCmdStateListener(493, listener);
        bluetoothLeService.writeCmd(BleCommands.buildPressureModeCmd(493, bean));
    }

    /**
     * Get the rapid eye movement setting
     */
    public void getRapidEyeMovement(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getRapidEyeMovement");
        // Rapid eye movement is read on 251 and written on 252.
        ParsingStateManager.addSendCmdStateListener(251, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetRapidEyeMovementCmd(251));
    }

    /**
     * Set the rapid eye movement setting
     */
    public void setRapidEyeMovement(boolean isOpen, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setRapidEyeMovement() isOpen:" + isOpen);
        // The open flag is written under id 252.
        ParsingStateManager.addSendCmdStateListener(252, listener);
        bluetoothLeService.writeCmd(BleCommands.buildRapidEyeMovementCmd(252, isOpen));
    }

    /**
     * Get the schedule reminder
     */
    public void getScheduleReminder(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getScheduleReminder");
        // Schedule reminder is read on 486 and written on 487.
        ParsingStateManager.addSendCmdStateListener(486, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetScheduleReminderCmd(486));
    }

    /**
     * Set the schedule reminder
     */
    public void setScheduleReminder(SchedulerBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setScheduleReminder（）" + bean);
        // The SchedulerBean goes unchanged into the frame under id 487.
        ParsingStateManager.addSendCmdStateListener(487, listener);
        bluetoothLeService.writeCmd(BleCommands.buildScheduleReminderCmd(487, bean));
    }

    /**
     * Get the school mode
     */
    public void getSchoolMode(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSchoolMode");
        // School mode is read on 483 and written on 484.
        ParsingStateManager.addSendCmdStateListener(483, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSchoolModeCmd(483));
    }

    /**
     * Set the school mode
     */
    public void setSchoolMode(SchoolBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSchoolMode（）" + bean);
        // The bean is passed unchanged under id 484.
        ParsingStateManager.addSendCmdStateListener(484, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSchoolModeCmd(484, bean));
    }

    /**
     * Get the sleep mode
     */
    public void getSleepMode(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSleepMode");
        // Sleep mode is read on 489 and written on 490.
        ParsingStateManager.addSendCmdStateListener(489, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSleepModeCmd(489));
    }

    /**
     * Set the sleep mode
     */
    public void setSleepMode(SleepModeBean bean, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSleepMode() bean:" + bean);
        // The bean goes unchanged into the frame under id 490.
        ParsingStateManager.addSendCmdStateListener(490, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSleepModeCmd(490, bean));
    }

    /**
     * Get the sleep reminder
     */
    public void getSleepReminder(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getSleepReminder");
        // Sleep reminder is read on 510 and written on 511.
        ParsingStateManager.addSendCmdStateListener(510, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetSleepReminderCmd(510));
    }

    /**
     * Set the sleep reminder
     */
    public void setSleepReminder(SleepReminder reminder, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setSleepReminder() bean：" + reminder);
        // The reminder is passed unchanged under id 511.
        ParsingStateManager.addSendCmdStateListener(511, listener);
        bluetoothLeService.writeCmd(BleCommands.buildSleepReminderCmd(511, reminder));
    }

    /**
     * Get the motion recognition setting
     */
    public void getMotionRecognition(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getMotionRecognition");
        // Motion recognition is read on 254 and written on 255.
        ParsingStateManager.addSendCmdStateListener(254, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetMotionRecognitionCmd(254));
    }

    /**
     * Set the motion recognition setting
     */
    public void setMotionRecognition(boolean isRecognitionOpen, boolean isPauseOpen, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setMotionRecognition() isRecognitionOpen:" + isRecognitionOpen + ",isPauseOpen:" + isPauseOpen);
        // Both flags travel in one frame under id 255. There is no separate command for pause.
        ParsingStateManager.addSendCmdStateListener(255, listener);
        bluetoothLeService.writeCmd(BleCommands.buildMotionRecognitionCmd(255, isRecognitionOpen, isPauseOpen));
    }

    /**
     * Get the exam reminder settings
     */
    public void getExamReminderSettings(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "getExamSettings");
        // Exam reminders are read on 504 and written on 505, as a list of beans.
        ParsingStateManager.addSendCmdStateListener(504, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetExamReminderCmd(504));
    }

    /**
     * Set the exam reminder settings
     */
    public void setExamReminderSettings(List<ExamSettingsBean> list, ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "setExamSettings() bean:" + list);
        // The list goes unchanged into the frame under id 505.
        ParsingStateManager.addSendCmdStateListener(505, listener);
        bluetoothLeService.writeCmd(BleCommands.buildExamReminderCmd(505, list));
    }

    /**
     * Request the AGPS state of the device
     */
    public void requestAgpsState(ParsingStateManager.SendCmdStateListener listener) {
        if (bluetoothLeService == null) {
            if (listener != null) {
                listener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        DeviceLogger.logDebug(TAG, "requestAgpsState");
        // Like the upload and watch-face paths, this also reports to the static error log callback
        // when the service is in error-callback mode. That happens before the listener is
        // registered on 147.
        if (bluetoothLeService.isErrorCallBack()) {
            CallBackUtils.errorLogCallBack.onResult("Agps");
        }
        ParsingStateManager.addSendCmdStateListener(147, listener);
        bluetoothLeService.writeCmd(BleCommands.buildGetAgpsStateCmd(147));
    }

    public Notification getNotification() {
        // Returns the service's notification, or null before binding or after release.
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            return service.getNotification();
        }
        return null;
    }

    public int getNotificationId() {
        // Returns 0 when no service is bound, matching getNotification returning null in the same
        // case.
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            return service.getNotificationId();
        }
        return 0;
    }

    public DeviceLogCallBack getDeviceLogCallBack() {
        // Returns the static callback, shared by every instance and readable from package code
        // without this object.
        return deviceLogCallBack;
    }

    public void setDeviceLogCallBack(DeviceLogCallBack deviceLogCallBack) {
        // Replaces the static callback, then writes two debug lines, one of them a fixed version
        // tag string.
        ControlBleTools.deviceLogCallBack = deviceLogCallBack;
        DeviceLogger.logDebug(TAG, "setDeviceLogCallBack");
        DeviceLogger.logDebug("sdkVersionCode", "t01ns1_1.0");
    }

    public void setBleStateCallBack(BleStateCallBack bleStateCallBack) {
        DeviceLogger.logDebug(TAG, "setBleStateCallBack");
        // Unlike init, a null value is accepted here and replaces the stored callback. It is
        // pushed to a bound service right away, and onServiceConnected applies it to the next
        // binding otherwise.
        this.bleStateCallBack = bleStateCallBack;
        BluetoothService service = bluetoothLeService;
        if (service != null) {
            service.setBleStateCallBack(bleStateCallBack);
        }
    }

    /**
     * Register an init callback; it is called at once when the service is already bound
     */
    public void setInitStatusCallBack(ZHInitStatusCallBack initStatusCallBack) {
        // If the service is already bound, this callback and any still pending fire immediately
        // and the list is emptied. Otherwise it waits for onServiceConnected. Either way a
        // callback is called once.
        DeviceLogger.logDebug(TAG, "setInitStatusCallBack");
        if (initStatusCallBacks == null) {
            initStatusCallBacks = Collections.synchronizedList(new ArrayList<>());
        }
        initStatusCallBacks.add(initStatusCallBack);
        if (bluetoothLeService != null) {
            for (ZHInitStatusCallBack c : initStatusCallBacks) {
                c.onInitComplete();
            }
            initStatusCallBacks.clear();
        }
    }

    public void setCmdDelayTime(int writeDelay) {
        DeviceLogger.logDebug(TAG, "setCmdDelayTime -->" + writeDelay);
        // Writes the same static that every init overload writes, so a later init call resets it
        // to whatever that call passes.
        BluetoothService.writeDelay = writeDelay;
    }

    public boolean isInit() {
        // Synchronized on the same monitor that initParams and release hold when they write the
        // flag, so the value read is the last one written under that lock.
        synchronized (this) {
            DeviceLogger.logDebug(TAG, "isInit -->" + isInit);
            return isInit;
        }
    }
}
