/*
 * Holds app-wide constants: action and bind-type keys, profile preference keys, request and click
 * codes, feature action types, cache and download directories, and web page URLs. The path and URL
 * fields are computed during class initialization from BusinessApp.getInstance(), so Config must
 * first be touched only after BusinessApp.onCreate has run in the main process; before that,
 * getInstance returns null and class initialization fails with an exception.
 */
package com.cyrolor.business;

import android.os.Environment;

import java.io.File;

public class Config {
    //用户注册
    public final static String ACTION_REGISTER = "REGISTER";
    public final static String ACTION_LOGIN = "LOGIN";
    //修改手机号
    public final static String ACTION_CHANGE_PHONE = "CHANGE_PHONE";
    /**
     * Base of every web page URL at the end of the class.
     */
    public final static String WEB_BASE_URL = "https://webapp.example";
    //绑定类型的key-user
    public static final String BIND_TYPE_USER = "user";
    //绑定类型的key-relation
    public static final String BIND_TYPE_RELATION = "relation";

    //文本文件类型
    public static final String FILE_TYPE_TXT = "txt";
    public static final String FILE_TYPE_MP3 = "";
    //视频文件类型
    public static final String FILE_TYPE_VIDEO = "video";
    public static final String PIC_GIF = ".gif";
    public static final String PIC_WEBP = ".webp";


    public static final int PWD_LEN_MIN = 6;
    public static final int PWD_LEN_MAX = 16;

    public static final String GENDER = "gender"; // 性别
    public static final String BIRTHDAY = "birthday"; // 生日
    public static final String HEIGHT = "height"; // 身高
    public static final String WEIGHT = "weight"; // 体重
    public static final String STEP_GOAL = "step_goal"; // 步数目标
    public static final String DIS_GOAL = "dis_goal"; // 距离目标
    public static final String HEIGHT_UNIT = "height_unit";//身高单位
    public static final String WEIGHT_UNIT = "weight_unit";//体重单位
    public static final String DISTANCE_UNIT = "distance_unit";//距离单位
    public static final String STARTWEEK_UNIT = "startWeek_unit";
    public static final String HEAT_GOAL = "heat_goal"; // 卡路里目标
    public static final String DURATION_GOAL = "duration_goal"; // 时间目标
    public static final String WEAHTER_UNIT = "weahter_unit";

    //表盘图片边框弧度
    public static final int DIAL_CORNER = 25;
    //表盘页大小
    public static final int DIAL_PAGE_SIZE = 15;

    /**
     * These request codes share onActivityResult space with CHOOSE_FILE_CODE and the 1101 and 1102
     * codes below, so a new code must avoid all of these values.
     */
    public static final int BT_REQUEST_CODE = 110;
    public static final int FT_REQUEST_CODE = 111;
    public static final int BT_REQUEST_CODE_SETTING = 112;
    public static final int CHECK_VERSION_UP = 1;
    public static final int CHOOSE_FILE_CODE = 100;
    public final static int PERMISSION_REQUEST_CODE = 1101;
    public final static int PERMISSION_INSTALL_APK = 1102;
    //开始蓝牙扫描
    public static final int SCAN_START = 4;
    //停止扫描蓝牙
    public final static int SCAN_STOP = 5;
    //蓝牙扫描失败
    public final static int SCAN_FAIL = 6;

    //确定
    public static final int CLICK_OK = 0x1;

    //取消
    public static final int CLICK_CANCEL = 0x0;
    //完成
    public static final int CLICK_FINISH = 0x2;
    //重试
    public static final int CLICK_RETRY = 0x3;
    //安装
    public static final int CLICK_INSTALL = 0x4;
    //设置
    public static final int CLICK_SET = 0x5;
    //删除
    public static final int CLICK_REMOVE = 0x6;
    //更新
    public static final int CLICK_UPDATE = 0x7;

    //运动
    public static final int ACTION_SPORT = 0x2;
    /**
     * ACTION_TOP, ACTION_SPORT and ACTION_WEATHER take 1 to 3, a separate range from
     * ACTION_TYPE_*, and reuse values held by CLICK_* codes, so the groups must not be mixed in
     * one switch.
     */
    public static final int ACTION_WEATHER = 0x3;
    public static final int ACTION_TOP = 0x1;

    /**
     * Prefers the external cache dir and falls back to internal cache when getExternalCacheDir
     * returns null.
     */
    private static String cacheBasePath() {
        File dir = BusinessApp.getInstance().getExternalCacheDir();
        if (dir == null) {
            dir = BusinessApp.getInstance().getCacheDir();
        }
        return dir.getAbsolutePath();
    }
    /**
     * Evaluated once when the class is loaded, so these paths do not follow later storage changes.
     */
    public static final String BASE_PATH = cacheBasePath();
    //目录
    public final static String APP_PATH = BASE_PATH + "/wearApp";
    public final static String APP_VIDEO_PATH = APP_PATH + "crop_video/";
    public final static String APP_CROP_PIC_PATH = APP_VIDEO_PATH + "crop_pic/";
    /**
     * Points at the public Downloads folder rather than the app cache, so files here are not
     * removed when the app's cache is cleared.
     */
    public final static String APP_DOWNLOAD = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/wearApp/";
    public final static String APP_DOWNLOAD_PATH = APP_PATH + "/up/";
    public final static String APP_DEBUG_EXPORT_FILE = APP_PATH + "/debug/";
    public final static String APP_DIAL_PATH = APP_PATH + "/dial/";
    public final static String APP_DIAL_THUMP_PATH = APP_PATH + "/dial/thump/";


    //运动
    public static final int ACTION_TYPE_SPORT = 1;
    public static final int ACTION_TYPE_RATE = 2;
    public static final int ACTION_TYPE_ALARM = 5;

    /**
     * ACTION_TYPE_* values are plain ints from 1 to 23, with DIAL and OTA set apart at 1001 and
     * 1002; a new type must pick a number not already used.
     */
    public static final int ACTION_TYPE_CAMERA = 3;
    public static final int ACTION_TYPE_NOTIFY = 4;
    //文件传输
    public static final int ACTION_TYPE_FILE_TRANSMISSION = 6;
    //通讯录
    public static final int ACTION_TYPE_CONTACT = 7;
    //查找设备
    public static final int ACTION_TYPE_SEARCH_DEVICE = 8;
    //查找手机
    public static final int ACTION_TYPE_SEARCH_PHONE = 9;
    //套件
    public static final int ACTION_TYPE_APP_VIEWS = 10;
    //设置--铃声
    public static final int ACTION_TYPE_SETTING_RING = 11;
    //设置--通知
    public static final int ACTION_TYPE_SETTING_NOTIFY = 12;
    //设置--手表
    public static final int ACTION_TYPE_SETTING_WATCH = 13;
    //设置--系统
    public static final int ACTION_TYPE_SETTING_SYSTEM = 14;
    public static final int ACTION_TYPE_SETTING_ARM = 15;
    //血氧
    public static final int ACTION_TYPE_BLOOD_OX = 16;
    //血糖
    public static final int ACTION_TYPE_BLOOD_SUGAR = 17;
    //血压
    public static final int ACTION_TYPE_BLOOD_PRESS = 18;
    //睡眠
    public static final int ACTION_TYPE_SLEEP = 19;
    //电子书
    public static final int ACTION_TYPE_EBOOK = 20;

    //地图导航
    public static final int ACTION_TYPE_MAP_NAV = 21;
    public static final int ACTION_TYPE_MUSIC_CONTROL = 22;
    //天气
    public static final int ACTION_TYPE_WEATHER = 23;
    //表盘
    public static final int ACTION_TYPE_DIAL = 1001;
    /**
     * Shares the 1000-plus range with ACTION_TYPE_DIAL, apart from the per-feature numbers.
     */
    public static final int ACTION_TYPE_OTA = 1002;

    /**
     * Each page URL adds theme_color=light and the running app's package name as appName;
     * WEB_HELP_URL also adds section=file_transfer.
     */
    public static final String DELETE_ACCOUNT_URL = Config.WEB_BASE_URL + "/account-delete-v2?theme_color=light&appName=" + BusinessApp.getInstance().getPackageName();
    public static final String MODIFY_PWD_URL = Config.WEB_BASE_URL + "/edit-password-new?theme_color=light&appName=" + BusinessApp.getInstance().getPackageName();
    public static final String WEB_HELP_URL = Config.WEB_BASE_URL + "/help?theme_color=light&appName=" + BusinessApp.getInstance().getPackageName() + "&section=file_transfer";
    public static final String MODIFY_EMAIL_URL = Config.WEB_BASE_URL + "/upload-email?theme_color=light&appName=" + BusinessApp.getInstance().getPackageName();
    public static final String MODIFY_PHONE_URL = Config.WEB_BASE_URL + "/upload-phone?theme_color=light&appName=" + BusinessApp.getInstance().getPackageName();
    public static final String UPDATE_APP_URL = Config.WEB_BASE_URL + "/app?theme_color=light&appName=" + BusinessApp.getInstance().getPackageName();
    public static final String UPDATE_USER_NAME_URL = Config.WEB_BASE_URL + "/upload-nickname?theme_color=light&appName=" + BusinessApp.getInstance().getPackageName();
}
