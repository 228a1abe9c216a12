/*
 * Walks a bound, connected, logged-in and started-up device through a chain of permission prompts:
 * system notification permission, notification-listener access, phone and SMS runtime permissions,
 * then location, ending at the classic-Bluetooth step. Each step shows a dialog or a request and
 * moves on from its callback, or skips straight to the next step. Buttons that send the user to a
 * settings screen end the chain there. Persisted SPManager flags make the access dialog and the
 * call and location requests one-shot. Static fields hold the activity and view that later steps
 * use for snackbars.
 */
package com.cyrolor.business.module.main.manager;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.cyrolor.basic.mvp.BaseActivity;
import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.NotifyConfirmDialog;
import com.cyrolor.business.module.device.function.weather.WeatherManager;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.PermissionsUIUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.service.NotificationMonitorService;
import com.cyrolor.com.tools.NotifyStatusTools;
import com.cyrolor.devices.tools.GpsTools;
import com.cyrolor.devices.utils.PermissionsTools;

import java.util.List;
import java.util.Map;

public class PermissionIntroManager {
    /**
     * Anchor view for the explanation snackbars in the call, SMS and contact steps; it is set only
     * by checkNotifyPermission.
     */
    private static View thisView;
    /**
     * In-memory guard for the system notification prompt. This class only ever sets it to false,
     * so the prompt is offered at most once per process and later runs skip to the access check.
     */
    public static boolean checkcheckNotificationPer = true;
    public static boolean checkClassicBlePermit = true;

    public static boolean showCallDialog = true;
    public static boolean showFineDialog = true;
    /**
     * Activity used for the snackbars; it must be stored by checkNotifyPermission before a request
     * step reaches showSnackbar or hideSnackbar.
     */
    private static BaseActivity<?, ?> thisActivity;

    /**
     * Entry point of the chain. It stores the view and activity only after all three device checks
     * pass, so when any check fails nothing is stored and nothing is prompted.
     */
    public static void checkNotifyPermission(BaseActivity<?, ?> activity, View view) {
        if (!DeviceBindActions.isConnected() || !DeviceBindActions.isLogin()) {
            return;
        }
        if (!DeviceSetActions.isDeviceHasStartUp(DeviceSetActions.getBindDevice().deviceAddress)) {
            return;
        }
        thisView = view;
        thisActivity = activity;
        checkNotificationPer(activity);
    }

    private static void checkNotificationPer(BaseActivity<?, ?> activity) {
        if (!checkcheckNotificationPer) {
            checkNotifyUsePermission(activity);
            return;
        }
        // The guard is cleared before any prompt is shown, so a second call in the same process
        // goes straight to the access check.
        if (!NotifyStatusTools.areNotificationsEnabled(activity)) {
            checkcheckNotificationPer = false;
            // On API 33 and above, if the runtime permission is missing and a rationale may still
            // be shown, the system request with code 108 is used. This step then returns, and the
            // rest of the chain does not continue from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!NotifyStatusTools.hasPostNotifications(activity)
                        && activity.shouldShowRequestPermissionsRationale("android.permission.POST_NOTIFICATIONS")) {
                    activity.requestPermissions(108, new String[]{"android.permission.POST_NOTIFICATIONS"});
                    return;
                }
            }
            // When the permission is already refused or the API level is below 33, this dialog is
            // shown instead. The right button opens the notification settings and ends the chain;
            // the left button moves on to the access check.
            CommBottomConfirmDialog permissionDialog = CommBottomConfirmDialog.getPermissionDialog(String.format(activity.getString(R.string.notification_permission_hint), activity.getString(R.string.app_name)), false);
            permissionDialog.setRightClickListener(v -> {
                NotifyStatusTools.goToSetNotification(activity);
            });
            permissionDialog.setLeftClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick() {
                    checkNotifyUsePermission(activity);
                }
            });
            permissionDialog.show(activity.getSupportFragmentManager(), "checkNotificationPer");

        } else {
            checkNotifyUsePermission(activity);
        }
    }

    /**
     * Checks notification-listener access, once, as recorded by the persisted flag. It then
     * continues to checkCallPer on every path except the one that opens the access settings.
     */
    public static void checkNotifyUsePermission(FragmentActivity activity) {
        if (!SPManager.getNeedShowNotifyUsePermissionDialog()) {
            checkCallPer(activity);
            return;
        }
        // The false argument is passed unchanged to the tool; what it controls is not visible
        // here.
        boolean isEnable = NotifyStatusTools.checkNotificationAccessPermission(activity, false);
        //没有开启
        if (!isEnable) {
            NotifyConfirmDialog dialog = NotifyConfirmDialog.getInstance(activity.getString(R.string.notify_permission_msg), activity.getString(R.string.cancel), activity.getString(R.string.go_set), false);
            dialog.setRightClickListener(v -> {
                // Choosing the settings path still clears the flag and saves the notify status as
                // on, so this dialog never appears again even if the user backs out without
                // granting access.
                SPManager.setNeedShowNotifyUsePermissionDialog(false);
                DeviceSetActions.saveNotifyStatus(true);
                NotifyStatusTools.openNotificationAccess(activity);
            }).setLeftClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick() {
                    // Cancel also clears the flag, so refusing once stops the dialog for good; the
                    // chain then continues to the call step.
                    SPManager.setNeedShowNotifyUsePermissionDialog(false);
                    checkCallPer(activity);
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "checkNotifyUsePermission");
        } else {
            // Access is already granted, but the listener service is toggled when it is not
            // running, so that notifications start to flow.
            if (!NotifyStatusTools.isServiceRunning(activity, NotificationMonitorService.class)) {
                NotifyStatusTools.toggleNotificationListenerService(activity);
            }
            SPManager.setNeedShowNotifyUsePermissionDialog(false);
            DeviceSetActions.saveNotifyStatus(true);
            checkCallPer(activity);
        }
    }

    /**
     * Stand-alone form of the access check. It ignores the one-shot flag and does not chain
     * onward. Cancel does nothing, and when access is already on the method does nothing at all.
     */
    public static void checkNotifyUseSolePermission(FragmentActivity activity) {
        boolean isEnable = NotifyStatusTools.checkNotificationAccessPermission(activity, false);
        //没有开启
        if (!isEnable) {
            NotifyConfirmDialog dialog = NotifyConfirmDialog.getInstance(activity.getString(R.string.notify_permission_msg), activity.getString(R.string.cancel), activity.getString(R.string.go_set), false);
            dialog.setRightClickListener(v -> {
                DeviceSetActions.saveNotifyStatus(true);
                NotifyStatusTools.openNotificationAccess(activity);
            }).setLeftClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick() {
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "checkNotifyUsePermission");
        }
    }

    private static void checkCallPer(FragmentActivity activity) {
        // One-shot call permission request. The flag is cleared before the request, so a denied or
        // interrupted request is not asked again by this path.
        if (SPManager.getNeedRequestCallPermission()) {
            SPManager.setNeedRequestCallPermission(false);
            String[] permissions;
            // On P and above the list has six entries because ANSWER_PHONE_CALLS is added; below P
            // it has five.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                permissions = new String[]{"android.permission.ANSWER_PHONE_CALLS", "android.permission.CALL_PHONE",
                        "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG",
                        "android.permission.READ_SMS", "android.permission.SEND_SMS"};
            } else {
                permissions = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_CALL_LOG", "android.permission.READ_SMS",
                        "android.permission.SEND_SMS"};
            }
            // The snackbar explaining the request is shown only while the access-dialog flag is
            // cleared. It reads thisActivity and thisView, so checkNotifyPermission must have run
            // first.
            if (!SPManager.getNeedShowNotifyUsePermissionDialog()) {
                thisActivity.showSnackbar(thisView,
                        thisActivity.getString(R.string.voice_network_permission_key) + "\n" +
                                thisActivity.getString(R.string.voice_network_permission) + "\n\n" +
                                thisActivity.getString(R.string.telephone_permission) + "\n" +
                                thisActivity.getString(R.string.telephone_permission_explanation) + "\n\n" +
                                thisActivity.getString(R.string.sms_permission) + "\n" +
                                thisActivity.getString(R.string.sms_permission_explanation));
            }
            SPHelper.savePermission(permissions);
            // With the blankj library, onGranted runs when every listed permission is granted and
            // onDenied runs when any is refused. Both callbacks hide the snackbar and continue to
            // the location step, so a refusal does not stop the chain.
            PermissionUtils.permission(permissions)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            LogUtil.iSave("checkCallPer", "onGranted:" + GsonUtils.toJson(granted));
                            // The SMS workaround runs only on the ROM that RomUtils detects, and
                            // only before the notification switches are synced.
                            if (RomUtils.isXiaomi()) {
                                PermissionsUIUtil.fixMiUiSmsBug(activity);
                            }
                            checkCallMsgNoticaSwitch(activity);
                            checkFinePermission(activity);
                            thisActivity.hideSnackbar();
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            LogUtil.iSave("checkCallPer", "deniedForever:" + GsonUtils.toJson(deniedForever) + ",\n denied:" + GsonUtils.toJson(denied));
                            checkFinePermission(activity);
                            thisActivity.hideSnackbar();
                        }
                    }).request();
        } else {
            checkFinePermission(activity);
        }
    }

    /**
     * Same pattern as checkCallPer, limited to the two SMS permissions. It uses the same persisted
     * call flag, so whichever of these request steps runs first uses up the single request.
     */
    private static void checkSMSPer(FragmentActivity activity) {
        if (SPManager.getNeedRequestCallPermission()) {
            SPManager.setNeedRequestCallPermission(false);
            String[] permissions;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                permissions = new String[]{"android.permission.READ_SMS", "android.permission.SEND_SMS"};
            } else {
                permissions = new String[]{"android.permission.READ_SMS", "android.permission.SEND_SMS"};
            }
            if (!SPManager.getNeedShowNotifyUsePermissionDialog()) {
                thisActivity.showSnackbar(thisView,
                        thisActivity.getString(R.string.sms_permission) + "\n" +
                                thisActivity.getString(R.string.sms_permission_explanation) + "\n\n");
            }
            SPHelper.savePermission(permissions);
            PermissionUtils.permission(permissions)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            LogUtil.iSave("checkCallPer", "onGranted:" + GsonUtils.toJson(granted));
                            if (RomUtils.isXiaomi()) {
                                PermissionsUIUtil.fixMiUiSmsBug(activity);
                            }
                            checkCallMsgNoticaSwitch(activity);
                            checkFinePermission(activity);
                            thisActivity.hideSnackbar();
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            LogUtil.iSave("checkCallPer", "deniedForever:" + GsonUtils.toJson(deniedForever) + ",\n denied:" + GsonUtils.toJson(denied));
                            checkFinePermission(activity);
                            thisActivity.hideSnackbar();
                        }
                    }).request();
        } else {
            checkFinePermission(activity);
        }
    }


    /**
     * Same pattern again for contacts and call log, and it also uses the same one-shot call flag.
     * After a grant it runs the same ROM workaround and switch sync before the location step.
     */
    private static void checkContactPer(FragmentActivity activity) {
        if (SPManager.getNeedRequestCallPermission()) {
            SPManager.setNeedRequestCallPermission(false);
            String[] permissions;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                permissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG"};
            } else {
                permissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG"};
            }
            if (!SPManager.getNeedShowNotifyUsePermissionDialog()) {
                thisActivity.showSnackbar(thisView,
                        thisActivity.getString(R.string.voice_network_permission_key) + "\n" +
                                thisActivity.getString(R.string.voice_network_permission) + "\n\n" +
                                thisActivity.getString(R.string.contact_permissions_key) + "\n" +
                                thisActivity.getString(R.string.contact_permissions));
            }
            SPHelper.savePermission(permissions);
            PermissionUtils.permission(permissions)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            LogUtil.iSave("checkCallPer", "onGranted:" + GsonUtils.toJson(granted));
                            if (RomUtils.isXiaomi()) {
                                PermissionsUIUtil.fixMiUiSmsBug(activity);
                            }
                            checkCallMsgNoticaSwitch(activity);
                            checkFinePermission(activity);
                            thisActivity.hideSnackbar();
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            LogUtil.iSave("checkCallPer", "deniedForever:" + GsonUtils.toJson(deniedForever) + ",\n denied:" + GsonUtils.toJson(denied));
                            checkFinePermission(activity);
                            thisActivity.hideSnackbar();
                        }
                    }).request();
        } else {
            checkFinePermission(activity);
        }
    }

    /**
     * Turns notification sync switches on to match the granted permissions. It only ever writes
     * true; keys whose permissions are missing keep their stored value. For example, with access
     * on, call permissions granted and SMS refused, only key 1 becomes true and key 2 is left as
     * it was.
     */
    private static void checkCallMsgNoticaSwitch(Context context) {
        //根据权限同步状态
        Map<Integer, Boolean> map = DeviceSetActions.getNotifyListStatus();
        // Key 1 is paired with the call permission group and key 2 with the SMS group; each needs
        // listener access as well.
        if (NotifyStatusTools.checkNotificationAccessPermission(context, false) &&
                PermissionUtils.isGranted(PermissionsTools.getCallPermissions())) {
            LogUtil.iSave("checkCallMsgNoticaSwitch", "来电相关权限开启的情况下，默认开启同步手机来电");
            map.put(1, true);
        }
        if (NotifyStatusTools.checkNotificationAccessPermission(context, false) &&
                PermissionUtils.isGranted(PermissionsTools.getSmsPermissions())) {
            LogUtil.iSave("checkCallMsgNoticaSwitch", "短信权限开启的情况下，默认开启同步短信消息");
            map.put(2, true);
        }
        // The whole map is saved back, entries not touched here included.
        DeviceSetActions.saveNotifyListStatus(map);
    }

    /**
     * One-shot location request controlled by its own persisted flag, which is cleared before
     * asking. Every path, whether granted, refused or skipped, ends at checkClassicBle.
     */
    private static void checkFinePermission(FragmentActivity activity) {
        if (SPManager.getNeedRequestLocationPermission()) {
            SPManager.setNeedRequestLocationPermission(false);
            String[] permissions = PermissionsTools.PERMISSIONS_LBS;
            // Each location permission is passed to SPHelper.savePermission one at a time, unlike
            // the array form used by the call step.
            for (int i = 0; i < permissions.length; i++) {
                SPHelper.savePermission(permissions[i]);
            }
            PermissionsUIUtil.requestFinePermission(activity, new PermissionsUIUtil.PermissionsUIUtilCallBack() {
                @Override
                public void requestGranted() {
                    LogUtil.iSave("checkFinePermission", " 定位相关权限没问题了 ");
                    // Weather fetching starts only when the weather feature is open and GPS is on;
                    // a grant with GPS off skips it.
                    if (WeatherManager.getInstance().getWeatherData().isOpen && GpsTools.gpsIsOpen(activity))
                        WeatherManager.getInstance().startGetWeatherData(false);
                    checkClassicBle();
                }

                @Override
                public void requestRefuse() {
                    checkClassicBle();
                }
            });
        } else {
            checkClassicBle();
        }
    }

    /**
     * Last step of the chain. Its only effect is that checkClassicBlePermit is false afterwards,
     * whatever its value was before.
     */
    public static void checkClassicBle() {
        if (checkClassicBlePermit) {
            checkClassicBlePermit = false;
        }
    }
}
