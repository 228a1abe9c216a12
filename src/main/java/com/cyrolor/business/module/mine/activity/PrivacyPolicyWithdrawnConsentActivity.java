/*
 * Withdraws consent to the privacy policy. The bottom button opens a confirmation dialog, and its
 * right button shows a loading dialog and asks the presenter to delete local data. When the
 * presenter reports completion, the loading dialog goes, the one-key login screen opens,
 * LocalService starts, and every other activity in the app's list is finished.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityPrivacyPolicyWithdrawnConsentBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.keeplive.LocalService;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.mine.presenter.PrivacyPolicyWithdrawnConsentPresenter;
import com.cyrolor.business.module.mine.view.PrivacyPolicyWithdrawnConsentView;

/**
 * desc   : 撤回对隐私政策的同意
 */
public class PrivacyPolicyWithdrawnConsentActivity extends BaseCommTitleActivity<ActivityPrivacyPolicyWithdrawnConsentBinding,
        PrivacyPolicyWithdrawnConsentPresenter> implements PrivacyPolicyWithdrawnConsentView {

    /**
     * Created on the first confirmation and reused on later ones.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_privacy_policy_withdrawn_consent;
    }

    @Override
    protected ActivityPrivacyPolicyWithdrawnConsentBinding initBinding(LayoutInflater inflater) {
        return ActivityPrivacyPolicyWithdrawnConsentBinding.inflate(inflater);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.privacy_policy_withdrawn_consent));
        initClickEvent();
    }

    private void initClickEvent() {
        binding.tvBottom.setOnClickListener(v -> showConfirmDialog());
    }

    private void showConfirmDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance(getString(R.string.privacy_policy_withdrawn_consent),
                getString(R.string.privacy_policy_withdrawn_consent_tip), false);
        dialog.setRightClickListener(v -> {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.getInstance(null, false);
            }
            // The dialog is dismissed before each show, so a repeated confirmation re-shows the
            // same instance rather than adding it while already shown.
            mLoadingDialog.dismiss();
            mLoadingDialog.show(getSupportFragmentManager());
            mPresenter.deleteLocalData();
        });
        dialog.show(getSupportFragmentManager());
        dialog.setContentColor(getColor(R.color.primary_gray_9));
    }

    @Override
    public void onDeleteLocalDataCompleted() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Login is started first and excluded from the finish, so a screen remains once the rest
        // are closed.
        startActivity(new Intent(this, OneKeyLoginActivity.class));
        LocalService.start(this);
        finishAllActivitiesExcept(OneKeyLoginActivity.class, BusinessApp.getInstance().getActivityList());
    }
}
