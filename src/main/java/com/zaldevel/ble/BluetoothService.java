/*
 * Runs an Android service that keeps one BLE GATT link to a bound wearable and exchanges
 * protobuf-encoded commands and replies over the characteristics of the BASE_16186F00 service,
 * reconnecting whenever a step fails. connect() posts a delayed connectGatt. gattCallback then
 * discovers services, enables notifications one characteristic at a time from characteristicQueue,
 * queues initDataCmd and reports state 2 to the BleStateCallBack. Outgoing commands wait in
 * cmdQueue: cmdRunnable writes a header on PROTOBUF_CHAR_02, the device's ack triggers
 * sendCmdPackets, and a matching reply on PROTOBUF_CHAR_01 frees cmdReady for the next one.
 * dispatchNotify routes notifications to handlers that reassemble numbered packets, while a block
 * upload driven by DataUploadManager streams data on PROTOBUF_CHAR_04. Flags such as cmdReady,
 * connectState and the reassembly counters are shared by the main thread, the command thread, GATT
 * callback threads and pool threads.
 */
package com.zaldevel.ble;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.bean.ScanDeviceBean;
import com.zaldevel.ble.callback.BleStateCallBack;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.ScanDeviceCallBack;
import com.zaldevel.ble.parsing.BleParsing;
import com.zaldevel.ble.parsing.FitnessParsing;
import com.zaldevel.ble.parsing.ParsingStateManager;
import com.zaldevel.ble.parsing.SportParsing;
import com.zaldevel.ble.scan.BaseBleScanner;
import com.zaldevel.ble.scan.MyBleScanState;
import com.zaldevel.ble.scan.NordicsemiBleScanner;
import com.zaldevel.ble.scan.SimpleScanCallback;
import com.zaldevel.ble.scan.no.nordicsemi.scanner.ScanResult;
import com.zaldevel.ble.utils.BleUtils;
import com.zaldevel.ble.utils.ConnectTrackingUtils;
import com.zaldevel.ble.utils.DisReasonUtils;
import com.zaldevel.ble.utils.NotificationClickReceiver;
import com.zaldevel.ble.utils.NotificationUtils;
import com.zaldevel.ble.utils.UnitConversionUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * <p>蓝牙service类，该类是通过protocol buffers来进行通讯操作<p/>
 **/
public class BluetoothService extends Service {
    private static final String TAG = "BluetoothService";

    /**
     * Static, so it survives service restarts within the process. connect() stores it upper-cased,
     * reconnectDevice stores it as given, and disconnect(true) empties it. An empty value stops
     * every automatic reconnect, because connect() and the delayed reconnect both refuse empty
     * name or address.
     */
    protected static String bindAddress = ""; // 绑定设备地址
    protected static String bindName = ""; // 绑定设备名称

    /**
     * startForegroundNotification and removeNotification both do nothing unless this title and
     * notificationContent are non-empty, so set them before the service is created.
     */
    protected static String notificationTitle = "";
    protected static String notificationContent = "";  // service前台服务通知内容
    protected static int notificationIcon;  // service前台服务通知图标
    private MediaPlayer mediaPlayer;
    /**
     * Gates silenceMusic, playSilence and stopSilence. It is read in onCreate, so changing it
     * later does not create a player.
     */
    protected static boolean silenceEnabled;      // 是否播放空白音
    /**
     * Milliseconds a pool thread sleeps after each playback completes before playSilence restarts
     * the silent track.
     */
    protected static long silenceDelay = 5000;
    /**
     * Milliseconds to sleep before every characteristic write. It applies only when the value is
     * in 1..200, so 0 or anything above 200 means no delay.
     */
    protected static int writeDelay = 5; // 写指令延迟间隔
    /**
     * Static ATT MTU used to slice commands. Each command packet carries mtu - 2 payload bytes,
     * for example 242 with the default 244. setMTU only changes this number and nothing here
     * negotiates it with the link.
     */
    private static int mtu = 244;
    private BluetoothManager bluetoothManager; // 蓝牙管理模块
    public BluetoothAdapter bluetoothAdapter; // 蓝牙适配器
    private BluetoothGatt bluetoothGatt; // 代表一个远程蓝牙服务端
    private BaseBleScanner scanner; //自定义的扫描工具
    private BleStateCallBack stateCallback; // 连接/断开连接等蓝牙状态的回调
    private ScanDeviceCallBack scanCallback; // 扫描设备的回调
    /**
     * Every handler here runs on the main looper and is created in onCreate. Each is cleared with
     * removeCallbacksAndMessages(null), so each one carries a single kind of task (connect
     * timeout, enable timeout, delayed scan, scan stop, delayed connect).
     */
    private Handler connectTimeOutHandler;  //连接超时handler
    private Handler uiHandler;   //主线程handler
    private Handler enableTimeoutHandler;           // 特征通道使能超时 handler
    private Handler delayedScanHandler;
    private Handler scanTimeoutHandler;
    private Handler connectDelayHandler;

    /**
     * connected is true from the STATE_CONNECTED callback until disconnect(). connecting is true
     * from connect() until the link is fully initialised or torn down, and it suppresses duplicate
     * connect() calls for the same device.
     */
    private boolean connected = false;  // 设备是否已连接
    private boolean connecting = false; // 是否处于连接中
    private Context context;
    private Notification notification;
    private int notificationId;

    /**
     * Starts with no notification; startForegroundNotification fills notification and
     * notificationId only when title and content are set.
     */
    public BluetoothService() {
        this.notification = null;
        this.notificationId = 0;
    }

    /**
     * Returned from onBind so clients in the same process can call this service's methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    private final LocalBinder localBinder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // The foreground notification is started first so the service is promoted as early as
        // possible. It is skipped when the static title or content is empty.
        startForegroundNotification();   // 开启前台服务通知栏
        silenceMusic();   // 静音播放
        initBluetooth(); // 初始化蓝牙
        // The handlers are created after initBluetooth and before any connect can be requested,
        // because connect(), the GATT callbacks and the timeout runnables all post to them.
        uiHandler = new Handler(Looper.getMainLooper());
        enableTimeoutHandler = new Handler(Looper.getMainLooper());
        connectTimeOutHandler = new Handler(Looper.getMainLooper());
        delayedScanHandler = new Handler(Looper.getMainLooper());
        scanTimeoutHandler = new Handler(Looper.getMainLooper());
        connectDelayHandler = new Handler(Looper.getMainLooper());
        DataUploadManager.getInstance().initHandler();
        // Only one command thread per instance. cmdReady starts false and only becomes true in
        // resetState, which runs after notifications are enabled or on disconnect.
        if (cmdThread == null) {
            cmdThread = new Thread(cmdRunnable);
            cmdThread.start();
            cmdThreadRunning = true;
            cmdReady = false;
        }
        // The permission checks in connect, disconnect, the GATT callbacks and the write methods
        // pass this context to ActivityCompat, so they rely on it being set here.
        context = this;
    }

    /**
     * 播放空白音
     */
    private void playSilence() {
        // Starts the silent track only when it is not already playing. Exceptions from an invalid
        // player state are swallowed.
        if (!silenceEnabled) {
            return;
        }
        try {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放空白音
     */
    private void stopSilence() {
        // Stops the player but leaves it allocated. release() then drops the reference.
        if (!silenceEnabled) {
            return;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送当前片的所有小包
     */
    private void uploadDataPieces() {
        // Sends packets 1..pieceCount of block themeCurPiece back to back, each built by
        // sendThemePiece. For example, pieceCount 3 writes packets 1, 2 and 3. After that it
        // reports progress as (current block, total blocks from DataUploadManager.packetCount).
        // handleUploadPacket calls it when the device sends 00 00 01 01 on PROTOBUF_CHAR_04.
        try {
            for (int i = 0; i < pieceCount; i++) {
                int currentPiece = i + 1;
                writeUploadData(sendThemePiece(currentPiece, themeCurPiece));
            }
            if (CallBackUtils.uploadBigDataListener != null) {
                uiHandler.post(() -> CallBackUtils.uploadBigDataListener.onProgress(themeCurPiece, DataUploadManager.getInstance().packetCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult("uploadDataPiece " + " Exception e " + e);
        }
    }

    /**
     * 实现了蓝牙连接的一些基本操作，例如连接设备，读取设备的数据，读取设备信号值等等一些操作
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Logs every notification in hex, except on PROTOBUF_CHAR_03 where only 6-byte frames are
        // logged. Then it hands the characteristic to dispatchNotify on this binder thread.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (characteristic.getValue() != null && characteristic.getUuid() != null) {
                try {
                    byte[] value = characteristic.getValue();
                    if (characteristic.getUuid().equals(BleUuids.PROTOBUF_CHAR_03)) {
                        if (value.length == 6) {
                            String strValue = BleUtils.bytes2HexString(value);
                            DeviceLogger.logDebug(TAG, BleUuids.uuidToName(characteristic.getUuid()) + " receive = " + strValue);
                        }
                    } else {
                        String strValue = BleUtils.bytes2HexString(value);
                        DeviceLogger.logDebug(TAG, BleUuids.uuidToName(characteristic.getUuid()) + " receive = " + strValue);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                DeviceLogger.logDebug(TAG, "uuid = null data = null onCharacteristicChanged");
            }
            dispatchNotify(characteristic);
        }

        /**
         * 读取特征值的回调
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        /**
         * 写数据的回调
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        /**
         * 蓝牙连接状态变更的回调
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // On API 31+ without BLUETOOTH_CONNECT the whole state change is ignored: no timeout
            // removal, no state update and no reconnect.
            if (Build.VERSION.SDK_INT >= 31) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    DeviceLogger.logInfo(TAG, "missing permissions:android.permission.BLUETOOTH_CONNECT");
                    return;
                }
            }
            DeviceLogger.logError(TAG, "onConnectionStateChange status = " + status + "   newState =" + newState);
            DisReasonUtils.getInstance().appendReason(TAG, "onConnectionStateChange status = " + status + "   newState =" + newState);
            ConnectTrackingUtils.appendLog( "onConnectionStateChange status : " + status+ "   newState :" + newState);
            // Any state change cancels the pending connect timeout. The connected branch below
            // posts a new one for service discovery.
            removeConnectTimeOutHandler();
            // Statuses 133 and 257 take this error path whatever newState is: the cache is
            // refreshed while bluetoothGatt is still open, then reconnectAfterError closes it and
            // connects to the bound device again. The log text names only 133.
            if (status == 133 || status == 257) {
                if (isErrorCallBack()){
                    CallBackUtils.errorLogCallBack.onResult("GATT ERROR ： 133");
                    DisReasonUtils.getInstance().appendReason(TAG, "GATT ERROR ： 133");
                    ConnectTrackingUtils.appendLogAndFlush( "GATT ERROR ： 133", true);
                }
                refreshDeviceCache();
                reconnectAfterError();
            } else {
                if (bluetoothGatt != null) {
                    // Events from an older gatt whose object was replaced by a newer connectGatt
                    // are dropped. That stale connection was already closed by disconnect().
                    if (bluetoothGatt != gatt) {
                        DeviceLogger.logError(TAG, "onConnectionStateChange mBluetoothGatt != gatt");
                        return;
                    }
                    DeviceLogger.logDebug(TAG, "onConnectionStateChange mBluetoothGatt == gatt");
                    // Link is up but not yet usable. cmdReady stays false and connecting stays
                    // true until onServicesDiscovered has enabled every notification and posted
                    // state 2.
                    if (newState == BluetoothGatt.STATE_CONNECTED) { // 连接成功
                        connected = true;
                        connecting = false;
                        cmdReady = false; // 初始不可用
                        connectState = BluetoothGatt.STATE_CONNECTED;
                        // A successful link resets the retry counter, so the next failure starts
                        // again from the real device address instead of the hard-coded one.
                        connectRetryCount = 0;
                        DeviceLogger.logDebug(TAG, "onConnectionStateChange device is connected");
                        DisReasonUtils.getInstance().appendReason(TAG, "onConnectionStateChange device is connected");
                        ConnectTrackingUtils.appendLog("onConnectionStateChange device is connected");
                        // Stops the scan that connect() scheduled after its first attempt. Both
                        // the pending start and a running scan are cancelled.
                        delayedScanHandler.removeCallbacksAndMessages(null);
                        if (scanner != null) {
                            scanner.onStopBleScan();
                        }
                        // bindName follows the name the device reports, unless the gatt is for the
                        // hard-coded address or the name is empty.
                        if (!TextUtils.equals(bluetoothGatt.getDevice().getAddress(), "AA:BB:CC:DD:EE:FF") && !TextUtils.isEmpty(bluetoothGatt.getDevice().getName())) {
                            if (!TextUtils.equals(bindName, bluetoothGatt.getDevice().getName())) {
                                bindName = bluetoothGatt.getDevice().getName();
                            }
                        }
                        // The timeout is armed before discoverServices so that a stalled discovery
                        // is caught. connectTimeOutRunnable then sees STATE_CONNECTED and does a
                        // full disconnect and reconnect.
                        connectTimeOutHandler.postDelayed(connectTimeOutRunnable, BleCommonAttributes.DISCOVER_SERVICES_TIME_OUT); // 服务发现超时处理
                        boolean discoverServices = bluetoothGatt.discoverServices(); // 发现服务
                        DeviceLogger.logWarn(TAG, "onConnectionStateChange discoverServices = " + discoverServices);
                        DisReasonUtils.getInstance().appendReason(TAG, "onConnectionStateChange discoverServices = " + discoverServices);
                        ConnectTrackingUtils.appendLog("onConnectionStateChange discoverServices : " + discoverServices);
                        if (isErrorCallBack()) CallBackUtils.errorLogCallBack.onResult("设备连接成功:" + System.currentTimeMillis());
                    } else if (newState == BluetoothGatt.STATE_DISCONNECTED) { // 断开连接
                        // disconnect() closes and nulls bluetoothGatt, resets the command state
                        // and reports state 0 if the link had been connected. The bind info is
                        // kept so the reconnect below can use it.
                        disconnect();
                        if (isErrorCallBack()) CallBackUtils.errorLogCallBack.onResult("设备断开连接:" + System.currentTimeMillis());
                        if (bluetoothAdapter == null) return;
                        // With the adapter off nothing is scheduled. Only when the adapter is on
                        // does the delayed reconnect below run.
                        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                            DeviceLogger.logWarn(TAG, "onConnectionStateChange = BluetoothAdapter.STATE_OFF");
                            if (isErrorCallBack()) CallBackUtils.errorLogCallBack.onResult("BluetoothAdapter.STATE_OFF");
                        }
                        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                            DeviceLogger.logWarn(TAG, "onConnectionStateChange = BluetoothAdapter.STATE_ON");
                            if (isErrorCallBack()) {
                                CallBackUtils.errorLogCallBack.onResult("onConnectionStateChange status = " + status + "   newState =" + newState);
                                CallBackUtils.errorLogCallBack.onResult("BluetoothAdapter.STATE_ON");
                                // Explanatory messages are logged only for statuses 8, 19, 22 and
                                // 34. Every status except 8 also raises onError.
                                if (status == 8) {
                                    CallBackUtils.errorLogCallBack.onResult("大多数情况是设备离开可连接范围，然后手机端连接超时断开返回此错误码");
                                } else if (status == 19) {
                                    CallBackUtils.errorLogCallBack.onResult("连接被对端设备终止，手机去连接外围设备，外围设备任性不让连接执行了断开");
                                } else if (status == 22) {
                                    CallBackUtils.errorLogCallBack.onResult("连接被本地主机终止，可以解释为手机连接外围设备，但是连接过程中出现一些比如鉴权等问题，无法继续保持连接，主动执行了断开操作");
                                } else if (status == 34) {
                                    CallBackUtils.errorLogCallBack.onResult("链路管理层异常");
                                }
                                if (status != 8) {
                                    CallBackUtils.errorLogCallBack.onError("蓝牙断连");
                                }
                            }
                            // 延迟重新连接
                            connectDelayHandler.removeCallbacksAndMessages(null);
                            connectDelayHandler.postDelayed(() -> {
                                DeviceLogger.logWarn(TAG, "bindName = " + bindName + " bindAddress = " + bindAddress);
                                if (!TextUtils.isEmpty(bindName) && !TextUtils.isEmpty(bindAddress)) {
                                    connecting = false;
                                    connectRetryCount = 0;
                                    connect(bindName, bindAddress);
                                }
                            }, BleCommonAttributes.DELAYED_CONNECT_TIME);
                        }
                    } else { // 其他情况
                        // Any other state, such as connecting or disconnecting, closes the link
                        // without scheduling a reconnect.
                        DeviceLogger.logError(TAG, "connect other state = " + newState);
                        disconnect();
                    }
                } else {
                    DeviceLogger.logError(TAG, "onConnectionStateChange mBluetoothGatt == null");
                }
            }
        }

        /**
         * 描述读取的回调
         */
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        /**
         * 描述写入的回调
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Part of the one-at-a-time enable loop in onServicesDiscovered. timeSpent runs from
            // the lastWriteTime set in enableNotification. On success notificationEnabled lets the
            // loop pop the next characteristic, and an empty queue means the last one finished. On
            // failure the loop is stopped, initSuccess blocks initialisation and the link is
            // rebuilt.
            super.onDescriptorWrite(gatt, descriptor, status);
            long currentTime = System.currentTimeMillis();
            long timeSpent = currentTime - lastWriteTime;
            DeviceLogger.logWarn(TAG, "enableNotification  = " + (status == BluetoothGatt.GATT_SUCCESS ? "SUCCESS" : "FAILED") + " time = " + timeSpent + "ms");
            super.onDescriptorWrite(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notificationEnabled = true;
                if (characteristicQueue.size() == 0) {
                    cancelEnableTimeout();
                    enableDone = true;
                }
            } else {
                initSuccess = false;
                notificationEnabled = false;
                enableDone = true;
                reconnectAfterError();
            }
        }

        /**
         * mtu被改变的回调
         */
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }

        /**
         * 读取远程rssi的回调
         */
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        /**
         * 是用在gatt服务端传输中保证传输可靠性的回调,通过该函数获取执行结果
         */
        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        /**
         * 设备扫描到新服务时的回调
         */
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            // The status is logged before checking it. Discovery itself is done, so the discovery
            // timeout is cancelled whatever the result.
            super.onServicesDiscovered(gatt, status);
            DeviceLogger.logInfo(TAG, "onServicesDiscovered success state is 0 and now status = " + status);
            DisReasonUtils.getInstance().appendReason(TAG, "onServicesDiscovered success state is 0 and now status = " + status);
            ConnectTrackingUtils.appendLog("onServicesDiscovered success state is 0 and now status : " + status);
            removeConnectTimeOutHandler();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Clears the queue, enableDone and initSuccess so state left by an earlier
                // connection cannot end this enable loop early.
                resetCharacteristics();
                // The enable loop sleeps and polls, so it runs on its own thread rather than
                // blocking the GATT callback thread, which must stay free to deliver
                // onDescriptorWrite.
                new Thread(() -> {
                    try {
                        List<BluetoothGattService> gattServices = null;
                        // Reads the field rather than the gatt parameter. If disconnect() has
                        // nulled it meanwhile, the list stays null and the link is rebuilt.
                        if (bluetoothGatt!=null){
                            gattServices= bluetoothGatt.getServices();
                        }
                        if (gattServices != null && gattServices.size() == 0) {
                            DeviceLogger.logInfo(TAG, "onServicesDiscovered gattServices.size() = 0");
                            ConnectTrackingUtils.appendLogAndFlush("onServicesDiscovered gattServices.size() : 0", true);
                            reconnectAfterError();
                            return;
                        }
                        if (gattServices == null){
                            DeviceLogger.logInfo(TAG, "onServicesDiscovered gattServices == null");
                            ConnectTrackingUtils.appendLogAndFlush("onServicesDiscovered gattServices : null", true);
                            reconnectAfterError();
                            return;
                        }
                        // Each recognised service adds one notify characteristic; BASE_16186F00
                        // adds five. For example, a device with CHAR_2001 and BASE_16186F00 yields
                        // six entries. getCharacteristic may return null, and such null entries
                        // are skipped by the loop below.
                        for (BluetoothGattService gattService : gattServices) {
                            if (gattService != null && gattService.getUuid() != null) {
                                DeviceLogger.logInfo(TAG, "discovered service  = " + gattService.getUuid());
                                ConnectTrackingUtils.appendLog( "onServicesDiscovered find service :  " + gattService.getUuid());
                                if (gattService.getUuid().equals(BleUuids.CHAR_00000001)) {
                                    BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(BleUuids.CHAR_00000003);
                                    characteristicQueue.add(characteristic);
                                }
                                if (gattService.getUuid().equals(BleUuids.CHAR_2001)) {
                                    BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(BleUuids.CHAR_2003);
                                    characteristicQueue.add(characteristic);
                                }
                                if (gattService.getUuid().equals(BleUuids.CHAR_3E01)) {
                                    BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(BleUuids.CHAR_3E03);
                                    characteristicQueue.add(characteristic);
                                }
                                if (gattService.getUuid().equals(BleUuids.CHAR_2C01)) {
                                    BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(BleUuids.CHAR_2C03);
                                    characteristicQueue.add(characteristic);
                                }
                                if (gattService.getUuid().equals(BleUuids.CHAR_1601)) {
                                    BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(BleUuids.CHAR_1603);
                                    characteristicQueue.add(characteristic);
                                }
                                if (gattService.getUuid().equals(BleUuids.BASE_16186F00)) {
                                    BluetoothGattCharacteristic notify1 = gattService.getCharacteristic(BleUuids.PROTOBUF_CHAR_01); // 小包数据接收；
                                    BluetoothGattCharacteristic notify2 = gattService.getCharacteristic(BleUuids.PROTOBUF_CHAR_02); // 大包发送过程中的supplementary
                                    BluetoothGattCharacteristic notify3 = gattService.getCharacteristic(BleUuids.PROTOBUF_CHAR_03); // 大包数据接收
                                    BluetoothGattCharacteristic notify4 = gattService.getCharacteristic(BleUuids.PROTOBUF_CHAR_04); // 大包数据发送和收到supplementary后的处理
                                    BluetoothGattCharacteristic notify5 = gattService.getCharacteristic(BleUuids.PROTOBUF_CHAR_05); // alexa ai
                                    characteristicQueue.add(notify1);
                                    characteristicQueue.add(notify2);
                                    characteristicQueue.add(notify3);
                                    characteristicQueue.add(notify4);
                                    characteristicQueue.add(notify5);
                                }
                            }
                        }
                        DeviceLogger.logDebug(TAG, "onServicesDiscovered enableNotification channel total size = " + characteristicQueue.size());
                        ConnectTrackingUtils.appendLog("onServicesDiscovered enableNotification channel total size : " + characteristicQueue.size());
                        if (isErrorCallBack())
                            CallBackUtils.errorLogCallBack.onResult("enableNotification channel total size = " + characteristicQueue.size());
                        if (characteristicQueue.size() == 0) { // 未发现任何channel
                            DeviceLogger.logError(TAG, "enableNotification channel size = 0");
                            ConnectTrackingUtils.appendLogAndFlush("enableNotification channel size : 0", true);
                            reconnectAfterError();
                            return;
                        }
                        // Primes the loop so the first characteristic is popped at once. After
                        // that, enableNotification sets the flag false and only a successful
                        // onDescriptorWrite sets it true again, so each descriptor write finishes
                        // before the next starts.
                        notificationEnabled = true;
                        // Ends when onDescriptorWrite completes the last entry, a failure or
                        // enableTimeoutRunnable sets enableDone, or a trailing null entry empties
                        // the queue here. A false return from enableNotification ends it at once
                        // with a reconnect.
                        while (!enableDone) {
                            if (notificationEnabled) {
                                if (characteristicQueue.size() > 0) {
                                    DeviceLogger.logWarn(TAG, "characteristic size = " + characteristicQueue.size());
                                    currentCharacteristic = characteristicQueue.remove(0);
                                    if (currentCharacteristic != null && !enableNotification(bluetoothGatt, currentCharacteristic)) {
                                        enableDone = true;
                                        reconnectAfterError();
                                        return;
                                    }
                                    if (currentCharacteristic == null && characteristicQueue.size() == 0) {
                                        cancelEnableTimeout();
                                        enableDone = true;
                                    }
                                } else {
                                    DeviceLogger.logInfo(TAG, "enableNotification channel size = 0");
                                }
                            }
                            Thread.sleep(2); // wait 2ms
                        }
                        // initSuccess is false only after a descriptor failure or an enable
                        // timeout. Those paths already started a reconnect, so this thread just
                        // stops.
                        if (!initSuccess) {
                            return;
                        }
                        DeviceLogger.logDebug(TAG, "init initDeviceCmd and init device channel over");
                        DisReasonUtils.getInstance().appendReason(TAG, "init initDeviceCmd and init device channel over");
                        if (isErrorCallBack())
                            CallBackUtils.errorLogCallBack.onResult("init initDeviceCmd and init device channel over");
                        // resetState empties the queue and sets cmdReady true, so initDataCmd
                        // becomes the first command the command thread sends on this link.
                        // resumeUploadCmd follows it only when DataUploadManager reports
                        // isFinished and isUploading together.
                        resetState();
                        writeCmd(BleCommands.initDataCmd());
                        if (DataUploadManager.getInstance().isFinished
                                && DataUploadManager.getInstance().isUploading) {
                            writeCmd(BleCommands.resumeUploadCmd());
                        }
                        // connecting is cleared and state 2 reported on the main thread only now.
                        // Until then a connect() for the same device is rejected as already
                        // connecting.
                        uiHandler.post(() -> {
                            connecting = false;
                            // 在通道使能完成后认为连接成功
                            if (stateCallback != null) {
                                stateCallback.onConnectState(2);
                            }
                            if (isErrorCallBack()) {
                                CallBackUtils.errorLogCallBack.onModelFinish("连接");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        DeviceLogger.logInfo(TAG, "onServicesDiscovered is Exception" + e);
                        DisReasonUtils.getInstance().appendReason(TAG, "onServicesDiscovered is Exception" + e);
                        if (isErrorCallBack())
                            CallBackUtils.errorLogCallBack.onResult("onServicesDiscovered is Exception" + e);
                        if (isErrorCallBack())
                            uiHandler.post(() -> CallBackUtils.errorLogCallBack.onError("发现服务失败"));
                        reconnectAfterError();
                    }
                }).start();
            } else {
                // A failed discovery status refreshes the cache while the gatt is still open, then
                // rebuilds the link.
                if (isErrorCallBack()) CallBackUtils.errorLogCallBack.onError("发现服务失败");
                refreshDeviceCache();
                reconnectAfterError();
            }
        }
    };

    /**
     * 初始化蓝牙管理模块和蓝牙适配器
     *
     * @return false : 蓝牙不可用 true: 蓝牙初始化成功
     */
    private boolean initBluetooth() {
        try {
            if (bluetoothManager == null) {
                bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    DeviceLogger.logDebug(TAG, "Unable to initialize BluetoothManager.");
                    return false;
                }
            }
            if (bluetoothAdapter == null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
                if (bluetoothAdapter == null) {
                    DeviceLogger.logDebug(TAG, "Unable to obtain a BluetoothAdapter.");
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult("initialize " + " Exception e " + e);
            return false;
        }
        return true;
    }

    /**
     * Runs on the GATT callback thread and synchronises on the service. Empty or null values are
     * dropped. Each handler only queues a task on the thread pool, so this returns quickly and the
     * callback thread is not blocked by parsing or writes.
     */
    private void dispatchNotify(BluetoothGattCharacteristic characteristic) {
        synchronized (this) {
            byte[] value = characteristic.getValue();
            if (value != null && value.length > 0) {
                if (characteristic.getUuid().equals(BleUuids.PROTOBUF_CHAR_01)) {
                    handleSmallPacket(value);  // 小包数据接收；
                } else if (characteristic.getUuid().equals(BleUuids.PROTOBUF_CHAR_02)) {
                    handleCmdAck(value);
                } else if (characteristic.getUuid().equals(BleUuids.PROTOBUF_CHAR_03)) {
                    handleLargePacket(value); // 大包数据接收
                } else if (characteristic.getUuid().equals(BleUuids.PROTOBUF_CHAR_04)) {
                    handleUploadPacket(value); // 表盘数据发送使用
                } else if (characteristic.getUuid().equals(BleUuids.PROTOBUF_CHAR_05)) {
                    handleVoicePacket(value); // alexa ai
                }
            }
        }
    }

    /**
     * 小包数据的处理
     *
     * @param data data
     */
    private void handleSmallPacket(byte[] data) {
        ThreadPoolManager.getInstance().execute(() -> {
            synchronized (this) {
                if (data != null) {
                    try {
                        byte[] b = data;//小包数据
                        // Frames starting 00 00 are control frames, never data, since data packet
                        // numbers start at 1. Only the 00 00 00 00 header is acted on and any
                        // other control frame is logged and dropped.
                        if (b[0] == 0 && b[1] == 0) {
                            if (b[2] == 0 && b[3] == 0) {
                                packetCount = BleUtils.byte2Int(Arrays.copyOfRange(b, 4, 6), false);//总包长度
                                packetBuffers = new byte[packetCount][];
                                writeCharacteristic(BleCommands.readyAck(), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_01);
                                return;
                            }
                            DeviceLogger.logError(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_01) + " other   = " + BleUtils.bytes2HexString(b));
                            return;
                        }
                        // A data frame before any header is dropped, because there is no packet
                        // count or buffer to place it in.
                        if (packetBuffers == null) {  // all packets are no received because not asking for receiving;
                            DeviceLogger.logError(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_01) + " illegal = not asked : " + BleUtils.bytes2HexString(b));
                            return;
                        }
                        curPacket = BleUtils.byte2Int(Arrays.copyOfRange(b, 0, 2), false);
                        if (curPacket <= 0) {
                            DeviceLogger.logError(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_01) + " illegal= curPacket <= 0 : " + BleUtils.bytes2HexString(b));
                            return;
                        }
                        int dataLength = b.length - 2;
                        byte[] tempData = new byte[dataLength];
                        System.arraycopy(b, 2, tempData, 0, dataLength);
                        // Packet n goes to slot n-1 and sets bit n-1. A repeated packet overwrites
                        // its slot but still adds to receivedCount.
                        packetBuffers[curPacket - 1] = tempData; // put to buffers 小包数据
                        receivedBitmap |= 1L << (curPacket - 1);
                        receivedCount++;
                        // The completeness check runs once the last numbered packet arrives or
                        // enough packets have been counted. Example with 3 packets: 1 and 3
                        // arrive, and on packet 3 the bitmap is 0b101, so packet 2 is requested.
                        // When packet 2 comes, receivedCount reaches 3 and the check passes.
                        if (curPacket < packetCount && receivedCount < packetCount) {
                            return;
                        }
                        for (int i = 0; i < packetCount; i++) { // check if all small packets are received;
                            if (!BleUtils.getBinaryBit(receivedBitmap, i)) {
                                DeviceLogger.logDebug(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_01) + " loses   = The " + (i + 1) + " th");
                                writeCharacteristic(BleCommands.lostPacketRequest(i + 1), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_01);
                                // Returning here skips the counter reset at the end of the task.
                                // The received packets and bitmap are kept, so the re-sent packet
                                // completes the set. Only the first gap is requested each time.
                                return; // return if got any losing
                            }
                        }
                        writeCharacteristic(BleCommands.receivedAck(), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_01);
                        mergedData = BleUtils.byteMerger(packetBuffers);  // 数据合并
                        BleParsing.parsing(mergedData); //整体数据解析
                        // Matches the reply to the command in flight by protobuf id. Commands with
                        // ids 164, 195 and 4109 are accepted with any reply, and
                        // ParsingStateManager is told NO_ERROR for them since BleParsing handled a
                        // message with another id.
                        if (currentCmd != null) {
                            int cmd_id = 0;
                            int msg_id = 0;
                            try {
                                WearProtos.SEWear cmdWear = WearProtos.SEWear.parseFrom(currentCmd);
                                WearProtos.SEWear msgWear = WearProtos.SEWear.parseFrom(mergedData);
                                cmd_id = cmdWear.getId();
                                msg_id = msgWear.getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (isErrorCallBack())
                                    CallBackUtils.errorLogCallBack.onResult("displayData1 parseFrom Exception: " + e);
                            }
                            if (cmd_id == msg_id || (cmd_id == 164 || cmd_id == 195 || cmd_id == 4109)) {
                                // The head is removed only when it is the very array being sent
                                // (reference comparison), so a command inserted at the head by
                                // writePrioritizedCmd is not removed by mistake.
                                if (cmdQueue.size() > 0 && currentCmd == cmdQueue.get(0)) {
                                    cmdQueue.remove(0);
                                }
                                // If sendCmdPackets is still writing packets, cmdReady stays
                                // false. The command then waits for the cmdRunnable timeout, which
                                // re-sends it unless it was dropped from the queue here.
                                if (cmdSent) { // 有可能cmdThread里的sendCmdPackets未执行完，此时小包数据回复已返回
                                    currentCmd = null;
                                    cmdReady = true;
                                    cmdTimeOutCount = 0;
                                }
                                if (cmd_id != msg_id) {
                                    ParsingStateManager.callbackState(cmd_id, CommonProtos.SEErrorCode.NO_ERROR);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isErrorCallBack())
                            CallBackUtils.errorLogCallBack.onResult("displayData1 " + " Exception: " + e);
                    }
                    // Only the counters, bitmap and mergedData are cleared. packetBuffers and
                    // packetCount stay until the next header frame or resetState.
                    receivedCount = 0;
                    receivedBitmap = 0L;
                    mergedData = null;
                }
            }
        });
    }

    /**
     * 使能特征通道的通知
     */
    private boolean enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        lastWriteTime = System.currentTimeMillis();
        try {
            if (gatt == null) {
                DeviceLogger.logInfo(TAG, "enableNotificationBoolean gatt = null false");
                ConnectTrackingUtils.appendLogAndFlush( "enableNotificationBoolean gatt = null ",true);
                return false;
            }
            if (Build.VERSION.SDK_INT >= 31) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    DeviceLogger.logInfo(TAG, "missing permissions:android.permission.BLUETOOTH_CONNECT");
                    return false;
                }
            }
            DeviceLogger.logInfo(TAG, "enableNotification  = " + characteristic.getUuid());
            ConnectTrackingUtils.appendLog( "enableNotification  : " + characteristic.getUuid());
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(BleUuids.CLIENT_CONFIG_DESCRIPTOR);//CLIENT_CHARACTERISTIC_CONFIG
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            notificationEnabled = false;
            cancelEnableTimeout();
            enableTimeoutHandler.postDelayed(enableTimeoutRunnable, BleCommonAttributes.ENABLE_CHARACTERISTIC_TIME_OUT);
            return gatt.writeDescriptor(clientConfig);//通知服务端更新特征
        } catch (Exception e) {
            e.printStackTrace();
            ConnectTrackingUtils.appendLogAndFlush("enableNotificationBoolean  Exception e " + e,true);
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult("enableNotificationBoolean  Exception e " + e);
        }
        return false;
    }

    /**
     * Clears every pending enableTimeoutRunnable. It is called before each new descriptor write
     * and when the last one succeeds.
     */
    private void cancelEnableTimeout() {
        if (enableTimeoutHandler != null) {
            enableTimeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Tears down the current link and keeps the bind info. It resets the command and reassembly
     * state, cancels any delayed connect, reports state 0 only if the link had reached
     * STATE_CONNECTED, and closes and nulls bluetoothGatt. Callbacks from the closed gatt then
     * find bluetoothGatt null or different and are dropped.
     */
    public void disconnect() {
        synchronized (this) {
            if (Build.VERSION.SDK_INT >= 31) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    DeviceLogger.logInfo(TAG, "missing permissions:android.permission.BLUETOOTH_CONNECT");
                    return;
                }
            }
            DeviceLogger.logDebug(TAG, "disconnect");
            connected = false;
            connecting = false;
            // resetState also empties cmdQueue, so commands queued but not yet answered are lost
            // and must be queued again after reconnecting.
            resetState();
            if (connectDelayHandler != null) {
                connectDelayHandler.removeCallbacksAndMessages(null);
            }
            if (connectState == BluetoothGatt.STATE_CONNECTED) {
                if (stateCallback != null) {
                    stateCallback.onConnectState(0);
                }
                DisReasonUtils.getInstance().rebuildOutput();
            }
            connectState = BluetoothGatt.STATE_DISCONNECTED;
            // An unfinished upload cannot go on without the link. Its timeout runs right away on
            // the upload handler, so the listener gets onTimeout.
            if (DataUploadManager.getInstance().isUploading && !DataUploadManager.getInstance().isFinished) {
                DataUploadManager.getInstance().getHandler().removeCallbacksAndMessages(null);
                DataUploadManager.getInstance().getHandler().post(uploadTimeoutRunnable);
            }
            try {
                if (bluetoothGatt != null) {
                    DeviceLogger.logDebug(TAG, "disconnect device mBluetoothGatt == " + bluetoothGatt);
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                } else {
                    DeviceLogger.logDebug(TAG, "disconnect device mBluetoothGatt == null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (isErrorCallBack())
                    CallBackUtils.errorLogCallBack.onResult("disconnect " + " Exception e " + e);
            }

        }
    }

    /**
     * 主动断连
     *
     * @param isActiveDisconnect 是否主动断开连接
     */
    public void disconnect(boolean isActiveDisconnect) {
        if (isActiveDisconnect) {  // 主动断连，清除绑定信息
            bindAddress = "";
            bindName = "";
        }
        disconnect();
    }

    /**
     * 移除连接超时任务
     */
    public void removeConnectTimeOutHandler() {
        if (connectTimeOutHandler != null) {
            DeviceLogger.logDebug(TAG, "removeConnectTimeOutHandler");
            connectTimeOutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles the device's replies about the command transfer on PROTOBUF_CHAR_02, matched as
     * fixed 6-byte patterns. 00 00 01 01 00 00 means the header was accepted and the body packets
     * can go. 01 02 and 01 03 re-open the slot with the head still queued, so cmdRunnable sends it
     * again. 00 00 01 05 n n asks for packet n of the current command.
     */
    private void handleCmdAck(byte[] data) {
        ThreadPoolManager.getInstance().execute(() -> {
            if (data == null) return;
            if (data[0] == 0 && data[1] == 0 && data[2] == 1 && data[3] == 1 && data[4] == 0 && data[5] == 0) {
                sendCmdPackets();
            }
            if (data[0] == 0 && data[1] == 0 && data[2] == 1 && data[3] == 2 && data[4] == 0 && data[5] == 0) { // no more buffer
                // Example with mtu 244: 242 bytes per packet, so 17 packets give 4114 bytes and
                // the command is dropped, while 16 packets give 3872 bytes and it stays queued for
                // a retry.
                if ((mtu - 2) * BleCommands.cmdPacketCount >= 4096 && cmdQueue.size() > 0) {
                    cmdQueue.remove(0);
                }
                try {
                    // Blocks this pool thread for WAIT_DEVICE_BUSY before re-opening the slot, so
                    // a retry does not come at once.
                    Thread.sleep(BleCommonAttributes.WAIT_DEVICE_BUSY);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                cmdReady = true; // 可以发指令了
            }
            if (data[0] == 0 && data[1] == 0 && data[2] == 1 && data[3] == 3 && data[4] == 0 && data[5] == 0) { // receive bad
                cmdReady = true;
            }

            if (data[0] == 0 && data[1] == 0 && data[2] == 1 && data[3] == 5) { // 0 0 1 5 00(error packet) 25(error packet)
                int errorPackets = BleUtils.byte2Int(Arrays.copyOfRange(data, 4, 6), false);
                if (errorPackets > 0) {
                    DeviceLogger.logDebug(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_02) + " loses   = The " + errorPackets + "th");
                    resendPacket(errorPackets);
                }
            }
        });
    }

    /**
     * Builds the six-byte block announcement for an upload with the packet count in byte 4, only
     * its low eight bits. For example, 20 packets gives 00 00 00 00 14 00.
     */
    private byte[] buildAckBytes(int packetIndex) {
        return new byte[]{0, 0, 0, 0, (byte) packetIndex, 0};
    }

    /**
     * 蓝牙断开重连
     */
    private void reconnectAfterError() {
        disconnect();
        reconnectDevice(bindName, bindAddress);
    }

    /**
     * Rebuilds packet packetIndex of currentCmd with the same slicing as sendCmdPackets and writes
     * it again on PROTOBUF_CHAR_02. Example with mtu 244, a 500-byte command and 3 packets: packet
     * 3 copies 500 - 2*242 = 16 bytes from offset 484. An index outside the command throws, and
     * the exception is logged.
     */
    private void resendPacket(int packetIndex) {
        try {
            byte[] currentCommand = currentCmd;
            if (currentCommand == null || currentCommand.length == 0) {
                return;
            }
            int maxPacketSize = mtu - 2; //每包的实际大小
            byte[] supplementaryByte;
            int length;
            // Whether this is the last packet is taken from BleCommands.cmdPacketCount, so that
            // value must still describe currentCmd.
            if (packetIndex == BleCommands.cmdPacketCount) {
                length = currentCommand.length - (packetIndex - 1) * maxPacketSize;
                supplementaryByte = new byte[length];
            } else {
                supplementaryByte = new byte[maxPacketSize];
                length = maxPacketSize;
            }
            System.arraycopy(currentCommand, (packetIndex - 1) * maxPacketSize, supplementaryByte, 0, length);
            writeCharacteristic(BleCommands.cmdDataPacket(supplementaryByte, packetIndex), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_02); // supplementary
        } catch (Exception e) {
            e.printStackTrace();
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult("displayData2Supplementary  Exception e " + e);
        }
    }

    /**
     * Puts every command and reassembly field back to its idle value and re-opens cmdReady.
     * disconnect() runs it, and so does onServicesDiscovered just before the first command. It
     * also resets the sport, fitness and parsing-state helpers.
     */
    private void resetState() {
        cmdQueue.clear();
        cmdReady = true;
        cmdSent = false;
        lastCmdSentTime = 0;
        currentCmd = null;
        packetCount = 0;
        curPacket = 0;
        receivedBitmap = 0L;
        mergedData = null;
        receivedCount = 0;
        largeCurPacket = 0;
        largePacketCount = 0;
        largeReceivedCount = 0;
        largeReceivedBitmap = 0L;
        curPiece = 0;
        totalPieces = 0;
        largePackets = null;
        largeMerged = null;
        SportParsing.getInstance().initParams();
        FitnessParsing.initParams();
        ParsingStateManager.initParams();
    }

    /**
     * Reassembles data sent as pieces, each piece a set of numbered packets with its own 00 00 00
     * 00 n n header answered by readyAck. Packet 1 of a piece carries total pieces in bytes 2-3,
     * the piece number in bytes 4-5 and payload from byte 6. Later packets carry payload from byte
     * 2. Completed pieces are appended to largeMerged, and only the final piece hands the whole
     * buffer to SportParsing.
     */
    private void handleLargePacket(byte[] data) {
        ThreadPoolManager.getInstance().execute(() -> {
            synchronized (this) {
                if (data != null && data.length > 0) {
                    try {
                        // Each frame counts as command activity, so a long transfer does not trip
                        // the command timeout in cmdRunnable.
                        lastCmdSentTime = System.currentTimeMillis(); // 接收到大包数据重置时间戳
                        if (data[0] == 0 && data[1] == 0) {
                            if (data[2] == 0 && data[3] == 0) {
                                largePacketCount = BleUtils.byte2Int(Arrays.copyOfRange(data, 4, 6), false);
                                largePackets = new byte[largePacketCount][];
                                writeCharacteristic(BleCommands.readyAck(), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_03);
                            } else {
                                DeviceLogger.logError(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_03) + " other   = " + BleUtils.bytes2HexString(data));
                                if (isErrorCallBack())
                                    CallBackUtils.errorLogCallBack.onResult("displayData3 other cmd : ");
                            }
                            return;
                        }
                        largeCurPacket = BleUtils.byte2Int(Arrays.copyOfRange(data, 0, 2), false);
                        if (largeCurPacket == 1) {
                            totalPieces = BleUtils.byte2Int(Arrays.copyOfRange(data, 2, 4), false);
                            curPiece = BleUtils.byte2Int(Arrays.copyOfRange(data, 4, 6), false);
                        } else if (largeCurPacket <= 0) {
                            DeviceLogger.logError(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_03) + " wrong   = current packet <= 0 : " + BleUtils.bytes2HexString(data));
                            if (isErrorCallBack())
                                CallBackUtils.errorLogCallBack.onResult("displayData3 非法数据 --> curPacket <= 0 : " + BleUtils.bytes2HexString(data));
                            return;
                        }
                        byte[] tempData;
                        int dataLength;
                        if (largeCurPacket == 1) {
                            dataLength = data.length - 6;
                            tempData = new byte[dataLength];
                            System.arraycopy(data, 6, tempData, 0, dataLength);
                            largePackets[0] = tempData; // put to buffers
                        } else {
                            dataLength = data.length - 2;
                            tempData = new byte[dataLength];
                            System.arraycopy(data, 2, tempData, 0, dataLength);
                            largePackets[largeCurPacket - 1] = tempData; // put to buffers
                        }
                        largeReceivedBitmap |= 1L << (largeCurPacket - 1);
                        largeReceivedCount++;
                        // The same completeness rule as small packets: check when the last packet
                        // number or the expected count is reached, and request only the first gap.
                        if (largeCurPacket < largePacketCount
                                && largeReceivedCount < largePacketCount) {
                            return;
                        }
                        for (int i = 0; i < largePacketCount; i++) { // check if all small packets are received;
                            if (!BleUtils.getBinaryBit(largeReceivedBitmap, i)) {
                                DeviceLogger.logDebug(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_03) + " loses   = The " + curPiece + "th large packet loses the " + (i + 1) + "th small packet");
                                writeCharacteristic(BleCommands.lostPacketRequest(i + 1), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_03);
                                return; // return if got any losing
                            }
                        }
                        int finalTotalPieces = totalPieces;
                        int finalCurPiece = curPiece;
                        // The piece ack is written on another pool task so this synchronized task
                        // can go on merging without waiting for the write and its retries.
                        ThreadPoolManager.getInstance().execute(() -> {
                                    writeCharacteristic(BleCommands.receivedAck(), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_03);
                                    DeviceLogger.logDebug(TAG, "Receive progress    = " + finalTotalPieces + " - " + finalCurPiece);
                                }
                        );
                        SportParsing.getInstance().startParsingTimeOut();
                        SportParsing.getInstance().refreshProgressByCombined();
                        largeCurPacket = 0;
                        largePacketCount = 0;
                        largeReceivedCount = 0;
                        largeReceivedBitmap = 0L;
                        // Piece 1 starts a new buffer and later pieces are appended. For example,
                        // with 3 pieces largeMerged grows after pieces 1 and 2, and the
                        // concatenation is parsed after piece 3.
                        if (curPiece == 1) {
                            largeMerged = BleUtils.byteMerger(largePackets);
                        } else {
                            largeMerged = BleUtils.byteMerger(largeMerged, BleUtils.byteMerger(largePackets));
                        }
                        largePackets = null;
                        // Returning here skips the full reset below, so largeMerged, curPiece and
                        // totalPieces stay for the next piece. The per-piece counters were already
                        // cleared above.
                        if (curPiece < totalPieces) {
                            return;
                        }
                        String[] realData = BleUtils.bytes2HexStringBytes(largeMerged);
                        SportParsing.getInstance().parsing(realData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e.getStackTrace().length > 0) {
                            StackTraceElement traceElement = e.getStackTrace()[0]; // 获取异常的第一个堆栈帧
                            DeviceLogger.logError(TAG, "displayData3 Exception = " + traceElement.getLineNumber() + " calss = " + traceElement.getClassName() + ",msg =" + e);
                        }
                        if (isErrorCallBack())
                            CallBackUtils.errorLogCallBack.onResult("displayData3 " + " Exception e " + e);
                    }
                    // Reached only after the final piece is parsed or after an exception. Both
                    // clear all piece state, so a failed transfer starts from scratch.
                    largeReceivedCount = 0;
                    largeReceivedBitmap = 0L;
                    largeCurPacket = 0;
                    largePacketCount = 0;
                    largePackets = null;
                    curPiece = 0;
                    totalPieces = 0;
                    largeMerged = null;
                }
            }
        });
    }

    /**
     * Drives the upload on PROTOBUF_CHAR_04. 00 00 01 01 means send every packet of the current
     * block. 00 00 01 00 means the block was received, so move to the next block or finish. 00 00
     * 01 05 n n asks for packet n of the current block again, which also restarts the 20 s upload
     * timeout.
     */
    private void handleUploadPacket(byte[] data) {
        ThreadPoolManager.getInstance().execute(() -> {
            if (data != null) {
                try {
                    if (data[0] == 0 && data[1] == 0 && data[2] == 1) {
                        if (data[3] == 1) {
                            uploadDataPieces(); // upload large piece
                        }
                        if (data[3] == 0) {
                            finishUpload();
                        }
                    }
                    if (data[0] == 0 && data[1] == 0 && data[2] == 1 && data[3] == 5) {
                        int errorPackets = BleUtils.byte2Int(Arrays.copyOfRange(data, 4, 6), false);
                        if (errorPackets > 0) {
                            DeviceLogger.logDebug(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_04) + " loses   = The " + errorPackets + "th");
                            lostPackets += 1;
                            // sendIndex is used as the lost-packet count in the loss-rate reports
                            // in finishUpload and uploadTimeoutRunnable.
                            DataUploadManager.getInstance().sendIndex = DataUploadManager.getInstance().sendIndex + 1;
                            DataUploadManager.getInstance().getHandler().removeCallbacksAndMessages(null); // remove previous timeout task
                            DataUploadManager.getInstance().getHandler().postDelayed(uploadTimeoutRunnable, UPLOAD_REMAIN_DELAY_MILLIS + UPLOAD_REMAIN_TIME_OUT); // recount
                            writeUploadData(sendThemePiece(errorPackets, themeCurPiece));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isErrorCallBack())
                        CallBackUtils.errorLogCallBack.onResult("displayData4 " + " Exception e " + e);
                }
            }
        });
    }

    /**
     * Handles voice frames by their first byte. 0 opens a session, stores the sequence value from
     * byte 4 and answers readyAck. 1 is a control frame whose byte 3 selects status 1, 2, 3 or 5;
     * type 2 also appends payload from byte 6. Any other first byte is a data frame with payload
     * from byte 2. The frame whose first byte equals alexaSeq closes the message: it is acked and
     * the whole buffer is delivered through onRawBodyResult.
     */
    private void handleVoicePacket(byte[] data) {
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                int flag = data[0] & 0xFF;
                switch (flag) {
                    case 0: {
                        alexaSeq = data[4];
                        writeDataOfAlexa(BleCommands.readyAck());
                        uiHandler.post(() -> CallBackUtils.voiceCallBack.onStatus(0));
                    }
                    break;
                    case 1:
                        // 数据处理
                        byte[] d = data;
                        int type = d[3] & 0xff;
                        switch (type) {
                            case 1: {
                                writeDataOfAlexa(BleCommands.receivedAck());
                                uiHandler.post(() -> CallBackUtils.voiceCallBack.onStatus(1));
                                break;
                            }
                            case 2: {
                                byte[] tempData = new byte[d.length - 6];
                                System.arraycopy(d, 6, tempData, 0, tempData.length);
                                try {
                                    voiceBuffer.write(tempData);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                uiHandler.post(() -> CallBackUtils.voiceCallBack.onStatus(2));
                                // Within type 2 the immediate ack is sent only when the stored
                                // sequence value is 1.
                                if (alexaSeq == 1) {
                                    writeDataOfAlexa(BleCommands.receivedAck());
                                }
                                break;
                            }
                            case 3: {  //AI语音的结束命令
                                writeDataOfAlexa(BleCommands.receivedAck());
                                uiHandler.post(() -> CallBackUtils.voiceCallBack.onStatus(3));
                                break;
                            }
                            case 5: {
                                writeDataOfAlexa(BleCommands.receivedAck());
                                uiHandler.post(() -> CallBackUtils.voiceCallBack.onStatus(5));
                                break;
                            }
                        }
                        break;
                    default: {
                        byte[] tempData = new byte[data.length - 2];
                        System.arraycopy(data, 2, tempData, 0, tempData.length);
                        try {
                            voiceBuffer.write(tempData);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Called on the pool thread, while the other voice status callbacks are
                        // posted to the main thread.
                        CallBackUtils.voiceCallBack.onStatus(2);
                        // Example with alexaSeq 3: frames starting with 2 and 3 append their
                        // payload, and the one starting with 3 triggers the ack, the delivery and
                        // the buffer reset.
                        if (alexaSeq == data[0]) {
                            writeDataOfAlexa(BleCommands.receivedAck());
                            uiHandler.post(() -> CallBackUtils.voiceCallBack.onRawBodyResult(voiceBuffer.toByteArray()));
                            voiceBuffer.reset();
                        }
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (isErrorCallBack())
                    CallBackUtils.errorLogCallBack.onResult("displayData5 " + " Exception e " + e);
            }
        });
    }

    /**
     * Callback for the extra connection that connect() opens to the hard-coded address when
     * useAltGatt is set. Each handled callback closes the gatt it receives, so that connection
     * ends on its first event.
     */
    public class GattCallback extends BluetoothGattCallback {

        public GattCallback(BluetoothService mainServiceRef) {
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            DeviceLogger.logDebug(TAG, "onConnectionStateChange " + status + " -> " + newState);
            gatt.close();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            DeviceLogger.logDebug(TAG, "onServicesDiscovered " + status);
            gatt.close();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            DeviceLogger.logDebug(TAG, "onCharacteristicWrite ");
            super.onCharacteristicWrite(gatt, characteristic, status);
            gatt.close();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            gatt.close();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            long currentTime = System.currentTimeMillis();
            long timeSpent = currentTime - lastWriteTime;
            DeviceLogger.logWarn(TAG, "enableNotification  = " + (status == BluetoothGatt.GATT_SUCCESS ? "SUCCESS" : "FAILED") + " time = " + timeSpent + "ms");
            super.onDescriptorWrite(gatt, descriptor, status);
            gatt.close();
        }
    }

    /**
     * 扫描设备的回调监听
     */
    private final SimpleScanCallback scanListener = new SimpleScanCallback() {
        @Override
        public void onBleScan(List<ScanResult> results) {
            DeviceLogger.logDebug(TAG, "onBleScan size = " + results.size());
            if (Build.VERSION.SDK_INT >= 31) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    DeviceLogger.logInfo(TAG, "onBleScan missing permissions:android.permission.BLUETOOTH_CONNECT");
                    return;
                }
            }
            for (ScanResult scanResult : results) {
                ScanDeviceBean cachedBluetoothDevice = new ScanDeviceBean(scanResult);
                String name = cachedBluetoothDevice.name;
                if (name != null && name.length() > 0) {
                    if (scanCallback != null) {
                        scanCallback.onBleScan(cachedBluetoothDevice);
                    } else {
                        if (cachedBluetoothDevice.address.equalsIgnoreCase(bindAddress)) {
                            DeviceLogger.logInfo(TAG, "onBleScan mac is found");
                        }
                    }
                }
            }
        }

        @Override
        public void onBleScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }

        @Override
        public void onBleScanStop(MyBleScanState scanState) {
            DeviceLogger.logError(TAG, "onBleScanStop Exception");
        }

    };

    /**
     * Posted by connect() after DELAYED_SCAN_TIME on a first real attempt. It creates the scanner
     * on demand, starts a scan only when none is running, and arms stopScanRunnable to end it
     * after SCAN_PERIOD_BLE_SERVICE.
     */
    private Runnable startScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanner == null) {
                scanner = new NordicsemiBleScanner(BluetoothService.this, scanListener);
            }
            if (!scanner.isScanning()) {
                scanner.onStopBleScan();
                scanner.onStartBleScan();
                scanTimeoutHandler.removeCallbacksAndMessages(null);
                scanTimeoutHandler.postDelayed(stopScanRunnable, BleCommonAttributes.SCAN_PERIOD_BLE_SERVICE);
            }
        }
    };
    /**
     * Ends the scan started by startScanRunnable and clears any other pending stop.
     */
    private Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            DeviceLogger.logDebug(TAG, "stopScanDeviceRunnable ");
            scanTimeoutHandler.removeCallbacksAndMessages(null);
            if (scanner != null) {
                scanner.onStopBleScan();
            }
        }
    };

    /**
     * 延迟后以修改mac值方式重连
     */
    public void changeDeviceGatt() {
        DeviceLogger.logWarn(TAG, "changeDeviceGatt()");
        connecting = false;
        uiHandler.postDelayed(() -> {
            connectRetryCount = 0;
            removeConnectTimeOutHandler();
            if (stateCallback != null) {
                stateCallback.onConnectState(4);
            }
            reconnectAfterError();
        }, BleCommonAttributes.DELAYED_CHANGE_GATT_TIME);
    }

    /**
     * Posted with CONNECT_TIMEOUT after connectGatt and with DISCOVER_SERVICES_TIME_OUT after a
     * link comes up. A timeout while STATE_CONNECTED means discovery stalled and gets a full
     * disconnect and reconnect; otherwise connect() is retried, and it closes the old gatt itself.
     */
    Runnable connectTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            DeviceLogger.logDebug(TAG, "connectTimeOutRunnable  ");
            if (connectState == BluetoothGatt.STATE_CONNECTED) {
                DeviceLogger.logInfo(TAG, "connectTimeOutRunable device connect state = true");
                reconnectAfterError();
                return;
            }
            removeConnectTimeOutHandler();
            reconnectDevice(bindName, bindAddress);
        }
    };

    /**
     * Incremented once per connectGatt call. At CONNECT_TIMES or more, connect() uses the
     * hard-coded address and resets it. If CONNECT_TIMES were 3, three timed-out attempts bring it
     * to 3, so the fourth call switches address, resets to 0 and its own attempt makes it 1. A
     * success resets it to 0.
     */
    private int connectRetryCount = 0; // 重试的次数
    /**
     * Set to STATE_CONNECTED only by the connection callback and back to disconnected in
     * disconnect(). cmdRunnable sends nothing unless it is connected, and disconnect() reports
     * state 0 only when leaving it.
     */
    private int connectState = BluetoothGatt.STATE_DISCONNECTED;

    /**
     * <p>连接设备
     */
    public void connect(String name, String mac) {
        synchronized (this) {
            if (Build.VERSION.SDK_INT >= 31) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    DeviceLogger.logInfo(TAG, "missing permissions:android.permission.BLUETOOTH_CONNECT");
                    return;
                }
            }
            DeviceLogger.logError(TAG, "connect name = " + name + " address = " + mac + " isConnecting " + connecting);
            if (isErrorCallBack()) CallBackUtils.errorLogCallBack.onResult("connect name = " + name + " address = " + mac + " isConnecting " + connecting);
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mac)) {
                DeviceLogger.logDebug(TAG, "connect cancel, name or address is empty");
                return;
            }
            if (connecting && TextUtils.equals(bindName, name) && TextUtils.equals(bindAddress, mac)) {
                DeviceLogger.logDebug(TAG, "connect cancel, already connecting");
                return;
            }
            // Stored upper-case because BluetoothAdapter.getRemoteDevice rejects addresses with
            // lower-case hex digits.
            bindAddress = mac.toUpperCase();
            bindName = name;
            // Closes the previous gatt and empties the command queue before the new attempt. It
            // also cancels a delayed connect still pending from an earlier call.
            disconnect();
            try {
                BluetoothDevice device;
                if (connectRetryCount >= BleCommonAttributes.CONNECT_TIMES) {
                    device = bluetoothAdapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
                    DeviceLogger.logDebug(TAG, "connect() timeOutNum >=3 change Gatt");
                    connectRetryCount = 0;
                } else { // 直接取缓存设备方式连接
                    device = bluetoothAdapter.getRemoteDevice(mac.toUpperCase());
                }
                if (device == null) {
                    DeviceLogger.logError(TAG, "connect device  == null");
                    connecting = false;
                    refreshDeviceCache();
                    reconnectAfterError();
                } else {
                    if (stateCallback != null) {
                        stateCallback.onConnectState(1);// 连接中状态
                    }
                    connecting = true;//开始连接
                    // A scan is scheduled only on the first attempt to the real address, so
                    // retries do not restart it.
                    if (!TextUtils.equals(device.getAddress(), "AA:BB:CC:DD:EE:FF") && connectRetryCount == 0) {
                        delayedScanHandler.removeCallbacksAndMessages(null);
                        delayedScanHandler.postDelayed(startScanRunnable, BleCommonAttributes.DELAYED_SCAN_TIME);
                    }
                    BluetoothDevice finalDevice = device;
                    connectDelayHandler.removeCallbacksAndMessages(null);
                    connectDelayHandler.postDelayed(() -> {
                        // Connecting to the hard-coded address also schedules changeDeviceGatt,
                        // which later rebuilds the link to the real address with the retry count
                        // reset.
                        if (TextUtils.equals(finalDevice.getAddress(), "AA:BB:CC:DD:EE:FF")) {
                            changeDeviceGatt();
                        }
                        BluetoothGatt bluetoothGatt2 = null;
                        // One-shot: after an enable timeout, an extra connection to the hard-coded
                        // address is opened with GattCallback before the real one and closed at
                        // the end of this runnable.
                        if (useAltGatt) {
                            useAltGatt = false;
                            BluetoothDevice fakeDevice = bluetoothAdapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");  // 伪造这个device实体，在该mac上重连
                            GattCallback gattCallbackTemp = new GattCallback(BluetoothService.this);
                            if (fakeDevice != null) {
                                bluetoothGatt2 = fakeDevice.connectGatt(context, false, gattCallbackTemp);
                            }
                        }
                        connectRetryCount++;
                        // LE transport is forced from API 23, and the 1M PHY as well from API 26.
                        // Older releases use the plain overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            bluetoothGatt = finalDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            bluetoothGatt = finalDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                        } else {
                            bluetoothGatt = finalDevice.connectGatt(context, false, gattCallback);
                        }
                        DeviceLogger.logDebug(TAG, Thread.currentThread().getName() + "," + bluetoothGatt + "connect device  = " + finalDevice.getName() + ", Address:" + finalDevice.getAddress() + ", BondState:" + finalDevice.getBondState() + ", Type:" + finalDevice.getType());
                        ConnectTrackingUtils.resetBuffer();
                        ConnectTrackingUtils.appendLog("connect name : " + name + " address : " + mac + "connect device  = " + finalDevice.getName() + ", Address:" + finalDevice.getAddress() + ", BondState:" + finalDevice.getBondState() + ", Type:" + finalDevice.getType());
                        DisReasonUtils.getInstance().appendReason(TAG, "connect name = " + name + " address = " + mac + "connect device  = " + finalDevice.getName() + ", Address:" + finalDevice.getAddress() + ", BondState:" + finalDevice.getBondState() + ", Type:" + finalDevice.getType());
                        // The connect timeout is armed only after connectGatt returns, so the
                        // DELAYED_CONNECT_TIME wait does not count against it.
                        removeConnectTimeOutHandler();
                        connectTimeOutHandler.postDelayed(connectTimeOutRunnable, BleCommonAttributes.CONNECT_TIMEOUT);
                        if (bluetoothGatt2 != null) {
                            bluetoothGatt2.close();
                        }
                    }, BleCommonAttributes.DELAYED_CONNECT_TIME);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DeviceLogger.logError(TAG, "connect device  Exception e " + e);
                if (isErrorCallBack())
                    CallBackUtils.errorLogCallBack.onResult("connect device  Exception e " + e);
                refreshDeviceCache();
                connectDelayHandler.postDelayed(() -> reconnectAfterError(), BleCommonAttributes.DELAYED_CONNECT_TIME);
            }
        }
    }

    /**
     * 使用Refresh方法,刷新BluetoothGatt的Cache
     */
    public boolean refreshDeviceCache() {
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    DeviceLogger.logInfo(TAG, "missing permissions:android.permission.BLUETOOTH_CONNECT");
                    return false;
                }
            }
            if (bluetoothGatt != null) {
                DeviceLogger.logDebug(TAG, "refreshDeviceCache refreshing device mBluetoothGatt = " + bluetoothGatt);
                BluetoothGatt localBluetoothGatt = bluetoothGatt;
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    return ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                }
            }
        } catch (Exception localException) {
            DeviceLogger.logError(TAG, "An exception occured while refreshing device");
        }
        return false;
    }

    /**
     * Overwrites the bind info as given (no upper-casing) and clears connecting so connect()'s
     * same-device check lets the attempt through.
     */
    public void reconnectDevice(String name, String address) {
        DeviceLogger.logWarn(TAG, "reconnectDevice bindName=" + bindName + " bindAddress=" + bindAddress);
        bindAddress = address;
        bindName = name;
        connecting = false;
        connect(name, address);
    }

    /**
     * <p>手机蓝牙的连接的状态
     *
     * @return boolean true | false
     */
    public boolean isConnect() {
        return connected;
    }

    /**
     * 正在连接中
     */
    public boolean isConnecting() {
        return connecting;
    }

    /**
     * <p>绑定过的设备的mac地址
     *
     * @return String
     */
    public static String getBindAddress() {
        return bindAddress;
    }

    /**
     * <p>绑定过的设备的名称
     *
     * @return String
     */
    public static String getBindName() {
        return bindName;
    }

    public void setBleStateCallBack(BleStateCallBack stateCallback) {
        this.stateCallback = stateCallback;
    }

    /**
     * Registering a callback switches scanListener from only logging to forwarding every named
     * result. No scan timeout is armed here, so the scan runs until stopDevice or a connection
     * stops it.
     */
    public void scanDevice(ScanDeviceCallBack scanCallback) {
        this.scanCallback = scanCallback;
        DeviceLogger.logWarn(TAG, "start scan device");
        if (scanner == null) {
            scanner = new NordicsemiBleScanner(this, scanListener);
        }
        scanner.onStartBleScan();
    }

    /**
     * Creates the scanner if needed just to stop it, then clears the callback so later results are
     * only logged.
     */
    public void stopDevice() {
        if (scanner == null) {
            scanner = new NordicsemiBleScanner(this, scanListener);
        }
        scanner.onStopBleScan();
        this.scanCallback = null;
    }

    /**
     * @param service             服务UUID
     * @param characteristicWrite 写入的特征UUID
     */
    public void writeCharacteristic(byte[] data, UUID service, UUID characteristicWrite) {

        if (Build.VERSION.SDK_INT >= 31) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                DeviceLogger.logInfo(TAG, "missing permissions:android.permission.BLUETOOTH_CONNECT");
                return;
            }
        }
        try {
            if (bluetoothGatt == null) return;
            BluetoothGattService s = bluetoothGatt.getService(service);
            if (s == null) return;
            BluetoothGattCharacteristic c = s.getCharacteristic(characteristicWrite);
            if (c == null) return;
            if (writeDelay > 0 && writeDelay <= 200) {
                try {
                    Thread.sleep(writeDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            c.setValue(data);
            boolean success = bluetoothGatt.writeCharacteristic(c);
            int failNum = 0;
            int i = 1;
            while (i <= RESEND_TIME && !success) {
                failNum++;
                try {
                    Thread.sleep(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                success = bluetoothGatt.writeCharacteristic(c);
                i++;
            }
            DeviceLogger.logInfo(TAG, BleUuids.uuidToName(characteristicWrite) + " write   = " + BleUtils.bytes2HexString(data) + (success ? "" : " status = false") + (failNum > 0 ? " failNum = " + failNum : ""));
        } catch (Exception ex) {
            ex.printStackTrace();
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult(characteristicWrite + "writeCharacteristic Exception = " + ex);
        }
    }

    /**
     * Log tag prefix for failures in writeDataOfAlexa.
     */
    private final String DATA_ALEXA = "alexa_tag";


    /**
     * Same write-and-retry sequence as writeCharacteristic, aimed at PROTOBUF_CHAR_05 of
     * BASE_16186F00. Exceptions are only logged.
     */
    public void writeDataOfAlexa(byte[] data) {
        try {
            if (bluetoothGatt == null) {
                return;
            }
            BluetoothGattService service_ai = bluetoothGatt.getService(BleUuids.BASE_16186F00);
            if (service_ai == null) {
                return;
            }
            BluetoothGattCharacteristic characteristicWrite = service_ai.getCharacteristic(BleUuids.PROTOBUF_CHAR_05);
            if (characteristicWrite == null) {
                return;
            }
            if (writeDelay > 0 && writeDelay <= 200) {
                try {
                    Thread.sleep(writeDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            characteristicWrite.setValue(data);
            boolean success = bluetoothGatt.writeCharacteristic(characteristicWrite);
            int failNum = 0;
            int i = 1;
            while (i <= RESEND_TIME && !success) {
                failNum++;
                try {
                    Thread.sleep(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                success = bluetoothGatt.writeCharacteristic(characteristicWrite);
                i++;
            }
            DeviceLogger.logInfo(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_05) + " write   = " + BleUtils.bytes2HexString(data) + (success ? "" : " status = false") + (failNum > 0 ? " failNum = " + failNum : ""));
        } catch (Exception e) {
            e.printStackTrace();
            DeviceLogger.logWarn(DATA_ALEXA + "SEND", "send data exception is " + e.getMessage());
        }
    }

    /**
     * Null unless startForegroundNotification ran with a non-empty title and content.
     */
    public Notification getNotification() {
        return notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * 开始分包上传数据
     *
     * @param name
     * @param bytes
     */
    void startUpload(String name, byte[] bytes) {
        uploadStartTime = System.currentTimeMillis();
        uploadDataSize = bytes.length;
        lostPackets = 0;
        setThemeCurPiece(0);
        //初始化切包数据
        DataUploadManager.getInstance().initUpload(name, bytes);
        startUploadThemePiece();
    }

    /***
     * 创建前台服务通知
     */
    private void startForegroundNotification() {
        try {
            if (TextUtils.isEmpty(notificationTitle) || TextUtils.isEmpty(notificationContent)) {
                return;
            }
            Intent clickIntent = new Intent(getApplicationContext(), NotificationClickReceiver.class);
            clickIntent.setAction("CLICK_NOTIFICATION");
            Notification notification = NotificationUtils.buildNotification(this, notificationTitle, notificationContent, notificationIcon, clickIntent);
            startForeground(getClass().hashCode(), notification);
            this.notification = notification;
            notificationId = getClass().hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new value takes effect with the next command header and packet slicing in cmdRunnable,
     * sendCmdPackets and resendPacket.
     */
    public void setMTU(int mtuValue) {
        DeviceLogger.logDebug(TAG, "mtu --- " + mtuValue);
        mtu = mtuValue;
    }

    public static int getMTU() {
        return mtu;
    }

    /**
     * stopForeground(true) also removes the notification. The same title and content check as
     * startForegroundNotification keeps the two paired.
     */
    public void removeNotification() {
        if (!TextUtils.isEmpty(notificationTitle) && !TextUtils.isEmpty(notificationContent)) {
            stopForeground(true);
        }
    }

    @Override
    public void onDestroy() {
        // release() runs first while the service and its handlers still exist.
        release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    /**
     * Refreshes the cache before disconnect(), because refresh needs bluetoothGatt, which
     * disconnect() nulls. It then clears every handler, stops the command thread by clearing its
     * flag and interrupting its sleep, and stops the silent player. Failures are reported, not
     * thrown.
     */
    private void release() {
        try {
            refreshDeviceCache();
            disconnect();
            removeNotification();
            if (scanner != null) {
                scanner.onStopBleScan();
                scanner = null;
                scanCallback = null;
            }
            stateCallback = null;
            if (connectTimeOutHandler != null) {
                connectTimeOutHandler.removeCallbacksAndMessages(null);
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
            if (enableTimeoutHandler != null) {
                enableTimeoutHandler.removeCallbacksAndMessages(null);
            }
            if (delayedScanHandler != null) {
                delayedScanHandler.removeCallbacksAndMessages(null);
            }
            if (scanTimeoutHandler != null) {
                scanTimeoutHandler.removeCallbacksAndMessages(null);
            }
            if (connectDelayHandler != null) {
                connectDelayHandler.removeCallbacksAndMessages(null);
            }
            cmdThreadRunning = false;
            if (cmdThread != null) {
                cmdThread.interrupt();
                cmdThread = null;
            }
            stopSilence();
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult("release " + " Exception e " + e);
        }
    }

    /**
     * Maximum write retries in the three write methods. With the growing sleep this gives up to
     * 5050 ms of waiting per write.
     */
    private static final int RESEND_TIME = 100;
    /**
     * Synchronised list because the discovery thread fills and pops it while onDescriptorWrite
     * checks its size on the callback thread.
     */
    private final List<BluetoothGattCharacteristic> characteristicQueue = Collections.synchronizedList(new ArrayList<BluetoothGattCharacteristic>());
    /**
     * enableDone ends the enable loop. notificationEnabled lets it pop the next characteristic.
     * initSuccess decides whether initialisation runs afterwards. The loop thread,
     * onDescriptorWrite and enableTimeoutRunnable all set these.
     */
    private boolean enableDone = false;
    private boolean notificationEnabled = false;
    private BluetoothGattCharacteristic currentCharacteristic; // 当前使能的通道
    private boolean initSuccess = true;
    private long lastWriteTime = 0L;

    /**
     * Called at the start of each discovery so the enable loop starts with an empty queue and no
     * finish or failure carried over.
     */
    private void resetCharacteristics() {
        characteristicQueue.clear();
        enableDone = false;
        initSuccess = true;
    }

    /**
     * 通道使能超时后，下次连接时使用备用连接
     */
    private boolean useAltGatt = false;
    /**
     * Fires when one descriptor write takes longer than ENABLE_CHARACTERISTIC_TIME_OUT. It ends
     * the loop as a failure, marks the next connect to add the extra connection, then refreshes
     * the cache and rebuilds the link.
     */
    private final Runnable enableTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            DeviceLogger.logWarn(TAG, " enableNotification channel timeout ");
            if (isErrorCallBack()) CallBackUtils.errorLogCallBack.onResult("enableNotification channel timeout");
            useAltGatt = true;
            initSuccess = false;
            notificationEnabled = false;
            enableDone = true;
            refreshDeviceCache();
            reconnectAfterError();
        }
    };

    /**
     * <p>
     * 对指令进行分包并发送
     */
    private void sendCmdPackets() {
        byte[] cmd = currentCmd;
        if (cmd == null || cmd.length == 0) {
            DeviceLogger.logInfo(TAG, "sendBleData2 send   = null");
            return;
        }
        int cmd_id = -1;
        try {
            try {
                // The id is only for bookkeeping. If parsing fails it stays -1 and the body is
                // still sent.
                cmd_id = WearProtos.SEWear.parseFrom(cmd).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (BleCommands.cmdPacketCount == 1) {
                writeCharacteristic(BleCommands.cmdDataPacket(currentCmd, 1), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_02);
            } else {
                int length = mtu - 2;
                for (int i = 1; i < BleCommands.cmdPacketCount + 1; i++) {
                    byte[] cmdPiece;
                    int length2;
                    if (i == BleCommands.cmdPacketCount) {
                        length2 = currentCmd.length - (i - 1) * length;
                        cmdPiece = new byte[length2];
                    } else {
                        length2 = length;
                        cmdPiece = new byte[length];
                    }
                    System.arraycopy(currentCmd, (i - 1) * length, cmdPiece, 0, length2);
                    writeCharacteristic(BleCommands.cmdDataPacket(cmdPiece, i), BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_02);
                }
            }
            // currentCmd is read again because another thread may have cleared it during the
            // writes. Then there is nothing left to finish or time.
            if (currentCmd == null || currentCmd.length <= 0) {
                return;
            }

            if (cmd_id == 21 || cmd_id == 17) { // 消息发送完成后清理消息
                if (cmdQueue.size() > 0 && currentCmd == cmdQueue.get(0)) {
                    cmdQueue.remove(0);
                }
                currentCmd = null;
                cmdReady = true;
                ParsingStateManager.callbackState(cmd_id, CommonProtos.SEErrorCode.NO_ERROR);
            } else {
                ParsingStateManager.startTimeOut(cmd_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ParsingStateManager.callbackState(cmd_id, CommonProtos.SEErrorCode.SET_FAILED);
            DeviceLogger.logInfo(TAG, "sendBleData2 Exception = " + e);
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult("sendBleData2 " + " Exception e " + e);
        } finally {
            // Always set, even after an exception, so handleSmallPacket may release the slot when
            // the reply arrives.
            cmdSent = true;
        }
    }

    /**
     * Every error report in this class goes through this check, so with no errorLogCallBack set
     * those reports are dropped.
     */
    public boolean isErrorCallBack() {
        return CallBackUtils.errorLogCallBack != null;
    }

    /**
     * Empties the queue, including a head that is in flight, but leaves currentCmd and cmdReady as
     * they are.
     */
    public void cleanCmdList() {
        cmdQueue.clear();
    }

    // 状态
    private static boolean cmdReady = false; // true:可以发送下一条指令
    /**
     * True once sendCmdPackets has written every packet of the current command; handleSmallPacket
     * frees the slot only then.
     */
    private static boolean cmdSent = false;
    /**
     * Timeouts of the current command. The second one drops it and a matching reply clears it.
     */
    private static int cmdTimeOutCount = 0;
    /**
     * Set when a header is sent and refreshed by every large-packet frame. 0 after resetState
     * turns the timeout check off.
     */
    private long lastCmdSentTime = 0;
    /**
     * The head is the command in flight and stays queued until its reply, its timeout or a
     * buffer-full ack removes it. Removal compares array references, so the same byte array queued
     * twice counts as two entries.
     */
    private final List<byte[]> cmdQueue = Collections.synchronizedList(new ArrayList<byte[]>());  // 待发送的命令
    private Thread cmdThread = null;
    private boolean cmdThreadRunning = true;
    /**
     * Polls every CMD_THREAD_SLEEP_TIME and sends nothing unless connected. When the slot is free
     * it makes the queue head currentCmd and writes its header built from mtu; the body follows
     * when handleCmdAck sees the device's ready ack. While busy it checks the timeout: the first
     * timeout re-opens the slot so the same head is sent again, and the second drops it. Id 48 is
     * dropped on its first timeout.
     */
    Runnable cmdRunnable = new Runnable() {
        @Override
        public void run() {
            while (cmdThreadRunning) {
                try {
                    // An interrupt from release() ends this sleep with an exception, which is
                    // logged. The loop then sees cmdThreadRunning false and exits.
                    Thread.sleep(BleCommonAttributes.CMD_THREAD_SLEEP_TIME);
                    if (connectState != BluetoothGatt.STATE_CONNECTED) {
                        continue;
                    }
                    if (cmdReady) {
                        if (cmdQueue.size() > 0) { // 有待发送指令
                            DeviceLogger.logDebug(TAG, "CMDThread send size = " + cmdQueue.size());
                            currentCmd = cmdQueue.get(0);
                            cmdReady = false;
                            cmdSent = false;
                            lastCmdSentTime = System.currentTimeMillis();
                            byte[] tempCmd = BleCommands.cmdHeaderPacket(mtu, currentCmd);
                            writeCharacteristic(tempCmd, BleUuids.BASE_16186F00, BleUuids.PROTOBUF_CHAR_02);
                        }
                        continue;
                    }
                    //检查指令包发送是否超时
                    if (lastCmdSentTime != 0 && Math.abs(System.currentTimeMillis() - lastCmdSentTime) > BleCommonAttributes.SINGLE_CMD_TIME_OUT) {
                        DeviceLogger.logError(TAG, "process_cmd_runnable send cmd time out");
                        cmdTimeOutCount++;
                        int cmdId = -1;
                        try {
                            cmdId = WearProtos.SEWear.parseFrom(currentCmd).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (cmdId == 48 || cmdTimeOutCount == 2) { // 超时两次，清理掉本条cmd，以使后续cmd可用
                            if (cmdQueue.size() > 0 && currentCmd == cmdQueue.get(0)) {
                                cmdQueue.remove(0);
                            }
                            currentCmd = null;
                            cmdTimeOutCount = 0;
                        }
                        cmdReady = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isErrorCallBack())
                        CallBackUtils.errorLogCallBack.onResult("process_cmd_runnable " + " Exception e " + e);
                }
            }
        }
    };

    /**
     * 当前正在发送的指令
     */
    private byte[] currentCmd = null;

    /**
     * Appends to the queue; the command goes out after all earlier ones once the link is ready.
     * Commands still queued when the link drops are discarded by resetState.
     */
    public void writeCmd(byte[] cmd) {
        synchronized (this) {
            cmdQueue.add(cmd);
        }
    }

    /**
     * <p>
     * 将命令插到发送队列头,使得快速优先发出；在发送队列未空的情况下，需要判断当前指令的发送状态。
     *
     * @param command 命令
     */
    @SuppressWarnings("unused")
    public void writePrioritizedCmd(byte[] command) {
        synchronized (this) {
            if (cmdQueue.size() > 0) {
                cmdQueue.add(cmdReady ? 0 : 1, command);
            } else {
                cmdQueue.add(command);
            }
        }
    }

    /**
     * Moves to the next block and arms the 20 s upload timeout. Every block except the last has
     * packetsPerBlock packets. For example, with 5 blocks, blocks 1-4 use packetsPerBlock and
     * block 5 uses lastBlockPackets. The packet count is then announced on PROTOBUF_CHAR_04 from a
     * pool thread. The packets go out when the 00 00 01 01 message reaches handleUploadPacket.
     */
    public void startUploadThemePiece() {
        themeCurPiece++;
        DataUploadManager.getInstance().isUploading = true;
        if (DataUploadManager.getInstance().packetCount - themeCurPiece >= 1) {
            pieceCount = DataUploadManager.getInstance().packetsPerBlock;
        } else {
            pieceCount = DataUploadManager.getInstance().lastBlockPackets;
        }
        DeviceLogger.logInfo(TAG, "upload large piece" + " = " + DataUploadManager.getInstance().packetCount + " - " + themeCurPiece);
        DataUploadManager.getInstance().getHandler().removeCallbacksAndMessages(null); // remove previous timeout runnable
        DataUploadManager.getInstance().getHandler().postDelayed(uploadTimeoutRunnable, UPLOAD_REMAIN_DELAY_MILLIS + UPLOAD_REMAIN_TIME_OUT); // remain 20s
        ThreadPoolManager.getInstance().execute(() -> writeUploadData(buildAckBytes(pieceCount)));
    }

    /**
     * pieceCount is the number of packets in the current block. themeCurPiece is the 1-based block
     * number, 0 before the first block starts.
     */
    private int pieceCount = 0;
    private int themeCurPiece = 0;

    /**
     * Runs when the device confirms a block. It starts the next block, or after the last one
     * reports success, clears isUploading and logs speed. Example: 2 resent packets over 10 blocks
     * gives a loss rate of 0.20. 204800 bytes in 4000 ms gives 200 KB / 4 s = 50 kb/s.
     */
    private void finishUpload() {
        if (themeCurPiece == DataUploadManager.getInstance().packetCount) { // upload success
            if (isErrorCallBack() && DataUploadManager.getInstance().packetCount != 0) {
                double losePacketRate = (DataUploadManager.getInstance().sendIndex * 1.0) / DataUploadManager.getInstance().packetCount;
                if (losePacketRate > 0)
                    CallBackUtils.errorLogCallBack.onResult("丢包 -- 丢包数量: " + DataUploadManager.getInstance().sendIndex + ",总包数: " + DataUploadManager.getInstance().packetCount + ",丢包率 -- " + String.format("%.2f", losePacketRate));
            }
            if (CallBackUtils.uploadBigDataListener != null) {
                uiHandler.post(() -> {
                    CallBackUtils.uploadBigDataListener.onSuccess();
                    DataUploadManager.getInstance().getHandler().removeCallbacksAndMessages(null);
                });
            }
            DataUploadManager.getInstance().isUploading = false;
            try {
                long time = System.currentTimeMillis() - uploadStartTime;
                float speed = uploadDataSize / 1024.0f / (time / 1000.0f);
                DeviceLogger.logInfo(TAG, "sent successfully   = time : " + time + " ms, data size : " + UnitConversionUtils.formatSize(uploadDataSize) + ", speed : " + UnitConversionUtils.formatDecimal(speed) + " kb/s, lost packets : " + lostPackets);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startUploadThemePiece();
        }
    }

    /**
     * Upload statistics for the final log: start time, total bytes and count of resent packets.
     * startUpload resets them.
     */
    private long uploadStartTime = 0;
    private long uploadDataSize = 0;
    private int lostPackets = 0;

    public void setThemeCurPiece(int i) {
        themeCurPiece = i;
    }


    /**
     * Builds one upload packet. Packet 1 gets the header [1, 0, total blocks low, high, block low,
     * high]; later packets get [n, 0], only the low byte of n. Packet 1 carries firstPacketSize
     * bytes and later packets firstPacketSize + 4, so every full frame is 6 + F bytes. Block k
     * starts at (k-1)*blockSize. Example with F = 238: packet 1 copies 238 bytes, packet 2 242
     * bytes from offset 238, packet 3 from 480.
     */
    public byte[] sendThemePiece(int currentPacket, int currentPiece) {
        byte[] cmd;
        if (currentPacket == 1) {
            cmd = new byte[]{(byte) currentPacket, 0, (byte) (DataUploadManager.getInstance().packetCount & 0xff), (byte) (DataUploadManager.getInstance().packetCount >> 8 & 0xff), (byte) (currentPiece & 0xff), (byte) (currentPiece >> 8 & 0xff)};
        } else {
            cmd = new byte[]{(byte) currentPacket, 0};
        }
        byte[] data;
        int index;
        if (currentPiece < DataUploadManager.getInstance().packetCount) {
            if (currentPacket == 1) {
                data = new byte[DataUploadManager.getInstance().firstPacketSize];
                index = (currentPiece - 1) * DataUploadManager.getInstance().blockSize;
            } else {
                data = new byte[DataUploadManager.getInstance().firstPacketSize + 4];
                index = (currentPiece - 1) * DataUploadManager.getInstance().blockSize + DataUploadManager.getInstance().firstPacketSize + (currentPacket - 2) * (DataUploadManager.getInstance().firstPacketSize + 4);
            }
            System.arraycopy(DataUploadManager.getInstance().uploadBuffer, index, data, 0, data.length);
        } else {
            if (currentPacket == 1) {
                index = (currentPiece - 1) * DataUploadManager.getInstance().blockSize;
                int length = DataUploadManager.getInstance().totalLength - (currentPiece - 1) * DataUploadManager.getInstance().blockSize;
                if (DataUploadManager.getInstance().lastBlockPackets == currentPacket) {
                    data = new byte[length];
                } else {
                    data = new byte[DataUploadManager.getInstance().firstPacketSize];
                }
            } else {
                index = (currentPiece - 1) * DataUploadManager.getInstance().blockSize + DataUploadManager.getInstance().firstPacketSize + (currentPacket - 2) * (DataUploadManager.getInstance().firstPacketSize + 4);
                int length = DataUploadManager.getInstance().totalLength - index;
                if (DataUploadManager.getInstance().lastBlockPackets == currentPacket) {
                    data = new byte[length];
                } else {
                    data = new byte[DataUploadManager.getInstance().firstPacketSize + 4];
                }
            }
            System.arraycopy(DataUploadManager.getInstance().uploadBuffer, index, data, 0, data.length);
        }
        byte[] dest = new byte[cmd.length + data.length];
        System.arraycopy(cmd, 0, dest, 0, cmd.length);
        System.arraycopy(data, 0, dest, cmd.length, data.length);
        return dest;
    }

    /**
     * Same write-and-retry sequence as writeCharacteristic, aimed at PROTOBUF_CHAR_04. Only
     * control frames starting 00 00 are logged. Data packets start with a packet number of at
     * least 1 and are not logged.
     */
    private void writeUploadData(byte[] data) {
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    DeviceLogger.logInfo(TAG, "missing permissions:android.permission.BLUETOOTH_CONNECT");
                    return;
                }
            }
            if (bluetoothGatt == null) return;
            BluetoothGattService service_ai = bluetoothGatt.getService(BleUuids.BASE_16186F00);
            if (service_ai == null) return;
            BluetoothGattCharacteristic characteristicWrite = service_ai.getCharacteristic(BleUuids.PROTOBUF_CHAR_04);
            if (characteristicWrite == null) return;
            if (writeDelay > 0 && writeDelay <= 200) {
                try {
                    Thread.sleep(writeDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            characteristicWrite.setValue(data);
            boolean success = bluetoothGatt.writeCharacteristic(characteristicWrite);
            int failNum = 0;
            int i = 1;
            while (i <= RESEND_TIME && !success) {
                failNum++;
                try {
                    Thread.sleep(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                success = bluetoothGatt.writeCharacteristic(characteristicWrite);
                i++;
            }
            if (data != null && data.length > 2 && (data[0] == 0 && data[1] == 0)) {
                DeviceLogger.logInfo(TAG, BleUuids.uuidToName(BleUuids.PROTOBUF_CHAR_04) + " write   = " + BleUtils.bytes2HexString(data) + (success ? "" : " status = false") + (failNum > 0 ? " failNum = " + failNum : ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DeviceLogger.logInfo(TAG, "writeCharacteristic Exception = " + e);
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult("writeCharacteristic " + " Exception e " + e);
        }
    }

    /**
     * The upload timeout is armed as 0 + 20000 ms, restarted at each block start and each packet
     * resend.
     */
    private static final int UPLOAD_REMAIN_TIME_OUT = 20000;
    private static final int UPLOAD_REMAIN_DELAY_MILLIS = 0;

    /**
     * Runs on DataUploadManager's handler when no progress came within the timeout, or at once
     * when disconnect() interrupts an upload. isUploading is cleared only when a listener is
     * registered.
     */
    private final Runnable uploadTimeoutRunnable = () -> {
        if (isErrorCallBack()) {
            try {
                if (DataUploadManager.getInstance().packetCount != 0) {
                    double losePacketRate = (DataUploadManager.getInstance().sendIndex * 1.0) / DataUploadManager.getInstance().packetCount;
                    if (losePacketRate > 0) {
                        CallBackUtils.errorLogCallBack.onResult("丢包 -- 丢包数量: " + DataUploadManager.getInstance().sendIndex + ",总包数: " + DataUploadManager.getInstance().packetCount + ",丢包率 -- " + String.format("%.2f", losePacketRate));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (CallBackUtils.uploadBigDataListener != null) {
            CallBackUtils.uploadBigDataListener.onTimeout();
            DataUploadManager.getInstance().isUploading = false;
        }
    };

    /**
     * One slot per small packet, index = packet number - 1, allocated by each header frame.
     */
    private byte[][] packetBuffers = null;
    private int receivedCount = 0;    // 已接受的小包数量
    private int packetCount = 0;      // 小包总量
    private int curPacket = 0;        // 当前的小包
    private byte[] mergedData = null; // 合并后的数据
    /**
     * Bit i set means small packet i+1 arrived; a complete set of 3 is 0b111.
     */
    private long receivedBitmap = 0L;

    /**
     * Frees the command slot when the current command has id 119. Without a call here that command
     * waits for a matching small reply or for the command timeout.
     */
    public void sportSingleCompleted() {
        try {
            if (currentCmd != null && WearProtos.SEWear.parseFrom(currentCmd).getId() == 119) { // 运动结束
                if (cmdQueue.size() > 0 && currentCmd == cmdQueue.get(0)) {
                    cmdQueue.remove(0);
                }
                currentCmd = null;
                cmdReady = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isErrorCallBack())
                CallBackUtils.errorLogCallBack.onResult("sportSingleCompleted " + " Exception e " + e);
        }
    }

    /**
     * Packets of the piece being received, indexed like packetBuffers and dropped once the piece
     * is merged into largeMerged.
     */
    private byte[][] largePackets = null;   // 大包列表，其实是列表的列表
    private int largeReceivedCount = 0;     // 已接受的小包数量
    private int largePacketCount = 0;       // 当前大包的小包总量
    private int largeCurPacket = 0;         // 当前小包
    private long largeReceivedBitmap = 0L;
    private int totalPieces = 0;       // 总片数
    private int curPiece = 0;          // 当前片
    private byte[] largeMerged = null;      // 大包数据

    /**
     * Sequence value from byte 4 of the voice start frame. The data frame whose first byte equals
     * it closes the message.
     */
    private int alexaSeq = 0;
    /**
     * Collects voice payload across frames. It is emptied after each onRawBodyResult delivery.
     */
    private final ByteArrayOutputStream voiceBuffer = new ByteArrayOutputStream();

    /**
     * 创建并播放空白音
     */
    public void silenceMusic() {
        if (!silenceEnabled) {
            return;
        }
        try {
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silence);
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.setOnCompletionListener(mp -> ThreadPoolManager.getInstance().execute(() -> {
                    try {
                        Thread.sleep(silenceDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    playSilence();
                }));
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    return false;
                });
                playSilence();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
