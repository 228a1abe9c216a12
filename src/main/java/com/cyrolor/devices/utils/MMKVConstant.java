/*
 * Groups the string keys used for entries in the app's key-value storage; the nested class holds
 * only these constants.
 */
package com.cyrolor.devices.utils;

public class MMKVConstant {

  public static final class MMKVCommon {
    public static final String DEVICE_WEATHER_DATA = "device_weather_data";
    public static final String WEATHER_LONGITUDE_LATITUDE = "WEATHER_LONGITUDE_LATITUDE";
    public static final String WEATHER_DATA_CITY = "weather_data_city";
    public static final String WEATHER_DATA_LAST_REQ_TIME = "weather_data_last_req_time";
    /**
     * Used as a prefix: NotificationTools appends a user id to it, giving one stored entry per
     * user.
     */
    public static final String NOTIFY_LIST_STATUS = "notify_list_status_";
    public static final String STORAGE_PERMISSION_REQUESTED = "storage_permission_requested";
    public static final String READ_CONTACTS_REQUESTED = "read_contacts_requested";
    public static final String CAMERA_REQUESTED = "camera_requested";
    public static final String COMMON_RUN_BACKGROUND = "notify_run_background";
  }
}
