package com.cyrolor.business.module.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.TestActivity;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityAboutAppBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.UserItemView;
import com.cyrolor.business.widget.textview.RegularTextView;
import com.cyrolor.com.actions.DeviceBindActions;

public class AboutAppActivity extends BaseCommTitleActivity
        implements View.OnClickListener {

    private RegularTextView mTvVersion;
    private UserItemView mItemPrivacyPolicy, mItemUsageTerms,
            mItemCopyright, mItemVersionUpdate;
    private View mLayoutPrivacyPolicyWithdrawnConsent;

    /**
     * Counts taps on the version text for this activity instance only, and is reset once the
     * TestActivity threshold is reached.
     */
    private int mClickedCount;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mTvVersion = contentView.findViewById(R.id.tv_version);
        mItemPrivacyPolicy = contentView.findViewById(R.id.item_privacy_policy);
        mItemUsageTerms = contentView.findViewById(R.id.item_usage_terms);
        mItemCopyright = contentView.findViewById(R.id.item_copyright);
        mItemVersionUpdate = contentView.findViewById(R.id.item_version_update);
        mLayoutPrivacyPolicyWithdrawnConsent = contentView.findViewById(R.id.layout_privacy_policy_withdrawn_consent);

        ((RegularTextView) contentView.findViewById(R.id.tv_app_name))
                .setText(String.format(getString(R.string.copyright_info), getString(R.string.app_name)));
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityAboutAppBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.user_about_app));
        // The version string resource is formatted with the version reported by BusinessApp, so
        // mTvVersion must already be found in initContentViews before initEvent runs.
        mTvVersion.setText(StringUtil.format(getString(R.string.app_version_x), BusinessApp.getInstance().getAppVersion()));
        mItemPrivacyPolicy.setOnClickListener(this);
        mItemUsageTerms.setOnClickListener(this);
        mItemCopyright.setOnClickListener(this);
        mItemVersionUpdate.setOnClickListener(this);
        mLayoutPrivacyPolicyWithdrawnConsent.setOnClickListener(this);
        mTvVersion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Dispatches on the id of the tapped view, and an id not listed here is ignored.
        if (id == R.id.item_privacy_policy) {
            // Opens BasicConfig.PRIVACY_URL in WebViewActivity with the int argument 1, while the
            // usage terms branch passes 2 for SERVICE_URL.
            WebViewActivity.launch(this, getString(R.string.og80qr0fspisula),
                    BasicConfig.PRIVACY_URL, 1);
        } else if (id == R.id.item_usage_terms) {
            WebViewActivity.launch(this, getString(R.string.service_protocol),
                    BasicConfig.SERVICE_URL, 2);
        } else if (id == R.id.item_copyright) {
            startActivity(new Intent(this, CopyrightInfoActivity.class));
        } else if (id == R.id.layout_privacy_policy_withdrawn_consent) {
            clickPrivacyPolicyWithdrawnConsent();
        } else if (id == R.id.item_version_update) {
            openBrowser(BasicConfig.APP_DOWNLOAD);
        } else if (id == R.id.tv_version) {
            // Taps one to four only increment the counter; the fifth opens TestActivity and resets
            // it to zero, so the tenth tap opens it again.
            ++mClickedCount;
            if (mClickedCount >= 5) {
                mClickedCount = 0;
                startActivity(new Intent(this, TestActivity.class));
            }
        }
    }

    private void clickPrivacyPolicyWithdrawnConsent() {
        // While DeviceBindActions reports a bound device, the consent withdrawal screen is not
        // opened and only the unbind reminder appears.
        if (DeviceBindActions.isBinded()) {
            showUnbindTipDialog();
            return;
        }

        startActivity(new Intent(this, PrivacyPolicyWithdrawnConsentActivity.class));
    }

    private void showUnbindTipDialog() {
        // The dialog gets null for the left button text and the "know" text for the other button,
        // and the final argument passed is false.
        final CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance(getString(R.string.unbind_reminder), getString(R.string.unbind_reminder_tip),
                null, getString(R.string.know), false);

        // The content colour and the hidden left button are set on the dialog after show has been
        // called.
        dialog.show(getSupportFragmentManager());
        dialog.setContentColor(getColor(R.color.primary_gray_9));
        dialog.setLeftBtnVisible(false);
    }

    private void openBrowser(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no installed app can handle the URL, resolveActivity returns null and the tap does
        // nothing, rather than startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

}
