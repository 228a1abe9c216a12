/*
 * Base activity that routes watch events to whichever screen is current and reacts to an expired
 * login. Each of onStart, onRestart and onResume passes this activity to DeviceSetActions as the
 * remote-camera and map-navigation listener, so the activity that most recently came forward is
 * the last one passed. Bus events go through handleEvent, which shows the login-invalid dialog
 * only on the top activity and then calls the distributeEvent hook. The static
 * isDeviceCameraLaunched flag is shared by every subclass and is rewritten on each onPhotograph
 * call.
 */
package com.cyrolor.business.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BaseActivity;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.LoginInvalidDialog;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.device.function.activity.RemoteCameraXTsActivity;
import com.cyrolor.business.module.main.manager.GlobalEventManager;
import com.cyrolor.business.module.map.MapActivity;
import com.cyrolor.business.module.map.NavigaionMapActivity;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.callback.MapNavigationCallBack;
import com.cyrolor.devices.callback.PhotographCallBack;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;

public abstract class BaseCyroLorActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseActivity<VB, P> implements PhotographCallBack, MapNavigationCallBack {

    /**
     * Points at this activity once onStart has run; it stays null before that.
     */
    public Activity mActivity;

    /**
     * Created on the first token-invalid event this activity shows and reused afterwards, so its
     * click listener is set only once.
     */
    protected LoginInvalidDialog mLoginInvalidDialog;

    /**
     * Static, so one value is shared by all subclasses; onPhotograph sets it true for status 0 and
     * false for any other status.
     */
    protected static boolean isDeviceCameraLaunched = false;

    @Override
    protected void onStart() {
        super.onStart();
        mActivity = this;
        LogUtil.e("camera base onStart");
        // The same two calls repeat in onRestart and onResume, so they are renewed whenever this
        // activity returns to the front.
        DeviceSetActions.setOnRemoteCameraListener(this);
        DeviceSetActions.setOnMapNavigationListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("camera base onRestart");
        DeviceSetActions.setOnRemoteCameraListener(this);
        DeviceSetActions.setOnMapNavigationListener(this);
    }

    /**
     * Colors the title bar, then reads the color back from its background so the status bar
     * matches it.
     */
    public void setTopBackgroundColor(@ColorInt int color, ConstraintLayout layoutTitle) {
        layoutTitle.setBackgroundColor(color);
        setStatusBarColor(getViewBackgroundColor(layoutTitle));
    }

    private int getViewBackgroundColor(View layoutTitle) {
        // Fallback used when the background is not a plain ColorDrawable, for example a gradient
        // or null, since instanceof is false for null.
        int statusBarDefaultColor = getResources().getColor(R.color.primary_background);
        if (layoutTitle.getBackground() instanceof ColorDrawable) {
            statusBarDefaultColor = ((ColorDrawable) layoutTitle.getBackground()).getColor();
        }
        return statusBarDefaultColor;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("camera base onResume");
        DeviceSetActions.setOnRemoteCameraListener(this);
        DeviceSetActions.setOnMapNavigationListener(this);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Final so subclasses cannot skip the token check; they handle their own events in
     * distributeEvent instead.
     */
    @Override
    public final void handleEvent(BaseEvent event) {
        super.handleEvent(event);
        // 登录失效事件
        if (event != null && event.type == EventConstant.TOKEN_INVALID) {
            Activity topActivity = ActivityControl.getInstance().getTopActivity();
            // Only an activity of the same class as the top activity shows the dialog, so
            // activities of other classes lower in the stack do not each pop one for the same
            // event.
            if (topActivity != null && TextUtils.equals(topActivity.getComponentName().getClassName(), getComponentName().getClassName())) {
                showLoginInvalidDialog();
            }
        }
        // Called for every event, including null and the token-invalid one, after the common
        // handling above.
        distributeEvent(event);
    }

    //用于重写基类中的handleEvent的方法,避免重复处理通用的事件
    protected void distributeEvent(BaseEvent event) {
    }

    private void showLoginInvalidDialog() {
        if (mLoginInvalidDialog == null) {
            // On click it starts the login screen and finishes this activity, then finishes every
            // other activity in the app's list except the login one.
            mLoginInvalidDialog = LoginInvalidDialog.getInstance().setOnclickListener(view -> {
                Intent intent = new Intent(this, OneKeyLoginActivity.class);
                jumpActivityWithFinishSelf(intent);
                finishAllActivitiesExcept(OneKeyLoginActivity.class, BusinessApp.getInstance().getActivityList());
            });
        }
        // Repeated token-invalid events while the dialog is up stop here.
        if (mLoginInvalidDialog.isShowing()) {
            return;
        }
        mLoginInvalidDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GlobalEventManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotograph(int status) {
        LogUtil.e("camera base onPhotograph status:" + status);
        BaseWatchFunctions baseWatchFunctions = DeviceSetActions.getWatchFunctions();
        isDeviceCameraLaunched = status == 0;

        if (status == 0) {
            RemoteCameraXTsActivity.isPausedCamera = true;
            // Trace for status 0: with real-time preview, an app in the background only tells the
            // device false and opens nothing; in the foreground it tells the device true, flags
            // the launch as device-made and opens RemoteCameraXTsActivity unless this already is
            // one. Without preview support the camera screen opens and no status is sent.
            if (baseWatchFunctions.isSupportRemoteCameraRealTimePreview()) {
                if (!BusinessApp.getInstance().isRunningForeground()) {
                    DeviceSetActions.sendAppStatus2Device(false);
                } else if (!(this instanceof RemoteCameraXTsActivity)) {
                    DeviceSetActions.sendAppStatus2Device(true);
                    RemoteCameraXTsActivity.cameraLaunchedByDevice = true;
                    startActivity(new Intent(this, RemoteCameraXTsActivity.class));
                }
            } else if (!(this instanceof RemoteCameraXTsActivity)) {
                startActivity(new Intent(this, RemoteCameraXTsActivity.class));
            }
        } else if (status == 1) {
            // Status 1 closes the camera screen; any other status only clears
            // isDeviceCameraLaunched.
            ActivityUtils.finishActivity(RemoteCameraXTsActivity.class);
        }
    }

    @Override
    public void onOpenCloseNavigation(int status) {
        LogUtil.e("camera base onOpenCloseNavigation status:" + status);
        // Status 1 tells the device whether the app is in the foreground; only a foreground app
        // opens MapActivity, and not when this already is one.
        if (status == 1) {
            if (!BusinessApp.getInstance().isRunningForeground()) {//APP在后台
                DeviceSetActions.respondAppMapNavigationMode(false);
            } else {//APP在前台
                DeviceSetActions.respondAppMapNavigationMode(true);
                if (this instanceof MapActivity) {
                    return;
                }
                Intent intent = new Intent(this, MapActivity.class);
                startActivity(intent);
            }
        } else if (status == 0) {
            // Status 0 closes only a NavigaionMapActivity, returning result code 5 to its caller;
            // other activities and other status values do nothing.
            if (this instanceof NavigaionMapActivity) {
                setResult(5);
                finishAfterTransition();
            }
        }
    }
}
