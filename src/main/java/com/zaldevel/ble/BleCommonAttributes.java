package com.zaldevel.ble;

/**
 * Shared timing values in milliseconds, connection states and protocol constants for the BLE
 * layer.
 */
public class BleCommonAttributes {
    /**
     * connect time out
     */
    protected static long CONNECT_TIMEOUT = 15 * 1000;

    /**
     * Enumerate the time-out of the service
     */
    protected static long DISCOVER_SERVICES_TIME_OUT = 3 * 1000;
    /**
     * Enable the time-out of the characteristic value
     */
    protected static long ENABLE_CHARACTERISTIC_TIME_OUT = 3 * 1000;

    /**
     * disconnect
     */
    public static final int STATE_DISCONNECTED = 0;

    /**
     * The STATE values run from 0 to 4 and are compared as plain ints, so changing them alters
     * what callers see.
     */
    public static final int STATE_CONNECTING = 1;

    public static final int STATE_CONNECTED = 2;

    public static final int STATE_DISCONNECTING = 3;

    public static final int STATE_TIME_OUT = 4;
    /**
     * Inter-instruction interval delay time
     */
    protected static long CMD_THREAD_SLEEP_TIME = 10;

    /**
     *  Number of connection times
     */
    protected static long CONNECT_TIMES = 3;

    /**
     * scan period
     */
    protected static long SCAN_PERIOD_BLE_SERVICE = 8 * 1000;


    /**
     *  Device reference settings delayed execution
     */
    public static long DELAYED_DEVICE_REF_SETTING = 1000;
    /**
     * Scan delay time
     */
    protected static long DELAYED_SCAN_TIME = 1000;
    /**
     * connection delay time
     */
    protected static long DELAYED_CONNECT_TIME = 3 * 1000;

    /**
     * Change mac delay to modify gatt
     */
    protected static long DELAYED_CHANGE_GATT_TIME = 3000;

    /**
     * Public and not final, so other code can change this value at run time.
     */
    public static long WAIT_DEVICE_BUSY = 3000;

    /**
     * big data upload types
     */
    public static final String UPLOAD_BIG_DATA_WATCH = "watch";
    public static final String UPLOAD_BIG_DATA_OTA = "ota";
    public static final String UPLOAD_BIG_DATA_LTO = "lto";

    /**
     * cmd
     */
    protected static long SINGLE_CMD_TIME_OUT = 12 * 1000;

    /**
     * Reported SDK version string; change it only together with the release it names.
     */
    public static final String SDK_VERSION_NAME = "t01ns1_1.0";

    /**
     * Thirty seconds, in milliseconds.
     */
    public static long PARSING_TIME_OUT = 30 * 1000;

    /**
     * Mac address used when changing gatt
     */
    protected static final String CHANGE_GATT_MAC = "AA:BB:CC:DD:EE:FF";
}
