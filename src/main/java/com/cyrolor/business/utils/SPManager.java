/*
 * Persists the app's settings through SPUtil under fixed string keys. Plain values go straight in,
 * while objects are turned into JSON by one shared Gson and read back into the requested type.
 * Every object setter and getter goes through the putObject and getObject pair, so saving null
 * writes an empty string that later reads as null. Saving the user also rewrites the watch profile
 * kept by DeviceSetActions, so that profile follows each saved user.
 */
package com.cyrolor.business.utils;

import android.text.TextUtils;

import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.business.third.google.GoogleFitData;
import com.cyrolor.data.model.bean.HealthDataDownloadRecord;
import com.cyrolor.data.model.bean.HealthDataDownloadState;
import com.cyrolor.data.model.bean.MapSetting;
import com.cyrolor.data.model.entity.HomeThemeEntity;
import com.cyrolor.data.model.entity.PolicyVersionEntity;
import com.cyrolor.data.model.entity.RecommendEntity;
import com.cyrolor.data.model.entity.ServerSportTotalDistanceEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.entity.WeatherEntity;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceUseInfo;
import com.cyrolor.devices.location.LatLon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

/**
 * The app's stored settings and cached objects, kept in SPUtil; objects are stored as JSON, and a
 * missing or unreadable object reads as null unless noted.
 */
public class SPManager {

    /**
     * These key strings are what is stored on disk. Changing one makes the value saved under the
     * old key unreachable, and reads then return their defaults.
     */
    private static final String KEY_TOKEN = "sp_token";
    private static final String KEY_REFRESH_TOKEN = "sp_refresh_token";
    private static final String KEY_BASE_URL = "sp_base_url";
    private static final String KEY_USER_INFO = "sp_user_info";
    private static final String KEY_LAUNCH_AD = "sp_launch_page_ad";
    private static final String KEY_HOME_THEME = "sp_home_theme";
    private static final String KEY_POLICY_VERSION = "sp_policy_version";
    private static final String KEY_AGREED_POLICY = "sp_agreed_policy";
    private static final String KEY_DOWNLOAD_STATE = "sp_health_data_download_state";
    private static final String KEY_DOWNLOAD_RECORD = "sp_health_data_download_record";
    private static final String KEY_MSG_DND = "sp_msg_dnd_switch";
    private static final String KEY_GOOGLE_FIT = "sp_google_fit_data";
    private static final String KEY_MAP_SETTING = "sp_map_setting";
    private static final String KEY_LAT_LON = "sp_last_lat_lon";
    private static final String KEY_WEATHER = "sp_weather";
    private static final String KEY_ALLOW_SHOW_OTA = "sp_allow_show_ota";
    private static final String KEY_NEED_NOTIFY_PERMISSION_DIALOG = "sp_need_show_notify_use_permission_dialog";
    private static final String KEY_NEED_CALL_PERMISSION = "sp_need_request_call_permission";
    private static final String KEY_NEED_LOCATION_PERMISSION = "sp_need_request_location_permission";
    private static final String KEY_NEED_OPEN_GPS = "sp_need_open_gps_to_connect";
    private static final String KEY_PRODUCT_RECOMMEND = "sp_product_recommend_list";
    private static final String KEY_SPORT_TOTAL_DISTANCE = "sp_sport_total_distance";
    private static final String KEY_DEVICE_LIST_SUCCEED = "sp_request_device_list_succeed";

    /**
     * One instance serves every putObject and getObject call.
     */
    private static final Gson GSON = new Gson();

    /**
     * Passes straight to SPUtil, with no JSON step, for keys the typed methods here do not cover.
     */
    public static void put(String key, Object value) {
        SPUtil.put(key, value);
    }

    /**
     * Returns whatever SPUtil gives for the key, or defaultValue when it is absent; the caller
     * casts the result.
     */
    public static Object get(String key, Object defaultValue) {
        return SPUtil.get(key, defaultValue);
    }

    private static void putObject(String key, Object value) {
        // Null is stored as an empty string rather than removing the key, and getObject treats
        // that empty string as absent.
        SPUtil.put(key, value == null ? "" : GSON.toJson(value));
    }

    /**
     * Taking a Type rather than a Class lets callers pass generic types, as
     * getProductRecommendList does with a TypeToken.
     */
    private static <T> T getObject(String key, Type type) {
        String json = (String) SPUtil.get(key, "");
        // A missing key and a cleared (empty) value both give null without any parse being tried.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        // defaultValue is returned when the key is missing.
        return (boolean) SPUtil.get(key, defaultValue);
    }

    // ---- account ----

    public static void saveToken(String token) {
        // Null is stored as "", so getToken returns "" rather than null when no token is set.
        SPUtil.put(KEY_TOKEN, token == null ? "" : token);
    }

    public static String getToken() {
        return (String) SPUtil.get(KEY_TOKEN, "");
    }

    public static void saveRefreshToken(String refreshToken) {
        SPUtil.put(KEY_REFRESH_TOKEN, refreshToken == null ? "" : refreshToken);
    }

    public static void saveBaseUrl(String baseUrl) {
        SPUtil.put(KEY_BASE_URL, baseUrl == null ? "" : baseUrl);
    }

    /**
     * Saves the logged-in user; null removes it. The watch's copy of the profile, which the watch gets on connection
     * and from DeviceSetActions.refreshUserInfo, follows it.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        // The JSON copy is written first, so even a null user clears the stored profile before the
        // early return.
        putObject(KEY_USER_INFO, userInfo);
        // With null, the watch profile keeps its last values.
        if (userInfo == null) return;
        // This is a read-modify-write: fields not set below keep whatever the watch profile held.
        DeviceUseInfo info = DeviceSetActions.getDeviceUserInfo();
        info.gender = userInfo.getGender(); // 1 male, 2 female: the watch's conversion takes 1 as male
        info.height = userInfo.getHeight();
        // weights below 100 are kg, larger ones grams (UserInfoSettingPresenter.getWeightValue)
        info.weight = userInfo.getWeight() < 100 ? userInfo.getWeight() : userInfo.getWeight() / 1000f;
        // The birthday is parsed as yyyy-MM-dd; for example, "1990-05-17" gives year 1990, month
        // 5, day 17. When parseDate gives null, the old birth fields stay.
        Calendar birthday = DateUtil.parseDate(userInfo.getBirthday(), "yyyy-MM-dd");
        if (birthday != null) {
            info.birthDayYear = birthday.get(Calendar.YEAR);
            // Calendar months start at 0, so one is added to give 1–12.
            info.birthDayMonth = birthday.get(Calendar.MONTH) + 1;
            info.birthDayDay = birthday.get(Calendar.DAY_OF_MONTH);
        }
        info.distanceUnit = userInfo.getDistanceUnit();
        info.heightUnit = userInfo.getHeightUnit();
        info.weightUnit = userInfo.getWeightUnit();
        info.temperatureUnit = userInfo.getTemperatureUnit();
        info.weekStartDay = userInfo.getWeekStartDay();
        info.targetSteps = userInfo.getTargetSteps();
        info.targetCalories = userInfo.getTargetCalories();
        info.targetSportDuration = userInfo.getTargetSportDuration();
        info.targetDistance = userInfo.getTargetDistance();
        info.targetWeight = userInfo.getTargetWeight();
        // The edited profile is stored back through DeviceSetActions.
        DeviceSetActions.saveDeviceUserInfo(info);
    }

    public static UserInfo getUserInfo() {
        // Null when no user is saved, including after saveUserInfo(null).
        return getObject(KEY_USER_INFO, UserInfo.class);
    }

    /** Distance unit of the user: 0 metric (also when no user is stored), 1 imperial. */
    public static int getDeviceUnit() {
        UserInfo userInfo = getUserInfo();
        // Reads and parses the whole user JSON on each call.
        return userInfo == null ? 0 : userInfo.getDistanceUnit();
    }

    public static void savePolicyVersion(PolicyVersionEntity entity) {
        putObject(KEY_POLICY_VERSION, entity);
    }

    public static PolicyVersionEntity getPolicyVersion() {
        return getObject(KEY_POLICY_VERSION, PolicyVersionEntity.class);
    }

    public static void saveAgreedPolicy(boolean agreed) {
        SPUtil.put(KEY_AGREED_POLICY, agreed);
    }

    // ---- cached content ----

    public static void saveLaunchPageAd(RecommendEntity entity) {
        putObject(KEY_LAUNCH_AD, entity);
    }

    public static RecommendEntity getLaunchPageAd() {
        return getObject(KEY_LAUNCH_AD, RecommendEntity.class);
    }

    public static HomeThemeEntity getHomeTheme() {
        return getObject(KEY_HOME_THEME, HomeThemeEntity.class);
    }

    public static List<RecommendEntity> getProductRecommendList() {
        // The anonymous TypeToken keeps the element type, which a plain List.class would lose to
        // erasure. Without it, Gson would return maps instead of RecommendEntity items.
        return getObject(KEY_PRODUCT_RECOMMEND, new TypeToken<List<RecommendEntity>>() {
        }.getType());
    }

    public static void saveSportTotalDistance(ServerSportTotalDistanceEntity entity) {
        putObject(KEY_SPORT_TOTAL_DISTANCE, entity);
    }

    public static ServerSportTotalDistanceEntity getSportTotalDistance() {
        return getObject(KEY_SPORT_TOTAL_DISTANCE, ServerSportTotalDistanceEntity.class);
    }

    public static void saveWeather(WeatherEntity weatherEntity) {
        putObject(KEY_WEATHER, weatherEntity);
    }

    // ---- health data download ----

    public static void saveHealthDataDownloadState(HealthDataDownloadState state) {
        putObject(KEY_DOWNLOAD_STATE, state);
    }

    public static HealthDataDownloadState getHealthDataDownloadState() {
        return getObject(KEY_DOWNLOAD_STATE, HealthDataDownloadState.class);
    }

    public static void saveHealthDataDownloadRecord(HealthDataDownloadRecord record) {
        putObject(KEY_DOWNLOAD_RECORD, record);
    }

    public static HealthDataDownloadRecord getHealthDataDownloadRecord() {
        return getObject(KEY_DOWNLOAD_RECORD, HealthDataDownloadRecord.class);
    }

    public static void cleanAllHealthDataDownloadRecord() {
        // Only the record is removed; the download state under its own key stays.
        SPUtil.remove(KEY_DOWNLOAD_RECORD);
    }

    // ---- settings ----

    public static boolean isMsgDNDSwitchOn() {
        // Off until the user turns it on.
        return getBoolean(KEY_MSG_DND, false);
    }

    public static void savaMsgDNDSwitch(boolean on) {
        SPUtil.put(KEY_MSG_DND, on);
    }

    /** Never null: a new GoogleFitData when none is stored. */
    public static GoogleFitData getGoogleFitData() {
        GoogleFitData data = getObject(KEY_GOOGLE_FIT, GoogleFitData.class);
        // The new object is returned but not saved; it is stored only once saveGoogleFitData is
        // called.
        return data == null ? new GoogleFitData() : data;
    }

    public static void saveGoogleFitData(GoogleFitData data) {
        putObject(KEY_GOOGLE_FIT, data);
    }

    /** Never null: the default MapSetting when none is stored. */
    public static MapSetting getMapSetting() {
        MapSetting setting = getObject(KEY_MAP_SETTING, MapSetting.class);
        // As with GoogleFitData, the default is not written until saveMapSetting runs.
        return setting == null ? new MapSetting() : setting;
    }

    public static void saveMapSetting(MapSetting setting) {
        putObject(KEY_MAP_SETTING, setting);
    }

    public static void setMapType(int mapType) {
        // The whole MapSetting is read, changed and saved, so other map options keep their stored
        // values. A first call saves a default setting with only mapType changed.
        MapSetting setting = getMapSetting();
        setting.mapType = mapType;
        saveMapSetting(setting);
    }

    public static void saveLatLon(LatLon latLon) {
        putObject(KEY_LAT_LON, latLon);
    }

    public static LatLon getLastLatLon() {
        // Null until a location has been saved.
        return getObject(KEY_LAT_LON, LatLon.class);
    }

    public static boolean isAllowShowOta() {
        // OTA prompts are allowed until turned off.
        return getBoolean(KEY_ALLOW_SHOW_OTA, true);
    }

    public static void setAllowShowOta(boolean allow) {
        SPUtil.put(KEY_ALLOW_SHOW_OTA, allow);
    }

    public static boolean getNeedShowNotifyUsePermissionDialog() {
        // The notification, call and location flags all default to true, so a fresh install asks
        // for each until its flag is set to false.
        return getBoolean(KEY_NEED_NOTIFY_PERMISSION_DIALOG, true);
    }

    public static void setNeedShowNotifyUsePermissionDialog(boolean need) {
        SPUtil.put(KEY_NEED_NOTIFY_PERMISSION_DIALOG, need);
    }

    public static boolean getNeedRequestCallPermission() {
        return getBoolean(KEY_NEED_CALL_PERMISSION, true);
    }

    public static void setNeedRequestCallPermission(boolean need) {
        SPUtil.put(KEY_NEED_CALL_PERMISSION, need);
    }

    public static boolean getNeedRequestLocationPermission() {
        return getBoolean(KEY_NEED_LOCATION_PERMISSION, true);
    }

    public static void setNeedRequestLocationPermission(boolean need) {
        SPUtil.put(KEY_NEED_LOCATION_PERMISSION, need);
    }

    public static boolean isNeedOpenGpsToConnect() {
        // The GPS requirement also defaults to true.
        return getBoolean(KEY_NEED_OPEN_GPS, true);
    }

    public static void setNeedOpenGpsToConnect(boolean need) {
        SPUtil.put(KEY_NEED_OPEN_GPS, need);
    }

    public static boolean isRequestDeviceListSucceed() {
        // Defaults to false: no successful device list request is assumed until one is saved.
        return getBoolean(KEY_DEVICE_LIST_SUCCEED, false);
    }

    public static void saveRequestDeviceListSucceed(boolean succeed) {
        SPUtil.put(KEY_DEVICE_LIST_SUCCEED, succeed);
    }
}
