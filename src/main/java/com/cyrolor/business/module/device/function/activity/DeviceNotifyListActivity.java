/*
 * Settings screen for forwarding phone notifications to a device. It has a master switch, an
 * incoming-call switch and a list of notification entries that includes an SMS item. Two stores
 * are shared: the master flag read and written through
 * DeviceSetActions.getNotifyStatus/saveNotifyStatus, and a status map keyed 1 for calls and 2 for
 * SMS. initContentViews wires the listeners, starts a background load of the list and calls
 * refreshView. refreshView redraws every control from the stored flags and the permissions granted
 * right now. Each switch change goes through an open*Action method that checks notification access
 * and runtime permissions, then calls refreshView again, as does NOTIFICATION_PER_READY_EVENT.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DeviceNotifyAdapter;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityDevicesNotifyListBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.impl.ClickableSpanImpl;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.main.manager.PermissionIntroManager;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.PermissionsUIUtil;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.tools.NotifyStatusTools;
import com.cyrolor.devices.utils.CommonObservable;
import com.cyrolor.devices.utils.NotificationTools;
import com.cyrolor.devices.utils.NotifyStatusListBean;
import com.cyrolor.devices.utils.PermissionsTools;

import java.util.List;
import java.util.Map;

public class DeviceNotifyListActivity extends BaseCommTitleActivity {
    private static final String TAG = "DeviceNotifyListActivity";

    /**
     * Master switch. It stays non-clickable until a background list load has delivered data to the
     * adapter.
     */
    private SwitchButton sb_device_notify;
    private SwitchButton sb_device_coming_call;
    private RecyclerView recyclerViewNotifyList;
    private DeviceNotifyAdapter deviceNotifyAdapter;

    private TextView mTvPhoneTip;
    private TextView mTvMsgTip;

    /**
     * Main-thread handler; its pending callbacks and messages are dropped in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_devices_notify_list;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityDevicesNotifyListBinding.inflate(layoutInflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getString(R.string.devices_info_item_notify));
        mTvRight.setTextColor(getColor(R.color.primary));
        // The title bar's right-hand text is tinted but kept hidden on this screen.
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    protected void initContentViews(View mRoot) {
        sb_device_notify = findViewById(R.id.sb_device_notify);
        sb_device_coming_call = findViewById(R.id.sb_device_phone);
        recyclerViewNotifyList = findViewById(R.id.recycler_view_notify_list);
        mTvPhoneTip = findViewById(R.id.txt_phone);
        mTvMsgTip = findViewById(R.id.txt_notice);

        // Turning the switch on may only show a dialog or a permission request without storing
        // anything. refreshView runs afterwards and sets the switch back from the stored flag and
        // the granted permissions, so a request that does not store true leaves the switch off.
        sb_device_coming_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    openCallAction();
                } else {
                    Map<Integer, Boolean> map = getMap();
                    map.put(1, false);
                    saveMap(map);
                }
                refreshView();
            }
        });

        // Blocks taps until the first list load finishes, so setEnable never acts on an adapter
        // that has no data yet.
        sb_device_notify.setClickable(false);
        sb_device_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter follows the raw switch state before any permission check;
                // refreshView corrects both afterwards.
                deviceNotifyAdapter.setEnable(isChecked);
                if (isChecked) {
                    OpenNotifyAction();
                } else {
                    DeviceSetActions.saveNotifyStatus(false);
                }
                refreshView();
            }
        });

        deviceNotifyAdapter = new DeviceNotifyAdapter(this, recyclerViewNotifyList, new NotifyStatusListBean());
        recyclerViewNotifyList.setAdapter(deviceNotifyAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewNotifyList.setLayoutManager(linearLayoutManager);
        // Only the "sms" entry is handled here; toggles of other entry types do not reach the
        // status map from this listener.
        deviceNotifyAdapter.setChangeStatusListener((enable, type) -> {
            if ("sms".equals(type)) {
                if (enable) {
                    openSMSAction();
                } else {
                    Map<Integer, Boolean> map = getMap();
                    map.put(2, false);
                    saveMap(map);
                    deviceNotifyAdapter.refresh("sms", false, false);
                }
            }
        });


        // Runs off the main thread. An entry counts as on only when its stored flag is true and
        // its permissions are granted. For example, map {1: true, 2: true} with call permission
        // but no SMS permission builds the list with phone on and SMS off.
        CommonObservable.runInTask(NotifyStatusListBean.class, thread -> {
            Map<Integer, Boolean> map = getMap();
            Boolean smsT = map.get(2);
            Boolean phoneT = map.get(1);

            boolean hasCall =
                    NotifyStatusTools.checkNotificationAccessPermission(this, false) &&
                            PermissionUtils.isGranted(PermissionsTools.getCallPermissions());

            boolean hasSMS =
                    NotifyStatusTools.checkNotificationAccessPermission(this, false) &&
                            PermissionUtils.isGranted(PermissionsTools.getSmsPermissions());
            NotifyStatusListBean notifyStatusListBean = NotificationTools.getNotifyList(DeviceSetActions.getUserId(), phoneT != null && phoneT && hasCall, smsT != null && smsT && hasSMS, false, DeviceSetActions.getSupportApps(), ObtainImageOrNameUtil.getAppNameByPackageNameMap(this), ObtainImageOrNameUtil.getAppIconByPackageNameMap(this));

            thread.mainAction(new CommonObservable.MainThreadCallBack() {
                @Override
                public void runMainThread() {
                    // The task can finish after the screen has closed, so results for a destroyed
                    // activity are dropped.
                    if (isDestroyed()) return;
                    deviceNotifyAdapter.refresh(notifyStatusListBean);
                    sb_device_notify.setClickable(true);
                }
            });

        });

        // The load above may still be running at this point. If the adapter reports no data yet,
        // refreshView starts a second load of its own.
        refreshView();
    }

    /**
     * Recomputes every control from persisted state plus current permissions. It is called after
     * each user change, on the permission-ready event and at startup.
     */
    private void refreshView() {
        // Master is shown on only when the stored flag is true and notification access is granted.
        // The NoEvent setter keeps the change listeners from firing, which would otherwise loop
        // back into the open*Action methods.
        if (DeviceSetActions.getNotifyStatus()) {
            if (NotifyStatusTools.checkNotificationAccessPermission(this)) {
                sb_device_notify.setCheckedImmediatelyNoEvent(true);
            } else {
                sb_device_notify.setCheckedImmediatelyNoEvent(false);
            }
        } else {
            sb_device_notify.setCheckedImmediatelyNoEvent(false);
        }
        // The notification list is visible only while the master switch is on.
        recyclerViewNotifyList.setVisibility(sb_device_notify.isChecked() ? View.VISIBLE : View.GONE);

        Map<Integer, Boolean> map = getMap();
        boolean hasCall =
                NotifyStatusTools.checkNotificationAccessPermission(this, false) &&
                        PermissionUtils.isGranted(PermissionsTools.getCallPermissions());

        // Key 1 may be missing from the map, so null counts as off.
        sb_device_coming_call.setCheckedImmediatelyNoEvent(map.get(1) != null && map.get(1) && hasCall);

        boolean hasSMS =
                NotifyStatusTools.checkNotificationAccessPermission(this, false) &&
                        PermissionUtils.isGranted(PermissionsTools.getSmsPermissions());

        deviceNotifyAdapter.refresh("sms", map.get(2) != null && map.get(2) && hasSMS);

        LogUtil.iSave(TAG, "通知状态变化：" + sb_device_notify.isChecked());
        deviceNotifyAdapter.setEnable(sb_device_notify.isChecked());
        if (!deviceNotifyAdapter.hasInitData()) { // 已有数据就不要重复查询
            // Final copies let the anonymous callback below capture the permission results
            // computed on the main thread.
            boolean finalHasCall = hasCall;
            boolean finalHasSMS = hasSMS;
            CommonObservable.runInTask(NotifyStatusListBean.class, new CommonObservable.CommonObservableBaseCallBack() {
                @Override
                public void doAction(CommonObservable.MainThread thread) {
                    Map<Integer, Boolean> map = getMap();
                    Boolean smsT = map.get(2);
                    Boolean phoneT = map.get(1);
                    NotifyStatusListBean notifyStatusListBean = NotificationTools.getNotifyList(DeviceSetActions.getUserId(), phoneT != null && phoneT && finalHasCall, smsT != null && smsT && finalHasSMS, false, DeviceSetActions.getSupportApps(), ObtainImageOrNameUtil.getAppNameByPackageNameMap(DeviceNotifyListActivity.this), ObtainImageOrNameUtil.getAppIconByPackageNameMap(DeviceNotifyListActivity.this));

                    thread.mainAction(new CommonObservable.MainThreadCallBack() {
                        @Override
                        public void runMainThread() {
                            if (isDestroyed()) return;
                            deviceNotifyAdapter.refresh(notifyStatusListBean);
                            // Re-applies the enabled state after refresh replaces the adapter
                            // data, using the switch value at delivery time.
                            deviceNotifyAdapter.setEnable(sb_device_notify.isChecked());
                            sb_device_notify.setClickable(true);
                        }
                    });

                }
            });
        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Makes the word from R.string.help inside each tip a link to NotificationHelpActivity.
        initTips(mTvPhoneTip, getString(R.string.call_notify_msg), getString(R.string.help), v -> {
            Intent intent = new Intent(this, NotificationHelpActivity.class);
            startActivity(intent);
        });
        initTips(mTvMsgTip, getString(R.string.phone_notify_msg), getString(R.string.help), v -> {
            Intent intent = new Intent(this, NotificationHelpActivity.class);
            startActivity(intent);
        });
        // Passes the root view so the intro manager can present its notification-permission prompt
        // on this screen.
        PermissionIntroManager.checkNotifyPermission(this, view);
    }

    /**
     * Turns the first occurrence of target in text into a clickable span in the primary color. For
     * text "Tap help here" and target "help", start is 4 and end is 8. If target does not occur,
     * the span covers the whole text, from 0 to text.length(). Null views or empty strings leave
     * the view untouched.
     */
    private void initTips(TextView textView, String text, String target, View.OnClickListener onClickListener) {
        if (textView == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(target)) {
            return;
        }
        int start = 0;
        int end = text.length();

        if (text.contains(target)) {
            start = text.indexOf(target);
            end = start + target.length();
        }

        SpannableString spannableStrMsgTem = new SpannableString(text);
        if (end >= 0) {
            spannableStrMsgTem.setSpan(new ClickableSpanImpl(getColor(R.color.primary), onClickListener),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStrMsgTem);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Sets the highlight shown when the link is tapped to the translate color.
        textView.setHighlightColor(getColor(R.color.translate));
    }

    @Override
    protected void distributeEvent(BaseEvent baseEvent) {
        super.distributeEvent(baseEvent);
        // Notification-access or permission state may have changed outside the screen, so all
        // controls are re-derived.
        if (baseEvent.type == EventConstant.NOTIFICATION_PER_READY_EVENT) {
            refreshView();
        }
    }

    /**
     * Returns true when notification access is granted. Otherwise it shows a bottom dialog whose
     * confirm button opens the system notification-access settings, and returns false so the
     * caller stops.
     */
    private boolean checkNotifyStatusAndShowDialog() {
        if (!NotifyStatusTools.checkNotificationAccessPermission(this, false)) {
            CommBottomConfirmDialog
                    .getPermissionDialog(getString(R.string.notify_ui_permission_msg), false)
                    .setRightClickListener(new CustomClickListener() {
                        @Override
                        public void onSingleClick() {
                            NotifyStatusTools.openNotificationAccess(DeviceNotifyListActivity.this);
                        }
                    }).show(getSupportFragmentManager());
            return false;
        }
        return true;
    }

    /**
     * Stores the call flag (key 1) as true once call permissions are held, and requests or
     * explains whatever is missing. Request code 106 is used for phone-related requests.
     */
    private void openCallAction() {
        if (!checkNotifyStatusAndShowDialog()) return;
        // The full notify-call permission set is already granted, so nothing more is requested.
        if (checkPermission(PermissionsTools.getNotifyCallPhonePermissions())) {
            Map<Integer, Boolean> map = getMap();
            map.put(1, true);
            saveMap(map);
        } else {
            String[] permissionPhone = PermissionsTools.getCallPermissions();
            // Call permissions alone are enough to store the flag. Contacts access is then asked
            // for separately, so an incoming call can still be forwarded without it.
            if (checkPermission(permissionPhone)) {
                Map<Integer, Boolean> map = getMap();
                map.put(1, true);
                saveMap(map);
                if (!checkPermission(PermissionsTools.PERMISSIONS_READ_CONTACTS)) {
                    // When a rationale should be shown, the system request and an explanatory
                    // snackbar are both issued. If not, the only remaining route is the app
                    // settings screen.
                    if (shouldShowRequestPermissionsRationale(PermissionsTools.PERMISSIONS_READ_CONTACTS)) {
                        requestPermissions(106, PermissionsTools.getNotifyCallPhonePermissions());
                        showSnackbar(view,
                                getString(R.string.contacts_permission)
                                        + "\n"
                                        + getString(R.string.contacts_permission_explanation));
                    } else {
                        PermissionsUIUtil.showGotoSettingDialogCallback(this, R.string.call_permission_tips, null);
                    }
                }
            } else {
                // Same choice for the call permissions themselves: request again when a rationale
                // applies, otherwise point the user to settings.
                if (shouldShowRequestPermissionsRationale(permissionPhone)) {
                    requestPermissions(106, permissionPhone);
                } else {
                    PermissionsUIUtil.showGotoSettingDialogCallback(this, R.string.permission_phone_tip_2, null);
                }
            }

        }
    }

    /**
     * Unlike the call path, this does not check notification access first. When the SMS permission
     * is missing it requests it with code 105 or shows the settings dialog, then resets the SMS
     * entry to off. Key 2 is stored as true only when the permission is already held.
     */
    private void openSMSAction() {
        if (!checkPermission(PermissionsTools.PERMISSIONS_NOTIFY_MSG)) {
            if (shouldShowRequestPermissionsRationale(PermissionsTools.PERMISSIONS_NOTIFY_MSG)) {
                requestPermissions(105, PermissionsTools.PERMISSIONS_NOTIFY_MSG);
                showSnackbar(view,
                        getString(R.string.sms_permission)
                                + "\n"
                                + getString(R.string.sms_permission_explanation));
            } else {
                PermissionsUIUtil.showGotoSettingDialogCallback(this, R.string.permission_sms_tip, null);
            }
            deviceNotifyAdapter.refresh("sms", false, true);
        } else {
            Map<Integer, Boolean> map = getMap();
            map.put(2, true);
            saveMap(map);
            deviceNotifyAdapter.refresh("sms", true, false);
        }
    }

    /**
     * If notification access is missing, both the stored flag and the device message switch are
     * set false and the method returns. The listener's refreshView then unchecks the master
     * switch.
     */
    private void OpenNotifyAction() {
        if (!checkNotifyStatusAndShowDialog()) {
            DeviceSetActions.saveNotifyStatus(false);
            DeviceSetActions.switchDeviceMsg(false);
            return;
        }
        DeviceSetActions.saveNotifyStatus(true);
        DeviceSetActions.switchDeviceMsg(true);
        // Re-checks the switch without firing the listener, so this method is not entered again.
        sb_device_notify.setCheckedImmediatelyNoEvent(true);
    }

    /**
     * Requests the SMS permissions through PermissionUtils after notification access passes.
     * SPHelper first records which permissions are being requested. On grant it stores key 2 as
     * true, updates the SMS entry and posts event 64. On Xiaomi ROMs it also calls
     * PermissionsUIUtil.fixMiUiSmsBug.
     */
    private void openReadMsgAction() {
        if (!checkNotifyStatusAndShowDialog()) return;

        SPHelper.savePermission(PermissionsTools.getSmsPermissions());
        PermissionUtils
                .permission(PermissionsTools.getSmsPermissions())
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d("onGranted:", GsonUtils.toJson(permissionsGranted));

                        if (RomUtils.isXiaomi()) {
                            PermissionsUIUtil.fixMiUiSmsBug(DeviceNotifyListActivity.this);
                        }
                        Map<Integer, Boolean> map = getMap();
                        map.put(2, true);
                        saveMap(map);
                        deviceNotifyAdapter.refresh("sms", true, false);
                        EventBusManager.post(64);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.d("onDenied:", "deniedForever:" + GsonUtils.toJson(permissionsDeniedForever)
                                + ",\n denied:" + GsonUtils.toJson(permissionsDenied));
                        // A plain denial is only logged. The settings dialog appears only when at
                        // least one permission is denied permanently, since the system will not
                        // prompt again.
                        if (!permissionsDeniedForever.isEmpty()) {
                            PermissionsUIUtil.showGotoSettingDialogCallback(DeviceNotifyListActivity.this, R.string.permission_sms_tip, null);
                        }
                    }
                })
                .request();
    }

    @Override
    protected void onDestroy() {
        // The adapter is torn down before the base class finishes destroying the activity.
        deviceNotifyAdapter.destroy();
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Callers change the returned map and pass it to saveMap, so every flag update is a
     * read-modify-write of the whole map. Key 1 holds the call flag and key 2 the SMS flag.
     */
    private Map<Integer, Boolean> getMap() {
        return DeviceSetActions.getNotifyListStatus();
    }

    private void saveMap(Map<Integer, Boolean> map) {
        DeviceSetActions.saveNotifyListStatus(map);
    }
}
