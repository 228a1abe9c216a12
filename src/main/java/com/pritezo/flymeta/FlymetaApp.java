/*
 * Application subclass that passes version and crash-report settings to its base class before
 * creation, then fills the shared static BasicConfig fields after the base onCreate has run. These
 * fields set the app name, login and map options, the agreement, privacy and download addresses,
 * and the project values.
 */
package com.pritezo.flymeta;

import com.blankj.utilcode.util.AppUtils;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.BusinessApp;

public class FlymetaApp extends BusinessApp {

    @Override
    protected void doBeforeOnCreate() {
        setVersionName(BuildConfig.VERSION_NAME);
        setmVersionCode(BuildConfig.VERSION_CODE);
        setBuglyAppId(BuildConfig.BUGLY_APP_ID);
        // The reported version joins the version name and the build type with a space, e.g. "1.1.2
        // release".
        setBuglyAppVersion(BuildConfig.VERSION_NAME + " " + BuildConfig.BUILD_TYPE);
    }

    @Override
    public void onCreate() {
        // The base onCreate runs first, so any code inside it sees BasicConfig before the
        // assignments in initBasicConfig are made.
        super.onCreate();
        initBasicConfig();
    }

    public void initBasicConfig() {
        BasicConfig.appName = getString(R.string.app_name);
        BasicConfig.isOnlyEmailLogin = true;
        BasicConfig.isSupportGDeMapNav = false;
        BasicConfig.SERVICE_URL = "https://cloud.example/oss/static/flymeta/user-agreement/index_cn.html";
        BasicConfig.PRIVACY_URL = "https://cloud.example/oss/static/flymeta/privacy-policy/index_cn.html";
        // The download address ends with the installed version name, read from AppUtils when this
        // method runs.
        BasicConfig.APP_DOWNLOAD = "https://cloud.example/qrcode/s/flymeta/?appVersion=" + AppUtils.getAppVersionName();
        BasicConfig.APP_BACK_GUIDE_URL = "https://api.example/static/flymeta/?";
        BasicConfig.PROJECT_ID_UP = "YOUR_PROJECT_ID&";
        BasicConfig.PROJECT_SECRET_UP = "YOUR_PROJECT_SECRET&";
        BasicConfig.APP_PK_NAME = BuildConfig.APPLICATION_ID;
    }

}
