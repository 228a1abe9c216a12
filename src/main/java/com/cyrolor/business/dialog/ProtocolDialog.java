/*
 * Shows a bottom dialog that asks the user to accept the service and privacy protocols, and
 * reports the user's choice through OnVerifyClickListener. onCreate inflates the layout and wires
 * both buttons to this class's onClick. It also builds the tip text with SpanUtils, so that two
 * embedded segments open WebViewActivity on BasicConfig.SERVICE_URL or BasicConfig.PRIVACY_URL.
 * show clears background dimming before the dialog appears. Either button dismisses the dialog
 * first and then calls the matching listener method, if a listener was given.
 */
package com.cyrolor.business.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.business.R;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.launch.LaunchActivity;
import com.cyrolor.business.utils.SystemUtil;
import com.cyrolor.business.widget.sj.BaseDialog;

/**
 * 协议确认dialog
 *
 */
public class ProtocolDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * May be null; onClick checks it before each callback.
     */
    private OnVerifyClickListener mOnActiveClickListener;

    private View view;
    private TextView mBtnCancel;
    private TextView mBtnOk;
    private TextView mTvTip;
    private TextView tvTip2;

    public ProtocolDialog(Context context, OnVerifyClickListener onVerifyClickListener) {
        super(context);
        this.mContext = context;
        this.mOnActiveClickListener = onVerifyClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_layout_protocol, null);
        setContentView(view);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnOk = findViewById(R.id.btn_ok);
        mTvTip = findViewById(R.id.tv_tip);
        tvTip2 = findViewById(R.id.tv_tip2);

        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // Back presses and outside touches cannot close the dialog, so the user leaves it through
        // the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The tip is built from five pieces in order: step_1, a clickable segment, step_2, a
        // second clickable segment, then step_3. Each setter after an append styles only the piece
        // just appended, so the transparent background and primary colour apply to the two links
        // alone.
        SpanUtils.with(mTvTip)
                .append(mContext.getString(R.string.protocol_dialog_step_1))
                .append(mContext.getString(R.string.xzvm4t8lylsuws2)).setBackgroundColor(0x00000000).setForegroundColor(ColorUtils.getColor(R.color.primary)).setClickSpan(ColorUtils.getColor(R.color.primary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires mContext to be a LaunchActivity; with any other
                        // Context, tapping the link throws ClassCastException.
                        WebViewActivity.launch((LaunchActivity) mContext, mContext.getString(R.string.service_protocol), BasicConfig.SERVICE_URL, 2);
                    }
                })
                .append(mContext.getString(R.string.protocol_dialog_step_2)).append(mContext.getString(R.string.gtoks5xrpe81dd4)).setForegroundColor(ColorUtils.getColor(R.color.primary)).setBackgroundColor(0x00000000).setClickSpan(ColorUtils.getColor(R.color.primary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.launch((LaunchActivity) mContext, mContext.getString(R.string.og80qr0fspisula), BasicConfig.PRIVACY_URL, 1);
                    }
                })
                .append(mContext.getString(R.string.protocol_dialog_step_3))
                .create();


        setWindowParam(Gravity.BOTTOM, 1.0f, 2);
    }

    @Override
    public void onClick(View arg0) {
        // When SystemUtil.isFastClick() returns true, the tap is ignored and no callback fires.
        if (SystemUtil.isFastClick()) {
            return;
        }

        // Views are matched against the stored buttons, so a click from any other view does
        // nothing.
        if (arg0.equals(mBtnCancel)) {
            // Dismissing before the callback means the listener runs with the dialog already
            // closing.
            dismiss();
            if (null != mOnActiveClickListener) {
                mOnActiveClickListener.onCancelListener();
            }
        } else if (arg0.equals(mBtnOk)) {
            dismiss();
            if (null != mOnActiveClickListener) {
                mOnActiveClickListener.onDoneClickListener();
            }
        }
    }

    @Override
    public void show() {
        // FLAG_DIM_BEHIND must be cleared before super.show(), so the screen behind stays undimmed
        // while the dialog is visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.show();
    }

    /**
     * 按钮点击事件回调
     *
     */
    public interface OnVerifyClickListener {
        /**
         * 点击取消
         */
        void onCancelListener();

        /**
         * 点击确定
         */
        void onDoneClickListener();
    }
}
