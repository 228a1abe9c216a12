/*
 * Binds or unbinds Google Fit syncing from a single bottom button. onStart reads the enabled flag
 * from GoogleFitManager and labels the button; a tap either turns the flag off or starts binding,
 * which checks permissions and network and then calls GoogleFitManager.connect2GoogleFit. Sign-in
 * and authorization results come back through onActivityResult, and each change of state goes
 * through setGoogleFitEnable, which persists the flag via SPManager and relabels the button.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityGoogleFitBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.third.google.GoogleFitData;
import com.cyrolor.business.third.google.GoogleFitManager;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.net.utils.NetworkUtil;

/**
 * @description: GoogleFit 设置
 */
public class GoogleFitActivity extends BaseCommTitleActivity {

    private MediumTextView mTvBottom;
    /**
     * Mirrors the persisted enable flag; it decides what a tap does and the button label (unbound
     * when true, bind when false).
     */
    private boolean mGoogleFitEnable;
    private CommLoadingView mLoadingView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_google_fit;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mTvBottom = view.findViewById(R.id.tv_bottom);
        mLoadingView = view.findViewById(R.id.comm_loading_view);
    }


    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityGoogleFitBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.google_fit));
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than once, so the label is refreshed whenever the page becomes
        // visible again, for example after returning from system settings.
        mGoogleFitEnable = GoogleFitManager.getInstance(this).isGoogleFitEnable();
        mTvBottom.setText(getString(mGoogleFitEnable ? R.string.unbound : R.string.bind));
    }

    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_bottom) {
            return;
        }
        // When already bound, the loader is shown while binding is turned off.
        if (mGoogleFitEnable) {
            mLoadingView.setVisibility(View.VISIBLE);
            setGoogleFitEnable(false);
            mLoadingView.setVisibility(View.GONE);
        } else {
            openGoogleFit();
        }
    }

    private void openGoogleFit() {
        String[] permissions = PermissionUtil.getGoogleFitPermission();
        // With permissions missing, a true rationale check requests them again with request code
        // 107; otherwise a dialog offers to open the app's permission settings.
        if (!checkPermission(permissions)) {
            if (shouldShowRequestPermissionsRationale(permissions)) {
                requestPermissions(107, permissions);
            } else {
                showPermissionDialog();
            }
        } else {
            // Binding needs a connection; without one only a toast is shown.
            if (!NetworkUtil.isConnected(this)) {
                CustomToast.showToast(getString(R.string.network_error));
                return;
            }
            // An existing authorization marks the binding enabled at once; connect2GoogleFit is
            // called in both cases.
            if (GoogleFitManager.getInstance(this).isAuthorizationSuccess()) {
                setGoogleFitEnable(true);
            }
            GoogleFitManager.getInstance(this).connect2GoogleFit(this);
        }
    }

    private void showPermissionDialog() {
        // The right button opens the system permission settings for this app.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_google_fit_refused_tip), false).setRightClickListener(view -> AppUtil.jump2PermissionSetting(this)).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("GoogleFitActivity", "onActivityResult:  " + requestCode + "," + resultCode);
        switch (requestCode) {
            case 17:
                //登录成功后，授权
                try {
                    // getResult throws ApiException when sign-in failed, handled below; an account
                    // that is null or expired counts as not signed in.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    boolean authenticated = account != null && !account.isExpired();
                    GoogleFitManager.getInstance(this).saveGoogleFitLog("GoogleFitActivity, SignIn success : " + authenticated);
                    if (authenticated) {
                        // After sign-in the flag is set, with a success toast, only if
                        // authorization already exists; connect2GoogleFit runs in both cases.
                        if (GoogleFitManager.getInstance(this).isAuthorizationSuccess()) {
                            setGoogleFitEnable(true);
                            CustomToast.showToast(getColor(R.color.primary_success), getString(R.string.device_bind_success));
                        }
                        GoogleFitManager.getInstance(this).connect2GoogleFit(this);
                    } else {
                        CustomToast.showToast(getString(R.string.device_bind_failed));
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    GoogleFitManager.getInstance(this).saveGoogleFitLog("GoogleFitActivity, SignIn ApiException : " + e);
                    CustomToast.showToast(getString(R.string.device_bind_failed));
                }
                break;
            case 34:
                //从授权页返回
                boolean authorized = GoogleFitManager.getInstance(this).isAuthorizationSuccess();
                GoogleFitManager.getInstance(this).saveGoogleFitLog("GoogleFitActivity, Authorization success : " + authorized);
                setGoogleFitEnable(authorized);
                final String tipMsg;
                final int color;
                if (authorized) {
                    tipMsg = getString(R.string.device_bind_success);
                    color = getColor(R.color.primary_success);
                } else {
                    tipMsg = getString(R.string.device_bind_failed);
                    color = getColor(R.color.primary_danger);

                }
                CustomToast.showToast(color, tipMsg);
                if (authorized) {
                    // Only an authorized result connects again.
                    GoogleFitManager.getInstance(this).connect2GoogleFit(this);
                }
                break;
        }
    }

    /**
     * GoogleFit 是否被启用
     *
     * @param enable 是否可用
     */
    private void setGoogleFitEnable(boolean enable) {
        // Reads, changes and writes back the stored GoogleFitData so only its enable field
        // changes; the field is set before the label because the label is derived from it.
        GoogleFitData googleFitData = SPManager.getGoogleFitData();
        googleFitData.enable = enable;
        this.mGoogleFitEnable = enable;
        SPManager.saveGoogleFitData(googleFitData);
        mTvBottom.setText(getString(mGoogleFitEnable ? R.string.unbound : R.string.bind));
    }


}
