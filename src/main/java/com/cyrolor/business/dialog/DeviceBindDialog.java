/*
 * Shows a device-binding message dialog with an optional title, body, left button and right
 * button, plus tip lines whose highlighted part opens a help or guide screen. Text comes from
 * string arguments read in initData, which also stores the Context that initEvent needs. Without
 * arguments the layout defaults stay in place. Both buttons dismiss first and then call the
 * listener set by the caller. The product code from setProductCode decides which screen a tapped
 * tip opens.
 */
package com.cyrolor.business.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.impl.ClickableSpanImpl;
import com.cyrolor.business.module.device.bind.activity.DeviceGuideTypeActivity;
import com.cyrolor.business.module.device.bind.activity.DeviceHelpActivity;
import com.cyrolor.business.module.device.function.activity.DeviceGuideActivity;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public class DeviceBindDialog extends BaseDialogFragment {

    private static final String KEY_BTN_LEFT = "key_btn_left";
    private static final String KEY_BTN_RIGHT = "key_btn_right";
    private static final String KEY_CONTENT = "key_content";
    private static final String KEY_TITLE = "key_title";
    private Context mContext;
    private View.OnClickListener mLeftClickListener;
    private String mProductCode;
    private View.OnClickListener mRightClickListener;
    ScrollView mScrollView;
    RegularTextView mTvContent;
    RegularTextView mTvGuide;
    RegularTextView mTvHelp;
    MediumTextView mTvLeft;
    MediumTextView mTvRight;
    MediumTextView mTvTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_device_bind;
    }

    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        mTvTitle = (MediumTextView) inflate.findViewById(R.id.tv_title);
        mTvContent = (RegularTextView) inflate.findViewById(R.id.tv_content);
        mTvHelp = (RegularTextView) inflate.findViewById(R.id.tv_help);
        mTvGuide = (RegularTextView) inflate.findViewById(R.id.tv_guide);
        mTvLeft = (MediumTextView) inflate.findViewById(R.id.tv_left);
        mTvRight = (MediumTextView) inflate.findViewById(R.id.tv_right);
        mScrollView = (ScrollView) inflate.findViewById(R.id.scroll_view);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the caller's listener runs; the right button
                // follows the same order.
                DeviceBindDialog.this.dismissAllowingStateLoss();
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick(view);
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceBindDialog.this.dismissAllowingStateLoss();
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Passes empty button texts, so the left button is hidden and the right button keeps its
     * layout text.
     */
    public static DeviceBindDialog getInstance(String title, String content, boolean cancelable) {
        return getInstance(title, content, "", "", cancelable);
    }

    public static DeviceBindDialog getInstance(String title, String content, String left, String right, boolean cancelable) {
        DeviceBindDialog dialogFragment = new DeviceBindDialog();
        dialogFragment.setCancelable(cancelable);
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_BTN_LEFT, left);
        args.putString(KEY_BTN_RIGHT, right);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Kept for initEvent and the tip click handlers, which stop early when it is null.
        mContext = getContext();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        String title = arguments.getString(KEY_TITLE);
        mTvTitle.setText(title);
        // An empty or missing title or body is hidden rather than shown blank.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        String content = arguments.getString(KEY_CONTENT);
        mTvContent.setText(content);
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        String left = arguments.getString(KEY_BTN_LEFT);
        // The left button appears only when it has text.
        if (!TextUtils.isEmpty(left)) {
            mTvLeft.setText(left);
            mTvLeft.setVisibility(View.VISIBLE);
        } else {
            mTvLeft.setVisibility(View.GONE);
        }
        String right = arguments.getString(KEY_BTN_RIGHT);
        // An empty right text keeps the label from the layout, and the right button's visibility
        // is not changed.
        if (!TextUtils.isEmpty(right)) {
            mTvRight.setText(right);
        }
    }

    @Override
    protected void initEvent(View inflate) {
        super.initEvent(inflate);
        // Without the Context from initData no tips are set up, because initTips reads its colours
        // through that Context.
        if (mContext == null) {
            return;
        }
        initTips(mTvHelp, getString(R.string.unsolved_see_help), getString(R.string.help), view -> {
            if (mContext == null) {
                return;
            }
            // Opens the help screen with the product code, which is null when setProductCode was
            // not called.
            DeviceHelpActivity.jumpWithProductCode(mContext, mProductCode);
        });
        // The guide tip is hidden here, although its span is still built below.
        mTvGuide.setVisibility(View.GONE);
        initTips(mTvGuide, getString(R.string.viewing_guide), getString(R.string.operating_guide), view -> {
            if (mContext == null) {
                return;
            }
            // Without a product code the guide type chooser opens; with one, the guide for that
            // code opens directly.
            if (TextUtils.isEmpty(mProductCode)) {
                startActivity(new Intent(mContext, DeviceGuideTypeActivity.class));
            } else {
                DeviceGuideActivity.jumpWithDeviceType(mContext, mProductCode);
            }
        });
    }

    /**
     * Makes the part of tips that matches spanText clickable and coloured. When spanText does not
     * occur, the whole text becomes the link. A null view or empty text leaves the view unchanged.
     */
    private void initTips(TextView tipsView, String tips, String spanText, View.OnClickListener listener) {
        if (tipsView == null || TextUtils.isEmpty(tips) || TextUtils.isEmpty(spanText)) {
            return;
        }
        int rangeStart = 0;
        int rangeEnd = tips.length();
        if (tips.contains(spanText)) {
            // The span covers the first occurrence: for a 20-character text with a 4-character
            // spanText at index 16, the span runs from 16 to 20.
            rangeStart = tips.indexOf(spanText);
            rangeEnd = rangeStart + spanText.length();
        }
        SpannableString spannable = new SpannableString(tips);
        if (rangeEnd >= 0) {
            spannable.setSpan(new ClickableSpanImpl(mContext.getColor(R.color.primary_success), listener), rangeStart, rangeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tipsView.setText(spannable);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the listener
        // never fires.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the colour drawn behind the span while it is pressed.
        tipsView.setHighlightColor(mContext.getColor(R.color.translate));
    }

    /**
     * Limits the scroll view to half the screen height when the given height is larger. On a
     * 2000-pixel screen, a maxHeight of 1200 sets the height to 1000, while 900 leaves the layout
     * params unchanged.
     */
    private void initScrollView(int maxHeight) {
        if (getContext() == null) {
            return;
        }
        int halfScreenHeight = DensityUtil.getScreenHeight(getContext()) / 2;
        if (maxHeight > halfScreenHeight) {
            // The cast requires the scroll view's parent to be a LinearLayout.
            LinearLayout.LayoutParams linearLP = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
            linearLP.height = halfScreenHeight;
            mScrollView.setLayoutParams(linearLP);
        }
    }

    public DeviceBindDialog setLeftClickListener(View.OnClickListener onClickListener) {
        this.mLeftClickListener = onClickListener;
        return this;
    }

    public DeviceBindDialog setRightClickListener(View.OnClickListener onClickListener) {
        this.mRightClickListener = onClickListener;
        return this;
    }

    /**
     * Returns this for chaining. The code is read only when a tip is tapped, so it can be set any
     * time before that.
     */
    public DeviceBindDialog setProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
        return this;
    }
}
