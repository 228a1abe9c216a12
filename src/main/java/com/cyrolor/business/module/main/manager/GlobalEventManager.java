/*
 * Acts as a single process-wide EventBus subscriber that turns app and device events into
 * user-facing effects on the main thread. These effects are dialogs over the current top activity,
 * the find-phone vibration and its countdown, quick-reply SMS, music-control and world-clock
 * commands to the watch, and the policy re-upload chain. Events enter through dealWithGlobal and
 * onMessageEventPosting, and each case hands off to a private helper. The dialog helpers gate on
 * getTopActivity and skip showing when it returns null. The helpers share the find-phone timer,
 * the AGPS and OTA flags, the device-switch flag and the dialog references. initContext must run
 * before any event that reads strings or permissions through mContext.
 */
package com.cyrolor.business.module.main.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BaseActivity;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseFragmentPagerAdapter;
import com.cyrolor.business.databinding.DialogClassicBleConnectTipBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DeviceBindDialog;
import com.cyrolor.business.dialog.PolicyUpdateNoteDialog;
import com.cyrolor.business.dialog.customdialog.CustomDialog;
import com.cyrolor.business.dialog.customdialog.MyDialog;
import com.cyrolor.business.module.account.presenter.UserInfoSettingPresenter;
import com.cyrolor.business.module.device.entity.DeviceChangeBean;
import com.cyrolor.business.module.device.function.activity.DeviceAboutActivity;
import com.cyrolor.business.module.device.vdial.DataProcessingUtils;
import com.cyrolor.business.module.main.ClassicBleConnectFragment;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.NotifyUtil;
import com.cyrolor.business.utils.PermissionsUIUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.tools.NotifyStatusTools;
import com.cyrolor.com.tools.SmsContentObserver;
import com.cyrolor.data.model.entity.PolicyVersionEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.UserInfoBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.DeviceWorldClockBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.downfile.UpgradeListener;
import com.cyrolor.devices.event.ClassicBleStatusEvent;
import com.cyrolor.devices.music.MusicEvent;
import com.cyrolor.devices.tools.PhoneTools;
import com.cyrolor.devices.tools.VibratorUtil;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.utils.PermissionsTools;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.utils.FileUtil;
import com.cyrolor.net.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局事件管理
 */
public class GlobalEventManager {
  private static final String TAG = "GlobalEventManager";
  /**
   * Holds the context from initContext, used for string resources and permission checks; while it
   * is still null, every mContext call here throws.
   */
  private Context mContext;
  /**
   * While true, showDeviceResetDialog returns without showing anything; it changes only through
   * setDeviceSwitch.
   */
  private boolean isDeviceSwitch = false;
  /**
   * Set when an AGPS push starts and cleared on success, failure or unbind; progress, success and
   * failure events are posted only while it is true, so clearing it on unbind silences a push that
   * is still running.
   */
  private boolean isPushAGPS = false;

  /**
   * Reset to false each time the OTA prompt opens; read when the calling activity resumes to
   * decide whether to ask the watch for AGPS state.
   */
  private boolean isOtaUpgraded = false;//是否已经开始升级
  /**
   * Held weakly so this long-lived singleton does not keep a dismissed dialog alive;
   * showClassicBleConnectStatusDialog reads it to wait for this dialog to close.
   */
  private WeakReference<CommBottomConfirmDialog> mDeviceChangeDialog;
  /**
   * Strong reference to the Bluetooth tip dialog, kept so a dialog still showing can be dismissed
   * before a new one replaces it.
   */
  private MyDialog mBleDialog;

  /**
   * Registration happens in the constructor, so events posted before the first getInstance call
   * are not delivered here; nothing in this class unregisters.
   */
  private GlobalEventManager() {
    EventBus.getDefault().register(this);
  }

  private static GlobalEventManager instance;

  /**
   * Creates the instance lazily on the first call, and that call also subscribes it to EventBus.
   */
  public static GlobalEventManager getInstance() {
    if (instance == null) {
      synchronized (GlobalEventManager.class) {
        if (instance == null) {
          instance = new GlobalEventManager();
        }
      }
    }
    return instance;
  }

  public void initContext(Context context) {
    this.mContext = context;
  }

  /**
   * Kept so that OTA_SUCCESS can dismiss the upgrade prompt and a new prompt can close the
   * previous one.
   */
  private WeakReference<CommBottomConfirmDialog> mOtaDialog;
  private WeakReference<CommBottomConfirmDialog> mAGPSDialog;

  /**
   * A duration in seconds, the same value the find-phone case falls back to when the event carries
   * no usable integer.
   */
  public static final int FIND_PHONE_DURATION_DEFAULT = 30;

  /**
   * Non-null only while a find-phone countdown exists; onFinish and the stop case both reset it to
   * null.
   */
  private CountDownTimer findPhoneTimer = null;

  /**
   * Builds the timer only when none exists, so a repeated request reuses the first timer and its
   * original duration; cancel then start restarts the full count. For example, 30 gives 30000 ms
   * with 1000 ms ticks.
   */
  private void startFindPhoneTimeOut(int duration) {
    if (findPhoneTimer == null) {
      findPhoneTimer = new CountDownTimer(duration * 1000L, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
          // On timeout it stops the vibration and posts STOP_FIND_PHONE_NOTIFY with -100. The stop
          // case below receives it as an Integer and cancels the notification with that id.
          VibratorUtil.stopVibrator();
          EventBusManager.post(new BaseEvent(EventConstant.STOP_FIND_PHONE_NOTIFY, -100));

          findPhoneTimer = null;
        }
      };
    }

    findPhoneTimer.cancel();
    findPhoneTimer.start();
  }

  /**
   * Delivered on the main thread for every BaseEvent. Each case casts event.data to the type it
   * expects, so a payload of the wrong type throws ClassCastException, and any type not listed is
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void dealWithGlobal(BaseEvent event) {
    switch (event.type) {
      case EventConstant.FORCE_RESET_EVENT://设备已被其他账户绑定
      {
        showForceResetDialog();
        break;
      }
      case EventConstant.DEVICE_BIND_CHANGE://绑定新设备
      {
        if (event.data != null) {
          LogUtil.iSave("绑定新设备----> " + event.data.toString());
          // The payload must be a DeviceChangeBean; showDeviceChangeDialog drops the event if
          // either name is empty.
          DeviceChangeBean deviceBean = (DeviceChangeBean) event.data;
          showDeviceChangeDialog(deviceBean.getNewName(), deviceBean.getOldName());
        }
        break;
      }
      case EventConstant.DEVICE_UNBIND_SUCCESS:
        // Clearing the flag stops an in-flight AGPS push from posting further AGPS_EVENT updates
        // after unbinding.
        isPushAGPS = false;
        break;
      case EventConstant.REQUEST_AGPS://AGPS需要更新
        LogUtil.iSave("AGPS需要更新----> ");
        refreshAGPS();
        break;
      case EventConstant.STOP_FIND_PHONE_NOTIFY://停止查找手机
        // Cancelling here keeps a still-running countdown from later firing onFinish and posting a
        // second stop.
        if (findPhoneTimer != null) {
          findPhoneTimer.cancel();
          findPhoneTimer = null;
        }
        VibratorUtil.stopVibrator();
        // Only an Integer payload cancels a notification, using it as the id; the timeout path
        // always sends -100.
        if (event.data instanceof Integer) {
          NotifyUtil.cancelNotification(BusinessApp.getInstance().getApplicationContext(), (Integer) event.data);
        }
        /* 通知设备查找手机关闭 */
        DeviceSetActions.setFindPhoneSwitch(false, null);
        break;
      case EventConstant.DEVICE_LOOK_FOR_PHONE://接收到查找手机的指令开始查找
        VibratorUtil.vibrateAndPlayTone();
        // Falls back to 30 seconds when the payload is null (the unboxing throws
        // NullPointerException) or not an Integer (ClassCastException); both are caught.
        int duration = 30;
        try {
          duration = (int) event.data;
        } catch (Exception e) {
          e.printStackTrace();
        }

        startFindPhoneTimeOut(duration);

        // When notifications are off, posts NOT_NOTIFICATION_PER, which comes back through this
        // switch and opens the notification-permission dialog.
        if (NotifyStatusTools.areNotificationsEnabled(mContext)) {
          sendNotification();
        } else {
          EventBusManager.post(EventConstant.NOT_NOTIFICATION_PER);
        }
        break;
      case EventConstant.ACTION_REQUEST_CALL_BLE_STATUS://监听到通话蓝牙连接状态变化
        LogUtil.iSave("通话蓝牙连接状态----> " + event.data);
        ClassicBleStatusEvent statusEvent = ((ClassicBleStatusEvent) event.data);
        // Asks for a headset reconnect only when the call-Bluetooth switch is on, the link is down
        // and the MAC is non-empty and not the all-zero address.
        if (statusEvent.isSwitch && !statusEvent.isConnect && !TextUtils.isEmpty(statusEvent.mac) && !TextUtils.equals(statusEvent.mac, "00:00:00:00:00:00")) {
          DeviceBindActions.bondConnectHeadsetBle(statusEvent.mac, new DeviceSetCallBack() {
            @Override
            public void onResult(int result, String msg) {
              // Only result 0 shows the connect-guide dialog; any other result is ignored.
              if (result == 0) {
                showClassicBleConnectStatusDialog();
              }
            }
          });
        }
        break;

      case EventConstant.OTA_NEED_UPGRADE: {//OTA升级提示
        // A null payload means a non-forced prompt; a payload that is not a Boolean throws.
        shouOtaNeedUpgradeDialog((Boolean) (event.data == null ? false : event.data));

        break;
      }

      case EventConstant.OTA_SUCCESS: {
        LogUtils.d("收到OTA成功事件");
        if (mOtaDialog != null && mOtaDialog.get() != null) {
          mOtaDialog.get().dismissAllowingStateLoss();
        }

        break;
      }

      case EventConstant.POLICY_UPDATED: {//用户协议更新
        showPolicyUpDatedDialog((PolicyVersionEntity) event.data);

        break;
      }

      case EventConstant.APP_FORE_BACKGROUND_SWITCH_EVENT: {//app切换到前台

        appForeground();

        break;
      }
      case EventConstant.DEVICE_LANGUAGE: {

        setWorldClockByDefLanguage();

        break;
      }
      case EventConstant.DEVICE_RESET: {

        showDeviceResetDialog();

        break;
      }
      case EventConstant.NOT_NOTIFICATION_PER: {

        showNotNotificationDialog();

        break;
      }

      case EventConstant.NOT_PHONE_CALL_PER: {

        showCallNotPerDialog();

        break;
      }
      case EventConstant.DEVICE_SEND_SMS_NO_PER: {

        // Expects the number at index 0 and the content at index 1; a shorter array throws. A null
        // payload still shows the dialog, but with empty strings no SMS is sent later.
        String[] data = (String[]) event.data;
        if (data != null) {
          String number = data[0];
          String content = data[1];
          LogUtil.dSave("设备快捷回复,短信权限拒绝--------->" + number + "," + content);
          showSmsPerDialog(number, content);
        } else {
          showSmsPerDialog("", "");
        }
        break;
      }
    }
  }


  /**
   * 用户协议更新提示
   *
   * @param policyVersionEntity 新的协议版本
   */
  private void showPolicyUpDatedDialog(PolicyVersionEntity policyVersionEntity) {
    // Both buttons are final: the left one exits the app, and the right one saves the accepted
    // versions locally before trying the upload. The save marks the info as not uploaded, so
    // acceptance survives even when the device is offline.
    if (policyVersionEntity == null) return;
    AppCompatActivity topActivity = getTopActivity();
    UserInfo userInfo = SPManager.getUserInfo();
    if (topActivity == null || userInfo == null) return;
      PolicyUpdateNoteDialog.getInstance()
        .setLeftClickListener(v -> {
          BusinessApp.getInstance().exitApp();
        })
        .setRightClickListener(v -> {
          userInfo.setPrivacyPolicyVersion(policyVersionEntity.privacyPolicyVersion);
          userInfo.setUserAgreementVersion(policyVersionEntity.userAgreementVersion);
          userInfo.uploaded = false;
          SPManager.saveUserInfo(userInfo);
          SPManager.saveAgreedPolicy(true);
          uploadUserInfo();
        }).show(topActivity.getSupportFragmentManager());
  }

    private void uploadUserInfo() {
        // Returns silently when offline. The user info stays saved with uploaded set to false.
        if (!NetworkUtil.isConnected(BusinessApp.getInstance())) {
            return;
        }

        UserInfo userInfo = SPManager.getUserInfo();
        if (userInfo == null) return;
        // Sent as every pending user is: the agreed versions, then the profile; marked uploaded once both are kept.
        new UserInfoSettingPresenter<>().uploadUserInfo(userInfo);
    }

    /** Sends the agreed versions, one field a request, then runs next once both are kept, or failed if one is not. */
    public void uploadPolicyVersions(UserInfo userInfo, Runnable next, Runnable failed) {
        // Chains two requests: the user-agreement update is sent only from the privacy update's
        // success callback. So next runs after both succeed, and a failure of the first skips the
        // second and runs failed.
        updateUserInfo(userInfo, "privacyPolicyVersion", userInfo.getPrivacyPolicyVersion(),
          () -> updateUserInfo(userInfo, "userAgreementVersion", userInfo.getUserAgreementVersion(), next, failed), failed);
    }

    /**
     * Sends one named field, keyed by username and id. Success runs next and an error logs then
     * runs failed; before and onFinish do nothing.
     */
    private void updateUserInfo(UserInfo userInfo, String name, String data, Runnable next, Runnable failed) {
        HttpUtils.updateUserInfo(userInfo.getUsername(), userInfo.getId(), name, data, new HttpUtils.HttpCallBack<UserInfoBean>() {
            @Override
            public void before() {

            }

            @Override
            public void success(UserInfoBean result) {
                next.run();
            }

            @Override
            public void error(int code, String msg) {
                LogUtil.e("uploadUserInfo onFailed，code ：" + code + "，message ：" + msg);
                failed.run();
            }

            @Override
            public void onFinish() {
            }
        });
    }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEventPosting(MusicEvent musicEvent) {
    // Needs a top activity because the access check takes one. When notification access is missing
    // or music is not marked ready, each MusicEvent turns music control off on the watch.
    if (getTopActivity() == null) return;
    if (!NotifyStatusTools.checkNotificationAccessPermission(getTopActivity(), false) || !DeviceCache.isMusicReady()) {
      DeviceSetActions.refreshMusicControl(false);
    }
  }

  /**
   * 请求重置设备
   */
  private void showForceResetDialog() {
    LogUtil.iSave(TAG, "设备已被其他账户绑定");
    // Skipped when the top activity's simple class name is DeviceBindActivity, which shows its own
    // bind-failure message. The comparison is by name string, so renaming that class would stop
    // the match.
    if (getTopActivity() != null && TextUtils.equals(getTopActivity().getClass().getSimpleName(), "DeviceBindActivity")) {
      LogUtil.iSave(TAG, "绑定设备中已有提示绑定失败提示，不提示已被其他账户绑定");
      return;
    }
    if (getTopActivity() == null) return;
    DeviceBindDialog dialogFragment = DeviceBindDialog.getInstance("",
      mContext.getString(R.string.device_matching_tip),
      "",
      mContext.getString(R.string.get_it),
      false);
    // The right button only closes the dialog; its listener is empty.
    dialogFragment.setProductCode(DeviceSetActions.getBindDevice().deviceType).setRightClickListener(v -> {
    }).show(getTopActivity().getSupportFragmentManager(), "showForceResetDialog");
  }

  //打电话权限
  private void showCallNotPerDialog() {
    // Only shows when the phone permission is missing. On the right button, result 1 ends the
    // current call through PhoneTools. Any other result turns off future call-permission requests,
    // and 2 also opens the go-to-settings dialog.
    final boolean checkNotPower = PermissionUtil.checkPermission(mContext, PermissionUtil.getPhonePermission());
    if (!checkNotPower) {//需要提示设置
      CommBottomConfirmDialog commBottomConfirmDialog = CommBottomConfirmDialog.getInstance(mContext.getString(R.string.call_unavailable_title),
        mContext.getString(R.string.call_unavailable_context),
        mContext.getString(R.string.cancel),
        mContext.getString(R.string.confirm),
        false);
      commBottomConfirmDialog.setRightClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (getTopActivity() == null) return;
          PermissionsTools.requestPermissionsForCall(getTopActivity(), new PermissionsTools.ChoosePermissionsToolsCallBack() {
            @Override
            public void requestResult(int result) {
              if (result == 1) {
                //结束通话
                PhoneTools.endCall(mContext);
              } else {
                SPManager.setNeedRequestCallPermission(false);
                if (result == 2) {
                  if (getTopActivity() == null) return;
                  PermissionsUIUtil.showGotoSettingDialog(getTopActivity(), R.string.permission_phone_tip);
                }
              }
            }
          });
        }
      });
      if (getTopActivity() != null) {
        commBottomConfirmDialog.show(getTopActivity().getSupportFragmentManager(), "showSmsPerDialog");
      }
    }
  }

  private void showNotNotificationDialog() {

    //android 13 通知权限请求
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotifyStatusTools.hasPostNotifications(mContext)) {
      final AppCompatActivity currentActivity = getTopActivity();
      if ((currentActivity instanceof BaseActivity)) {
        boolean shouldShowPermissionRationale = ((BaseActivity) currentActivity).shouldShowRequestPermissionsRationale(Manifest.permission.POST_NOTIFICATIONS);
        if (shouldShowPermissionRationale) {
          PermissionUtil.requestPermissions(currentActivity, 108, Manifest.permission.POST_NOTIFICATIONS);
          return;
        }
      }
    }
    CommBottomConfirmDialog rightDialog = CommBottomConfirmDialog.getPermissionDialog(String.format(mContext.getString(R.string.notification_permission_hint), mContext.getString(R.string.app_name)), false);
    rightDialog.setRightClickListener(v -> {
      if (getTopActivity() != null) {
        NotifyStatusTools.goToSetNotification(getTopActivity());
      }
    });
    if (getTopActivity() != null) {
      rightDialog.show(getTopActivity().getSupportFragmentManager(), "areNotificationsEnabled");
    }
  }

  public void setDeviceSwitch(boolean deviceSwitch) {
    isDeviceSwitch = deviceSwitch;
  }

  //显示连接设备失败提示
  private void showDeviceResetDialog() {
    // Nothing is shown while isDeviceSwitch is true.
    if (isDeviceSwitch) return;
    DeviceBindDialog dialogFragment = DeviceBindDialog.getInstance(mContext.getString(R.string.the_connection_fail),
      mContext.getString(R.string.device_search_bind_failed_tip),
      "",
      mContext.getString(R.string.confirm),
      false).setProductCode(DeviceSetActions.getBindDevice().deviceType);

    dialogFragment.setRightClickListener(v -> {

    });
    if (getTopActivity() != null) {
      dialogFragment.show(getTopActivity().getSupportFragmentManager(), "DeviceResetDialog");
    }
  }

  private void sendNotification() {
    NotifyUtil.sendSimplestNotificationWithAction(BusinessApp.getInstance().getApplicationContext(), mContext.getString(R.string.app_name), mContext.getString(R.string.find_phone_notify_tips), R.mipmap.ic_applunch_72);
  }

  /**
   * Builds the message one second later on the UI thread: the new-device tip, a blank line, then
   * the old-device tip. The weak reference is replaced every time, and the left button is hidden
   * and the text start-aligned only after show.
   */
  private final void showDeviceChangeDialog(String newName, String oldName) {
    if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(oldName)) return;
    ThreadUtils.runOnUiThreadDelayed(() -> {
      String newDeviTips = mContext.getString(R.string.enable_device_tips, newName);
      String oldDeviceTips = mContext.getString(R.string.disabled_device_tips, oldName);

      mDeviceChangeDialog = new WeakReference<>(CommBottomConfirmDialog.getInstance("",
        StringUtil.format("%1$s\n\n%2$s", newDeviTips, oldDeviceTips),
        "",
        mContext.getString(R.string.know),
        false));
      if (getTopActivity() != null && mDeviceChangeDialog.get() != null) {
        mDeviceChangeDialog.get().show(getTopActivity().getSupportFragmentManager(), "DeviceChange");
        mDeviceChangeDialog.get().setLeftBtnVisible(false)
          .setContentGravity(Gravity.START);
      }
    }, 1000);
  }

  /**
   * 经典蓝牙（后台自动连接）连接状态
   */
  private void showClassicBleConnectStatusDialog() {
    // While the device-change dialog is still showing, it waits for that dialog's dismissal and
    // then re-enters. Clearing the reference first makes the second pass take the else branch
    // instead of waiting again.
    if (mDeviceChangeDialog != null && mDeviceChangeDialog.get() != null && mDeviceChangeDialog.get().isShowing()) {
      mDeviceChangeDialog.get().setOnDismissListener(new BaseDialogFragment.OnDismissListener() {
        @Override
        public void onDismiss() {
          mDeviceChangeDialog = null;
          showClassicBleConnectStatusDialog();
        }
      });
    } else {
      showNewClassicBleConnectStatusDialog();
    }
  }

  //自动连接蓝牙提示
  private DialogClassicBleConnectTipBinding dialogBinding;

  private void showNewClassicBleConnectStatusDialog() {
    // Requires a top activity and a bound, connected device; a tip dialog still showing is
    // dismissed so only one exists.
    if (getTopActivity() == null || !DeviceBindActions.isBinded() || !DeviceBindActions.isConnected()) return;
    if (mBleDialog != null && mBleDialog.isShowing()) {
      mBleDialog.dismiss();
    }
    dialogBinding = DialogClassicBleConnectTipBinding.inflate(getTopActivity().getLayoutInflater());
    // Height is 85 percent of the screen rounded, so 2000 px gives 1700. The window is
    // bottom-anchored and not focusable, and setCancelable(false) leaves the left button as the
    // way to close it.
    mBleDialog = CustomDialog.builder(getTopActivity())
      .setContentView(dialogBinding.getRoot())
      .setHeight(Math.round(ScreenUtils.getScreenHeight() * 0.85F))
      .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
      .setContentPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(25), DensityUtil.dip2px(10), DensityUtil.dip2px(25))
      .setGravity(Gravity.BOTTOM)
      .setAnimations(R.style.Dialog_Anim_Bottom)
      .addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
      .setCancelable(false)
      .build();
    mBleDialog.show();
    // A limit of 3 keeps all three guide pages alive.
    dialogBinding.viewPager.setOffscreenPageLimit(3);//缓存
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    ClassicBleConnectFragment classicBleConnectFragment1 = new ClassicBleConnectFragment();
    ClassicBleConnectFragment classicBleConnectFragment2 = new ClassicBleConnectFragment();
    ClassicBleConnectFragment classicBleConnectFragment3 = new ClassicBleConnectFragment();

    Bundle bundle1 = new Bundle();
    // The three pages differ only by the "type" argument 0, 1 and 2, in that order.
    bundle1.putInt("type", 0);
    classicBleConnectFragment1.setArguments(bundle1);
    fragmentList.add(classicBleConnectFragment1);

    Bundle bundle2 = new Bundle();
    bundle2.putInt("type", 1);
    classicBleConnectFragment2.setArguments(bundle2);
    fragmentList.add(classicBleConnectFragment2);

    Bundle bundle3 = new Bundle();
    bundle3.putInt("type", 2);
    classicBleConnectFragment3.setArguments(bundle3);
    fragmentList.add(classicBleConnectFragment3);

    BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getTopActivity(), fragmentList);

    dialogBinding.viewPager.setAdapter(adapter);
    dialogBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Keeps the indicator in step with the swiped page; it reads the dialogBinding field,
        // which the next dialog overwrites.
        dialogBinding.pageIndicatorView.setSelected(position);
      }
    });
    ClickUtils.applySingleDebouncing(dialogBinding.tvLeft, v -> {
      if (mBleDialog.isShowing())
        mBleDialog.dismiss();
    });
    // Opens the system Bluetooth settings without dismissing the dialog.
    ClickUtils.applySingleDebouncing(dialogBinding.tvRight, v -> {
      if (getTopActivity() != null) {
        AppUtil.jumpBleSetting();
      }
    });
  }

  private void refreshAGPS() {
    // The only work here is the connection check, which logs and returns when the device is
    // disconnected.
    if (!DeviceBindActions.isConnected()) {
      LogUtil.iSave(TAG, "设备断连，不下载AGPS");
      return;
    }
  }

  private void pushAgps(String filePath) {
    // Does nothing unless filePath is an existing file. The posted AGPS_EVENT payload is a stage
    // code: 0 start, 1 progress, 2 success, 3 failure. The percentage itself is only logged.
    if (FileUtils.isFile(filePath)) {
      DeviceSetActions.pushAGPSFile(filePath, new UpgradeListener() {
        @Override
        public void onStart() {
          LogUtil.d(TAG, "pushAgps onStart--> ");
          isPushAGPS = true;
          EventBusManager.post(new BaseEvent(EventConstant.AGPS_EVENT, 0));
        }

        @Override
        public void onProgress(int progress) {
          if (isPushAGPS) {
            LogUtil.d(TAG, "pushAgps progress--> " + progress);
            EventBusManager.post(new BaseEvent(EventConstant.AGPS_EVENT, 1));
          }
        }

        @Override
        public void onSuccess() {
          if (isPushAGPS) {
            LogUtil.d(TAG, "pushAgps onSuccess--> ");
            isPushAGPS = false;
            EventBusManager.post(new BaseEvent(EventConstant.AGPS_EVENT, 2));
          }
          // Deletes the file at FilePathManager's AGPS path rather than filePath, even when the
          // flag was already cleared.
          FileUtil.deleteFile(FilePathManager.getInstance().getAGPSFilePath());
        }

        @Override
        public void onFailed(int failed) {
          if (isPushAGPS) {
            LogUtil.iSave(TAG, "pushAgps failed-->" + failed);
            isPushAGPS = false;
            EventBusManager.post(new BaseEvent(EventConstant.AGPS_EVENT, 3));
          }
          FileUtil.deleteFile(FilePathManager.getInstance().getAGPSFilePath());
        }
      });
    }
  }

  public boolean isPushAGPS() {
    return isPushAGPS;
  }

  private void showSmsPerDialog(String number, String contents) {
    // Only shows when SEND_SMS is not allowed. The right button requests SMS permissions, and
    // result 1 sends the reply only when both number and content are non-empty.
    final boolean checkNotPower = PermissionsTools.checkPermissionAllow(mContext, Manifest.permission.SEND_SMS);
    if (!checkNotPower) {//需要提示设置
      CommBottomConfirmDialog commBottomConfirmDialog = CommBottomConfirmDialog.getInstance(mContext.getString(R.string.sms_unavailable_title),
        mContext.getString(R.string.sms_unavailable_context),
        mContext.getString(R.string.cancel),
        mContext.getString(R.string.go_set),
        false);
      commBottomConfirmDialog.setRightClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (getTopActivity() == null) return;

          PermissionsTools.requestPermissionsForMsg(getTopActivity(), result -> {
            try {
              Cursor cursor = mContext.getContentResolver().query(Telephony.Sms.CONTENT_URI, SmsContentObserver.PROJECT, null, null, "_id desc");
              cursor.moveToFirst();
              String address = cursor.getString(0);//手机号
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (result == 1) {
              //发送短信
              if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(contents)) {
                sendSms(number, contents);
              }
            } else {
              // Any result other than 1 clears the call-permission request flag; 2 also opens the
              // SMS settings tip.
              SPManager.setNeedRequestCallPermission(false);
              if (result == 2) {
                if (getTopActivity() == null) return;
                PermissionsUIUtil.showGotoSettingDialog(getTopActivity(), R.string.permission_sms_tip);
              }
            }

          });
        }
      });
      if (getTopActivity() != null) {
        commBottomConfirmDialog.show(getTopActivity().getSupportFragmentManager(), "showSmsPerDialog");
      }
    }
  }

  //发送短信
  private void sendSms(String number, String content) {
    try {
      // Permission is checked again at send time. divideMessage splits long text, for example 200
      // GSM characters into two parts, and each part is sent separately with no sent or delivery
      // intents.
      if (PermissionsTools.checkPermissionAllow(mContext, Manifest.permission.SEND_SMS)) {
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> divideMessages = smsManager.divideMessage(content);
        for (int i = 0; i < divideMessages.size(); ++i) {
          smsManager.sendTextMessage(number, null, divideMessages.get(i), null, null);
        }
      }
    } catch (Exception e) {
      // Any failure is logged and swallowed, so the device gets no failure signal from here.
      LogUtil.dSave("快捷回复失败--->异常" + e.getLocalizedMessage());
      e.printStackTrace();
    }
  }

  /**
   * Set from outside once an upgrade actually starts; the resume callback in the OTA prompt reads
   * it.
   */
  public void setOtaUpgraded(boolean otaUpgraded) {
    this.isOtaUpgraded = otaUpgraded;
  }

  //OTA 升级提示
  private void shouOtaNeedUpgradeDialog(boolean isForceUpdate) {
    // Skipped when the device is disconnected or DeviceAboutActivity is already on top. The cached
    // bind name takes precedence over displayName.
    if (!DeviceBindActions.isConnected()) {
      LogUtil.iSave(TAG, "设备断连，不提示升级");
      return;
    }
    if (ActivityUtils.getTopActivity() instanceof DeviceAboutActivity) {
      LogUtil.iSave(TAG, "已经在升级页面，不再次提示升级");
      return;
    }
    isOtaUpgraded = false;
    BleDeviceEntity deviceDto = DeviceSetActions.getBindDevice();
    String deviceName = DeviceCache.getBindName();
    if (TextUtils.isEmpty(deviceName)) {
      deviceName = deviceDto.displayName;
    }
    String address = deviceDto.deviceAddress;

    if (!TextUtils.isEmpty(deviceDto.deviceAddress) && deviceDto.deviceAddress.length() > 4) {
      address = com.cyrolor.devices.utils.StringUtil.getMacLastStr(deviceDto.deviceAddress.replaceAll(":", ""), 4);
    }
    // Dismisses any earlier prompt so that at most one OTA prompt stays referenced.
    if (mOtaDialog != null && mOtaDialog.get() != null) {
      mOtaDialog.get().dismissAllowingStateLoss();
    }
    mOtaDialog = new WeakReference<>(CommBottomConfirmDialog.getInstance("",
      mContext.getString(R.string.need_upgrade_tips, deviceName),
      mContext.getString(R.string.cancel),
      mContext.getString(R.string.to_upgrade),
      false));
    if (getTopActivity() != null) {
      if (mOtaDialog.get() != null) {
        // Cancelling asks the watch for its AGPS state straight away.
        mOtaDialog.get().setLeftClickListener(v -> {
          DeviceSetActions.requestAgpsState();
        });
          mOtaDialog.get().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Activity topActivity = getTopActivity();
              if (topActivity == null || topActivity.isDestroyed()) {
                return;
              }

              // Registered before starting DeviceAboutActivity, so the callback fires when the
              // user returns to this activity. It removes itself on the first resume and asks for
              // AGPS state only if no upgrade has started.
              ActivityUtils.addActivityLifecycleCallbacks(topActivity, new Utils.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                  super.onActivityResumed(activity);
                  ActivityUtils.removeActivityLifecycleCallbacks(topActivity);

                  if (!isOtaUpgraded) {//进入设置页面没有开始升级
                    DeviceSetActions.requestAgpsState();
                  }
                }
              });

              Intent intent = new Intent(topActivity, DeviceAboutActivity.class);
              intent.putExtra("isForceUpdate", isForceUpdate);
              topActivity.startActivity(intent);
            }
          }, !isForceUpdate);
          mOtaDialog.get().show(getTopActivity().getSupportFragmentManager(), "shouOtaNeedUpdateDialog");
          // A forced update hides the left cancel button after the dialog is shown.
          if (isForceUpdate) {
            mOtaDialog.get().setLeftBtnVisible(false);
          }
      }

    }
  }

  //设置世界时钟(系统默认时区)
  public void setWorldClockByDefLanguage() {
    try {
      if (!DeviceSetActions.getWatchFunctions().isSupportWorldClock()) {//不支持世界时钟
        return;
      }
      // The saved flag is set before any work, so the default clock is attempted at most once even
      // if a later step fails.
      if (DeviceSetCache.isSaveDefWorldClock()) return;//设置世界时钟成功不在设置
      DeviceSetCache.setSaveDefWorldClock(true);

      String[] worldClockZoneString = BusinessApp.getInstance().getResources().getStringArray(R.array.world_clock_zone_name);
      String[] worldClockZoneStringABB = BusinessApp.getInstance().getResources().getStringArray(R.array.world_clock_zone_name_abbreviation);
      String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

      // Truncates the raw offset to whole hours and formats it as a two-digit signed prefix: +8h
      // is 28800000 ms, giving "+08"; -5h gives "-05". Zero takes the else branch and gives "-00",
      // and +5:30 truncates to "+05".
      int rawOffsetHour = TimeZone.getDefault().getRawOffset() / 60 / 60 / 1000;
      String rawOffsetTimeZone = "+";
      if (rawOffsetHour > 0) {
        rawOffsetTimeZone += (rawOffsetHour >= 10 ? "" : "0") + rawOffsetHour;
      } else {
        rawOffsetTimeZone = "-" + (rawOffsetHour <= -10 ? "" : "0") + Math.abs(rawOffsetHour);
      }
      //查找与系统时区偏移相同的城市
      for (int i = 1; i < worldClockZoneString.length; i++) {
        String zoneString = worldClockZoneString[i];
        String zoneStringABB = worldClockZoneStringABB[i];
        if (zoneString.startsWith(rawOffsetTimeZone)) {
          List<DeviceWorldClockBean> worldClockList = new ArrayList<>();
          // The text after the first "*" becomes the city name.
          String[] reset = zoneString.split("\\*");
          DeviceWorldClockBean deviceWorldClockBean = new DeviceWorldClockBean();
          if (reset.length >= 2) {
            deviceWorldClockBean.city_name = reset[1];
          }
          TimeZone tz = TimeZone.getTimeZone(zoneStringABB);
          // Offsets are in minutes and include daylight saving when it applies at getGreenDate;
          // +8h gives 480.
          if (tz.inDaylightTime(DataProcessingUtils.getGreenDate())) {
            //时区偏移
            deviceWorldClockBean.offset = (tz.getOffset(DataProcessingUtils.getGreenDate().getTime()) / 60000);
          } else {
            deviceWorldClockBean.offset = (tz.getRawOffset() / 60000);
          }
          worldClockList.add(deviceWorldClockBean);

          LogUtil.d("设置默认世界时钟：" + GsonUtil.toJson(deviceWorldClockBean));

          DeviceSetActions.setWorldClockList(worldClockList, null);
          break;
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Has to be forwarded from an activity's onActivityResult. Returning from the
   * notification-access screen with access granted marks music ready and posts the ready event.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == NotifyStatusTools.NOTIFICATION_ACCESS_CODE) {
      if (getTopActivity() != null && NotifyStatusTools.checkNotificationAccessPermission(getTopActivity())) {
        DeviceCache.setMusicReady(true);
        EventBusManager.post(EventConstant.NOTIFICATION_PER_READY_EVENT);
      }
    }
  }

  /**
   * On returning to the foreground, a lost notification access clears the music-ready mark, so
   * later MusicEvents switch music control off.
   */
  public void appForeground() {
    if (getTopActivity() != null && !NotifyStatusTools.checkNotificationAccessPermission(getTopActivity())) {
      if (DeviceCache.isMusicReady()) {
        DeviceCache.setMusicReady(false);
      }
    }
  }

  /**
   * Prefers ActivityUtils, then falls back to ActivityControl. A top activity that is not an
   * AppCompatActivity (ClassCastException) or no activity at all (NullPointerException) returns
   * null through the catch. Each call re-evaluates, so two calls in one method can return
   * different results.
   */
  private AppCompatActivity getTopActivity() {
    try {
      AppCompatActivity activity = (AppCompatActivity) ActivityUtils.getTopActivity();
      if (activity == null) {
        activity = (AppCompatActivity) ActivityControl.getInstance().getTopActivity();
      }
      if (activity.isDestroyed() || activity.isFinishing()) {
        return null;
      } else {
        return activity;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
