/*
 * Wraps each REST call the app makes as a static method. Each method builds a path and a JSON body
 * or query, hands them to HttpManager, and maps the ResultHandler hooks onto the caller's
 * HttpCallBack. Authentication state lives in static fields: mAccessToken and mRefreshToken hold
 * the user session, and the Authorization header kept by HttpManager is switched between the user
 * bearer token, the guest token from resetToken, and no header at all. Login calls remove the
 * header before sending, store the tokens through updateToken on success, then arm
 * fixedRefreshToken, which refreshes once an hour on mHandler until logout cancels it. Most error
 * hooks pass through errorDealer, where code 1008 starts a token refresh, while the health-data
 * uploads and getDialExists use errorToken instead. AccessTokenInvalidateCallback is told about
 * every new token pair and about a refresh that came back with 1000 or 1008.
 */
package com.cyrolor.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.basic.utils.StringUtils;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.data.model.bean.FaqModel;
import com.cyrolor.data.model.bean.QuestionTypeModel;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.PolicyVersionEntity;
import com.cyrolor.data.model.entity.RecommendEntity;
import com.cyrolor.data.model.entity.SJServerSportSummaryEntity;
import com.cyrolor.data.model.entity.ServerActivityDataEntity;
import com.cyrolor.data.model.entity.ServerBloodOxygenDataEntity;
import com.cyrolor.data.model.entity.ServerHeartRateDataEntity;
import com.cyrolor.data.model.entity.ServerSleepDataEntity;
import com.cyrolor.data.model.entity.ServerSportDataEntity;
import com.cyrolor.data.model.entity.ServerSportTotalDistanceEntity;
import com.cyrolor.data.model.sj.AuthBean;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.data.model.sj.ChangeNameBean;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialCollectionBean;
import com.cyrolor.data.model.sj.DialFileInfoBean;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.data.model.sj.WeatherBeanNew;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.data.model.table.MsgEntity;
import com.cyrolor.basic.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Describe - 封装的网络请求
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    /**
     * accessToken
     */
    private static String mAccessToken = "";
    /**
     * 刷新
     */
    private static String mRefreshToken = "";
    /**
     * Holds the one object handed out by getInstance. All request methods and token state are
     * static, so the object mainly serves as the way to reach setAccessTokenInvalidateCallback.
     */
    private static HttpUtils instance;
    /**
     * Bound to the looper of the thread that first loads the class, because Looper.myLooper() is
     * read once during static initialization. fixedRefreshToken posts its hourly refresh here, and
     * logout drops every pending post with removeCallbacksAndMessages(null).
     */
    private static Handler mHandler = new Handler(Looper.myLooper());
    /**
     * 注册
     */
    private static final String REGISTER_URL = "/api/v1/auth/register";
    /**
     * 一键登录，也用于三方登录
     */
    private static final String LOGIN_ONE_URL = "/api/v1/auth/login/one";
    /**
     * 短信登录
     */
    private static final String LOGIN_SMS_URL = "/api/v1/auth/login/sms";
    /**
     * 普通登录
     */
    private static final String LOGIN_URL = "/api/v1/auth/login";
    //获取短信验证码
    private static final String SMS_URL = "/api/v1/users/sms";
    //退出登录
    private static final String LOGOUT_URL = "/api/v1/auth/logout";
    //修改密码
    private static final String CHANGE_PWD_URL = "/api/v1/users/password/change";

    /**
     * Formatted with the user id. modifyPhoneSms posts the new phone number and its SMS code to
     * this path.
     */
    private static final String MODIFY_PHONE_NUM_URL = "/api/v1/users/%s/phone";

    /**
     * Formatted with the user id. modifyUserPhoto posts the new attachment value to this path.
     */
    private static final String MODIFY_USER_URL = "/api/v1/users/%s/picture";

    //修改设备名称
    private static final String CHANGE_DEVICE_NAME = "/api/v1/relations/%s";

    //根据邮箱获取验证码
    private static final String VERIFY_EMAIL_URL = "/api/v1/users/password/email";

    //验证短信验证码
    private static final String SMS_VERIFY_URL = "/api/v1/users/sms/verify";

    //手机号注册
    private static final String REGISTER_WITH_PHONE_URL = "/api/v1/auth/register/sms";

    //获取重置密码的短信验证码
    private static final String RESET_PWD_SMS_URL = "/api/v1/users/password/sms";

    //重置密码
    private static final String RESET_PWD_URL = "/api/v1/users/password/reset";

    //获取token
    private static final String REFRESH_TOKEN_URL = "/api/v1/auth/token";

    //token无效回调
    //当token无效后，回调此方法通知用户token已经无效了;用户可重新登录重新赋值token
    private static AccessTokenInvalidateCallback accessTokenInvalidateCallback;

    /**
     * Stores the listener in a static field, so every call shares it and each later set replaces
     * it. updateToken reports each new token pair to it, and refreshToken reports a refresh
     * rejected with 1000 or 1008 to it.
     */
    public void setAccessTokenInvalidateCallback(AccessTokenInvalidateCallback accessTokenInvalidateCallback) {
        HttpUtils.accessTokenInvalidateCallback = accessTokenInvalidateCallback;
    }

    /**
     * 获取用户信息
     */
    private static final String USER_INFO_URL = "/api/v1/users/current";

    /**
     * 更新用户信息
     */
    private static final String UPDATE_USER_INFO_URL = "/api/v1/users/%s";

    /**
     * 绑定设备
     */
    private static final String BIND_DEVICE_URL = "/api/v1/relations";
    /**
     * The createdByApp filter matches the value bindDevice writes, so the list holds only
     * relations this app created. The %s slot takes the same fromId that was used when binding.
     */
    private static final String BIND_DEVICE_LIST_URL = "/api/v1/relations/search/fromId/%s?createdByApp=cyrolor";

    /**
     * 解绑设备
     */
    private static final String UNBIND_DEVICE = "/api/v1/relations/%s";

    /**
     * Target of a DELETE request that carries a JSON body of relation ids, sent by
     * unBindMultiDevices.
     */
    private static final String UNBIND_MULTI_DEVICES = "/api/v1/relations/batch";

    //清除云端的健康与运动数据
    private static final String CLEAN_CLOUD_DATA_URL = "/health/api/v1/user-data";

    //根据collectionId获取指定collection list下的所有信息
    private static final String GET_DIALS_BY_COLLECTION = "/store/api/v1/stores/%s/products";

    //获取所有的表盘collection
    private static final String GET_ALL_DIAL_COLLECTIONS = "/store/api/v1/stores/%s/collections?status=ACTIVE&size=9999&page=1";

    /**
     * Store id used when the caller passes an empty or null storeId to getDialsByCollection or
     * getDialCollections.
     */
    private static final String DEFAULT_STORE_ID = "METAWATCH_APP";

    //表盘列表
    private static final String GET_DIAL_LIST_URL = "/api/v1/dials?page=%d&size=%d&deviceId=%s&majorVersion=%s&category=WATCH_DIAL&sort=name:asc";


    /**
     * Formatted with a variant id. getDownloadUrl sends a POST with no body here and expects a
     * DialFileInfoBean back.
     */
    private static final String DOWNLOAD_DIAL_URL = "/store/api/v1/variants/%s/download";

    /**
     * Formatted with the device id. uploadOtaReport posts the firmware string to this path.
     */
    private final static String REPORT_OTA_URL = "/api/v1/devices/%s/firmware";

    //get weather
    private final static String WEATHER_URL = "/v1/forecasts?language=%s";
    //get weather日期
    private final static String WEATHER_V2_DAILY = "/v2/daily?days=%d&language=%s";
    /**
     * The location slot takes the "latitude:longitude" string built in requestWeather. When there
     * is no location, getWeatherDays uses the daily path without this parameter.
     */
    private final static String WEATHER_V2_DAILY_WITH_LOCATION = "/v2/daily?days=%d&language=%s&location=%s";
    //get weather实时
    private final static String WEATHER_V2_NOW = "/v2/now?language=%s";
    private final static String WEATHER_V2_NOW_WITH_LOCATION = "/v2/now?language=%s&location=%s";
    //上传初始化信息
    private static final String INIT_INFO_URL = "/api/v1/attributes/%s/%s";
    @Deprecated
    private static final String PUSH_DATA_URL = "/api/v1/attributes/%s/%s/ts";           //上传实时记录数据

    //上传24小时健康数据
    private static final String PUSH_DAILY_HEART_RATE_URL = "/health/api/v1/daily-heart-rates";
    /**
     * Each daily upload path takes a body of the form {data:[...]}. The upload methods below build
     * it and send it through postSportRequest.
     */
    private static final String PUSH_DAILY_BLOOD_OXYGEN_URL = "/health/api/v1/daily-blood-oxygen";
    private static final String PUSH_DAILY_ACTIVITIES_URL = "/health/api/v1/daily-activities";
    private static final String PUSH_SLEEP_DATA_URL = "/health/api/v1/daily-sleeps";

    //上传运动数据
    private static final String PUSH_SPORT_DATA_URL = "/health/api/v1/sport-data";

    //获取运动24小时健康数据
    private static final String GET_DAILY_HEART_RATE_URL = "/health/api/v1/daily-heart-rates/list";
    /**
     * These list paths are read with POST and a JSON body of startDay and endDay through
     * getSportRequest, not with GET.
     */
    private static final String GET_DAILY_ACTIVITIES_URL = "/health/api/v1/daily-activities/list";
    private static final String GET_SLEEP_DATA_URL = "/health/api/v1/daily-sleeps/list";
    private static final String GET_DAILY_BLOOD_OXYGEN_URL = "/health/api/v1/daily-blood-oxygen/list";

    //获取运动单次健康数据
    private static final String GET_LAST_HEALTH_DATA_URL = "/health/api/v1/daily-blood-oxygen/latest";

    //获取运动数据以详情
    private static final String GET_SPORT_PAGE_DATA_URL = "/health/api/v1/sport-data/list";
    /**
     * Queried by a startDay and endDay range. The paged list path above instead takes pageNum,
     * pageSize and sportGroup.
     */
    private static final String GET_SPORT_DATE_DATA_URL = "/health/api/v1/sport-data/list-by-date";
    //获取运动数据以汇总数据
    private static final String GET_SPORT_DATA_SUMMARY_URL = "/health/api/v1/sport-data/summary";
    //获取手机运动（户外跑步、骑行、步行）总里程
    private static final String GET_SPORT_TOTAL_DISTANCE_URL = "/health/api/v1/sport-data/total-distance";
    //获取设备的设备型号类型
    private static final String URL_DEVICE_TYPE_GET = "/health/api/v1/spark/devices/app/%s/android/%d";
    private static final String URL_DIAL_GENERATE = "/dials/api/v1/diydials";
    /**
     * getDialExists posts {field:"dialId", values:[...]} to this path to ask which of the given
     * dial ids exist.
     */
    private static final String URL_DIAL_ID_SEARCH = "/dials/api/v1/diydials/exists";
    private static final String URL_DEL_CUSTOM_DIAL = "/dials/api/v1/diydials/%s";
    private static final String URL_GET_CUSTOM_DIAL = "/dials/api/v1/diydials/search";
    //消息盒子
    private static final String MSG_LIST_URL = "/api/v1/messages";
    //启动页广告
    private static final String LAUNCH_AD_URL = "/api/v1/ads/launch";
    //当前隐私政策、用户协议版本
    private static final String POLICY_VERSION_URL = "/api/v1/policies/versions";
    //faq：热门问题、问题分类、分类下的问题
    private static final String FAQ_HOT_URL = "/api/v1/faqs/hot?type=%d&productCode=%s";
    /**
     * The %d slots in these FAQ paths are filled with Locale.ENGLISH, so the numbers stay ASCII
     * digits whatever the device locale is.
     */
    private static final String FAQ_TYPE_LIST_URL = "/api/v1/faqs/types?type=%d&productCode=%s";
    /**
     * The first %d is the category id in the path and the second is the type query. For that
     * reason requestFaqListByType passes typeId before type.
     */
    private static final String FAQ_LIST_BY_TYPE_URL = "/api/v1/faqs/types/%d?type=%d&productCode=%s";

    /**
     * private constructor.
     */
    private HttpUtils() {
    }

    /**
     * Every call re-applies the guest token to the Authorization header while no user token is
     * held, even when the instance already exists. A logged-in user's bearer token is kept.
     */
    public static synchronized HttpUtils getInstance() {
        // Created lazily under the class lock. Every later call returns the same object.
        if (instance == null) {
            instance = new HttpUtils();
        }
        if (TextUtils.isEmpty(mAccessToken)) {
            resetToken();
        }
        return instance;
    }

    /**
     * Serializes the object through GsonUtil, logs the JSON under the HTTP_LOG_SJ tag, and wraps
     * it as an application/json body. A null result from the serializer is sent as an empty body
     * instead of failing.
     */
    private static RequestBody createJsonBody(Object object) {
        String json = GsonUtil.toJson(object);
        Log.d("HTTP_LOG_SJ", "Request Json: " + json);
        return RequestBody.create(MediaType.parse("application/json"), json == null ? "" : json);
    }

    /**
     * 清除请求头中的token
     */
    private static void clearToken() {
        // Removes Authorization from the headers HttpManager holds. Login, registration, the
        // reset-password SMS request, the email code request and token refresh call this in their
        // pre-request hook.
        HttpManager.removeHeader("Authorization");
    }

    /**
     * 重置为默认的访客token
     */
    public static void resetToken() {
        // The guest token is a constant, so every fallback to guest access installs the same
        // header. The fallbacks are logout, getInstance while no user token is held, and a refresh
        // rejected with 1000 or 1008.
        String token = "YOUR_GUEST_ACCESS_TOKEN";
        HttpManager.addHeader("Authorization", "Bearer " + token);
    }

    /**
     * report ota results
     *
     * @param deviceId
     */
    public static void uploadOtaReport(String deviceId, String firmware) {
        // Fire and forget: the outcome is only logged under TAG. Errors do not go through
        // errorDealer, so a 1008 here starts no token refresh.
        Map<String, Object> param = new HashMap<>();
        param.put("firmware", firmware);
        HttpManager.sendPostRequestJson(String.format(REPORT_OTA_URL, deviceId), param, String.class, new ResultHandler<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "ota report success!");
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                Log.d(TAG, "ota report error:" + reason);
                return false;
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onBeforeRequest() {

            }

        });
    }

    /**
     * Retry counter shared by every weather request. getWeatherDays retries in English only while
     * it is 0, and requestWeather resets it before each new request, so one requestWeather call
     * gets at most one English retry.
     */
    public static int getWeatherDayNumber = 0;

    /**
     * 获取天气
     *
     * @param days
     * @param lang
     * @param callBack
     */
    public static void getWeatherDays(final int days, String lang, String location, final HttpCallBack<WeatherBeanNew> callBack) {
        // Maps the language to the form sent to the weather service. Empty becomes en, lowercase
        // zh becomes zh-Hans, and the older Java codes in, iw and ji become id, he and yi.
        // Ukrainian (uk) falls back to en. For example, a default locale that reports iw produces
        // language=he.
        if (TextUtils.isEmpty(lang)) {
            lang = "en";
        }
        // Unlike the checks below, this one is case sensitive, so only an exact lowercase zh is
        // mapped.
        if (lang.equals("zh")) {
            lang = "zh-Hans";
        }
        if (lang.equalsIgnoreCase("in")) {
            lang = "id";
        }
        if (lang.equalsIgnoreCase("iw")) {
            lang = "he";
        }
        if (lang.equalsIgnoreCase("ji")) {
            lang = "yi";
        }
        if (lang.equalsIgnoreCase("uk")) {
            lang = "en";
        }

        // Example: location "31.2:121.5", 7 days and language en build
        // /v2/daily?days=7&language=en&location=31.2:121.5. Locale.ENGLISH keeps the day count in
        // ASCII digits.
        String format = String.format(Locale.ENGLISH, WEATHER_V2_DAILY_WITH_LOCATION, days, lang, location);
        //非经纬度
        if (location == null) {
            // A null location replaces the string with the daily path that carries only days and
            // language.
            format = String.format(Locale.ENGLISH, WEATHER_V2_DAILY, days, lang);
        }
        // Sent through sendGetForWeather rather than sendGetRequest. Each hook is forwarded to
        // callBack only when callBack is non-null.
        HttpManager.sendGetForWeather(format, WeatherBeanNew.class, new ResultHandler<WeatherBeanNew>() {

            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(WeatherBeanNew weatherBeanNew) {
                if (callBack != null) {
                    callBack.success(weatherBeanNew);
                }

            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    if (callBack != null) {
                        // Only the first 1000 failure is retried. The counter moves to 1, the same
                        // days and location are requested again with en, and the caller's error is
                        // held back for this attempt. If the English request also fails, the
                        // counter is no longer 0, so that error reaches callBack. Both attempts
                        // forward their before and finish hooks to the same callBack.
                        if (errorCode == 1000 && getWeatherDayNumber == 0) {
                            getWeatherDayNumber++;
                            //如果此时是1000请重新请英文的weather
                            getWeatherDays(days, "en", location, callBack);
                            return false;
                        }
                        callBack.error(errorCode, reason);
                    }

                }
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    if (callBack != null) {
                        callBack.onFinish();
                    }
                }
            }
        });
    }

    /**
     * @param phone
     * @param code
     * @param password
     * @param regApp
     * @param callBack
     */

    public static void registerPhone(String phone, String code, String password, String nickName
            , String regApp, final HttpCallBack<UserInfoBean> callBack) {
        // The body keys are phone, code, password, nickname and regApp. Registration returns a
        // UserInfoBean and no tokens, so nothing here changes mAccessToken.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", code);
        param.put("password", password);
        param.put("nickname", nickName);
        param.put("regApp", regApp);
        HttpManager.sendPostRequestJson(REGISTER_WITH_PHONE_URL, param, UserInfoBean.class, new ResultHandler<UserInfoBean>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
                // The Authorization header is removed before registering, and nothing in this call
                // puts it back. It returns only through updateToken, resetToken, or getInstance
                // while mAccessToken is empty.
                clearToken();
            }

            @Override
            public void onSuccess(UserInfoBean data) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                // A 400 returns true and every other code returns false. HttpManager, which
                // receives this flag, decides what it does.
                if (errorCode == 400) {
                    return true;
                }

                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * @param email
     * @param password
     * @param regApp
     * @param callBack
     */

    public static void register(String email, String password, String nickName
            , String regApp, final HttpCallBack<UserInfoBean> callBack) {
        // Same flow as registerPhone, but keyed by email and without a code. The header is removed
        // before sending, the error code goes to errorDealer, and only 400 returns true.
        Map<String, Object> param = new HashMap<>();
        param.put("email", email);
        param.put("password", password);
        param.put("nickname", nickName);
        param.put("regApp", regApp);
        HttpManager.sendPostRequestJson(REGISTER_URL, param, UserInfoBean.class, new ResultHandler<UserInfoBean>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
                clearToken();
            }

            @Override
            public void onSuccess(UserInfoBean data) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                if (errorCode == 400) {
                    return true;
                }
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 获取短信验证码(修改密码))
     *
     * @param phone
     */
    public static void getSmsCodePhone(String phone, final HttpCallBack<String> callBack) {
        // The reset-password SMS request goes out without the Authorization header, which the
        // pre-request hook removes. The lang entry holds the default Locale object itself rather
        // than a language string.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("app", BasicConfig.appName);
        param.put("lang", Locale.getDefault());

        HttpManager.sendPostRequestJson(RESET_PWD_SMS_URL, param, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
                clearToken();
            }

            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int code, String reason) {
                if (callBack != null) {
                    callBack.error(code, reason);
                }
                errorDealer(code);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 修改手机号的短信验证码
     *
     * @param phone
     * @param callBack
     */
    public static void modifyPhoneSms(String id, String phone, final String code, final HttpCallBack<UserInfoBean> callBack) {
        // Posts the new phone number and its SMS code to the phone path of the user given by id.
        // The current Authorization header is kept.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", code);
        HttpManager.sendPostRequestJson(String.format(MODIFY_PHONE_NUM_URL, id), param, UserInfoBean.class, new ResultHandler<UserInfoBean>() {

            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(UserInfoBean s) {
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int code, String reason) {
                if (callBack != null) {
                    callBack.error(code, reason);
                }
                errorDealer(code);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 验证验证码
     *
     * @param phone
     * @param code
     * @param callBack
     */
    public static void verifyPhoneSms(String phone, String code, final HttpCallBack<String> callBack) {
        // Checks a phone and SMS code pair and passes the server's reply through as a raw string.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", code);
        HttpManager.sendPostRequestJson(SMS_VERIFY_URL, param, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int code, String reason) {
                if (callBack != null) {
                    callBack.error(code, reason);
                }
                errorDealer(code);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 获取手机注册短信验证码
     *
     * @param phone
     * @param callBack
     */
    public static void getSms(String phone, String action, String app, final HttpCallBack<String> callBack) {
        // action and app are passed through unchanged, and the default Locale is added as lang.
        // Unlike getSmsCodePhone, this request keeps the current header.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("action", action);
        param.put("app", app);
        param.put("lang", Locale.getDefault());
        HttpManager.sendPostRequestJson(SMS_URL, param, String.class, new ResultHandler<String>() {

            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * sms登录
     *
     * @param phone
     * @param smsCode
     */
    public static void loginSms(String phone, String smsCode, final HttpCallBack<AuthBean> callBack) {
        // SMS login. clearToken runs before the request. On success, updateToken stores both
        // tokens and installs the user bearer header before callBack.success sees the AuthBean.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("code", smsCode);
        HttpManager.sendPostRequestJson(LOGIN_SMS_URL, param, AuthBean.class, new ResultHandler<AuthBean>() {
            @Override
            public void onBeforeRequest() {
                clearToken();
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(AuthBean authBean) {

                updateToken(authBean);
                if (callBack != null) {
                    callBack.success(authBean);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
                // Armed from the finish hook rather than onSuccess. The posted task checks
                // mRefreshToken only when it runs an hour later, so it does nothing if no session
                // exists at that time.
                fixedRefreshToken();
            }
        });
    }

    /**
     * 登录
     *
     * @param userName
     * @param pwd
     * @param callBack
     */
    public static void login(String userName, String pwd, final HttpCallBack<AuthBean> callBack) {
        // Username and password login with the same token handling as loginSms. Here errorDealer
        // runs before the caller's error callback.
        Map<String, Object> param = new HashMap<>();
        param.put("username", userName);
        param.put("password", pwd);
        HttpManager.sendPostRequestJson(LOGIN_URL, param, AuthBean.class, new ResultHandler<AuthBean>() {

            @Override
            public void onBeforeRequest() {
                clearToken();
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(AuthBean s) {
                updateToken(s);
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                errorDealer(errorCode);
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
                fixedRefreshToken();
            }
        });
    }

    /**
     * token更新
     *
     * @param loginModel
     */
    public static void updateToken(AuthBean loginModel) {
        // loginModel must be non-null, since both getters are called without a check. The static
        // fields are set before the header and the listener, so once this returns, getInstance no
        // longer falls back to the guest token.
        mRefreshToken = loginModel.getRefreshToken();
        mAccessToken = loginModel.getAccessToken();
        HttpManager.addHeader("Authorization", "Bearer " + loginModel.getAccessToken());
        if (accessTokenInvalidateCallback != null) {
            accessTokenInvalidateCallback.updateToken(mAccessToken, mRefreshToken);
        }
    }

    /**
     * one key 登录，也用于三方登录
     *
     * @param loginToken
     * @param authApp      第三方名称
     * @param callBack
     */
    public static void loginOne(String loginToken, String authApp, final HttpCallBack<AuthBean> callBack) {
        // One-key login and third-party login share this path. authApp names the provider and
        // loginToken carries its token; token handling matches login.
        Map<String, Object> param = new HashMap<>();
        param.put("loginToken", loginToken);
        param.put("authApp", authApp);
        HttpManager.sendPostRequestJson(LOGIN_ONE_URL, param, AuthBean.class, new ResultHandler<AuthBean>() {

            @Override
            public void onBeforeRequest() {
                clearToken();
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(AuthBean s) {
                updateToken(s);
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                errorDealer(errorCode);
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
                fixedRefreshToken();
            }
        });
    }

    /**
     * 退出登录
     *
     * @param userName
     * @param callBack
     */
    public static void logout(String userName, final HttpCallBack<String> callBack) {
        // The userName argument is sent as the token field of the logout body.
        Map<String, Object> param = new HashMap<>();
        param.put("token", userName);
        HttpManager.sendPostRequestJson(LOGOUT_URL, param, String.class, new ResultHandler<String>() {

            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
                // Session teardown runs in the finish hook, so it does not depend on onSuccess.
                // Pending hourly refreshes are dropped, both tokens are emptied, and the header is
                // removed and then set to the guest token. No refresh is left queued for the ended
                // session.
                mHandler.removeCallbacksAndMessages(null);
                mAccessToken = "";
                mRefreshToken = "";
                HttpUtils.clearToken();
                HttpUtils.resetToken();
            }
        });
    }

    /**
     * 修改密码
     *
     * @param oldPwd   旧密码
     * @param newPwd   新密码
     * @param callBack
     */
    public static void changePwd(String oldPwd, String newPwd, final HttpCallBack<String> callBack) {
        // Sends oldPassword and newPassword under the current user header. Failures go through
        // errorDealer and return false.
        Map<String, Object> param = new HashMap<>();
        param.put("oldPassword", oldPwd);
        param.put("newPassword", newPwd);
        HttpManager.sendPostRequestJson(CHANGE_PWD_URL, param, String.class, new ResultHandler<String>() {

            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 修改用户头像
     *
     * @param phone
     * @param callBack
     */
    public static void modifyUserPhoto(String phone, String userId, final HttpCallBack callBack) {
        // The first argument is sent as attachment to the picture path of userId. callBack is a
        // raw type and receives a UserInfoBean on success; its before hook is not called from
        // here.
        Map<String, Object> param = new HashMap<>();
        param.put("attachment", phone);
        HttpManager.sendPostRequestJson(String.format(MODIFY_USER_URL, userId), param, UserInfoBean.class, new ResultHandler<UserInfoBean>() {

            @Override
            public void onSuccess(UserInfoBean str) {
                if (callBack != null) {
                    callBack.success(str);
                }
            }

            @Override
            public boolean onError(int code, String reason) {
                if (callBack != null) {
                    callBack.error(code, reason);
                }
                errorDealer(code);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }

            @Override
            public void onBeforeRequest() {

            }
        });
    }

    /**
     * 修改设备名称
     *
     * @param name
     * @param callBack
     */
    public static void changeDeviceName(String name, String relId, final HttpCallBack<ChangeNameBean> callBack) {
        Map<String, Object> param = new HashMap<>();
        param.put("name", name);
        // PUT to the relation path formatted with relId. The body holds only the new name.
        HttpManager.sendPutRequestJson(String.format(CHANGE_DEVICE_NAME, relId), param, ChangeNameBean.class, new ResultHandler<ChangeNameBean>() {

            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(ChangeNameBean str) {
                if (callBack != null) {
                    callBack.success(str);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 根据邮箱获取验证码
     * user name is email
     *
     * @param app
     * @param email
     * @param callBack
     */
    public static void getSmsCodeEmail(String email, String app, final HttpCallBack<String> callBack) {
        // Unlike getSmsCodePhone, lang here is the language code string of the default locale,
        // such as en. The header is removed before sending.
        Map<String, Object> param = new HashMap<>();
        param.put("email", email);
        param.put("app", app);
        param.put("lang", Locale.getDefault().getLanguage());
        HttpManager.sendPostRequestJson(VERIFY_EMAIL_URL, param, String.class, new ResultHandler<String>() {

            @Override
            public void onBeforeRequest() {
                clearToken();
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.success(s);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 根据短信验证码重置修改密码
     *
     * @param phone
     */
    public static void resetPwdSms(String phone, String password, String token, final HttpCallBack<String> callBack) {
        // Phone reset: the token from the earlier SMS step is sent together with the new password.
        // resetPwdEmail posts to the same path with email in place of phone.
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("token", token);
        param.put("password", password);
        HttpManager.sendPostRequestJson(RESET_PWD_URL, param, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String str) {
                if (callBack != null) {
                    callBack.success(str);
                }
            }

            @Override
            public boolean onError(int code, String reason) {
                if (callBack != null) {
                    callBack.error(code, reason);
                }
                errorDealer(code);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 修改密码
     * 根据邮箱重置
     * <p>
     *
     * @param email
     */
    public static void resetPwdEmail(String email, String password, String token, final HttpCallBack<String> callBack) {
        Map<String, Object> param = new HashMap<>();
        param.put("email", email);
        param.put("token", token);
        param.put("password", password);
        HttpManager.sendPostRequestJson(RESET_PWD_URL, param, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String str) {
                if (callBack != null) {
                    callBack.success(str);
                }
            }

            @Override
            public boolean onError(int code, String reason) {
                if (callBack != null) {
                    callBack.error(code, reason);
                }
                errorDealer(code);
                return true;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 刷新当前访问令牌
     *
     * @param refreshToken 刷新token
     */
    public static void refreshToken(String refreshToken, final ResultHandler resultHandler) {
        // Exchanges refreshToken for a new token pair. resultHandler is untyped and may be null:
        // fixedRefreshToken and errorDealer pass null, and errorToken passes its own handler.
        Map<String, Object> param = new HashMap<>();
        param.put("refreshToken", refreshToken);
        HttpManager.sendPostRequestJson(REFRESH_TOKEN_URL, param, AuthBean.class, new ResultHandler<AuthBean>() {
            @Override
            public void onBeforeRequest() {
                if (resultHandler != null) {
                    resultHandler.onBeforeRequest();
                }
                // The header is removed for the refresh call itself. It comes back through
                // updateToken on success, resetToken on 1000 or 1008, or the other-error branch
                // below.
                clearToken();
            }

            @Override
            public void onSuccess(AuthBean loginModel) {
                mRefreshToken = loginModel.getRefreshToken();
                updateToken(loginModel);
                if (resultHandler != null) {
                    resultHandler.onSuccess(loginModel);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                Log.d(TAG, "refresh token失效了：" + reason);
                // On 1000 or 1008 the client falls back to guest access and notifies the listener.
                // mAccessToken and mRefreshToken keep their values, and resultHandler gets neither
                // onSuccess nor onError from this branch.
                if (errorCode == 1008 || errorCode == 1000) {
                    resetToken();//重置token
                    if (accessTokenInvalidateCallback != null) {
                        accessTokenInvalidateCallback.accessTokenInvalidate();//通知客户端
                    }
                } else {
                    // Any other failure keeps the token in use: the header removed before sending goes back.
                    if (!TextUtils.isEmpty(mAccessToken)) {
                        HttpManager.addHeader("Authorization", "Bearer " + mAccessToken);
                    }
                    if (resultHandler != null) {
                        resultHandler.onError(errorCode, reason);
                    }
                }

                return false;
            }

            @Override
            public void onFinish() {
                if (resultHandler != null) {
                    resultHandler.onFinish();
                }
                // Each refresh schedules the next one, whether it succeeded or not. This keeps a
                // one-hour cycle running while mRefreshToken stays non-empty.
                fixedRefreshToken();
            }
        });
    }

    /**
     * Posts one refresh on mHandler after 1000 * 60 * 60 = 3,600,000 ms, which is one hour. Every
     * call adds another post, so several logins before a logout queue several refreshes; logout
     * removes them all. The refresh token is read when the task runs, not when it is posted.
     */
    private static void fixedRefreshToken() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mRefreshToken)) {
                    refreshToken(mRefreshToken, null);
                }
            }
        }, 1000 * 60 * 60);
    }

    /**
     * 获取用户信息
     *
     * @param callBack
     */
    public static void getUserInfo(final HttpCallBack<UserInfoBean> callBack) {
        // Reads the current user's profile under whatever Authorization header is set at that
        // moment.
        HttpManager.sendGetRequest(USER_INFO_URL, UserInfoBean.class, new ResultHandler<UserInfoBean>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(UserInfoBean data) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param id   用户ID
     * @param name 更新的数据名称
     * @param data 更新数据
     */
    public static void updateUserInfo(String email, String id, String name, String data,
                                      final HttpCallBack<UserInfoBean> callBack) {
        // The body always holds email plus one field named by name. For example, name "nickname"
        // with data "x" gives {email, nickname:"x"}, and name "email" replaces the email entry.
        // The request is sent as PATCH to the user path.
        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put(name, data);
        HttpManager.sendPatchRequestJson(String.format(UPDATE_USER_INFO_URL, id),
                params, UserInfoBean.class, new ResultHandler<UserInfoBean>() {
                    @Override
                    public void onBeforeRequest() {
                        if (callBack != null) {
                            callBack.before();
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoBean data) {
                        if (callBack != null) {
                            callBack.success(data);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 绑定设备
     *
     * @param deviceId
     * @param serialNum 设备序列号
     * @param callBack
     */
    public static void bindDevice(String deviceId, String serialNum, String deviceName,
                                  final HttpCallBack<BindDeviceBean> callBack) {
        // fromId is the deviceId argument and toId is the serial number. createdByApp ties the
        // relation to this app and matches the filter in BIND_DEVICE_LIST_URL.
        Map<String, Object> params = new HashMap<>();
        params.put("fromId", deviceId);
        params.put("toId", serialNum);
        params.put("name", deviceName);
        params.put("createdByApp", "cyrolor");
        HttpManager.sendPostRequestJson(BIND_DEVICE_URL, params, BindDeviceBean.class, new ResultHandler<BindDeviceBean>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(BindDeviceBean data) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 获取绑定的所有设备列表
     *
     * @param id
     * @param callBack
     */
    public static void getBindDevices(String id, final HttpCallBack<List<BindDeviceBean>> callBack) {
        // HttpManager is given only String.class, so the reply arrives as a raw string and is
        // parsed here as a JSON array of BindDeviceBean.
        HttpManager.sendGetRequest(String.format(BIND_DEVICE_LIST_URL, id), String.class,
                new ResultHandler<String>() {
                    @Override
                    public void onBeforeRequest() {
                        if (callBack != null) {
                            callBack.before();
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        List<BindDeviceBean> list = new Gson().fromJson(data,
                                new TypeToken<List<BindDeviceBean>>() {
                                }.getType());
                        if (callBack != null) {
                            callBack.success(list);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 解绑设备
     *
     * @param userId
     * @param callBack
     */
    public static void unbindDevice(String userId, final HttpCallBack<String> callBack) {
        // The argument is formatted into the relation path as the id of the relation to delete.
        HttpManager.sendDeleteRequest(String.format(UNBIND_DEVICE, userId),
                String.class, new ResultHandler<String>() {
                    @Override
                    public void onBeforeRequest() {
                        if (callBack != null) {
                            callBack.before();
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (callBack != null) {
                            callBack.success(data);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 解绑多台设备
     *
     * @param ids
     * @param callBack
     */
    public static void unBindMultiDevices(String[] ids, final HttpCallBack<String> callBack) {
        // The id array is serialized as {"id":[...]} in the body of a DELETE request.
        Map<String, Object> params = new HashMap<>();
        params.put("id", ids);
        HttpManager.sendDeleteRequestJson(UNBIND_MULTI_DEVICES,
                params, String.class, new ResultHandler<String>() {
                    @Override
                    public void onBeforeRequest() {
                        if (callBack != null) {
                            callBack.before();
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (callBack != null) {
                            callBack.success(data);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 清除云端的健康与运动数据；账号、资料和绑定的设备保留
     */
    public static void cleanCloudData(final HttpCallBack<String> callBack) {
        HttpManager.sendDeleteRequest(CLEAN_CLOUD_DATA_URL, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 根据collectionId获取指定collection list下的所有信息
     *
     * @param majorVersions
     * @param attribute
     * @param ext
     * @param size
     * @param callBack
     */
    public static void getDialsByCollection(String storeId, String[] productId, String[] collectionId
            , String[] majorVersions
            , JsonObject attribute, JsonObject ext, int page, int size
            , final HttpCallBack callBack) {
        // productId is added only when non-null; the other fields go into the map even when null.
        // An empty storeId selects DEFAULT_STORE_ID, so null gives
        // /store/api/v1/stores/METAWATCH_APP/products.
        Map<String, Object> params = new HashMap<>();
        if (productId != null) {
            params.put("productId", productId);
        }
        params.put("collection", collectionId);
        params.put("majorVersion", majorVersions);
        params.put("attribute", attribute);
        params.put("ext", ext);
        params.put("page", page);
        params.put("size", size);
        HttpManager.sendPostRequestJson(String.format(GET_DIALS_BY_COLLECTION
                        , StringUtils.isEmpty(storeId) ? DEFAULT_STORE_ID : storeId),
                params, DialBean.class, new ResultHandler<DialBean>() {
                    // The caller's before hook is not invoked for this request.
                    @Override
                    public void onBeforeRequest() {

                    }

                    @Override
                    public void onSuccess(DialBean data) {
                        if (callBack != null) {
                            callBack.success(data);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 根据storeId获取所有的表盘collection
     *
     * @param callBack
     */
    public static void getDialCollections(String storeId, final HttpCallBack<DialCollectionBean> callBack) {
        // Fetches the ACTIVE collections of the store in one page of up to 9999 entries. An empty
        // storeId falls back to DEFAULT_STORE_ID.
        HttpManager.sendGetRequest(String.format(GET_ALL_DIAL_COLLECTIONS
                        , StringUtils.isEmpty(storeId) ? DEFAULT_STORE_ID : storeId),
                DialCollectionBean.class, new ResultHandler<DialCollectionBean>() {
                    @Override
                    public void onBeforeRequest() {
                        if (callBack != null) {
                            callBack.before();
                        }
                    }

                    @Override
                    public void onSuccess(DialCollectionBean data) {
                        if (callBack != null) {
                            callBack.success(data);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 获取表盘列表
     *
     * @param page       页面
     * @param size       数量
     * @param deviceType 设备型号
     * @param deviceId   设备ID
     * @param callBack
     */
    public static void getDialList(int page, int size, String deviceType, String deviceId, final HttpCallBack<DialBean> callBack) {
        // The arguments fill the template in the order page, size, deviceId, deviceType, so
        // deviceType becomes majorVersion. For example, page 1 and size 20 give
        // ...page=1&size=20&deviceId=<id>&majorVersion=<type>.
        HttpManager.sendGetRequest(String.format(GET_DIAL_LIST_URL, page, size, deviceId, deviceType),
                DialBean.class, new ResultHandler<DialBean>() {
                    @Override
                    public void onBeforeRequest() {
                        if (callBack != null) {
                            callBack.before();
                        }
                    }

                    @Override
                    public void onSuccess(DialBean data) {
                        if (callBack != null) {
                            callBack.success(data);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 获取表盘下载地址
     *
     * @param variantId 表盘型号
     * @param callBack  回调
     */
    public static void getDownloadUrl(String variantId, final HttpCallBack<DialFileInfoBean> callBack) {
        // POST with no body; the variant id in the path is the only input.
        HttpManager.sendPostRequest(String.format(DOWNLOAD_DIAL_URL, variantId),
                DialFileInfoBean.class, new ResultHandler<DialFileInfoBean>() {
                    @Override
                    public void onBeforeRequest() {
                        if (callBack != null) {
                            callBack.before();
                        }
                    }

                    @Override
                    public void onSuccess(DialFileInfoBean data) {
                        if (callBack != null) {
                            callBack.success(data);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 上传初始化信息
     *
     * @param type
     * @param userId   用户ID
     * @param params   数据
     * @param callBack 回调
     */
    public static void uploadInitInfo(String type, String userId, SportInitInfo params, final HttpCallBack<String> callBack) {
        // Copies each SportInitInfo getter into a flat map under the server's key names, including
        // the key weahter_unit as spelled. params must be non-null.
        Map<String, Object> param = new HashMap<>();
        param.put("height", params.getHeight());
        param.put("weight", params.getWeight());
        param.put("birthday", params.getBirthday());
        param.put("gender", params.getGender());
        param.put("heat_goal", params.getHeat_goal_int());
        param.put("step_goal", params.getStep_goal_int());
        param.put("dis_goal", params.getDis_goal_int());
        param.put("weight_goal", params.getWeight_goal());
        param.put("duration_goal", params.getDuration_goal());
        param.put("distance_unit", params.getDistance_unit());
        param.put("height_unit", params.getHeight_unit());
        param.put("weight_unit", params.getWeight_unit());
        param.put("weahter_unit", params.getWeahter_unit());
        param.put("startWeek_unit", params.getStartWeek_unit());
        // The whole object is logged and saved through LogUtil.dSave before the request is sent.
        LogUtil.dSave("初始化信息", "上传初始化信息 userId：" + userId + " " + GsonUtil.toJson(params));
        // Same path as uploadInfo and getHealthInitInfo, formatted with type first and then
        // userId. POST writes the attributes and GET reads them back.
        HttpManager.sendPostRequestJson(String.format(INIT_INFO_URL, type, userId), param, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 修改信息
     *
     * @param type
     * @param userId  用户ID
     * @param keyType 字段名
     * @param value   值
     */
    public static void uploadInfo(String type, String userId, String keyType, Object value, final HttpCallBack<String> callBack) {
        // Writes a single attribute. For example, keyType "step_goal" with value 8000 sends
        // {"step_goal":8000} to the same path that uploadInitInfo fills in full.
        Map<String, Object> param = new HashMap<>();
        param.put(keyType, value);
        LogUtil.dSave("初始化信息", "更新初始化信息 userId:" + userId
                + " keyType:" + keyType + " value:" + value);
        HttpManager.sendPostRequestJson(String.format(INIT_INFO_URL, type, userId), param, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.dSave("初始化信息", "更新初始化信息:" + userId
                        + " keyType：" + keyType + " value:" + value);
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 获取初始化信息
     *
     * @param type
     * @param userId   用户ID
     * @param callBack 回调
     */
    public static void getHealthInitInfo(String type, String userId, final HttpCallBack<SportInitInfo> callBack) {
        // Reads back the attributes written by uploadInitInfo and uploadInfo and logs what came
        // back.
        HttpManager.sendGetRequest(String.format(INIT_INFO_URL, type, userId), SportInitInfo.class,
                new ResultHandler<SportInitInfo>() {
                    @Override
                    public void onBeforeRequest() {
                        if (callBack != null) {
                            callBack.before();
                        }
                    }

                    @Override
                    public void onSuccess(SportInitInfo data) {
                        LogUtil.dSave("初始化信息", "获取到初始化信息 userId：" + userId + " " + GsonUtil.toJson(data));
                        if (callBack != null) {
                            callBack.success(data);
                        }
                    }

                    @Override
                    public boolean onError(int errorCode, String reason) {
                        if (callBack != null) {
                            callBack.error(errorCode, reason);
                        }
                        errorDealer(errorCode);
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    }
                });
    }

    /**
     * 错误处理
     *
     * @param errorCode
     */
    private static void errorDealer(int errorCode) {
        // Shared by most error hooks. 1008 removes the header and refreshes with the stored
        // refresh token, even when that token is empty; 1004 is only logged; any other code does
        // nothing here. The refresh runs with a null handler, so its outcome reaches only
        // updateToken or the invalidate listener.
        switch (errorCode) {
            case 1008:
                clearToken();
                refreshToken(mRefreshToken, null);
                break;
            case 1004:
                Log.e(TAG, "访问被拒绝");
                break;
        }
    }

    /**
     * 检测dial是否存在
     *
     * @param dialIds
     * @param callBack
     */
    public static void getDialExists(String[] dialIds, final HttpCallBack<String> callBack) {
        // Asks which of the given dial ids exist. callBack is used without a null check, and
        // errors go through errorToken instead of errorDealer.
        Map<String, Object> params = new HashMap<>();
        params.put("field", "dialId");
        params.put("values", dialIds);
        HttpManager.sendPostRequestJson(URL_DIAL_ID_SEARCH, params, null, new ResultHandler<String>() {

            @Override
            public void onBeforeRequest() {
                callBack.before();
            }

            @Override
            public void onSuccess(String result) {
                callBack.success(result);
            }

            @Override
            public boolean onError(int code, String message) {
                errorToken(code, message, callBack);
                return false;
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * On 1000 or 1008 the header is removed and a refresh starts; the original request is not sent
     * again. A successful refresh gives callBack.success the code as text, such as "1008". Another
     * failure code gives callBack.error the reason plus "&&&" plus the code, such as "x&&&500". A
     * refresh failing with 1000 or 1008 reaches neither, only the invalidate listener, and other
     * codes go straight to callBack.error.
     */
    private static void errorToken(int code, String message, HttpCallBack<String> callBack) {
        if (code == 1000 || code == 1008) {
            clearToken();
            refreshToken(mRefreshToken, new ResultHandler() {
                @Override
                public void onBeforeRequest() {

                }

                @Override
                public void onSuccess(Object data) {
                    callBack.success(code + "");
                }

                @Override
                public boolean onError(int errorCode, String reason) {
                    callBack.error(errorCode, reason + "&&&" + errorCode);
                    return false;
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            callBack.error(code, message);
        }
    }

    /**
     * Posts a prebuilt JSON body from createJsonBody with no response class, so success carries
     * the reply as handed back. callBack must be non-null, since every hook calls it without a
     * check.
     */
    private static void postSportRequest(String url, HttpCallBack<String> callBack, Object object) {
        HttpManager.sendPostRequestJson(url, createJsonBody(object), null, new ResultHandler<String>() {

            @Override
            public void onBeforeRequest() {
                callBack.before();
            }

            @Override
            public void onSuccess(String s) {
                callBack.success(s);
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                errorToken(errorCode, reason, callBack);
                return false;
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * Health reads also use POST with a JSON body, and the reply is mapped to clazz. Only onError
     * checks callBack for null, so the other hooks need a non-null callBack.
     */
    private static <T> void getSportRequest(String url, Class<T> clazz, HttpCallBack<T> callBack, JsonObject params) {
        HttpManager.sendPostRequestJson(url, createJsonBody(params), clazz, new ResultHandler<T>() {

            @Override
            public void onBeforeRequest() {
                callBack.before();
            }

            @Override
            public void onSuccess(T data) {
                callBack.success(data);
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * 上传心率数据
     *
     * @param deviceNo
     * @param beans
     * @param callBack
     */
    public static void uploadDailyHeartRateData(String deviceNo, List<DailyHeartRate> beans, HttpCallBack<String> callBack) {
        // A null or empty list returns at once without calling any callBack hook, so a caller
        // waiting for onFinish hears nothing.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        ServerHeartRateDataEntity entity = new ServerHeartRateDataEntity();
        ArrayList<ServerHeartRateDataEntity.DataBean> dataBeans = new ArrayList<>();
        for (DailyHeartRate bean : beans) {
            // Null entries are skipped. Each remaining bean gets deviceNo written into its own
            // deviceId field, which changes the caller's objects. If every entry is null, the
            // request still goes out with an empty data list.
            if (bean == null) continue;
            bean.deviceId = deviceNo;
            dataBeans.add(new ServerHeartRateDataEntity.DataBean(bean));
        }
        entity.setData(dataBeans);
        postSportRequest(PUSH_DAILY_HEART_RATE_URL, callBack, entity);
    }

    /**
     * 上传血氧数据
     *
     * @param deviceNo
     * @param beans
     * @param callBack
     */
    public static void uploadDailyBloodOxygenData(String deviceNo, List<DailyBloodOxygen> beans, HttpCallBack<String> callBack) {
        // Same wrapping as the heart-rate upload: empty input returns silently, null beans are
        // skipped, and each kept bean is stamped with deviceNo before conversion.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        ServerBloodOxygenDataEntity entity = new ServerBloodOxygenDataEntity();
        ArrayList<ServerBloodOxygenDataEntity.DataBean> dataBeans = new ArrayList<>();
        for (DailyBloodOxygen bean : beans) {
            if (bean == null) continue;
            bean.deviceId = deviceNo;
            dataBeans.add(new ServerBloodOxygenDataEntity.DataBean(bean));
        }
        entity.setData(dataBeans);
        postSportRequest(PUSH_DAILY_BLOOD_OXYGEN_URL, callBack, entity);
    }

    /**
     * 上传活动量数据
     *
     * @param deviceNo
     * @param beans
     * @param callBack
     */
    public static void uploadDailyActivityData(String deviceNo, List<DailyActiveData> beans, HttpCallBack<String> callBack) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        ServerActivityDataEntity entity = new ServerActivityDataEntity();
        ArrayList<ServerActivityDataEntity.DataBean> dataBeans = new ArrayList<>();
        for (DailyActiveData bean : beans) {
            if (bean == null) continue;
            bean.deviceId = deviceNo;
            dataBeans.add(new ServerActivityDataEntity.DataBean(bean));
        }
        entity.setData(dataBeans);
        postSportRequest(PUSH_DAILY_ACTIVITIES_URL, callBack, entity);
    }

    /**
     * 上传运动详情数据
     *
     * @param deviceNo
     * @param beans
     * @param callBack
     */
    public static void uploadSportData(String deviceNo, List<SportModel> beans, HttpCallBack<String> callBack) {
        // Sport records follow the same wrapping and go to the sport-data endpoint through
        // postSportRequest.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        ServerSportDataEntity entity = new ServerSportDataEntity();
        ArrayList<ServerSportDataEntity.DataBean> dataBeans = new ArrayList<>();
        for (SportModel bean : beans) {
            if (bean == null) continue;
            bean.deviceId = deviceNo;
            dataBeans.add(new ServerSportDataEntity.DataBean(bean));
        }
        entity.setData(dataBeans);
        postSportRequest(PUSH_SPORT_DATA_URL, callBack, entity);
    }

    /**
     * 上传睡眠数据
     *
     * @param deviceNo
     * @param beans
     * @param callBack
     */
    public static void uploadDailySleepData(String deviceNo, List<DailySleep> beans, HttpCallBack<String> callBack) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        ServerSleepDataEntity entity = new ServerSleepDataEntity();
        ArrayList<ServerSleepDataEntity.DataBean> dataBeans = new ArrayList<>();
        for (DailySleep bean : beans) {
            if (bean == null) continue;
            bean.deviceId = deviceNo;
            dataBeans.add(new ServerSleepDataEntity.DataBean(bean));
        }
        entity.setData(dataBeans);
        // Unlike the other uploads, the whole sleep payload is logged and saved before it is
        // posted.
        LogUtil.dSave("SLEEP_DATA", "上传睡眠数据：" + GsonUtil.toJson(entity));
        postSportRequest(PUSH_SLEEP_DATA_URL, callBack, entity);
    }

    /**
     * 获取指定时间段的心率数据
     *
     * @param userId
     * @param startDay
     * @param endDay
     * @param callBack
     */
    public static void requestHeartRateData(String userId, String startDay, String endDay, HttpCallBack<ServerHeartRateDataEntity.SJDataBean> callBack) {
        // Returns without any callback when either day is empty. Otherwise the body is {startDay,
        // endDay}, passed as given, so the day format is whatever the caller supplies.
        if (TextUtils.isEmpty(startDay) || TextUtils.isEmpty(endDay)) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("startDay", startDay);
        jsonObject.addProperty("endDay", endDay);
        getSportRequest(GET_DAILY_HEART_RATE_URL, ServerHeartRateDataEntity.SJDataBean.class, callBack, jsonObject);
    }

    /**
     * 获取指定时间段内活动量数据
     *
     * @param userId
     * @param startDay
     * @param endDay
     * @param callBack
     */
    public static void requestActivityData(String userId, String startDay, String endDay, HttpCallBack<ServerActivityDataEntity.SJDataBean> callBack) {
        // Same range check and body as requestHeartRateData; the reply is read into the activity
        // data bean.
        if (TextUtils.isEmpty(startDay) || TextUtils.isEmpty(endDay)) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("startDay", startDay);
        jsonObject.addProperty("endDay", endDay);
        getSportRequest(GET_DAILY_ACTIVITIES_URL, ServerActivityDataEntity.SJDataBean.class, callBack, jsonObject);
    }

    /**
     * 获取指定时间段内睡眠数据
     *
     * @param userId
     * @param startDay
     * @param endDay
     * @param callBack
     */
    public static void requestSleepData(String userId, String startDay, String endDay, HttpCallBack<ServerSleepDataEntity.SJDataBean> callBack) {
        // Same range check and body, read into the sleep data bean.
        if (TextUtils.isEmpty(startDay) || TextUtils.isEmpty(endDay)) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("startDay", startDay);
        jsonObject.addProperty("endDay", endDay);
        getSportRequest(GET_SLEEP_DATA_URL, ServerSleepDataEntity.SJDataBean.class, callBack, jsonObject);
    }

    /**
     * 获取指定时间段内血氧数据
     *
     * @param userId
     * @param startDay
     * @param endDay
     * @param callBack
     */
    public static void requestBloodOxygenData(String userId, String startDay, String endDay, HttpCallBack<ServerBloodOxygenDataEntity.SJDataBean> callBack) {
        // Same range check and body, read into the blood-oxygen data bean.
        if (TextUtils.isEmpty(startDay) || TextUtils.isEmpty(endDay)) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("startDay", startDay);
        jsonObject.addProperty("endDay", endDay);
        getSportRequest(GET_DAILY_BLOOD_OXYGEN_URL, ServerBloodOxygenDataEntity.SJDataBean.class, callBack, jsonObject);
    }

    /**
     * 获取最近一次血氧数据
     *
     * @param userId
     * @param callBack
     */
    public static void requestLastBloodOxygenData(String userId, HttpCallBack<ServerBloodOxygenDataEntity.DataBean> callBack) {
        // Sends an empty JSON object with no day range and reads one blood-oxygen DataBean back.
        getSportRequest(GET_LAST_HEALTH_DATA_URL, ServerBloodOxygenDataEntity.DataBean.class, callBack, new JsonObject());
    }

    public static void requestSportDataByPage(String userId, int page, int pageSize, int type, HttpCallBack<ServerSportDataEntity.SJDataBean> callBack) {
        // A pageSize of 0 or less returns without calling callBack. page is sent as pageNum and
        // type as sportGroup.
        if (pageSize <= 0) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", page);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("sportGroup", type);
        getSportRequest(GET_SPORT_PAGE_DATA_URL, ServerSportDataEntity.SJDataBean.class, callBack, jsonObject);
    }

    public static void requestSportDataByDate(String userId, String startDay, String endDay, HttpCallBack<ServerSportDataEntity.SJDataBean> callBack) {
        if (TextUtils.isEmpty(startDay) || TextUtils.isEmpty(endDay)) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("startDay", startDay);
        jsonObject.addProperty("endDay", endDay);
        getSportRequest(GET_SPORT_DATE_DATA_URL, ServerSportDataEntity.SJDataBean.class, callBack, jsonObject);
    }

    public static void requestSportSummary(String userId, HttpCallBack<SJServerSportSummaryEntity> callBack) {
        // The summary request has no filter fields, so its body is an empty JSON object.
        getSportRequest(GET_SPORT_DATA_SUMMARY_URL, SJServerSportSummaryEntity.class, callBack, new JsonObject());
    }

    public static void requestSportTotalDistance(HttpCallBack<ServerSportTotalDistanceEntity> callBack) {
        getSportRequest(GET_SPORT_TOTAL_DISTANCE_URL, ServerSportTotalDistanceEntity.class, callBack, new JsonObject());
    }

    public static void requestWeather(String latitude, String longitude, HttpCallBack<WeatherBeanNew> callBack) {
        // location is set only when both coordinates are present. Latitude "31.2" and longitude
        // "121.5" give "31.2:121.5", and a missing coordinate means no location parameter.
        String location = null;
        if (latitude != null && longitude != null) {
            location = latitude + ":" + longitude;
        }
        String lang = Locale.getDefault().getLanguage();
        Log.d(TAG, "requestWeather language: " + lang);
        // Resetting the shared counter gives this request its one English retry in getWeatherDays.
        // The language comes from the device default locale, and seven days are requested.
        getWeatherDayNumber = 0;
        getWeatherDays(7, lang, location, callBack);
    }

    /**
     * 获取设备型号的类型
     *
     * @param model
     * @param androidVersion
     * @param callBack
     */
    public static void requestDeviceTypeInfo(String model, int androidVersion, HttpCallBack<String> callBack) {
        // model and androidVersion fill the path in that order, so model M and version 33 give
        // .../app/M/android/33. There is no errorDealer call, and callBack must be non-null for
        // every hook except onError.
        HttpManager.sendGetRequest(String.format(URL_DEVICE_TYPE_GET, model, androidVersion), String.class, new ResultHandler<String>() {

            @Override
            public void onBeforeRequest() {
                callBack.before();
            }

            @Override
            public void onSuccess(String s) {
                callBack.success(s);
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                return false;
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }

    /**
     * 获取消息盒子的消息
     */
    public static void requestMsgList(HttpCallBack<List<MsgEntity>> callBack) {
        // The anonymous TypeToken subclass keeps List<MsgEntity> available at runtime, so
        // getListRequest can parse the data array into that type.
        getListRequest(MSG_LIST_URL, new TypeToken<List<MsgEntity>>() {
        }.getType(), callBack);
    }

    /**
     * 获取热门问题；type 0 为app的问题，1 为设备productCode的问题
     */
    public static void requestHotTopics(int type, String productCode, HttpCallBack<List<FaqModel>> callBack) {
        // A null productCode is sent as an empty value: type 0 with null gives
        // /api/v1/faqs/hot?type=0&productCode=.
        getListRequest(String.format(Locale.ENGLISH, FAQ_HOT_URL, type, productCode == null ? "" : productCode),
                new TypeToken<List<FaqModel>>() {
                }.getType(), callBack);
    }

    /**
     * 获取所有问题分类
     */
    public static void requestFaqTypeList(int type, String productCode, HttpCallBack<List<QuestionTypeModel>> callBack) {
        getListRequest(String.format(Locale.ENGLISH, FAQ_TYPE_LIST_URL, type, productCode == null ? "" : productCode),
                new TypeToken<List<QuestionTypeModel>>() {
                }.getType(), callBack);
    }

    /**
     * 获取一个分类下的问题
     */
    public static void requestFaqListByType(int type, int typeId, String productCode, HttpCallBack<List<FaqModel>> callBack) {
        // typeId goes into the path and type into the query. For example, type 1, typeId 5 and
        // productCode P give /api/v1/faqs/types/5?type=1&productCode=P.
        getListRequest(String.format(Locale.ENGLISH, FAQ_LIST_BY_TYPE_URL, typeId, type, productCode == null ? "" : productCode),
                new TypeToken<List<FaqModel>>() {
                }.getType(), callBack);
    }

    /**
     * A list comes wrapped as {data:[...]}; a body without data gives an empty list.
     */
    private static <T> void getListRequest(String url, java.lang.reflect.Type type, final HttpCallBack<List<T>> callBack) {
        HttpManager.sendGetRequest(url, String.class, new ResultHandler<String>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(String data) {
                // Parses the raw string into a JsonObject first. An empty reply parses to null,
                // and like a reply without data it yields an empty list; otherwise the data member
                // is read into the caller's type.
                JsonObject body = new Gson().fromJson(data, JsonObject.class);
                List<T> list = body == null || !body.has("data") ? new ArrayList<>() : new Gson().fromJson(body.get("data"), type);
                if (callBack != null) {
                    callBack.success(list);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                errorDealer(errorCode);
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 获取启动页广告；没有广告时为null
     */
    public static void requestLaunchAd(final HttpCallBack<RecommendEntity> callBack) {
        // Errors are forwarded to callBack but not passed to errorDealer, so a 1008 here starts no
        // token refresh.
        HttpManager.sendGetRequest(LAUNCH_AD_URL, RecommendEntity.class, new ResultHandler<RecommendEntity>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(RecommendEntity data) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 获取当前的隐私政策、用户协议版本
     */
    public static void requestPolicyVersion(final HttpCallBack<PolicyVersionEntity> callBack) {
        // As with the launch ad, errors skip errorDealer, so this request never starts a token
        // refresh.
        HttpManager.sendGetRequest(POLICY_VERSION_URL, PolicyVersionEntity.class, new ResultHandler<PolicyVersionEntity>() {
            @Override
            public void onBeforeRequest() {
                if (callBack != null) {
                    callBack.before();
                }
            }

            @Override
            public void onSuccess(PolicyVersionEntity data) {
                if (callBack != null) {
                    callBack.success(data);
                }
            }

            @Override
            public boolean onError(int errorCode, String reason) {
                if (callBack != null) {
                    callBack.error(errorCode, reason);
                }
                return false;
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * Caller-side hooks onto which each method maps its ResultHandler: before, success with the
     * decoded result, error with code and reason, and onFinish. Some paths call only part of them;
     * for example, the uploads with empty input call none.
     */
    public interface HttpCallBack<T> {
        public void before();

        public void success(T result);

        public void error(int errorCode, String reason);

        public void onFinish();
    }
}
