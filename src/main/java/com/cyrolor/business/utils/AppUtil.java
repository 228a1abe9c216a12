/*
 * Small helpers that open system settings, the store page and policy pages in a browser, plus dp
 * to px conversion and a GPS check. Every jump goes through start, which adds a new-task flag for
 * non-Activity contexts and swallows a failure to launch, so the callers never throw when no
 * activity can handle the intent.
 */
package com.cyrolor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.BusinessApp;

/**
 * Jumps to system screens and other small app helpers.
 */
public class AppUtil {

    /** openPolicyByBrowser type: privacy policy. */
    public static final int POLICY_PRIVACY = 1;
    /** openPolicyByBrowser type: terms of use. */
    public static final int POLICY_TERMS = 2;

    public static int dp2px(Context context, float dp) {
        // The +0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at a density of 2.75
        // gives 27.5 + 0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A Context that is not an Activity has no task to launch into, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Any failure, such as no activity for the intent, is printed and dropped, so the
            // caller gets no signal.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jump2GpsSetting(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** The app's page in the system settings, where its permissions are granted. */
    public static void jump2PermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    public static void jumpBleSetting() {
        // The application context is used, so this always launches as a new task.
        start(BusinessApp.getInstance(), new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    /** The app's page in the store app, or on the store's web site when no store app is there. */
    public static void jump2GooglePlay(Context context) {
        String pkg = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // The market intent is used only when some installed app can handle it. Otherwise the
        // store's web page opens in a browser.
        if (market.resolveActivity(context.getPackageManager()) != null) {
            start(context, market);
        } else {
            openBrowser(context, "https://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    public static void openBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** type POLICY_PRIVACY opens the privacy policy, any other the terms of use. */
    public static void openPolicyByBrowser(Context context, int type) {
        // Any type other than POLICY_PRIVACY, not just POLICY_TERMS, opens the terms page.
        openBrowser(context, type == POLICY_PRIVACY ? BasicConfig.PRIVACY_URL : BasicConfig.SERVICE_URL);
    }
}
