/*
 * Wraps Android permission flows: PermissionX requests for location, an AlertDialog that sends the
 * user to the app's settings page, and a one-off SMS read for MIUI. Results reach callers only
 * through PermissionsUIUtilCallBack. Each method returns at once, and the callback fires later,
 * after the user has answered.
 */
package com.cyrolor.business.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.cyrolor.business.R;
import com.permissionx.guolindev.PermissionX;

import java.util.Arrays;

/**
 * Permission requests with the app's explanations, and the "go to settings" prompt for
 * permissions the user refused for good.
 */
public class PermissionsUIUtil {

    /**
     * Outcome listener shared by the dialog and the location request. What "granted" means depends
     * on the caller: the dialog calls it when the settings button is tapped.
     */
    public interface PermissionsUIUtilCallBack {
        void requestGranted();

        void requestRefuse();
    }

    /** Explains (messageRes) why a refused permission is needed and offers the app's settings page. */
    public static void showGotoSettingDialog(Activity activity, @StringRes int messageRes) {
        // With no callback, the two buttons only act on the dialog: settings opens the page, and
        // cancel closes the dialog.
        showGotoSettingDialogCallback(activity, messageRes, null);
    }

    /**
     * Same as showGotoSettingDialog; callBack (may be null) hears requestGranted when the user goes
     * to the settings, requestRefuse when the user cancels.
     */
    public static void showGotoSettingDialogCallback(Activity activity, @StringRes int messageRes, PermissionsUIUtilCallBack callBack) {
        // A null or finishing activity has no window for the dialog, so nothing is shown and the
        // callback never fires.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(R.string.go_set, (dialog, which) -> {
                    // The settings page opens before the callback runs, so the callback cannot yet
                    // know what the user chooses there.
                    AppUtil.jump2PermissionSetting(activity);
                    if (callBack != null) callBack.requestGranted();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (callBack != null) callBack.requestRefuse();
                })
                .show();
    }

    /** Requests precise and approximate location. */
    public static void requestFinePermission(FragmentActivity activity, PermissionsUIUtilCallBack callBack) {
        if (activity == null) return;
        // PermissionX needs a FragmentActivity to host its request. Both location permissions go
        // in one request.
        PermissionX.init(activity)
                .permissions(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                .request((allGranted, grantedList, deniedList) -> {
                    if (callBack == null) return;
                    // Granting only one of the two, such as approximate location alone, counts as
                    // refused.
                    if (allGranted) callBack.requestGranted();
                    else callBack.requestRefuse();
                });
    }

    /**
     * MIUI grants SMS access for real only after the app first reads the SMS store, so one read is
     * made right after the grant.
     */
    public static void fixMiUiSmsBug(Activity activity) {
        if (activity == null) return;
        // Only the _ID column is asked for, and the try block closes the cursor.
        try (Cursor cursor = activity.getContentResolver().query(Telephony.Sms.CONTENT_URI,
                new String[]{Telephony.Sms._ID}, null, null, null)) {
            if (cursor != null) cursor.moveToFirst();
        } catch (Exception e) {
            // Failures, such as a SecurityException before the grant, are printed and ignored so
            // the caller carries on.
            e.printStackTrace();
        }
    }
}
