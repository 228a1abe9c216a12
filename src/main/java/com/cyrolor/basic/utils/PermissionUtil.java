/*
 * Runtime-permission handling in one place. Static getters build the permission array for each
 * feature, choosing by Android version, and concat joins them. checkPermission tests an array and
 * requestPermissions asks for it from an Activity or a Fragment. An instance holding a
 * RequestResult turns the grant array forwarded to onRequestPermissionsResult into a single
 * success or failure call. setRequestResult must be called before the result arrives.
 */
package com.cyrolor.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: the permission groups the app asks for, checks, requests, and the result
 * handed to a RequestResult.
 */
public class PermissionUtil {

    public interface RequestResult {
        void requestPermissionsSuccess(int requestCode);

        void requestPermissionsFailed(int requestCode);
    }

    /**
     * Receiver for onRequestPermissionsResult; while it is null, every result is dropped.
     */
    private RequestResult mRequestResult;

    public void setRequestResult(RequestResult requestResult) {
        mRequestResult = requestResult;
    }

    /**
     * Success when every requested permission was granted, else failure.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestResult == null) return;
        // An empty grantResults, which Android delivers when a request is interrupted, counts as
        // failure, as does null.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            // Stops at the first denial: results {GRANTED, DENIED} lead to
            // requestPermissionsFailed.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            mRequestResult.requestPermissionsSuccess(requestCode);
        } else {
            mRequestResult.requestPermissionsFailed(requestCode);
        }
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        // A null array counts as granted, and so does an empty one, because the loop never runs.
        if (permissions == null) return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        // The answer arrives at the Activity's onRequestPermissionsResult; the instance method
        // above sees it only if that callback passes the arrays on.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        // Fragment.requestPermissions delivers the result to that Fragment's own
        // onRequestPermissionsResult.
        fragment.requestPermissions(permissions, requestCode);
    }

    public static String[] getBlueToothPermission() {
        // From Android 12 (S), Bluetooth scanning and connecting are runtime permissions; older
        // versions use the install-time BLUETOOTH and BLUETOOTH_ADMIN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    }

    public static String[] getLocationPermission() {
        // Fine and coarse are requested together; if the user grants only coarse,
        // onRequestPermissionsResult reports failure because one result is denied.
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Reading the album: the media permissions from Android 13, external storage before.
     */
    public static String[] getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Storage that saving a camera photo needs: none from Android 13, external storage before.
     */
    public static String[] getStoragePermission2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // An empty array makes checkPermission return true and adds nothing in concat.
            return new String[]{};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getCameraPermission() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * Taking a photo: the camera and the storage it is saved to.
     */
    public static String[] getCameraPhotoPermission() {
        // On Android 13 and later this is only CAMERA; below that it is CAMERA,
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
        return concat(getCameraPermission(), getStoragePermission2());
    }

    /**
     * Calls: the phone permissions plus contacts for the caller's name.
     */
    public static String[] getPhonePermission() {
        // On Android 8 and later: READ_PHONE_STATE, CALL_PHONE, ANSWER_PHONE_CALLS, then
        // READ_CONTACTS.
        return concat(getOnlyPhonePermission(), getOnlyContactPermission());
    }

    public static String[] getOnlyPhonePermission() {
        // ANSWER_PHONE_CALLS exists from Android 8 (O), so it is requested only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS};
        }
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
    }

    public static String[] getOnlySmsPermission() {
        return new String[]{Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS};
    }

    public static String[] getOnlyContactPermission() {
        return new String[]{Manifest.permission.READ_CONTACTS};
    }

    /**
     * Activity recognition, a runtime permission from Android 10.
     */
    public static String[] getPhysicalActivityPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
        }
        // Empty below Android 10, so getGoogleFitPermission then yields just the two location
        // permissions.
        return new String[]{};
    }

    /**
     * Google Fit reads and writes activity data and the location of workouts.
     */
    public static String[] getGoogleFitPermission() {
        return concat(getPhysicalActivityPermission(), getLocationPermission());
    }

    private static String[] concat(String[] first, String[] second) {
        // The first array is copied into an ArrayList because Arrays.asList is fixed-size and
        // rejects addAll; items keep their order, first then second, and duplicates are kept.
        List<String> list = new ArrayList<>(Arrays.asList(first));
        list.addAll(Arrays.asList(second));
        // Passing new String[0] lets toArray allocate an array of the right size.
        return list.toArray(new String[0]);
    }
}
