/*
 * Checks and requests runtime permissions through fixed permission groups. request() answers 0
 * right away when the activity is gone and 1 when everything is already granted. Otherwise it adds
 * a headless RequestFragment that asks the system, turns the grant array into 1, 0 or 2, removes
 * itself and then calls the callback. Every request gets its own fragment with a unique tag.
 */
package com.cyrolor.devices.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限检查与申请
 */
public class PermissionsTools {

    /**
     * 定位
     */
    public static final String[] PERMISSIONS_LBS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Android 12 以下搜索蓝牙设备需要定位权限
     */
    public static final String[] PERMISSIONS_DEVICE_SCAN_BLE = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Android 12 及以上搜索、连接蓝牙设备
     */
    public static final String[] PERMISSIONS_DEVICE_SCAN_BLE_12 = {
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * 短信提醒
     */
    public static final String[] PERMISSIONS_NOTIFY_MSG = {
            Manifest.permission.READ_SMS};

    public static final String[] PERMISSIONS_READ_CONTACTS = {
            Manifest.permission.READ_CONTACTS};

    public interface ChoosePermissionsToolsCallBack {
        /**
         * @param result 1 全部允许；0 拒绝；2 拒绝且不再询问
         */
        void requestResult(int result);
    }

    public static String[] getSmsPermissions() {
        return new String[]{Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS};
    }

    public static String[] getCallPermissions() {
        List<String> list = new ArrayList<>(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            list.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        return list.toArray(new String[0]);
    }

    /**
     * 来电提醒：电话权限加联系人（显示来电名称）
     */
    public static String[] getNotifyCallPhonePermissions() {
        List<String> list = new ArrayList<>(Arrays.asList(getCallPermissions()));
        list.add(Manifest.permission.READ_CONTACTS);
        return list.toArray(new String[0]);
    }

    public static String[] getLocationPermission() {
        // Returns a copy, so a caller changing it cannot alter the shared constant.
        return PERMISSIONS_LBS.clone();
    }

    public static boolean checkPermissionAllow(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermissionAllows(Context context, String[] permissions) {
        // An empty array returns true, since the loop never rejects anything.
        if (context == null || permissions == null) return false;
        for (String permission : permissions) {
            if (!checkPermissionAllow(context, permission)) return false;
        }
        return true;
    }

    public static void requestPermissionsForMsg(Activity activity, ChoosePermissionsToolsCallBack callBack) {
        request(activity, getSmsPermissions(), callBack);
    }

    public static void requestPermissionsForCall(Activity activity, ChoosePermissionsToolsCallBack callBack) {
        request(activity, getCallPermissions(), callBack);
    }

    /**
     * 搜索设备 / 定位：Android 12 及以上同时申请蓝牙搜索权限
     */
    public static void requestPermissionsDeviceScanLocation(Activity activity, ChoosePermissionsToolsCallBack callBack) {
        List<String> list = new ArrayList<>(Arrays.asList(PERMISSIONS_LBS));
        // From Android 12 (API 31) the Bluetooth scan and connect permissions are added to
        // location in one dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.addAll(Arrays.asList(PERMISSIONS_DEVICE_SCAN_BLE_12));
        }
        request(activity, list.toArray(new String[0]), callBack);
    }

    private static void request(Activity activity, String[] permissions, ChoosePermissionsToolsCallBack callBack) {
        // A missing or finishing activity reports 0, the same as a denial.
        if (activity == null || activity.isFinishing()) {
            if (callBack != null) callBack.requestResult(0);
            return;
        }
        // When everything is already granted, result 1 is reported with no fragment and no dialog.
        if (checkPermissionAllows(activity, permissions)) {
            if (callBack != null) callBack.requestResult(1);
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        // Permissions and the callback are set as plain fields, so a fragment recreated by the
        // system has them null, and onCreate then only removes it.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        // nanoTime makes the tag unique for requests that overlap; commitAllowingStateLoss avoids
        // an exception after the activity has saved its state.
        fm.beginTransaction().add(fragment, RequestFragment.TAG + System.nanoTime()).commitAllowingStateLoss();
    }

    /**
     * 不可见的 Fragment，接收 onRequestPermissionsResult 后移除自己
     */
    public static class RequestFragment extends Fragment {
        static final String TAG = "PermissionsTools";
        private static final int REQUEST_CODE = 0x7A1;
        String[] permissions;
        ChoosePermissionsToolsCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No permissions means a recreated instance, which removes itself and never reaches
            // the callback.
            if (permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            // 0 wins over 2: a denial whose rationale can still be shown stops the scan at 0,
            // while never-ask-again denials give 2 only when no such denial exists. Example:
            // [granted, denied without rationale] gives 2.
            int result = 1;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // 拒绝且不再弹出系统框 = 永久拒绝
                    result = shouldShowRequestPermissionRationale(perms[i]) ? 0 : 2;
                    if (result == 0) break;
                }
            }
            // An empty grant array, as from an interrupted request, counts as a denial.
            if (grantResults.length == 0) result = 0;
            ChoosePermissionsToolsCallBack cb = callBack;
            // Removal is queued before the callback runs, so the callback may start another
            // request.
            remove();
            if (cb != null) cb.requestResult(result);
        }

        private void remove() {
            // getFragmentManager is null once the fragment is detached, and then nothing is
            // removed.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
