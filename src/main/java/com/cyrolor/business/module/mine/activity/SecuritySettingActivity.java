/*
 * Account security menu with three actions: opening the password change screen, opening the
 * account deletion web page, and clearing cloud data after a confirmation dialog. Clearing shows a
 * loading dialog and calls the presenter. The presenter ends the request through onDataCleaned
 * with a success flag, or through onNetError; each callback dismisses the dialog and shows a
 * toast.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.business.Config;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivitySecuritySettingBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.author.activity.ChangePwdActivity;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.mine.presenter.SecuritySettingPresenter;
import com.cyrolor.business.module.mine.view.SecuritySettingView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.data.model.entity.UserInfo;

public class SecuritySettingActivity extends BaseCommTitleActivity<ActivitySecuritySettingBinding,
        SecuritySettingPresenter> implements SecuritySettingView {

    private UserInfo mUserInfo;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_security_setting;
    }

    @Override
    protected ActivitySecuritySettingBinding initBinding(LayoutInflater inflater) {
        return ActivitySecuritySettingBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.account_security_settings));
        // The user info is fetched from the presenter once the title is set.
        mUserInfo = mPresenter.getUserInfo();
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.item_change_psw) {
            startActivity(new Intent(this, ChangePwdActivity.class));
        } else if (id == R.id.item_delete_account) {
            // Account deletion happens on the web page at Config.DELETE_ACCOUNT_URL.
            WebViewActivity.launch(this, "", Config.DELETE_ACCOUNT_URL, 3);
        } else if (id == R.id.item_clearing_cloud_data) {
            showCleanDataConfirmDialog();
        }
    }

    private void showCleanDataConfirmDialog() {
        // The dialog has no title; only its right button starts the clear request.
        CommBottomConfirmDialog
                .getInstance(null, getString(R.string.cloud_data_clean_tip), true)
                .setRightClickListener(v -> cleanCloudData())
                .show(getSupportFragmentManager());
    }

    private void cleanCloudData() {
        // A new loading dialog is created on each request; onDataCleaned and onNetError dismiss
        // only the latest one.
        mLoadingDialog = LoadingDialog.getInstance(null, false);
        mLoadingDialog.show(getSupportFragmentManager());
        mPresenter.cleanCloudData();
    }

    /**
     * Ends the request as onDataCleaned does: the loading dialog goes and a toast says the network
     * is down.
     */
    @Override
    public void onNetError() {
        if (mLoadingDialog != null) {
            // Called within cleanCloudData, before the dialog is added, which dismiss() skips.
            mLoadingDialog.dismissAllowingStateLoss();
        }
        // The plain toast style is used for this error, unlike the success color in onDataCleaned.
        CustomToast.showToast(getString(R.string.network_error));
    }

    @Override
    public void onDataCleaned(boolean success) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Success is shown in the success color; failure uses the plain toast.
        if (success) {
            CustomToast.showToast(getColor(R.color.primary_success), getString(R.string.operate_successfully));
        } else {
            CustomToast.showToast(getString(R.string.operate_failed));
        }
    }
}
