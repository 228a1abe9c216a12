/*
 * Shows a non-cancelable, centered, full-width consent dialog with agree and disagree buttons. It
 * turns the usage-terms and privacy-policy phrases in its bottom tip into tappable links that open
 * a policy in the browser. initEvent stores the host activity as mContext and builds the link
 * text. initDialogStyle formats a text with mContext and wires the buttons, so the base dialog
 * must call initEvent first. Each button passes the tap to its optional caller listener and then
 * dismisses the dialog, so the caller learns the choice while the dialog is still showing.
 */
package com.cyrolor.business.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.impl.ClickableSpanImpl;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.widget.textview.RegularTextView;

public class AppInstructionDialog extends BaseDialogFragment {
    TextView mTvAgreeTip;
    private Context mContext;
    private View.OnClickListener mOnAgreeClickListener;
    private View.OnClickListener mOnDisagreeClickListener;

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so only
     * the two buttons dismiss it.
     */
    public static AppInstructionDialog getInstance() {
        AppInstructionDialog appInstructionDialog = new AppInstructionDialog();
        appInstructionDialog.setCancelable(false);
        return appInstructionDialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_app_instruction;
    }

    @Override
    protected int getWindowAnimations() {
        return 0;
    }

    @Override
    protected void initDialogStyle(View contentView) {
        super.initDialogStyle(contentView);
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Pads the window's decor view by 10 dp on the left and right and 25 dp on the top and
            // bottom, which keeps the full-width window off the screen edges.
            window.getDecorView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(25)
                    , DensityUtil.dip2px(10), DensityUtil.dip2px(25));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            mTvAgreeTip = contentView.findViewById(R.id.tv_agree_tip);
            TextView tvAgree = contentView.findViewById(R.id.tv_agree);
            TextView tvDisAgree = contentView.findViewById(R.id.tv_disagree);
            RegularTextView regularTextView = contentView.findViewById(R.id.app_instruction_tip_content_6);
            // The app name is the only argument, so the format resource may use at most one
            // argument-consuming specifier, or String.format throws.
            regularTextView.setText(String.format(mContext.getString(R.string.app_instruction_tip_content_6), mContext.getString(R.string.app_name)));

            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnAgreeClickListener != null) {
                        mOnAgreeClickListener.onClick(view);
                    }
                    // dismissAllowingStateLoss lets a tap that arrives after the activity has
                    // saved its state close the dialog without throwing.
                    dismissAllowingStateLoss();
                }
            });
            tvDisAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnDisagreeClickListener != null) {
                        mOnDisagreeClickListener.onClick(view);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    protected void initEvent(View contentView) {
        super.initEvent(contentView);
        mContext = getActivity();
        mTvAgreeTip = contentView.findViewById(R.id.tv_agree_tip);
        initAgreementPolicyCheckTip();
    }

    /**
     * indexOf marks only the first occurrence of each phrase, and the tip text is left untouched
     * when neither phrase appears. For example, content "Agree to Terms and Policy" with the terms
     * phrase "Terms" gives index 9, so the span covers 9 to 14.
     */
    private void initAgreementPolicyCheckTip() {
        String content = getString(R.string.app_instruction_tip_bottom_2);
        String accountUsageTerms = getString(R.string.account_usage_terms);
        String accountPrivacyPolicy = getString(R.string.account_privacy_policy);
        int accountUsageTermsIndex = -1;
        if (content.contains(accountUsageTerms)) {
            accountUsageTermsIndex = content.indexOf(accountUsageTerms);
        }
        int privacyPolicyIndex = -1;
        if (content.contains(accountPrivacyPolicy)) {
            privacyPolicyIndex = content.indexOf(accountPrivacyPolicy);
        }
        if (accountUsageTermsIndex < 0 && privacyPolicyIndex < 0) {
            return;
        }
        SpannableString spannableString = new SpannableString(content);
        if (privacyPolicyIndex >= 0) {
            // The privacy-policy link passes 1 to openPolicyByBrowser and the usage-terms link
            // passes 2. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
            // link.
            spannableString.setSpan(new ClickableSpanImpl(mContext.getColor(R.color.primary_success), view -> AppUtil.openPolicyByBrowser(mContext, 1))
                    , privacyPolicyIndex, privacyPolicyIndex + accountPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (accountUsageTermsIndex >= 0) {
            spannableString.setSpan(new ClickableSpanImpl(mContext.getColor(R.color.primary_success), view -> AppUtil.openPolicyByBrowser(mContext, 2))
                    , accountUsageTermsIndex, accountUsageTermsIndex + accountUsageTerms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvAgreeTip.setText(spannableString);
        // Without LinkMovementMethod the TextView does not send taps to the clickable spans.
        mTvAgreeTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreeTip.setHighlightColor(mContext.getColor(R.color.translate));
    }

    public AppInstructionDialog setOnAgreeClickListener(View.OnClickListener mOnAgreeClickListener) {
        this.mOnAgreeClickListener = mOnAgreeClickListener;
        return this;
    }

    public AppInstructionDialog setOnDisagreeClickListener(View.OnClickListener mOnDisagreeClickListener) {
        this.mOnDisagreeClickListener = mOnDisagreeClickListener;
        return this;
    }
}
