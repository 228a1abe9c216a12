/*
 * Holds the login activity, the auth helper and a page type, and applies that type's rule to the
 * activity. Only type 0 changes anything: it locks the activity to portrait. init is the factory,
 * and onResume applies the same rule again so the orientation stays fixed when the screen returns.
 */
package com.cyrolor.business.module.ali.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * How the carrier one-key login page is shown. Type 0 is the full-screen portrait page; the page
 * itself belongs to the carrier auth service, so this only fixes its orientation and keeps it in
 * place when the screen comes back.
 */
public class BaseUIConfig {
    protected final Activity mActivity;
    protected final PhoneNumberAuthHelper mAuthHelper;
    protected final int mUIType;

    protected BaseUIConfig(int uiType, Activity activity, PhoneNumberAuthHelper authHelper) {
        mUIType = uiType;
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int uiType, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig(uiType, activity, authHelper);
    }

    /**
     * Any type other than 0 leaves the activity's orientation as it is.
     */
    public void configAuthPage() {
        if (mUIType == 0) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void onResume() {
        configAuthPage();
    }
}
