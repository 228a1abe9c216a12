/*
 * Holds app-wide settings as mutable public static fields: the package and display names,
 * addresses of the download, agreement, privacy and guide pages, feature switches, and project
 * credentials.
 */
package com.cyrolor.basic.utils;

public class BasicConfig {
    /*APP包名*/
    public static String APP_PK_NAME = "";
    /*APP名字*/
    public static String appName = "Aerolite";
    //APP下载页面
    public static String APP_DOWNLOAD = "https://cloud.vendor.example/qrcode/s/aerolite/";
    public static String SERVICE_URL = "https://cloud.vendor.example/oss/static/aerolite/user-agreement/index_cn.html";
    public static String PRIVACY_URL = "https://cloud.vendor.example/oss/static/aerolite/privacy-policy/index_cn.html";
    public static String APP_BACK_GUIDE_URL = "https://api.vendor.example/static/aerolite/";
    /*是否支持GDe地图导航组件*/
    public static boolean isSupportGDeMapNav = false;
    /*是否支持穆斯林功能*/
    public static boolean isSupportMuslim = false;
    /*仅支持邮箱登录*/
    public static boolean isOnlyEmailLogin = true;
    /**
     * Both credential strings end with an ampersand, which is part of the stored value.
     */
    public static String PROJECT_ID_UP = "YOUR_PROJECT_ID&";
    public static String PROJECT_SECRET_UP = "YOUR_PROJECT_SECRET&";

}
