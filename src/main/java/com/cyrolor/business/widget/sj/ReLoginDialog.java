/*
 * Shows a centered, non-cancelable dialog built from the dialog_relogin layout. Pressing OK
 * dismisses the dialog and then reports 0 to the optional callback.
 */
package com.cyrolor.business.widget.sj;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyrolor.business.R;

public class ReLoginDialog extends BaseDialog implements View.OnClickListener {
    private TextView mBtnOk;
    private TextView mTvTip;
    private CallBack<Integer> mCallBack;

    public ReLoginDialog(Context context, CallBack<Integer> callBack) {
        super(context);
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(mContext, R.layout.dialog_relogin, null));
        mBtnOk = findViewById(R.id.btn_ok);
        mTvTip = findViewById(R.id.tv_tip);
        // Back press and outside taps are both blocked, so in this code the OK button is the only
        // way for the user to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParam(Gravity.CENTER, 0, 0);
        mBtnOk.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.equals(mBtnOk)) {
            dismiss();
            // The callback may be null; the dialog still closes.
            if (mCallBack != null)
                mCallBack.callBack(0);
        }
    }

    private Context mContext;
}
