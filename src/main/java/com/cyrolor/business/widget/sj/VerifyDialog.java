/*
 * Shows a centered, non-cancelable confirm dialog with a cancel button, a confirm button that is
 * either the OK or the delete button, a main tip, an optional second tip and an optional top tip.
 * The constructor only stores the values, and onCreate inflates dialog_layout_verify and applies
 * them. A click dismisses the dialog first and then calls the listener's cancel or done method.
 */
package com.cyrolor.business.widget.sj;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyrolor.business.R;
import com.cyrolor.business.utils.SystemUtil;

public class VerifyDialog extends BaseDialog implements View.OnClickListener {
    public VerifyDialog(Context context, String tip,String tip2, String btnTextString,boolean mIsShow, OnVerifyClickListener activeClickListener) {
        super(context);
        mContext = context;
        mOnActiveClickListener = activeClickListener;
        mTip = tip;
        mTip2 = tip2;
        btntext = btnTextString;
        mIsShowTip = mIsShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(mContext, R.layout.dialog_layout_verify, null);
        setContentView(root);
        mBtnCancel = root.findViewById(R.id.btn_cancel);
        mBtnOk = root.findViewById(R.id.btn_ok);
        mBtnDel = root.findViewById(R.id.btn_del);
        mTvTip = root.findViewById(R.id.tv_tip);
        mTvTopTip = root.findViewById(R.id.tv_top_tip);
        tvTip2 = root.findViewById(R.id.tv_tip2);
        mBtnOk.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if(!TextUtils.isEmpty(mTip))mTvTip.setText(mTip);
        mTvTopTip.setVisibility(mIsShowTip? View.VISIBLE:View.GONE);
        // If the button text equals the localized delete string, the delete button shows it and OK
        // is hidden. Any other non-empty text goes on OK and hides delete. Null or empty text
        // leaves both buttons as the layout set them.
        if(!TextUtils.isEmpty(btntext)&&btntext.equals(mContext.getString(R.string.delete))){
            mBtnOk.setVisibility(View.GONE);
            mBtnDel.setVisibility(View.VISIBLE);
           mBtnDel.setText(btntext);
        }else if(!TextUtils.isEmpty(btntext)){
            mBtnOk.setVisibility(View.VISIBLE);
            mBtnDel.setVisibility(View.GONE);
            mBtnOk.setText(btntext);
        }
        // The second tip line is hidden entirely when empty, so it takes no space.
        if(!TextUtils.isEmpty(mTip2)){
            tvTip2.setText(mTip2);
            tvTip2.setVisibility(View.VISIBLE);
        }else {
            tvTip2.setVisibility(View.GONE);
        }
        setWindowParam(Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View v) {
        // A click for which isFastClick returns true is dropped, with no dismiss and no callback.
        if (SystemUtil.isFastClick()) {
            return;
        }
        if (v.equals(mBtnCancel)) {
            dismiss();
            if (null!=mOnActiveClickListener)mOnActiveClickListener.onCancelListener();
        } else if (v.equals(mBtnOk)|| v.equals(mBtnDel)) {
            dismiss();
            if (null!=mOnActiveClickListener)mOnActiveClickListener.onDoneClickListener();
        }
    }

    private Context mContext;
    private TextView mBtnCancel,mBtnOk,mBtnDel;
    private TextView mTvTip, mTvTopTip, tvTip2;
    private final String mTip, mTip2;
    private final String btntext;
    private boolean mIsShowTip = false;
    private OnVerifyClickListener mOnActiveClickListener;

    /**
     * The listener is read at click time, so this replaces the constructor's listener for any
     * later click.
     */
    public void setOnActiveClickListener(OnVerifyClickListener onActiveClickListener) {
        mOnActiveClickListener = onActiveClickListener;
    }

    public interface OnVerifyClickListener {
        void onCancelListener();
        void onDoneClickListener();
    }
}
